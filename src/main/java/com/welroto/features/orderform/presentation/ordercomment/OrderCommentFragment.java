/*
 * Shows a single text field for writing an order comment and reports edits to a presenter. After
 * the view is created, the presenter is injected through the parent order form's component and
 * then attached. Text changes are throttled before they reach the presenter and update a length
 * counter. The presenter calls back into the view-control methods here. Focus and keyboard
 * requests are posted with a delay and cancelled in onDestroyView.
 */
package com.welroto.features.orderform.presentation.ordercomment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.welroto.R;
import com.welroto.features.orderform.presentation.OrderFormFragment;
import com.welroto.modules.base.BaseFragment;
import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.base.BaseViewState;
import com.welroto.util.UiUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class OrderCommentFragment
        extends BaseFragment
        implements OrderCommentView, BaseViewState.BackSupport {

    /**
     * Delay for both the focus request and the keyboard show.
     */
    private static final long POST_DELAYED_IN_MILLIS = 500;
    OrderCommentPresenter mPresenter;
    @BindView(R.id.tvHeaderTitle)
    TextView mTvHeaderTitle;
    @BindView(R.id.etComment)
    EditText mEtComment;
    @BindView(R.id.tvCounterComment)
    TextView mTvCounterComment;
    @BindView(R.id.btnSaveComment)
    Button mBtnSaveComment;

    /**
     * Runnables and handlers are kept in fields so a pending post can be replaced or cancelled.
     */
    private RequestFocusRunnable mFocusRunnable;
    private Handler mRequestFocusHandler = new Handler();
    private Handler mKeyboardControlHandler = new Handler();
    private KeyboardControlRunnable mKeyboardControlRunnable;

    public OrderCommentFragment() {
    }

    public static Fragment newInstance() {
        Fragment fragment = new OrderCommentFragment();
        return fragment;
    }

    @Override
    public void back() {
        onBackClicked();
    }

    @Override
    public void clearComment() {
        mEtComment.setText(null);
    }

    @Override
    public void hideKeyboard() {
        UiUtils.hideKeyboardForView(mEtComment);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_comment;
    }

    @Override
    public void setCommentInputEnabled(boolean isEnabled) {
        mEtComment.setEnabled(isEnabled);
    }

    @Override
    public void setCommentInputFocused(boolean isFocused) {
        // Drops any focus request still pending, so repeated calls leave at most one queued; the
        // isFocused argument does not change the behaviour.
        mRequestFocusHandler.removeCallbacks(mFocusRunnable);
        mFocusRunnable = new RequestFocusRunnable(mEtComment);
        mRequestFocusHandler.postDelayed(mFocusRunnable, POST_DELAYED_IN_MILLIS);
        // The cursor moves to the end right away, before the delayed focus lands; for text "abc"
        // the selection becomes 3.
        mEtComment.setSelection(mEtComment.getText().length());
    }

    @Override
    public void setSaveCommentFeatureEnabled(boolean isEnabled) {
        mBtnSaveComment.setEnabled(isEnabled);
    }

    @Override
    public void showComment(String comment) {
        mEtComment.setText(comment);
    }

    @Override
    public void showKeyboardOnCommentInput() {
        // Each call posts a new runnable without removing the previous one, and only the latest is
        // kept for cancellation.
        mKeyboardControlRunnable = new KeyboardControlRunnable(mEtComment, true);
        mKeyboardControlHandler.postDelayed(mKeyboardControlRunnable, POST_DELAYED_IN_MILLIS);
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        // The parent must be an OrderFormFragment; its component injects mPresenter, which has to
        // happen before attachView below.
        super.onViewCreated(rootView, savedInstanceState);

        ((OrderFormFragment) getParentFragment()).getOrderFormComponent().orderCommentSubComponent()
                .inject(this);
        mTvHeaderTitle.setText(R.string.title_order_options_wrtie_comment);
        // skipInitialValue ignores the text already present at subscription. throttleLast emits
        // only the latest text in each 300 ms window, so typing "a", "ab", "abc" within one window
        // delivers just "abc". Results are observed on the main thread, and the subscription is
        // disposed with the fragment.
        disposeOnDestroy(RxTextView.textChanges(mEtComment)
                .skipInitialValue().map(CharSequence::toString)
                .throttleLast(300L, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleGetCommentChangesSuccess, this::handleGetCommentChangesError)
        );
        mPresenter.attachView(this);
    }

    private void handleGetCommentChangesSuccess(String comment) {
        mPresenter.onCommentChanged(comment);
        // The counter is formatted from the current length and the maximum read from an integer
        // resource.
        mTvCounterComment.setText(getString(R.string.order_comment_counter, comment.length(),
                getResources().getInteger(R.integer.order_comment_length)));
    }

    private void handleGetCommentChangesError(Throwable error) {
        timber.log.Timber.e(error);
    }

    @OnClick(R.id.ivBack)
    public void onBackClicked() {
        mPresenter.onBackClicked();
    }

    @OnClick(R.id.btnSaveComment)
    public void onSaveCommentClicked() {
        mPresenter.onSaveCommentClicked();
    }

    @Override
    public void onDestroyView() {
        // Cancels delayed focus and keyboard work so it cannot run against views after they are
        // destroyed.
        mRequestFocusHandler.removeCallbacks(mFocusRunnable);
        mKeyboardControlHandler.removeCallbacks(mKeyboardControlRunnable);
        super.onDestroyView();
    }

    private class RequestFocusRunnable implements Runnable {
        EditText mEditText;

        RequestFocusRunnable(EditText editText) {
            mEditText = editText;
        }

        @Override
        public void run() {
            mEditText.requestFocus();
        }
    }

    /**
     * Shows or hides the keyboard for a view, as chosen by the flag given at construction.
     */
    private class KeyboardControlRunnable implements Runnable {

        private final TextView mView;
        private final boolean mIsNeedToShow;

        public KeyboardControlRunnable(TextView view, boolean isNeedToShow) {
            mView = view;
            mIsNeedToShow = isNeedToShow;
        }

        @Override
        public void run() {
            if (mIsNeedToShow) {
                UiUtils.showKeyboard(mView);
            } else {
                UiUtils.hideKeyboardForView(mView);
            }
        }
    }
}
