/*
 * Shows a non-cancelable dialog for editing a driver note and forwards user actions to its
 * presenter. It also carries out the presenter's view callbacks. The note arrives as a parcelable
 * argument and is read in onCreate before the feature component injects the presenter. In
 * onViewCreated the presenter is attached, which focuses the input and shows the keyboard. Save
 * clicks are then streamed to the presenter, and the existing note text is prefilled.
 */
package com.welroto.features.adddrivernote.presentation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.features.adddrivernote.di.AddDriverNoteComponent;
import com.welroto.modules.base.BaseDialog;
import com.welroto.modules.core.features.adddrivernote.DriverNote;
import com.welroto.util.UiUtils;

import timber.log.Timber;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class AddDriverNoteDialog extends BaseDialog implements AddDriverNoteView {

    private static final String ARGS_DRIVER_NOTE = "com.welroto.clientARGS_DRIVER_NOTE";

    /**
     * The note travels in the fragment arguments, so it is available again when the system
     * recreates the dialog.
     */
    public static Fragment newInstance(DriverNote driverNote) {
        Fragment fragment = new AddDriverNoteDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARGS_DRIVER_NOTE, driverNote);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.dialog_add_driver_note;
    }

    AddDriverNotePresenter mPresenter;

    @BindView(R.id.etNote)
    EditText mEtNote;
    @BindView(R.id.pbAddNote)
    ProgressBar mPbAddNote;
    @BindView(R.id.btnSaveNote)
    Button mBtnSave;

    private DriverNote mDriverNote;

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back presses and outside touches do not dismiss the dialog; it closes only through close
        // or the cancel button.
        setCancelable(false);
        mDriverNote = getArguments().getParcelable(ARGS_DRIVER_NOTE);
        if (mDriverNote == null) {
            dismiss();
        }

        // Injection must follow reading the argument, because the component is built with this
        // note.
        AddDriverNoteComponent.build(NabiApplication.getInstance().getAppComponent(), mDriverNote)
                .inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPresenter.attachView(this);

        // throttleFirst lets the first click through and drops the others for 300 ms. For clicks
        // at 0, 100 and 350 ms, only those at 0 and 350 reach the presenter. The subscription is
        // tied to the dialog's destruction.
        disposeOnDestroy(RxView.clicks(mBtnSave)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(click -> mPresenter.onSaveNoteClicked(mEtNote.getText().toString()),
                        Timber::e));

        // The text is prefilled only on first creation, so text restored after recreation is not
        // overwritten. setSelection puts the cursor after the last character.
        if (savedInstanceState == null) {
            String note = mDriverNote.getNote();
            if (!TextUtils.isEmpty(note)) {
                mEtNote.setText(note);
                mEtNote.setSelection(note.length());
            }
        }
    }

    @OnClick
    public void onCancelClicked() {
        mPresenter.onCancelClicked();
    }

    /* Presenter callbacks */

    @Override
    public void showKeyboardOnNoteInput() {
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            // Clearing these flags lets the dialog window take input-method focus. The soft input
            // mode then forces the keyboard visible.
            dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        UiUtils.showKeyboard(mEtNote);
    }

    @Override
    public void setNoteInputFocused(boolean isFocused) {
        mEtNote.requestFocus();
    }

    @Override
    public void setNoteInputEnabled(boolean isEnabled) {
        mEtNote.setEnabled(isEnabled);
    }

    @Override
    public void setAddNoteFeatureEnabled(boolean isEnabled) {
        mBtnSave.setEnabled(isEnabled);
    }

    @Override
    public void showAddNoteLoadingProgress() {
        mPbAddNote.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideAddNoteLoadingProgress() {
        // INVISIBLE rather than GONE keeps the progress bar's layout space, so the dialog does not
        // resize.
        mPbAddNote.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showAddNoteDriverError() {
        Toast.makeText(requireContext(), R.string.error_load_page, Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideKeyboard() {
        UiUtils.hideKeyboardForActivity(requireActivity());
    }

    @Override
    public void close() {
        dismiss();
    }

}
