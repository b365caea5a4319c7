/*
 * Runs a multi-step login screen inside one layout: phone number entry, PIN verification, name
 * entry with a Facebook sign-in button, and driver code entry, each shown by one of the show*Views
 * methods. Typed text reaches the presenter in two ways: RxBinding streams that drop empty text,
 * throttle to 300 ms and deliver on the io scheduler, and TextWatchers that rewrite a field in
 * place with a presenter-formatted or filtered value. Clicks go straight to the presenter. The
 * main button's enabled state comes from per-step text subscriptions kept in their own
 * CompositeDisposable, which clearMainActionListeners empties between steps. Focus, keyboard and
 * error-clearing work is posted with a delay on Handlers and cancelled in onDestroyView.
 */
package com.welroto.features.login.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.Group;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chaos.view.PinView;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.features.login.di.LoginComponent;
import com.welroto.model.entity.CountryEntity;
import com.welroto.modules.base.BaseFragment;
import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.core.modules.persistance.FeatureCache;
import com.welroto.persistence.StorageWork;
import com.welroto.ui.activity.ReadUserTermsActivity;
import com.welroto.ui.activity.SelectCountryCodeActivity;
import com.welroto.ui.dialog.AlertDialogBuilder;
import com.welroto.ui.dialog.VersionNotSupportedDialog;
import com.welroto.util.StringUtils;
import com.welroto.util.UiUtils;
import com.welroto.util.image.transformation.FitHeightBitmapTransformation;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Passive view: it holds no login state of its own and either forwards input to LoginPresenter or
 * carries out calls made through the LoginView interface.
 */
public class LoginFragment extends BaseFragment implements LoginView {
    private static final String PUBLIC_PROFILE = "public_profile";
    private static final String EMAIL = "email";
    /**
     * Exact PIN length that setMainActionEnabledPin needs before it enables the main button.
     */
    private static final int PIN_CODE_SIZE = 4;
    /**
     * Start index used when an Editable's whole content is replaced.
     */
    private static final int FIRST_INDEX = 0;
    /**
     * Used to drop the first character of the name when it starts with a space.
     */
    private static final int SECOND_INDEX = 1;
    /**
     * The driver code error stays on screen this long after the last invalid input.
     */
    private static final long TIME_SHOW_DRIVER_CODE_ERROR_IN_MILLIS = 1000;
    /**
     * Shared delay for focus and keyboard requests, so they run after the step's views have
     * changed visibility.
     */
    private static final long POST_DELAYED_IN_MILLIS = 500;
    /**
     * Tells the country picker's result apart from the Facebook SDK results, which arrive through
     * the same onActivityResult.
     */
    private static final int SELECT_COUNTRY_REQUEST_CODE = 0;

    @BindView(R.id.btnMainAction)
    Button mBtnMainAction;
    @BindView(R.id.groupSetPhoneState)
    Group mGroupSetPhoneState;
    @BindView(R.id.groupSetPinState)
    Group mGroupSetPinState;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;
    @BindView(R.id.tvSubtitle)
    TextView mTvSubtitle;
    @BindView(R.id.tvPhoneNumber)
    TextView mTvPhoneNumber;
    @BindView(R.id.tvUserTerms)
    TextView mTvUserTerms;
    @BindView(R.id.tvCountryCode)
    TextView mTvCountryCode;
    @BindView(R.id.tvGetCode)
    TextView mTvGetCode;
    @BindView(R.id.etPhoneNumber)
    EditText mEtPhoneNumber;
    @BindView(R.id.etName)
    EditText mEtName;
    @BindView(R.id.etDriverCode)
    EditText mEtDriverCode;
    @BindView(R.id.pbLoading)
    ProgressBar mPbLoading;
    @BindView(R.id.pinView)
    PinView mPinView;
    @BindView(R.id.btnFacebookLogin)
    Button mBtnFacebookLogin;
    @BindView(R.id.tvSocialLabel)
    TextView mTvSocialLabel;
    @BindView(R.id.btnDontHaveCode)
    Button mBtnDontHaveCode;
    @BindView(R.id.vgCountryCode)
    LinearLayout mVgCountryCode;

    @Inject
    LoginPresenter mPresenter;

    /**
     * Holds the most recently posted focus request so that the next setFocusTo* call or
     * onDestroyView can cancel it.
     */
    private RequestFocusRunnable mFocusRunnable;
    /**
     * Only set by setFocusToDriverCode; until then it is null.
     */
    private KeyboardControlRunnable mKeyboardControlRunnable;
    /**
     * Stays null when the host does not implement LoginNavigator.
     */
    private LoginNavigator mLoginNavigator;
    private CallbackManager mFbCallbackManager;

    /**
     * Each Handler is bound to the Looper of the thread that constructs the fragment.
     */
    private android.os.Handler mDriverCodeErrorHandler = new android.os.Handler();
    private DriverCodeErrorRunnable mDriverCodeErrorRunnable = new DriverCodeErrorRunnable();
    private android.os.Handler mKeyboardControlHandler = new android.os.Handler();
    /**
     * Kept apart from disposeOnDestroy so the button-enabling subscriptions of one step can be
     * dropped without touching the input and click streams.
     */
    private CompositeDisposable mMainActionDisposables = new CompositeDisposable();
    private android.os.Handler mRequestFocusHandler = new android.os.Handler();

    @Override
    public void onAttach(Context context) {
        // navigateToNextScreen and startAsyncOperations call this field without a null check, so
        // they rely on the host implementing LoginNavigator.
        if (context instanceof LoginNavigator) {
            mLoginNavigator = (LoginNavigator) context;
        }
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before any view exists so that onActivityResult has a manager to hand Facebook
        // results to.
        mFbCallbackManager = CallbackManager.Factory.create();

        FeatureCache featureCache = getFeatureCache(this);
        // The cache is restored from the saved state before it is handed to the component builder.
        featureCache.restoreState(savedInstanceState);

        LoginComponent component = LoginComponent.build(
                NabiApplication.getInstance().getAppComponent(),
                featureCache);
        // Fills mPresenter, which every later callback uses, so this has to run before
        // onViewCreated.
        component.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Throttled text input is forwarded to the presenter
        disposeOnDestroy(RxTextView.afterTextChangeEvents(mEtPhoneNumber)
                .filter(event -> !TextUtils.isEmpty(event.editable().toString()))
                .throttleLast(300, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .subscribe(
                        this::handlePhoneChangeSuccess,
                        timber.log.Timber::e
                ));
        disposeOnDestroy(RxTextView.afterTextChangeEvents(mPinView)
                .filter(event -> !TextUtils.isEmpty(event.editable().toString()))
                .throttleLast(300, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .subscribe(
                        this::handlePinChangeSuccess,
                        timber.log.Timber::e
                ));
        disposeOnDestroy(RxTextView.afterTextChangeEvents(mEtName)
                .map(event -> {
                    Editable editable = event.editable();
                    String str = editable.toString();
                    if (str.startsWith(" ")) {
                        String trimmed = str.substring(SECOND_INDEX);
                        editable.replace(FIRST_INDEX, str.length(), trimmed);
                    }
                    return editable;
                })
                .filter(stringValue -> !TextUtils.isEmpty(stringValue.toString()))
                .throttleLast(300, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .subscribe(
                        this::handleNameChangeSuccess,
                        timber.log.Timber::e
                ));
        disposeOnDestroy(RxTextView.afterTextChangeEvents(mEtDriverCode)
                .filter(event -> !TextUtils.isEmpty(event.editable().toString()))
                .throttleLast(300, TimeUnit.MILLISECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .subscribe(
                        this::handleDriverCodeChangeSuccess,
                        timber.log.Timber::e
                ));


        // These clicks are not throttled; each tap reaches the presenter.
        disposeOnDestroy(RxView.clicks(mTvPhoneNumber)
                .subscribe(aVoid -> mPresenter.onChangePhoneNumberClicked()));
        disposeOnDestroy(RxView.clicks(mBtnMainAction)
                .subscribe(aVoid -> mPresenter.onMainActionClicked()));
        disposeOnDestroy(RxView.clicks(mVgCountryCode)
                .subscribe(aVoid -> mPresenter.onCountryCodeClicked()));
        disposeOnDestroy(RxView.clicks(mTvUserTerms)
                .subscribe(aVoid -> mPresenter.onUserTermsClicked()));
        disposeOnDestroy(RxView.clicks(mTvGetCode)
                .subscribe(aVoid -> mPresenter.onGetPinClicked()));
        disposeOnDestroy(RxView.clicks(mBtnFacebookLogin).
                subscribe(aVoid -> mPresenter.onFacebookLoginClicked()));
        disposeOnDestroy(RxView.clicks(mBtnDontHaveCode).
                subscribe(aVoid -> mPresenter.onNoDriverCodeClicked()));

        // Formats the displayed phone number as the user types, separately from the throttled
        // stream above.
        mEtPhoneNumber.addTextChangedListener(new PhoneNumberTextWatcher());
        InputFilter[] filterArray = new InputFilter[1];
        // AllCaps upper-cases letters before DriverCodeTextWatcher checks them, so typed "ab1" is
        // kept as "AB1" and not stripped to "1".
        filterArray[0] = new InputFilter.AllCaps();
        mEtDriverCode.setFilters(filterArray);
        mEtDriverCode.addTextChangedListener(new DriverCodeTextWatcher());
        mPinView.addTextChangedListener(new PinCodeTextWatcher());

        // Gives the first removeCallbacks in a setFocusTo* method a non-null runnable, with the
        // phone field as the default target.
        mFocusRunnable = new RequestFocusRunnable(mEtPhoneNumber);
        // The Facebook result comes back through onActivityResult, which forwards it to
        // mFbCallbackManager and from there to FbLoginCallback.
        LoginManager.getInstance().registerCallback(mFbCallbackManager, new FbLoginCallback());

        // Runs last, after every listener and watcher is wired, so presenter calls to the view
        // find the views ready.
        mPresenter.attachView(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The country picker's result is handled only when it is RESULT_OK and carries extras; any
        // other request code passes regardless of result. For example, request 0 with
        // RESULT_CANCELED is ignored, while any other code with RESULT_CANCELED still goes to the
        // Facebook manager.
        if (requestCode != SELECT_COUNTRY_REQUEST_CODE
                || (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null)) {
            switch (requestCode) {
                case SELECT_COUNTRY_REQUEST_CODE:
                    // The presence check uses the "country_code" key, but the value sent to the
                    // presenter is read from "country_iso", which may be null if that key is
                    // absent.
                    if (data.getExtras().get("country_code") != null) {
                        String isoCode = data.getExtras().getString("country_iso");
                        mPresenter.onCountryCodeSelected(isoCode);
                    }
                    break;
                default:
                    // Any other result belongs to the Facebook login flow
                    mFbCallbackManager.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Pending delayed runnables are removed here so none of them can touch the views after
        // they are destroyed.
        mMainActionDisposables.clear();
        mDriverCodeErrorHandler.removeCallbacks(mDriverCodeErrorRunnable);
        mRequestFocusHandler.removeCallbacks(mFocusRunnable);
        mKeyboardControlHandler.removeCallbacks(mKeyboardControlRunnable);
        mEtPhoneNumber.addTextChangedListener(null);
        mEtDriverCode.addTextChangedListener(null);
        super.onDestroyView();
    }

    @Override
    public void clearMainActionListeners() {
        // clear() disposes the current subscriptions but leaves the container usable, so the next
        // setMainActionEnabled* call can add a new one. The button stays disabled until such a
        // subscription enables it.
        mMainActionDisposables.clear();
        mBtnMainAction.setEnabled(false);

    }

    @Override
    public void clearPhoneNumber() {
        mEtPhoneNumber.setText("");
    }

    @Override
    public void clearPin() {
        mPinView.setText("");
    }

    @Override
    public void disableMainAction() {
        mBtnMainAction.setEnabled(false);
    }

    @Override
    public void enableMainAction() {
        mBtnMainAction.setEnabled(true);
    }

    @Override
    public void hideLoadingProgress() {
        mPbLoading.setVisibility(View.GONE);
    }

    @Override
    public void navigateToCountryChooser() {
        startActivityForResult(new Intent(getActivity(), SelectCountryCodeActivity.class)
                , SELECT_COUNTRY_REQUEST_CODE);
    }

    @Override
    public void navigateToNextScreen() {
        mLoginNavigator.navigateToNextScreen();
    }

    @Override
    public void navigateToReadUserTerms() {
        startActivity(new Intent(getContext(), ReadUserTermsActivity.class));
    }

    public void onBackPressed() {
        mPresenter.onBackPressed();
    }

    @Override
    public void setCountryInfo(CountryEntity countryEntity) {
        // The ISO code is upper-cased before the flag asset lookup. A null asset path makes
        // loadFlag remove the flag.
        String assetPath = StorageWork.findFlagAsset(countryEntity.getCountryIso().toUpperCase());

        loadFlag(assetPath);
        // A country code of 380, for example, is shown as "+380".
        setCountryCode("+" + countryEntity.getCountryCode());
    }

    @Override
    public void setFocusToDriverCode() {
        // Cancelling the pending request first means only the latest target gets focus. Unlike the
        // other setFocusTo* methods, this one also opens the keyboard after the same 500 ms.
        mRequestFocusHandler.removeCallbacks(mFocusRunnable);
        mFocusRunnable = new RequestFocusRunnable(mEtDriverCode);
        mRequestFocusHandler.postDelayed(mFocusRunnable, POST_DELAYED_IN_MILLIS);
        mKeyboardControlRunnable = new KeyboardControlRunnable(mEtDriverCode, true);
        mKeyboardControlHandler.postDelayed(mKeyboardControlRunnable, POST_DELAYED_IN_MILLIS);
    }

    @Override
    public void setFocusToName() {
        mRequestFocusHandler.removeCallbacks(mFocusRunnable);
        mFocusRunnable = new RequestFocusRunnable(mEtName);
        mRequestFocusHandler.postDelayed(mFocusRunnable, POST_DELAYED_IN_MILLIS);
    }

    @Override
    public void setFocusToPhoneNumber() {
        mRequestFocusHandler.removeCallbacks(mFocusRunnable);
        mFocusRunnable = new RequestFocusRunnable(mEtPhoneNumber);
        mRequestFocusHandler.postDelayed(mFocusRunnable, POST_DELAYED_IN_MILLIS);
    }

    @Override
    public void setFocusToPin() {
        mRequestFocusHandler.removeCallbacks(mFocusRunnable);
        mFocusRunnable = new RequestFocusRunnable(mPinView);
        mRequestFocusHandler.postDelayed(mFocusRunnable, POST_DELAYED_IN_MILLIS);
    }

    @Override
    public void setMainActionEnabledDriverCode() {
        // RxBinding's textChanges emits the current text as soon as it is subscribed, so the
        // button state is set right away and not only after the next keystroke.
        mMainActionDisposables.add(RxTextView.textChanges(mEtDriverCode)
                .subscribe(charSequence -> {
                    mBtnMainAction.setEnabled(!TextUtils.isEmpty(mEtDriverCode.getText()));
                }));
    }

    @Override
    public void setMainActionEnabledPhone() {
        mMainActionDisposables.add(RxTextView.textChanges(mEtPhoneNumber)
                .subscribe(charSequence -> {
                    mBtnMainAction.setEnabled(!TextUtils.isEmpty(mEtPhoneNumber.getText()));
                }));
    }

    @Override
    public void setMainActionEnabledPin() {
        mMainActionDisposables.add(RxTextView.textChanges(mPinView)
                .subscribe(charSequence -> {
                    // The button is enabled only when the PIN length is exactly 4: "123" leaves it
                    // disabled and "1234" enables it.
                    mBtnMainAction.setEnabled(!TextUtils.isEmpty(mPinView.getText())
                            && mPinView.getText().length() == PIN_CODE_SIZE);
                }));
    }

    @Override
    public void setMainActionEnabledRegistration() {
        mMainActionDisposables.add(RxTextView.textChanges(mEtName)
                .subscribe(charSequence -> {
                    mBtnMainAction.setEnabled(!TextUtils.isEmpty(mEtName.getText()));
                }));
    }

    @Override
    public void setName(String name) {
        mEtName.setText(name);
    }

    @Override
    public void setPhoneToPinScreen(String phoneNumber) {
        mTvPhoneNumber.setText(phoneNumber);
    }

    @Override
    public void setPin(String pin) {
        mPinView.setText(pin);
    }

    @Override
    public void showDriverCodeViews() {
        // Each of the four show*Views methods sets the visibility of every widget the others
        // toggle, so the screen does not depend on which step came before.
        mGroupSetPhoneState.setVisibility(View.GONE);
        mGroupSetPinState.setVisibility(View.GONE);
        mTvSubtitle.setVisibility(View.GONE);
        mTvTitle.setText(R.string.login_driver_code_title);
        mEtName.setVisibility(View.GONE);
        mBtnDontHaveCode.setVisibility(View.VISIBLE);
        mBtnMainAction.setText(R.string.login_button_confirm);
        mTvGetCode.setVisibility(View.GONE);
        mEtDriverCode.setVisibility(View.VISIBLE);
        mTvSocialLabel.setVisibility(View.GONE);
        mBtnFacebookLogin.setVisibility(View.GONE);
    }

    @Override
    public void showIncorrectPinDialog() {
        Context context = getContext();

        // getContext() is null while the fragment is detached; in that case no dialog is shown and
        // the presenter gets no close callback.
        if (context != null) {
            AlertDialogBuilder.showPinErrorDialog(context, (dialog, which) ->
                    mPresenter.onCloseIncorrectPinDialog());
        }
    }

    @Override
    public void showInputPhoneViews() {
        mGroupSetPinState.setVisibility(View.GONE);
        mBtnDontHaveCode.setVisibility(View.GONE);
        mEtName.setVisibility(View.GONE);
        mTvTitle.setText(R.string.login_welcome_title);
        mTvSubtitle.setText(R.string.login_welcome_subtitle);
        mTvSubtitle.setVisibility(View.VISIBLE);
        mGroupSetPhoneState.setVisibility(View.VISIBLE);
        mBtnMainAction.setText(R.string.login_next_btn_text);
        mTvGetCode.setVisibility(View.GONE);
        mEtDriverCode.setVisibility(View.GONE);
        mTvSocialLabel.setVisibility(View.GONE);
        mBtnFacebookLogin.setVisibility(View.GONE);
    }

    @Override
    public void showInputPinViews() {
        mGroupSetPhoneState.setVisibility(View.GONE);
        mEtName.setVisibility(View.GONE);
        mBtnDontHaveCode.setVisibility(View.GONE);
        mTvTitle.setText(R.string.login_verify_code_title);
        mTvSubtitle.setText(R.string.login_verify_code_subtitle);
        mBtnMainAction.setText(R.string.login_next_btn_text);
        mTvSubtitle.setVisibility(View.VISIBLE);
        mGroupSetPinState.setVisibility(View.VISIBLE);
        mTvGetCode.setVisibility(View.VISIBLE);
        mEtDriverCode.setVisibility(View.GONE);
        mTvSocialLabel.setVisibility(View.GONE);
        mBtnFacebookLogin.setVisibility(View.GONE);
    }

    @Override
    public void showLoadingProgress() {
        mPbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNoConnectionDialog() {
        AlertDialogBuilder.showNoConnectionDialog(getContext(), (dialog, which) -> {
            //do nothing
        });
    }

    @Override
    public void showPinDelayDialog(long millisUntilFinished) {
        // The remaining wait in milliseconds is passed to the dialog. When the dialog's button is
        // pressed, the main action is disabled.
        AlertDialogBuilder.showPinDelayDialog(getContext(), millisUntilFinished, (dialog, which)
                -> disableMainAction());
    }

    @Override
    public void showRegistrationViews() {
        mGroupSetPhoneState.setVisibility(View.GONE);
        mGroupSetPinState.setVisibility(View.GONE);
        mTvSubtitle.setVisibility(View.GONE);
        mBtnDontHaveCode.setVisibility(View.GONE);
        mTvTitle.setText(R.string.login_name_title);
        mEtName.setVisibility(View.VISIBLE);
        mBtnMainAction.setText(R.string.login_next_btn_text);
        mTvGetCode.setVisibility(View.GONE);
        mEtDriverCode.setVisibility(View.GONE);
        mTvSocialLabel.setVisibility(View.VISIBLE);
        mBtnFacebookLogin.setVisibility(View.VISIBLE);
    }

    @Override
    public void showUnknownErrorDialog() {
        Context context = getContext();

        if (context != null) {
            AlertDialogBuilder.showUnknownErrorDialog(context,
                    (dialog, which) -> mPresenter.onCloseUnknownDialog());
        }
    }

    @Override
    public void showUserBlockedDialog() {
        Context context = getContext();

        if (context != null) {
            AlertDialogBuilder.showBlockUserDialog(context,
                    (dialog, which) -> mPresenter.onCloseUserBlockDialog());
        }
    }

    @Override
    public void showVersionNotSupportedDialog() {
        Context context = getContext();

        if (context != null) {
            VersionNotSupportedDialog dialog = new VersionNotSupportedDialog(context);
            dialog.show();
        }
    }

    @Override
    public void startAsyncOperations() {
        mLoginNavigator.startAsyncOperations();
    }

    @Override
    public void startFacebookLogin() {
        // Asks for the public profile and email permissions. The outcome reaches FbLoginCallback
        // through onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(PUBLIC_PROFILE, EMAIL));
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_login_redesign;
    }

    private void handleDriverCodeChangeSuccess(TextViewAfterTextChangeEvent event) {
        Editable editable = event.editable();
        if (editable != null) {
            String driverCode = editable.toString();
            mPresenter.onDriverCodeChanged(driverCode);
        }
    }

    private void handleNameChangeSuccess(Editable s) {
        if (s != null) {
            String name = s.toString();
            mPresenter.onNameChanged(name);
        }
    }

    private void handlePhoneChangeSuccess(TextViewAfterTextChangeEvent event) {
        Editable editable = event.editable();
        if (editable != null) {
            final String str = editable.toString();
            // The presenter receives the value returned by StringUtils.digitsOnly, not the
            // displayed text, which PhoneNumberTextWatcher may already have reformatted.
            final String digits = StringUtils.digitsOnly(str);
            mPresenter.onPhoneNumberChanged(digits);
        }
    }

    private void handlePinChangeSuccess(TextViewAfterTextChangeEvent event) {
        Editable editable = event.editable();
        if (editable != null) {
            String pin = editable.toString();
            mPresenter.onPinChanged(pin);
        }
    }

    private void loadFlag(String assetPath) {
        if (assetPath == null) {
            setCountryFlag(null);
        } else {
            // Flags are read from the app's assets under flags/. Glide.with(this) ties the request
            // to the fragment's lifecycle.
            String path = "file:///android_asset/flags/" +assetPath;
            Glide.with(this)
                    .load(path)
                    .transform(new FitHeightBitmapTransformation(getContext(),
                            getResources().getDimensionPixelSize(R.dimen.login_country_flag_height)))
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource,
                                                    GlideAnimation<? super GlideDrawable> glideAnimation) {
                            setCountryFlag(resource);
                        }
                    });
        }
    }

    private void setCountryCode(String countryCode) {
        mTvCountryCode.setText(countryCode);
    }

    private void setCountryFlag(Drawable resource) {
        // Keeps the existing right-hand drawable
        mTvCountryCode.setCompoundDrawablesWithIntrinsicBounds(
                resource,
                null,
                mTvCountryCode.getCompoundDrawables()[2],
                null
        );
    }

    private void setDriverCodeError() {
        mEtDriverCode.setError(getContext().getString(R.string.login_use_latin_latters_and_numbers));
        // Removing the pending clear restarts the 1000 ms timer: with two invalid inputs 600 ms
        // apart, the error disappears 1000 ms after the second.
        mDriverCodeErrorHandler.removeCallbacks(mDriverCodeErrorRunnable);
        mDriverCodeErrorHandler.postDelayed(mDriverCodeErrorRunnable,
                TIME_SHOW_DRIVER_CODE_ERROR_IN_MILLIS);
    }

    /**
     * Implemented by the host activity and captured in onAttach; both calls are forwarded to it
     * unchanged.
     */
    public interface LoginNavigator {
        void startAsyncOperations();

        void navigateToNextScreen();
    }

    private class DriverCodeErrorRunnable implements Runnable {
        @Override
        public void run() {
            // Clearing the error with null hides the error indicator on the field.
            mEtDriverCode.setError(null);
        }
    }

    private class FbLoginCallback implements FacebookCallback<LoginResult> {
        @Override
        public void onCancel() {
            // Each callback checks mPresenter for null before forwarding.
            if (mPresenter != null) {
                mPresenter.onFbLoginCancelled();
            }
        }

        @Override
        public void onError(FacebookException exception) {
            if (mPresenter != null) {
                mPresenter.onFbLoginFailed(exception);
            }
        }

        @Override
        public void onSuccess(LoginResult loginResult) {
            if (mPresenter != null) {
                // The LoginResult is not passed on; the presenter only learns that login
                // succeeded.
                mPresenter.onFbLoginSuccess();
            }
        }
    }

    private class DriverCodeTextWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            String driverCode = s.toString();
            // Returning early on valid or empty text also ends the re-entry caused by replace
            // below, because the cleaned text triggers this method again. For example, "AB-1"
            // becomes "AB1", the next call returns, and the error is shown once; "-" becomes "",
            // and the call for the empty text returns.
            if (driverCode.matches("[A-Z0-9]+") || TextUtils.isEmpty(driverCode)) {
                return;
            }
            s.replace(FIRST_INDEX, s.length(), driverCode.replaceAll("[^A-Z0-9]", ""));
            setDriverCodeError();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }
    }

    private class PinCodeTextWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            String pin = s.toString();
            // The presenter decides the PIN's formatting; the field is rewritten only when its
            // result differs from the current text.
            String formattedPin = mPresenter.formatPinCode(pin);

            // Without this equality check, each replace would fire this watcher again and never
            // stop.
            if (!pin.equals(formattedPin)) {
                s.replace(FIRST_INDEX, s.length(), formattedPin);
            }
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }
    }

    private class PhoneNumberTextWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            String phoneNumber = s.toString();

            // Empty text is skipped, so clearing the field does not ask the presenter for a
            // formatted number.
            if (!TextUtils.isEmpty(phoneNumber)) {
                // The presenter returns the form to display. The equality check below ends the
                // re-entrant call that replace triggers.
                String newPhoneNumber = mPresenter.onPhoneNumberEdited(phoneNumber);

                if (!phoneNumber.equals(newPhoneNumber)) {
                    s.replace(FIRST_INDEX, s.length(), newPhoneNumber);
                }
            }
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }
    }

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    /**
     * Posted with a delay so the keyboard request runs after the focus change. The fragment only
     * creates it with isNeedToShow set to true.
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

    private class RequestFocusRunnable implements Runnable {

        EditText mEditText;

        RequestFocusRunnable(EditText editText) {
            mEditText = editText;
        }

        @Override
        public void run() {
            // Runs on the Handler's Looper once the delay has passed. The field may have changed
            // visibility in the meantime, depending on which step is then shown.
            mEditText.requestFocus();
        }
    }
}
