/*
 * Dialog listing reasons for cancelling an order; the type given to newInstance picks which string
 * array supplies them. Each entry is split into display text and a numeric code, and the adapter
 * shows the entries. A tapped reason's code is emitted on a subject that callers subscribe to,
 * then the dialog closes.
 */
package com.welroto.features.cancelreasons.presentation;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.welroto.R;
import com.welroto.modules.base.BaseDialog;

import io.reactivex.Observable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CancelReasonsDialog extends BaseDialog implements CancelReasonsDialogAdapter.OnReasonClickListener{

    public static final String TAG = "CancelReasonsDialog";
    public static final String DIALOG_TYPE_KEY = "Type";
    public static final int REASON_CODE_EMPTY = 0;
    public static final int PRE_ORDER = 2;
    public static final int ASAP_ORDER = 1;
    @BindView(R.id.rv_cancel_reasons)
    RecyclerView mRecyclerView;
    /**
     * Publish subject, so only codes picked after a caller subscribes reach that caller; nothing
     * is replayed.
     */
    private io.reactivex.subjects.PublishSubject<Integer> mReasonResultSubject = io.reactivex.subjects.PublishSubject.create();
    private int mType;
    private CancelReasonsDialogAdapter mAdapter;

    public static CancelReasonsDialog newInstance(@Type int type) {
        CancelReasonsDialog dialog = new CancelReasonsDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(DIALOG_TYPE_KEY, type);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_cancel_reasons;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments neither the type nor the adapter is set, so the list stays empty.
        if (bundle != null) {
            initType(bundle);
            initAdapter();
        }
    }

    @Override
    public void onDestroy() {
        // Detaches the dialog from the adapter so later row taps are not delivered to a destroyed
        // dialog.
        mAdapter.setOnClickListener(null);
        super.onDestroy();
    }

    @OnClick
    public void onCancelClicked() {
        dismiss();
    }

    @Override
    public void onReasonClicked(int code) {
        // The code goes out first, then the dialog closes; the cancel button closes without
        // emitting anything.
        mReasonResultSubject.onNext(code);
        dismiss();
    }

    public Observable<Integer> getReasonCodeObservable() {
        return mReasonResultSubject;
    }

    private void initAdapter(){
        Reason[] reasons = initDialogContent();
        mAdapter = new CancelReasonsDialogAdapter(reasons);
        mAdapter.setOnClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initType(Bundle bundle){
        if (bundle.containsKey(DIALOG_TYPE_KEY)) {
            mType = bundle.getInt(DIALOG_TYPE_KEY);
        }
    }

    private Reason[] initDialogContent(){
        // Any type other than PRE_ORDER, including the default 0 when no type was stored, uses the
        // ASAP list.
        String[] reasonsTexts = getResources().getStringArray(mType == PRE_ORDER ?
                R.array.array_cancel_reasons_pre_order_titles :
                R.array.array_cancel_reasons_asap_order_titles);
        return createReasonsArray(reasonsTexts);

    }

    private Reason[] createReasonsArray(String[] reasonsTexts) {
        Reason[] reasons = new Reason[reasonsTexts.length];
        for (int i = 0; i < reasonsTexts.length; i++) {
            // Each entry is text, the splitter, then a code, so "Late<splitter>3" yields text
            // "Late" and code 3. split treats the splitter as a regular expression, and an entry
            // without it or with a non-numeric code throws.
            String[] splitArray = reasonsTexts[i].split(requireContext().getString(R.string.splitter));
            reasons[i] = new Reason(Integer.parseInt(splitArray[1]), splitArray[0]);
        }
        return reasons;
    }


    // Dialog type: ASAP_ORDER or PRE_ORDER.
    @Retention(RetentionPolicy.SOURCE)
    private @interface Type {
    }
}
