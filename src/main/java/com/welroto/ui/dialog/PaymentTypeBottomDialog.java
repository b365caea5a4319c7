/*
 * Bottom sheet of payment types. Picking one stores its id in shared preferences and closes the
 * sheet. The add-card click closes the sheet and routes to the saved-card list when a user phone
 * is stored, or to adding a new card otherwise.
 */
package com.welroto.ui.dialog;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welroto.R;
import com.welroto.model.entity.CardItem;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.ui.adapter.PaymentsTypesAdapter;

public class PaymentTypeBottomDialog extends BottomSheetDialog implements PaymentsTypesAdapter.PaymentAdapterCallback {

  /**
   * No constructor sets this listener, so it must be assigned before the add-card button is
   * clicked.
   */
  AddCartInterface addCartListener;
  @BindView(R.id.recyclerview_payment_types) RecyclerView vRecyclerPaymentsTypes;

  protected PaymentTypeBottomDialog(Context context) {
    super(context, 0);
  }

  @OnClick void onClickAddCard() {
    dismiss();
    if (SharedPreferencesWork.getInstance().hasUserPhone()) {
      addCartListener.onOpenCardList();
    } else {
      addCartListener.onAddNewCard();
    }
  }

  @Override public void onPaymentSelected(CardItem card) {
    // A null card means no card was chosen and is stored as id 0.
    SharedPreferencesWork.getInstance().setSelectedPaymentType(card == null ? 0 : card.getId());
    dismiss();
  }

  /**
   * Removal requests are ignored by this dialog.
   */
  @Override public void onCardRemoveClicked(CardItem card) {
  }


  public interface AddCartInterface {

    void onOpenCardList();

    void onAddNewCard();
  }
}
