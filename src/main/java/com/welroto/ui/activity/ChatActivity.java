/*
 * Runs a chat with either a driver or a support channel on top of BaseChatActivity, choosing its
 * behaviour from the receiver type on chatList. initChatData fills in a name from the intent or
 * the local contact store. prepareChat requests info from the server, and onChatInfoReceived
 * parses the reply, sets the title and decides whether sending is blocked. A receiver registered
 * in initViews refreshes orders and shows or hides the driver-offer fragment, and the driver card
 * opened from reloadChat reports black-list changes back through onActivityResult. The open chat's
 * user id is kept in shared preferences while the activity lives.
 */
package com.welroto.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PersistableBundle;

import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.controller.service.WSService;
import com.welroto.features.drivercard.presentation.DriverCardActivity;
import com.welroto.model.entity.ActiveOrder;
import com.welroto.model.entity.ContactChatEntity;
import com.welroto.model.entity.DriverEntity;
import com.welroto.model.entity.car.SupportUserEntity;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.modules.core.features.drivercard.Driver;
import com.welroto.modules.utils.OpenFromConstants;
import com.welroto.netcore.http.RequestBuilder;
import com.welroto.persistence.database.ChatHandler;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.ui.ChatFragmentsController;
import com.welroto.ui.dialog.DriverInfoDialog;
import com.welroto.util.UiUtils;

public class ChatActivity extends BaseChatActivity implements RequestBuilder.RequestBuilderInterface, DriverInfoDialog.ChatInfoDialogInterface {

    /**
     * Set in initChatData for driver chats and replaced by the parsed server info; it stays null
     * in support chats.
     */
    DriverEntity driver;
    private BroadcastReceiver updateReceiver;
    private SupportUserEntity supportUser;

    private ChatFragmentsController fragmentsController;

    /**
     * True once the driver is black-listed or has banned this user. While it is true, order-update
     * broadcasts are ignored and driver offers stay hidden.
     */
    boolean blocked = false;

    /**
     * receiverID and AvatarName are read back in this class under these same keys.
     */
    public static Intent createStartIntent(Context context, long receiverId,
                                           String userAvatarName, String typeOfReceiver) {
        Intent intent = new Intent(context, ChatActivity.class);

        intent.putExtra("receiverID", receiverId);
        intent.putExtra("AvatarName", userAvatarName);
        intent.putExtra("typeOfUser", typeOfReceiver);

        return intent;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fragmentsController = new ChatFragmentsController(getSupportFragmentManager());
        // An order refresh is requested as soon as the screen is created.
        requestOrdersUpdate();

        // Stores the receiver id, or 0 if the extra is missing. reloadChat uses it as a fallback
        // driver id, and onDestroy clears it.
        SharedPreferencesWork
                .getInstance()
                .setCurrentChatUserId(getIntent().getLongExtra("receiverID", 0));
    }


    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @Override
    protected void prepareChat() {
        requestBuilder = new RequestBuilder(this);

        // The two receiver types exclude each other, so at most one of these requests is sent.
        if (isDriverChat()) {
            requestBuilder.requestFullDriverInfo(chatList.getDestId());
        }

        if (isSupportChat()) {
            String type = chatList.getReceiverType() != null ? chatList.getReceiverType() : "driver";
            requestBuilder.requestChatInfo(chatList.getDestId(), type, true);
        }
    }

    private void initSupportUser() {
        if (supportUser == null) {
            supportUser = new SupportUserEntity();
        }
        // A name passed in the intent takes priority. Otherwise the stored channel contact
        // supplies the name and id, and if there is no contact the title is left unchanged.
        if (getIntent().hasExtra("ContactName")) {
            supportUser.setName(getIntent().getStringExtra("ContactName"));
            setToolbarTitle(supportUser.getName());
        } else {
            ContactChatEntity entity = ChatHandler.getInstance().getContact(chatList.getDestId(), "channel");
            if (entity != null) {
                supportUser.setName(entity.getSupportTitle());
                supportUser.setId(entity.getId());
                setToolbarTitle(supportUser.getName());
            }
        }
    }

    @Override
    protected void onChatInfoReceived(String jsonDriver) {
        // historyLoaded is set first, and the later isHistoryLoaded check decides whether the
        // history progress is hidden.
        historyLoaded = true;

        ParserJsonIglow lParser = new ParserJsonIglow();
        if (isDriverChat()) {
            driver = lParser.parseDriverInfo(jsonDriver);
            setToolbarTitle(driver.getName());
            // A black-listed or banning driver blocks sending and hides offers. Otherwise blocked
            // is false, and a driver with chat turned off only shows a notice.
            if (driver.isInBlackList() || driver.isBannedByInterlocutor()) {
                showMessageLabel(getString(R.string.label_cannot_send_message_to_user));
                UiUtils.hideKeyboardForActivity(this);
                blocked = true;
                hideDriverOffers();
            } else {
                blocked = false;
                if (!driver.isChatEnabled()) {
                    showMessageLabel(getString(R.string.label_chat_with_driver_disabled));
                    UiUtils.hideKeyboardForActivity(this);
                }
            }
            // The avatar name from the parsed info replaces the one taken from the intent.
            chatList.setAvatarName(driver.getImageName());
        } else {
            if (isSupportChat()) {
                supportUser = lParser.parseSupportUser(jsonDriver);
                supportUser.setId(chatList.getDestId());
                setToolbarTitle(supportUser.getName());
            }
        }
        if (isHistoryLoaded()) {
            hideHistoryProgress();
        }
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    protected void reloadChat() {
        // Only driver chats that already have driver data open the driver card.
        if (driver == null || isSupportChat()) {
            return;
        }
        // A zero driver id falls back to the id stored in onCreate. Request code 10004 matches the
        // check in onActivityResult.
        startActivityForResult(
                DriverCardActivity.getStartIntent(this, OpenFromConstants.OpenFrom.FROM_CHAT,
                        (driver.getId() != 0) ? driver.getId() : SharedPreferencesWork.getInstance()
                                .getCurrentChatUserId()),
                10004);
    }


    @Override
    public void onAnswerGetSucceeded(String answer, RequestTypes type) {
        super.onAnswerGetSucceeded(answer, type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && resultCode == RESULT_OK && requestCode == 10004) {
            Driver driverParcel = data.getParcelableExtra("driver");
            if (driverParcel != null && driverParcel.getId() != 0) {
                // The card's black-list flag decides, but a driver who banned this user counts as
                // black-listed even when the flag is false.
                if (driverParcel.isBlacklist() || (driver != null && driver.isBannedByInterlocutor())) {
                    onDriverBlacklisted();
                } else {
                    onDriverUnblacklisted();
                }
            }
        }
    }

    @Override
    protected void initViews() {
        updateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent == null || intent.getAction() == null) {
                    return;
                }
                switch (intent.getAction()) {
                    // Order-list updates start a new refresh only while the chat is not blocked,
                    // and preorder syncs re-check the offers panel.
                    case "com.welroto.client.ORDER.responseList.update":
                        if (!blocked) {
                            requestOrdersUpdate();
                        }
                        break;
                    case "com.welroto.client.ORDER.preorderSync":
                        updateDriverOffers();
                        break;
                    default:
                        break;
                }
            }
        };
        // The filter also accepts the expected-request-count action, which falls into the switch's
        // default case and does nothing.
        IntentFilter updFilter = new IntentFilter("com.welroto.expectedRequestCount");
        updFilter.addAction("com.welroto.client.ORDER.responseList.update");
        updFilter.addAction("com.welroto.client.ORDER.preorderSync");
        registerReceiver(updateReceiver, updFilter);
    }

    @Override
    protected void initChatData() {
        if (isDriverChat()) {
            if (driver == null) {
                // A placeholder driver lets the name and id be set before any server info arrives.
                driver = new DriverEntity();
            }
            if (getIntent().hasExtra("ContactName")) {
                driver.setName(getIntent().getStringExtra("ContactName"));
                setToolbarTitle(driver.getName());
            } else {
                chatList.setAvatarName(getIntent().getStringExtra("AvatarName"));
                ContactChatEntity entity = ChatHandler.getInstance().getContact(chatList.getDestId(), "driver");
                if (entity != null) {
                    driver.setName(entity.getName());
                    driver.setId(entity.getId());
                    setToolbarTitle(driver.getName());
                }
            }
        } else if (isSupportChat()) {
            initSupportUser();
        }
    }

    private boolean isDriverChat() {
        String receiverType = chatList.getReceiverType();
        // The chat type comes only from chatList's receiver type. A null type is neither a driver
        // nor a support chat, so both checks return false.
        return receiverType != null && receiverType.equals("driver");
    }

    private boolean isSupportChat() {
        String receiverType = chatList.getReceiverType();
        return receiverType != null && receiverType.equals("channel");
    }

    @Override
    public void onDriverBlacklisted() {
        // When reached from onActivityResult, driver is non-null, because the card is opened only
        // by reloadChat, which returns early without a driver.
        driver.setInBlackList(true);
        showMessageLabel(getString(R.string.label_cannot_send_message_to_user));
    }

    @Override
    public void onDriverUnblacklisted() {
        driver.setInBlackList(false);
        // Lifting the block restores the input area only if the driver's chat is enabled;
        // otherwise the chat-disabled notice is shown.
        if (!driver.isChatEnabled()) {
            showMessageLabel(getString(R.string.label_chat_with_driver_disabled));
        } else {
            showInputArea();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through finishWithResult instead of the default back handling.
        finishWithResult();
    }

    protected void updateDriverOffers() {
        // Offers are shown only when the chat is not blocked and the active order reports this
        // driver as ready to go.
        if (!blocked && ActiveOrder.getInstance().isDriverReadyToGo(chatList.getDestId())) {
            showDriverOffers();
        } else {
            hideDriverOffers();
        }
    }

    public void requestOrdersUpdate() {
        Intent i = new Intent(this, WSService.class);
        // The refresh is a command action sent to the service through the application's
        // launchService.
        i.setAction("com.welroto.customer.NOTIFY.cmd.update_orders");
        NabiApplication.getInstance().launchService(i);
    }

    public void showDriverOffers() {
        // fragmentsController is set to null in onDestroy, so later calls do nothing.
        if (fragmentsController != null) {
            fragmentsController.showChat(chatList.getDestId());
        }
    }

    public void hideDriverOffers() {
        if (fragmentsController != null) {
            fragmentsController.hideChat();
        }
    }

    @Override
    public void onDestroy() {
        fragmentsController = null;
        if (requestBuilder != null) {
            requestBuilder.unregisterRequestBuilder();
        }
        // updateReceiver is null if initViews never ran, and in that case unregistering is
        // skipped.
        if (updateReceiver != null) {
            unregisterReceiver(updateReceiver);
        }
        // Clears the id stored in onCreate, so no chat stays marked as current after this screen
        // closes.
        SharedPreferencesWork.getInstance().clearCurrentChatUserId();
        super.onDestroy();
    }

}
