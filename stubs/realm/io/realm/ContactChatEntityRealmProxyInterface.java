// Stand-in for Realm Java 3.x (io.realm), which is not served and whose native core cannot run on a desktop JVM:
// the accessor interface Realm's annotation processor generates for ContactChatEntity (the model implements it).
package io.realm;

import java.util.Date;

public interface ContactChatEntityRealmProxyInterface {
    String realmGet$name();
    void realmSet$name(String name);
    long realmGet$id();
    void realmSet$id(long id);
    String realmGet$avatarName();
    void realmSet$avatarName(String avatarName);
    String realmGet$lastMessage();
    void realmSet$lastMessage(String lastMessage);
    Date realmGet$lastMessageDate();
    void realmSet$lastMessageDate(Date lastMessageDate);
    String realmGet$typeOfUser();
    void realmSet$typeOfUser(String typeOfUser);
    int realmGet$newMessCount();
    void realmSet$newMessCount(int newMessCount);
    boolean realmGet$pinned();
    void realmSet$pinned(boolean pinned);
    String realmGet$supportTitle();
    void realmSet$supportTitle(String supportTitle);
}
