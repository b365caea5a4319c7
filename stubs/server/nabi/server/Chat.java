/*
 * Part of the server stand-in (see StandInServer): chat between customers and drivers, and with the support
 * channel (customer/chat: contacts, new/delivered/read lists, history, send, receipts, hide, info). A message
 * is delivered and read when its addressee says so (the app's receipts; a driver's through StandInServer).
 */
package nabi.server;

import nabi.server.Backend.Fail;
import nabi.server.Backend.User;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.*;

import static nabi.server.Backend.flag;
import static nabi.server.Backend.list;
import static nabi.server.Backend.num;
import static nabi.server.Backend.o;
import static nabi.server.Backend.text;

/**
 * Keeps every chat message in one list in creation order and answers the app's customer/chat
 * resource from it. Each message is stored once, on its customer's side, with the other party
 * named by kind and partner id. The last three methods act for drivers and support and take the
 * customer by phone.
 */
class Chat {
    /**
     * Backend starts its user ids at SUPPORT + 1, so no customer or driver shares this id.
     */
    static final long SUPPORT = 1; // the support channel's id
    static final String SUPPORT_NAME = "Support";

    /**
     * The direction is set only by fromCustomer; the customer is always one end, and kind with
     * partner names the other.
     */
    static class Msg {
        long id;
        User customer;
        String kind; // the other party: "driver" or "channel"
        long partner;
        /**
         * Set when the customer acknowledges the receipt of its own message, so that message
         * leaves the delivered or read list.
         */
        boolean fromCustomer, deliveredNoted, readNoted;
        String text, ctime = Clock.now(), delivered, read; // delivered/read: when (null: not yet), as the app parses them
        /**
         * From the sender's label parameter; send stores 0 when it is absent, because num then
         * gives -1.
         */
        long label;

        JSONObject toJson() {
            // JSONObject.NULL keeps each src/dst key present with a null value, where a Java null
            // would leave the key out. For a driver or channel message, exactly one src and one
            // dst key carry an id.
            Object me = customer.id, other = partner, none = JSONObject.NULL;
            return o("id", id, "id_message", id, "message", text, "label", label, "ctime", ctime,
                    "delivered", delivered == null ? none : delivered, "read", read == null ? none : read,
                    "srccustomer", fromCustomer ? me : none, "dstcustomer", fromCustomer ? none : me,
                    "srcdriver", !fromCustomer && kind.equals("driver") ? other : none,
                    "dstdriver", fromCustomer && kind.equals("driver") ? other : none,
                    "srcchannel", !fromCustomer && kind.equals("channel") ? other : none,
                    "dstchannel", fromCustomer && kind.equals("channel") ? other : none);
        }
    }

    private final Backend b;
    private final List<Msg> messages = new ArrayList<>();
    /**
     * Keys have the form kind:partner, such as "driver:5".
     */
    private final Map<User, Set<String>> hidden = new LinkedHashMap<>(); // customer -> "driver:5" chats hidden
    /**
     * Counts separately from Backend's user ids.
     */
    private long nextId = 1;

    Chat(Backend backend) {
        b = backend;
        b.resources.put("customer/chat", this::chat);
        // Registering the name lets Backend.image draw the support avatar when it is asked for.
        b.pictures.add("support.png");
    }

    private Msg add(User customer, String kind, long partner, boolean fromCustomer, String text) {
        Msg m = new Msg();
        m.id = nextId++;
        m.customer = customer;
        m.kind = kind;
        m.partner = partner;
        m.fromCustomer = fromCustomer;
        m.text = text;
        messages.add(m);
        // A new message in either direction un-hides its chat, so it shows again among the
        // contacts.
        hidden.computeIfAbsent(customer, c -> new HashSet<>()).remove(kind + ":" + partner);
        return m;
    }

    /**
     * The first matching branch wins, so contacts=1 sent with message=hi answers the contacts and
     * sends nothing.
     */
    private JSONObject chat(User me, Map<String, String> q) throws JSONException {
        if (flag(q, "contacts")) return contacts(me);
        if (flag(q, "info")) {
            if (q.containsKey("id_channel")) {
                long id = num(q, "id_channel");
                // Support is the only channel.
                if (id != SUPPORT) throw new Fail("NO_SUCH");
                return o("info", o("id", id, "name", SUPPORT_NAME, "avatar", "support.png", "title", SUPPORT_NAME,
                        "in_favorite", 0, "delivery", 1), "id_channel", id);
            }
            if (!q.containsKey("id_driver")) throw new Fail("NO_SUCH"); // customers don't chat with customers
            User d = b.driver(num(q, "id_driver"));
            // Drivers.info supplies the driver's fields, and this adds delivery and title to them.
            return o("info", Drivers.info(me, d).put("delivery", 1).put("title", d.name), "id_driver", d.id);
        }
        if (flag(q, "hide")) {
            // Only driver chats can be hidden, and an unknown id ends in b.driver's NO_SUCH.
            hidden.computeIfAbsent(me, c -> new HashSet<>()).add("driver:" + b.driver(num(q, "id_driver")).id);
            return new JSONObject();
        }
        if (q.containsKey("message")) return send(me, q);
        if (flag(q, "notify")) return receipts(me, q);
        String kind = q.containsKey("abonent.driver") ? "driver" : q.containsKey("abonent.channel") ? "channel" : null;
        if (kind != null) {
            // num gives -1 for a missing msg_max_id, which puts no upper bound on the ids;
            // otherwise only ids strictly below it count, which pages back through the history.
            long partner = num(q, "abonent." + kind), max = num(q, "msg_max_id");
            List<JSONObject> list = new ArrayList<>();
            for (Msg m : messages) {
                if (m.customer == me && m.kind.equals(kind) && m.partner == partner && (max < 0 || m.id < max)) list.add(m.toJson());
            }
            // Returns the 30 newest matches, oldest first: with 45 matches it gives subList(15,
            // 45).
            return o("messages", list(list.subList(Math.max(0, list.size() - 30), list.size())));
        }
        String type = text(q.get("type"));
        List<JSONObject> list = new ArrayList<>();
        for (Msg m : messages) {
            if (m.customer != me) continue;
            // An empty or unknown type matches nothing and answers an empty list.
            boolean wanted = type.equals("new") ? !m.fromCustomer && m.delivered == null
                    : type.equals("delivered") ? m.fromCustomer && m.delivered != null && !m.deliveredNoted
                    : type.equals("read") && m.fromCustomer && m.read != null && !m.readNoted;
            if (wanted) list.add(m.toJson());
        }
        return o("messages", list(list));
    }

    private JSONObject contacts(User me) {
        Map<String, Msg> last = new LinkedHashMap<>();
        // The LinkedHashMap keeps each chat at the place of its first message, while the stored
        // value becomes its latest message.
        for (Msg m : messages) if (m.customer == me) last.put(m.kind + ":" + m.partner, m);
        // getOrDefault does not add an entry for a customer who has hidden nothing.
        Set<String> hide = hidden.getOrDefault(me, new HashSet<>());
        List<JSONObject> list = new ArrayList<>();
        Msg support = last.get("channel:" + SUPPORT);
        // Support comes first and is pinned even before any message, and then its time is the
        // current one.
        list.add(o("id", SUPPORT, "name", SUPPORT_NAME, "title", SUPPORT_NAME, "avatar", "support.png",
                "abonent_t", "channel", "pinned", true, "message", support == null ? "" : support.text,
                "ctime", support == null ? Clock.now() : support.ctime));
        for (Msg m : last.values()) {
            if (!m.kind.equals("driver") || hide.contains("driver:" + m.partner)) continue;
            User d = b.drivers.get(m.partner);
            list.add(o("id", d.id, "name", d.name + " " + d.surname, "title", d.name, "avatar", d.avatar,
                    "abonent_t", "driver", "pinned", false, "message", m.text, "ctime", m.ctime));
        }
        return o("contacts", list(list));
    }

    private JSONObject send(User me, Map<String, String> q) {
        // Any request without dstdriver goes to a channel; a missing dstchannel gives -1 and so
        // NO_SUCH.
        String kind = q.containsKey("dstdriver") ? "driver" : "channel";
        long partner = num(q, "dst" + kind);
        if (kind.equals("driver")) {
            User d = b.driver(partner);
            if (me.blacklist.contains(d.id)) throw new Fail("DRIVER_BLOCKED");
            // The driver only hears that a message is waiting; the text stays in the list.
            d.received.add("checkChatMessage");
        } else if (partner != SUPPORT) {
            throw new Fail("NO_SUCH");
        }
        Msg m = add(me, kind, partner, true, q.get("message"));
        // Clamps the -1 of an absent label to 0.
        m.label = Math.max(0, num(q, "label"));
        return m.toJson();
    }

    /** type=delivered|read (of messages to me) or deliverednote|readnote (I saw the receipts of mine). */
    private JSONObject receipts(User me, Map<String, String> q) {
        // Each comma-separated id is matched only against this customer's messages. delivered and
        // read apply to incoming messages, deliverednote and readnote to outgoing ones. Any other
        // pairing is skipped and left out of the answer. An id that is not a number throws, and
        // handle answers that with KEY.
        String type = text(q.get("type"));
        List<JSONObject> list = new ArrayList<>();
        for (String id : text(q.get("msg_ids")).split(",")) {
            if (id.trim().isEmpty()) continue;
            for (Msg m : messages) {
                if (m.id != Long.parseLong(id.trim()) || m.customer != me) continue;
                // A read receipt stamps delivered as well, and a repeated receipt stamps again.
                if (!m.fromCustomer && type.equals("delivered")) m.delivered = Clock.now();
                else if (!m.fromCustomer && type.equals("read")) m.delivered = m.read = Clock.now();
                else if (m.fromCustomer && type.equals("deliverednote")) m.deliveredNoted = true;
                else if (m.fromCustomer && type.equals("readnote")) m.readNoted = true;
                else continue;
                if (m.kind.equals("driver") && !m.fromCustomer) {
                    // For ids "3,7" with type=read, where 3 came from driver 5 and 7 is the
                    // customer's own, only 3 is stamped and returned, and driver 5 gets
                    // checkDeliveredMessage.
                    b.drivers.get(m.partner).received.add(type.equals("read") ? "checkDeliveredMessage" : "wasDeliveredMessage");
                }
                list.add(m.toJson());
            }
        }
        return o("messages", list(list));
    }

    // --- the drivers' and support's side --------------------------------------------------------------

    long sendToCustomer(String kind, long partner, String phone, String text) {
        // Here the Fail is not turned into an error answer but is thrown to the caller.
        User customer = b.customer(phone);
        // For a driver, b.driver first checks that the id exists, and a blacklisted driver cannot
        // write.
        if (kind.equals("driver") && customer.blacklist.contains(b.driver(partner).id)) throw new Fail("DRIVER_BLOCKED");
        Msg m = add(customer, kind, partner, false, text);
        b.push(customer, "checkChatMessage", null);
        return m.id;
    }

    /** The driver's app got and showed the customer's messages: receipts go back to the customer. */
    void driverRead(long driverId, String phone) {
        // Marks every unread customer-to-driver message of this pair as delivered and read. It
        // pushes only when one changed, so a repeat call pushes nothing.
        User customer = b.customer(phone);
        boolean any = false;
        for (Msg m : messages) {
            if (m.customer == customer && m.fromCustomer && m.kind.equals("driver") && m.partner == driverId && m.read == null) {
                m.delivered = m.read = Clock.now();
                any = true;
            }
        }
        if (any) {
            b.push(customer, "wasDeliveredMessage", null);
            b.push(customer, "checkDeliveredMessage", null);
        }
    }

    /** The conversation as "customer: text" / "driver: text" lines. */
    List<String> conversation(long driverId, String phone) {
        // Covers only this driver's chat, in sending order.
        User customer = b.customer(phone);
        List<String> lines = new ArrayList<>();
        for (Msg m : messages) {
            if (m.customer == customer && m.kind.equals("driver") && m.partner == driverId) {
                lines.add((m.fromCustomer ? "customer: " : "driver: ") + m.text);
            }
        }
        return lines;
    }
}
