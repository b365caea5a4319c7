/*
 * Shows a confirmed future ride: its date, route, price, payment, driver and car, with ways to
 * open the driver card, open chat or cancel. The request comes from the launching intent. The
 * details arrive later, because the screen only sends intents to WSService and reacts to
 * broadcasts caught by a receiver that is registered in onCreate and unregistered in onDestroy.
 * onStart asks for the expected response, and its broadcast either fills the view, closes the
 * screen or hands off to the next screen once the driver is on board. Cancelling runs a confirm
 * dialog, then a reasons dialog whose choice is sent to the service, and the cancel broadcast ends
 * the screen with a result.
 */
package com.welroto.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.controller.base.ActivityLauncher;
import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.controller.service.WSService;
import com.welroto.features.cancelreasons.presentation.CancelReasonsDialog;
import com.welroto.features.drivercard.presentation.DriverCardActivity;
import com.welroto.model.entity.CardItem;
import com.welroto.model.entity.DriverEntity;
import com.welroto.model.entity.PriceEntity;
import com.welroto.model.entity.RequestEntity;
import com.welroto.model.entity.ResponseEntity;
import com.welroto.model.entity.WayPointEntity;
import com.welroto.model.entity.car.CarEntity;
import com.welroto.model.enumeration.CardType;
import com.welroto.modules.base.BaseActivity;
import com.welroto.modules.base.BasePresenter;
import com.welroto.modules.coreui.TripPathView;
import com.welroto.modules.featureridesobserver.FutureRidesObserverImpl;
import com.welroto.modules.utils.InvalidValues;
import com.welroto.modules.utils.OpenFromConstants;
import com.welroto.modules.utils.Strings;
import com.welroto.netcore.http.ImageLoader;
import com.welroto.persistence.database.DBHandler;
import com.welroto.persistence.database.RequestProvider;
import com.welroto.ui.dialog.AlertDialogBuilder;
import com.welroto.ui.dialog.SimpleProgressDialog;
import com.welroto.ui.view.ButtonToolbar;
import com.welroto.ui.view.ChatNewMessageView;
import com.welroto.util.ConfigurationUtils;
import com.welroto.util.CurrencyUtils;
import com.welroto.util.date.DateTimeUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PreOrderConfirmedDetailActivity extends BaseActivity {

	/**
	 * Key of the result extra that carries the cancelled request's id.
	 */
	public static String extraRequestId = "com.welroto.client.EXTRA_REQUEST_ID";

	@BindView(R.id.progressBar)
	ProgressBar mProgressBar;

	@BindView(R.id.tvOrderDate)
	TextView tvOrderDate;

	@BindView(R.id.toolbar)
	ButtonToolbar mToolbar;

	@BindView(R.id.preorderAddressItem)
	ViewGroup preorderAddressItem;

	@BindView(R.id.layoutExclusiveDetail)
	ViewGroup exclusiveLayout;

	@BindView(R.id.tvTripCost)
	TextView tvTripCost;
	@BindView(R.id.tvPaymentType)
	TextView tvPaymentType;
	@BindView(R.id.tvDescription)
	TextView tvDescription;
	@BindView(R.id.tvDescriptionTitle)
	TextView tvDescriptionTitle;
	@BindView(R.id.tvDriverName)
	TextView tvDriverName;
	@BindView(R.id.ivDriverAvatar)
	ImageView ivDriverAvatar;
	@BindView(R.id.tvCarName)
	TextView tvCarName;
	@BindView(R.id.tvCarNumber)
	TextView tvCarNumber;
	@BindView(R.id.ivCarImage)
	ImageView ivCarImage;
	@BindView(R.id.tvCancel)
	TextView tvCancel;
	@BindView(R.id.tvCarYear)
	TextView tvCarYear;
	@BindView(R.id.tripPathView)
	TripPathView mTpvPreOrderConfirmed;

	/**
	 * Set from the intent and replaced when a request info broadcast arrives, and every fetch
	 * reads its id.
	 */
	private RequestEntity request;

	/**
	 * Null until the first response is bound, so avatar taps before then do nothing.
	 */
	private ResponseEntity response;

	private ChatNewMessageView chatMessageView;

	private CancelReasonsDialog cancelReasonsDialog;

	private BroadcastReceiver requestReceiver;

	private SimpleProgressDialog progressDialog;

	/**
	 * Holds the cancel reasons subscription and is cleared in onDestroy, so a late reason does not
	 * reach a destroyed screen.
	 */
	private CompositeDisposable disposables = new CompositeDisposable();

	/**
	 * Guards redirectToActivity so that repeated onboard broadcasts start the next screen only
	 * once per instance.
	 */
	private boolean launched;

	@Override
	protected int getLayoutResource() {
		return R.layout.activity_preorder_detail;
	}

	@Override
	protected BasePresenter getPresenter() {
		// No presenter is used, and the screen drives its data itself through service intents and
		// broadcasts.
		return null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before updateChatCount in onStart, which uses the chat badge view found here.
		setupToolbar();
		registerActionReceiver();
		// After recreation the fragment manager restores the reasons dialog, but this instance's
		// disposables are new, so the dialog is found by its tag and subscribed again.
		cancelReasonsDialog = (CancelReasonsDialog) getSupportFragmentManager().findFragmentByTag("CancelReasonsDialog");
		if (cancelReasonsDialog != null) {
			subscribeCancelReasons();
		}
		readRequestFromIntent();
	}

	@Override
	protected void onStart() {
		super.onStart();
		updateChatCount();
		// Runs on each start so the details refresh after returning to the screen, and the reply
		// arrives as the expected update broadcast.
		fetchExpectedResponses();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Stored so that later getIntent calls, including the handoff in redirectToActivity, see
		// the newest request.
		setIntent(intent);
		readRequestFromIntent();
	}

	private void readRequestFromIntent() {
		request = getIntent().getExtras().getParcelable("selectedRequest");
		showOrderDate();
		showWayPoints();
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(requestReceiver);
		disposables.clear();
		super.onDestroy();
	}

	private void fetchRequestById() {
		Intent intent = new Intent(this, WSService.class);
		intent.setAction("com.welroto.client.ORDER.responseList.get.requestbyid")
				.putExtra("requestId", request.getRequestId());
		NabiApplication.getInstance().sendServiceIntent(intent);
	}

	@OnClick(R.id.ivDriverAvatar)
	public void onDriverAvatarClick() {
		if (response != null) {
			Intent in = DriverCardActivity.getStartIntent(this, OpenFromConstants.OpenFrom.FROM_CHAT,
					response.getResponseCreator().getId());
			startActivity(in);
		}
	}

	@OnClick(R.id.tvCancel)
	public void onCancelClicked() {
		AlertDialogBuilder.showCancelOrderDialog(this, this::onCancelConfirmed,
				PreOrderConfirmedDetailActivity::dismissDialog).show();
	}

	private void onCancelConfirmed(DialogInterface dialog, int which) {
		showCancelReasons();
		// The reasons dialog is shown before the local record is removed, and the request field
		// still keeps the id that sendCancelReason needs.
		RequestProvider.deleteRequest(request.getRequestId());
	}

	private static void dismissDialog(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	private void showCancelReasons() {
		// Uses the same tag that onCreate searches for after recreation.
		cancelReasonsDialog = CancelReasonsDialog.newInstance(2);
		subscribeCancelReasons();
		cancelReasonsDialog.show(getSupportFragmentManager(), "CancelReasonsDialog");
	}

	private void registerActionReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.welroto.client.ORDER.responseList.expected.update");
		filter.addAction("com.welroto.client.ORDER.cancel");
		filter.addAction("com.welroto.client.getNewMessages");
		filter.addAction("com.welroto.client.ORDER.responseList.update");
		filter.addAction("com.welroto.client.ORDER.future_request_cancel");
		filter.addAction("com.welroto.clientACTION_UPDATE_REQUEST_INFO");
		filter.addAction("com.welroto.request.info");
		requestReceiver = new BroadcastReceiver() {

			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent == null || intent.getAction() == null) {
					return;
				}
				switch (intent.getAction()) {
				case "com.welroto.client.ORDER.responseList.expected.update": {
					String answer = intent.getExtras().getString("answer");
					ResponseEntity responses = new ParserJsonIglow().parseOrderResponse(answer);
					// A reply that fails to parse closes the screen, and an onboard status hands
					// off to the next screen instead of showing details.
					if (responses == null) {
						finish();
					} else if ("onboard".equals(responses.getResponseCreator().getOrderStatus())) {
						redirectToActivity();
					} else {
						bindResponse(responses);
						showDetails();
					}
					// Shown on every branch, even when the screen is closing.
					preorderAddressItem.setVisibility(View.VISIBLE);
					break;
				}
				case "com.welroto.client.ORDER.cancel": {
					onOrderCancelled();
					break;
				}
				case "com.welroto.client.getNewMessages": {
					updateChatCount();
					break;
				}
				case "com.welroto.client.ORDER.responseList.update": {
					fetchExpectedResponses();
					break;
				}
				case "com.welroto.client.ORDER.future_request_cancel": {
					FutureRidesObserverImpl futureRidesObserver = FutureRidesObserverImpl.getInstance();
					if (futureRidesObserver != null) {
						futureRidesObserver.setChanged(true);
					}
					onOrderCancelled();
					break;
				}
				case "com.welroto.clientACTION_UPDATE_REQUEST_INFO": {
					long requestId = intent.getLongExtra("com.welroto.clientINTENT_REQUEST_ID",
							InvalidValues.invalidLong);
					// Only updates for this screen's request trigger a refetch of both the
					// response and the request, and a missing id falls back to the invalid value.
					if (requestId == request.getRequestId()) {
						fetchExpectedResponses();
						fetchRequestById();
					}
					break;
				}
				case "com.welroto.request.info": {
					String answer = intent.getExtras().getString("answer");
					ParserJsonIglow parser = new ParserJsonIglow();
					// The freshly parsed request replaces the held one, and the date, route and
					// response are then redrawn from it.
					request = parser.parseRequestEntity(answer);
					showOrderDate();
					showWayPoints();
					fetchExpectedResponses();
					break;
				}
				default:
					break;
				}
			}
		};
		// From API 33 a receiver registered with a context must state whether it is exported, and
		// not exported means only broadcasts from within this app are delivered.
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(requestReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(requestReceiver, filter);
		}
	}

	private void onOrderCancelled() {
		hideProgress();
		FutureRidesObserverImpl feature = FutureRidesObserverImpl.getInstance();
		if (feature != null) {
			feature.setChanged(true);
		}
		// The caller gets RESULT_OK with the request id, after the future rides observer has been
		// flagged as changed.
		Intent intent = new Intent();
		intent.putExtra(extraRequestId, request.getRequestId());
		setResult(RESULT_OK, intent);
		finish();
	}

	private void showOrderDate() {
		// Text from the first plus sign on is dropped, so a time-zone offset does not reach the
		// parser.
		String strDateFormatSource = request.getSourceTime().split("\\+")[0];
		String strDateFormatToConvert = getString(R.string.universal_date_time_format);
		try {
			// Parsed only as a test to choose the format. On failure the millisecond server format
			// is used instead, and the parsed result is discarded.
			new SimpleDateFormat(strDateFormatToConvert).parse(strDateFormatSource);
		} catch (ParseException e) {
			// the server time may carry milliseconds instead
			strDateFormatToConvert = getString(R.string.default_date_server_format_yyyy_mm_dd_time_with_millis);
		}
		strDateFormatSource = DateTimeUtils.convertDateFormatWithLocale(strDateFormatSource, strDateFormatToConvert,
				"d MMMM HH:mm", ConfigurationUtils.getLocale());
		tvOrderDate.setText(strDateFormatSource);
	}

	private void showWayPoints() {
		List<String> points = new ArrayList<>();
		// Addresses are passed to the path view in the request's list order.
		for (WayPointEntity wayPoint : request.getWayPointList()) {
			points.add(wayPoint.getAddress());
		}
		mTpvPreOrderConfirmed.setPoints(points);
	}

	private void bindResponse(ResponseEntity response) {
		this.response = response;
		PriceEntity price = response.getApproximatePriceEntity();
		// Stays empty when the response has no price entity, so the cost field is cleared rather
		// than left stale.
		String strPrice = "";
		if (price != null) {
			strPrice = CurrencyUtils.formatPrice(response.getApproximatePrice(), price.getCurrency().getCurrencySymbol());
		}
		tvTripCost.setText(strPrice);

		CardItem card = request.getCard();
		DriverEntity driver = response.getResponseCreator();
		CarEntity car = driver.getDriverCar();

		// A card with a type shows that type's icon and its formatted number, and otherwise the
		// cash icon and label are shown.
		if (card != null && card.getCardType() != null) {
			tvPaymentType.setCompoundDrawablesWithIntrinsicBounds(
					card.getCardType() != null
							? CardType.fromString(card.getCardType()).getLargeIconRes()
							: R.drawable.ic_default_card_normal_22dp,
					0, 0, 0);
			tvPaymentType.setText(card.getFormatedPan());
		} else {
			tvPaymentType.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_cash_select_small, 0, 0, 0);
			tvPaymentType.setText(R.string.trip_payment_type);
		}
		String description = Strings.describeRequest(this, request);
		tvDescription.setText(description);
		tvDriverName.setText(driver.getName());

		String carName = car.getCarBrand() + " " + car.getCarModel();
		tvCarName.setText(carName);
		tvCarNumber.setText(car.getCarNumber());

		tvCarYear.setText(String.valueOf(car.getCarYear()));

		// The description title and text are hidden together when the description is empty.
		setDescriptionVisible(!TextUtils.isEmpty(description));
		ImageLoader.loadScreenSizedImageWithPlaceholder(driver.getCarIcon(), ivCarImage, null, getApplicationContext(),
				R.drawable.ic_car_3d_small_default);
		ImageLoader.loadImage(driver.getImageName(), ivDriverAvatar, getApplicationContext());
	}

	private void setupToolbar() {
		mToolbar.setNavigationOnClickListener(this::onNavigationClick);
		mToolbar.setMenu(R.menu.menu_chat_msg_view);
		// The chat menu item's action view is a layout that holds the badge, and a tap anywhere on
		// it opens the chat member list.
		LinearLayout chatLayout = (LinearLayout) mToolbar.getMenu().findItem(R.id.menu_chat_view).getActionView();
		chatMessageView = chatLayout.findViewById(R.id.view_chat_message);
		chatLayout.setOnClickListener(this::onChatClicked);
	}

	private void onChatClicked(View view) {
		openChatMembers();
	}

	private void openChatMembers() {
		startActivity(new Intent(this, ChatMembersListActivity.class));
	}

	private void updateChatCount() {
		// The unread count comes from the local database and is refreshed on start and on each new
		// messages broadcast.
		int count = DBHandler.getInstance().getUnreadMessageCount();
		chatMessageView.setCount(count);
	}

	private void onNavigationClick(View view) {
		finish();
	}

	private void showDetails() {
		// The progress bar is hidden only here, so it stays until a response that is not onboard
		// arrives.
		setProgressVisible(false);
		tvCancel.setVisibility(View.VISIBLE);
		exclusiveLayout.setVisibility(View.VISIBLE);
	}

	private void setProgressVisible(boolean visible) {
		mProgressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void setDescriptionVisible(boolean visible) {
		tvDescriptionTitle.setVisibility(visible ? View.VISIBLE : View.GONE);
		tvDescription.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void redirectToActivity() {
		if (!launched) {
			launched = true;
			// The current intent, with its extras, is passed on as the payload.
			ActivityLauncher.startWithPayload(this, getIntent());
		}
	}

	private void subscribeCancelReasons() {
		disposables.add(cancelReasonsDialog.getReasonCodeObservable()
				.subscribe(this::sendCancelReason));
	}

	private void sendCancelReason(int reasonCode) {
		Intent intentRet = new Intent(this, WSService.class);
		intentRet.setAction("com.welroto.client.ORDER.requestDecline.reasons")
				.putExtra("requestId", request.getRequestId())
				.putExtra("reasonCancelCode", reasonCode)
				.putExtra("futureRide", true);
		// The progress dialog shown next stays up until a cancel broadcast reaches
		// onOrderCancelled.
		NabiApplication.getInstance().sendServiceIntent(intentRet);
		cancelReasonsDialog.dismiss();
		showProgress();
	}

	private void fetchExpectedResponses() {
		Intent intent = new Intent(this, WSService.class);
		intent.setAction("com.welroto.client.ORDER.responseList.get.expected").putExtra(
				"requestId", request.getRequestId());
		NabiApplication.getInstance().sendServiceIntent(intent);
	}

	public void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	public void showProgress() {
		// A new dialog is made only when none is showing, so repeated calls do not stack dialogs.
		if (progressDialog == null || !progressDialog.isShowing()) {
			progressDialog = new SimpleProgressDialog(this, null);
			progressDialog.show();
		}
	}

}
