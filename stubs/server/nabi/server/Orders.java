/*
 * Part of the server stand-in (see StandInServer): orders and trips. customer/request (create, state, cancel,
 * change payment or points, last trip, pre-orders, history, receipts), customer/response (offers, choose,
 * decline), customer/trace, user/feedback, and the drivers' side (respond, arrive, start, finish), which pushes
 * to the customer's socket what the real service pushes. A trip runs at SPEED along its way points; its price
 * is the driver's tariff (boarding + per km + per minute), at least his offer, less the order's promo discount.
 */
package nabi.server;

import nabi.server.Backend.*;

import org.json.*;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.*;

import static nabi.server.Backend.flag;
import static nabi.server.Backend.list;
import static nabi.server.Backend.num;
import static nabi.server.Backend.o;
import static nabi.server.Backend.text;

class Orders {
    static final double SPEED = 10; // m/s, for trips and arrival estimates
    static final long READY_BEFORE = 15 * 60_000; // a pre-order becomes the active order this long before its time
    static final int PAGE = 10;

    static class Point {
        String address;
        double latitude, longitude;
        boolean passed;

        JSONObject toJson() {
            return o("address", address, "latitude", latitude, "longitude", longitude, "passed", passed);
        }
    }

    static class Response {
        User driver;
        double price;
        String status = "accept", ctime = Clock.now();
        long arrivedAt, onboardAt, doneAt; // Clock.millis()
    }

    static class Order {
        long id;
        User customer;
        List<Point> points = new ArrayList<>();
        String message = "", childSeat = "", languages = "", bodywork = "", pay = "cash", status = "active", filter = "";
        String ctime = Clock.now(), doneTime, cancelTime;
        boolean animals, asBus, started; // started: a pre-order whose time has come (the customer was told)
        Integer nCard, reason;
        Long sourceTime; // a pre-order's time (Clock.millis()), null = now
        Promo promo;
        final Map<Long, Response> responses = new LinkedHashMap<>();

        boolean open() {
            return status.equals("active") || status.equals("driver_accepted");
        }

        boolean ready() {
            return sourceTime == null || sourceTime - Clock.millis() <= READY_BEFORE;
        }

        Response chosen() {
            for (Response r : responses.values()) if (r.status.matches("exclusive|arrived|onboard|done")) return r;
            return null;
        }
    }

    private final Backend b;
    final Map<Long, Order> orders = new LinkedHashMap<>();

    Orders(Backend backend) {
        b = backend;
        b.resources.put("customer/request", this::request);
        b.resources.put("customer/response", this::response);
        b.resources.put("customer/trace", (me, q) -> o("trace", trace(order(me, q))));
        b.resources.put("user/feedback", this::feedback);
    }

    // --- lookups and shapes ---------------------------------------------------------------------------

    /** The order named by id_request, or the customer's current one. */
    private Order order(User me, Map<String, String> q) {
        long id = num(q, "id_request");
        Order o = id < 0 ? current(me) : orders.get(id);
        if (o == null || o.customer != me) throw new Fail("NO_SUCH");
        return o;
    }

    /** The customer's open order that is now to be ridden (not a pre-order still ahead). */
    Order current(User me) {
        Order found = null;
        for (Order o : orders.values()) if (o.customer == me && o.open() && o.ready()) found = o;
        return found;
    }

    /** The order a driver is busy with (chosen and not done), or null. */
    Order busy(User d) {
        for (Order o : orders.values()) {
            Response r = o.responses.get(d.id);
            if (o.open() && r != null && r.status.matches("exclusive|arrived|onboard")) return o;
        }
        return null;
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double length(List<Point> points) {
        double m = 0;
        for (int i = 1; i < points.size(); i++) {
            Point p = points.get(i - 1), n = points.get(i);
            m += distance(p.latitude, p.longitude, n.latitude, n.longitude);
        }
        return m;
    }

    private static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    private static long parseTime(String s) {
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ssZ", "yyyy-MM-dd HH:mm:ss"}) {
            try {
                return new SimpleDateFormat(pattern).parse(s.trim().replace("T", " ")).getTime();
            } catch (ParseException ignored) {
            }
        }
        throw new Fail("KEY");
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** The driver's estimate for an order's way. */
    static double estimate(User d, Order o) {
        double m = length(o.points);
        return round(d.priceBoarding + d.priceKm * m / 1000 + d.priceMinute * m / SPEED / 60);
    }

    private double discounted(Order o, double price) {
        return o.promo == null ? price : round(price * (100 - o.promo.discount) / 100);
    }

    /** The price before the promo, for a discounted order only (the app shows a discount wherever it is sent). */
    private Double undiscounted(Order o, double price) {
        return o.promo == null ? null : price;
    }

    private JSONObject driverResponse(Order o, Response r) throws JSONException {
        User d = r.driver, me = o.customer;
        Point pickup = o.points.get(0);
        double toPickup = distance(d.latitude, d.longitude, pickup.latitude, pickup.longitude);
        long waiting = r.arrivedAt == 0 ? 0 : ((r.onboardAt == 0 ? Clock.millis() : r.onboardAt) - r.arrivedAt) / 1000;
        return Drivers.fav(me, d).put("id_driver", d.id).put("id_request", o.id).put("status", r.status)
                .put("favorite", me.favourites.containsKey(d.id) ? 1 : 0).put("price_time", d.priceMinute)
                .put("include_time", 0).put("price_distance", d.priceKm).put("include_distance", 0)
                .put("free_waiting", 3).put("paid_waiting", "1").put("price_boarding", d.priceBoarding)
                .put("min_price", r.price).put("approx_price", discounted(o, r.price))
                .put("undiscounted_approx_price", undiscounted(o, r.price)).put("currency", Backend.CURRENCY)
                .put("currency_symbol", Backend.SYMBOL).put("use_discount", o.promo != null).put("auto_response", 0)
                .put("cabstation_name", "").put("cabstation_icon", "").put("arrival_distance", (long) toPickup)
                .put("arrival_time", (long) (toPickup / SPEED)).put("latitude", d.latitude).put("longitude", d.longitude)
                .put("bearing", "0").put("ctime", r.ctime).put("arrived", r.arrivedAt == 0 ? "" : format(r.arrivedAt))
                .put("waiting_time", waiting);
    }

    private JSONObject responses(Order o) throws JSONException {
        JSONArray drivers = new JSONArray();
        for (Response r : o.responses.values()) drivers.put(driverResponse(o, r));
        return o("drivers", drivers, "cabstations", new JSONArray());
    }

    /** Request / OrderInfo / Sched: one shape for all (the app's parsers take the fields they know). */
    JSONObject json(Order o) throws JSONException {
        Point from = o.points.get(0), to = o.points.get(o.points.size() - 1);
        Response chosen = o.chosen();
        JSONArray waypoints = new JSONArray();
        for (Point p : o.points) waypoints.put(p.toJson());
        JSONObject json = o("id", o.id, "status", o.status, "ready_to_ride", o.ready(), "ctime", o.ctime,
                "source_time", o.sourceTime == null ? JSONObject.NULL // with milliseconds, as ParserJsonIglow.insertRequest reads it
                        : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date(o.sourceTime)),
                "time_to_start_trip", o.sourceTime == null ? 0 : Math.max(0, (o.sourceTime - Clock.millis()) / 1000),
                "response_status", chosen == null ? "" : chosen.status, "filter", o.filter,
                "address_origin", from.address, "latitude_origin", String.valueOf(from.latitude),
                "longitude_origin", String.valueOf(from.longitude), "address_dest", to.address,
                "latitude_dest", String.valueOf(to.latitude), "longitude_dest", String.valueOf(to.longitude),
                "phone", o.customer.phone, "id_customer", o.customer.id, "id_cabstation", 0, "message", o.message,
                "currency", Backend.CURRENCY, "currency_symbol", Backend.SYMBOL, "use_discount", o.promo != null,
                "pay", o.pay, "auto_accept", 0, "allowed_time", "", "second_stage", 0, "transferable", 0,
                "auto_response", 0, "need_to_show_price", true, "animals", o.animals ? 1 : 0, "as_bus", o.asBus ? 1 : 0,
                "child_seat", o.childSeat, "bodywork", o.bodywork, "desired_price", 0, "repeat_number", 0,
                "desired_languages", new JSONArray(o.languages.isEmpty() ? new String[0] : o.languages.split(",")),
                "waypoints", waypoints, "responses", responses(o), "surcharges", new JSONArray(),
                "options", o("payment_change_in_trip", true, "points_change_in_trip", true));
        if (chosen != null) {
            json.put("approx_price", discounted(o, chosen.price)).put("undiscounted_approx_price", undiscounted(o, chosen.price))
                    .put("min_price", chosen.price);
        }
        if (o.nCard != null) {
            for (Card c : o.customer.cards) {
                if (c.n == o.nCard) json.put("n_card", c.n).put("card", c.toJson());
            }
        }
        if (o.promo != null) json.put("promo", o.promo.toJson());
        if (o.reason != null) json.put("cancel_cause", o.reason).put("cancel_time", o.cancelTime);
        return json;
    }

    /** Moves an order's trip on: the distance run, the points passed and the driver's place. */
    private double run(Order o, Response r) {
        if (r == null || r.onboardAt == 0) return 0;
        double seconds = ((r.doneAt == 0 ? Clock.millis() : r.doneAt) - r.onboardAt) / 1000.0;
        double total = length(o.points), left = Math.min(total, seconds * SPEED);
        double run = left;
        for (int i = 1; i < o.points.size(); i++) {
            Point p = o.points.get(i - 1), n = o.points.get(i);
            double leg = distance(p.latitude, p.longitude, n.latitude, n.longitude);
            if (left >= leg || r.doneAt != 0) {
                n.passed = true;
                left -= leg;
            } else if (left >= 0) {
                double f = leg == 0 ? 1 : left / leg;
                r.driver.latitude = p.latitude + (n.latitude - p.latitude) * f;
                r.driver.longitude = p.longitude + (n.longitude - p.longitude) * f;
                left = -1;
            }
        }
        return r.doneAt != 0 ? total : run;
    }

    /** The running (or final) figures of an order's trip. */
    JSONObject trace(Order o) {
        Response r = o.chosen();
        double meters = run(o, r);
        long seconds = r == null || r.onboardAt == 0 ? 0 : ((r.doneAt == 0 ? Clock.millis() : r.doneAt) - r.onboardAt) / 1000;
        double price = 0;
        if (r != null && r.onboardAt != 0) {
            User d = r.driver;
            price = Math.max(r.price, round(d.priceBoarding + d.priceKm * meters / 1000 + d.priceMinute * seconds / 60.0));
        }
        long remaining = (long) ((length(o.points) - meters) / SPEED);
        return o("price", discounted(o, price), "undiscounted_price", undiscounted(o, price), "currency", Backend.CURRENCY,
                "currency_symbol", Backend.SYMBOL, "distance", (long) meters, "time", seconds,
                "remaining_time", r == null || r.doneAt != 0 ? 0 : remaining,
                "waiting", r != null && r.status.equals("arrived"), "transit_waiting", 0, "transit_waiting_price", 0);
    }

    // --- customer/request -----------------------------------------------------------------------------

    private JSONObject request(User me, Map<String, String> q) throws JSONException {
        if (q.containsKey("promo")) return o("promo", b.promo(me, q.get("promo")).toJson());
        if (q.containsKey("point.latitude")) {
            return o("bounds", o("min", format(Clock.millis() + 2 * READY_BEFORE), "max", format(Clock.millis() + 7 * 86400_000L)));
        }
        if (q.containsKey("request.way") || q.containsKey("request.latitude_origin")) return create(me, q);
        if (flag(q, "history")) return history(me, (int) Math.max(1, num(q, "page")));
        if (q.containsKey("send_a_check")) {
            Order o = order(me, q);
            if (!o.status.equals("done")) throw new Fail("NO_SUCH");
            b.mailbox.add(q.get("send_a_check") + ": receipt for ride " + o.id + ", " + trace(o).optDouble("price") + " " + Backend.CURRENCY);
            return new JSONObject();
        }
        if (flag(q, "change_pay")) {
            Order o = order(me, q);
            if (!o.open()) throw new Fail("NO_SUCH");
            long n = num(q, "n_card");
            if (n >= 0 && !b.hasCard(me, n)) throw new Fail("WRONG_PAYMENT_TYPE");
            o.pay = n >= 0 ? "card" : "cash";
            o.nCard = n >= 0 ? (int) n : null;
            tellDriver(o, "checkCurrentRequestStatus");
            return o("request", json(o));
        }
        if (String.valueOf(q.get("change_points")).startsWith("{")) return changePoints(me, q); // ?change_points=1&...&change_points={...}: the last one kept
        if (flag(q, "decline")) return cancel(me, q);
        if ("done".equals(q.get("status"))) {
            Order o = order(me, q);
            Response r = o.chosen();
            if (r != null && r.status.equals("onboard")) finish(o);
            else if (o.open()) throw new Fail("DENIED");
            return new JSONObject();
        }
        if (flag(q, "done")) return lastTrip(me);
        if (flag(q, "last")) return active(me);
        if (flag(q, "all") || flag(q, "expected")) {
            List<JSONObject> list = new ArrayList<>();
            for (Order o : orders.values()) {
                if (o.customer == me && o.open() && (flag(q, "all") || o.sourceTime != null)) list.add(json(o));
            }
            return o("requests", list(list));
        }
        if (q.containsKey("cabstation.latitude")) return o("cabstations", new JSONArray());
        Order o = order(me, q);
        if (flag(q, "set_all_drivers")) o.filter = ""; // any driver may respond now, not only "my drivers"
        // the legacy GET_REQUEST_INFO (with id_customer) reads the answer as a response list
        return q.containsKey("id_customer") ? o("request", json(o), "responses", responses(o)) : o("request", json(o));
    }

    private JSONObject active(User me) throws JSONException {
        Order o = current(me), last = null;
        for (Order c : orders.values()) if (c.customer == me) last = c;
        if (o == null && last != null && last.status.equals("cancelled")) o = last; // the order just cancelled, with no active_response
        if (o == null) return new JSONObject();
        Response r = o.open() ? o.chosen() : null;
        JSONObject answer = o("request", json(o));
        if (r != null) answer.put("active_response", driverResponse(o, r).put("driver", Drivers.fav(me, r.driver)));
        return answer;
    }

    private JSONObject create(User me, Map<String, String> q) throws JSONException {
        Order o = new Order();
        o.customer = me;
        if (q.containsKey("request.way")) {
            JSONArray points = new JSONObject(q.get("request.way")).getJSONArray("points");
            for (int i = 0; i < points.length(); i++) {
                JSONObject p = points.getJSONObject(i);
                o.points.add(point(p.optString("address"), p.getDouble("latitude"), p.getDouble("longitude")));
            }
        } else {
            o.points.add(point(q.get("request.address_origin"), Double.parseDouble(q.get("request.latitude_origin")),
                    Double.parseDouble(q.get("request.longitude_origin"))));
            if (q.containsKey("request.latitude_dest")) {
                o.points.add(point(q.get("request.address_dest"), Double.parseDouble(q.get("request.latitude_dest")),
                        Double.parseDouble(q.get("request.longitude_dest"))));
            }
        }
        if (o.points.isEmpty()) throw new Fail("ROUTE");
        if (o.points.size() == 1) o.points.add(point(o.points.get(0).address, o.points.get(0).latitude, o.points.get(0).longitude));
        o.message = text(q.get("request.message"));
        o.childSeat = text(q.get("request.child_seat"));
        o.languages = text(q.get("request.desired_languages"));
        o.bodywork = text(q.get("request.bodywork"));
        o.filter = text(q.get("request.filter"));
        o.animals = flag(q, "request.animals");
        o.asBus = flag(q, "request.as_bus");
        if ("card".equals(q.get("request.pay"))) {
            long n = num(q, "request.n_card");
            if (!b.hasCard(me, n)) throw new Fail("WRONG_PAYMENT_TYPE");
            o.pay = "card";
            o.nCard = (int) n;
        }
        String time = q.get("request.source_time");
        if (time != null && !time.isEmpty()) {
            o.sourceTime = parseTime(time);
            if (o.sourceTime < Clock.millis()) throw new Fail("TIME_CONFLICT");
        }
        for (Order other : orders.values()) {
            if (other.customer != me || !other.open()) continue;
            long a = other.sourceTime == null ? Clock.millis() : other.sourceTime;
            long c = o.sourceTime == null ? Clock.millis() : o.sourceTime;
            if (Math.abs(a - c) < 3600_000) throw new Fail("ORDER_OVERLAY");
        }
        String code = q.get("request.promo");
        if (code == null || code.isEmpty()) code = me.promo;
        if (code != null && !code.isEmpty()) {
            o.promo = b.promo(me, code);
            me.usedPromos.add(o.promo.code);
            if (o.promo.code.equals(me.promo)) me.promo = null;
        }
        boolean first = true;
        for (Order other : orders.values()) first &= other.customer != me;
        o.id = b.newId();
        orders.put(o.id, o);
        return o("first_request", first, "request", json(o));
    }

    private static Point point(String address, double latitude, double longitude) {
        Point p = new Point();
        p.address = text(address);
        p.latitude = latitude;
        p.longitude = longitude;
        return p;
    }

    /** change_points={"points":[...]}: the new way; points already passed stay passed. */
    private JSONObject changePoints(User me, Map<String, String> q) throws JSONException {
        Order o = order(me, q);
        if (!o.open()) throw new Fail("NO_SUCH");
        JSONArray points = new JSONObject(q.get("change_points")).getJSONArray("points");
        if (points.length() == 0) throw new Fail("ROUTE");
        List<Point> way = new ArrayList<>();
        for (int i = 0; i < points.length(); i++) {
            JSONObject j = points.getJSONObject(i);
            Point p = point(j.optString("address"), j.getDouble("latitude"), j.getDouble("longitude"));
            for (Point old : o.points) p.passed |= old.passed && old.latitude == p.latitude && old.longitude == p.longitude;
            way.add(p);
        }
        if (way.size() == 1) way.add(0, o.points.get(0));
        o.points = way;
        tellDriver(o, "checkCurrentRequestStatus");
        return o("request", json(o));
    }

    private JSONObject cancel(User me, Map<String, String> q) {
        Order o = order(me, q);
        if (!o.open()) throw new Fail("NO_SUCH");
        o.status = "cancelled";
        o.reason = (int) num(q, "reason");
        o.cancelTime = Clock.now();
        for (Response r : o.responses.values()) r.driver.received.add("checkCurrentRequestStatus");
        return new JSONObject();
    }

    /** done=1: the last finished trip (TripInfo); no "trip" when there is none. */
    private JSONObject lastTrip(User me) throws JSONException {
        Order last = null;
        for (Order o : orders.values()) if (o.customer == me && o.status.equals("done")) last = o;
        if (last == null) return o("request", o("id", 0));
        User d = last.chosen().driver;
        JSONObject trace = trace(last);
        JSONObject card = new JSONObject();
        for (Card c : me.cards) if (last.nCard != null && c.n == last.nCard) card = c.toJson();
        return o("request", o("id", last.id, "card", last.nCard == null ? JSONObject.NULL : card, "pay", last.pay,
                "driver", o("id", d.id, "name", d.name, "surname", d.surname, "avatar", d.avatar,
                        "blacklist", me.blacklist.contains(d.id), "favorite", me.favourites.containsKey(d.id),
                        "customer_note", text(me.favourites.get(d.id)),
                        "car", o("brand", o("id", 1, "name", d.carBrand), "model", o("id", 1, "name", d.carModel,
                                "title", d.carModel), "number", d.carNumber, "icon", "caricon" + d.id + ".png",
                                "manufacture_year", d.year)),
                "trip", o("currency_symbol", Backend.SYMBOL, "distance", trace.get("distance"), "price", trace.get("price"),
                        "time", trace.get("time"), "transit_waiting", 0, "transit_waiting_price", 0,
                        "undiscounted_price", trace.opt("undiscounted_price"))));
    }

    private JSONObject history(User me, int page) throws JSONException {
        List<Order> done = new ArrayList<>();
        for (Order o : orders.values()) if (o.customer == me && o.status.equals("done")) done.add(0, o);
        List<JSONObject> list = new ArrayList<>();
        for (int i = (page - 1) * PAGE; i < Math.min(done.size(), page * PAGE); i++) {
            Order o = done.get(i);
            User d = o.chosen().driver;
            JSONObject r = json(o);
            list.add(o("id_request", o.id, "ctime", o.ctime, "done_time", o.doneTime, "driver_name", d.name,
                    "driver_surname", d.surname, "car_number", d.carNumber, "car_photo", "car" + d.id + ".png",
                    "driver_avatar", d.avatar, "driver_phone", d.phone, "driver_license_photo", "",
                    "taxi_license_photo", "", "message", o.message, "id_driver", d.id, "id_customer", me.id,
                    "address_origin", r.get("address_origin"), "address_dest", r.get("address_dest"),
                    "waypoints", r.get("waypoints"), "surcharges", new JSONArray(), "is_paid", 1, "pay", o.pay,
                    "price", trace(o).get("price"), "currency_symbol", Backend.SYMBOL));
        }
        return o("history", list(list));
    }

    /** /user?history.id_request=N: a finished trip's figures. */
    JSONObject tripDetails(User me, long id) {
        Order o = orders.get(id);
        if (o == null || o.customer != me || !o.status.equals("done")) throw new Fail("NO_SUCH");
        Response r = o.chosen();
        return o("trip", trace(o), "id_request", o.id, "waiting_time", r.arrivedAt == 0 ? 0 : (r.onboardAt - r.arrivedAt) / 1000);
    }

    // --- customer/response ----------------------------------------------------------------------------

    private JSONObject response(User me, Map<String, String> q) throws JSONException {
        if (flag(q, "last")) return active(me);
        if (flag(q, "list")) {
            return o("responses", responses(order(me, q))); // no order of this customer: NO_SUCH (the app then stops asking)
        }
        boolean choose = q.containsKey("exclusive");
        if (!choose && !q.containsKey("decline")) throw new Fail("KEY");
        if (q.containsKey("id_cabstation")) throw new Fail("NO_SUCH"); // no taxi parks in this service
        long a = num(q, choose ? "exclusive" : "decline"), id = num(q, "id_request");
        // which id lands in which parameter varies between the app's callers: look the pair up both ways
        Order o = id < 0 ? current(me) : orders.get(id);
        Response r = o == null ? null : o.responses.get(a);
        if (r == null && id >= 0 && orders.containsKey(a)) {
            o = orders.get(a);
            r = o.responses.get(id);
        }
        if (o == null || o.customer != me || r == null || !o.open()) throw new Fail("NO_SUCH");
        if (!choose) {
            r.status = "declined";
            r.driver.received.add("checkCurrentRequestStatus");
            return new JSONObject();
        }
        if (!r.status.matches("accept|ready") || o.chosen() != null || busy(r.driver) != null) throw new Fail("BUSY");
        for (Response other : o.responses.values()) if (other.status.matches("accept|ready")) other.status = "passed"; // declined
        r.status = "exclusive";
        o.status = "driver_accepted";
        for (Response other : o.responses.values()) other.driver.received.add("checkCurrentRequestStatus");
        b.push(me, "updateRequest", o("id_request", o.id));
        return o("request", json(o));
    }

    // --- user/feedback --------------------------------------------------------------------------------

    private JSONObject feedback(User me, Map<String, String> q) {
        String about = "";
        if (q.containsKey("id_request")) {
            Order o = order(me, q);
            about = "ride " + o.id + ", reason " + text(q.get("id_reason")) + ": ";
        }
        b.feedback.add(me.phone + ": " + about + text(q.get("message")));
        if (q.containsKey("block.id_driver")) {
            User d = b.driver(num(q, "block.id_driver"));
            me.blacklist.add(d.id);
            me.favourites.remove(d.id);
        }
        return o("ok", 1, "status", 1);
    }

    // --- the drivers' side ----------------------------------------------------------------------------

    private void tellDriver(Order o, String cmd) {
        Response r = o.chosen();
        if (r != null) r.driver.received.add(cmd);
    }

    private void tellCustomer(Order o, String cmd) {
        b.push(o.customer, cmd, null);
        b.push(o.customer, "updateRequest", o("id_request", o.id));
    }

    private Order open(long orderId) {
        Order o = orders.get(orderId);
        if (o == null || !o.open()) throw new Fail("NO_SUCH");
        return o;
    }

    private Response chosen(long orderId, String... states) {
        Response r = open(orderId).chosen();
        if (r == null || !r.status.matches(String.join("|", states))) throw new Fail("DENIED");
        return r;
    }

    void respond(long orderId, long driverId, double price) {
        Order o = open(orderId);
        User d = b.driver(driverId);
        if (o.customer.blacklist.contains(d.id)) throw new Fail("DRIVER_BLOCKED");
        if (o.filter.equals("favorites") && !o.customer.favourites.containsKey(d.id)) throw new Fail("DENIED");
        if (o.chosen() != null) throw new Fail("ORDER_ALREADY_ASSIGNED");
        if (busy(d) != null) throw new Fail("BUSY");
        Response r = new Response();
        r.driver = d;
        r.price = price > 0 ? price : estimate(d, o);
        o.responses.put(d.id, r);
        tellCustomer(o, o.ready() ? "checkCurrentResponsesList" : "checkExpectedResponsesList");
    }

    void withdraw(long orderId, long driverId) {
        Order o = open(orderId);
        Response r = o.responses.get(driverId);
        if (r == null || r.status.equals("onboard")) throw new Fail("DENIED");
        boolean wasChosen = r == o.chosen();
        r.status = "declined";
        if (wasChosen) {
            o.status = "active"; // searching again
            for (Response other : o.responses.values()) if (other.status.equals("passed")) other.status = "accept";
        }
        tellCustomer(o, wasChosen ? "checkCurrentRequestStatus" : "checkCurrentResponsesList");
    }

    void arrive(long orderId) {
        Response r = chosen(orderId, "exclusive");
        Point pickup = orders.get(orderId).points.get(0);
        r.driver.latitude = pickup.latitude;
        r.driver.longitude = pickup.longitude;
        r.status = "arrived";
        r.arrivedAt = Clock.millis();
        tellCustomer(orders.get(orderId), "checkCurrentRequestStatus");
    }

    void start(long orderId) {
        Response r = chosen(orderId, "exclusive|arrived");
        if (r.arrivedAt == 0) arrive(orderId);
        r.status = "onboard";
        r.onboardAt = Clock.millis();
        orders.get(orderId).points.get(0).passed = true;
        tellCustomer(orders.get(orderId), "checkCurrentRequestStatus");
    }

    void finish(long orderId) {
        chosen(orderId, "onboard");
        finish(orders.get(orderId));
    }

    private void finish(Order o) {
        Response r = o.chosen();
        r.doneAt = Clock.millis();
        r.status = "done";
        o.status = "done";
        o.doneTime = Clock.now();
        run(o, r);
        Point end = o.points.get(o.points.size() - 1);
        r.driver.latitude = end.latitude;
        r.driver.longitude = end.longitude;
        tellCustomer(o, "checkCurrentRequestStatus");
    }

    /** Pre-orders whose time has come (READY_BEFORE ahead) become the active order: the customer is told once. */
    void tick() {
        for (Order o : orders.values()) {
            if (o.open() && o.sourceTime != null && o.ready() && !o.started) {
                o.started = true;
                tellCustomer(o, "checkPreorder");
            }
        }
    }

    /** The ids of the orders drivers can see now (open, nobody chosen yet). */
    List<Long> searching() {
        List<Long> ids = new ArrayList<>();
        for (Order o : orders.values()) if (o.open() && o.chosen() == null) ids.add(o.id);
        return ids;
    }
}
