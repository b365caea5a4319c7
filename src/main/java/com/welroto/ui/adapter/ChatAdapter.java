/*
 * Shows the messages of one chat in a RecyclerView with two row kinds: the current user's own
 * messages and messages from other members. getItemViewType compares each message's sender id with
 * the stored user id and picks type 0 or 1. onCreateViewHolder inflates the layout that matches,
 * and onBindViewHolder casts the holder back by that same type. Own rows show read or delivery
 * ticks and a send or delivery time. Member rows show a time and an avatar taken from the chat
 * list as a whole, and a tap on the avatar is reported through OnChatProfileClick.
 */
package com.welroto.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welroto.R;
import com.welroto.model.container.ChatList;
import com.welroto.model.entity.ChatMessage;
import com.welroto.netcore.http.ImageLoader;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.util.date.DateTimeUtils;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //region ===========declare field===========

    private ChatList chatList;
    /**
     * One listener is shared by every member row; it gets no position or message, only the fact
     * that a photo was tapped.
     */
    private OnChatProfileClick profileClickListener;

    //endregion

    //region ===========interface===========

    public interface OnChatProfileClick {
        void onProfileClick();
    }

    //endregion

    public ChatAdapter(ChatList chatList, OnChatProfileClick profileClickListener) {
        this.chatList = chatList;
        this.profileClickListener = profileClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View item;

        // View types come from getItemViewType: 0 is the user's own message, and any other value
        // gets the member layout.
        switch (viewType) {
            case 0:
                item = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_mymessage, parent, false);
                holder = new ViewHolderUserMessage(item);
                break;
            default:
                item = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_chat_other_members, parent, false);
                holder = new ViewHolderMemberMessage(item);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatMessage chatMessage = chatList.get(position);

        // The switch uses the holder's own type, so these casts match the holders built in
        // onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case 0:
                ViewHolderUserMessage userViewHolder = (ViewHolderUserMessage) holder;
                userViewHolder.setMessageText(chatMessage.getChatMessage());
                // Tick states are checked in order, read, then delivered, then a non-zero message
                // id. For example, an unread, undelivered message with id 42 gets a single tick,
                // and the same message with id 0 gets no tick.
                if (chatMessage.isMessageRead()) {
                    userViewHolder.showReadTicks();
                } else if (chatMessage.isDelivered()) {
                    userViewHolder.showDoubleTick();
                } else if (chatMessage.getMessageId() != 0) {
                    userViewHolder.showSingleTick();
                } else {
                    userViewHolder.hideTicks();
                }
                // The delivery time wins over the message time when there is one. A time from
                // today shows the time string, any other day shows the date and time string.
                if (chatMessage.hasDeliveredTime()) {
                    String timeDelivered = DateTimeUtils.isToday(chatMessage.getDeliveredDateTime()) ?
                            chatMessage.getTimeDeliveredString() : chatMessage.getDateTimeDeliveredString();

                    userViewHolder.setSendTime(timeDelivered);
                } else {
                    // Same rule as above with the condition negated: not today gives the date and
                    // time, today gives the time only.
                    String timeSend = !DateTimeUtils.isToday(chatMessage.getMessageDateTime()) ?
                            chatMessage.getDateTimeString() : chatMessage.getTimeString();

                    userViewHolder.setSendTime(timeSend);
                }
                break;
            default:
                ViewHolderMemberMessage viewHolderMemberMessage = (ViewHolderMemberMessage) holder;
                viewHolderMemberMessage.setMessageText(chatMessage.getChatMessage());

                // Member rows always use the message time, since no delivery time is read for
                // them.
                if (!DateTimeUtils.isToday(chatMessage.getMessageDateTime())) {
                    viewHolderMemberMessage.setSendTime(chatMessage.getDateTimeString());
                } else {
                    viewHolderMemberMessage.setSendTime(chatMessage.getTimeString());
                }

                // The avatar name belongs to the chat list and not to the message, so every member
                // row in one chat shows the same picture.
                if (chatList.hasAvatarName()) {
                    // The null check comes first so equals is never called on null; the match
                    // against "channel" is case-sensitive.
                    if (chatList.getReceiverType() != null && chatList.getReceiverType().equals("channel")) {
                        viewHolderMemberMessage.loadChannelPhoto(chatList.getAvatarName());
                    } else {
                        viewHolderMemberMessage.loadMemberPhoto(chatList.getAvatarName());
                    }
                } else {
                    viewHolderMemberMessage.setDefaultPhoto();
                }
                // This runs on every bind and replaces the previous listener, so recycled holders
                // never stack listeners.
                viewHolderMemberMessage.bindPhotoClick();
                break;
        }
    }

    @Override
    public int getItemCount() {
        return chatList.size();
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessage message = chatList.get(position);
        // Any sender id that differs from the stored user id counts as a member message, including
        // messages whose sender id was never set.
        if (message.getSrcId() != SharedPreferencesWork.getInstance().getUserId()) {
            return 1; // Member Message
        }
        return 0; // User Message
    }

    //region ===========view holders===========

    class ViewHolderUserMessage extends RecyclerView.ViewHolder {

        //region ===========declare views===========

        private TextView messageText;
        private TextView sendTimeText;
        private ImageView ticksImage;

        //endregion

        public ViewHolderUserMessage(View itemView) {
            super(itemView);

            messageText = itemView.findViewById(R.id.chat_message);
            sendTimeText = itemView.findViewById(R.id.chat_message_send_time);
            ticksImage = itemView.findViewById(R.id.imgview_ticks);
        }

        //region ===========setters===========

        void setMessageText(String chatMessageText) {
            messageText.setText(chatMessageText);
        }

        void setSendTime(String sendTime) {
            sendTimeText.setText(sendTime);
        }

        //endregion

        //region ===========ticks===========

        void showSingleTick() {
            ticksImage.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(),
                    R.drawable.ic_tick_one_light));
            ticksImage.setVisibility(View.VISIBLE);
        }

        void showDoubleTick() {
            ticksImage.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(),
                    R.drawable.ic_tick_two_light));
            ticksImage.setVisibility(View.VISIBLE);
        }

        void hideTicks() {
            // INVISIBLE keeps the tick's space in the layout, so the text beside it does not move
            // when ticks appear later.
            ticksImage.setVisibility(View.INVISIBLE);
        }

        void showReadTicks() {
            ticksImage.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(),
                    R.drawable.ic_double_tick_blue));
            ticksImage.setVisibility(View.VISIBLE);
        }

        //endregion
    }

    class ViewHolderMemberMessage extends RecyclerView.ViewHolder {

        //region ===========declare views===========

        private TextView messageText;
        private TextView sendTimeText;
        private ImageView photoImage;

        //endregion

        ViewHolderMemberMessage(View itemView) {
            super(itemView);

            messageText = itemView.findViewById(R.id.chat_message);
            sendTimeText = itemView.findViewById(R.id.chat_message_send_time);
            photoImage = itemView.findViewById(R.id.image_member_photo);
        }

        //region ===========setters===========

        void setMessageText(String chatMessageText) {
            messageText.setText(chatMessageText);
        }

        void setSendTime(String sendTime) {
            sendTimeText.setText(sendTime);
        }

        //endregion

        //region ===========photo===========

        void bindPhotoClick() {
            photoImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    profileClickListener.onProfileClick();
                }
            });
        }

        void setDefaultPhoto() {
            photoImage.setImageDrawable(ContextCompat.getDrawable(itemView.getContext(),
                    R.drawable.ic_user_menu_light));
        }

        /**
         * @param photoUrl photo url to display
         */
        void loadMemberPhoto(String photoUrl) {
            ImageLoader.loadUserImage(photoUrl, photoImage,
                    photoImage.getContext());
        }

        /**
         * @param photoUrl photo url to display
         */
        void loadChannelPhoto(String photoUrl) {
            // With no URL the bundled logo is shown directly, without going through ImageLoader.
            if (photoUrl == null) {
                photoImage.setImageDrawable(itemView.getContext().getResources()
                        .getDrawable(R.drawable.logo_with_rounded_corner));
            } else {
                ImageLoader.loadImage(photoUrl, photoImage, itemView.getContext());
            }
        }

        //endregion
    }

    //endregion
}
