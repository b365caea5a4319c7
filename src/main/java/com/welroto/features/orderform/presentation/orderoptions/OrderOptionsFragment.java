/*
 * Shows and edits the options of an order being placed: switches for pets, lane taxi and wagon car
 * type, rows for child seat, languages and comment, a save button and a back icon. Each UI event
 * goes to the injected OrderOptionsPresenter, which calls back through OrderOptionsView to fill
 * the controls, mark languages, enable saving or open the languages picker. onViewCreated has to
 * inject from the parent OrderFormFragment's component before attaching to the presenter, because
 * every event handler uses mPresenter.
 */
package com.welroto.features.orderform.presentation.orderoptions;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.welroto.R;
import com.welroto.features.orderform.presentation.OrderFormFragment;
import com.welroto.features.orderform.presentation.dto.OrderOptions;
import com.welroto.modules.base.BaseFragment;
import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.base.BaseViewState;
import com.welroto.modules.core.features.orderform.Options;
import com.welroto.modules.core.features.orderlanguages.Language;
import com.welroto.modules.core.features.orderlanguages.OrderLanguagesFeatureApi;

import java.util.List;

import javax.inject.Inject;

public class OrderOptionsFragment extends BaseFragment implements OrderOptionsView, BaseViewState.BackSupport {

    public static Fragment newInstance() {
        return new OrderOptionsFragment();
    }

    /**
     * The back action from BackSupport takes the same path as the back icon, so in
     * OrderOptionsPresenterImpl both clear the options cache and then return to order details.
     */
    @Override
    public void back() {
        onBackClicked();
    }

    @OnClick(R.id.ivBack)
    public void onBackClicked() {
        mPresenter.onBackClicked();
    }

    @Override
    public void navigateToOrderLanguagesView(List<Language> selectedLanguages) {
        // requireFragmentManager throws if the fragment is not attached to a manager; the
        // presenter calls this from a main-thread subscriber.
        mLanguagesFeatureApi.show(requireFragmentManager(), selectedLanguages);
    }

    /**
     * Assigned by OrderOptionsFragment_MembersInjector during the inject call in onViewCreated and
     * null before it.
     */
    @SuppressWarnings("checkstyle:VisibilityModifier")
    @Inject
    OrderLanguagesFeatureApi mLanguagesFeatureApi;

    @SuppressWarnings("checkstyle:VisibilityModifier")
    @Inject
    OrderOptionsPresenter mPresenter;

    @BindView(R.id.tvHeaderTitle)
    TextView mTvHeaderTitle;

    @BindView(R.id.tvComment)
    TextView mTvComment;

    @BindView(R.id.tvChildSeat)
    CheckedTextView mTvChildSeat;

    @BindView(R.id.tvSupportLanguages)
    CheckedTextView mTvSupportLanguages;

    @BindView(R.id.swHasPets)
    SwitchCompat mSwHasPets;

    @BindView(R.id.swIsTaxi)
    SwitchCompat mSwIsTaxi;

    @BindView(R.id.swIsWagon)
    SwitchCompat mSwIsWagon;

    @BindView(R.id.btnSaveOptions)
    Button mBtnSaveOptions;

    @Override
    public void setSupportLanguagesSelected(boolean selected) {
        mTvSupportLanguages.setChecked(selected);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_options;
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The cast below throws ClassCastException unless this fragment is a child of
        // OrderFormFragment.
        super.onViewCreated(view, savedInstanceState);

        ((OrderFormFragment) getParentFragment())
                .getOrderFormComponent()
                .orderOptionsSubComponent()
                .inject(this);

        mTvHeaderTitle.setText(R.string.preorder_comments_title);

        // Has to follow the inject call, since mPresenter is only assigned there.
        mPresenter.attachView(this);
    }

    @OnCheckedChanged(R.id.swIsWagon)
    public void onCarTypeOptionChanged() {
        // Reads the switch instead of taking a listener argument, so the value sent is the state
        // after the change.
        mPresenter.onCarTypeOptionChanged(mSwIsWagon.isChecked());
    }

    @OnClick(R.id.llComment)
    public void onCommentClicked() {
        mPresenter.onCommentClicked();
    }

    @OnCheckedChanged(R.id.swHasPets)
    public void onHasPetsOptionChanged() {
        mPresenter.onHasPetsOptionChanged(mSwHasPets.isChecked());
    }

    @OnCheckedChanged(R.id.swIsTaxi)
    public void onLaneTaxiOptionChanged() {
        mPresenter.onLaneTaxiOptionChanged(mSwIsTaxi.isChecked());
    }

    @OnClick(R.id.tvSupportLanguages)
    public void onLanguagesChangeClicked() {
        mPresenter.onLanguagesChangeClicked();
    }

    @OnClick(R.id.btnSaveOptions)
    public void onSaveOptionsClicked() {
        mPresenter.onSaveOptionsClicked();
    }

    @OnClick(R.id.tvChildSeat)
    public void onChildSeatClicked() {
        mPresenter.onChildSeatClicked();
    }

    @Override
    public void showOptions(OrderOptions orderOptions) {
        mTvComment.setText(orderOptions.getComment());
        // Child seat shows as selected for any value other than NONE.
        mTvChildSeat.setChecked(orderOptions.getChildSeat() != Options.ChildSeat.NONE);

        // At least one language marks the row; an empty list unchecks it.
        setSupportLanguagesSelected(!orderOptions.getSupportLanguages().isEmpty());
        // Each setChecked that changes a switch fires its checked-change listener, so loading
        // options also sends the loaded values back to the presenter's option setters.
        mSwHasPets.setChecked(orderOptions.getHasPets());
        mSwIsTaxi.setChecked(orderOptions.isLaneForTaxi());
        // The wagon switch stands for car type WAGON; any other car type shows it off.
        mSwIsWagon.setChecked(orderOptions.getCarType() == Options.CarType.WAGON);
    }

    @Override
    public void setUpdateOrderFeatureEnabled(boolean enabled) {
        // The presenter turns saving off while options load and back on when loading ends, whether
        // it succeeded or failed.
        mBtnSaveOptions.setEnabled(enabled);
    }
}
