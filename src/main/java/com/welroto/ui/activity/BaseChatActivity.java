/*
 * Runs a chat screen with one contact: it shows the messages in a reversed RecyclerView, sends
 * outgoing messages and history or page requests to ChatService as intents, and reacts to
 * broadcasts about new messages, history, delivered and read status and network errors. Setup
 * flows through initFromIntent, which reads the intent extras into the ChatList, calls the
 * subclass hooks, wires the toolbar and adapter, and loads cached history before falling back to a
 * server page request. The chatList object is shared with ChatAdapter, so every change to it is
 * followed by an adapter notify call. The flags pageIndex, loadingHistory, historyLoaded and
 * historyReceived decide whether incoming history replaces, extends or ends the list. The static
 * currentReceiverId exposes the open contact to other code.
 */
package com.welroto.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.controller.EndlessScroller;
import com.welroto.controller.parser.ParserJsonChat;
import com.welroto.controller.service.ChatService;
import com.welroto.model.container.ChatList;
import com.welroto.model.entity.ChatMapper;
import com.welroto.model.entity.MessageEntity;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.modules.statisu441tic.events.ChatPushPressedEvent;
import com.welroto.modules.statisu441tic.events.MessageSentEvent;
import com.welroto.netcore.http.RequestBuilder;
import com.welroto.persistence.database.ChatHandler;
import com.welroto.persistence.database.DBHandler;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.ui.adapter.ChatAdapter;
import com.welroto.ui.view.ButtonToolbar;
import com.welroto.ui.view.ViewsStyleSetter;
import com.welroto.util.Attrs;
import com.welroto.util.BuildUtils;
import com.welroto.util.NetUtils;
import com.welroto.util.PrinterLog;
import com.welroto.util.UiUtils;
import com.welroto.util.date.DateTimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Subclasses supply the views, the chat data, the handling of chat info answers and the reload on
 * profile click through the five abstract hooks. This class handles messaging, paging and delivery
 * state.
 */
public abstract class BaseChatActivity extends BaseActivity
        implements EndlessScroller.PageScrollCallback, RequestBuilder.RequestBuilderInterface,
        ChatAdapter.OnChatProfileClick {

    /**
     * The same instance is held by ChatAdapter and reused across onNewIntent. finishWithResult
     * treats item 0 as the latest message, and sendMessage inserts there.
     */
    ChatList chatList;
    ChatAdapter chatAdapter;

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    BroadcastReceiver chatReceiver;

    /**
     * Not assigned in this class; onDestroy stops its observer only when it is non-null.
     */
    RequestBuilder requestBuilder;

    @BindView(R.id.recycleview_for_chat)
    RecyclerView vRcViewForChat;

    @BindView(R.id.toolbar_chat)
    ButtonToolbar vToolbar;

    @BindView(R.id.textview_title_toolbar_chat)
    AppCompatTextView vTxtTitle;

    @BindView(R.id.edittxt_chat_message)
    EditText vEditMessageText;

    @BindView(R.id.textview_error_label)
    TextView vTxtErrorLoadingHistory;

    @BindView(R.id.button_send_message)
    Button vBtnSendMessage;

    @BindView(R.id.progressbar_circular_get_chat)
    ProgressBar vPrBarGetHistory;

    @BindView(R.id.tv_message_label_chat)
    TextView mTvMessageLabel;

    /**
     * -1 means the screen was opened without a list position. hasContactPosition tests this, and
     * finishWithResult then skips returning a result.
     */
    int contactPosition = -1;

    /**
     * Counts page requests, where requestChatPage adds 1 each time. -1 marks that no more history
     * exists, which stops onLoadMore. Example: 0 becomes 1 on the first page request, and an empty
     * first history response sets it to -1.
     */
    int pageIndex = 0;
    /**
     * True while fetched history should be appended to the list, or after a chat switch. In that
     * case setupAdapter clears the list instead of building a new adapter.
     */
    boolean loadingHistory = false;

    /**
     * Set by the first new-message broadcast. It makes MessageSentEvent fire once and adds
     * newMessageHas to the result.
     */
    boolean newMessageReceived = false;
    /**
     * isHistoryLoaded needs both flags. historyReceived is set in handleHistoryResponse, while
     * historyLoaded is not set anywhere in this class.
     */
    boolean historyLoaded = false;
    boolean historyReceived = false;

    /**
     * Holds the receiverID extra of the open chat, and onDestroy resets it to 0.
     */
    public static long currentReceiverId;

    /**
     * An id of 0 never matches, so a reset value or a missing receiverID is never treated as open.
     */
    public static boolean isCurrentReceiver(long otherId) {
        return otherId != 0 && currentReceiverId == otherId;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reopening the chat that is already shown keeps its list and paging state untouched.
        if (this.chatList.getDestId() == intent.getExtras().getLong("receiverID")) {
            return;
        }
        // setIntent must run before initFromIntent because setupToolbar reads getIntent() for the
        // title and avatar. With loadingHistory set, setupAdapter empties the existing list and
        // loadChatHistory refills it.
        setIntent(intent);//NEW CHAT STARTED
        pageIndex = 0;
        loadingHistory = true;
        initFromIntent(intent);
        showHistoryProgress();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewsStyleSetter.applyStyle(this);
        setContentView(R.layout.activity_chat);
        initFromIntent(getIntent());

        registerChatReceiver();
        initViews();
        vEditMessageText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters inserted by this change. Any insertion
                // highlights the button, and a pure deletion falls back to the default send
                // colour.
                if (count >= 1)
                    vBtnSendMessage.setTextColor(ContextCompat.getColor(vEditMessageText.getContext(), R.color.blue_sky));
                else
                    updateSendButtonColor();
            }
            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops isCurrentReceiver from matching this contact after the screen is gone.
        currentReceiverId = 0;
        if (requestBuilder != null) {
            requestBuilder.stopObserverWork();
        }
        if (chatReceiver != null) {
            unregisterReceiver(chatReceiver);
        }
    }

    private void registerChatReceiver() {
        chatReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if(intent == null || intent.getAction() == null) return;
                switch (intent.getAction()) {
                    // Carries a single message entity, which handleSentMessage inserts or updates
                    // in place.
                    case "com.welroto.client.ChatService.updateNewMessage":
                        final MessageEntity messageReceived = intent.getParcelableExtra("messageSended");
                        handleSentMessage(messageReceived);
                        break;
                    case "com.welroto.client.ChatService.updateChatList":
                        // The history arrives as a raw JSON string and is parsed in
                        // handleHistoryResponse.
                        handleHistoryResponse(intent.getExtras().getString("historyMessList"));
                        break;
                    case "com.welroto.client.ChatService.getDelivered":
                        // Delivered times are copied from the database first, and then a fresh
                        // history request also marks unread messages as read.
                        updateDeliveredStatus();
                        requestChatHistory();
                        break;
                    case "com.welroto.client.ChatService.getRead":
                        // The number of read entries, defaulting to 0, becomes the row count for
                        // the paged database query.
                        int sizeReadArray = intent.getIntExtra("sizeReadArray", 0);
                        updateReadStatus(sizeReadArray);
                        break;
                    case "com.welroto.client.getNewMessages":
                        loadLocalMessages();
                        break;
                    case "com.welroto.client.WSService.ERRORINET":
                        // The error view appears only if the network is really unavailable when
                        // the broadcast arrives.
                        if (!NetUtils.isNetworkReady()) {
                            showNetworkError();
                        }
                        break;
                }
            }
        };
        IntentFilter chatFilter = new IntentFilter("com.welroto.client.ChatService.updateNewMessage");
        chatFilter.addAction("com.welroto.client.ChatService.getDelivered");
        chatFilter.addAction("com.welroto.client.ChatService.updateChatList");
        chatFilter.addAction("com.welroto.client.getNewMessages");
        chatFilter.addAction("com.welroto.client.ChatService.getRead");
        chatFilter.addAction("com.welroto.client.WSService.ERRORINET");
        // On API 33 and later the receiver is registered as not exported, so only broadcasts from
        // this app reach it.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(chatReceiver, chatFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(chatReceiver, chatFilter);
        }
    }

    private void showNetworkError() {
        // The error label replaces the list only when there is nothing to show. The progress bar
        // is hidden in both cases.
        if (chatList.isEmpty()) {
            vRcViewForChat.setVisibility(View.INVISIBLE);
            vTxtErrorLoadingHistory.setVisibility(View.VISIBLE);
            UiUtils.hideKeyboardForActivity(this);
        }
        hideHistoryProgress();
    }

    private void handleSentMessage(MessageEntity messageReceived) {
        if (messageReceived != null) {
            // The event fires only while the flag is still false, which in this class means once
            // per activity instance.
            if (!newMessageReceived) {
                sendEvent(new MessageSentEvent(true));
            }
            newMessageReceived = true;
            // upsertMessage reports whether the list changed, and the whole list is redrawn only
            // then.
            if (chatList.upsertMessage(ChatMapper.mapMessageEntityToChatMessage(messageReceived))) {
                chatAdapter.notifyDataSetChanged();
            }
        }
    }

    private void loadLocalMessages() {
        // Loads the stored messages from this contact and user type code. When there are any, they
        // are appended, re-sorted by the ChatMessage natural order, shown, and followed by a
        // history request.
        List<MessageEntity> unreadMess = DBHandler.getInstance().getMessagesBySourceAndType(chatList.getDestId(), this.userTypeToCode(chatList.getReceiverType()));
        if (unreadMess != null && !unreadMess.isEmpty()) {
            chatList.addNewMessages(ChatMapper.mapMessageEntityListToChatMessageList(unreadMess));
            Collections.sort(chatList.getItems());
            chatAdapter.notifyDataSetChanged();
            requestChatHistory();
        }
    }

    private void updateDeliveredStatus() {
        // For each message sent by the current user, the matching database entity by message id
        // supplies a non-null delivered time, and that row is redrawn. The history request is sent
        // before the loop runs.
        List<MessageEntity> messageHistory = ChatHandler.getInstance().getMessagesForContact(chatList.getDestId(), this.userTypeToCode(chatList.getReceiverType()));
        final long userId = SharedPreferencesWork.getInstance().getUserId();
        if (chatList != null && messageHistory != null) {
            requestChatHistory();
            for (int adapterItemPosition = 0; adapterItemPosition < chatList.size(); adapterItemPosition++) {
                if (chatList.get(adapterItemPosition).getSrcId() == userId) {
                    for (MessageEntity messageEntity : messageHistory)
                        if (messageEntity.getMessageId() == chatList.get(adapterItemPosition).getMessageId()) {
                            if (messageEntity.getDeliveredDateTime() != null) {
                                chatList.get(adapterItemPosition)
                                        .setDeliveredDateTime(messageEntity.getDeliveredDateTime());
                            }
                            chatAdapter.notifyItemChanged(adapterItemPosition);
                        }
                }
            }

        }
    }

    private void updateReadStatus(int sizeReadArray) {
        // Same matching as for delivered status, but only over the sizeReadArray messages from the
        // paged query, copying non-null read times.
        List<MessageEntity> messageHistory = ChatHandler.getInstance().getMessagesPaged(chatList.getDestId(), this.userTypeToCode(chatList.getReceiverType()), sizeReadArray);
        final long userId = SharedPreferencesWork.getInstance().getUserId();
        if (chatList != null && messageHistory != null) {
            for (int adapterItemPosition = 0; adapterItemPosition < chatList.size(); adapterItemPosition++) {
                if (chatList.get(adapterItemPosition).getSrcId() == userId) {
                    for (int i = 0; i < messageHistory.size(); i++)
                        if (messageHistory.get(i).getMessageId() == chatList.get(adapterItemPosition).getMessageId()) {
                            if (messageHistory.get(i).getReadDateTime() != null) {
                                chatList.get(adapterItemPosition).setReadDateTime(messageHistory.get(i).getReadDateTime());
                            }
                            chatAdapter.notifyItemChanged(adapterItemPosition);
                        }
                }
            }
        }
    }

    private void showHistoryProgress() {
        UiUtils.showView(vPrBarGetHistory);
    }

    protected void hideHistoryProgress() {
        UiUtils.hideViewGone(vPrBarGetHistory);
    }

    @OnClick(R.id.button_send_message)
    protected void onSendClick() {
        // Text made only of whitespace is ignored, while a non-blank message is sent exactly as
        // typed, without trimming.
        if (!TextUtils.isEmpty(vEditMessageText.getText().toString().trim())) {
            sendMessage();
            // sendMessage already put the new message at index 0, so the redraw shows it before
            // the service replies.
            chatAdapter.notifyDataSetChanged();
            vEditMessageText.getText().clear();
            updateSendButtonColor();
        }
    }

    private void updateSendButtonColor() {
        // Plain builds use black, and themed builds resolve the colour from the
        // chatSendButtonTextColor theme attribute.
        if(!BuildUtils.isThemedBuild(vEditMessageText.getContext())) {
            vBtnSendMessage.setTextColor(ContextCompat.getColor(vEditMessageText.getContext(), R.color.black));
        } else {
            vBtnSendMessage.setTextColor(ContextCompat.getColor(vEditMessageText.getContext(), Attrs.getResourceId(vEditMessageText.getContext(), R.attr.chatSendButtonTextColor)));
        }
    }

    private void sendMessage() {
        // The entity carries the text, the current user id, the contact id and the user type code.
        // It gets the current time and the next label from ChatHandler. It is shown and stored as
        // pending before ChatService is started with it.
        final MessageEntity messageEntity = new MessageEntity(vEditMessageText.getText().toString(),
                SharedPreferencesWork.getInstance().getUserId(), chatList.getDestId(), this.userTypeToCode(chatList.getReceiverType()));
        messageEntity.setMessageDateTime(DateTimeUtils.now());
        messageEntity.setLabel(ChatHandler.getInstance().nextLabel());
        chatList.addFirst(ChatMapper.mapMessageEntityToChatMessage(messageEntity));
        ChatHandler.getInstance().addPendingMessage(messageEntity);
        Intent intent = new Intent("com.welroto.ChatService.SENDMESAGE");
        intent.setClass(this, ChatService.class);
        intent.putExtra("typeOfUser", chatList.getReceiverType());
        intent.putExtra("message_text", messageEntity);
        NabiApplication.getInstance().startServiceSafely(intent);
    }

    private void setupAdapter() {
        // On a chat switch the existing adapter stays bound and only its list is emptied. On first
        // setup an adapter is created around chatList.
        if (loadingHistory) {
            chatList.clear();
        } else {
            chatAdapter = new ChatAdapter(chatList, this);
            vRcViewForChat.setAdapter(chatAdapter);
        }
    }

    @Override
    public void onAnswerGetSucceeded(String answer, RequestTypes requestType) {
        // Only chat-info request types reach onChatInfoReceived, and other answers are ignored
        // here.
        switch (requestType) {
            case GET_DRIVER_CHAT_INFO:
            case GET_CUSTOMER_CHAT_INFO:
            case GET_SUPPORT_CHAT_INFO:
            case GET_USER_DRIVER_FULL_INFO:
                onChatInfoReceived(answer);
                break;
        }
    }

    private void handleHistoryResponse(String response) {
        ParserJsonChat parserJsonChat = new ParserJsonChat();
        List<MessageEntity> messageHistory;
        // Marked on every response before parsing, so isHistoryLoaded can turn true as soon as
        // historyLoaded is also set.
        historyReceived = true;
        PrinterLog.logWithTagDebug("newMessage", "history " + response, new Object[0]);
        // With an empty list, the response fills it and is saved, and an empty response sets
        // pageIndex to -1. While a page is pending, the response is appended and loadingHistory is
        // cleared. Any other response is taken as the last page and also sets pageIndex to -1.
        if (chatList.isEmpty()) {
            messageHistory = parserJsonChat.parseMessageList(response);
            if (!messageHistory.isEmpty()) {
                ChatHandler.getInstance().saveMessages((ArrayList<MessageEntity>) messageHistory);
                PrinterLog.logWithTagDebug("newMessage", "history: setList", new Object[0]);
                chatList.addAll(ChatMapper.mapMessageEntityListToChatMessageList(messageHistory));
                chatAdapter.notifyDataSetChanged();
                // This follow-up request marks the newly shown messages as read.
                requestChatHistory();
            } else {
                pageIndex = -1;
            }
        } else if (loadingHistory) {
            PrinterLog.logWithTagDebug("newMessage", "history: addAll " + chatList.size(), new Object[0]);
            messageHistory = parserJsonChat.parseMessageList(response);
            chatList.addAll(ChatMapper.mapMessageEntityListToChatMessageList(messageHistory));
            ChatHandler.getInstance().saveMessages((ArrayList<MessageEntity>) messageHistory);
            chatAdapter.notifyDataSetChanged();
            PrinterLog.logWithTagDebug("newMessage", "history: addAll " + chatList.size(), new Object[0]);
            loadingHistory = false;
        } else {
            PrinterLog.logWithTagDebug("newMessage", "history: last page", new Object[0]);
            pageIndex = -1;
        }
        if (isHistoryLoaded()) {
            hideHistoryProgress();
        }
    }

    public void requestChatHistory() {
        // Local read marking happens before the service is asked for the contact's history.
        markHistoryRead();
        Intent messageIntent = new Intent(this, ChatService.class);
        messageIntent.setAction("com.welroto.client.ChatService.sendHistory");
        messageIntent.putExtra("receiver_id", chatList.getDestId());
        messageIntent.putExtra("typeOfUser", chatList.getReceiverType());
        NabiApplication.getInstance().startServiceSafely(messageIntent);
    }

    private void markHistoryRead() {
        // Every unread message gets the same local read time and is saved in one call. The
        // sendHistory broadcast is sent even when nothing was unread.
        ArrayList<MessageEntity> mHistoryList = ChatHandler.getInstance().getUnreadMessages(this.chatList.getDestId(), this
                .userTypeToCode(this.chatList.getReceiverType()));
        if (mHistoryList != null && !mHistoryList.isEmpty()) {
            Date now = new Date();
            for (MessageEntity message : mHistoryList) {
                message.setLocalReadDateTime(now);
            }
            ChatHandler.getInstance().saveMessages(mHistoryList);
        }
        Intent intent = new Intent();
        intent.setAction("com.welroto.client.ChatService.sendHistory");
        this.sendBroadcast(intent);
    }


    @Override
    public void onRequestSendStarted(RequestTypes requestType) {}

    @Override
    public void onAnswerGetFailed(RequestTypes requestType, int codeError) {
        // Only a failed CHAT_HISTORY request with an empty list shows the error label, and other
        // failures are ignored.
        if (requestType.equals(RequestTypes.CHAT_HISTORY) && chatList.isEmpty()) {
            vTxtErrorLoadingHistory.setVisibility(View.VISIBLE);
            hideHistoryProgress();
        }
    }

    protected void finishWithResult() {
        // When opened from a list position, the result carries the receiver type, the text of item
        // 0, the position and newMessageHas, but only if the list is non-empty. Otherwise a root
        // task opens navigation and any other task goes back normally.
        if (hasContactPosition()) {
            Intent intent = new Intent();
            if (this.chatList != null && !this.chatList.isEmpty()) {
                intent.putExtra("ContactUserType", this.chatList.getReceiverType());
                intent.putExtra("lastMessage", this.chatList.get(0).getChatMessage());
                intent.putExtra("ContactNumInList", this.contactPosition);
                if (this.newMessageReceived) {
                    intent.putExtra("newMessageHas", true);
                }
            }
            this.setResult(Activity.RESULT_OK, intent);
            this.finish();
        } else {
            if(this.isTaskRoot()) {
                openNavigation();
            } else {
                super.onBackPressed();
            }
        }
    }

    protected void setToolbarTitle(String title) {
        // A null or empty title falls back to a formatted label built from the contact id.
        vTxtTitle.setText(TextUtils.isEmpty(title) ? getString(R.string.label_client_formatted, this.chatList.getDestId()) : title);
    }

    protected boolean hasContactPosition() {
        return contactPosition != -1;
    }

    /**
     * Replaces the input area with a read-only label, and showInputArea undoes this.
     */
    protected void showMessageLabel(String text) {
        mTvMessageLabel.setVisibility(View.VISIBLE);
        mTvMessageLabel.setText(text);

        vBtnSendMessage.setVisibility(View.GONE);
        vEditMessageText.setVisibility(View.GONE);
    }

    /**
     * Called from onCreate after initFromIntent has filled chatList.
     */
    protected abstract void initViews();

    /**
     * Last step of initFromIntent, after the cached history has been loaded.
     */
    protected abstract void prepareChat();

    /**
     * Called right after the intent extras have been read into chatList.
     */
    protected abstract void initChatData();

    /**
     * Receives the answers to the chat-info requests routed by onAnswerGetSucceeded.
     */
    protected abstract void onChatInfoReceived(String answer);

    /**
     * Invoked when a profile in the chat is clicked.
     */
    protected abstract void reloadChat();

    protected boolean isHistoryLoaded() {
        return historyLoaded && historyReceived;
    }

    protected void showInputArea() {
        mTvMessageLabel.setVisibility(View.GONE);
        vBtnSendMessage.setVisibility(View.VISIBLE);
        vEditMessageText.setVisibility(View.VISIBLE);
    }

    private void loadChatHistory() {
        // Cached messages fill an empty list and trigger a history request, or fill a list cleared
        // for a chat switch and end loadingHistory. A non-empty list that is not loading is left
        // as is. With no cache, a server page is requested instead.
        ArrayList<MessageEntity> messageList = ChatHandler.getInstance().getChatMessages(chatList.getDestId(), this.userTypeToCode(chatList.getReceiverType()));
        if (messageList != null && !messageList.isEmpty()) {
            if (this.chatList.isEmpty()) {
                this.chatList.addAll(ChatMapper.mapMessageEntityListToChatMessageList(messageList));
                this.chatAdapter.notifyDataSetChanged();
                this.requestChatHistory();
            } else if (this.loadingHistory) {
                chatList.addAll(ChatMapper.mapMessageEntityListToChatMessageList(messageList));
                chatAdapter.notifyDataSetChanged();
                this.loadingHistory = false;
            }
        } else {
            this.requestChatPage();
        }
    }

    private void requestChatPage() {
        showHistoryProgress();
        // pageIndex only counts requests, while the cursor sent to the service is the last message
        // id in the list.
        pageIndex += 1;
        loadingHistory = true;
        Intent messageIntent = new Intent(this, ChatService.class);
        messageIntent.setAction("com.welroto.client.ChatService.getChatMessages");
        messageIntent.putExtra("receiver_id", chatList.getDestId());
        messageIntent.putExtra("chatPage", chatList.getLastMessageId());
        messageIntent.putExtra("typeOfUser", chatList.getReceiverType());
        NabiApplication.getInstance().startServiceSafely(messageIntent);
    }

    // Maps the chat user type to the numeric code stored with messages
    private int userTypeToCode(String userType) {
        // Examples: "customer" gives 1, "channel" gives 2, and null or any other string gives 0.
        // Only those two strings reach the inner branch, so -1 is never returned.
        if (userType == null) {
            return 0;
        } else if (!userType.equals("customer") && !userType.equals("channel")) {
            return 0;
        } else {
            int userTypeCode = -1;
            if (userType.equals("customer")) {
                userTypeCode = 1;
            } else if (userType.equals("channel")) {
                userTypeCode = 2;
            }

            return userTypeCode;
        }
    }

    private void openNavigation() {
        // Finishing after starting navigation removes the chat from the back stack.
        this.startActivity(new Intent(this, NavigationActivity.class));
        finish();
    }

    private void initFromIntent(Intent intent) {
        // Created only once, so the adapter's list survives onNewIntent.
        if (chatList == null) {
            chatList = new ChatList();
        }
        // The order matters: extras must be read before initChatData and the toolbar use them. The
        // adapter must exist before loadChatHistory notifies it.
        readIntentExtras(intent);
        initChatData();
        setupToolbar();
        setupAdapter();
        loadChatHistory();
        prepareChat();
    }

    private void readIntentExtras(Intent intent) {
        // A missing extra yields 0, which isCurrentReceiver never matches.
        currentReceiverId = intent.getLongExtra("receiverID", 0);
        chatList.setDestId(currentReceiverId);
        chatList.setReceiverType(intent.hasExtra("typeOfUser") ? intent.getStringExtra("typeOfUser") : null);
        if (intent.hasExtra("ContactNumInList")) {
            contactPosition = intent.getExtras().getInt("ContactNumInList");
        }
        if (intent.hasExtra("AvatarName")) {
            chatList.setAvatarName(getIntent().getStringExtra("AvatarName"));
        }
        // Reports that the chat was opened from a push notification.
        if (intent.getBooleanExtra("isFromPushKey", false)) {
            sendEvent(new ChatPushPressedEvent());
        }
    }

    private void setupToolbar() {
        vToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setupRecyclerView();
        // Reads getIntent(), which onNewIntent has already replaced with the new chat's intent.
        if (getIntent().hasExtra("ContactName")) {
            vTxtTitle.setText(getIntent().getExtras().getString("ContactName"));
        }
        if (getIntent().hasExtra("AvatarName")) {
            chatList.setAvatarName(getIntent().getStringExtra("AvatarName"));
        }
    }

    private void setupRecyclerView() {
        // With reverseLayout set, item 0 sits at the bottom. Scrolling toward the top reaches
        // older messages, and EndlessScroller calls onLoadMore there.
        final LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true);
        vRcViewForChat.setLayoutManager(manager);
        vRcViewForChat.addOnScrollListener(new EndlessScroller(manager, this));
    }

    @Override
    public void onProfileClick() {
        reloadChat();
    }

    @Override
    public void onLoadMore() {
        // A pageIndex of -1 means the last page was reached, so scrolling no longer requests
        // pages.
        if (pageIndex > -1) {
            requestChatPage();
        }
    }

}
