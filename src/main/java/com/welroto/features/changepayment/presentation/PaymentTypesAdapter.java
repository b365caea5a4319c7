/*
 * Shows the order's payment options as rows with an icon, a name and a selection mark, and reports
 * row clicks through a PublishSubject exposed as an Observable. Selection is stored in each
 * PaymentDetail's own selected flag, so selecting flips flags and notifies only the changed rows.
 * The list can be replaced whole by refreshPayments or grown one item at a time by addPayment.
 */
package com.welroto.features.changepayment.presentation;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Optional;
import com.google.common.collect.Iterables;
import com.welroto.R;
import com.welroto.features.changepayment.presentation.dto.CardDetail;
import com.welroto.features.changepayment.presentation.dto.PaymentDetail;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class PaymentTypesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * refreshPayments replaces this reference with the caller's list, so later addPayment calls
     * modify that list.
     */
    private List<PaymentDetail> mPayments = new ArrayList<>();
    /**
     * A PublishSubject passes clicks only to current subscribers; clicks with no subscriber are
     * dropped.
     */
    private PublishSubject<PaymentDetail> mPaymentSubject = PublishSubject.create();

    /**
     * Returns the first non-null selected payment, or null when none is selected.
     */
    PaymentDetail getPaymentSelected() {
        Optional<PaymentDetail> optional = Iterables.tryFind(mPayments,
                payment -> payment != null && payment.isSelected());

        if (optional.isPresent()) {
            return optional.get();
        } else {
            return null;
        }
    }

    void addPayment(PaymentDetail payment) {
        // indexOf uses PaymentDetail equality, so an equal payment already in the list is not
        // added twice; a new one goes at the end, for example at index 3 in a list of three.
        int index = mPayments.indexOf(payment);
        if (index == -1) {
            index = mPayments.size();
            mPayments.add(payment);
            notifyItemInserted(index);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_payment_types, parent, false);
        return new PaymentTypesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaymentTypesViewHolder typesViewHolder = (PaymentTypesViewHolder) holder;
        PaymentDetail payment = mPayments.get(position);
        typesViewHolder.setPaymentIcon(payment);
        typesViewHolder.setPaymentName(payment);
        typesViewHolder.setSelected(payment.isSelected());

        // The listener is set again on every bind so that a recycled row emits the payment it now
        // shows.
        typesViewHolder.itemView.setOnClickListener(v -> mPaymentSubject.onNext(payment));
    }

    @Override
    public int getItemCount() {
        return mPayments.size();
    }

    void selectPaymentType(int paymentId) {

        // Clears the first selected row, then selects the row with the given id. For example, with
        // A(id 1, selected) and B(id 2), selectPaymentType(2) unselects row 0 and selects row 1;
        // an unknown id leaves nothing selected.
        Optional<PaymentDetail> current = Iterables.tryFind(mPayments,
                p -> p != null && p.isSelected());

        if (current.isPresent()) {
            PaymentDetail paymentDetailCurrent = current.get();
            paymentDetailCurrent.setSelected(false);
            int index = mPayments.indexOf(paymentDetailCurrent);
            if (index != -1) {
                // Sets the same object back and notifies the row so it redraws with the new flag.
                mPayments.set(index, paymentDetailCurrent);
                notifyItemChanged(index);
            }
        }

        Optional<PaymentDetail> next = Iterables.tryFind(mPayments,
                p -> p != null && p.getPaymentId() == paymentId);

        if (next.isPresent()) {
            PaymentDetail paymentDetailNext = next.get();
            paymentDetailNext.setSelected(true);
            int index = mPayments.indexOf(paymentDetailNext);
            if (index != -1) {
                mPayments.set(index, paymentDetailNext);
                notifyItemChanged(index);
            }
        }

    }

    Observable<PaymentDetail> getPaymentChooseEvent() {
        return mPaymentSubject;
    }

    void refreshPayments(List<PaymentDetail> paymentTypes) {
        mPayments = paymentTypes;
        // Redraws all rows because the whole list may have changed.
        notifyDataSetChanged();
    }

    class PaymentTypesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ivIcon)
        ImageView mIvIcon;

        @BindView(R.id.tvName)
        TextView mTvName;

        @BindView(R.id.ivSelect)
        ImageView mIvSelect;

        PaymentTypesViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from the row view.
            ButterKnife.bind(this, itemView);
        }

        void setPaymentIcon(PaymentDetail payment) {
            CardDetail cardDetail = payment.getCardDetail();

            // A card row whose card detail is null falls back to the cash icon; card icons are
            // chosen by card type and selection state.
            if (payment.getPaymentType() == PaymentDetail.PaymentType.CARD && cardDetail != null) {
                int logoRes = cardDetail.getCardType().getCardTypeRes(payment.isSelected());
                mIvIcon.setImageResource(logoRes);
            } else {
                int iconRes = payment.isSelected()
                        ? R.drawable.ic_cash_select_46dp
                        : R.drawable.ic_cash_normal_46dp;
                mIvIcon.setImageResource(iconRes);
            }
        }

        void setPaymentName(PaymentDetail payment) {
            CardDetail cardDetail = payment.getCardDetail();

            if (payment.getPaymentType() == PaymentDetail.PaymentType.CARD && cardDetail != null) {
                mTvName.setText(cardDetail.getCardNumber());
            } else {
                mTvName.setText(R.string.label_cash_payment_type);
            }
        }

        void setSelected(boolean isSelected) {
            // INVISIBLE rather than GONE keeps the mark's space, so rows do not shift when the
            // selection changes.
            mIvSelect.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
