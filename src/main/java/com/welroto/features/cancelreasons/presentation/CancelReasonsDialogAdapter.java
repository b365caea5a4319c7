/*
 * RecyclerView adapter over a fixed array of reasons. Each row shows a reason's text, and a tap
 * passes that reason's code to the one registered listener. Holders read the array at their
 * current adapter position, both when binding and when clicked.
 */
package com.welroto.features.cancelreasons.presentation;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welroto.R;

public class CancelReasonsDialogAdapter extends RecyclerView.Adapter<CancelReasonsDialogAdapter.CancelReasonsViewHolder> {

    private OnReasonClickListener mOnReasonClickListener;
    private Reason[] mReasons;

    public CancelReasonsDialogAdapter(Reason[] reasons) {
        this.mReasons = reasons;
    }

    @Override
    public CancelReasonsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dialog_cancel_reasons, parent, false);
        return new CancelReasonsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CancelReasonsViewHolder holder, int position) {
        holder.bind();
    }

    @Override
    public int getItemCount() {
        return mReasons.length;
    }

    public void setOnClickListener(OnReasonClickListener onReasonClickListener) {
        this.mOnReasonClickListener = onReasonClickListener;
    }

    /**
     * Non-static inner class, so holders can read the adapter's reasons and listener.
     */
    class CancelReasonsViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.tv_reason)
        TextView mReasonTv;

        CancelReasonsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(){
            // Text comes from the reason at the holder's adapter position, not from the position
            // passed to onBindViewHolder.
            mReasonTv.setText(mReasons[getAdapterPosition()].getText());
        }

        @OnClick
        public void onClick(){
            // With no listener set, as after the dialog clears it, taps do nothing.
            if (mOnReasonClickListener != null){
                mOnReasonClickListener.onReasonClicked(mReasons[getAdapterPosition()].getCode());
            }
        }
    }

    public interface OnReasonClickListener{

        void onReasonClicked(int code);
    }
}
