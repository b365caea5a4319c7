/*
 * Shows the saved payment cards and lets the user choose one as the selected payment type, add a
 * card, or remove one through a server request. Cards are loaded from CardsHandler into
 * PaymentsTypesAdapter. Adding goes through AddCardActivity, or through a phone confirmation
 * first, and result code 390 reloads the list. Removal runs from a confirm dialog to the progress
 * dialog, then a RequestBuilder request, then onAnswerGetSucceeded or onAnswerGetFailed, which
 * dismiss the dialog and clear requestBuilder. While an order is active, adding and removing are
 * blocked and the toolbar menu is cleared; a broadcast receiver re-checks this whenever an order
 * check arrives.
 */
package com.welroto.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.welroto.R;
import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.features.addcard.presentation.AddCardActivity;
import com.welroto.model.entity.ActiveOrder;
import com.welroto.model.entity.CardItem;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.netcore.http.RequestBuilder;
import com.welroto.persistence.database.CardsHandler;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.ui.adapter.PaymentsTypesAdapter;
import com.welroto.ui.dialog.AlertDialogBuilder;
import com.welroto.ui.dialog.ConfirmPhoneDialog;
import com.welroto.ui.dialog.SimpleProgressDialog;
import com.welroto.ui.view.ButtonToolbar;
import com.welroto.ui.view.SimpleDividerItemDecoration;
import com.welroto.ui.view.ViewsStyleSetter;

public class PaymentListActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener,
        RequestBuilder.RequestBuilderInterface, PaymentsTypesAdapter.PaymentAdapterCallback,
        ConfirmPhoneDialog.AcceptPhoneInput {

    @BindView(R.id.toolbar_payment_list)
    ButtonToolbar vToolbar;
    @BindView(R.id.recyclerview_show_payment_list)
    RecyclerView vRecyclerCardsList;
    PaymentsTypesAdapter cardsAdapter;
    RequestBuilder requestBuilder;
    SimpleProgressDialog progressDialog;
    /**
     * Tracks whether menu_favorite is already inflated, so updateToolbarMenu does not add it
     * twice.
     */
    private boolean favouriteMenuShown;
    /**
     * Registered in onCreate and unregistered in onDestroy; it redraws the list and re-evaluates
     * the menu so the menu follows the active-order state.
     */
    private BroadcastReceiver cardsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            cardsAdapter.notifyDataSetChanged();
            updateToolbarMenu();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewsStyleSetter.applyStyle(this);
        setContentView(R.layout.activity_payment_list);

        setupToolbar();
        setupCardsList();
        progressDialog = new SimpleProgressDialog(this, R.string.dialog_title_remove_card);
        registerReceiver(cardsReceiver, new IntentFilter("com.welroto.client.ORDER.RequestChecked"));

    }

    private void setupToolbar() {
        vToolbar.setNavigationOnClickListener(this::onNavigateBack);
        vToolbar.setOnMenuItemClickListener(this);
        updateToolbarMenu();
    }

    private void onNavigateBack(View view) {
        onBackPressed();
    }

    private void setupCardsList() {
        // Stored cards are read once here; later changes reload them through updateCards.
        cardsAdapter = new PaymentsTypesAdapter(CardsHandler.loadCardContainer(), true, this);
        vRecyclerCardsList.setAdapter(cardsAdapter);
        vRecyclerCardsList.setLayoutManager(new LinearLayoutManager(this));
        vRecyclerCardsList.addItemDecoration(new SimpleDividerItemDecoration(this, 0,
                R.drawable.divider_line_light));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 390 is the request code that addCard uses for AddCardActivity; other results, such as
        // login's 1100, are ignored here.
        if (resultCode == RESULT_OK && requestCode == 390) {
            cardsAdapter.updateCards(CardsHandler.loadCardContainer());
        }

    }

    @Override
    protected void onDestroy() {
        // A builder exists only while a removal is pending, because both response paths set it
        // back to null.
        if (requestBuilder != null) {
            requestBuilder.stopObserverWork();
        }
        unregisterReceiver(cardsReceiver);
        super.onDestroy();
    }

    @Override
    public void onRequestSendStarted(RequestTypes type) {

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_add_new_favourite) {
            if (!ActiveOrder.getInstance().hasActiveOrder()) {
                addCard();
            }
            // The item counts as handled even when an active order blocks adding.
            return true;
        }

        return false;
    }

    private void addCard(){
        // Without a stored phone, the user confirms a phone first, and onPhoneAccepted then opens
        // login.
        if (SharedPreferencesWork.getInstance().hasUserPhone()) {
            startActivityForResult(new Intent(this, AddCardActivity.class), 390);
        } else {
            new ConfirmPhoneDialog(this, this, true).show();
        }
    }


    @Override
    public void onPaymentSelected(CardItem card) {
        // A null card means no card is chosen and is stored as -1.
        SharedPreferencesWork.getInstance().setSelectedPaymentType(
                (card == null) ? -1 : card.getId());
        cardsAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCardRemoveClicked(CardItem card) {
        // Removal is ignored while an order is active.
        if (!ActiveOrder.getInstance().hasActiveOrder()) {
            AlertDialogBuilder.showRemoveCardDialog(this, card.getFormatedPan(),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The progress dialog stays up until onAnswerGetSucceeded or
                            // onAnswerGetFailed dismisses it.
                            progressDialog.show();
                            removeCard(card);
                        }
                    }
            ).show();
        }
    }

    @Override
    public void onAnswerGetSucceeded(String answer, RequestTypes requestType) {
        progressDialog.dismiss();
        switch (requestType) {
            case SEND_REMOVE_CARD:
                requestBuilder = null;
                // A reply counts as success only if the parser finds no error in it; then the
                // stored card at the adapter's selected position is deleted, the selection is
                // reset to -1 and the list is reloaded from storage.
                if (!new ParserJsonIglow().hasError(answer)) {
                    CardsHandler.deleteCard(cardsAdapter.getSelectedPosition());
                    SharedPreferencesWork.getInstance().setSelectedPaymentType(-1);
                    cardsAdapter.updateCards(CardsHandler.loadCardContainer());
                } else {
                    showRemoveCardError();
                }
                break;
        }
    }

    @Override
    public void onAnswerGetFailed(RequestTypes requestType, int code) {
        progressDialog.dismiss();
        switch (requestType) {
            // When the removal request fails, stored cards stay untouched and a toast is shown.
            case SEND_REMOVE_CARD:
                showRemoveCardError();
                requestBuilder = null;
                break;

        }
    }

    public void showRemoveCardError() {
        Toast.makeText(this, R.string.dialog_content_remove_card_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPhoneAccepted() {
        Intent loginIntent = new Intent(this, LoginClientActivity.class);
        // Passes placeOfCall 4 to LoginClientActivity and starts it under request code 1100.
        loginIntent.putExtra("placeOfCall", 4);
        startActivityForResult(loginIntent, 1100);
    }

    void removeCard(CardItem card) {
        requestBuilder = new RequestBuilder(this);
        requestBuilder.requestRemoveCard(card.getId());
    }

    private void updateToolbarMenu() {
        // Returns if the toolbar has not been bound yet.
        if (vToolbar == null) {
            return;
        }
        if (!ActiveOrder.getInstance().hasActiveOrder()) {
            if (!favouriteMenuShown) {
                vToolbar.setMenu(R.menu.menu_favorite);
                favouriteMenuShown = true;
            }
        } else {
            // During an active order the menu is removed and the flag reset, so the menu is
            // inflated again once the order ends.
            vToolbar.clearMenu();
            favouriteMenuShown = false;
        }
    }
}
