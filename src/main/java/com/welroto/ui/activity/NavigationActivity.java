/*
 * Runs the rider's order flow in one activity and switches the order screens through
 * OrderFragmentsManager: create order, searching drivers, responses, cabs and trip. Order state
 * reaches it in four ways: OrderHandler callbacks such as onActiveOrder, onResponsesList,
 * onDriverResponse and onInvalidOrder; local broadcasts from WSService handled by actionReceiver;
 * RxJava streams from the injected feature APIs; and replies to RequestBuilder calls arriving in
 * onAnswerGetSucceeded or onAnswerGetFailed. The ActiveOrder singleton holds the shared order data
 * and is saved to and restored from the instance-state bundle. Polling executors for coordinates
 * and driver lists start when an order becomes active and stop in onStop and onDestroy. All Rx
 * subscriptions are collected in one CompositeDisposable that onDestroy clears.
 */
package com.welroto.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.OnClick;

import com.facebook.login.LoginManager;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.gson.Gson;
import com.welroto.BaseNabiApplication;
import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.api.OrderApi;
import com.welroto.api.dto.EndTripInfo;
import com.welroto.controller.OrderHandler;
import com.welroto.controller.action.Action;
import com.welroto.controller.action.ActionContainer;
import com.welroto.controller.action.ActionFactoryImpl;
import com.welroto.controller.action.WebViewAction;
import com.welroto.controller.base.ActivityLauncher;
import com.welroto.controller.map.LocationProvider;
import com.welroto.controller.map.LocationSearch;
import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.controller.service.WSService;
import com.welroto.controller.service.intentsender.AppServiceIntentSender;
import com.welroto.features.adddriver.api.AddDriverFeatureApiImpl;
import com.welroto.features.cancelreasons.presentation.CancelReasonsDialog;
import com.welroto.features.chooseaddress.api.ChooseAddressFeatureApiImpl;
import com.welroto.features.endtrip.api.EndTripFeatureApiImpl;
import com.welroto.features.mydrivers.api.MyDriversFeatureApiImpl;
import com.welroto.features.navigation.di.NavigationComponent;
import com.welroto.features.navigation.presentation.OrderStatus;
import com.welroto.model.container.ResponsesContainer;
import com.welroto.model.entity.ActiveOrder;
import com.welroto.model.entity.DriverEntity;
import com.welroto.model.entity.PriceEntity;
import com.welroto.model.entity.RequestEntity;
import com.welroto.model.entity.ResponseCabsEntity;
import com.welroto.model.entity.ResponseEntity;
import com.welroto.model.entity.car.CarEntity;
import com.welroto.model.enumeration.ActionTypes;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.modules.core.features.createorder.CreateOrder;
import com.welroto.modules.core.features.createorder.CreateOrderFeatureApi;
import com.welroto.modules.core.features.createorder.OrderConfiguration;
import com.welroto.modules.core.features.driverssearch.DriversSearchFeatureApi;
import com.welroto.modules.core.features.navigation.Navigation;
import com.welroto.modules.core.features.trip.Trip;
import com.welroto.modules.core.features.trip.TripFeatureApi;
import com.welroto.modules.core.modules.persistance.PreferenceManager;
import com.welroto.modules.core.modules.statistic.EventLogger;
import com.welroto.modules.core.modules.wsp.WspApi;
import com.welroto.modules.core.modules.wsp.WspCommand;
import com.welroto.modules.featureridesobserver.FutureRidesInfo;
import com.welroto.modules.featureridesobserver.FutureRidesObserver;
import com.welroto.modules.notifications.Payloads;
import com.welroto.modules.statisu441tic.events.DeclineFromDriverSelectedEvent;
import com.welroto.modules.statisu441tic.events.MenuOpenedEvent;
import com.welroto.modules.statisu441tic.events.ReferralCodeEvent;
import com.welroto.modules.statisu441tic.events.SignUpEvent;
import com.welroto.modules.statisu441tic.events.base.SendEvent;
import com.welroto.modules.utils.InvalidValues;
import com.welroto.netcore.ErrorHandler;
import com.welroto.netcore.http.RequestBuilder;
import com.welroto.netcore.http.SchedulerRequestExecutor;
import com.welroto.persistence.StorageWork;
import com.welroto.persistence.database.CardsHandler;
import com.welroto.persistence.database.DBHandler;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.ui.OrderFragmentsManager;
import com.welroto.ui.adapter.SelectionDriverInterface;
import com.welroto.ui.dialog.AlertDialogBuilder;
import com.welroto.ui.dialog.ShareUserDialog;
import com.welroto.ui.dialog.SharingWebViewDialog;
import com.welroto.ui.dialog.SimpleProgressDialog;
import com.welroto.ui.fragment.CabsExclusiveFragment;
import com.welroto.ui.fragment.ChooseDriverToGoFragment;
import com.welroto.ui.fragment.ChooseResponseFragment;
import com.welroto.ui.notification.NotificationBuilder;
import com.welroto.ui.view.ButtonToolbar;
import com.welroto.ui.view.NavDividerItemDecoration;
import com.welroto.ui.view.ViewsStyleSetter;
import com.welroto.util.BuildUtils;
import com.welroto.util.LocationSettingsProvider;
import com.welroto.util.NetUtils;
import com.welroto.util.PermissionGetter;
import com.welroto.util.SchedulerUtil;

import timber.log.Timber;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Class handle location services, request to server and change fragments.
 */
public class NavigationActivity extends NavigationBaseActivity implements
        Toolbar.OnMenuItemClickListener,
        ResultCallback<LocationSettingsResult>,
        OrderHandler.NavigationInterface,
        LocationProvider.ObserverLocation,
        Navigation,
        RequestBuilder.RequestBuilderInterface,
        SchedulerRequestExecutor.SchedulerRequestInterface,
        SelectionDriverInterface,
        CabsExclusiveFragment.CabsExclusiveListener,
        ChooseDriverToGoFragment.SelectCabsResponseInterface,
        ChooseResponseFragment.ChooseResponseInterface,
        PermissionGetter.PermissionGetterCallback {
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Order id that the cancel-reasons flow will cancel; it is saved under "orderIdCancel" and
     * restored in onCreate, so a reasons dialog rebuilt after recreation still cancels the same
     * order.
     */
    private long cancelOrderId;

    /**
     * Set to true when the user confirms declining the selected driver; showCancelReasons sets it
     * back to false as soon as it shows a new reasons dialog.
     */
    boolean declinedByDriver = false;
    /**
     * When false, the next onStageExclusive skips its reject toast; onStageExclusive then sets it
     * back to true, so one broadcast suppresses only one toast.
     */
    boolean showDeclineToast = true;
    /**
     * Ensures checkLocationServices fires the simulated location grant only once per activity
     * instance; nothing in this class resets it.
     */
    boolean locationRequested = false;
    /**
     * True from logout() until the logout request fails or finishes; while set, authorization
     * errors show no error dialog.
     */
    private boolean logoutInProgress;
    /**
     * True between onStop and onResume; startOrderPolling returns early while it is set, so late
     * server callbacks cannot restart polling in the background.
     */
    boolean inBackground;
    /**
     * Latest device location, or the selected location after a future ride is created;
     * getActiveLocation falls back to it, and immediate orders use it as the searching-screen
     * location.
     */
    public Location lastLocation;

    /**
     * Request id for which the "no accepted driver" toast was last shown, so repeated broadcasts
     * for the same request show it only once; it is kept across recreation.
     */
    private long lastNotAcceptedRequestId = InvalidValues.invalidLong;

    private AlertDialog confirmCancelDialog;
    private CancelReasonsDialog cancelReasonsDialog;
    /**
     * Each request builder is kept in a field so onDestroy can stop and unregister it; a non-null
     * addressRequestBuilder also blocks any further referral request.
     */
    private RequestBuilder locationRequestBuilder;
    private RequestBuilder addressRequestBuilder;
    private RequestBuilder logoutRequestBuilder;
    private RequestBuilder pendingTokenRequestBuilder;
    private RequestBuilder startupRequestBuilder;
    BroadcastReceiver actionReceiver;
    LocationProvider locationProvider;
    OrderHandler orderHandler;
    /**
     * Executors are null whenever they are stopped; startOrderPolling tests driverListExecutor for
     * null to decide whether driver-list polling is already running.
     */
    SchedulerRequestExecutor coordsExecutor;
    SchedulerRequestExecutor driverListExecutor;

    DriversSearchFeatureApi driversSearchFeature;

    EventLogger eventLogger;

    OrderApi orderApi;

    FutureRidesObserver futureRidesObserver;

    private CompositeDisposable pendingDisposables = new CompositeDisposable();
    /**
     * Collects every Rx subscription made here, including the re-attached dialog subscriptions;
     * onDestroy clears it so no callback reaches a destroyed activity.
     */
    private CompositeDisposable subscriptions = new CompositeDisposable();

    CreateOrderFeatureApi createOrderFeature;

    TripFeatureApi tripFeature;

    WspApi wspApi;

    PreferenceManager preferenceManager;

    /**
     * One dialog instance serves both showLoadingDialog and showProgressDialog; each creates a new
     * one only when none is showing, so nested calls do not stack dialogs.
     */
    SimpleProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must run first, because createOrderFeature, driversSearchFeature and the other
        // injected fields are read further down in this method.
        NavigationComponent
                .build(NabiApplication.getInstance().getAppComponent())
                .inject(this);

        AppServiceIntentSender.startServices(this);

        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        ViewsStyleSetter.applyStyle(this);
        // Window features must be requested before setContentView adds content, otherwise the
        // Android framework throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

        setupToolbar();

        LocationSettingsProvider.getInstance().register(this);

        long orderId;

        // A fresh start seeds OrderHandler with the invalid id; after recreation it gets the stage
        // id stored by onSaveInstanceState.
        if(savedInstanceState == null) {
            orderId = InvalidValues.invalidLong;
        } else {
            orderId = savedInstanceState.getLong("com.welroto.client.EXTRA_CURRENT_ORDER_ID_STAGE",
                    InvalidValues.invalidLong);
        }

        this.orderHandler = new OrderHandler(orderId);
        orderHandler.setNavigation(this);

        vToolbarMain.setOnMenuItemClickListener(this);
        vToolbarMain.clearMenu();

        // orderFragmentsManager is still null at this point, so setUpMenu's null check makes this
        // call do nothing; the menu is set later from onDriverResponse.
        setUpMenu();

        orderFragmentsManager = new OrderFragmentsManager(vToolbarMain,
                createOrderFeature);

        // The saved request, selected response and location go back into ActiveOrder before the
        // order refresh and the fragment restore that follow.
        if (savedInstanceState != null) {
            RequestEntity requestEntity = savedInstanceState.getParcelable("savedInstanceRequest");
            ResponseEntity responseEntity = savedInstanceState.getParcelable(
                    "savedInstanceResponse");
            Location selectedLocation = savedInstanceState.getParcelable("selectedLocation");

            ActiveOrder.getInstance().restoreState(requestEntity, responseEntity,
                    selectedLocation);

            this.lastNotAcceptedRequestId = savedInstanceState.getLong(
                    "com.welroto.client.LAST_REQUEST_ID_NOTIFY_NOT_ACCEPTED",
                    InvalidValues.invalidLong);
        }

        // Shows the loading dialog and asks OrderHandler to check the order; the "RequestChecked"
        // broadcast branch and the OrderHandler callbacks hide it again.
        refreshOrderData(true);

        if (savedInstanceState != null) {
            orderFragmentsManager.restoreFragments(this,
                    getSupportFragmentManager().getFragment(savedInstanceState,
                            "mainf"),
                    getSupportFragmentManager().getFragment(savedInstanceState,
                            "extraf"));

            // A restored ShareUserDialog is a new instance without its listener, so the listener
            // is set again here.
            Fragment dialog = getSupportFragmentManager().findFragmentByTag(ShareUserDialog.class.getName());
            if (dialog != null) {
                ((ShareUserDialog) dialog).setShareUserListener(this);
            }
        } else {
            orderFragmentsManager.showStartFragment(this);
        }

        // Creates the broadcast receiver and also registers it with its action filter.
        createActionReceiver();

        // A positive stored expected-order count restarts the expected-orders service action.
        if (SharedPreferencesWork.getInstance().getExpectedOrder() > 0) {
            startExpectedOrders();
        }

        vRecyclerMain.addItemDecoration(new NavDividerItemDecoration(this,
                2, 10, R.drawable.divider_line_light));

        sendRegistrationToken();

        // Only on a fresh start, so recreation does not relaunch the notification target activity
        // or request the card list again.
        if (savedInstanceState == null) {
            Intent intent = Payloads.resolveIntent(this, getIntent());
            if (intent != null) {
                startActivity(intent);
            }
            requestCardList();
        }

        Disposable createOrderSubscription = createOrderFeature.getCreateOrderEvent()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onOrderCreated, Timber::e);

        Disposable cancelOrderSubscription = driversSearchFeature.getInitiationCancelOrderEvent()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(requestId -> this.showCancelConfirm(requestId), Timber::e);

        Disposable futureRidesSubscription = futureRidesObserver.observeFutureRides()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(futureRidesInfo -> this.onFutureRidesUpdate(futureRidesInfo), Timber::e);

        // Only WSP commands equal to "updateRequest" pass the filter; each one triggers a silent
        // order check.
        Disposable updateRequestSubscription = wspApi
                .getCommandSubscription()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map(WspCommand::getCommand)
                .filter("updateRequest"::equals)
                .subscribe(command -> this.refreshOrder(command), Timber::e);

        // Finishing a trip takes the same path as the end-trip-close broadcast, through
        // onTripClosed.
        Disposable tripDoneSubscription = tripFeature
                .getTripDoneEvent()
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(trip -> this.onTripDone(trip));

        subscriptions.addAll(createOrderSubscription,
                cancelOrderSubscription,
                futureRidesSubscription,
                updateRequestSubscription,
                tripDoneSubscription);

        // A cancel-reasons dialog restored by the fragment manager lost its subscription when
        // onDestroy cleared subscriptions, so it is subscribed again below.
        Fragment dialog = getSupportFragmentManager().findFragmentByTag(CancelReasonsDialog.class.getName());

        // cancelOrderId is restored first, because the re-attached subscription cancels that
        // order; without a saved value it falls back to the active request id.
        if (savedInstanceState != null && savedInstanceState.containsKey("orderIdCancel")) {
            cancelOrderId = savedInstanceState.getLong("orderIdCancel");
        } else {
            cancelOrderId = ActiveOrder.getInstance().getRequestId();
        }

        if (dialog != null) {
            Disposable sd = ((CancelReasonsDialog) dialog).getReasonCodeObservable()
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onCancelReasonSelected, this::onCancelError);

            subscriptions.add(sd);
        }

        // Dialogs shown by showCancelReasons use the plain tag "CancelReasonsDialog", separate
        // from the class-name tag looked up above, so each kind is re-attached on its own.
        cancelReasonsDialog = (CancelReasonsDialog) getSupportFragmentManager().findFragmentByTag("CancelReasonsDialog");
        if (cancelReasonsDialog != null) {
            subscribeCancelReasons();
        }

        // Sends any app-link data stored before this activity existed.
        checkAppLinkData();
    }

    /**
     * The command text is not used; each "updateRequest" command triggers an order check without a
     * loading dialog.
     */
    private void refreshOrder(final String _updateRequest) {
        orderHandler.requestCheck(this);
    }

    private void onTripDone(Trip trip) {
        onTripClosed();
    }

    private void onCancelReasonSelected(Integer reasonCode) {
        cancelOrderWithReason(cancelOrderId, reasonCode);
    }

    private void onFutureRidesUpdate(FutureRidesInfo futureRidesInfo) {
        showFutureRideCount(futureRidesInfo);
    }

    /**
     * Request code 1 means the user returned from editing the profile picture: the temporary image
     * file is deleted and the drawer header refreshed. Code 200 is the one passed to
     * startResolutionForResult in onResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            final ChooseAddressFeatureApiImpl addressApi = new ChooseAddressFeatureApiImpl();
            if (requestCode == 1) {
                StorageWork.deleteUriFile((Uri) data.getParcelableExtra("tempUriKey"));
                updateDrawerHeader();
            }

            if (addressApi.getRequestCode() == requestCode) {
                addressApi.getChooseAddressFromIntent(data).getDestinationPlace();
            }
        }

        if (requestCode == 200) {
            // Records whether the user accepted the location-settings dialog; only an accepted
            // dialog leads to a new location check.
            LocationSettingsProvider.getInstance().setLocationEnabled(resultCode == Activity.RESULT_OK);

            if (LocationSettingsProvider.getInstance().isLocationEnabled()) {
                checkLocationServices();
            }
        }
    }

    /**
     * A future-ride intent opens the create-order screen only when no order is active; otherwise
     * the intent is ignored.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if ("com.welroto.clientACTION_CREATE_FUTURE_RIDE".equals(intent.getAction())) {
            if (!ActiveOrder.getInstance().hasActiveOrder()) {
                orderFragmentsManager.showCreateOrder(this,
                        new OrderConfiguration(false, true));
                drawerLayout.closeDrawers();
            }
        }
    }

    /**
     * Stops every executor and detaches from OrderHandler before the receiver, pending requests
     * and subscriptions are released, so no callback runs against a destroyed activity.
     */
    @Override
    protected void onDestroy() {
        stopDriverListPolling();
        this.orderHandler.clearNavigation();

        unregisterReceiver(this.actionReceiver);

        stopCoordsExecutor();
        hideProgressDialog();

        LocationSettingsProvider.getInstance().unregister();

        drawerAdapter.clearUserCodeListener();

        disposeRequest(locationRequestBuilder);
        disposeRequest(addressRequestBuilder);
        disposeRequest(logoutRequestBuilder);
        disposeRequest(pendingTokenRequestBuilder);
        disposeRequest(startupRequestBuilder);

        subscriptions.clear();

        getLifecycleHandler().release();

        super.onDestroy();
    }

    /**
     * Yes goes to onDeclineConfirmed; No closes the dialog without further action.
     */
    public void showDeclineDialog() {
        confirmCancelDialog = AlertDialogBuilder.showCancelOrderDialog(this,
                this::onDeclineConfirmed,
                NavigationActivity::noOpDialogClick);
        confirmCancelDialog.show();
    }

    /**
     * Offline, only a toast is shown and the order is left untouched. Online, coordinate sending
     * stops, the cancel-reasons dialog opens and driver-list polling stops.
     */
    private void onDeclineConfirmed(DialogInterface dialogInterface, int i) {
        if (NetUtils.isNetworkReady()) {
            sendEvent(new DeclineFromDriverSelectedEvent());
            SchedulerUtil.cancelExecutor(coordsExecutor);
            declinedByDriver = true;
            showCancelReasons();
            stopDriverListPolling();
        } else {
            Toast.makeText(this,
                    R.string.dialog_no_connection_dialog_title,
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The field is cleared after dismiss, so later calls do nothing until showDeclineDialog
     * creates a new dialog.
     */
    public void dismissDeclineDialog() {
        if (confirmCancelDialog != null) {
            confirmCancelDialog.dismiss();
            confirmCancelDialog = null;
        }
    }

    /**
     * Only error code 3 opens the global error dialog, and only when no logout is running. For
     * example, an ERRORAUTH broadcast without an errorCode extra defaults to 3 and shows the
     * dialog. A failed logout also hides the progress dialog and clears the flag so the user can
     * try again.
     */
    @Override
    public void onAnswerGetFailed(RequestTypes requestType, int errorCode) {
        if (errorCode == 3) {
            if (!logoutInProgress) {
                ErrorHandler.getInstance().showErrorDialog(this);
            }
        }
        if (RequestTypes.SEND_LOGOUT.equals(requestType)) {
            hideProgressDialog();
            logoutInProgress = false;
        }
    }

    /**
     * Pending app-link data is sent once and then cleared, so neither onCreate nor a later
     * broadcast sends it twice.
     */
    private void checkAppLinkData() {
        SharedPreferencesWork work = SharedPreferencesWork.getInstance();
        if (!TextUtils.isEmpty(work.getAppLinkData())) {
            sendPendingToken(work.getAppLinkData());
            work.clearAppLinkData();
        }
    }

    /**
     * Fetches the Firebase instance token asynchronously; only the success listener is attached,
     * so a failed fetch sends nothing.
     */
    private void sendRegistrationToken() {
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                String registrationId = instanceIdResult.getToken();
                // The application id sent with the token depends on whether the running build is
                // the driver app or the client app.
                String applicationId = BuildUtils.isDriverApp(BaseNabiApplication.getAppContext())
                        ? "com.welroto.driver": "com.welroto.client";
                // send it to server
                RequestBuilder requestBuilder = new RequestBuilder(NavigationActivity.this);
                requestBuilder.requestSyncRegId(registrationId, applicationId);
            }
        });
    }

    /**
     * Builds the intent that opens this activity with the future ride creation.
     */
    public static Intent newFutureRideIntent(final Context context) {
        // onNewIntent looks for this action when the activity is already running.
        return new Intent(context, NavigationActivity.class).setAction(
                "com.welroto.clientACTION_CREATE_FUTURE_RIDE");
    }

    /**
     * Always reloads with the loading dialog visible.
     */
    private void reloadOrder() {
        refreshOrderData(true);
    }

    /**
     * Dispatches each successful reply by request type; whatever the type, including unhandled
     * ones such as SEND_TYPE_END_REQUEST, the progress dialog is hidden afterwards.
     */
    @Override
    public void onAnswerGetSucceeded(String answer, RequestTypes requestTypes) {
        switch (requestTypes) {
            case SEND_TYPE_CUSTOMER_RESPONSE_DRIVER_LIST:
                orderHandler.handleResponsesJson(answer);
                break;
            case UPDATE_ORDER_VISIBILITY:
                // Reply to the delayed visibility request from scheduleFavoriteRequest: the
                // all-drivers filter is switched on and the order notification updated.
                SharedPreferencesWork.getInstance().setAllDriversFilter(true);
                NotificationBuilder.updateOrderNotification(this);
                break;
            // Reply to the referral request made by requestSavedAddress; the stored code is
            // removed so loadSavedAddress does not send it again.
            case SEND_PROMO_REFERRAL:
                sendEvent(new ReferralCodeEvent(true));
                String message = new ParserJsonIglow().parseMessage(answer);
                if (!TextUtils.isEmpty(message)) {
                    AlertDialogBuilder.showMessageDialog(this, message);
                }
                SharedPreferencesWork.getInstance().removeReferralDriverCode();
                break;
            case SEND_USER_LOCATION:
                Log.d(NavigationActivity.class.getName(), "location sending success");
                break;
            case GET_CARD_LIST:
                CardsHandler.saveCardContainer(new ParserJsonIglow().parseCards(answer));
                break;
            // Logout wipes local state in a fixed order: preferences (settings kept), social
            // login, intro screen started, services stopped, database and stored members cleared,
            // then this activity finishes.
            case SEND_LOGOUT:
                Intent intent = new Intent(this, IntroActivity.class);
                SharedPreferencesWork.getInstance().resetKeepingSettings();
                LoginManager.getInstance().logOut();
                hideProgressDialog();
                startActivity(intent);
                AppServiceIntentSender.stopServices(this);
                DBHandler.getInstance().clearDatabase();
                StorageWork.clearMembers();
                finish();
                break;
            case SEND_ACTIVATE_LINK:
                handleActivateLink(answer);
                break;
            default:
                //do nothing
                break;
        }

        hideProgressDialog();
    }

    @Override
    public void openNavDrawer() {
        // The menu-opened event is logged even when the drawer is already open.
        sendEvent(new MenuOpenedEvent());

        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            return;
        }
        drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * LOCK_MODE_LOCKED_CLOSED both closes the drawer and blocks opening it by swiping.
     */
    @Override
    public void setNavDrawerEnabled(boolean isEnabled) {
        if (isEnabled) {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    public void resumeOrderFlow() {
        reloadOrder();
    }

    /**
     * Only the first call in an activity's lifetime sends a request, because the builder field is
     * never reset. A referral call passes 0 and a non-referral call passes 1.
     */
    private void requestSavedAddress(final String addressTag, boolean isReferral) {
        if (addressRequestBuilder == null) {
            showLoadingDialog();
            addressRequestBuilder = new RequestBuilder(this);
            addressRequestBuilder.requestPromoReferral(addressTag, isReferral ? 0: 1);
        }
    }

    /**
     * putFragment needs the fragment to be attached to this FragmentManager, so a main fragment
     * that is not yet added is attached synchronously before saving. The extra fragment is saved
     * only when it is already added. The keys used here match the ones read in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (orderFragmentsManager.mainFragment != null) {
            if (!orderFragmentsManager.mainFragment.isAdded()) {
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(R.id.frgm_content_main_activity, orderFragmentsManager.mainFragment)
                        .commitNowAllowingStateLoss();
            }
            getSupportFragmentManager().putFragment(outState,
                    "mainf",
                    orderFragmentsManager.mainFragment);
        }

        if (orderFragmentsManager.extraFragment != null && orderFragmentsManager.extraFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState,
                    "extraf",
                    orderFragmentsManager.extraFragment);
        }

        outState.putParcelable("savedInstanceRequest", ActiveOrder.getInstance().getActiveRequest());
        outState.putParcelable("savedInstanceResponse",
                ActiveOrder.getInstance().getSelectedDriverResponse());
        outState.putParcelable("selectedLocation", ActiveOrder.getInstance().getSelectedLocation());

        outState.putLong("orderIdCancel", cancelOrderId);

        outState.putLong("com.welroto.client.LAST_REQUEST_ID_NOTIFY_NOT_ACCEPTED", this
                .lastNotAcceptedRequestId);

        // store current order step
        outState.putLong("com.welroto.client.EXTRA_CURRENT_ORDER_ID_STAGE", this
                .orderHandler.getLastRequestId());
        super.onSaveInstanceState(outState);
    }

    private void onNewOrderCreated() {
        reloadOrder();
    }

    /**
     * A non-empty answer is parsed by OrderHandler. An empty one, for example a broadcast without
     * an "answer" extra, clears the stored responses and requests the list again at once.
     */
    private void handleResponseListUpdate(final String _answer) {
        if (!TextUtils.isEmpty(_answer)) {
            orderHandler.handleResponseJson(_answer);
        } else {
            ActiveOrder.getInstance().clearListOfResponses();
            onRequest(RequestTypes.SEND_TYPE_CUSTOMER_RESPONSE_DRIVER_LIST);
        }
    }

    /**
     * A busy error in the reply means the driver declined, and only a toast is shown; otherwise
     * the toolbar switches to "driver on the way".
     */
    private void handleOnboardResponse(String _answer) {
        hideProgressDialog();
        ParserJsonIglow parser = new ParserJsonIglow();
        if (parser.hasBusyError(_answer)) {
            Toast.makeText(this,
                    R.string.toast_text_response_declined,
                    Toast.LENGTH_SHORT).show();
        } else {
            orderFragmentsManager.updateToolbarTitle(getString(R.string.toolbar_label_driver_on_the_way));
        }
    }

    /**
     * Shows the toast only when notified and for a new request id; for example, two notified
     * broadcasts for request 42 produce one toast. The order is reloaded in every case.
     */
    private void onNoAcceptedDriver(long requestId, boolean isNotified) {
        if (isNotified && requestId != lastNotAcceptedRequestId) {
            lastNotAcceptedRequestId = requestId;
            Toast.makeText(this,
                    R.string.toast_order_has_no_accepted_driver,
                    Toast.LENGTH_LONG).show();
        }
        reloadOrder();
    }

    /**
     * sets broadcast filter items
     */
    private void registerReceiverFilters() {
        // Each action handled in actionReceiver must be listed here, since unlisted actions never
        // reach onReceive; some listed actions fall through to the receiver's empty branches.
        IntentFilter filter = new IntentFilter("com.welroto.expectedRequestCount");

        filter.addAction("com.welroto.client.WSService.WRAP.update");
        filter.addAction("com.welroto.client.ORDER.newOrderCreated");
        filter.addAction("com.welroto.client.ORDER.newOrderCreatedExpected");
        filter.addAction("com.welroto.client.ORDER.responseList.update");
        filter.addAction("com.welroto.client.ORDER.closed");
        filter.addAction("com.welroto.client.ORDER.cancel");
        filter.addAction("com.welroto.client.ORDER.onboard");
        filter.addAction("com.welroto.client.FAVORITE.ADDed");
        filter.addAction("com.welroto.client.FAVORITE.remove.done");
        filter.addAction("com.welroto.client.ORDER.RequestChecked");
        filter.addAction("com.welroto.client.isBlacklist.add.update");
        filter.addAction("com.welroto.client.WSService.ERRORAUTH");
        filter.addAction("com.welroto.client.WSService.ERRORINET");
        filter.addAction("com.welroto.client.WSService.ERROR.NORESPONSES");
        filter.addAction("com.welroto.clientcom.welroto.client.WSService.connectionEstablished");
        filter.addAction("com.welroto.client.ORDER.expected.ammount");
        filter.addAction("com.welroto.client.WSService.ERROR.PROMOCODESERIES");
        filter.addAction("com.welroto.clientACTION_END_TRIP_CLOSE");
        filter.addAction("com.welroto.client.ACTION_LAST_TRIP_INFO");
        filter.addAction("com.welroto.client.ORDER.decline.notShowToast");
        filter.addAction("com.welroto.client.ACTION_APP_LINK_DATA_RECEIVED");

        // From API 33 the receiver is registered as not exported, so only broadcasts from inside
        // this app are delivered to it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(actionReceiver, filter);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first resume sets this activity as location listener; later resumes only resume
        // listening on the same provider.
        if (locationProvider == null) {
            locationProvider = LocationProvider.getInstance();
            locationProvider.setLocationListener(this);
        } else {
            locationProvider.resumeListen(this);
        }

        if (LocationSettingsProvider.getInstance().isLocationEnabled()) {
            checkLocationServices();
        }
        // Cleared before the future-rides reload so order callbacks arriving from now on may start
        // polling again.
        inBackground = false;

        // Loads future rides on the io scheduler and updates the drawer badge on the main thread.
        Disposable futureRidesSubscription = futureRidesObserver.loadFutureRides()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(futureRidesInfo -> this.onFutureRidesUpdate(futureRidesInfo), Timber::e);

        subscriptions.add(futureRidesSubscription);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Location updates, coordinate sending and driver-list polling all stop while the activity
        // is not visible; inBackground then keeps startOrderPolling from restarting them.
        if (locationProvider != null) { //disable location listener during appWork in background
            LocationProvider.getInstance().stopLocation();
        }
        stopDriverListPolling();
        stopCoordsExecutor();
        inBackground = true;
    }

    @OnClick
    public void onUserAgreementClicked() {
        startActivity(new Intent(this, ReadUserTermsActivity.class));
    }

    /**
     * Any running executor is destroyed first, so at most one driver-list executor exists; each
     * tick calls onRequest with the driver-list type.
     */
    private void startDriverListPolling(int startTime, int interval) {
        stopDriverListPolling();
        driverListExecutor = new SchedulerRequestExecutor(this);
        driverListExecutor.startWithDelay(startTime, interval,
                RequestTypes.SEND_TYPE_CUSTOMER_RESPONSE_DRIVER_LIST);
    }

    public void stopDriverListPolling() {
        if (driverListExecutor != null) {
            driverListExecutor.destroy();
            driverListExecutor = null;
        }
    }

    /**
     * Every path here asks OrderHandler for a check; only the dialog depends on the flag.
     */
    private void refreshOrderData(boolean isVisibleLoading) {
        if (isVisibleLoading) {
            showLoadingDialog();
        }
        orderHandler.requestCheck(this);
    }

    /**
     * Always replaces the executor, so repeated calls restart the schedule instead of adding a
     * second one; each tick calls onRequest, which sends coordinates only when a location is
     * selected.
     */
    private void startCoordsSending() {
        stopCoordsExecutor();
        if (coordsExecutor == null) {
            coordsExecutor = new SchedulerRequestExecutor(this);
        }
        coordsExecutor.startWithDelay(2000L, 20000L, RequestTypes.SEND_TYPE_MYCOORDS_TO_ALAS);
    }

    private void stopCoordsExecutor() {
        if (coordsExecutor != null) {
            coordsExecutor.destroy();
            coordsExecutor = null;
        }
    }

    /**
     * Creates and shows a dialog only when none exists or the current one is not visible, so
     * repeated declines do not stack dialogs.
     */
    public void showCancelReasons() {
        if (cancelReasonsDialog == null || !cancelReasonsDialog.isVisible()) {
            createCancelReasonsDialog();
            cancelReasonsDialog.show(getSupportFragmentManager(), "CancelReasonsDialog");
            declinedByDriver = false;
        }
    }

    /**
     * Requires a non-null active request. Reasons type 2 is used for requests with a source time
     * and 1 otherwise; for example, a request without a source time gets type 1.
     */
    private void createCancelReasonsDialog() {
        int reasonsType = ActiveOrder.getInstance().getActiveRequest().hasSourceTime()
                ? 2
                : 1;
        cancelReasonsDialog = CancelReasonsDialog.newInstance(reasonsType);
        subscribeCancelReasons();
    }

    /**
     * Each picked reason code is forwarded to sendDeclineReasons; this subscription has no error
     * handler.
     */
    private void subscribeCancelReasons() {
        Disposable sd = cancelReasonsDialog.getReasonCodeObservable().subscribe(
                i -> {
                    this.sendDeclineReasons(i);
                });
        subscriptions.add(sd);
    }

    /**
     * Sends the decline with the active request id and the chosen reason through WSService;
     * receiver ids are added only when getReceiverIds finds some.
     */
    private void sendDeclineReasons(int reasonCode) {
        long[] idReceiversArray = getReceiverIds();
        Intent intent = new Intent(NavigationActivity.this, WSService.class);
        intent.setAction("com.welroto.client.ORDER.requestDecline.reasons")
                .putExtra("requestId", ActiveOrder.getInstance().getRequestId())
                .putExtra("reasonCancelCode", reasonCode);

        // send receiver ids to server when there are any
        if (idReceiversArray != null) {
            intent.putExtra("idReceiversArray", idReceiversArray);
        }

        NabiApplication.getInstance().sendServiceIntent(intent);
    }

    /**
     * In response selection, returns the responses fragment's receiver ids; with a driver
     * selected, returns a one-element array holding that driver's id; otherwise returns null.
     */
    public long[] getReceiverIds() {
        long[] ids = null;

        if (orderFragmentsManager.isInResponseSelection()) {
            ids = orderFragmentsManager.getResponsesFragment().getReceiverIds();
        } else if (orderFragmentsManager.isDriverSelected()) {
            long idDriver = ActiveOrder.getInstance().getSelectedDriverId();
            ids = new long[] { idDriver };
        }
        return ids;
    }

    /**
     * Returns to create order and restarts location updates. The no-responses flag is read before
     * clearOrder runs, then the order is reloaded.
     */
    public void onOrderCancelled() {
        resetOrderFragment();
        restartLocationUpdates();

        if (cancelReasonsDialog != null) {
            cancelReasonsDialog.dismiss();
            cancelReasonsDialog = null;
        }

        if (ActiveOrder.getInstance().isOrderNoResponses()) {
            Toast.makeText(this,
                    R.string.toast_decline_exceeded_time_order,
                    Toast.LENGTH_LONG).show();
        }

        ActiveOrder.getInstance().clearOrder();
        reloadOrder();
    }

    /**
     * Logs the decline event, then calls the cancel API with the stored user token. Subscribing
     * shows the loading dialog and disables the cancel feature; doFinally re-enables it. With no
     * reply within 20 seconds the timeout routes to the connection-error toast.
     */
    public void cancelOrder(long orderId, int reason) {
        SendEvent sendEvent = SendEvent
                .newBuilder()
                .addTag("Mixpanel")
                .fromEvent(new DeclineFromDriverSelectedEvent())
                .build();

        eventLogger.logEvent(sendEvent);

        Disposable cancelOrderSubscription = orderApi
                .cancelOrder(preferenceManager.getUserToken(), orderId, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(this::onCancelRequestStarted)
                .doFinally(this::onCancelRequestFinished)
                .timeout(20, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(this::onCancelOrderSuccess, this::onCancelOrderError);

        subscriptions.add(cancelOrderSubscription);
    }

    private void onCancelRequestStarted(Disposable disposable) {
        showLoadingDialog();
        driversSearchFeature.sendCancelOrderFeatureEnableEvent(false);
    }

    private void onCancelRequestFinished() {
        hideProgressDialog();
        driversSearchFeature.sendCancelOrderFeatureEnableEvent(true);
    }

    /**
     * After a successful cancel the create-order screen is shown and the order is re-checked
     * without a loading dialog.
     */
    private void onCancelOrderSuccess(Object object) {
        orderFragmentsManager.showCreateOrder(this, new OrderConfiguration(false, false));
        refreshOrderData(false);
    }

    private void onCancelOrderError(Throwable e) {
        Timber.e(e);

        Toast.makeText(this, R.string.dialog_no_connection_dialog_title, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets the in-trip toolbar, maps the driver's status string to an OrderStatus and opens the
     * trip screen for that request.
     */
    @Override
    public void onResponseSelected(ResponseEntity response, boolean fromSelection) {
        vToolbarMain.setTitle(R.string.toolbar_label_in_trip);
        vToolbarMain.setMenu(R.menu.menu_button_to_map);

        OrderStatus orderStatus = parseOrderStatus(
                response.getResponseCreator().getOrderStatus());

        orderFragmentsManager.showTrip(this,
                response.getIdRequest(),
                orderStatus,
                fromSelection);
        hideProgressIfActive();
    }

    // UI dialogs builders
    private void showCancelConfirm(long orderId) {
        new AlertDialog
                .Builder(this, R.style.AlertDialogTheme)
                .setTitle(R.string.dialog_title_order_cancelling)
                .setMessage(R.string.dialog_content_cancel_order)
                .setCancelable(true)
                .setNegativeButton(R.string.button_no, NavigationActivity::dismissDialog)
                .setPositiveButton(R.string.button_yes,
                        (d, w) -> onCancelConfirmed(orderId, d, w))
                .create()
                .show();
    }

    private static void dismissDialog(DialogInterface dialog, int whichOne) {
        dialog.dismiss();
    }

    private void onCancelConfirmed(long orderId, DialogInterface dialog, int whichOne) {
        showCancelReasonsDialog(orderId);
    }

    private void onCancelError(Throwable e) {
        Timber.e(e);
    }

    private void cancelOrderWithReason(long orderId, int reasonCode) {
        cancelOrder(orderId, reasonCode);
    }

    public void onMapClickHandler(View view) {
        if (view.getId() == R.id.expected_orders) {
            openPreOrders();
        }
    }

    /**
     * Fetches the provider again and runs the full location-services check.
     */
    private void restartLocationUpdates() {
        locationProvider = LocationProvider.getInstance();
        checkLocationServices();
    }

    /**
     * Asks WSService for the last trip info, which comes back as the ACTION_LAST_TRIP_INFO
     * broadcast, then reloads the order with the loading dialog.
     */
    @Override
    protected void onStart() {
        super.onStart();

        SharedPreferencesWork.getInstance().getLastTripRequestId();

        Intent intent = new Intent(this, WSService.class);
        intent.setAction("com.welroto.client.ACTION_CHECK_LAST_TRIP_INFO");
        NabiApplication.getInstance().sendServiceIntent(intent);

        reloadOrder();
    }

    /**
     * Resets the toolbar, stops polling and clears the stored order. The create-order screen is
     * forced only when neither create order nor the selected-driver screen is showing.
     */
    @Override
    public void onInvalidOrder() {
        vToolbarMain.setTitle(R.string.toolbar_nabi);
        vToolbarMain.clearMenu();
        hideProgressIfActive();
        stopDriverListPolling();
        SchedulerUtil.cancelExecutor(coordsExecutor);

        restartLocationUpdates();

        ActiveOrder.getInstance().clearOrder();
        if (!orderFragmentsManager.isCreateOrderShown() && !orderFragmentsManager.isDriverSelected()) {
            resetOrderFragment();
        }
    }

    /**
     * Reloads first; the create-order screen is shown only if it is not already showing.
     */
    private void onTripClosed() {
        reloadOrder();

        if (!orderFragmentsManager.isCreateOrderShown()) {
            resetOrderFragment();
        }
    }

    public void dismissCancelReasons() {
        if (cancelReasonsDialog != null) {
            cancelReasonsDialog.dismiss();
            cancelReasonsDialog = null;
        }
    }

    /**
     * Cancels the executor but keeps the reference, unlike stopCoordsExecutor, which destroys it
     * and sets it to null.
     */
    public void stopCoordsSending() {
        SchedulerUtil.cancelExecutor(coordsExecutor);
    }

    /**
     * Stops observing device locations and makes the selected order location both the coordinate
     * source and lastLocation.
     */
    private void switchToSelectedLocation() {
        locationProvider.unregisterObserver(this);
        startCoordsSending();
        lastLocation = ActiveOrder.getInstance().getSelectedLocation();
    }

    private void startExpectedOrders() {
        Intent intent = new Intent(this, WSService.class);
        intent.setAction("com.welroto.client.ORDER.expected.start");
        NabiApplication.getInstance().sendServiceIntent(intent);
    }

    /**
     * Back is handled in a fixed priority order: open drawer, extra fragment, response selection
     * (confirm decline), create-order inner back stack, responses fragment, default behaviour.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            drawerLayout.closeDrawers();
        } else if (orderFragmentsManager.hasExtraFragment()) {
            orderFragmentsManager.closeExtraFragment(this);
        } else if (orderFragmentsManager.isInResponseSelection()) {
            showDeclineDialog();
        } else if (orderFragmentsManager.isCreateOrderShown()) {
            // When the create-order navigation has nothing left to pop, the default back handling
            // runs.
            if (!orderFragmentsManager.getCreateOrderNavigation().popBackStack()) {
                super.onBackPressed();
            }
        } else if (orderFragmentsManager.isResponsesFragmentShown()) {
            orderFragmentsManager.getResponsesFragment().handleBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The selected response is stored in ActiveOrder before the select request goes to WSService;
     * receiver ids are added only while the responses fragment is shown, and the expected-orders
     * action is restarted afterwards.
     */
    @Override
    public void onDriverSelected(ResponseEntity response) {
        showLoadingDialog();

        ActiveOrder activeOrder = ActiveOrder.getInstance();
        activeOrder.setSelectedResponse(response);

        Intent intent = new Intent(this, WSService.class);
        intent.setAction("com.welroto.client.ORDER.selectDriver.exclusive")
                .putExtra("iddriver", response.getResponseCreator().getId())
                .putExtra("requestId", response.getIdRequest());

        if (orderFragmentsManager.isResponsesFragmentShown()) {
            final long[] driverIds = orderFragmentsManager.getResponsesFragment().getReceiverIds();
            if (driverIds != null) {
                intent.putExtra("idReceiversArray", driverIds);
            }
        }

        NabiApplication.getInstance().sendServiceIntent(intent);
        startExpectedOrders();
    }

    /**
     * Sends the cab-station id, the response num and the request id for the exclusive cabs
     * selection through WSService.
     */
    @Override
    public void onCabsResponseSelected(ResponseCabsEntity response) {
        showLoadingDialog();

        Intent intent = new Intent(this, WSService.class);
        intent.setAction("com.welroto.client.ORDER.selectCabs.exclusive")
                .putExtra("idCabs", response.getIdCabstation())
                .putExtra("num", response.getNum());

        intent.putExtra("requestId", response.getIdRequest());

        NabiApplication.getInstance().sendServiceIntent(intent);
    }

    /**
     * lastLocation takes even a null fix, while fragments receive only non-null locations.
     */
    @Override
    public void onLocationChangeReaction(Location location, int requestCode) {
        if (location != null) {
            orderFragmentsManager.updateLocation(location);
        }
        lastLocation = location;
    }

    /**
     * A null location is ignored; a real one is sent to the server and followed by the referral
     * check.
     */
    @Override
    public void onReceiveRequestedLocation(Location location) {
        if (location != null) {
            lastLocation = location;
            sendLocationRequest(lastLocation);
            loadSavedAddress();
        }
    }

    protected void sendCoordsIfSelected() {
        if (ActiveOrder.getInstance().getSelectedLocation() != null) {
            sendUserCoords();
        }
    }

    /**
     * Sends the order's selected location, not the device location, and first updates the
     * responses fragment when it is shown.
     */
    private void sendUserCoords() {
        if (orderFragmentsManager.isResponsesFragmentShown()) {
            orderFragmentsManager.getResponsesFragment().updateLocation(ActiveOrder.getInstance().getSelectedLocation());
        }
        Intent intent = new Intent(this, WSService.class);
        intent.setAction("com.welroto.client.WSService.Location.Coord");
        intent.putExtra("myCoords", ActiveOrder.getInstance().getSelectedLocation());
        NabiApplication.getInstance().sendServiceIntent(intent);
    }

    /**
     * Checks the location settings first. If services are on, only the first check simulates a
     * grant with request code 1; if they are off, the settings request reports back through
     * onResult.
     */
    public void checkLocationServices() {
    	LocationSettingsProvider.getInstance().checkLocationSettings(this);
        if (LocationSearch.isLocationServicesEnabled(this)) {
            if (!locationRequested) {
                locationRequested = true;
                onPermissionGranted(1);
            }
        } else {
            LocationSettingsProvider.getInstance().requestLocationSettings((ResultCallback) this);
        }
    }

    private void handleActivateLink(final String _answer) {
        ActionContainer actionContainer = ParserJsonIglow.parseAction(_answer);
        onActionReceived(actionContainer);
    }

    /**
     * Only WEBVIEW actions are handled, by adding a sharing dialog; other action types are
     * ignored. The commit allows state loss because the reply may arrive after the state has been
     * saved.
     */
    private void onActionReceived(final ActionContainer _actionContainer) {
        ActionFactoryImpl fabric = new ActionFactoryImpl();
        Action action = fabric.makeAction(_actionContainer);
        if (ActionTypes.WEBVIEW.equals(action.getActionType())) {
            WebViewAction webViewAction = (WebViewAction) action;
            SharingWebViewDialog dialog = SharingWebViewDialog.newInstance(webViewAction.getSource());
            getSupportFragmentManager().beginTransaction()
                    .add(dialog, SharingWebViewDialog.class.getName())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Null builders are skipped, so the builders that were never created are safe to pass from
     * onDestroy.
     */
    private void disposeRequest(RequestBuilder requestBuilder) {
        if (requestBuilder != null) {
            requestBuilder.stopObserverWork();
            requestBuilder.unregisterRequestBuilder();
        }
    }

    private void showInfoDialog() {
        AlertDialogBuilder.showOrderConfirmedDialog(new ContextThemeWrapper(this,
                R.style.AlertDialogTheme),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                }).show();
    }

    /**
     * Prefers the order's selected location and falls back to the last device location; both may
     * be null.
     */
    private Location getActiveLocation() {
        return ActiveOrder.getInstance().getSelectedLocation() != null
                ? ActiveOrder.getInstance().getSelectedLocation()
                : lastLocation;
    }

    /**
     * For favorite orders, after 10000 ms on the main looper a visibility update is requested, but
     * only if the screen is still waiting for responses at that moment.
     */
    private void scheduleFavoriteRequest() {
        if (ActiveOrder.getInstance().getActiveRequest().isFavorite()) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (orderFragmentsManager.isWaitingForResponses()) {
                        new RequestBuilder(NavigationActivity.this).requestUpdateOrderVisibility(
                                ActiveOrder.getInstance().getRequestId());
                    }
                }
            }, 10000L);
        }
    }

    /**
     * Executor callback: coordinate ticks send the selected location, driver-list ticks ask
     * OrderHandler for responses, and other types are ignored.
     */
    @Override
    public void onRequest(RequestTypes requestTypes) {
        if (requestTypes.equals(RequestTypes.SEND_TYPE_MYCOORDS_TO_ALAS)) {
            sendCoordsIfSelected();
        } else if (requestTypes.equals(RequestTypes.SEND_TYPE_CUSTOMER_RESPONSE_DRIVER_LIST)) {
            orderHandler.requestResponseList(this);
        }
    }

    @Override
    protected void openDriversList(boolean isBlackList) {
        if (isBlackList) {
            ActivityLauncher.openBlackList(this);
        } else {
            MyDriversFeatureApiImpl api = new MyDriversFeatureApiImpl();
            api.show(this);
        }
    }

    @Override
    protected void openProfile() {
        ActivityLauncher.openProfileEdit(ActiveOrder.getInstance().getActiveRequest() != null, this);
    }

    @Override
    protected void openPreOrders() {
        ActivityLauncher.openPreOrderList(this);
    }

    @Override
    protected void openPayments() {
        startActivity(new Intent(this, PaymentListActivity.class));
    }

    /**
     * The flag is set before the request starts so authorization errors during logout show no
     * dialog.
     */
    @Override
    protected void logout(Context context) {
        logoutInProgress = true;
        showProgressDialog();
        logoutRequestBuilder = new RequestBuilder(this);
        logoutRequestBuilder.requestLogout();
    }

    @Override
    protected void onExtraMenuItemClicked() {
        //do nothing
    }

    @Override
    protected void onHeaderClicked() {
        //do nothing
    }

    @Override
    protected void onFooterClicked() {
        //do nothing
    }

    /**
     * Does nothing in the background. Coordinate sending restarts on each call, while driver-list
     * polling starts only when no executor exists; so onActiveOrder followed by onDriverResponse
     * restarts coordinate sending twice but keeps one driver-list executor.
     */
    private void startOrderPolling() {
        if (inBackground) {
            return;
        }
        startCoordsSending();
        if (driverListExecutor == null) {
            startDriverListPolling(1000, 10000);
        }
    }

    /**
     * Skips dismissing once the activity is finishing.
     */
    private void hideProgressIfActive() {
        if (!isFinishing()) {
            hideProgressDialog();
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Identical to showProgressDialog except that it shows the data-loading label instead of none.
     */
    public void showLoadingDialog() {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new SimpleProgressDialog(this, R.string.label_data_loading);
            progressDialog.show();
        }
    }

    public void showProgressDialog() {
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog = new SimpleProgressDialog(this, null);
            progressDialog.show();
        }
    }

    private static void noOpDialogClick(DialogInterface dialog, int which) {
        // do nothing just close the dialog
    }

    /**
     * When a driver is already selected and the status is "order_transfer", an informational
     * dialog is shown first; the cabs response screen and polling follow either way.
     */
    @Override
    public void onCabsList(final ResponseCabsEntity _responseCabsEntity, boolean isRequestList) {
        if (orderFragmentsManager.isDriverSelected()
                && "order_transfer".equals(_responseCabsEntity.getStatus())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this,
                    R.style.AlertDialogTheme);
            builder.setCancelable(true);
            builder.setMessage(R.string.transfer_order_driver_pass_notification_message)
                    .setPositiveButton(R.string.button_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.show();
        }

        orderFragmentsManager.showCabsResponse(this,
                _responseCabsEntity,
                ActiveOrder.getInstance().getActiveRequest(),
                isRequestList);
        startOrderPolling();
        hideProgressIfActive();
    }

    private void resetOrderFragment() {
        orderFragmentsManager.showCreateOrder(this, new OrderConfiguration(false, false));
    }

    /**
     * Sets up or resumes the location listener. Only request code 1, which every location path in
     * this class passes, logs the sign-up step and fetches the current location.
     */
    @Override
    public void onPermissionGranted(int requestCode) {
        if (locationProvider == null) {
            locationProvider = LocationProvider.getInstance();
            locationProvider.setLocationListener(this);
            lastLocation = LocationSearch.searchUserLocation(this);
        } else {
            locationProvider.resumeListen(this);
        }

        if (requestCode == 1) {
            List<String> signupSteps = new ArrayList<>();
            signupSteps.add("Location");
            sendEvent(new SignUpEvent(signupSteps));
            requestCurrentLocation();
        }
    }

    /**
     * Tries the stored location, then a direct lookup, and finally an asynchronous provider
     * request whose result arrives in onReceiveRequestedLocation.
     */
    private void requestCurrentLocation() {
        if (lastLocation != null) {
            sendLocationRequest(lastLocation);
            loadSavedAddress();
        } else {
            lastLocation = LocationSearch.searchUserLocation(this);

            if (lastLocation != null) {
                sendLocationRequest(lastLocation);
                loadSavedAddress();
            } else {
                if (locationProvider != null) {
                    locationProvider.requestCurrentLocation();
                }
            }
        }
    }

    /**
     * Only a stored, non-empty referral code triggers the request.
     */
    private void loadSavedAddress() {
        final String referralCode = SharedPreferencesWork.getInstance().getReferralDriverCode();
        if (!TextUtils.isEmpty(referralCode)) {
            requestSavedAddress(referralCode, true);
        }
    }

    /**
     * Each call replaces the builder field, so onDestroy disposes only the latest one.
     */
    private void sendPendingToken(final String pendingCode) {
        pendingTokenRequestBuilder = new RequestBuilder(this);
        pendingTokenRequestBuilder.requestActivateLink(pendingCode);
    }

    private void sendLocationRequest(Location location) {
        locationRequestBuilder = new RequestBuilder(this);
        locationRequestBuilder.requestUserLocation(location);
    }

    /**
     * Only the first grant result is checked. When every listed permission is fine or coarse
     * location, code 1 is forwarded; otherwise the original code is. For example, granted [FINE,
     * COARSE] becomes onPermissionGranted(1). A denial shows the rationale unless the create-order
     * screen is shown.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
            String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            boolean permissionGranted = true;
            for (String permission : permissions) {
                if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)
                        || permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    permissionGranted = true;
                } else {
                    permissionGranted = false;
                }
                if (!permissionGranted) {
                    break;
                }
            }

            if (permissionGranted) {
                onPermissionGranted(1);
            } else {
                onPermissionGranted(requestCode);
            }
        } else {
            PermissionGetter permissionGetter = new PermissionGetter(this, this);

            if (!orderFragmentsManager.isCreateOrderShown()) {
                permissionGetter.showPermissionRationale(requestCode);
            }
        }
    }

    /**
     * Logs the sign-up event with an empty step list and still runs the referral check.
     */
    @Override
    public void onRationaleConfirmed(int requestCode) {
        if (requestCode == 1) {
            sendEvent(new SignUpEvent(new ArrayList<>()));
            loadSavedAddress();
        }
    }

    /**
     * The reply arrives as GET_CARD_LIST and is saved through CardsHandler.
     */
    private void requestCardList() {
        startupRequestBuilder = new RequestBuilder(this);
        startupRequestBuilder.requestCardList();
    }

    /**
     * Subtracts confirmed rides from all future rides; for example, 5 rides with 2 confirmed shows
     * 3, while 1 with 3 confirmed shows 0.
     */
    private void showFutureRideCount(final FutureRidesInfo _futureRidesInfo) {
        int futuresRidesCountToDisplay = _futureRidesInfo.getFuturesRidesCount()
                - _futureRidesInfo.getFuturesRidesConfirmCount();
        // never show a negative count
        futuresRidesCountToDisplay = futuresRidesCountToDisplay < 0
                ? 0: futuresRidesCountToDisplay;
        drawerAdapter.setMessageAmount(futuresRidesCountToDisplay);
    }

    @Override
    public void onRequestSendStarted(RequestTypes requestTypes) {
        //do nothing
    }

    @Override
    public void onAddDriverRequested(boolean isDriver) {
        AddDriverFeatureApiImpl api = new AddDriverFeatureApiImpl();
        api.show(getSupportFragmentManager());
    }

    /**
     * Because the drawer is closed when this button is visible, onBackPressed reaches its
     * extra-fragment branch and closes CabsExclusive.
     */
    @Override
    protected void onToolbarNavigationClicked() {
        //switch between CabsExclusive and the main nav drawer
        if (orderFragmentsManager.extraFragment != null
                && orderFragmentsManager.extraFragment.isVisible()) {
            onBackPressed();
        } else {
            drawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    /**
     * Only the cancel-order item is consumed; any other item returns false so other handlers may
     * take it.
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_item_cancel_order_client:
                showDeclineDialog();
                break;
            default:
                return false;
        }
        return true;
    }
    //method handles GPS activation process, triggered by onResume method
    @Override
    public void onResult(LocationSettingsResult _locationSettingsResult) {
        final Status status = _locationSettingsResult.getStatus();
        if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
            try {
                // Show the dialog by calling startResolutionForResult(),
                // and check the result in onActivityResult().
                status.startResolutionForResult(this, 200);
                LocationSettingsProvider.getInstance().setResolutionShown();
            } catch (IntentSender.SendIntentException e) {
                Log.e("permission", e.getMessage());
            }
        }
    }
    //creates receiver to handle action from application broadcast
    private void createActionReceiver() {
        this.actionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final SharedPreferencesWork preferencesWork = SharedPreferencesWork.getInstance();

                switch (intent.getAction()) {
                    case "com.welroto.client.ORDER.newOrderCreated":
                        onNewOrderCreated();
                        break;
                    case "com.welroto.expectedRequestCount":
                        // Both extras fall back to safe defaults: no popup and the invalid request
                        // id.
                        final boolean isShowPopup = intent.getBooleanExtra(
                                "notifyHasNoResponses",
                                false);
                        final long requestId = intent.getLongExtra(
                                "requestId",
                                InvalidValues.invalidLong);
                        onNoAcceptedDriver(requestId, isShowPopup);
                        break;
                    case "com.welroto.client.ORDER.responseList.update":
                        // A missing "answer" extra becomes an empty string, which makes
                        // handleResponseListUpdate clear the stored responses and request the list
                        // again.
                        final String answerResponseList = intent.hasExtra("answer")
                                ? intent.getExtras().getString("answer")
                                : "";
                        handleResponseListUpdate(answerResponseList);
                        break;
                    case "com.welroto.client.ORDER.cancel":
                        onOrderCancelled();
                        break;
                    case "com.welroto.client.ORDER.closed":
                        // Routed as SEND_TYPE_END_REQUEST, which onAnswerGetSucceeded handles only
                        // by hiding the progress dialog.
                        final String answerEnd = intent.getExtras().getString("answer");
                        onAnswerGetSucceeded(answerEnd, RequestTypes.SEND_TYPE_END_REQUEST);
                        break;
                    case "com.welroto.client.FAVORITE.ADDed":
                        break;
                    case "com.welroto.client.FAVORITE.remove.done":
                        break;
                    case "com.welroto.client.isBlacklist.add.update":
                        break;
                    case "com.welroto.client.ORDER.onboard":
                        final String answerOnBoard = intent.getExtras().getString("answer");
                        handleOnboardResponse(answerOnBoard);
                        break;
                    case "com.welroto.client.ORDER.RequestChecked":
                        // OrderHandler parses the checked order and reports through its navigation
                        // callbacks; the loading dialog from refreshOrderData is hidden here.
                        final String answerRequest = intent.getExtras().getString("answer");
                        //here we retrieve order in the action request checked
                        orderHandler.handleRequestJson(answerRequest);
                        hideProgressDialog();
                        break;
                    case "com.welroto.client.WSService.ERRORAUTH":
                        // Ignored during logout; without an errorCode extra the code defaults to
                        // 3, which opens the error dialog.
                        if (!logoutInProgress) {
                            final int errorCode = intent.getIntExtra(
                                    "errorCode",
                                    3);
                            final RequestTypes type = (RequestTypes) intent.getSerializableExtra(
                                    "type");
                            onAnswerGetFailed(type, errorCode);
                        }

                        break;
                    case "com.welroto.client.WSService.ERROR.NORESPONSES":
                        // Applies only when an order is active: the no-responses flag is set and
                        // an automatic decline is sent.
                        if (ActiveOrder.getInstance().hasActiveOrder()) {
                            ActiveOrder.getInstance().setOrderNoResponses(true);
                            onNoResponses();
                        }
                        break;
                    case "com.welroto.client.WSService.ERRORINET":
                        // Defaults to code 0, so unless the service sends 3 this only clears the
                        // logout state for SEND_LOGOUT failures.
                        final int errorInternetCode = intent.getIntExtra(
                                "errorCode",
                                0);
                        final RequestTypes networkFailureRequestTypes = (RequestTypes) intent
                                .getSerializableExtra("type");
                        onAnswerGetFailed(networkFailureRequestTypes, errorInternetCode);
                        break;
                    case "com.welroto.clientACTION_END_TRIP_CLOSE":
                        onTripClosed();
                        break;
                    case "com.welroto.client.ORDER.decline.notShowToast":
                        // disable next decline toast
                        showDeclineToast = intent
                                .getBooleanExtra("isShowToast", false);
                        break;
                    case "com.welroto.client.ACTION_APP_LINK_DATA_RECEIVED":
                        checkAppLinkData();
                        break;
                    case "com.welroto.client.ACTION_LAST_TRIP_INFO":
                        // A reply without a request returns before the trip check.
                        final String answer = intent.getStringExtra("answer");
                        final Gson gson = new Gson();
                        final EndTripInfo info = gson.fromJson(answer, EndTripInfo.class);
                        final EndTripInfo.Request request = info.getRequest();

                        if (request == null) {
                            return;
                        }

                        final EndTripInfo.Request.Trip trip = request.getTrip();
                        // On the first reply the request id is only stored; on a later reply with
                        // a different id and a trip, the end-trip screen opens with the parsed
                        // info.
                        long lastId = preferencesWork.getLastTripRequestId();

                        //no trip was done here before
                        if (lastId == InvalidValues.invalidLong) {
                            preferencesWork.setLastTripRequestId(request.getId());
                        } else {
                            //it's a new trip :)
                            if (lastId != request.getId()) {
                                if (trip != null) {
                                    final DriverEntity driverEntity = new DriverEntity();
                                    final EndTripInfo.Request.Driver driver = request.getDriver();
                                    final EndTripInfo.Request.Driver.Car car = driver.getCar();

                                    driverEntity.setInFavourite(driver.isFavorite());
                                    driverEntity.setInBlackList(driver.isBlacklist());
                                    driverEntity.setImageName(driver.getAvatar());
                                    driverEntity.setId(driver.getId());

                                    final CarEntity carEntity = new CarEntity();
                                    carEntity.setCarBrand(car.getBrand().getName());
                                    carEntity.setCarNumber(car.getNumber());
                                    carEntity.setCarModel(car.getModel().getName());

                                    driverEntity.setDriverCar(carEntity);

                                    final ResponseEntity responseEntity = new ResponseEntity(
                                            driverEntity);
                                    responseEntity.setIdRequest(request.getId());

                                    responseEntity.getResponseCreator().setDistanceTariff(
                                            trip.getDistance());

                                    final PriceEntity price = new PriceEntity();
                                    // A missing price or undiscounted price becomes 0.
                                    price.setPrice(trip.getPrice() != null
                                            ? trip.getPrice().floatValue()
                                            : 0);
                                    price.setCurrency(
                                            trip.getCurrencySymbol(),
                                            trip.getCurrencySymbol());
                                    responseEntity.setApproximatePrice(price);

                                    final PriceEntity undiscountedPrice = new PriceEntity();
                                    undiscountedPrice.setPrice(trip
                                            .getUndiscountedPrice() != null
                                            ? trip.getUndiscountedPrice().floatValue()
                                            : 0.f);
                                    undiscountedPrice.setCurrency(
                                            trip.getCurrencySymbol(),
                                            trip.getCurrencySymbol());
                                    responseEntity.setUndiscountedApproxPrice(undiscountedPrice);

                                    final EndTripFeatureApiImpl apiImpl = new EndTripFeatureApiImpl();
                                    apiImpl.show(NavigationActivity.this, info);
                                }
                            }
                        }
                        break;
                    default:
                        //do nothing
                        break;
                }
            }
        };
        // Registration comes after the receiver is assigned, because registering needs the
        // non-null receiver instance.
        registerReceiverFilters();
    }

    /**
     * The reject toast appears only outside response selection and when not suppressed; the
     * suppression flag is set back to true afterwards.
     */
    @Override
    public void onStageExclusive() {
        if (!orderFragmentsManager.isInResponseSelection() && showDeclineToast) {
            Toast.makeText(this,
                    R.string.toast_driver_reject_order,
                    Toast.LENGTH_LONG).show();
        }
        showDeclineToast = true;
    }

    /**
     * Opens the trip screen for the request, refreshes the menu now that a driver is selected,
     * starts polling and hides any progress.
     */
    @Override
    public void onDriverResponse(RequestEntity requestEntity, ResponseEntity responseEntity,
            boolean shouldRedrawMap) {
        final long orderId = requestEntity.getRequestId();
        final OrderStatus orderStatus = parseOrderStatus(
                responseEntity.getResponseCreator().getOrderStatus());

        orderFragmentsManager.showTrip(this, orderId, orderStatus, shouldRedrawMap);

        setUpMenu();
        startOrderPolling();
        hideProgressIfActive();
    }

    /**
     * Maps "arrived", "exclusive", "onboard" and "done" to their statuses; any other value,
     * including null, gives EXCLUSIVE, so "cancelled" also maps to EXCLUSIVE.
     */
    private OrderStatus parseOrderStatus(String status) {
        if ("arrived".equals(status)) {
            return OrderStatus.ARRIVED;
        } else if ("exclusive".equals(status)) {
            return OrderStatus.EXCLUSIVE;
        } else if ("onboard".equals(status)) {
            return OrderStatus.ON_BOARD;
        } else if ("done".equals(status)) {
            return OrderStatus.DONE;
        }

        return OrderStatus.EXCLUSIVE;
    }

    /**
     * Updates the shown responses in place only when no redraw is requested and the fragment is
     * visible; otherwise the responses screen is rebuilt. Driver-list polling stops after a list
     * arrives.
     */
    @Override
    public void onResponsesList(RequestEntity requestEntity, ResponsesContainer responsesContainer,
            boolean shouldRedrawMap) {
        if (orderFragmentsManager.isResponsesFragmentShown() && !shouldRedrawMap) {
            if (orderFragmentsManager.getResponsesFragment().isVisible()) {
                orderFragmentsManager.getResponsesFragment().updateResponses(responsesContainer);
            }
        } else {

            orderFragmentsManager.showResponses(this,
                    responsesContainer,
                    getActiveLocation(),
                    ActiveOrder.getInstance().getActiveRequest(),
                    shouldRedrawMap);

        }
        stopDriverListPolling();
        hideProgressIfActive();
    }

    /**
     * Requires a non-null selected location, because its coordinates build the LatLng; the
     * favorite visibility request is scheduled first.
     */
    @Override
    public void onActiveOrder(boolean shouldRedrawMap) {
        scheduleFavoriteRequest();
        vToolbarMain.setTitle(R.string.toolbar_label_searching_taxi);
        vToolbarMain.setMenu(R.menu.menu_cancel_order_client);
        Location selected = ActiveOrder.getInstance().getSelectedLocation();

        this.orderFragmentsManager
                .showSearchingDrivers(this,
                        selected,
                        ActiveOrder.getInstance().getRequestId(),
                        new LatLng(selected.getLatitude(),
                                selected.getLongitude()),
                        shouldRedrawMap);
        startOrderPolling();
        hideProgressIfActive();
    }

    /**
     * Stores the order id first so a recreated dialog cancels the same order. A new dialog is
     * shown only when none with this tag exists and a request is active; reasons type 2 applies to
     * requests with a source time.
     */
    private void showCancelReasonsDialog(long orderId) {
        this.cancelOrderId = orderId;

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        String tag = CancelReasonsDialog.class.getName();

        if (supportFragmentManager.findFragmentByTag(tag) == null) {
            RequestEntity request = ActiveOrder.getInstance().getActiveRequest();
            if (request != null) {
                int reasonsType = request.hasSourceTime()
                        ? 2
                        : 1;
                CancelReasonsDialog dialog = CancelReasonsDialog.newInstance(reasonsType);

                dialog.show(supportFragmentManager, tag);

                Disposable sd = dialog.getReasonCodeObservable()
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(reasonCode -> this.onCancelReasonPicked(orderId, reasonCode),
                                e -> this.onCancelError(e));

                subscriptions.add(sd);
            }
        }
    }

    private void onCancelReasonPicked(long orderId, Integer reasonCode) {
        cancelOrderWithReason(orderId, reasonCode);
    }

    /**
     * An ended order re-requests the customer's driver list for the current request.
     */
    @Override
    public void onOrderEnded() {
        onDriversListRequested();
    }

    /**
     * A future ride switches to the selected location, shows the confirmation dialog and updates
     * expected orders. An immediate order shows the searching screen at lastLocation and reloads
     * the order.
     */
    private void onOrderCreated(CreateOrder createOrder) {
        if (createOrder.isFutureRide()) {
            switchToSelectedLocation();
            showInfoDialog();

            Intent intent = new Intent(this, WSService.class);
            intent.setAction("com.welroto.client.ORDER.updateExpected");
            NabiApplication.getInstance().sendServiceIntent(intent);
        } else {
            this.orderFragmentsManager.showSearchingDrivers(this,
                    this.lastLocation,
                    createOrder.getId(),
                    createOrder.getDepartureLocation(),
                    true);

            reloadOrder();
        }
    }

    /**
     * Replaces the toolbar title, menu and navigation icon with the custom CabsExclusive title;
     * onCabsExclusiveHidden clears only that custom title.
     */
    @Override
    public void onCabsExclusiveShown() {
        vToolbarMain.clearMenu();
        vToolbarMain.setTitle("");
        vToolbarMain.setNavigationIcon(null);
        TextView title = (TextView) vToolbarMain.findViewById(R.id.toolbar_custom_title);
        title.setText(getString(R.string.toolbar_cabs_exclusive));
    }

    @Override
    public void onCabsExclusiveHidden() {
        TextView title = (TextView) vToolbarMain.findViewById(R.id.toolbar_custom_title);
        title.setText("");
    }

    @Override
    public void onDriversListRequested() {
        new RequestBuilder(this).requestCustomerDriverList(ActiveOrder.getInstance().getRequestId());
    }

    @Override
    public void onOrderCleared() {
        orderHandler.requestResponseList(this);
    }

    /**
     * Sets the to-map menu only when a driver is selected; it does nothing while the fragments
     * manager is null.
     */
    private void setUpMenu() {
        if (orderFragmentsManager != null && orderFragmentsManager.isDriverSelected()) {
            vToolbarMain.setMenu(R.menu.menu_button_to_map);
        }
    }

    public ButtonToolbar getToolbar() {
        return vToolbarMain;
    }

    /**
     * Offline nothing happens; online, coordinates and polling stop before the automatic decline
     * is sent.
     */
    public void onNoResponses() {
        if (NetUtils.isNetworkReady()) {
            SchedulerUtil.cancelExecutor(coordsExecutor);
            stopDriverListPolling();
            sendNoResponsesDecline();
        }
    }

    /**
     * Sends a decline for the active request with fixed reason code 14 and, unlike
     * sendDeclineReasons, without receiver ids.
     */
    public void sendNoResponsesDecline() {
        Intent intent = new Intent(this, WSService.class);
        intent.setAction("com.welroto.client.ORDER.requestDecline.reasons")
                .putExtra("requestId", ActiveOrder.getInstance().getRequestId())
                .putExtra("reasonCancelCode", 14);
        NabiApplication.getInstance().sendServiceIntent(intent);
    }

}
