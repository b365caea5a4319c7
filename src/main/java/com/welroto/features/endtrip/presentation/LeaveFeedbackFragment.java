/*
 * Feedback screen of the end-trip flow. Once its view exists, it sizes the host window and injects
 * itself through the activity's component. It then builds the reason list from a string array and
 * wires clicks and text changes to the presenter. Back passes the checked reason and the current
 * comment. Send passes the comment and the reason. The send button stays enabled only while the
 * comment is non-empty.
 */
package com.welroto.features.endtrip.presentation;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.welroto.R;
import com.welroto.features.endtrip.data.CheckableReason;
import com.welroto.modules.base.BaseFragment;
import com.welroto.modules.base.BasePresenter;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class LeaveFeedbackFragment extends BaseFragment implements LeaveFeedbackView {

    @Inject
    LeaveFeedbackPresenter mPresenter;
    @BindView(R.id.iv_leave_feedback_toolbar_back)
    ImageView mIvBack;
    @BindView(R.id.tv_leave_feedback_toolbar_title)
    TextView mIvTitle;
    @BindView(R.id.rv_leave_feedback_reasons)
    RecyclerView mRvReasons;
    @BindView(R.id.et_leave_feedback_comment)
    EditText mEtComment;
    @BindView(R.id.btn_leave_feedback_send)
    Button mBtnLeaveFeedback;

    private LeaveFeedbackReasonAdapter mAdapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_leave_feedback;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    public static LeaveFeedbackFragment newInstance() {
        return new LeaveFeedbackFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initWindowParams();

        ((EndTripActivity) requireActivity()).getEndTripComponent()
                .leaveFeedbackSubComponent().inject(this);

        initAdapter();
        initRxListeners();
        // Attached last, after injection, the adapter and the listeners are ready, since the
        // presenter may call setReason and setMessage, which use mAdapter and mEtComment.
        mPresenter.attachView(this);
    }

    @Override
    public void setReason(int reason) {
        mAdapter.checkReason(reason);
    }

    @Override
    public void setMessage(String message) {
        mEtComment.setText(message);
    }

    private void initAdapter() {
        String[] namesArray = getResources().getStringArray(R.array.array_leave_feedback_reasons);
        mAdapter = new LeaveFeedbackReasonAdapter(createReasonsArray(namesArray));
        mRvReasons.setAdapter(mAdapter);
    }

    /**
     * Each entry is split by the splitter string resource into a name followed by a numeric id. If
     * the splitter were "|", "Late|3" would give reason 3 named "Late". split treats the splitter
     * as a regex. An entry without the splitter or a numeric id throws. Every reason starts
     * unchecked.
     */
    private CheckableReason[] createReasonsArray(String[] namesArray) {
        CheckableReason[] reasons = new CheckableReason[namesArray.length];
        for (int i = 0; i < namesArray.length; i++) {
            String[] reasonAndID = namesArray[i].split(requireContext().getString(R.string.splitter));
            reasons[i] = new CheckableReason(Integer.parseInt(reasonAndID[1]), reasonAndID[0], false);
        }
        return reasons;
    }

    private void initRxListeners() {
        // Back passes the reason before the message, while send passes the message first,
        // following the two presenter methods' parameter orders.
        disposeOnDestroy(RxView.clicks(mIvBack)
                .subscribe(o -> mPresenter.onBackClicked(mAdapter.getCheckedReasonCode(),
                        String.valueOf(mEtComment.getText()))));
        // throttleFirst drops taps within 500 ms after one that got through, so a double tap sends
        // feedback once.
        disposeOnDestroy(RxView.clicks(mBtnLeaveFeedback).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> mPresenter.onSendFeedbackClicked(
                        String.valueOf(mEtComment.getText()),
                        mAdapter.getCheckedReasonCode())));
        // textChanges emits the current text when subscribed, so the button state is correct at
        // once rather than only after the first edit.
        disposeOnDestroy(RxTextView.textChanges(mEtComment)
                .subscribe(charSequence -> mBtnLeaveFeedback.setEnabled(!TextUtils.isEmpty(mEtComment.getText()))));
    }

    /**
     * Makes the host activity's window full width with its height following content. The setting
     * stays on the window after this fragment leaves.
     */
    private void initWindowParams() {
        requireActivity().getWindow().setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
