/*
 * Lists payment options: a cash row at position 0, then one row per saved card. The stored
 * selected payment id is read from SharedPreferencesWork on each bind. -1 means cash; any other
 * value is compared with each card's id to show the selection mark and to pick a selected or
 * normal icon. The withRemoveOption flag, fixed at construction, decides for every row whether the
 * holder with a remove button is used. Taps go through PaymentItemClickListner, which tells the
 * PaymentAdapterCallback either that a payment was chosen or that a card's remove button was
 * pressed.
 */
package com.welroto.ui.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welroto.R;
import com.welroto.model.container.CardContainer;
import com.welroto.model.entity.ActiveOrder;
import com.welroto.model.entity.CardItem;
import com.welroto.persistence.preferences.SharedPreferencesWork;

public class PaymentsTypesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference. setCards keeps the given container, and updateCards refills that same
     * container in place.
     */
    private CardContainer cards;

    private PaymentAdapterCallback callback;

    /**
     * Starts at -1 and is changed only by a remove click, where it takes the removed card's id.
     */
    private int selectedPosition = -1;

    private boolean withRemoveOption;

    public PaymentsTypesAdapter(CardContainer cards, boolean withRemoveOption, PaymentAdapterCallback callback) {
        setCards(cards);
        this.callback = callback;
        this.withRemoveOption = withRemoveOption;
    }

    /**
     * The held container is emptied and refilled rather than replaced, and then the whole list is
     * redrawn.
     */
    public void updateCards(CardContainer cards) {
        this.cards.clear();
        this.cards.addAll(cards.getItems());
        notifyDataSetChanged();
    }

    public void setCards(CardContainer cards) {
        this.cards = cards;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row, cash included, gets the same holder class, chosen only by withRemoveOption.
        // View types 0 and 1 do not change the layout.
        if(withRemoveOption){
            return new PaymentsWithRemoveViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_payment_type_with_delete, parent, false));
        }
        else{
            return new PaymentsViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_payment_type, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the cash option at position 0. With no cards the count is 1, and three
        // cards give 4.
        return cards.size() + 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaymentsViewHolder paymentsHolder;
        // These casts match onCreateViewHolder, which builds the with-remove holder exactly when
        // withRemoveOption is set.
        if(withRemoveOption)
            paymentsHolder = (PaymentsWithRemoveViewHolder) holder;
        else
            paymentsHolder = (PaymentsViewHolder) holder;
        // Read on every bind, so after the stored choice changes, the list has to be notified
        // before the marks move.
        int selectedCardID = SharedPreferencesWork.getInstance().getSelectedPaymentType();
        paymentsHolder.nameView.setTextColor(ContextCompat.getColor(
                paymentsHolder.nameView.getContext(), R.color.color_main_text));
        switch (getItemViewType(position)) {
            case 0: {
                paymentsHolder.bindCashLabel(paymentsHolder.itemView.getContext());
                // Cash counts as selected only when the stored id is -1.
                boolean isSelect = selectedCardID == -1;
                paymentsHolder.optionSelect.setVisibility(isSelect ? View.VISIBLE : View.INVISIBLE);

                if(isSelect){

                    paymentsHolder.typeIcon.setImageResource(R.drawable.ic_cash_select_46dp);
                }
                else
                    paymentsHolder.typeIcon.setImageResource(R.drawable.ic_cash_normal_46dp);

                // A null card stands for the cash option when the row is tapped.
                paymentsHolder.itemView.setOnClickListener(new PaymentItemClickListner(null));
                break;
            }
            case 1: {
                // Card rows are shifted by one for the cash row, so position 3 shows cards.get(2).
                CardItem card = cards.get(position - 1);
                paymentsHolder.bindName(card.getFormatedPan());
                boolean isSelected = selectedCardID == card.getId();
                paymentsHolder.optionSelect.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
                paymentsHolder.itemView.setOnClickListener(new PaymentItemClickListner(card));
                // The row and the remove button both get a listener for the same card, and onClick
                // tells them apart by the clicked view's id.
                if(withRemoveOption)
                    ((PaymentsWithRemoveViewHolder)paymentsHolder).removeButton.setOnClickListener(new PaymentItemClickListner(card));

                // The remove button is visible only while there is no active order. Otherwise it
                // is invisible but still takes its space.
                if (paymentsHolder instanceof PaymentsWithRemoveViewHolder)
                    paymentsHolder.onSelectionChanged(!ActiveOrder.getInstance().hasActiveOrder());

                setCardIcon(paymentsHolder, card.getCardType(), isSelected);
                break;
            }
            default:
                //nothing
                break;
        }
    }

    /**
     * A null card type gets the plain card icon. Other types are matched as exact strings, so a
     * lower case "visa" matches no case and leaves the image view as it was.
     */
    private void setCardIcon( PaymentsViewHolder paymentsHolder, String cardType, boolean isSelected) {
        ImageView icon = paymentsHolder.typeIcon;
        if (cardType == null){
            icon.setImageResource(R.drawable.ic_card_norm);
            return;
        }

        switch (cardType){

            case "VISA":{
                if (isSelected)
                    icon.setImageResource(R.drawable.ic_visa_select_46dp);
                else
                    icon.setImageResource(R.drawable.ic_visa_normal_46dp);
                break;
            }
            case "MASTERCARD":{
                if (isSelected)
                    icon.setImageResource(R.drawable.ic_mastercard_select_46dp);
                else
                    icon.setImageResource(R.drawable.ic_mastercard_normal_46dp);
                break;
            }
            case "MAESTRO":{
                if (isSelected)
                    icon.setImageResource(R.drawable.ic_maestro_select_46dp);
                else
                    icon.setImageResource(R.drawable.ic_maestro_normal_46dp);
                break;
            }
            case "MIR":{
                if (isSelected)
                    icon.setImageResource(R.drawable.ic_mir_select_46dp);
                else
                    icon.setImageResource(R.drawable.ic_mir_normal_46dp);
                break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // There are only two types: 0 for the cash row at the top and 1 for every card row.
        return position == 0 ? 0 : 1;
    }

    /**
     * Finds its three views by id in the constructor, so both row layouts must contain these ids.
     */
    private class PaymentsViewHolder extends RecyclerView.ViewHolder {

        TextView nameView;
        ImageView optionSelect;
        ImageView typeIcon;

        public void bindCashLabel(Context context) {
            setName(context.getString(R.string.label_cash_payment_type));
        }

        public void bindName(String pan) {
            setName(pan);
        }

        /**
         * Hook for subclasses. Card rows call it only when the holder is the with-remove kind.
         */
        public void onSelectionChanged(boolean active) {
            // default implementation does nothing
        }

        public void setName(String name) {
            nameView.setText(name);
        }

        public PaymentsViewHolder(View itemView) {
            super(itemView);
            nameView = ButterKnife.findById(itemView, R.id.textview_payment_name);
            typeIcon = ButterKnife.findById(itemView,R.id.imageview_payment_type);
            optionSelect = ButterKnife.findById(itemView,R.id.iv_card_option_select);
        }
    }

    private class PaymentsWithRemoveViewHolder extends PaymentsViewHolder {

        ImageView removeButton;

        /**
         * The cash row gets no remove button. GONE also frees the space the button would take.
         */
        @Override
        public void bindCashLabel(Context context) {
            super.bindCashLabel(context);
            removeButton.setVisibility(View.GONE);
        }

        @Override
        public void onSelectionChanged(boolean active) {
            super.onSelectionChanged(active);

            if (active) {
                removeButton.setVisibility(View.VISIBLE);
            } else {
                removeButton.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * super runs first and finds the shared views, and then the remove button is looked up in
         * the same row.
         */
        public PaymentsWithRemoveViewHolder(View itemView) {
            super(itemView);
            removeButton = ButterKnife.findById(itemView, R.id.imageview_remove_card);
        }
    }

    /**
     * card is null for the cash row and holds the row's card for card rows.
     */
    private class PaymentItemClickListner implements View.OnClickListener{
        CardItem card;
        PaymentItemClickListner(CardItem card){
            this.card = card;
        }

        @Override
        public void onClick(View view) {
            // The remove button is recognised by its view id. Any other view, such as the row
            // itself, counts as a selection.
            if(view.getId() == R.id.imageview_remove_card){
                callback.onCardRemoveClicked(card);
                selectedPosition = card.getId();
            }
            else
                callback.onPaymentSelected(card);
        }
    }

    /**
     * Implemented by the screen that owns the list. The adapter calls it only from
     * PaymentItemClickListner.
     */
    public interface PaymentAdapterCallback {
        void onPaymentSelected(CardItem card);

        void onCardRemoveClicked(CardItem card);
    }
}
