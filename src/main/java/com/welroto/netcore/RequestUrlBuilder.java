/*
 * Builds the request URLs that a customer app sends to its server, each assembled with Android's
 * Uri.Builder and returned as a string or a Uri. The results come in three shapes. Some are
 * path-and-query only, with no scheme or host; these come from buildCustomerUriBuilder and a few
 * inline builders. Some are absolute URLs that take their scheme and host from UrlServerGetter.
 * The rest extend the parsed base URL returned by getServerUrl. Most methods read the customer
 * token from SharedPreferencesWork at call time, so a URL carries whatever token is stored when it
 * is built.
 */
package com.welroto.netcore;

import android.location.Location;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.VisibleRegion;
import com.welroto.model.entity.CardItem;
import com.welroto.model.entity.MarkerFilter;
import com.welroto.model.entity.MessageEntity;
import com.welroto.model.entity.OrderEntity;
import com.welroto.model.entity.OrderOptionsEntity;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.persistence.database.CardsHandler;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.util.ConfigurationUtils;
import com.welroto.util.formatter.GeoCoordinatesFormat;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Holds no state and every method is static, so each call starts a fresh Uri.Builder and calls can
 * be made in any order.
 */
public class RequestUrlBuilder {

    /**
     * Path-only URL that adds reason and decline=1, then id_request only when id is above zero.
     * For example, reasonId 3 with id 0 ends in "customer.token=…&reason=3&decline=1" with no
     * request id.
     */
    public static String buildDeclineUrl(int reasonId, long id) {
        final Uri.Builder builder = buildCustomerUriBuilder("request");
        builder.appendQueryParameter("reason", Integer.toString(reasonId))
                .appendQueryParameter("decline", "1");
        if (isPositive(id)) {
            builder.appendQueryParameter("id_request", Long.toString(id));
        }
        return builder.build().toString();
    }

    /**
     * Here decline carries id1 itself rather than a flag. id2 is sent as id_request only when it
     * is positive.
     */
    public static String buildResponseDeclineUrl(long id1, long id2) {
        final Uri.Builder builder = buildCustomerUriBuilder("response")
                .appendQueryParameter("decline", Long.toString(id1));
        if (isPositive(id2)) {
            builder.appendQueryParameter("id_request", String.valueOf(id2));
        }
        return builder.build().toString();
    }

    /**
     * Arguments map to parameters out of their order: id2 goes to decline, id1 to id_cabstation,
     * and id3 to id_request, the last only when positive.
     */
    public static String buildCabstationDeclineUrl(long id1, long id2, long id3) {
        final Uri.Builder builder = buildCustomerUriBuilder("response");
        builder.appendQueryParameter("decline", Long.toString(id2))
                .appendQueryParameter("id_cabstation", Long.toString(id1));

        if (isPositive(id3)) {
            builder.appendQueryParameter("id_request", String.valueOf(id3));
        }

        return builder.build().toString();
    }

    /**
     * Returns a Uri, not a string, built on the parsed server base URL. Its path stops at request
     * with no index.pl segment, unlike the customer/request/index.pl paths built elsewhere, and
     * id_request is sent even when it is zero.
     */
    public static Uri buildSetAllDriversUri(long id) {
        return Uri.parse(getServerUrl()).buildUpon().appendPath("customer")
                .appendPath("request")
                .appendQueryParameter("customer.token", getCustomerToken())
                .appendQueryParameter("id_request", String.valueOf(id))
                .appendQueryParameter("set_all_drivers", "1").build();
    }

    /**
     * Absolute URL; buildServerCustomerUriBuilder adds no token, so it is appended here. abonentId
     * goes out as user.id_customer.
     */
    public static String buildChatInfoUrl(long abonentId) {
        final Uri.Builder builder = buildServerCustomerUriBuilder("chat");
        builder.appendQueryParameter("customer.token", getCustomerToken())
                .appendQueryParameter("user.id_customer", Long.toString(abonentId))
                .appendQueryParameter("info", "1");

        return builder.build().toString();
    }

    /**
     * Same chat info request as buildChatInfoUrl, but keyed by id_channel instead of a customer
     * id.
     */
    public static String buildChannelInfoUrl(long channelId) {
        final Uri.Builder builder = buildServerCustomerUriBuilder("chat");
        builder.appendQueryParameter("customer.token", getCustomerToken())
                .appendQueryParameter("info", "1")
                .appendQueryParameter("id_channel", Long.toString(channelId));

        return builder.build().toString();
    }

    /**
     * Same chat info request again, this time keyed by id_driver.
     */
    public static String buildDriverChatInfoUrl(long driverId) {
        final Uri.Builder builder = buildServerCustomerUriBuilder("chat");
        builder.appendQueryParameter("customer.token", getCustomerToken())
                .appendQueryParameter("id_driver", Long.toString(driverId))
                .appendQueryParameter("info", "1");

        return builder.build().toString();
    }

    /**
     * Path-only favorite request with add=1; buildSecureAddFavoriteUrl sends the same parameters
     * as an absolute URL.
     */
    public static String buildAddFavoriteUrl(long id) {
        final Uri.Builder builder = buildCustomerUriBuilder("favorite");
        builder.appendQueryParameter("id_driver", Long.toString(id))
                .appendQueryParameter("add", "1");

        return builder.build().toString();
    }

    /**
     * Path-only counterpart of buildSecureRemoveFavoriteUrl, flagged with remove=1.
     */
    public static String buildRemoveFavoriteUrl(long id) {
        final Uri.Builder builder = buildCustomerUriBuilder("favorite");
        builder.appendQueryParameter("id_driver", Long.toString(id))
                .appendQueryParameter("remove", "1");

        return builder.build().toString();
    }

    /**
     * Carries only the token and contacts=1 on the chat endpoint.
     */
    public static String buildContactsUrl() {
        final Uri.Builder builder = buildCustomerUriBuilder("chat");
        builder.appendQueryParameter("contacts", "1");

        return builder.build().toString();
    }

    /**
     * Picks the recipient key from toType. Only "channel" gives dstchannel; null, "driver" or any
     * other value gives dstdriver. For example, ("hi", 12, "channel", 0) adds
     * message=hi&dstchannel=12&label=0, with the message text percent-encoded by
     * appendQueryParameter.
     */
    public static String buildNewMessageUrl(String message, long toId, String toType,
            long labelId) {
        String toParam = "dstdriver";
        if (toType != null && toType.equals("channel")) {
            toParam = "dstchannel";
        } else if (toType != null && toType.equals("driver")) {
            toParam = "dstdriver";
        }
        final Uri.Builder builder = buildCustomerUriBuilder("chat");
        builder.appendQueryParameter("message", message)
                .appendQueryParameter(toParam, Long.toString(toId))
                .appendQueryParameter("label", Long.toString(labelId));

        // Logs the recipient key, id and label at verbose level, but not the message text.
        Log.v("chatUrls", "newMess " + toParam + "=" + toId + " label=" + labelId);
        return builder.build().toString();
    }

    /**
     * type must be non-null, since getValue is called on it both for the URL and for the log line.
     */
    public static String buildMessagesUrl(ServerAPIConstants.MessageTypeChat type) {
        final Uri.Builder builder = buildCustomerUriBuilder("chat");
        builder.appendQueryParameter("type", type.getValue())
                .appendQueryParameter("messages", "1");

        Log.v("chatUrls", "getMessages type=" + type.getValue());
        return builder.build().toString();
    }

    /**
     * Follows the same rule as buildNewMessageUrl: "channel" selects abonent.channel and
     * everything else selects abonent.driver.
     */
    public static String buildAbonentMessagesUrl(long maxId, long abonentId, String type) {
        String abonentParam = "abonent.driver";
        if (type != null && type.equals("channel")) {
            abonentParam = "abonent.channel";
        } else if (type != null && type.equals("driver")) {
            abonentParam = "abonent.driver";
        }

        final Uri.Builder builder = buildCustomerUriBuilder("chat");
        builder.appendQueryParameter(abonentParam, Long.toString(abonentId))
                .appendQueryParameter("messages", "1");

        // msg_max_id is added only for maxId above zero, so 0 or a negative value asks for
        // messages without that bound.
        if (maxId > 0L) {
            builder.appendQueryParameter("msg_max_id", Long.toString(maxId));
        }
        return builder.build().toString();
    }

    /**
     * paramName is used verbatim as the query key, so the caller decides which kind of id the hide
     * applies to.
     */
    public static String buildChatHideUrl(String paramName, long id) {
        final Uri.Builder builder = buildCustomerUriBuilder("chat");
        builder.appendQueryParameter(paramName, Long.toString(id))
                .appendQueryParameter("hide", "1");

        return builder.build().toString();
    }

    /**
     * Joins the message ids into a comma list that always ends with a comma: ids 5 and 7 give
     * "5,7,". A null or empty list still sends msg_ids, with an empty value. type must be
     * non-null.
     */
    public static String buildChatNotifyUrl(ServerAPIConstants.NotifyChatType type,
            ArrayList<MessageEntity> messages) {
        final Uri.Builder builder = buildCustomerUriBuilder("chat");
        String ids = "";
        if (messages != null) {
            for (MessageEntity m : messages) {
                ids += m.getMessageId() + ",";
            }
        }
        builder.appendQueryParameter("type", type.getValue())
                .appendQueryParameter("msg_ids", ids)
                .appendQueryParameter("notify", "1");

        Log.v("chatUrls", "chatNotify type=" + type.getValue() + " msg_ids=" + ids);
        return builder.build().toString();
    }

    /**
     * Shared by the two share methods. idName is glued onto "share" to form the key, so
     * ".id_driver" yields share.id_driver. The result is an absolute URL under user/link rather
     * than customer.
     */
    private static String buildShareLinkUrl(long id, String idName, String using_app) {
        final Uri.Builder builder = new Uri.Builder()
                .scheme(UrlServerGetter.getScheme())
                .encodedAuthority(UrlServerGetter.getHostUrl())
                .appendPath("user")
                .appendPath("link")
                .appendQueryParameter("customer.token", getCustomerToken())
                .appendQueryParameter("share" + idName, String.valueOf(id))
                .appendQueryParameter("share.using_app", using_app);

        return builder.build().toString();
    }

    /**
     * For example, buildDriverShareUrl(42) gives share.id_driver=42 and share.using_app=customer.
     */
    public static String buildDriverShareUrl(long customerId) {
        return buildShareLinkUrl(customerId, ".id_driver", "customer");
    }

    /**
     * For example, buildCustomerShareUrl(42) gives share.id_customer=42 and
     * share.using_app=driver.
     */
    public static String buildCustomerShareUrl(long customerId) {
        return buildShareLinkUrl(customerId, ".id_customer", "driver");
    }

    /**
     * Path-only result of buildRegionUriBuilder with nothing added.
     */
    public static String buildVisibleRegionUrl(VisibleRegion region, int favoriteFilter) {
        final Uri.Builder builder = buildRegionUriBuilder(region, favoriteFilter);

        return builder.build().toString();
    }

    /**
     * Sends the map's farLeft corner as start and its nearRight corner as finish, each moved by
     * 0.005 degrees. With farLeft at (50.000, 30.000) and nearRight at (49.900, 30.200), start
     * becomes (50.005, 29.995) and finish (49.895, 30.205) before GeoCoordinatesFormat formats
     * them.
     */
    private static Uri.Builder buildRegionUriBuilder(VisibleRegion region, int favoriteFilter) {
        final Uri.Builder builder = new Uri.Builder();
        // The region is widened by a small margin on every side
        builder.appendPath("customer").appendPath("wrap").appendPath("index.pl")
                .appendQueryParameter("start.latitude",
                        GeoCoordinatesFormat.formatDegrees(region.farLeft.latitude + 0.005))
                .appendQueryParameter("start.longitude",
                        GeoCoordinatesFormat.formatDegrees(region.farLeft.longitude - 0.005))
                .appendQueryParameter("finish.latitude",
                        GeoCoordinatesFormat.formatDegrees(region.nearRight.latitude - 0.005))
                .appendQueryParameter("finish.longitude",
                        GeoCoordinatesFormat.formatDegrees(region.nearRight.longitude + 0.005))
                .appendQueryParameter("customer.token", getCustomerToken());

        // MarkerFilter is a shared singleton, so the date and time sent depend on whatever filter
        // state other code last set. They are added only when hasTimeFilter reports true.
        MarkerFilter filter = MarkerFilter.getInstance();
        filter.getFilterValue();
        if (filter.hasTimeFilter()) {
            builder.appendQueryParameter("date", filter.getDateInterval());
            builder.appendQueryParameter("time", filter.getTimeInterval());
        }

        // favorites=1 is sent for any favoriteFilter above zero; zero or a negative value leaves
        // the parameter out.
        if (isPositive(favoriteFilter)) {
            builder.appendQueryParameter("favorites", "1");
        }
        return builder;
    }

    /**
     * Path-only ping carrying the position and the stored token. The bearing goes through
     * formatDecimalDegrees, a different formatter from the one used for the coordinates. mLocation
     * must be non-null.
     */
    public static String buildPingUrl(Location mLocation) {
        final Uri.Builder builder = new Uri.Builder();
        builder.appendPath("customer").appendPath("ping").appendPath("index.pl")
                .appendQueryParameter("coord.latitude",
                        GeoCoordinatesFormat.formatDegrees(mLocation.getLatitude()))
                .appendQueryParameter("coord.longitude",
                        GeoCoordinatesFormat.formatDegrees(mLocation.getLongitude()))
                .appendQueryParameter("coord.bearing",
                        GeoCoordinatesFormat.formatDecimalDegrees(mLocation.getBearing()))
                .appendQueryParameter("customer.token", getCustomerToken());

        return builder.build().toString();
    }

    /**
     * Absolute variant of buildPingUrl. A null or empty token falls back to the stored customer
     * token, so callers may pass null.
     */
    public static String buildPingUrlWithToken(Location mLocation, String token) {
        final Uri.Builder builder = new Uri.Builder();
        if (TextUtils.isEmpty(token)) {
            token = getCustomerToken();
        }
        builder.scheme(UrlServerGetter.getScheme())
                .encodedAuthority(UrlServerGetter.getHostUrl())
                .appendPath("customer").appendPath("ping").appendPath("index.pl")
                .appendQueryParameter("coord.latitude",
                        GeoCoordinatesFormat.formatDegrees(mLocation.getLatitude()))
                .appendQueryParameter("coord.longitude",
                        GeoCoordinatesFormat.formatDegrees(mLocation.getLongitude()))
                .appendQueryParameter("coord.bearing",
                        GeoCoordinatesFormat.formatDecimalDegrees(mLocation.getBearing()))
                .appendQueryParameter("customer.token", token);

        return builder.build().toString();
    }

    /**
     * A true checkRequest queries customer/request and a false one queries customer/response, both
     * with last=1.
     */
    public static String buildLastStateUrl(boolean checkRequest) {
        final Uri.Builder builder =
                buildCustomerUriBuilder(checkRequest ? "request" : "response").appendQueryParameter(
                        "last", "1");

        return builder.build().toString();
    }

    /**
     * status is passed through unchecked, and both it and requestId are always sent.
     */
    public static String buildRequestStatusUrl(long requestId, String status) {
        final Uri.Builder builder = buildCustomerUriBuilder("request")
                .appendQueryParameter("status", status)
                .appendQueryParameter("id_request", Long.toString(requestId));

        return builder.build().toString();
    }

    /**
     * Carries only the token and list=1 on the blacklist endpoint.
     */
    public static String buildBlacklistUrl() {
        final Uri.Builder builder = buildCustomerUriBuilder("blacklist");
        builder.appendQueryParameter("list", "1");

        return builder.build().toString();
    }

    /**
     * driverId is always sent, whatever its sign, along with add=1; buildRemoveBlacklistUrl
     * differs only in using remove=1.
     */
    public static String buildAddBlacklistUrl(long driverId) {
        final Uri.Builder builder = buildCustomerUriBuilder("blacklist");
        builder.appendQueryParameter("id_driver", Long.toString(driverId));
        builder.appendQueryParameter("add", "1");

        return builder.build().toString();
    }

    public static String buildRemoveBlacklistUrl(long driverId) {
        final Uri.Builder builder = buildCustomerUriBuilder("blacklist");
        builder.appendQueryParameter("id_driver", Long.toString(driverId))
                .appendQueryParameter("remove", "1");

        return builder.build().toString();
    }

    /**
     * Sends list=1, plus id_request only when id is positive; buildResponseListByRequestUrl is the
     * absolute variant, with a looser id check.
     */
    public static String buildResponseListUrl(long id) {
        final Uri.Builder builder = buildCustomerUriBuilder("response");
        builder.appendQueryParameter("list", "1");
        if (isPositive(id)) {
            builder.appendQueryParameter("id_request", Long.toString(id));
        }
        return builder.build().toString();
    }

    /**
     * Both ids are always sent, even when they are zero.
     */
    public static String buildCustomerRequestUrl(long customerId, long requestId) {
        final Uri.Builder builder = buildCustomerUriBuilder("request");
        builder.appendQueryParameter("id_customer", Long.toString(customerId))
                .appendQueryParameter("id_request", Long.toString(requestId));

        return builder.build().toString();
    }

    /**
     * Absolute URL in which id_request is always sent, unlike the optional ids elsewhere.
     */
    public static String buildRequestByIdUrl(long id) {
        return new Uri.Builder().scheme(UrlServerGetter.getScheme())
                .encodedAuthority(UrlServerGetter.getHostUrl())
                .appendPath("customer").appendPath("request").appendPath("index.pl")
                .appendQueryParameter("customer.token", getCustomerToken())
                .appendQueryParameter("id_request", Long.toString(id))
                .build().toString();
    }

    /**
     * Carries only the token and done=1 on the request endpoint.
     */
    public static String buildDoneRequestsUrl() {
        final Uri.Builder builder = buildCustomerUriBuilder("request");
        builder.appendQueryParameter("done", "1");
        return builder.build().toString();
    }

    /**
     * The requestId > 0L test matches isPositive but is written inline. driverId is always sent,
     * as the exclusive value.
     */
    public static String buildExclusiveResponseUrl(long driverId, long requestId) {
        final Uri.Builder builder = buildCustomerUriBuilder("response");
        builder.appendQueryParameter("exclusive", Long.toString(driverId));
        if (requestId > 0L) {
            builder.appendQueryParameter("id_request", Long.toString(requestId));
        }

        return builder.build().toString();
    }

    /**
     * Parameter order differs from argument order: driverId goes to exclusive, cabstationId to
     * id_cabstation, and requestId to id_request only when positive.
     */
    public static String buildCabstationExclusiveUrl(long requestId, long cabstationId,
            long driverId) {
        final Uri.Builder builder = buildCustomerUriBuilder("response");
        builder.appendQueryParameter("exclusive", Long.toString(driverId))
                .appendQueryParameter("id_cabstation", Long.toString(cabstationId));
        if (requestId > 0L) {
            builder.appendQueryParameter("id_request", Long.toString(requestId));
        }
        return builder.build().toString();
    }

    /**
     * Adds groups in a fixed order. Origin coordinates and filter are always sent; destination,
     * origin address, options, card payment, time and promo are sent only when present. order and
     * its origin place must be non-null, since they are dereferenced unconditionally.
     */
    public static String buildOrderUrl(OrderEntity order) {

        final Uri.Builder builder = buildCustomerUriBuilder("request");

        builder.appendQueryParameter("request.latitude_origin",
                GeoCoordinatesFormat.formatDegrees(order.getPlaceOrig().getLatitude()))
                .appendQueryParameter("request.longitude_origin",
                        GeoCoordinatesFormat.formatDegrees(order.getPlaceOrig().getLongitude()))
                .appendQueryParameter("request.filter", order.getFilterType());

        // Destination latitude, longitude and name go out together or not at all, gated by
        // isDestAddressNotEmpty.
        if (order.isDestAddressNotEmpty()) {
            final String latDest = GeoCoordinatesFormat.formatDegrees(
                    order.getPlaceDest().getPlaceCoordinates().latitude);
            final String lonDest = GeoCoordinatesFormat.formatDegrees(
                    order.getPlaceDest().getPlaceCoordinates().longitude);
            builder.appendQueryParameter("request.latitude_dest", latDest)
                    .appendQueryParameter("request.longitude_dest", lonDest)
                    .appendQueryParameter("request.address_dest",
                            order.getPlaceDest().getPlaceName());
        }

        final String origAddress = order.getPlaceNameOrig();

        if (!TextUtils.isEmpty(origAddress)) {
            builder.appendQueryParameter("request.address_origin", origAddress);
        }

        // options is fetched before the hasOptions check but read only inside it.
        final OrderOptionsEntity options = order.getOptions();

        if (order.hasOptions()) {
            final String comment = options.getComment();
            if (!TextUtils.isEmpty(comment)) {
                builder.appendQueryParameter("request.message", comment);
            }
            // The child seat and language options send their codes, not booleans.
            if (options.isChildSet()) {
                builder.appendQueryParameter("request.child_seat", options.getSeatCode());
            }
            if (options.isLanguage()) {
                builder.appendQueryParameter("request.desired_languages",
                        options.getLanguageCode());
            }
            // The pets and taxi-lane flags are appended only when true, so their value is always
            // the string "true"; false leaves the parameter out.
            if (options.isPets()) {
                builder.appendQueryParameter("request.animals", String.valueOf(options.isPets()));
            }
            if (options.isLaneForTaxi()) {
                builder.appendQueryParameter("request.as_bus",
                        String.valueOf(options.isLaneForTaxi()));
            }
            // Wagon bodywork is sent as a fixed literal rather than a flag.
            if (options.isWagon()) {
                builder.appendQueryParameter("request.bodywork", "wagon");
            }
        }

        // getSelectedCard signals that no card is selected by throwing IllegalStateException.
        // Because that call comes before both appends, a missing card adds neither request.pay nor
        // request.n_card, never just one of them.
        try {
            final CardItem selectedCard = CardsHandler.getSelectedCard();
            builder.appendQueryParameter("request.pay", "card");
            builder.appendQueryParameter("request.n_card", String.valueOf(selectedCard.getId()));
        } catch (IllegalStateException ex) {
            //no card
        }

        final String dateTime = order.getDateTime();

        // An empty or null dateTime sends no request.source_time at all.
        if (!TextUtils.isEmpty(dateTime)) {
            builder.appendQueryParameter("request.source_time", dateTime);
        }

        // The promo is checked only for null; its name is sent exactly as returned.
        if (order.getPromoCode() != null) {
            builder.appendQueryParameter("request.promo", order.getPromoCode().getName());
        }

        return builder.build().toString();
    }

    /**
     * Path-only form; buildSecureExpectedRequestsUrl sends the same expected=1 as an absolute URL.
     */
    public static String buildExpectedRequestsUrl() {
        final Uri.Builder builder = buildCustomerUriBuilder("request")
                .appendQueryParameter("expected", "1");
        return builder.build().toString();
    }

    /**
     * Appends to the parsed base URL, so any path already in getServerUrl stays in front of
     * customer/settings. lang is upper-cased with the default locale and must be non-null, and
     * currency is always 1.
     */
    public static String buildSettingsUrl(String lang) {
        return Uri.parse(getServerUrl()).buildUpon().appendPath("customer").appendPath("settings")
                .appendPath("index.pl")
                .appendQueryParameter("customer.token", getCustomerToken())
                .appendQueryParameter("version", BuildwiseServerAPIConstants.getApiVersion())
                .appendQueryParameter("platform", "android")
                .appendQueryParameter("currency", "1")
                .appendQueryParameter("lang", lang.toUpperCase()).build().toString();
    }

    /**
     * Extends the base URL with customer/register/update, inserting a regular segment only when
     * packageName equals the one literal tested; otherwise the path goes straight to index.pl.
     * packageName must be non-null, and both tokens come from the caller, not from preferences.
     */
    public static String buildRegisterUpdateUrl(String token, String pushToken,
            String packageName) {
        final Uri.Builder updatePathBuilder = Uri.parse(getServerUrl()).buildUpon()
                .appendPath("customer").appendPath("register").appendPath("update");
        if (packageName.equals("com.welroto.client")) {
            updatePathBuilder.appendPath("regular");
        }
        final Uri updatePath = updatePathBuilder.appendPath("index.pl")
                .appendQueryParameter("customer.token", token)
                .appendQueryParameter("customer.platform", "android")
                .appendQueryParameter("customer.version",
                        BuildwiseServerAPIConstants.getApiVersion())
                .appendQueryParameter("recent.pushtoken", pushToken).build();

        return updatePath.toString();
    }

    /**
     * Read from UrlServerGetter on every call, not cached.
     */
    public static String getServerUrl() {
        return UrlServerGetter.getBaseUrl();
    }

    /**
     * The token comes from the caller, and lang is sent as given, without the upper-casing done in
     * buildSettingsUrl.
     */
    public static String buildSettingsWithLangUrl(String token, String lang) {
        final Uri.Builder builder = buildServerCustomerUriBuilder("settings");
        builder.appendQueryParameter("customer.token", token)
                .appendQueryParameter("version", BuildwiseServerAPIConstants.getApiVersion())
                .appendQueryParameter("platform", "android").appendQueryParameter("lang", lang);

        return builder.build().toString();
    }

    /**
     * Absolute form of buildExpectedRequestsUrl.
     */
    public static String buildSecureExpectedRequestsUrl() {
        final Uri.Builder builder = buildServerCustomerUriBuilder("request");
        builder.appendQueryParameter("customer.token", getCustomerToken())
                .appendQueryParameter("expected", "1");
        return builder.build().toString();
    }

    /**
     * Passes a null token so that buildImageUrlWithToken falls back to the stored one.
     */
    public static String buildDefaultImageUrl(String path) {
        return buildImageUrlWithToken(path, null);
    }

    /**
     * path is added as a single segment, so appendPath percent-encodes any slash inside it instead
     * of creating sub-directories. A null or empty token falls back to the stored token.
     */
    public static String buildImageUrlWithToken(String path, String token) {
        if (TextUtils.isEmpty(token)) {
            token = getCustomerToken();
        }

        final Uri.Builder builder = new Uri.Builder()
                .scheme(UrlServerGetter.getScheme())
                .encodedAuthority(UrlServerGetter.getHostUrl())
                .appendPath("images").appendPath(path)
                .appendQueryParameter("customer.token", token);

        return builder.build().toString();
    }

    /**
     * Carries no customer.token, only the phone, API version and platform.
     */
    public static String buildRegisterPhoneUrl(String phone) {

        final Uri.Builder builder = buildServerCustomerUriBuilder("register");
        builder.appendQueryParameter("customer.phone", phone)
                .appendQueryParameter("version", BuildwiseServerAPIConstants.getApiVersion())
                .appendQueryParameter("platform", "android");

        return builder.build().toString();
    }

    /**
     * Uses the selected locale, or the default one when none is selected, and sends its language
     * code. The coordinates use String.valueOf rather than GeoCoordinatesFormat, so full double
     * precision goes out: 50.4501 stays "50.4501".
     */
    public static String buildGeoUrl(double latitude, double longitude) {
        Locale curLocale = ConfigurationUtils.getSelectedLocale();
        if (curLocale == null) {
            curLocale = ConfigurationUtils.getDefaultLocale();
        }
        final String lang = curLocale.getLanguage();
        final Uri.Builder builder = new Uri.Builder()
                .scheme(UrlServerGetter.getScheme()).encodedAuthority(UrlServerGetter.getHostUrl())
                .appendPath("customer")
                .appendPath("geo").appendPath("index.pl")
                .appendQueryParameter("customer.token", getCustomerToken())
                .appendQueryParameter("latitude", String.valueOf(latitude))
                .appendQueryParameter("longitude", String.valueOf(longitude))
                .appendQueryParameter("language", lang);

        return builder.build().toString();
    }

    /**
     * Same parameters as buildGeoUrl, but path-only, with no scheme or host.
     */
    public static String buildGeoUriNoScheme(double latitude, double longitude) {
        Locale curLocale = ConfigurationUtils.getSelectedLocale();
        if (curLocale == null) {
            curLocale = ConfigurationUtils.getDefaultLocale();
        }
        final String lang = curLocale.getLanguage();
        final Uri.Builder builder = new Uri.Builder()
                .appendPath("customer").appendPath("geo").appendPath("index.pl")
                .appendQueryParameter("customer.token", getCustomerToken())
                .appendQueryParameter("latitude", String.valueOf(latitude))
                .appendQueryParameter("longitude", String.valueOf(longitude))
                .appendQueryParameter("language", lang);

        return builder.build().toString();
    }

    /**
     * Prefixes the phone with the stored phone code, so code "X" and phone "555" are sent as
     * "X555". No token is sent.
     */
    public static String buildLoginUrl(String phone, String pin, String lang) {
        final Uri.Builder builder = buildServerCustomerUriBuilder("login");
        builder.appendQueryParameter("phone",
                SharedPreferencesWork.getInstance().getPhoneCode() + phone)
                .appendQueryParameter("pin", pin)
                .appendQueryParameter("version", BuildwiseServerAPIConstants.getApiVersion())
                .appendQueryParameter("platform", "android")
                .appendQueryParameter("lang", lang);

        return builder.build().toString();
    }

    /**
     * The phone is sent as given, with no code prefix and no token.
     */
    public static String buildLoginPhoneUrl(String phone) {
        final Uri.Builder builder = buildServerCustomerUriBuilder("login");
        builder.appendQueryParameter("phone", phone)
                .appendQueryParameter("version", BuildwiseServerAPIConstants.getApiVersion())
                .appendQueryParameter("platform", "android");

        return builder.build().toString();
    }

    /**
     * page is sent as given, with no range check, together with fixed status=done and history=1.
     */
    public static String buildHistoryPageUrl(int page) {
        final Uri.Builder builder = buildServerCustomerUriBuilder("request");
        builder.appendQueryParameter("customer.token", getCustomerToken())
                .appendQueryParameter("status", "done")
                .appendQueryParameter("history", "1")
                .appendQueryParameter("page", Integer.toString(page));

        return builder.build().toString();
    }

    /**
     * Here any nonzero id is sent, negative ones included, whereas buildResponseListUrl requires
     * an id above zero.
     */
    public static String buildResponseListByRequestUrl(long id) {
        final Uri.Builder builder = buildServerCustomerUriBuilder("response")
                .appendQueryParameter("customer.token", getCustomerToken())
                .appendQueryParameter("list", "1");
        if (id != 0L) {
            builder.appendQueryParameter("id_request", Long.toString(id));
        }
        return builder.build().toString();
    }

    /**
     * Absolute form of buildRemoveFavoriteUrl.
     */
    public static String buildSecureRemoveFavoriteUrl(long driverId) {
        final Uri.Builder builder = buildServerCustomerUriBuilder("favorite")
                .appendQueryParameter("customer.token", getCustomerToken())
                .appendQueryParameter("id_driver", Long.toString(driverId))
                .appendQueryParameter("remove", "1");
        return builder.build().toString();
    }

    /**
     * Built on the parsed base URL; the promocode is percent-encoded and paired with add=1 on the
     * favorite endpoint.
     */
    public static String buildPromoFavoriteUrl(String promocode) {
        return Uri.parse(getServerUrl()).buildUpon().appendPath("customer").appendPath("favorite")
                .appendPath("index.pl")
                .appendQueryParameter("customer.token", getCustomerToken())
                .appendQueryParameter("promocode", promocode)
                .appendQueryParameter("add", "1").build().toString();
    }

    /**
     * Sends only the token, with no add or remove flag.
     */
    public static String buildFavoritesListUrl() {
        final Uri.Builder builder = buildServerCustomerUriBuilder("favorite")
                .appendQueryParameter("customer.token", getCustomerToken());
        return builder.build().toString();
    }

    /**
     * Absolute form of buildAddFavoriteUrl.
     */
    public static String buildSecureAddFavoriteUrl(long driverId) {
        final Uri.Builder builder = buildServerCustomerUriBuilder("favorite")
                .appendQueryParameter("customer.token", getCustomerToken())
                .appendQueryParameter("id_driver", Long.toString(driverId))
                .appendQueryParameter("add", "1");
        return builder.build().toString();
    }

    /**
     * The email address is the value of send_a_check, and requestId is always sent.
     */
    public static String buildSendCheckUrl(String email, long requestId) {
        final Uri.Builder builder = buildServerCustomerUriBuilder("request");
        builder.appendQueryParameter("customer.token", getCustomerToken())
                .appendQueryParameter("send_a_check", email)
                .appendQueryParameter("id_request", String.valueOf(requestId));

        return builder.build().toString();
    }

    /**
     * Targets customer/register/update/phone/index.pl with the phone and the stored token.
     */
    public static String buildPhoneUpdateUrl(String phone) {
        final Uri.Builder builder = buildPhoneUpdateUriBuilder();
        builder.appendQueryParameter("phone", phone)
                .appendQueryParameter("customer.token", getCustomerToken());

        return builder.build().toString();
    }

    /**
     * Same endpoint as buildPhoneUpdateUrl, adding the pin, API version and platform.
     */
    public static String buildPhonePinUpdateUrl(String phone, String pin) {
        final Uri.Builder builder = buildPhoneUpdateUriBuilder();
        builder.appendQueryParameter("phone", phone)
                .appendQueryParameter("pin", pin)
                .appendQueryParameter("customer.token", getCustomerToken())
                .appendQueryParameter("version", BuildwiseServerAPIConstants.getApiVersion())
                .appendQueryParameter("platform", "android");

        return builder.build().toString();
    }

    /**
     * Uses user/index.pl rather than a customer path, with logout=1.
     */
    public static String buildLogoutUrl() {
        return new Uri.Builder().scheme(UrlServerGetter.getScheme())
                .encodedAuthority(UrlServerGetter.getHostUrl())
                .appendPath("user").appendPath("index.pl")
                .appendQueryParameter("customer.token", getCustomerToken())
                .appendQueryParameter("logout", "1").build().toString();
    }

    /**
     * Returns a Uri on the base URL; imageName becomes one encoded segment.
     */
    public static Uri buildImageUri(String imageName) {
        return Uri.parse(getServerUrl()).buildUpon().appendPath("images")
                .appendPath(imageName)
                .appendQueryParameter("customer.token", getCustomerToken()).build();
    }

    /**
     * Appends "_200x200" to the name, so "car.jpg" is requested as "car.jpg_200x200".
     */
    public static Uri buildThumbnailUri(String imageName) {
        return Uri.parse(getServerUrl()).buildUpon().appendPath("images")
                .appendPath(imageName + "_200x200")
                .appendQueryParameter("customer.token", getCustomerToken()).build();
    }

    /**
     * All four card methods share customer/card/index.pl with the token and differ only in their
     * action flag; confirm and unbind also send n_card.
     */
    public static String buildCardListUrl() {
        return new Uri.Builder().scheme(UrlServerGetter.getScheme())
                .encodedAuthority(UrlServerGetter.getHostUrl())
                .appendPath("customer").appendPath("card").appendPath("index.pl")
                .appendQueryParameter("customer.token", getCustomerToken())
                .appendQueryParameter("list", "1").build().toString();
    }

    /**
     * cardId goes out as n_card together with confirm=1.
     */
    public static String buildCardConfirmUrl(int cardId) {
        return new Uri.Builder().scheme(UrlServerGetter.getScheme())
                .encodedAuthority(UrlServerGetter.getHostUrl())
                .appendPath("customer").appendPath("card").appendPath("index.pl")
                .appendQueryParameter("customer.token", getCustomerToken())
                .appendQueryParameter("n_card", String.valueOf(cardId))
                .appendQueryParameter("confirm", "1").build().toString();
    }

    /**
     * cardId goes out as n_card together with unbind=1.
     */
    public static String buildCardUnbindUrl(int cardId) {
        return new Uri.Builder().scheme(UrlServerGetter.getScheme())
                .encodedAuthority(UrlServerGetter.getHostUrl())
                .appendPath("customer").appendPath("card").appendPath("index.pl")
                .appendQueryParameter("customer.token", getCustomerToken())
                .appendQueryParameter("n_card", String.valueOf(cardId))
                .appendQueryParameter("unbind", "1").build().toString();
    }

    /**
     * Sends bind=1 with no card number.
     */
    public static String buildCardBindUrl() {
        return new Uri.Builder().scheme(UrlServerGetter.getScheme())
                .encodedAuthority(UrlServerGetter.getHostUrl())
                .appendPath("customer").appendPath("card").appendPath("index.pl")
                .appendQueryParameter("customer.token", getCustomerToken())
                .appendQueryParameter("bind", "1").build().toString();
    }

    /**
     * Path-only URL; lang is upper-cased with the default locale and must be non-null.
     */
    public static String buildCarColorUrl(String lang) {
        return new Uri.Builder().appendPath("customer").appendPath("car").appendPath("index.pl")
                .appendQueryParameter("customer.token", getCustomerToken())
                .appendQueryParameter("color", "1")
                .appendQueryParameter("lang", lang.toUpperCase()).build().toString();
    }

    /**
     * Public builder that already holds the base URL, the user/feedback/index.pl path and the
     * token, so callers only add their own parameters.
     */
    public static Uri.Builder buildFeedbackUriBuilder() {
        return Uri.parse(getServerUrl()).buildUpon().appendPath("user").appendPath("feedback")
                .appendPath("index.pl")
                .appendQueryParameter("customer.token", getCustomerToken());
    }

    /**
     * The request id, reason id and message are all always sent.
     */
    public static String buildFeedbackUrl(long requestId, int reasonId, String message) {
        return buildFeedbackUriBuilder()
                .appendQueryParameter("id_request", String.valueOf(requestId))
                .appendQueryParameter("id_reason", String.valueOf(reasonId))
                .appendQueryParameter("message", message).build().toString();
    }

    /**
     * Same as buildFeedbackUrl, plus block.id_customer.
     */
    public static String buildBlockFeedbackUrl(long requestId, int reasonId, String message,
            long customerId) {
        return buildFeedbackUriBuilder()
                .appendQueryParameter("id_request", String.valueOf(requestId))
                .appendQueryParameter("id_reason", String.valueOf(reasonId))
                .appendQueryParameter("message", message)
                .appendQueryParameter("block.id_customer", String.valueOf(customerId)).build()
                .toString();
    }

    /**
     * Sends only the message, without request or reason ids.
     */
    public static String buildFeedbackMessageUrl(String message) {
        return buildFeedbackUriBuilder().appendQueryParameter("message", message).build()
                .toString();
    }

    /**
     * The referral is sent percent-encoded as the url value under user/link.
     */
    public static String buildLinkUrl(String referral) {
        return new Uri.Builder().scheme(UrlServerGetter.getScheme())
                .encodedAuthority(UrlServerGetter.getHostUrl())
                .appendPath("user")
                .appendPath("link")
                .appendQueryParameter("customer.token", getCustomerToken())
                .appendQueryParameter("url", referral)
                .build()
                .toString();
    }

    /**
     * Sends the language=1 flag, with lang passed unchanged.
     */
    public static String buildLanguageSettingsUrl(String lang) {
        return Uri.parse(getServerUrl()).buildUpon().appendPath("customer").appendPath("settings")
                .appendPath("index.pl")
                .appendQueryParameter("customer.token", getCustomerToken())
                .appendQueryParameter("language", "1")
                .appendQueryParameter("lang", lang).build().toString();
    }

    /**
     * Path-only request carrying cabstation.latitude and cabstation.longitude, formatted like the
     * other map coordinates.
     */
    public static String buildCabstationUrl(LatLng latLng) {
        return buildCustomerUriBuilder("request")
                .appendQueryParameter("cabstation.latitude",
                        GeoCoordinatesFormat.formatDegrees(latLng.latitude))
                .appendQueryParameter("cabstation.longitude",
                        GeoCoordinatesFormat.formatDegrees(latLng.longitude))
                .build().toString();
    }

    /**
     * target is sent in decimal; partner is sent as the referral value.
     */
    public static String buildReferralInfoUrl(String partner, int target) {
        return new Uri.Builder()
                .scheme(UrlServerGetter.getScheme())
                .encodedAuthority(UrlServerGetter.getHostUrl())
                .appendPath("customer")
                .appendPath("info")
                .appendPath("index.pl")
                .appendQueryParameter("customer.token", getCustomerToken())
                .appendQueryParameter("referral", partner)
                .appendQueryParameter("target", String.valueOf(target))
                .build()
                .toString();
    }

    /**
     * Absolute builder with no token; callers that need one append customer.token themselves.
     * encodedAuthority inserts the host unencoded, so UrlServerGetter.getHostUrl must already
     * return a valid URI authority.
     */
    private static Uri.Builder buildServerCustomerUriBuilder(String uriType) {
        final Uri.Builder result = new Uri.Builder();
        result.scheme(UrlServerGetter.getScheme()).encodedAuthority(UrlServerGetter.getHostUrl())
                .appendPath("customer").appendPath(uriType).appendPath("index.pl");
        return result;
    }

    /**
     * Path-only builder that appends the token first, so it leads the query. Calling
     * appendQueryParameter with customer.token again would add a second copy.
     */
    private static Uri.Builder buildCustomerUriBuilder(String type) {
        final Uri.Builder builder = new Uri.Builder();
        builder.appendPath("customer").appendPath(type).appendPath("index.pl")
                .appendQueryParameter("customer.token", getCustomerToken());
        return builder;
    }

    /**
     * Absolute builder for the phone update path; it adds no token.
     */
    private static Uri.Builder buildPhoneUpdateUriBuilder() {
        final Uri.Builder builder = new Uri.Builder();
        builder.scheme(UrlServerGetter.getScheme()).encodedAuthority(UrlServerGetter.getHostUrl())
                .appendPath("customer").appendPath("register").appendPath("update")
                .appendPath("phone").appendPath("index.pl");
        return builder;
    }

    /**
     * Reads the token from preferences on every call, so a token change shows up in the next URL
     * built.
     */
    private static String getCustomerToken() {
        return SharedPreferencesWork.getInstance().getUserToken();
    }

    /**
     * Zero and negative values count as absent, which is how optional ids are left out.
     */
    public static boolean isPositive(int value) {
        return value > 0;
    }

    public static boolean isPositive(long value) {
        return value > 0;
    }

    /**
     * The trace endpoint carries nothing but the token.
     */
    public static String buildTraceUrl() {
        return buildCustomerUriBuilder("trace").build().toString();
    }

    /**
     * Sends history.id_request before the token, on user/index.pl.
     */
    public static String buildHistoryUrl(long requestId) {
        return new Uri.Builder().scheme(UrlServerGetter.getScheme())
                .encodedAuthority(UrlServerGetter.getHostUrl())
                .appendPath("user").appendPath("index.pl")
                .appendQueryParameter("history.id_request", Long.toString(requestId))
                .appendQueryParameter("customer.token", getCustomerToken())
                .build()
                .toString();
    }

    /**
     * Reads the token straight from preferences, the same source as getCustomerToken, and adds
     * all=1.
     */
    public static String buildAllRequestsUrl() {
        final Uri.Builder builder = new Uri.Builder();
        builder.appendPath("customer").appendPath("request").appendPath("index.pl")
                .appendQueryParameter("customer.token",
                        SharedPreferencesWork.getInstance().getUserToken())
                .appendQueryParameter("all", "1");
        return builder.build().toString();
    }

    /**
     * Path-only image path picked by requestType from stored preferences. Any type not listed
     * leaves just "images". requestType must be non-null, since switching on a null enum throws
     * NullPointerException.
     */
    public static String buildImageUrl(RequestTypes requestType) {
        Uri.Builder builder = new Uri.Builder();
        builder.appendPath("images");
        switch (requestType) {
            case GET_IMAGE_CAR_PHOTO:
                final ArrayList<String> carPhotos =
                        SharedPreferencesWork.getInstance().getCarPhotos();
                // Only the first stored car photo is used; a null or empty list leaves the path at
                // "images".
                if (carPhotos != null && !carPhotos.isEmpty()) {
                    builder.appendPath(carPhotos.get(0));
                }
                break;
            case GET_IMAGE_FILE:
                final String avatar = SharedPreferencesWork.getInstance().getAvatar();
                builder.appendPath(avatar);
                break;
            case GET_IMAGE_LICENSE:
                final String license = SharedPreferencesWork.getInstance().getLicensePhoto();
                builder.appendPath(license);
                break;
            case GET_IMAGE_TAXI_LICENSE:
                final String taxiLicense = SharedPreferencesWork.getInstance().getTaxiLicensePhoto();
                builder.appendPath(taxiLicense);
                break;
        }
        return builder.build().toString();
    }
}
