/*
 * Screen where the user picks a blacklist reason for the driver and adds a comment, acting as
 * AddBlackListView for AddBlackListPresenter. onViewCreated sizes the host window, gets the
 * presenter injected through the EndTripActivity component, attaches itself, and only then wires
 * clicks, because the click handlers call the presenter. The two reason checkboxes act as a single
 * choice, and send is enabled only while one is checked. The chosen box becomes an integer reason
 * code that is sent along with the comment.
 */
package com.welroto.features.endtrip.presentation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.welroto.R;
import com.welroto.api.dto.EndTripInfo;
import com.welroto.features.endtrip.presentation.dto.AddBlackList;
import com.welroto.modules.base.BaseFragment;
import com.welroto.modules.base.BasePresenter;
import com.welroto.netcore.http.ImageLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class AddBlackListFragment extends BaseFragment implements AddBlackListView {

    /**
     * Reason codes sent to the presenter and accepted by setReason; 0 means no reason was chosen.
     */
    private static final int DRIVER_BEHAVIOR_REASON = 13;
    private static final int CAR_STATE_REASON = 14;
    private static final int EMPTY_STATE_REASON = 0;

    /**
     * Set by injection in onViewCreated and null before that, so nothing may call the presenter
     * earlier.
     */
    AddBlackListPresenter mPresenter;

    @BindView(R.id.iv_black_list_driver_image)
    ImageView driverImage;

    @BindView(R.id.tv_black_list_name)
    TextView driverName;

    @BindView(R.id.ckb_black_list_reason_auto)
    CheckBox reasonAutoCheckbox;

    @BindView(R.id.ckb_black_list_reason_driver)
    CheckBox reasonDriverCheckbox;

    @BindView(R.id.et_black_list_comment)
    EditText commentEt;

    @BindView(R.id.btn_black_list_send)
    Button sendBtn;

    @BindView(R.id.iv_black_list_toolbar_back)
    ImageView backBtn;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_add_black_list;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    public static AddBlackListFragment newInstance() {
        return new AddBlackListFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Changes the activity's own window, not a dialog owned by the fragment.
        initWindowParams();

        ((EndTripActivity) requireActivity())
                .getEndTripComponent()
                .addBlackListSubComponent()
                .inject(this);

        mPresenter.attachView(this);

        initRxClickListeners();
    }

    @Override
    public void showDriverData(AddBlackList.Driver driver) {
        ImageLoader.loadUserImage(driver.getAvatar(), driverImage, requireContext());
        driverName.setText(driver.getName());
    }

    @Override
    public void showUnknownErrorAlert() {
        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.uncnown_error_message)
                .setPositiveButton(R.string.button_ok, (dialog, which) -> {
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public void setReason(int reason) {
        // Checking a box here fires onCheckboxChecked through its listener, which clears the other
        // box and enables send. 14 checks the car box, 13 checks the driver box, and any other
        // value, 0 included, leaves both boxes as they are.
        switch (reason) {
            case DRIVER_BEHAVIOR_REASON:
                reasonDriverCheckbox.setChecked(true);
                break;
            case CAR_STATE_REASON:
                reasonAutoCheckbox.setChecked(true);
                break;
            default:
        }
    }

    @Override
    public void setMessage(String text) {
        commentEt.setText(text);
    }

    @Override
    public void sendNewEndTrip(EndTripInfo newTripInfo) {
        Intent returnIntent = new Intent();
        // Replaces the host activity's current intent with a new, empty Intent.
        requireActivity().setIntent(returnIntent);
    }

    @OnCheckedChanged({R.id.ckb_black_list_reason_auto, R.id.ckb_black_list_reason_driver})
    public void onCheckboxChecked(CheckBox checkBox, boolean checked) {
        // The button state is computed before the other box is cleared; clearing that box fires
        // this method again with checked false, which recomputes the state. Example: the driver
        // box is checked and the user checks the car box. Send is enabled and the driver box is
        // unchecked, and the second call still finds the car box checked, so send stays enabled.
        sendBtn.setEnabled(reasonAutoCheckbox.isChecked() || reasonDriverCheckbox.isChecked());
        if (checked) {
            // Only one reason can be selected at a time
            switch (checkBox.getId()) {
                case R.id.ckb_black_list_reason_auto:
                    reasonDriverCheckbox.setChecked(false);
                    break;
                case R.id.ckb_black_list_reason_driver:
                    reasonAutoCheckbox.setChecked(false);
                    break;
                default:
            }
        }
    }

    private void initRxClickListeners() {
        disposeOnDestroy(RxTextView.textChanges(commentEt)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe());

        // throttleFirst passes the first tap and drops further taps for 500 ms, so taps at 0 ms
        // and 200 ms send one request.
        disposeOnDestroy(RxView.clicks(sendBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(it -> {
                    int reason = getReasonCode();
                    mPresenter.onAddBlacklistClicked(commentEt.getText().toString(), reason);
                }));

        // Back also passes the current comment and reason to the presenter, not just the
        // navigation event.
        disposeOnDestroy(RxView.clicks(backBtn)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(it -> {
                    int reason = getReasonCode();
                    mPresenter.onBackClicked(String.valueOf(commentEt.getText()), reason);
                }));
    }

    private int getReasonCode() {
        // The car box wins if both are checked: car checked gives 14, only the driver box gives
        // 13, and neither gives 0.
        return reasonAutoCheckbox.isChecked() ? CAR_STATE_REASON : (reasonDriverCheckbox.isChecked() ? DRIVER_BEHAVIOR_REASON : EMPTY_STATE_REASON);
    }

    private void initWindowParams() {
        Window dialogWindow = requireActivity().getWindow();
        dialogWindow.setBackgroundDrawableResource(R.drawable.dialog_background);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
