package com.welroto.model.container;

import com.welroto.model.entity.ContactChatEntity;
import com.welroto.persistence.database.DBHandler;

import java.util.Collections;
import java.util.List;

public class ChatMembersContainer extends EntityListContainer<ContactChatEntity> {

    public int indexOfId(long id) {
        if (items != null && !items.isEmpty()) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getId() == id) {
                    return i;
                }
            }
        } else {
            return -1;
        }

        return -1;
    }

    public void refreshNewMessageCounts() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setNewMessCount(DBHandler.getInstance().getUnreadCountFromSource(items.get(i).getId()));
        }
    }

    public void addContact(ContactChatEntity contact, boolean skipChannels) {
        if (contact.getTypeOfUser().equals("channel")) {
            if (skipChannels) {
                return;
            }
        }

        contact.setNewMessCount(DBHandler.getInstance().getUnreadCountFromSource(contact.getId()));

        if (!items.contains(contact)) {
            items.add(contact.getTypeOfUser().equals("channel") ? 0 : 1,
                    contact);
        }
    }

    public boolean hasMembers() {
        return items != null && !items.isEmpty();
    }

    public void sortMembers() {
        Collections.sort(this.items);
    }

    public void sortChannelsFirst() {
        Collections.sort(this.items, ChatMembersContainer::compareChannelsFirst);
    }

    private static int compareChannelsFirst(ContactChatEntity c1, ContactChatEntity c2) {
        return Boolean.compare(c2.getTypeOfUser().equals("channel"), c1.getTypeOfUser().equals("channel"));
    }

    public boolean updateLastMessage(long destId,
                                     String date,
                                     String time,
                                     int unreadCount,
                                     String lastMsg) {
        int memberIndex = indexOfId(destId);
        if (memberIndex != -1) {
            items.get(memberIndex).setLastMessageDate(date + " " + time);
            items.get(memberIndex).setNewMessCount(unreadCount);
            items.get(memberIndex).setLastMessage(lastMsg);
            sortMembers();
            return true;
        }

        return false;
    }

    public void moveToTop(int index) {
        ContactChatEntity item = items.get(index);
        items.remove(index);
        addFirst(item);
    }

    public void replaceItems(List<ContactChatEntity> newItems) {
        if (newItems != null) {
            items.clear();
            items = newItems;
        }
    }
}
