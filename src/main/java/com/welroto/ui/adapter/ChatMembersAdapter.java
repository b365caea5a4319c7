/*
 * Binds the chat conversation list to rows held in a ChatMembersContainer, which the adapter keeps
 * by reference and changes in place. Each row shows the contact, or for a "channel" contact its
 * support title, and unread rows are styled in bold and blue. Taps are routed to the listener by
 * row kind. handleNewMessageIntent applies what a closed chat returns and removeItem drops a row;
 * both change the container and then notify the RecyclerView.
 */
package com.welroto.ui.adapter;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welroto.R;
import com.welroto.model.container.ChatMembersContainer;
import com.welroto.model.entity.ContactChatEntity;
import com.welroto.netcore.http.ImageLoader;

/**
 * The chat conversations: avatar, name, last message with its time and the unread count.
 */
public class ChatMembersAdapter extends RecyclerView.Adapter<ChatMembersAdapter.ChatMemberViewHolder> {

    /**
     * Shared with the caller; rows are read from it on every bind, so its order is the display
     * order.
     */
    private final ChatMembersContainer members;
    private final ChatMemberClickListener listener;
    /**
     * @param appType "driver" or "customer"; the rows are the same for both
     */
    public ChatMembersAdapter(ChatMembersContainer members, ChatMemberClickListener listener, String appType) {
        this.members = members;
        this.listener = listener;
    }

    /**
     * Applies the result of a closed chat: its last message, read; a conversation with a new message goes to the top.
     */
    public void handleNewMessageIntent(Intent data) {
        // The value is -1 when the extra is absent, and the range check below turns that into no
        // change.
        int position = data.getIntExtra("ContactNumInList", -1);
        if (position < 0 || position >= members.size()) {
            return;
        }
        ContactChatEntity contact = members.get(position);
        if (data.hasExtra("lastMessage")) {
            contact.setLastMessage(data.getStringExtra("lastMessage"));
        }
        // The unread count is cleared whether or not a message came back.
        contact.setNewMessCount(0);
        // The channel conversation is never moved, even when it has a new message.
        if (data.getBooleanExtra("newMessageHas", false) && !isChannel(contact)) {
            members.moveToTop(position);
        }
        // A full refresh is needed because moving a row shifts the positions of other rows.
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // Removes the row from the container's own list, so the caller's container shrinks too;
        // notifyItemRemoved then updates just that row.
        members.getItems().remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public ChatMemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ChatMemberViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_chat_member, parent, false));
    }

    @Override
    public void onBindViewHolder(ChatMemberViewHolder holder, int position) {
        ContactChatEntity contact = members.get(position);
        boolean channel = isChannel(contact);

        holder.tvName.setText(channel && contact.getSupportTitle() != null ? contact.getSupportTitle() : contact.getName());
        holder.tvMessage.setText(contact.getLastMessage());
        // Today's messages show their time and older ones their date; with no date the text is
        // cleared, so a recycled row keeps no old time.
        if (contact.getLastMessageDate() != null) {
            holder.tvTime.setText(contact.isToday() ? contact.getLastMessageTimeString() : contact.getLastMessageDateString());
        } else {
            holder.tvTime.setText(null);
        }

        if (contact.hasAvatarName()) {
            ImageLoader.loadUserImage(contact.getAvatarName(), holder.ivAvatar, holder.itemView.getContext());
        } else {
            // The placeholder is set explicitly so that a recycled row does not keep another
            // contact's avatar.
            holder.ivAvatar.setImageResource(R.drawable.ic_user);
        }

        int unread = contact.getNewMessCount();
        holder.tvCount.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        // The count text is set even when hidden; a count of 0 simply hides the badge.
        holder.tvCount.setText(String.valueOf(unread));
        holder.tvMessage.setTypeface(null, unread > 0 ? Typeface.BOLD : Typeface.NORMAL);
        if (unread > 0) {
            holder.tvName.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), R.color.color_text_blue));
        } else {
            // Restores the color captured from the layout, undoing the blue that a recycled unread
            // row may carry.
            holder.tvName.setTextColor(holder.defaultNameColor);
        }

        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time, not bind time, because rows move and are removed
            // after binding; NO_POSITION means the row is on its way out.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            if (isChannel(members.get(adapterPosition))) {
                listener.onNetFiClick(adapterPosition);
            } else {
                listener.onMemberClick(adapterPosition);
            }
        });
        holder.ivAvatar.setOnClickListener(v -> {
            // Unlike the row click, this uses the contact captured at bind time.
            if (contact.hasAvatarName()) {
                listener.onAvatarClick(contact.getAvatarName());
            }
        });
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    private boolean isChannel(ContactChatEntity contact) {
        return "channel".equals(contact.getTypeOfUser());
    }

    public interface ChatMemberClickListener {

        void onMemberClick(int position);

        void onAvatarClick(String avatarName);

        /** The support (channel) conversation. */
        void onNetFiClick(int position);
    }

    static class ChatMemberViewHolder extends RecyclerView.ViewHolder {

        final ImageView ivAvatar;
        final TextView tvName;
        final TextView tvMessage;
        final TextView tvTime;
        final TextView tvCount;
        final android.content.res.ColorStateList defaultNameColor;

        ChatMemberViewHolder(View itemView) {
            super(itemView);
            ivAvatar = itemView.findViewById(R.id.thumbnail_view);
            tvName = itemView.findViewById(R.id.txtview_chat_net_fi_name);
            tvMessage = itemView.findViewById(R.id.txtview_chat_net_fi_messtext);
            tvTime = itemView.findViewById(R.id.txtview_chat_net_fi_time);
            tvCount = itemView.findViewById(R.id.txtview_chat_member_new_count);
            // Captured before any bind can turn the name blue, so it holds the layout's own
            // colors.
            defaultNameColor = tvName.getTextColors();
        }
    }
}
