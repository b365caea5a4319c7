/*
 * Shows the driver and cab responses to a ride request, lets the user sort them and pick or
 * decline one, or cancel the order with a reason. newInstance packs the request and a responses
 * container into arguments. onCreate unpacks them, shows an advice dialog while a preference flag
 * is set, and re-subscribes to a cancel-reasons dialog that is still in the fragment manager.
 * onViewCreated sets up the filter radio buttons and the recycler adapter; later, filter clicks
 * and onResponsesUpdated recompute the list and apply a DiffUtil diff. Most response events are
 * forwarded to a ChooseResponseListener parent fragment if one exists, cab selection goes to the
 * host activity, and declines are sent as WSService intents through the application.
 */
package com.welroto.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import io.reactivex.disposables.CompositeDisposable;

import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.controller.mvp.BaseResponse;
import com.welroto.controller.mvp.ChooseResponseListener;
import com.welroto.controller.mvp.ResponsesUpdatesListener;
import com.welroto.controller.service.WSService;
import com.welroto.features.cancelreasons.presentation.CancelReasonsDialog;
import com.welroto.model.container.ResponsesContainer;
import com.welroto.model.entity.ActiveOrder;
import com.welroto.model.entity.RequestEntity;
import com.welroto.model.entity.ResponseCabsEntity;
import com.welroto.model.entity.ResponseEntity;
import com.welroto.modules.statisu441tic.events.DeclineFromDriverSearchEvent;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.ui.activity.NavigationActivity;
import com.welroto.ui.adapter.DriversToGoAdapter;
import com.welroto.ui.dialog.AdviceDialog;
import com.welroto.ui.dialog.AlertDialogBuilder;
import com.welroto.util.NetUtils;
import com.welroto.util.ResponsesDiffUtilCallback;
import com.welroto.util.UiUtils;

import java.util.Collections;
import java.util.List;

public class ChooseDriverToGoFragment extends BaseChooseResponseFragment implements ResponsesUpdatesListener,
        DriversToGoAdapter.ChooseDriverItemListener, DriversToGoAdapter.ChooseCabsItemListener {

    public static final String TAG = "ChooseDriverToGoFragment";

    @BindView(R.id.recycler_drivers_responses)
    RecyclerView vRecyclerDriversResponses;

    @BindView(R.id.progress_load_list)
    ProgressBar vPrgBar;

    @BindView(R.id.rbtn_filter_right)
    RadioButton mRbtnFilterByCost;
    @BindView(R.id.rbtn_filter_left)
    RadioButton mRbtnFilterByDistance;

    private RequestEntity request;
    /**
     * The list the adapter shows; it starts from the arguments and is replaced on each refresh by
     * getExclusiveResponse.
     */
    private List<BaseResponse> responses;
    /**
     * Set when the parent fragment implements ChooseResponseListener, otherwise null; when it is
     * null, every forwarding method here does nothing.
     */
    private ChooseResponseListener responseListener;

    private DriversToGoAdapter driversAdapter;
    private CancelReasonsDialog cancelReasonsDialog;
    private SelectCabsResponseInterface cabsListener;
    /**
     * Holds the cancel-reasons subscription and is disposed in onDestroy, so reason codes that
     * arrive after that are not handled.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Both values must be Parcelable; readArguments reads them back under the same keys, "request"
     * and "responsesContainer".
     */
    public static ChooseDriverToGoFragment newInstance(RequestEntity request, ResponsesContainer container) {

        ChooseDriverToGoFragment fragment = new ChooseDriverToGoFragment();
        Bundle args = new Bundle();
        args.putParcelable("request", request);
        args.putParcelable("responsesContainer", container);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // cabsListener stays null when the host does not implement the interface.
        if (context instanceof SelectCabsResponseInterface) {
            cabsListener = (SelectCabsResponseInterface) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs first so that request and responses are ready before onViewCreated builds the
        // adapter.
        readArguments();

        // Advice
        final String backStackName = AdviceDialog.class.getName();

        if (SharedPreferencesWork.getInstance()
                .isPhotoBlocked("ADVICE_TYPE_CHOOSE_DRIVERS")) {
            AdviceDialog dialog = (AdviceDialog) getChildFragmentManager().findFragmentByTag(backStackName);
            if (dialog == null) {
                dialog = new AdviceDialog.Builder()
                        .setAdviceId(R.drawable.bg_choose_drivers_advice)
                        .setAdviceTitle(getString(R.string.advice_choose_drivers_title))
                        .build();
                dialog.setCancelable(false);
                dialog.show(getChildFragmentManager(), backStackName);
            }

            // The listener is set whether the dialog was just created or found by tag, so a dialog
            // restored after recreation also gets it.
            dialog.setActionListener(ChooseDriverToGoFragment::resetAdviceShown);
        }

        // A cancel-reasons dialog can still be in the fragment manager under
        // "CancelReasonsDialog"; subscribing again lets its reason code still reach
        // sendDeclineRequest.
        if (cancelReasonsDialog == null && getFragmentManager() != null) {
            cancelReasonsDialog = (CancelReasonsDialog) getFragmentManager().findFragmentByTag("CancelReasonsDialog");
        }
        if (cancelReasonsDialog != null) {
            subscribeCancelReasons();
        }

    }

    /**
     * Runs on the advice dialog's action and writes the preference under the same key that
     * onCreate checks.
     */
    private static void resetAdviceShown() {
        SharedPreferencesWork.getInstance()
                .blockPhotoUpdate("ADVICE_TYPE_CHOOSE_DRIVERS");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    private void readArguments() {

        // The parent fragment is checked here, not the activity.
        responseListener = getParentFragment() instanceof ChooseResponseListener
                ? (ChooseResponseListener) getParentFragment()
                : null;

        final Bundle args = getArguments();
        if (args == null) {
            return;
        }

        if (args.containsKey("request")) {
            request = args.getParcelable("request");
        }

        // A key that is present but holds a null container gives an empty list; a missing key
        // leaves responses null, and setupAdapter then keeps the progress bar visible.
        if (args.containsKey("responsesContainer")) {
            final ResponsesContainer container = args.getParcelable("responsesContainer");
            responses = container != null
                    ? container.getAll()
                    : Collections.emptyList();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_choose_driver_to_go;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupFilterButtons();
        setupRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Signals the parent every time the fragment resumes, not only when it is first shown.
        if (responseListener != null) {
            responseListener.onComplete();
        }
    }

    private void setupRecyclerView() {

        vRecyclerDriversResponses.setHasFixedSize(true);
        vRecyclerDriversResponses.setLayoutManager(new LinearLayoutManager(getActivity()));

        setupAdapter();
    }

    private void setupFilterButtons() {

        mRbtnFilterByDistance.setText(getString(R.string.switcher_filter_by_distance));
        mRbtnFilterByCost.setText(getString(R.string.switcher_filter_by_cost));

        // Cost sorting is preselected when the parent reports canProceed; otherwise, including
        // when there is no parent, distance is preselected.
        if (responseListener != null && responseListener.canProceed()) {
            mRbtnFilterByCost.setChecked(true);
        } else {
            mRbtnFilterByDistance.setChecked(true);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btn_choose_driver_cancel_order_item)
    public void onCancelOrderClick() {
        showCancelOrderDialog();
    }

    @Override
    public void onOrderCreated(long orderId, String pickUpCode, String arrivalTime) {
        if (responseListener != null) {
            responseListener.onOrderCreated(orderId, pickUpCode, arrivalTime);
        }
    }

    @Override
    public void onError(String errorMsg) {
        if (responseListener != null) {
            responseListener.onError(errorMsg);
        }
    }

    @Override
    public void onResponseRejected(ResponseEntity response) {
        if (responseListener != null) {
            responseListener.onResponseRejected(response);
        }
    }

    @Override
    public void onResponseAccepted(ResponseEntity response) {
        if (responseListener != null) {
            responseListener.onResponseAccepted(response);
        }
    }

    @Override
    public void onLoadStarted() {
        if (responseListener != null) {
            responseListener.onLoadStarted();
        }
    }

    @Override
    public void onResponseSelected(ResponseEntity response) {
        if (responseListener != null) {
            responseListener.onResponseSelected(response);
        }
    }

    @Override
    public void onDeclineCabsClick(ResponseCabsEntity cab) {
        final Context context = getContext();
        if (context == null) {
            return;
        }

        final long cabId = cab.getIdCabstation();
        final long numberOfCars = cab.getNum();
        // Falls back to 0 when no request was passed in the arguments.
        final long requestId = request == null ? 0 : request.getRequestId();

        // The decline goes to WSService through the application's sendWsCommand, carrying the cab
        // station id, the number of cars and the request id.
        final Intent declineSubscription = new Intent(getContext(), WSService.class);
        declineSubscription.setAction("com.welroto.client.ORDER.response.decline.cabs");
        declineSubscription.putExtra("idCabs", cabId);
        declineSubscription.putExtra("num", numberOfCars);
        declineSubscription.putExtra("requestId", requestId);

        NabiApplication.getInstance().sendWsCommand(declineSubscription);
    }

    @Override
    public void onSelectCabsClick(ResponseCabsEntity cab) {
        final Context context = getContext();
        if (context == null) {
            return;
        }
        // The lambda given to the dialog runs confirmCabsSelection; null is passed for the other
        // handler.
        AlertDialogBuilder
                .showExclusiveDriverDialog(context, (dialog, which) -> confirmCabsSelection(cab, context, dialog, which), null)
                .show();
    }

    private void confirmCabsSelection(ResponseCabsEntity cab, Context context, DialogInterface dialog, int which) {
        // No network and a finished activity both show the same no-connection toast and skip the
        // selection.
        if (!NetUtils.isNetworkReady() || !UiUtils.isActivityAlive(getActivity())) {
            Toast.makeText(context, R.string.dialog_no_connection_dialog_title, Toast.LENGTH_SHORT).show();
            return;
        }

        // cabsListener is the host activity captured in onAttach.
        cabsListener.onCabsResponseSelected(cab);
    }

    @SuppressWarnings("unused")
    @OnClick({R.id.rbtn_filter_left, R.id.rbtn_filter_right})
    public void onFilterChanged() {
        // The parent is told which filter was chosen before the list is reloaded.
        dispatchFilterSelection();
        refreshResponses();
    }

    private void dispatchFilterSelection() {
        // A checked distance button maps to onCancelled on the parent listener, and a checked cost
        // button maps to onLoadFinished.
        if (mRbtnFilterByDistance.isChecked()) {
            if (responseListener != null) {
                responseListener.onCancelled();
            }
        } else {
            if (responseListener != null) {
                responseListener.onLoadFinished();
            }
        }
    }

    @Override
    public void onResponsesUpdated() {
        refreshResponses();
    }

    private void showCancelOrderDialog() {
        // Only onCancelConfirmed acts; the other handler is the empty ignoreDialogClick.
        AlertDialogBuilder.showCancelOrderDialog(getContext(), this::onCancelConfirmed, ChooseDriverToGoFragment::ignoreDialogClick)
                .show();
    }

    /**
     * With a network, it tracks the event, stops coordinate sending, opens the reasons dialog and
     * stops driver-list polling. The decline itself is sent only once a reason code is emitted.
     * Without a network, only the toast is shown.
     */
    private void onCancelConfirmed(DialogInterface dialog, int which) {
        if (NetUtils.isNetworkReady()) {
            trackEvent(new DeclineFromDriverSearchEvent());

            clearNavigationOrder();
            showCancelReasonsDialog();
            hideNavigationPanel();
        } else {
            Toast.makeText(getContext(), R.string.dialog_no_connection_dialog_title, Toast.LENGTH_SHORT).show();
        }
    }

    private void showCancelReasonsDialog() {
        createCancelReasonsDialog();
        if (getFragmentManager() != null) {
            cancelReasonsDialog.show(getFragmentManager(), "CancelReasonsDialog");
        }
    }

    private void createCancelReasonsDialog() {
        // A request with a source time gives order type 2, otherwise 1; request must be non-null
        // at this point.
        final int orderType = request.hasSourceTime() ? 2 : 1;
        cancelReasonsDialog = CancelReasonsDialog.newInstance(orderType);
        // The subscription is made before the dialog is shown, so no emitted code is missed.
        subscribeCancelReasons();
    }

    private void subscribeCancelReasons() {
        // Each emitted reason code sends one decline request, and the subscription lasts until
        // onDestroy.
        disposables.add(cancelReasonsDialog.getReasonCodeObservable().subscribe(this::sendDeclineRequest));
    }

    private void sendDeclineRequest(int reasonCode) {

        if (getActivity() == null || !(getActivity() instanceof NavigationActivity)) {
            return;
        }

        // When the activity returns null ids, the idReceiversArray extra is left out of the
        // intent.
        final long[] driversIds = ((NavigationActivity) getActivity()).getReceiverIds();

        final Intent intent = new Intent(getContext(), WSService.class);
        intent.setAction("com.welroto.client.ORDER.requestDecline.reasons")
                .putExtra("requestId", ActiveOrder.getInstance().getRequestId())
                .putExtra("reasonCancelCode", reasonCode);
        if (driversIds != null) {
            intent.putExtra("idReceiversArray", driversIds);
        }

        NabiApplication.getInstance().sendWsCommand(intent);
    }

    private void hideNavigationPanel() {
        if (getActivity() == null || !(getActivity() instanceof NavigationActivity)) {
            return;
        }
        ((NavigationActivity) getActivity()).stopDriverListPolling();
    }

    private void clearNavigationOrder() {
        if (getActivity() == null || !(getActivity() instanceof NavigationActivity)) {
            return;
        }
        ((NavigationActivity) getActivity()).stopCoordsSending();
    }

    private void setupAdapter() {

        // The bar is hidden at setup only if responses holds items; a null or empty list leaves it
        // showing.
        showProgress();

        driversAdapter = new DriversToGoAdapter(responses, this, this);
        vRecyclerDriversResponses.setAdapter(driversAdapter);

        if (responses != null && !responses.isEmpty()) {
            hideProgress();
        }
    }

    private void refreshResponses() {

        showProgress();

        // The list is fetched again, and the adapter's current items serve as the old side of the
        // diff.
        responses = getExclusiveResponse();

        // Diff callback
        final DiffUtil.Callback callback =
                new ResponsesDiffUtilCallback(driversAdapter.getItems(), responses);

        // The diff is computed while the adapter still holds the old list. setItems and then
        // dispatchUpdatesTo bring the data and the change notifications into line.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(callback);
        driversAdapter.setItems(responses);
        diffResult.dispatchUpdatesTo(driversAdapter);

        // Unlike in setupAdapter, the bar is hidden after a refresh even when the new list is
        // empty.
        hideProgress();
    }

    private void showProgress() {
        UiUtils.showView(vPrgBar);
    }

    private void hideProgress() {
        UiUtils.hideViewGone(vPrgBar);
    }

    /**
     * Empty handler passed as the cancel dialog's other button action.
     */
    private static void ignoreDialogClick(DialogInterface dialog, int which) {}

    /**
     * Implemented by the host activity to receive a confirmed cab choice.
     */
    public interface SelectCabsResponseInterface {
        void onCabsResponseSelected(ResponseCabsEntity cab);
    }
}
