/*
 * Part of the server stand-in (see StandInServer): the drivers as customers see them: free drivers around
 * (customer/wrap), "my drivers" with notes (customer/favorite), the black list (customer/blacklist) and the
 * JSON shapes of a driver that the other resources share.
 */
package nabi.server;

import nabi.server.Backend.Fail;
import nabi.server.Backend.User;

import org.json.JSONObject;

import java.util.*;

import static nabi.server.Backend.flag;
import static nabi.server.Backend.list;
import static nabi.server.Backend.num;
import static nabi.server.Backend.o;

class Drivers {
    private final Backend b;

    Drivers(Backend backend) {
        b = backend;
        b.resources.put("customer/wrap", this::wrap);
        b.resources.put("customer/favorite", this::favourites);
        b.resources.put("customer/blacklist", this::blacklist);
    }

    /** A driver as "my drivers" and the driver card show him (Fav). */
    static JSONObject fav(User me, User d) {
        String note = me.favourites.get(d.id);
        return o("id", d.id, "id_driver", d.id, "name", d.name, "surname", d.surname, "avatar", d.avatar,
                "phone", d.phone, "promocode", d.promocode, "status", "active", "message", d.message, "text", d.message,
                "car_brand", d.carBrand, "car_model", d.carModel, "car_number", d.carNumber, "car_color", d.carColor,
                "car_photo", "car" + d.id + ".png", "car_icon", "caricon" + d.id + ".png", "manufacture_year", d.year,
                "driver_license_photo", "", "taxi_license_photo", "", "customer_note", note == null ? "" : note);
    }

    /** The driver card: Fav plus the customer's relation to him. */
    static JSONObject info(User me, User d) throws org.json.JSONException {
        return fav(me, d).put("favorite", me.favourites.containsKey(d.id) ? 1 : 0)
                .put("banned", me.blacklist.contains(d.id) ? 1 : 0).put("enable_chat", true).put("in_favorite",
                        me.favourites.containsKey(d.id) ? 1 : 0);
    }

    /** Free drivers inside the box start (north-west) .. finish (south-east); favorites=1: mine only. */
    private JSONObject wrap(User me, Map<String, String> q) {
        double north = Double.parseDouble(q.get("start.latitude")), west = Double.parseDouble(q.get("start.longitude"));
        double south = Double.parseDouble(q.get("finish.latitude")), east = Double.parseDouble(q.get("finish.longitude"));
        List<JSONObject> wrapped = new ArrayList<>();
        for (User d : b.drivers.values()) {
            if (me.blacklist.contains(d.id) || b.orders.busy(d) != null) continue;
            if (flag(q, "favorites") && !me.favourites.containsKey(d.id)) continue;
            if (d.latitude <= Math.max(north, south) && d.latitude >= Math.min(north, south)
                    && d.longitude >= Math.min(west, east) && d.longitude <= Math.max(west, east)) {
                wrapped.add(o("id_driver", d.id, "latitude", d.latitude, "longitude", d.longitude, "bearing", 0,
                        "ctime", Clock.now()));
            }
        }
        return o("wrapped", list(wrapped));
    }

    private JSONObject myDrivers(User me) {
        List<JSONObject> list = new ArrayList<>();
        for (long id : me.favourites.keySet()) list.add(fav(me, b.drivers.get(id)));
        return o("favorite", list(list));
    }

    /** list / add=1&promocode / add=1&id_driver / remove=1&id_driver / id_driver&content=<note>. */
    private JSONObject favourites(User me, Map<String, String> q) {
        if (flag(q, "add") && q.containsKey("promocode")) {
            String code = q.get("promocode").trim();
            for (User d : b.drivers.values()) {
                if (!d.promocode.equalsIgnoreCase(code)) continue;
                if (me.favourites.containsKey(d.id)) throw new Fail("DRIVER_EXISTS");
                if (me.blacklist.contains(d.id)) throw new Fail("DRIVER_BLOCKED");
                me.favourites.put(d.id, "");
                return o("driver", fav(me, d));
            }
            throw new Fail("WRONG_PROMO");
        }
        if (!q.containsKey("id_driver")) return myDrivers(me);
        User d = b.driver(num(q, "id_driver"));
        if (flag(q, "add")) {
            if (me.blacklist.contains(d.id)) throw new Fail("DRIVER_BLOCKED");
            me.favourites.putIfAbsent(d.id, "");
        } else if (flag(q, "remove")) {
            me.favourites.remove(d.id);
        } else if (q.containsKey("content")) {
            if (!me.favourites.containsKey(d.id)) throw new Fail("NO_SUCH");
            me.favourites.put(d.id, q.get("content"));
        }
        return myDrivers(me);
    }

    /** list=1 / id_driver[&add=1] / id_driver&remove=1. A blocked driver leaves "my drivers". */
    private JSONObject blacklist(User me, Map<String, String> q) {
        if (flag(q, "list") || !q.containsKey("id_driver")) {
            List<JSONObject> list = new ArrayList<>();
            for (long id : me.blacklist) {
                User d = b.drivers.get(id);
                list.add(o("id", d.id, "name", d.name, "surname", d.surname, "avatar", d.avatar,
                        "car_number", d.carNumber, "car_brand", d.carBrand, "car_model", d.carModel));
            }
            return o("blacklist", list(list));
        }
        User d = b.driver(num(q, "id_driver"));
        if (flag(q, "remove")) {
            me.blacklist.remove(d.id);
        } else {
            me.blacklist.add(d.id);
            me.favourites.remove(d.id);
        }
        return o("answer", "");
    }
}
