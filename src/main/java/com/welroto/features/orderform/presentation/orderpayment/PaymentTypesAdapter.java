/*
 * Shows payment options as list rows and reports a tapped row through an Observable.
 * refreshPayments replaces the backing list, and selectPaymentType moves the selection mark
 * between rows. The view holder picks the icon, label and mark from each PaymentDetail's type,
 * card detail and selected flag.
 */
package com.welroto.features.orderform.presentation.orderpayment;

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
import com.welroto.features.orderform.presentation.dto.PaymentDetail;
import com.welroto.modules.core.features.orderform.CardDetail;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

public class PaymentTypesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The list passed to refreshPayments is stored as is, and selectPaymentType changes the
     * selected flag on its elements in place.
     */
    private List<PaymentDetail> mPayments = new ArrayList<>();
    /**
     * PublishSubject sends each tap only to observers subscribed at that moment. Taps made before
     * getPaymentChooseEvent is subscribed are lost.
     */
    private PublishSubject<PaymentDetail> mPaymentSubject = PublishSubject.create();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_payment_types, parent, false);
        return new PaymentTypesViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates PaymentTypesViewHolder.
        PaymentTypesViewHolder paymentTypesViewHolder = (PaymentTypesViewHolder) holder;
        PaymentDetail paymentType = mPayments.get(position);
        paymentTypesViewHolder.setPaymentIcon(paymentType);
        paymentTypesViewHolder.setPaymentName(paymentType);
        paymentTypesViewHolder.setSelected(paymentType.isSelected());
        // The listener captures this row's PaymentDetail. Rebinding the holder for another
        // position replaces the listener, so a recycled row never reports a stale item.
        holder.itemView.setOnClickListener(v -> mPaymentSubject.onNext(paymentType));
    }

    @Override
    public int getItemCount() {
        return mPayments.size();
    }

    void selectPaymentType(int paymentId) {
        // Clears only the first selected item found. For example, with rows of ids 1 (selected), 2
        // and 3, selectPaymentType(3) unselects row 0, selects row 2 and refreshes both. If no row
        // has the id, the old mark is still removed and no row gains one.
        Optional<PaymentDetail> selectedPaymentCard = Iterables.tryFind(mPayments, paymentDetail -> paymentDetail != null && paymentDetail.isSelected());
        if (selectedPaymentCard.isPresent()) {
            PaymentDetail paymentDetail = selectedPaymentCard.get();
            paymentDetail.setSelected(false);
            int index = mPayments.indexOf(paymentDetail);
            if (index != -1) {
                // set stores the same object back, so notifyItemChanged is what actually redraws
                // the row.
                mPayments.set(index, paymentDetail);
                notifyItemChanged(index);
            }
        }
        Optional<PaymentDetail> paymentInPaymentsList = Iterables.tryFind(mPayments, paymentDetail -> paymentDetail != null && paymentDetail.getPaymentId() == paymentId);
        if (paymentInPaymentsList.isPresent()) {
            PaymentDetail paymentDetail = paymentInPaymentsList.get();
            paymentDetail.setSelected(true);
            int index = mPayments.indexOf(paymentDetail);
            if (index != -1) {
                mPayments.set(index, paymentDetail);
                notifyItemChanged(index);
            }
        }
    }

    Observable<PaymentDetail> getPaymentChooseEvent() {
        return mPaymentSubject;
    }

    void refreshPayments(List<PaymentDetail> payments) {
        mPayments = payments;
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
            ButterKnife.bind(this, itemView);
        }

        void setPaymentIcon(PaymentDetail paymentType) {
            CardDetail cardDetail = paymentType.getCardDetail();
            // A CARD entry without card detail falls through to the cash icon, as does any other
            // payment type.
            if (paymentType.getPaymentType() == PaymentDetail.PaymentType.CARD && cardDetail != null) {
                mIvIcon.setImageResource(cardDetail.getCardType().getCardTypeRes(paymentType.isSelected()));
            } else {
                int iconRes = paymentType.isSelected() ? R.drawable.ic_cash_select_46dp : R.drawable.ic_cash_normal_46dp;
                mIvIcon.setImageResource(iconRes);
            }
        }

        void setPaymentName(PaymentDetail paymentType) {
            CardDetail cardDetail = paymentType.getCardDetail();
            if (paymentType.getPaymentType() == PaymentDetail.PaymentType.CARD && cardDetail != null) {
                mTvName.setText(cardDetail.getCardNumber());
            } else {
                mTvName.setText(R.string.label_cash_payment_type);
            }
        }

        void setSelected(boolean isSelected) {
            // INVISIBLE keeps the mark's space, so the row text does not shift as the selection
            // changes.
            mIvSelect.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
