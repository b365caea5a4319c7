package com.welroto.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.controller.parser.ParserJsonChat;
import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.controller.service.ChatService;
import com.welroto.controller.service.WSService;
import com.welroto.model.container.ChatMembersContainer;
import com.welroto.model.entity.ContactChatEntity;
import com.welroto.modules.statisu441tic.events.ChatEvent;
import com.welroto.netcore.http.ImageLoader;
import com.welroto.persistence.database.ChatHandler;
import com.welroto.persistence.database.DBHandler;
import com.welroto.ui.adapter.ChatMembersAdapter;
import com.welroto.ui.dialog.AlertDialogBuilder;
import com.welroto.ui.dialog.ShowImageFullScreenDialog;
import com.welroto.ui.dialog.SimpleProgressDialog;
import com.welroto.ui.fragment.ProgressBarFragment;
import com.welroto.ui.view.ButtonToolbar;
import com.welroto.ui.view.SimpleDividerItemDecoration;
import com.welroto.ui.view.ViewsStyleSetter;
import com.welroto.util.Attrs;
import com.welroto.util.BuildUtils;
import com.welroto.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class ChatMembersListActivity extends BaseActivity implements ChatMembersAdapter.ChatMemberClickListener {

    @BindView(R.id.recylcer_history)
    RecyclerView vRecyclerChatMembers;

    @BindView(R.id.toolbar_favourite_drivers)
    ButtonToolbar vToolbar;

    @BindView(R.id.empty_data_list_fav)
    TextView vTxtEmptyData;

    @BindView(R.id.textview_error_data)
    TextView vTxtError;

    @BindView(R.id.txtview_chat_net_fi_time)
    TextView supportChatTimeTv;

    @BindView(R.id.txtview_chat_net_fi_name)
    TextView supportChatNameTv;

    @BindView(R.id.txtview_chat_net_fi_messtext)
    TextView supportChatLastMessageTv;

    @BindView(R.id.thumbnail_view)
    ImageView supportThumbnailView;

    @BindView(R.id.net_fi_chat_item)
    ViewGroup supportItem;

    ChatMembersContainer membersContainer;
    ChatMembersAdapter membersAdapter;
    BroadcastReceiver contactsReceiver;
    ProgressBarFragment progressFragment;
    SimpleProgressDialog progressDialog;

    private ContactChatEntity supportChat;

    private SimpleDividerItemDecoration itemDecoration;
    private boolean driverMode;
    private int swipedPosition;

    private boolean contactsLoaded = false;
    private List<Integer> openedChatIds = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewsStyleSetter.applyStyle(this);
        setContentView(R.layout.activity_favourite);
        driverMode = BuildUtils.isDriverApp(this);

        setupToolbarAndList();
        membersContainer = new ChatMembersContainer();
        progressFragment = (ProgressBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_progress_bar_user_history);
        progressFragment.setLoadingVisible(View.VISIBLE);
        progressDialog = new SimpleProgressDialog(this, R.string.dialog_title_confirm_delete_chat);

        loadContacts();
        registerUpdateReceiver();
        attachSwipeToDelete();
    }

    private void registerUpdateReceiver() {
        contactsReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getAction() != null) {
                    switch (intent.getAction()) {
                        case "com.welroto.client.ChatService.updateContactsList":
                            String contactsFlow = intent.getStringExtra("contactsList");
                            onContactsReceived(contactsFlow);
                            break;
                        case "com.welroto.client.WSService.ERRORINET":
                            onNetworkError();
                            break;
                        case "com.welroto.driver.delete.chat.member":
                            String parsedDelData = intent.getStringExtra("answer");
                            ParserJsonIglow parser = new ParserJsonIglow();
                            if (parser.hasError(parsedDelData))
                                onDeleteFailed(1);
                            else
                                onChatDeleted();
                            break;
                        case "com.welroto.client.ChatService.updateContactsList.newContact":
                            ContactChatEntity newContact = ChatHandler.getInstance().getLastContact();
                            membersContainer.addContact(newContact, driverMode);

                            UiUtils.hideViewGone(vTxtEmptyData);
                            UiUtils.showView(vRecyclerChatMembers);

                            if (membersContainer.size() == 1) {
                                vRecyclerChatMembers.addItemDecoration(itemDecoration);
                            }
                            if (membersAdapter == null)
                                createMembersAdapter();
                            else
                                membersAdapter.notifyDataSetChanged();
                            break;
                        default:
                            Bundle extras = intent.getExtras();
                            long contactID = extras.getLong("SrcContactId");

                            if (driverMode && supportChat != null && supportChat.getId() == contactID) {
                                String sentDateTime = intent.getStringExtra("NewSentMessDate");
                                String sendTime = intent.getStringExtra("NewSentMessTime");
                                int newMessageCount = intent.getIntExtra("NewMess", 0);
                                String message = intent.getStringExtra("NewMessContent");

                                updateSupportLastMessage(sentDateTime, sendTime, newMessageCount, message);
                                refreshSupportChat();
                                break;
                            }

                            String sentDateTime = intent.getStringExtra("NewSentMessDate");
                            String sendTime = intent.getStringExtra("NewSentMessTime");
                            int newMessageCount = intent.getIntExtra("NewMess", 0);
                            String message = intent.getStringExtra("NewMessContent");

                            boolean updated = membersContainer.updateLastMessage(contactID, sentDateTime, sendTime, newMessageCount, message);
                            if (updated) {
                                if (!driverMode)
                                    membersContainer.sortChannelsFirst();

                                if (membersAdapter != null)
                                    membersAdapter.notifyDataSetChanged();
                                else createMembersAdapter();
                            }
                            break;
                    }
                    progressFragment.setLoadingVisible(View.GONE);
                }
            }
        };
        IntentFilter filter = new IntentFilter("com.welroto.client.getNewMessages");
        filter.addAction("com.welroto.client.ChatService.updateContactsList");
        filter.addAction("com.welroto.client.WSService.ERRORINET");
        filter.addAction("com.welroto.driver.delete.chat.member");
        filter.addAction("com.welroto.client.ChatService.updateContactsList.newContact");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(contactsReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(contactsReceiver, filter);
        }
    }

    private void refreshSupportChat() {
        if (driverMode && supportChat != null) {
            supportChatLastMessageTv.setText(supportChat.getLastMessage());

            if (supportChat.hasAvatarName()) {
                ImageLoader.loadUserImage(supportChat.getAvatarName(), supportThumbnailView, this);
            }

            if (supportChat.getSupportTitle() != null) {
                supportChatNameTv.setText(supportChat.getSupportTitle());
            }

            if (supportChat.getNewMessCount() > 0) {
                highlightSupportUnread();
            } else {
                clearSupportUnreadHighlight();
            }

            if (supportChat.isToday())
                supportChatTimeTv.setText(supportChat.getLastMessageTimeString());
            else supportChatTimeTv.setText(supportChat.getLastMessageDateString());
        }
    }

    private void updateSupportLastMessage(String sentDateTime, String sendTime, int newMessageCount, String message) {
        supportChat.setLastMessageDate(sentDateTime + " " + sendTime);
        supportChat.setNewMessCount(newMessageCount);
        supportChat.setLastMessage(message);
    }

    private void refreshSupportUnreadCount() {
        supportChat.setNewMessCount(DBHandler.getInstance().getUnreadCountFromSource(supportChat.getId()));
    }

    private void highlightSupportUnread() {
        supportChatNameTv.setTextColor(ContextCompat.getColor(this, R.color.color_text_blue));
        supportChatLastMessageTv.setTypeface(null, Typeface.BOLD);
    }

    private void clearSupportUnreadHighlight() {
        supportChatNameTv.setTextColor(ContextCompat.getColor(this, Attrs.resolveResourceId(this, R.attr.textColor)));
        supportChatLastMessageTv.setTypeface(null, Typeface.NORMAL);
    }

    private void attachSwipeToDelete() {
        ItemTouchHelper.SimpleCallback simpleCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (viewHolder != null && viewHolder.getAdapterPosition() == 0 && ((ContactChatEntity) membersContainer.getItems().get(0)).getTypeOfUser().equals("channel")) {
                    membersAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
                swipedPosition = viewHolder.getAdapterPosition();
                // the channel at the top of the list cannot be deleted
                if (swipedPosition != 0 || !((ContactChatEntity) membersContainer.getItems().get(0)).getTypeOfUser().equals("channel")) {
                    AlertDialogBuilder.showConfirmDeleteChatDialog(ChatMembersListActivity.this,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    progressDialog.show();
                                    ContactChatEntity oneChat = membersContainer.get(swipedPosition);
                                    Intent wsServiceIntent = new Intent(ChatMembersListActivity.this, WSService.class);
                                    wsServiceIntent.setAction("com.welroto.driver.delete.chat");

                                    wsServiceIntent.putExtra("idReceiver", oneChat.getId());
                                    String userType = oneChat.getTypeOfUser();
                                    boolean isCustomer = BuildUtils.isDriverApp(ChatMembersListActivity.this)
                                            && userType != null && userType.equals("customer");
                                    String receiverType = isCustomer ? "customer" : "driver";
                                    wsServiceIntent.putExtra("typeReceiver", receiverType);

                                    NabiApplication.getInstance().sendServiceIntent(wsServiceIntent);
                                }
                            },
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    onDeleteFailed(-1);
                                }
                            }
                    ).show();
                } else membersAdapter.notifyDataSetChanged();

            }
        };

        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(simpleCallback);
        itemTouchHelper.attachToRecyclerView(vRecyclerChatMembers);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        sendEvent(new ChatEvent(openedChatIds.size()));
        if (contactsReceiver != null) {
            unregisterReceiver(contactsReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (membersContainer != null && !membersContainer.isEmpty()) {
            membersContainer.refreshNewMessageCounts();

            if (membersAdapter != null)
                membersAdapter.notifyDataSetChanged();
        }

        if (supportChat != null && driverMode) {
            refreshSupportUnreadCount();
            refreshSupportChat();
        }

        if (!driverMode) {
            membersContainer.sortChannelsFirst();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) return;

        if (membersAdapter == null) return;

        if (-1 == resultCode && data.getExtras() != null && data.getExtras().containsKey("ContactUserType")) {
            String contactUserType = data.getExtras().getString("ContactUserType");

            if (driverMode && contactUserType != null && contactUserType.equals("channel")) {
                supportChat.setLastMessage(data.getExtras().getString("lastMessage"));
                refreshSupportChat();
            } else {
                membersAdapter.handleNewMessageIntent(data);
            }
        }
    }

    @OnClick
    public void onSupportClicked() {
        startActivityForResult(createChatIntent(-2), 12);
    }

    @Override
    public void onNetFiClick(int position) {
        Intent intent = new Intent(this, ChatActivity.class);
        ContactChatEntity contact = membersContainer.get(position);
        intent.putExtra("receiverID", contact.getId());
        intent.putExtra("AvatarName", contact.getAvatarName());
        intent.putExtra("ContactName", contact.getSupportTitle());
        intent.putExtra("ContactNumInList", position);
        intent.putExtra("typeOfUser", contact.getTypeOfUser());

        startActivityForResult(intent, 12);
    }

    @Override
    public void onMemberClick(int position) {
        if (!openedChatIds.contains(position))
            openedChatIds.add(position);
        startActivityForResult(createChatIntent(position), 12);
    }

    private Intent createChatIntent(int position) {
        Intent intent = new Intent(this, ChatActivity.class);
        ContactChatEntity contact;
        // -2 stands for the support chat shown above the list
        if (position > -2)
            contact = membersContainer.get(position);
        else contact = supportChat;

        intent.putExtra("receiverID", contact.getId());
        intent.putExtra("AvatarName", contact.getAvatarName());
        String contactName = position > -2 ? contact.getName() : contact.getSupportTitle();
        intent.putExtra("ContactName", contactName);
        intent.putExtra("ContactNumInList", position);
        intent.putExtra("typeOfUser", contact.getTypeOfUser());
        return intent;
    }

    @Override
    public void onAvatarClick(String avatarName) {
        ShowImageFullScreenDialog dialog = new ShowImageFullScreenDialog(this, avatarName);
        dialog.show();
    }

    private void setupToolbarAndList() {
        vToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        vToolbar.setTitle(R.string.toolbar_label_contacts);

        vRecyclerChatMembers.setHasFixedSize(true);
        vRecyclerChatMembers.setLayoutManager(new LinearLayoutManager(this));

        itemDecoration = new SimpleDividerItemDecoration(
                this,
                0,
                driverMode ? Attrs.resolveResourceId(this, R.attr.backgroundDividerLine) : R.drawable.divider_line_light
        );
        vRecyclerChatMembers.addItemDecoration(itemDecoration);
    }

    private void onContactsReceived(String flow) {
        contactsLoaded = true;
        applyContacts(flow);
        progressFragment.setLoadingVisible(View.GONE);
    }

    private void applyContacts(String flow) {
        List<ContactChatEntity> cacheContacts = ParserJsonChat.parseContacts(flow);

        ChatHandler.getInstance().saveContacts(cacheContacts);
        List<ContactChatEntity> contacts = driverMode ? ChatHandler.getInstance().getNonChannelContacts() : ChatHandler.getInstance().getAllContacts();
        membersContainer.replaceItems(contacts);
        membersContainer.sortMembers();
        if (!driverMode) {
            membersContainer.sortChannelsFirst();
        }
        membersContainer.refreshNewMessageCounts();

        if (driverMode) {
            loadSupportChat();
        }

        if (membersAdapter == null)
            createMembersAdapter();
        else membersAdapter.notifyDataSetChanged();

        if (!membersContainer.hasMembers() && supportChat == null) {
            UiUtils.hideViewGone(vRecyclerChatMembers);
            if (UiUtils.showView(vTxtEmptyData)) {
                vTxtEmptyData.setText(getString(R.string.label_empty_chat));
            }
        } else {
            UiUtils.hideViewGone(vTxtEmptyData);
            UiUtils.showView(vRecyclerChatMembers);

        }
        UiUtils.hideViewGone(vTxtError);
    }

    private void loadSupportChat() {
        supportChat = ChatHandler.getInstance().getChannelContact();

        if (supportChat != null) {
            refreshSupportUnreadCount();
            refreshSupportChat();

            UiUtils.hideViewGone(vTxtEmptyData);
            supportItem.setVisibility(View.VISIBLE);
        } else supportItem.setVisibility(View.GONE);
    }

    private void onNetworkError() {
        if (!contactsLoaded)
            if (membersContainer.isEmpty()) {
                progressFragment.setLoadingVisible(View.GONE);
                UiUtils.hideViewGone(vTxtEmptyData);
                UiUtils.hideViewGone(vRecyclerChatMembers);
                UiUtils.showView(vTxtError);
            }
    }

    private void onChatDeleted() {
        ContactChatEntity deletedEntity = membersContainer.get(swipedPosition);
        ChatHandler.getInstance().deleteContact(deletedEntity, BuildUtils.getAppType(this));

        membersAdapter.removeItem(swipedPosition);
        if (membersContainer.isEmpty()) {
            vRecyclerChatMembers.removeItemDecoration(itemDecoration);
            if (UiUtils.showView(vTxtEmptyData)) {
                vTxtEmptyData.setText(getString(R.string.label_empty_chat));
            }
        }
        progressDialog.dismiss();
    }

    private void onDeleteFailed(int error) {
        if (error != -1) {
            progressDialog.dismiss();
            Toast.makeText(this, R.string.error_delete_chat, Toast.LENGTH_LONG).show();
        }
        membersAdapter.notifyDataSetChanged();
    }

    private void loadContacts() {
        List<ContactChatEntity> contacts = (driverMode) ? ChatHandler.getInstance().getNonChannelContacts() : ChatHandler.getInstance().getAllContacts();
        if (!contacts.isEmpty()) {
            contactsLoaded = true;
            membersContainer.setItems(contacts);
            membersContainer.sortMembers();
            if (!driverMode)
                membersContainer.sortChannelsFirst();
            progressFragment.setLoadingVisible(View.GONE);

            if (driverMode) {
                loadSupportChat();
            }

            if (membersAdapter == null)
                createMembersAdapter();
            else membersAdapter.notifyDataSetChanged();
        }

        Intent intent = new Intent(this, ChatService.class);
        intent.setAction("com.welroto.client.ChatService.getContacts");
        NabiApplication.getInstance().sendServiceIntent(intent);
    }

    private void createMembersAdapter() {
        membersAdapter = new ChatMembersAdapter(membersContainer, this, (driverMode) ? "driver" : "customer");
        vRecyclerChatMembers.setAdapter(membersAdapter);
    }
}
