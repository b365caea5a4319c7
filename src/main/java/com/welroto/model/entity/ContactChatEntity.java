/*
 * Stores one chat contact as a Realm database row and as a Gson-mapped JSON object: name, id,
 * avatar, last message text and time, user type, pinned flag, support title and unread count. The
 * public getters and setters go through the realmGet$/realmSet$ accessors. Here those only touch
 * the fields, but a Realm proxy subclass can redirect them to the database. The last-message time
 * is parsed from server text and drives both the display strings and compareTo, which sorts
 * contacts newest first. equals and hashCode identify a contact by id and user type together.
 */
package com.welroto.model.entity;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.welroto.BaseNabiApplication;
import com.welroto.util.BuildUtils;
import com.welroto.util.ConfigurationUtils;
import com.welroto.util.date.DateConstants;
import com.welroto.util.date.DateTimeUtils;

import io.realm.RealmObject;
import io.realm.ContactChatEntityRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

/**
 * The DB contact chat entity class.
 * This class implement information about DB contact entity.
 */
public class ContactChatEntity extends RealmObject implements ContactChatEntityRealmProxyInterface, Comparable<ContactChatEntity> {

    @SerializedName(value = "name")
    private String name;

    @SerializedName(value = "id")
    private long id;

    @SerializedName(value = "avatar")
    private String avatarName;

    @SerializedName(value = "message")
    private String lastMessage;

    private Date lastMessageDate;

    @SerializedName(value = "abonent_t")
    private String typeOfUser;

    @SerializedName(value = "pinned")
    private boolean pinned;

    @SerializedName(value = "title")
    private String supportTitle;

    /**
     * Unread message count; it has no SerializedName, so JSON can fill it only under its own field
     * name.
     */
    private int newMessCount;

    /**
     * Builds a new contact from a user; pinned, support title and unread count keep their defaults
     * of false, null and 0.
     */
    public static ContactChatEntity createNewContact(UserEntity user, String lastMessage, Date lastMessageDate) {
        ContactChatEntity contactChat = new ContactChatEntity();
        contactChat.setId(user.getId());
        contactChat.setName(user.getName());
        contactChat.setAvatarName(user.getImageName());
        contactChat.setTypeOfUser(user.getTypeOfUser());
        contactChat.setLastMessageDate(lastMessageDate);
        contactChat.setLastMessage(lastMessage);
        return contactChat;
    }

    /**
     * When this instance is a Realm proxy, the object context is injected so the proxy's accessors
     * can reach their row; plain instances skip this.
     */
    public ContactChatEntity() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getNewMessCount() {
        return realmGet$newMessCount();
    }

    public void setNewMessCount(int newMessCount) {
        realmSet$newMessCount(newMessCount);
    }

    public Date getLastMessageDate() {
        return realmGet$lastMessageDate();
    }

    public void setLastMessageDate(Date lastMessageDate) {
        realmSet$lastMessageDate(lastMessageDate);
    }

    public boolean isToday() {
        return DateTimeUtils.isToday(realmGet$lastMessageDate());
    }

    /**
     * Tries two formats in turn and keeps whichever succeeded last: first the shared full
     * date-time format, then 'dd MMM yy HH:mm:ss' in the configured locale. If both fail, the
     * earlier date stays; if both succeed, the second result wins.
     */
    public void setLastMessageDate(String lastMessageDateString) {
        try {
            realmSet$lastMessageDate(DateConstants.fullDateTimeFormat.parse(lastMessageDateString));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd MMM yy HH:mm:ss",
                    ConfigurationUtils.getLocale());
            realmSet$lastMessageDate(format.parse(lastMessageDateString));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an empty string when the date is null, because format throws and the exception is
     * caught.
     */
    public String getLastMessageDateString() {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMM yyyy",
                    ConfigurationUtils.getLocale());
            return simpleDateFormat.format(realmGet$lastMessageDate());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public String getLastMessageTimeString() {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm",
                    ConfigurationUtils.getLocale());
            return simpleDateFormat.format(realmGet$lastMessageDate());
        } catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * True only when the given type is 'driver' and the stored type is also 'driver'; the argument
     * must be non-null, since equals is called on it.
     */
    public boolean isFromDriverToDriver(String typeOfUser) {
        return typeOfUser.equals("driver") &&
                typeOfUser.equals(realmGet$typeOfUser());
    }

    /**
     * Maps the contact onto the ChatMessage type values: 1 matches DRIVER_TO_DRIVER_MESSAGE and 0
     * matches STANDART_MESSAGE.
     */
    public int getMessageType(String typeOfUser) {
        return isFromDriverToDriver(typeOfUser) ? 1 : 0;
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getAvatarName() {
        return realmGet$avatarName();
    }

    public void setAvatarName(String avatarName) {
        realmSet$avatarName(avatarName);
    }

    public String getLastMessage() {
        return realmGet$lastMessage();
    }

    public void setLastMessage(String lastMessage) {
        realmSet$lastMessage(lastMessage);
    }

    public String getTypeOfUser() {
        return realmGet$typeOfUser();
    }

    /**
     * Returns 1 only when the stored type is 'driver' and BuildUtils reports a driver build for
     * the application instance. A null type yields 0, because equals is called on the literal.
     */
    public int getTypeOfUserValue() {
        return "driver".equals(realmGet$typeOfUser()) &&
                BuildUtils.isDriverBuild(BaseNabiApplication.getInstance()) ? 1 : 0;
    }

    public void setTypeOfUser(String realmType) {
        realmSet$typeOfUser(realmType);
    }

    public boolean hasAvatarName() {
        return !TextUtils.isEmpty(realmGet$avatarName());
    }

    public boolean hasName() {
        return !TextUtils.isEmpty(realmGet$name());
    }

    public boolean isPinned() {
        return realmGet$pinned();
    }

    public void setPinned(boolean pinned) {
        realmSet$pinned(pinned);
    }

    public String getSupportTitle() {
        return realmGet$supportTitle();
    }

    public void setSupportTitle(String supportTitle) {
        realmSet$supportTitle(supportTitle);
    }

    /**
     * Contacts without a last-message date go after dated ones and compare equal to each other.
     * Dated ones sort newest first because the natural Date order is negated, so a later contact
     * gets a negative result against an earlier one.
     */
    @Override
    public int compareTo(ContactChatEntity o) {
        if (realmGet$lastMessageDate() == null || o.realmGet$lastMessageDate() == null) {
            return realmGet$lastMessageDate() == null ? (o.realmGet$lastMessageDate() == null ? 0 : 1) : -1;
        }
        return realmGet$lastMessageDate().compareTo(o.realmGet$lastMessageDate()) * -1;
    }

    /**
     * Uses id and type, the same fields equals compares. Objects.hash needs API 19 (KITKAT), so
     * older devices use a manual 17/31 combination that gives different numbers; hash values
     * therefore hold only on one device and must not be stored.
     */
    @Override
    public int hashCode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return Objects.hash(realmGet$id(), realmGet$typeOfUser());
        }
        int result = 17;
        // Folds the 64-bit id into an int by XORing its high and low halves, as Long.hashCode
        // does.
        result = 31 * result + (int) (realmGet$id() ^ (realmGet$id() >>> 32));
        result = 31 * result + (realmGet$typeOfUser() != null ? realmGet$typeOfUser().hashCode() : 0);
        return result;
    }

    /**
     * Requires the exact same runtime class, so a Realm proxy and a plain instance are never
     * equal; a null type on the other object returns false before id and type are compared.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null || obj.getClass() != this.getClass()) {
            return false;
        }
        ContactChatEntity o = (ContactChatEntity) obj;
        if (o.realmGet$typeOfUser() == null) {
            return false;
        }
        if (o.realmGet$typeOfUser() != null) {
            return o.realmGet$id() == realmGet$id() && o.realmGet$typeOfUser().equals(realmGet$typeOfUser());
        }
        return false;
    }

    /**
     * Plain field access; a Realm proxy subclass overrides these accessor pairs to read and write
     * the database row instead.
     */
    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public String realmGet$avatarName() {
        return avatarName;
    }

    @Override
    public void realmSet$avatarName(String avatarName) {
        this.avatarName = avatarName;
    }

    @Override
    public String realmGet$lastMessage() {
        return lastMessage;
    }

    @Override
    public void realmSet$lastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    @Override
    public Date realmGet$lastMessageDate() {
        return lastMessageDate;
    }

    @Override
    public void realmSet$lastMessageDate(Date lastMessageDate) {
        this.lastMessageDate = lastMessageDate;
    }

    @Override
    public String realmGet$typeOfUser() {
        return typeOfUser;
    }

    @Override
    public void realmSet$typeOfUser(String typeOfUser) {
        this.typeOfUser = typeOfUser;
    }

    @Override
    public int realmGet$newMessCount() {
        return newMessCount;
    }

    @Override
    public void realmSet$newMessCount(int newMessCount) {
        this.newMessCount = newMessCount;
    }

    @Override
    public boolean realmGet$pinned() {
        return pinned;
    }

    @Override
    public void realmSet$pinned(boolean pinned) {
        this.pinned = pinned;
    }

    @Override
    public String realmGet$supportTitle() {
        return supportTitle;
    }

    @Override
    public void realmSet$supportTitle(String supportTitle) {
        this.supportTitle = supportTitle;
    }
}
