/*
 * Runs a two-step phone login: the user enters a phone number in InputPhoneFragment, then a PIN in
 * InputPinFragment, each swapped into R.id.select_phone_frame. fragmentTag records the current
 * step ("phonefrgm" or "pinfrgm") and, with the phone number and country, survives recreation
 * through onSaveInstanceState and restoreState. Submitting a PIN sends either an authorization or
 * a change-phone request through RequestBuilder, which answers through onRequestSendStarted,
 * onAnswerGetSucceeded and onAnswerGetFailed. A successful authorization goes on to
 * GET_IMAGE_FILE, then either returns the PIN to the caller or loads the card list before moving
 * on. The "placeOfCall" intent extra chooses between these paths and decides how back navigation
 * ends.
 */
package com.welroto.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.controller.base.ActivityLauncher;
import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.controller.service.SyncIdService;
import com.welroto.controller.service.WSService;
import com.welroto.controller.service.intentsender.LocalizationServiceIntentSender;
import com.welroto.features.login.api.LoginFeatureApiImpl;
import com.welroto.model.entity.ClientEntity;
import com.welroto.model.entity.CountryEntity;
import com.welroto.model.entity.UserEntity;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.modules.statisctic.EventLoggerImpl;
import com.welroto.modules.statisu441tic.User;
import com.welroto.netcore.http.RequestBuilder;
import com.welroto.persistence.database.CardsHandler;
import com.welroto.persistence.preferences.SharedPreferencesBackUpManager;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.ui.dialog.AlertDialogBuilder;
import com.welroto.ui.dialog.SimpleProgressDialog;
import com.welroto.ui.dialog.VersionNotSupportedDialog;
import com.welroto.ui.fragment.InputPhoneFragment;
import com.welroto.ui.fragment.InputPinFragment;
import com.welroto.ui.view.ButtonToolbar;
import com.welroto.ui.view.ViewsStyleSetter;
import com.welroto.util.FragmentHasCreated;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.util.Calendar;

public class LoginClientActivity extends BaseActivity implements
Toolbar.OnMenuItemClickListener,
TextView.OnEditorActionListener,
RequestBuilder.RequestBuilderInterface,
FragmentHasCreated {


    /**
     * Last country taken from the phone step; it goes into both steps' fragment arguments and is
     * saved under "country_entity".
     */
    private CountryEntity countryEntity;
    private String phoneNumber;
    InputPhoneFragment inputPhoneFragment;
    InputPinFragment inputPinFragment;
    /**
     * Current step. showCurrentFragment switches on it, so any value other than the two step tags
     * shows no fragment.
     */
    private String fragmentTag = "phonefrgm";
    SimpleProgressDialog progressDialog;
    /**
     * Set to false when a request starts and back to true by most answer handlers. A GET_CARD_LIST
     * failure returns before resetting it, and the image-file, card-list and change-phone-PIN
     * successes don't reset it. While it is false, the toolbar accept item is ignored.
     */
    private boolean canSubmit = true;
    @BindView(R.id.toolbar_input_phone)
    ButtonToolbar vToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ViewsStyleSetter.applyStyle(this);
        setContentView(R.layout.activity_input_phone);
        // SOFT_INPUT_ADJUST_NOTHING keeps the keyboard from resizing or panning this layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        // restoreState runs before showCurrentFragment, so the restored tag picks the step and the
        // restored phone and country go into its arguments.
        restoreState(savedInstanceState);
        showCurrentFragment();
        initToolbar();
    }

    /**
     * Accepts any requestCode. Only a RESULT_OK result carrying "country_code" updates the phone
     * fragment, and it passes "country_iso", not the code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (data.getExtras().get("country_code") != null && inputPhoneFragment != null) {
                inputPhoneFragment.setCountryIso(data.getExtras().getString("country_iso"));
            }
        }
    }

    private void showCurrentFragment() {
        switch (fragmentTag){
            case "phonefrgm":
                replaceFragment(inputPhoneFragment, buildPhoneArgs());
                break;
            case "pinfrgm":
                replaceFragment(inputPinFragment, buildPinArgs());
                break;
        }
    }

    private void initToolbar() {
        vToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * On a fresh activity both fragment fields are null, so both fragments are created here. The
     * new PIN fragment receives the whole saved bundle, which onSaveInstanceState fills with
     * "saveTime" and "valueTimerValue" among other keys.
     */
    private void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null){
            countryEntity = savedInstanceState.getParcelable("country_entity");
            phoneNumber = savedInstanceState.getString("phone_number");
            // If the key is missing, the tag keeps its default of "phonefrgm".
            String tag = savedInstanceState.getString("state_fragstate", null);
            if (tag != null){
                fragmentTag = tag;
            }

        }
        if (inputPinFragment == null) {
            inputPinFragment = new InputPinFragment();
            if (savedInstanceState != null) {
                inputPinFragment.restoreState(savedInstanceState);
                inputPinFragment.setPlaceOfCall(savedInstanceState.getInt("placeOfCall", 0));
            }
        }
        if (inputPhoneFragment == null) {
            inputPhoneFragment = new InputPhoneFragment();
        }
    }

    /**
     * The country code is added only when a country is known; "phone" may be null before any
     * number has been submitted.
     */
    private Bundle buildPinArgs(){
        Bundle bundle = new Bundle();
        if (countryEntity != null){
            bundle.putString("code", countryEntity.getCountryCode());
        }
        bundle.putString("phone", phoneNumber);
        return bundle;
    }

    private Bundle buildPhoneArgs(){
        Bundle bundle = new Bundle();
        bundle.putParcelable("country_entity", countryEntity);
        bundle.putString("phone_number", phoneNumber);
        return bundle;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timer restarts only on the PIN step, but onPause stops it on either step.
        if ("pinfrgm".equals(fragmentTag)) {
            inputPinFragment.startTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        inputPinFragment.stopTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        hideProgress();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Values still held by the phone fragment override the stored fields, but a null value
        // doesn't erase them.
        if (inputPhoneFragment.getPhoneNumber() != null) {
            phoneNumber = inputPhoneFragment.getPhoneNumber();
        }
        if (inputPhoneFragment.getCountry() != null) {
            countryEntity = inputPhoneFragment.getCountry();
        }
        outState.putParcelable("country_entity", countryEntity);
        outState.putString("phone_number", phoneNumber);
        outState.putString("state_fragstate", fragmentTag);
        outState.putInt("placeOfCall", getIntent().getIntExtra("placeOfCall", 0));
        // The save time and the timer value are stored together, and both reach the PIN fragment
        // through restoreState when the activity is recreated.
        outState.putLong("saveTime", Calendar.getInstance().getTimeInMillis());
        outState.putLong("valueTimerValue", inputPinFragment.getTimerValue());
    }

    /**
     * Reads the code, number and country from the phone fragment and rejects an empty number or
     * code with an error dialog. Otherwise it switches to the PIN step without sending a request.
     * The PIN fragment receives placeOfCall, or 0 when the extra is absent.
     */
    public void submitPhone() {
        String code = inputPhoneFragment.getPhoneCode();
        phoneNumber = inputPhoneFragment.getPhoneNumber();

        countryEntity = inputPhoneFragment.getCountry();

        if (!isValidPhone(phoneNumber) || TextUtils.isEmpty(code)) {
            AlertDialogBuilder.showChangePhoneErrorDialog(this, null);
            return;
        }

        // The tag changes before the fragment swap, so a state save in between already records the
        // PIN step.
        this.fragmentTag = "pinfrgm";

        setLoading(true);

        if (getIntent().hasExtra("placeOfCall")) {
            inputPinFragment.setPhoneData(code, phoneNumber, getIntent().getIntExtra("placeOfCall", 0), this);
        } else {
            inputPinFragment.setPhoneData(code, phoneNumber, 0, this);
        }

        replaceFragment(inputPinFragment, buildPinArgs());
        inputPinFragment.setListener(this);
        SharedPreferencesWork.getInstance().setPhoneCode(code);
    }

    /**
     * With "placeOfCall" present, the change-phone PIN request gets the country code and phone
     * joined into one string, so code "44" and phone "7700" give "447700". Otherwise the request
     * authorizes with the bare phone and the PIN.
     */
    public void submitPin() {

        RequestBuilder requestBuilder = new RequestBuilder(this);
        if (getIntent().hasExtra("placeOfCall")) {
            requestBuilder.requestChangePhonePin(inputPinFragment.phoneCode + inputPinFragment.phone, inputPinFragment.getPin());
        } else {
            requestBuilder.requestAuthorizationByCredentials(inputPinFragment.phone, inputPinFragment.getPin());
        }

    }

    @Override
    public void onRequestSendStarted(RequestTypes type) {
        // Shows the progress dialog and locks the accept menu item until an answer handler sets
        // canSubmit back.
        setLoading(true);
        canSubmit = false;
    }

    public void showProgress() {
        // The dialog is created once and reused on later calls.
        if (progressDialog == null) {
            this.progressDialog = new SimpleProgressDialog(this, R.string.dialog_title_sending_request);
        }
        this.progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Hides the progress dialog, then routes by request type. Authorization, image file and card
     * list form a chain, with each success issuing the next request. Types not listed here are
     * ignored.
     */
    @Override
    public void onAnswerGetSucceeded(String jsonResponse, RequestTypes type) {
        setLoading(false);

        switch (type) {
            case SEND_TYPE_AUTHORIZATION:
                handleAuthorizationAnswer(jsonResponse);
                break;
            case GET_IMAGE_FILE:
                onImageFileAnswer();
                break;
            case GET_CARD_LIST:
                CardsHandler.saveCardContainer(new ParserJsonIglow().parseCards(jsonResponse));
                proceedAfterCards();
                break;
            case CHANGE_PHONE_SMS:
                handleChangePhoneAnswer(jsonResponse);
                canSubmit = true;
                break;
            case GET_USER_PIN:
                canSubmit = true;
                break;
            case CHANGE_PHONE_PIN:
                // After a successful change-phone PIN, a new authorization request is sent with
                // the user token stored in preferences.
                resendPin();
                break;
        }
    }

    private void checkExpectedOrders() {
        Intent intent = new Intent(this, WSService.class);
        intent.setAction("com.welroto.client.ExpectedOrdersService.CHECK_LIST_EXPECTED");
        NabiApplication.getInstance().launchService(intent);
    }


    /**
     * Builds the analytics user from the parsed entity and registers it with the event logger.
     */
    private void logUser(UserEntity userEntity) {
        User userInfo = new User(userEntity.getId(), userEntity.getName(), userEntity.getSurname(), userEntity.getEmail(), userEntity.getPhone());
        EventLoggerImpl.getInstance(MixpanelAPI.getInstance(getApplicationContext(), "YOUR_MIXPANEL_TOKEN")).setUser(userInfo);
    }

    /**
     * Error code 0 saves the session, starts ID sync and localization loading, and requests
     * GET_IMAGE_FILE, whose answer continues in onImageFileAnswer. Code 6 shows the
     * unsupported-version dialog. Any other code, or a null response, only re-enables submitting.
     */
    private void handleAuthorizationAnswer(String jsonResponse) {
        ParserJsonIglow parserJsonIglow = new ParserJsonIglow();
        if (jsonResponse != null) {
            int errorCode = parserJsonIglow.parseErrorCode(jsonResponse);
            if (errorCode == 0) {
                UserEntity userEntity = parserJsonIglow.parseUser(jsonResponse);
                logUser(userEntity);
                saveAuthData(userEntity.getToken(), userEntity.getId(), jsonResponse);
                SyncIdService.startSyncId(this, new Intent());
                LocalizationServiceIntentSender.loadLocalization(this);
                RequestBuilder requestBuilder = new RequestBuilder(this);
                requestBuilder.request(RequestTypes.GET_IMAGE_FILE);
            } else if (errorCode == 6) {
                VersionNotSupportedDialog notSupDialog = new VersionNotSupportedDialog(this);
                notSupDialog.show();
            }
        }

        canSubmit = true;
    }

    /**
     * A caller that passed a placeOfCall other than 5 gets the entered PIN back as the RESULT_OK
     * extra "pin", and the activity closes. With no placeOfCall, or with 5, the flow goes on to
     * load the card list.
     */
    private void onImageFileAnswer() {
        checkExpectedOrders();
        if (getIntent().hasExtra("placeOfCall") && getIntent().getIntExtra("placeOfCall", 0) != 5) {
            Intent intent = new Intent();
            intent.putExtra("pin", inputPinFragment.getPin());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            requestUserData();
        }

    }

    private void requestUserData(){
        new RequestBuilder(this).requestCardList();
    }

    /**
     * Reached after both a card-list success and a card-list failure, so a failed card fetch still
     * moves on. If preferences report a logged-in user, the next activity starts; otherwise the
     * login feature is shown and this activity finishes.
     */
    private void proceedAfterCards() {
        if (SharedPreferencesWork.getInstance().isUserLoggedIn()) {
            launchNextActivity();
        } else {
            new LoginFeatureApiImpl().show(this);
            finish();
        }
    }

    /**
     * Error code 0 with a token stores the token and marks backup data as changed, while code 0
     * without a token returns to the phone step. A nonzero code returns to the phone step with the
     * user-exists dialog, unless the response carries an SMS error, in which case nothing happens.
     */
    private void handleChangePhoneAnswer(String jsonResponse) {
        ParserJsonIglow parserJsonIglow = new ParserJsonIglow();
        int errorCode = parserJsonIglow.parseErrorCode(jsonResponse);
        if (errorCode == 0) {
            String token = parserJsonIglow.parseCustomerToken(jsonResponse);
            if (token != null) {
                SharedPreferencesWork.getInstance().saveUserToken(token);
                SharedPreferencesBackUpManager.notifyBackupDataChanged(this);
            } else {
                resetToPhoneStep();
            }
        } else if (!parserJsonIglow.hasSmsError(jsonResponse)) {
            resetToPhoneStep();
            AlertDialogBuilder.showUserExistsPhoneDialog(this, null);
        }
    }

    private void resendPin() {
        new RequestBuilder(this).requestAuthorizationByLocale(SharedPreferencesWork.getInstance().getUserToken());
    }

    /**
     * Changes the progress dialog only while one of the two step fragments is visible. Otherwise
     * the call does nothing and the dialog stays as it was.
     */
    private void setLoading(boolean loading) {
        boolean visible = inputPinFragment.isVisible();

        if (!visible) {
            visible = inputPhoneFragment.isVisible();
        }
        if (visible) {
            if (loading) {
                showProgress();
            } else {
                hideProgress();
            }
        }
    }

    /**
     * Backup is notified right after the token is written. The client is then parsed from the same
     * response and stored together with its avatar name, promo code and hide-phone flag.
     */
    private void saveAuthData(String token, long userId, String response) {
        ParserJsonIglow parserJsonIglow = new ParserJsonIglow();
        SharedPreferencesWork.getInstance().saveUserToken(token);
        SharedPreferencesBackUpManager.notifyBackupDataChanged(this);
        SharedPreferencesWork.getInstance().setUserId(userId);
        ClientEntity client = parserJsonIglow.parseClient(response);
        SharedPreferencesWork.getInstance().saveUser(client);
        SharedPreferencesWork.getInstance().setAvatar(client.getImageName());
        SharedPreferencesWork.getInstance().setPromocode(client.getPromoCode());
        SharedPreferencesWork.getInstance().setHidePhone(client.isHidePhone());
    }

    private void showNetworkError() {
        AlertDialogBuilder.showNoConnectionDialog(this, null);
    }

    @Override
    public void onAnswerGetFailed(RequestTypes type, int errorCode) {
        setLoading(false);
        // An errorCode of 0 shows the no-connection dialog, and for the SMS and user-PIN requests
        // it also returns to the phone step. Other codes are handled by request type and then
        // clear the entered PIN, except GET_CARD_LIST, which continues through proceedAfterCards
        // and returns before canSubmit is reset.
        if (errorCode == 0) {
            showNetworkError();
            if (type.equals(RequestTypes.CHANGE_PHONE_SMS) ||
                    type.equals(RequestTypes.GET_USER_PIN)) {
                resetToPhoneStep();
            }
        } else {
            switch (type) {
                case SEND_TYPE_AUTHORIZATION:
                    // For authorization, only error code 3 shows the PIN error dialog; other codes
                    // show nothing but still clear the PIN.
                    if (errorCode == 3) {
                        AlertDialogBuilder.showPinErrorDialog(this, null);
                    }
                    break;
                case CHANGE_PHONE_PIN:
                    AlertDialogBuilder.showPinErrorDialog(this, null);
                    break;
                case CHANGE_PHONE_SMS:
                    resetToPhoneStep();
                    AlertDialogBuilder.showUserExistsPhoneDialog(this, null);
                    break;
                case GET_USER_PIN:
                    AlertDialogBuilder.showPinErrorDialog(this, null);
                    setLoading(false);
                    resetToPhoneStep();
                    break;
                case GET_CARD_LIST:
                    proceedAfterCards();
                    return;
                default:
                    AlertDialogBuilder.showPinErrorDialog(this, null);
                    setLoading(false);
                    resetToPhoneStep();
                    break;
            }
            inputPinFragment.clearPin();
        }
        canSubmit = true;
    }

    /**
     * The Search, Done and Go keyboard actions submit the current step. Unlike the menu item, this
     * path doesn't check canSubmit. Returning false leaves the event unconsumed.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_GO) {
            submitCurrentStep();
        }
        return false;
    }

    /**
     * Chooses the step by fragment visibility, not by fragmentTag, so if neither fragment is
     * visible nothing is submitted.
     */
    public void submitCurrentStep() {
        if (inputPinFragment.isVisible()) {
            submitPin();
        } else if (inputPhoneFragment.isVisible()) {
            submitPhone();
        }

    }

    /**
     * Checks only for emptiness, so any non-empty string passes.
     */
    protected boolean isValidPhone(String phonenum) {
        if (phonenum.isEmpty()) {
            return false;
        }
        return true;
    }

    /**
     * Resets the PIN fragment, runs any queued fragment transactions, then swaps the phone
     * fragment back in with arguments built from the stored number and country, so the last
     * entered number is shown again. The tag is set last.
     */
    private void resetToPhoneStep() {
        inputPinFragment.reset();
        getSupportFragmentManager().executePendingTransactions();
        replaceFragment(inputPhoneFragment, buildPhoneArgs());
        setLoading(false);
        fragmentTag = "phonefrgm";
    }

    private void replaceFragment( Fragment fragment, Bundle bundleArgs) {
        fragment.setArguments(bundleArgs);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.select_phone_frame, fragment);
        // commitAllowingStateLoss lets the swap run even after the state was saved. The change can
        // then be lost on recreation, and in that case fragmentTag and restoreState rebuild the
        // step.
        transaction.commitAllowingStateLoss();
    }

    /**
     * On the PIN step, back returns to the phone step. Otherwise placeOfCall decides: 5 finishes,
     * 2 finishes with RESULT_CANCELED, 4 uses the default back handling and any other value does
     * nothing. With no extra, the activity finishes.
     */
    @Override
    public void onBackPressed() {

        if (inputPinFragment.isVisible()) {
            resetToPhoneStep();
        } else if (getIntent().hasExtra("placeOfCall")) {
            int placeOfCall = getIntent().getIntExtra("placeOfCall", 0);
            if (placeOfCall == 5) {
                finish();
            } else if (placeOfCall == 2){
                setResult(RESULT_CANCELED, new Intent());
                finish();
            } else if (placeOfCall == 4) {
                super.onBackPressed();
            }
        } else {
            finish();
        }

    }

    @Override
    public void onFragmentCreated(Fragment fragment) {
        // Matches the fragment by class against the two step fragments and registers this activity
        // as editor-action listener on that step's input field, found by id in the activity's
        // views.
        if (fragment != null && inputPinFragment != null && fragment.getClass().equals(inputPinFragment.getClass())) {
            ((AppCompatEditText) findViewById(R.id.edittxt_input_pin)).setOnEditorActionListener(this);
        } else {
            if (fragment.getClass().equals(inputPhoneFragment.getClass())) {
                ((AppCompatEditText) findViewById(R.id.edittext_phone_num_without_code)).setOnEditorActionListener(this);
            }
        }

    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the accept item is handled, and while canSubmit is false it returns false without
        // submitting.
        if (item.getItemId() == R.id.menu_item_phone_accept) {

            if (!canSubmit) {
                return false;
            }

            submitCurrentStep();
            return true;
        }
        return false;
    }

    private void launchNextActivity() {
        ActivityLauncher.startWithPayload(this, getIntent());
    }
}
