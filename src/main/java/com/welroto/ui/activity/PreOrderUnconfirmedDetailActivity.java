/*
 * Shows one future ride that no driver has confirmed yet, with its time, its route and the
 * drivers' offers, and keeps them current through broadcasts. onCreate wires the views, reads the
 * ride or its id from the intent and registers the receiver. onStart and onNewIntent ask WSService
 * to update the orders, and a preorderSync broadcast then makes onOrdersUpdated read the shared
 * ActiveOrder map and redraw. Choosing, declining and cancelling only send WSService commands
 * keyed by requestId; their outcome shows only through a later broadcast. The request and
 * requestId fields are the state every path shares, so requestId must be set before any sync
 * arrives.
 */
package com.welroto.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.controller.service.WSService;
import com.welroto.features.cancelreasons.presentation.CancelReasonsDialog;
import com.welroto.features.drivercard.presentation.DriverCardActivity;
import com.welroto.model.container.ResponsesContainer;
import com.welroto.model.entity.ActiveOrder;
import com.welroto.model.entity.RequestEntity;
import com.welroto.model.entity.ResponseEntity;
import com.welroto.model.entity.WayPointEntity;
import com.welroto.modules.base.BaseActivity;
import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.coreui.TripPathView;
import com.welroto.modules.utils.OpenFromConstants;
import com.welroto.ui.adapter.DriverToGoPreOrderAdapter;
import com.welroto.ui.dialog.AlertDialogBuilder;
import com.welroto.ui.view.ButtonToolbar;
import com.welroto.util.NetUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A future ride no driver is confirmed for yet: its time and route, and the drivers' offers, each of which can be
 * chosen, declined, called or chatted with. The ride can be cancelled with a reason.
 * Started with the ride ("selectedRequest") from the list, or with its id ("requestId") from a notification.
 */
public class PreOrderUnconfirmedDetailActivity extends BaseActivity implements DriverToGoPreOrderAdapter.ChooseDriverItemListener {

    private ButtonToolbar mToolbar;
    private TextView mTvOrderDate;
    private TripPathView mTripPathView;
    private ProgressBar mProgressBar;
    private TextView mTvEmptyList;
    private RecyclerView mRvDriversToGo;

    /**
     * Null when the screen is started with only an id, until the first sync fills it; showRequest
     * draws nothing while it is null.
     */
    private RequestEntity request;
    /**
     * The key used to find the ride in each sync and sent with every service command; it is 0 when
     * the parcelled ride is null.
     */
    private long requestId;
    private DriverToGoPreOrderAdapter adapter;
    /**
     * Set either by showCancelReasons or, after recreation, by looking up the restored fragment by
     * tag; sendCancelReason dismisses it through this field.
     */
    private CancelReasonsDialog cancelReasonsDialog;
    private BroadcastReceiver requestReceiver;
    /**
     * Holds the subscriptions to the reasons dialog's observable; clearing them in onDestroy keeps
     * a dialog that outlives the activity from calling into the destroyed one.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_preorder_unconfirmed_detail;
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolbar = findViewById(R.id.toolbar);
        mTvOrderDate = findViewById(R.id.tvOrderDate);
        mTripPathView = findViewById(R.id.tripPathView);
        mProgressBar = findViewById(R.id.progressBar);
        mTvEmptyList = findViewById(R.id.tvEmptyList);
        mRvDriversToGo = findViewById(R.id.rvDriversToGo);

        mToolbar.setNavigationOnClickListener(view -> finish());
        findViewById(R.id.tvCancel).setOnClickListener(view -> onCancelClicked());

        // The adapter starts empty and is filled only by showResponses after a sync.
        adapter = new DriverToGoPreOrderAdapter(new ArrayList<>(), this);
        mRvDriversToGo.setLayoutManager(new LinearLayoutManager(this));
        mRvDriversToGo.setAdapter(adapter);

        // requestId has to be known before the receiver can deliver a sync, or onOrdersUpdated
        // would match nothing and close the screen.
        readRequestFromIntent();
        registerRequestReceiver();
        // After a recreation, such as turning the screen, the fragment manager brings the reasons
        // dialog back under the same tag; subscribing again lets a reason picked there still reach
        // sendCancelReason.
        cancelReasonsDialog = (CancelReasonsDialog) getSupportFragmentManager().findFragmentByTag("CancelReasonsDialog");
        if (cancelReasonsDialog != null) {
            disposables.add(cancelReasonsDialog.getReasonCodeObservable().subscribe(this::sendCancelReason));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching on every start also refreshes the offers when the user returns from the chat,
        // the driver card or the dialer.
        fetchOrders();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, readRequestFromIntent would read the extras of the first intent
        // rather than the new one.
        setIntent(intent);
        readRequestFromIntent();
        fetchOrders();
    }

    @Override
    protected void onDestroy() {
        // The receiver is registered once in onCreate, so this single unregister pairs with it.
        unregisterReceiver(requestReceiver);
        disposables.clear();
        super.onDestroy();
    }

    /**
     * The parcelled ride wins over a bare id; with only an id, request keeps its old value, which
     * is null on a first start.
     */
    private void readRequestFromIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            return;
        }
        if (extras.containsKey("selectedRequest")) {
            request = extras.getParcelable("selectedRequest");
            requestId = request != null ? request.getRequestId() : 0;
        } else if (extras.get("requestId") != null) {
            // String.valueOf accepts either a number or a text extra: a text "42" and a long 42
            // both give 42. Text that is not a number throws NumberFormatException here.
            requestId = Long.parseLong(String.valueOf(extras.get("requestId")));
        }
        showRequest();
    }

    private void registerRequestReceiver() {
        // preorderSync carries fresh data, the two cancel actions close the screen, and the other
        // three only trigger another fetch.
        IntentFilter filter = new IntentFilter("com.welroto.client.ORDER.preorderSync");
        filter.addAction("com.welroto.client.ORDER.responseList.update");
        filter.addAction("com.welroto.clientACTION_UPDATE_REQUEST_INFO");
        filter.addAction("com.welroto.expectedRequestCount");
        filter.addAction("com.welroto.client.ORDER.cancel");
        filter.addAction("com.welroto.client.ORDER.future_request_cancel");
        requestReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null || intent.getAction() == null) {
                    return;
                }
                switch (intent.getAction()) {
                    case "com.welroto.client.ORDER.preorderSync":
                        onOrdersUpdated();
                        break;
                    case "com.welroto.client.ORDER.cancel":
                    case "com.welroto.client.ORDER.future_request_cancel":
                        finish();
                        break;
                    default:
                        fetchOrders();
                        break;
                }
            }
        };
        // On API 33 and later the flag can be passed; RECEIVER_NOT_EXPORTED keeps other apps from
        // delivering these actions to this receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(requestReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(requestReceiver, filter);
        }
    }

    /**
     * Asks the server for the customer's orders with their offers; the answer comes as ORDER.preorderSync.
     */
    private void fetchOrders() {
        Intent intent = new Intent(this, WSService.class);
        intent.setAction("com.welroto.customer.NOTIFY.cmd.update_orders");
        NabiApplication.getInstance().sendServiceIntent(intent);
    }

    private void onOrdersUpdated() {
        // While the map is null, the method returns before hiding the progress bar, so a spinner
        // shown earlier stays up.
        Map<RequestEntity, ResponsesContainer> info = ActiveOrder.getInstance().getOrderActualInfo();
        if (info == null) {
            return;
        }
        ResponsesContainer container = null;
        RequestEntity found = null;
        // The loop does not break, so if two entries had the same id, the last one would win.
        for (Map.Entry<RequestEntity, ResponsesContainer> entry : info.entrySet()) {
            if (entry.getKey().getRequestId() == requestId) {
                found = entry.getKey();
                container = entry.getValue();
            }
        }
        // Hides the spinner that selectDriver or sendCancelReason showed, once any sync that has
        // data arrives.
        mProgressBar.setVisibility(View.GONE);
        if (found == null) {
            // the ride is gone: cancelled or started
            finish();
            return;
        }
        request = found;
        // Once a driver has accepted, the refreshed ride is handed to the confirmed screen and
        // this one closes, so no stale copy stays on the back stack.
        if ("driver_accepted".equals(request.getRequestStatus())) {
            startActivity(new Intent(this, PreOrderConfirmedDetailActivity.class).putExtra("selectedRequest", request));
            finish();
            return;
        }
        showRequest();
        // A missing container or response list counts as no offers, which shows the empty label.
        showResponses(container != null && container.getResponses() != null
                ? container.getResponses() : new ArrayList<>());
    }

    private void showRequest() {
        if (request == null) {
            return;
        }
        mTvOrderDate.setText(request.getSourceTime());
        List<String> points = new ArrayList<>();
        // The addresses keep the order of the route's waypoints.
        for (WayPointEntity wayPoint : request.getWayPointList()) {
            points.add(wayPoint.getAddress());
        }
        mTripPathView.setPoints(points);
    }

    private void showResponses(List<ResponseEntity> responses) {
        // Offers whose creator's status is "decline" are dropped: of 3 offers with one declined, 2
        // are shown and the empty label is hidden.
        List<ResponseEntity> active = new ArrayList<>();
        for (ResponseEntity response : responses) {
            if (!"decline".equals(response.getResponseCreator().getOrderStatus())) {
                active.add(response);
            }
        }
        adapter.setResponses(active);
        mTvEmptyList.setVisibility(active.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStartChat(long id, String imageName) {
        startActivity(ChatActivity.createStartIntent(this, id, imageName, "driver"));
    }

    @Override
    public void onDecline(ResponseEntity item) {
        // The list is not changed here; the declined offer disappears only when a later sync
        // reports its status.
        Intent intent = new Intent(this, WSService.class);
        intent.setAction("com.welroto.client.ORDER.response.decline.driver")
                .putExtra("iddriver", item.getResponseCreator().getId())
                .putExtra("requestId", requestId);
        NabiApplication.getInstance().sendServiceIntent(intent);
    }

    @Override
    public void onSelect(ResponseEntity item) {
        // Asks first: only the positive button chooses the driver, and the negative one just
        // closes the dialog.
        AlertDialogBuilder.showExclusiveDriverDialog(this,
                (dialog, which) -> selectDriver(item),
                PreOrderUnconfirmedDetailActivity::dismissDialog).show();
    }

    private void selectDriver(ResponseEntity item) {
        // Offline, nothing is stored or sent and only a toast appears.
        if (!NetUtils.isNetworkAvailable()) {
            Toast.makeText(this, R.string.dialog_no_connection_dialog_title, Toast.LENGTH_SHORT).show();
            return;
        }
        // The chosen ride and offer are stored in the shared ActiveOrder before the commands go
        // out.
        ActiveOrder.getInstance().setSelectedPreorderResponse(new ActiveOrder.EntryRequestResponse(request, item));

        Intent select = new Intent(this, WSService.class);
        // Two commands follow in order, first the exclusive choice and then expected.start; the
        // spinner stays until the next sync hides it or moves to the confirmed screen.
        select.setAction("com.welroto.client.ORDER.selectDriver.exclusive.expected")
                .putExtra("iddriver", item.getResponseCreator().getId())
                .putExtra("requestId", requestId);
        NabiApplication.getInstance().sendServiceIntent(select);

        Intent expectedStart = new Intent(this, WSService.class);
        expectedStart.setAction("com.welroto.client.ORDER.expected.start");
        NabiApplication.getInstance().sendServiceIntent(expectedStart);
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(ResponseEntity item, int position) {
        startActivity(DriverCardActivity.getStartIntent(this, OpenFromConstants.OpenFrom.FROM_CHAT,
                item.getResponseCreator().getId()));
    }

    @Override
    public void onCall(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    private void onCancelClicked() {
        // Cancelling has two steps: this confirmation, then the list of reasons.
        AlertDialogBuilder.showCancelOrderDialog(this, (dialog, which) -> showCancelReasons(),
                PreOrderUnconfirmedDetailActivity::dismissDialog).show();
    }

    private void showCancelReasons() {
        cancelReasonsDialog = CancelReasonsDialog.newInstance(2);
        // The subscription is made before the dialog is shown, so no pick can be lost.
        disposables.add(cancelReasonsDialog.getReasonCodeObservable().subscribe(this::sendCancelReason));
        cancelReasonsDialog.show(getSupportFragmentManager(), "CancelReasonsDialog");
    }

    /**
     * The cancel is marked as one for a future ride. The screen closes later, when a cancel
     * broadcast arrives or a sync no longer contains the ride.
     */
    private void sendCancelReason(int reasonCode) {
        Intent intent = new Intent(this, WSService.class);
        intent.setAction("com.welroto.client.ORDER.requestDecline.reasons")
                .putExtra("requestId", requestId)
                .putExtra("reasonCancelCode", reasonCode)
                .putExtra("futureRide", true);
        NabiApplication.getInstance().sendServiceIntent(intent);
        cancelReasonsDialog.dismiss();
        mProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * A static handler so that a method reference can serve as the negative button's listener.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
