/*
 * Shows a driver's card: driver, car and cab-station data with images loaded by Glide, a personal
 * note, and an action bar that depends on where the screen was opened from. onViewCreated injects
 * the dependencies, attaches the fragment to the presenter and wires the share and toolbar clicks.
 * From then on the presenter drives the screen through the DriverInfoView callbacks, and user
 * actions go back to it as presenter calls. Exactly one init*Feature method inflates a ViewStub
 * and stores an OpenedFromViews variant in mStateDependendViews. showFeature, hideFeature and the
 * toggle methods then forward to that variant. Click streams are throttled and handed to
 * disposeOnDestroy.
 */
package com.welroto.features.drivercard.presentation;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jakewharton.rxbinding2.view.RxView;
import com.welroto.R;
import com.welroto.features.drivercard.presentation.dto.Cabstation;
import com.welroto.features.drivercard.presentation.dto.Car;
import com.welroto.features.drivercard.presentation.dto.Driver;
import com.welroto.modules.base.BaseFragment;
import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.core.features.adddrivernote.AddDriverNoteFeatureApi;
import com.welroto.modules.core.features.adddrivernote.DriverNote;
import com.welroto.modules.navigation.BackListener;
import com.welroto.netcore.RequestUrlBuilder;
import com.welroto.ui.activity.ChatActivity;
import com.welroto.ui.dialog.ShareUserDialog;
import com.welroto.ui.view.ButtonToolbar;
import com.welroto.util.IntentUtils;
import com.welroto.util.image.transformation.CircleTransformation;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class DriverInfoFragment extends BaseFragment implements DriverInfoView,
        BackListener,
        ShareUserDialog.ShareUserListener {

    /**
     * Filled by the view binder when the layout is bound and reset to null by its unbind.
     */
    @BindView(R.id.mainLayout) ViewGroup vgContentLayout;
    @BindView(R.id.ivCarIcon) ImageView ivCarIcon;
    @BindView(R.id.ivDriverImage) ImageView ivDriverImage;
    @BindView(R.id.tvCarNumber) TextView tvCarNumber;
    @BindView(R.id.tvDriverDescription) TextView tvDriverSlogan;
    @BindView(R.id.tvCarName) TextView tvCarName;
    @BindView(R.id.tvCarYear) TextView tvCarYear;
    @BindView(R.id.ivCabstationIcon) ImageView ivCabstationIcon;
    @BindView(R.id.btnShareDriver) Button btnShareDriver;
    @BindView(R.id.tvDriverCodeTitle) TextView tvDriverCodeTitle;
    @BindView(R.id.tvDriverCode) TextView tvDriverCode;
    @BindView(R.id.pbProgressbar) ProgressBar pbProgressbar;
    @BindView(R.id.etUserNote) EditText mEtUserNote;
    @BindView(R.id.ivUserNoteEdit) ImageView mIvUserNoteEdit;
    @BindView(R.id.rootLayout) LinearLayout mRootLayout;
    @BindView(R.id.toolbar) ButtonToolbar mToolbar;

    /**
     * Injected in onViewCreated, so it is null in any code that runs earlier in the lifecycle.
     */
    @Inject DriverInfoPresenter mPresenter;
    @Inject AddDriverNoteFeatureApi mAddDriverNoteFeatureApi;

    /**
     * The action-bar variant the presenter selects. It is null until an init*Feature method runs
     * and again after hideFeature, so showFeature, toggleFavourite and toggleBlacklist expect it
     * to be set.
     */
    OpenedFromViews mStateDependendViews;

    /**
     * Each stub is looked up only when its feature is initialised; the blacklist variant reuses
     * vsFromChat.
     */
    ViewStub vsFromChat, vsFromTrip, vsFromMyDrivers;

    public static DriverInfoFragment newInstance() {
        return new DriverInfoFragment();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The host activity must be a DriverCardActivity, because the cast supplies the component
        // that builds the injecting subcomponent. Injection has to come before attachView, since
        // mPresenter is one of the injected fields.
        super.onViewCreated(view, savedInstanceState);
        ((DriverCardActivity) requireActivity()).getDriverCardComponent()
                                                 .buildDriverInfoSubComponent()
                                                 .inject(this);

        // attachView gives the presenter this fragment as its DriverInfoView, and the callbacks
        // below are how it renders.
        mPresenter.attachView(this);
        // Only the share button is wired here; the other action buttons belong to the stub
        // variants and are wired in their init methods.
        initRxListeners();

        // Toolbar navigation is reported as a close, separately from the back key, which goes to
        // onBackClicked.
        mToolbar.setNavigationOnClickListener(v -> mPresenter.onCloseClicked());
    }

    @Override
    public void startCallIntent(String phone) {
        IntentUtils.dialPhone(requireContext(), phone);
    }

    @Override
    public void startChat(long driverId, String callSign, String avatar) {
        requireActivity().startActivity(ChatActivity.createStartIntent(requireContext(),
                driverId, callSign, avatar));
    }

    @Override
    public void showUserNote(String userNote) {
        // A present note goes into the text field and the edit icon is hidden with INVISIBLE, so
        // it keeps its space; hideUserNote reverses both steps.
        mEtUserNote.setText(userNote);
        mIvUserNoteEdit.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideUserNote() {
        mEtUserNote.setText(null);
        mIvUserNoteEdit.setVisibility(View.VISIBLE);
    }

    @Override
    public void navigateToAddDriverNoteView(DriverNote driverNote) {
        // The note editor is opened through the feature API on this fragment's fragment manager,
        // with the note passed as given.
        mAddDriverNoteFeatureApi.show(requireFragmentManager(), driverNote);
    }

    //region DriverInfoView methods
    @Override
    public void setCarData(Car car) {
        tvCarName.setText(car.getName());
        tvCarNumber.setText(car.getNumber());
        // String.valueOf turns the year into a CharSequence, so setText shows it as text.
        tvCarYear.setText(String.valueOf(car.getYear()));

        // RequestUrlBuilder turns the icon name into a URI. The source image is cached on disk,
        // and the default car drawable shows while the load runs.
        Glide.with(this).load(RequestUrlBuilder.buildImageUri(car.getIcon()))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.ic_car_3d_small_default)
                .listener(new RequestListener<Uri, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // The view is made visible on both success and failure, so the placeholder
                        // or loaded image always appears. Returning false lets Glide set the
                        // drawable on the target as usual.
                        ivCarIcon.setVisibility(View.VISIBLE);
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        ivCarIcon.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(ivCarIcon);
    }

    @Override
    public void setDriverData(Driver driver) {
        tvDriverCode.setText(driver.getPromocode());
        // The slogan is wrapped by the quotes format string; whether it is visible is decided
        // separately by toggleSloganView.
        tvDriverSlogan.setText(getString(R.string.quotes, driver.getSlogan()));
        mToolbar.setTitle(driver.getName());

        // The avatar uses the thumbnail URI and is cropped to a circle, with the same visibility
        // pattern as the car icon.
        Glide.with(this).load(RequestUrlBuilder.buildThumbnailUri(driver.getAvatar()))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .transform(new CircleTransformation(getContext()))
                .placeholder(R.drawable.ic_driver_default)
                .listener(new RequestListener<Uri, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
                        ivDriverImage.setVisibility(View.VISIBLE);
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        ivDriverImage.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(ivDriverImage);
    }

    @Override
    public void setCabstationData(Cabstation cabstation) {
        // Hidden but still taking space while loading, since there is no placeholder. A failed
        // load collapses the view with GONE, so the layout closes up as if the icon were absent;
        // only a successful load shows it.
        ivCabstationIcon.setVisibility(View.INVISIBLE);

        Glide.with(this).load(RequestUrlBuilder.buildImageUri(cabstation.getIcon()))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .listener(new RequestListener<Uri, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, Uri model, Target<GlideDrawable> target, boolean isFirstResource) {
                        ivCabstationIcon.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, Uri model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        ivCabstationIcon.setVisibility(View.VISIBLE);
                        return false;
                    }
                })
                .into(ivCabstationIcon);
    }

    @Override
    public void finishing(com.welroto.modules.core.features.drivercard.Driver driver) {
        // The driver extra is added in both cases, so the caller must go by the result code:
        // RESULT_OK for a non-null driver, RESULT_CANCELED for null.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("driver", driver);
        requireActivity().setResult(driver != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED,
                resultIntent);
        // Finishing right after setResult delivers that result to the activity that started this
        // one.
        requireActivity().finish();
    }

    @Override
    public void initChatFeature() {
        // getView() is non-null only once the view exists, so these init methods must be called
        // after that. A ViewStub can be inflated only once, so each stub supports a single init
        // call per view.
        vsFromChat = (ViewStub) getView().findViewById(R.id.vsFromChat);
        // inflate replaces the stub with its layout and returns the new root, which the variant
        // binds its own fields against.
        mStateDependendViews = new OpenedFromChatViews(vsFromChat.inflate());
        mStateDependendViews.init();
    }

    @Override
    public void initTripFeature() {
        vsFromTrip = (ViewStub) getView().findViewById(R.id.vsFromTrip);
        mStateDependendViews = new OpenedFromTripViews(vsFromTrip.inflate());
        mStateDependendViews.init();
    }

    @Override
    public void initMyDriverFeature() {
        vsFromMyDrivers = (ViewStub) getView().findViewById(R.id.vsFromMyDrivers);
        mStateDependendViews = new OpenedFromMyDriversViews(vsFromMyDrivers.inflate());
        mStateDependendViews.init();
    }

    @Override
    public void initBlacklistFeature() {
        // For a blacklisted driver the share button is removed. The chat stub is then reused with
        // a variant that shows only the blacklist button.
        btnShareDriver.setVisibility(View.GONE);

        vsFromChat = (ViewStub) getView().findViewById(R.id.vsFromChat);
        mStateDependendViews = new OpenedFromBlacklistViews(vsFromChat.inflate());
        mStateDependendViews.init();
    }

    @Override
    public void showNoteEditError() {
        Toast.makeText(requireContext(), R.string.error_load_page, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showFeature() {
        // Requires a prior init*Feature call, otherwise mStateDependendViews is null.
        mStateDependendViews.show();
    }

    @Override
    public void showProgressLoading() {
        // The content is hidden with INVISIBLE so the layout keeps its size while the progress bar
        // shows; hideProgressLoading swaps the two back.
        vgContentLayout.setVisibility(View.INVISIBLE);
        pbProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideFeature() {
        // The null check lets this run before any variant exists or twice in a row. Clearing the
        // field means later show or toggle calls need a variant set again.
        if (mStateDependendViews != null) {
            mStateDependendViews.hide();
            mStateDependendViews = null;
        }
    }

    @Override
    public void toggleFavourite(boolean isFavourite) {
        mStateDependendViews.toggleFavourite(isFavourite);
    }

    @Override
    public void hideProgressLoading() {
        pbProgressbar.setVisibility(View.INVISIBLE);
        vgContentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {

    }

    @Override
    public void toggleSloganView(boolean hasSlogan) {
        // INVISIBLE rather than GONE keeps the slogan's space, so the layout does not shift when
        // there is no slogan.
        tvDriverSlogan.setVisibility(hasSlogan ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void toggleBlacklist(boolean isBlacklisted) {
        mStateDependendViews.toggleBlacklist(isBlacklisted);
    }

    @Override
    public void showError() {
        // An error closes the whole screen without showing a message here.
        requireActivity().finish();
    }

    @Override
    public void showAddToBlackListAlert() {
        // Yes runs the presenter's confirm action; No only dismisses the dialog, so a cancel never
        // reaches the presenter.
        showAlertDialog(R.string.add_driver_to_blacklist_alert_title,
                R.string.add_driver_to_blacklist_alert_message,
                (dialog, which) -> mPresenter.onAlertAddToBlackListOkClicked(),
                (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void showRemoveFromBlacklistAlert() {
        showAlertDialog(R.string.remove_from_blacklist_alert_title,
                R.string.remove_from_blacklist_alert_message,
                (dialog, which) -> mPresenter.onAlertRemoveFromBlackListOkClicked(),
                (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void showRemoveFromFavouriteAlert() {
        showAlertDialog(R.string.delete_from_favourite_alert_title,
                R.string.delete_from_favourite_alert_message,
                (dialog, which) -> mPresenter.onAlertRemoveFromFavoutiteOkClicked(),
                (dialog, which) -> dialog.dismiss());
    }

    @Override
    public void startShareUser(long id) {
        final ShareUserDialog shareUserDialog = ShareUserDialog.newInstance(id);
        // The fragment registers itself as the dialog's listener, so the link comes back through
        // onReadySharingLink.
        shareUserDialog.setShareUserListener(this);

        // commitAllowingStateLoss lets the dialog be added even after the state is saved; in that
        // case the transaction may be lost on restore.
        requireFragmentManager().beginTransaction()
                .add(shareUserDialog, ShareUserDialog.class.getName())
                .commitAllowingStateLoss();
    }

    //endregion -----

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_driver_info;
    }

    @Override
    public void onBackPressed() {
        // Back is passed to the presenter instead of being handled here.
        mPresenter.onBackClicked();
    }

    @Override
    public void onReadySharingLink(String sharingLink) {
        IntentUtils.shareText(requireContext(), sharingLink);
    }

    //region rx listeners
    private void initRxListeners() {
        // A throttled stream, so rapid taps on share produce at most one presenter call per 500 ms
        // window.
        disposeOnDestroy(addThrottle(RxView.clicks(btnShareDriver))
                .subscribe(v -> mPresenter.onShareDriverClicked()));
    }

    /**
     * Shared by the variants, so every favourite button ends up in the same presenter method.
     */
    private Consumer<Object> handleOnFavouriteClick() {
        return v -> mPresenter.onFavouriteClicked();
    }

    private Consumer<Object> handleOnCallClick() {
        return v -> mPresenter.onCallClicked();
    }

    private Observable<Object> addThrottle(Observable<Object> source) {
        // throttleFirst passes the first click and drops the rest for 500 ms. For example, clicks
        // at 0, 200 and 600 ms produce calls at 0 and 600 ms.
        return source.throttleFirst(500, TimeUnit.MILLISECONDS);
    }
    //endregion -----

    private void showAlertDialog(int titleResId, int messageResId,
                                 DialogInterface.OnClickListener onOkClickListener,
                                 DialogInterface.OnClickListener onCancelClickListener) {
        // A custom title view is used instead of setTitle so the title gets this screen's padding,
        // bold face and colour.
        new AlertDialog.Builder(requireContext(), R.style.AlertDialogStyle)
                .setCustomTitle(createTitleTextView(titleResId))
                .setMessage(messageResId)
                .setPositiveButton(R.string.button_yes, onOkClickListener)
                .setNegativeButton(R.string.button_no, onCancelClickListener)
                .show();
    }

    private TextView createTitleTextView(int titleResId) {
        TextView titleTextView = new TextView(requireContext());

        Resources resources = requireContext().getResources();
        // getDimension returns pixels for the current density, and the int cast drops the
        // fraction; for example, 24.75 px becomes 24.
        int paddingStart = (int) resources.getDimension(R.dimen.margin_24);
        int paddingTop = (int) resources.getDimension(R.dimen.margin_16);
        int paddingEnd = (int) resources.getDimension(R.dimen.margin_24);
        // Zero bottom padding puts the message directly under the title.
        int paddingBottom = 0;
        titleTextView.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);

        titleTextView.setTypeface(null, Typeface.BOLD);
        titleTextView.setTextColor(resources.getColor(R.color.material_title));

        /* The font size is read from resources as a raw float value and then applied
        with setTextSize using the sp dimension type */
        TypedValue fontSizeValue = new TypedValue();
        resources.getValue(R.dimen.dialog_title_text_size, fontSizeValue, true);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSizeValue.getFloat());

        titleTextView.setText(titleResId);

        return titleTextView;
    }

    /**
     * Reached through the view binder's debounced listener on the note placeholder, not through a
     * listener set in this class.
     */
    @OnClick(R.id.flUserNotePlaceHolder) public void onUserNoteEditClicked() {
        mPresenter.onUserNoteEditClicked();
    }

    /**
     * Holds the action views that depend on where the screen was opened from (chat, trip,
     * my drivers, blacklist). For example "trip" and "my drivers" have no "add to black list"
     * button. See implementations
     */
    interface OpenedFromViews {
        /**
         * init subscribes the variant's clicks and is meant to run once, right after the variant
         * is built, as the init*Feature methods do.
         */
        void init();
        void show();
        void hide();

        /**
         * Variants without the matching button leave these empty, so the presenter can call either
         * toggle on any variant.
         */
        void toggleFavourite(boolean isFavourite);
        void toggleBlacklist(boolean isBlacklisted);
    }

    /**
     * The full action set: blacklist, favourite and call.
     */
    class OpenedFromChatViews implements OpenedFromViews {

        @BindView(R.id.actv_from_chat) ViewGroup vgMain;
        @BindView(R.id.tvBlacklistBtnFromChat) TextView tvBlacklist;
        @BindView(R.id.tvFavouriteBtnFromChat) TextView tvFavouriteFromChat;
        @BindView(R.id.tvCallBtnFromChat) TextView tvCallToDriverFromChat;

        OpenedFromChatViews(View subViewRoot) {
            // Binds against the inflated stub root rather than the fragment view, so ids are
            // resolved only inside that subtree.
            ButterKnife.bind(this, subViewRoot);
        }

        @Override
        public void init() {
            // outerFragment() reaches the enclosing fragment's presenter from this inner class.
            disposeOnDestroy(addThrottle(RxView.clicks(tvBlacklist))
                    .subscribe(v -> outerFragment().mPresenter.onBlacklistClicked()));

            disposeOnDestroy(addThrottle(RxView.clicks(tvFavouriteFromChat))
                    .subscribe(handleOnFavouriteClick()));

            disposeOnDestroy(addThrottle(RxView.clicks(tvCallToDriverFromChat))
                    .subscribe(handleOnCallClick()));
        }

        @Override
        public void show() {
            vgMain.setVisibility(View.VISIBLE);
        }

        @Override
        public void hide() {
            vgMain.setVisibility(View.INVISIBLE);
        }

        @Override
        public void toggleFavourite(boolean favourite) {
            // Text and activated state change together, so state lists keyed on activation can
            // style the selected button.
            tvFavouriteFromChat.setText(favourite
                    ? R.string.end_trip_my_drivers
                    : R.string.end_trip_add_to_my_drivers);
            tvFavouriteFromChat.setActivated(favourite);
        }

        @Override
        public void toggleBlacklist(boolean isBlacklisted) {
            tvBlacklist.setText(isBlacklisted ? R.string.blacklist
                    : R.string.end_trip_add_to_black_list);

            tvBlacklist.setActivated(isBlacklisted);
        }

        private DriverInfoFragment outerFragment() {
            return DriverInfoFragment.this;
        }
    }

    /**
     * Only a favourite button; blacklist toggles have no effect here.
     */
    class OpenedFromTripViews implements OpenedFromViews {

        @BindView(R.id.actv_from_trip) ViewGroup vgMain;
        @BindView(R.id.tvFavouriteBtnFromTrip) TextView tvFavouriteFromTrip;

        OpenedFromTripViews(View subViewRoot) {
            ButterKnife.bind(this, subViewRoot);
        }

        @Override
        public void init() {
            disposeOnDestroy(addThrottle(RxView.clicks(tvFavouriteFromTrip))
                    .subscribe(handleOnFavouriteClick()));
        }

        @Override
        public void show() {
            vgMain.setVisibility(View.VISIBLE);
        }

        @Override
        public void hide() {
            vgMain.setVisibility(View.INVISIBLE);
        }

        @Override
        public void toggleFavourite(boolean favourite) {
            tvFavouriteFromTrip.setText(favourite
                    ? R.string.end_trip_my_drivers
                    : R.string.end_trip_add_to_my_drivers);
            tvFavouriteFromTrip.setActivated(favourite);
        }

        @Override
        public void toggleBlacklist(boolean isBlacklisted) {

        }
    }

    /**
     * Favourite, call and send-message buttons; send-message asks the presenter to open a chat.
     */
    class OpenedFromMyDriversViews implements OpenedFromViews {

        @BindView(R.id.actv_from_my_drivers) ViewGroup vgMain;
        @BindView(R.id.tvCallBtnFromMydrivers) TextView tvCallToDriverFromMydrivers;
        @BindView(R.id.tvFavouriteBtnFromMydrivers) TextView tvFavouriteFromMydrivers;
        @BindView(R.id.tvSendMessageToDriver) TextView tvSendMessageToDriver;

        OpenedFromMyDriversViews(View subViewRoot) {
            ButterKnife.bind(this, subViewRoot);
        }

        @Override
        public void init() {
            disposeOnDestroy(addThrottle(RxView.clicks(tvFavouriteFromMydrivers))
                    .subscribe(handleOnFavouriteClick()));

            disposeOnDestroy(addThrottle(RxView.clicks(tvCallToDriverFromMydrivers))
                    .subscribe(handleOnCallClick()));

            // Unlike the favourite and call buttons, chat has no shared handler and calls the
            // presenter directly.
            disposeOnDestroy(addThrottle(RxView.clicks(tvSendMessageToDriver))
                    .subscribe(v -> outerFragment().mPresenter.onChatClicked()));
        }

        @Override
        public void show() {
            vgMain.setVisibility(View.VISIBLE);
        }

        @Override
        public void hide() {
            vgMain.setVisibility(View.INVISIBLE);
        }

        @Override
        public void toggleFavourite(boolean favourite) {
            tvFavouriteFromMydrivers.setText(favourite
                    ? R.string.end_trip_my_drivers
                    : R.string.end_trip_add_to_my_drivers);
            tvFavouriteFromMydrivers.setActivated(favourite);
        }

        @Override
        public void toggleBlacklist(boolean isBlacklisted) {

        }

        private DriverInfoFragment outerFragment() {
            return DriverInfoFragment.this;
        }
    }

    /**
     * Uses the chat layout's ids because it is inflated from the chat stub, but only the blacklist
     * button stays visible.
     */
    class OpenedFromBlacklistViews implements OpenedFromViews {

        @BindView(R.id.actv_from_chat) ViewGroup vgMain;
        @BindView(R.id.tvBlacklistBtnFromChat) TextView tvBlacklist;
        @BindView(R.id.tvFavouriteBtnFromChat) TextView tvFavouriteFromChat;
        @BindView(R.id.tvCallBtnFromChat) TextView tvCallToDriverFromChat;

        OpenedFromBlacklistViews(View subViewRoot) {
            ButterKnife.bind(this, subViewRoot);
        }

        @Override
        public void init() {
            // Hidden with GONE so the blacklist button takes the freed space; clicks on these two
            // are never subscribed in this variant.
            tvFavouriteFromChat.setVisibility(View.GONE);
            tvCallToDriverFromChat.setVisibility(View.GONE);

            disposeOnDestroy(addThrottle(RxView.clicks(tvBlacklist))
                    .subscribe(v -> outerFragment().mPresenter.onBlacklistClicked()));
        }

        @Override
        public void show() {
            vgMain.setVisibility(View.VISIBLE);
        }

        @Override
        public void hide() {
            vgMain.setVisibility(View.INVISIBLE);
        }

        @Override
        public void toggleFavourite(boolean favourite) {

        }

        @Override
        public void toggleBlacklist(boolean isBlacklisted) {
            // Same label choice as the chat variant, with the activated state set before the text.
            tvBlacklist.setActivated(isBlacklisted);
            tvBlacklist.setText(isBlacklisted
                    ? R.string.blacklist
                    : R.string.end_trip_add_to_black_list);
        }

        private DriverInfoFragment outerFragment() {
            return DriverInfoFragment.this;
        }
    }
}
