/*
 * RecyclerView adapter that lists CheckableReason items as checkboxes and keeps at most one of
 * them checked through user taps. The model array is the source of truth: bind copies each item's
 * text and checked flag into its row, and taps write back into the array. lastCheckedPosition
 * tracks the single checked index. The onBind flag stops the checkbox listener from reacting to
 * the programmatic setChecked calls made during binding. checkReason preselects by code, and
 * getCheckedReasonCode reads back the result.
 */
package com.welroto.features.endtrip.presentation;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.welroto.R;
import com.welroto.features.endtrip.data.CheckableReason;

public class LeaveFeedbackReasonAdapter
        extends RecyclerView.Adapter<LeaveFeedbackReasonAdapter.ReasonViewHolder> {

    /**
     * Index into mFeedbackReasons of the checked item, or -1 when none is checked.
     */
    private int lastCheckedPosition = -1;
    /**
     * True only while onBindViewHolder runs. setChecked in bind fires onCheckReason, and without
     * this flag a recycled row being redrawn would overwrite the model.
     */
    private boolean onBind;
    private CheckableReason[] mFeedbackReasons;

    LeaveFeedbackReasonAdapter(CheckableReason[] feedbackReasons) {
        mFeedbackReasons = feedbackReasons;
    }

    @Override
    public ReasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_reason_leave, parent, false);

        return new ReasonViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReasonViewHolder holder, int position) {
        onBind = true;
        CheckableReason feedbackCode = mFeedbackReasons[position];
        holder.bind(feedbackCode.getText(), feedbackCode.getChecked());
        onBind = false;
    }

    @Override
    public int getItemCount() {
        return mFeedbackReasons.length;
    }

    int getCheckedReasonCode() {
        // Maps "nothing checked" to 0. Otherwise it returns the code of the checked item, for
        // example the code of item 3 when lastCheckedPosition is 3.
        return lastCheckedPosition == -1 ? 0 : mFeedbackReasons[lastCheckedPosition].getCode();
    }

    /**
     * Marks and redraws every item whose code matches. With duplicate codes, lastCheckedPosition
     * ends at the last match. A code that matches nothing leaves all state unchanged.
     */
    void checkReason(int reasonCode) {
        for (int i = 0; i < mFeedbackReasons.length; ++i) {
            CheckableReason currentCode = mFeedbackReasons[i];

            if (reasonCode == currentCode.getCode()) {
                lastCheckedPosition = i;
                currentCode.setChecked(true);
                notifyItemChanged(i);
            }
        }
    }

    class ReasonViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ckb_leave_feedback_reason_item)
        CheckBox reasonCheckbox;

        ReasonViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(String reasonText, boolean isChecked) {
            reasonCheckbox.setText(reasonText);
            reasonCheckbox.setChecked(isChecked);
        }

        @OnCheckedChanged(R.id.ckb_leave_feedback_reason_item)
        void onCheckReason(CompoundButton button, boolean checked) {
            // Ignores callbacks caused by bind's own setChecked.
            if (!onBind) {
                if (checked) {
                    singleCheck();
                } else {
                    // Unchecking the current item clears its model flag and returns to the "none
                    // checked" state.
                    if (lastCheckedPosition != -1) {
                        mFeedbackReasons[lastCheckedPosition].setChecked(false);
                    }
                    lastCheckedPosition = -1;
                }
            }
        }

        /**
         * Example: item 2 is checked and the user checks item 5. Model item 2 becomes false and
         * item 5 becomes true, row 2 is redrawn unchecked, and lastCheckedPosition becomes 5. Row
         * 5 is not notified because its checkbox already shows the tap.
         */
        private void singleCheck() {
            int currentAdapterPosition = getAdapterPosition();

            if (lastCheckedPosition != -1) {
                mFeedbackReasons[lastCheckedPosition].setChecked(false);
            }

            mFeedbackReasons[currentAdapterPosition].setChecked(true);
            notifyItemChanged(lastCheckedPosition);

            lastCheckedPosition = currentAdapterPosition;
        }
    }
}
