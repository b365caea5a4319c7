/*
 * Converts JSON text from the server into the app's model objects for trip requests, driver
 * responses, drivers, customers, history, prices, currencies, cards and chat commands. Most public
 * methods take a raw response string and locate a top-level object or array with the inherited
 * getJsonObject or getJsonArray helpers. They then loop over its elements and hand each one to a
 * private insert or parse method, which fills a new entity one field at a time. The instance
 * shares no mutable state between calls, so methods can be called in any order; only the final
 * key-name fields and DEFAULT_CURRENCY are held. The error helpers test an "ERROR" object by
 * running containsKey over its serialized text.
 */
package com.welroto.controller.parser;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.welroto.controller.action.ActionContainer;
import com.welroto.controller.parser.deserializer.JsonResponseCabsDeserializer;
import com.welroto.controller.webview.MethodContainer;
import com.welroto.model.container.CardContainer;
import com.welroto.model.container.CurrencyListEntity;
import com.welroto.model.container.LanguagesListEntity;
import com.welroto.model.container.ResponsesContainer;
import com.welroto.model.entity.CabstationEntity;
import com.welroto.model.entity.CardItem;
import com.welroto.model.entity.ClientEntity;
import com.welroto.model.entity.CurrencyEntity;
import com.welroto.model.entity.DriverAppUser;
import com.welroto.model.entity.DriverEntity;
import com.welroto.model.entity.FacebookProfileEntity;
import com.welroto.model.entity.HistoryEntity;
import com.welroto.model.entity.LanguageEntity;
import com.welroto.model.entity.PlaceEntity;
import com.welroto.model.entity.PriceEntity;
import com.welroto.model.entity.RequestEntity;
import com.welroto.model.entity.ResponseCabsEntity;
import com.welroto.model.entity.ResponseEntity;
import com.welroto.model.entity.Responses;
import com.welroto.model.entity.TransferInfoRecipientEntity;
import com.welroto.model.entity.TransferInfoSenderEntity;
import com.welroto.model.entity.Trip;
import com.welroto.model.entity.UserEntity;
import com.welroto.model.entity.WayPointEntity;
import com.welroto.model.entity.car.CarColorEntity;
import com.welroto.model.entity.car.CarEntity;
import com.welroto.model.entity.car.SupportUserEntity;
import com.welroto.model.enumeration.FeatureRequestStatus;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.modules.utils.InvalidValues;
import com.welroto.modules.utils.converters.Gsons;
import com.welroto.util.BuildUtils;
import com.welroto.util.PrinterLog;
import com.welroto.util.StringUtils;
import com.welroto.util.date.DateConstants;
import com.welroto.util.date.DateTimeUtils;

import logging.reporting.ErrorReporter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends ParserJson, whose field readers (getString, getInt, getLong, getFloat, getFlag,
 * getBoolean and their OrNegative or OrDefault variants) do all the per-field reads. Whatever
 * those readers return for a missing key is what ends up in the entities built here.
 */
public class ParserJsonIglow extends ParserJson {

    /**
     * Returned by parseCurrency whenever the response has no currency code. Each such call returns
     * this same instance, and CurrencyEntity has setters, so a caller that changes the returned
     * object changes it for every later fallback as well.
     */
    public static final CurrencyEntity DEFAULT_CURRENCY = new CurrencyEntity("RUB", "\u20BD");
    /**
     * Wire key names for the server's JSON, assigned once in the constructor and protected so that
     * subclasses can read them.
     */
    protected final String keyMax;
    protected final String keyMin;
    protected final String keyBounds;
    protected final String keyUser;
    protected final String keyCustomer;
    protected final String keyToken;
    protected final String keySurname;
    protected final String keyEmail;
    protected final String keyBearing;
    protected final String keyWrapped;
    protected final String keyRoute;
    protected final String keyIdDriver;
    protected final String keyTitle;
    protected final String keyId;
    protected final String keyPin;
    protected final String keyRequest;
    protected final String keyResponses;
    protected final String keyCarNumber;
    protected final String keyCarModel;
    protected final String keyCarBrand;
    protected final String keyManufactureYear;
    protected final String keyIdCarColor;
    protected final String keyCarColor;
    protected final String keyTaxiLicenseNumber;
    protected final String keyTaxiLicenseExpiry;
    protected final String keyTaxiLicensePhoto;
    protected final String keyDriverLicenseNumber;
    protected final String keyDriverLicenseExpiry;
    protected final String keyIdCabstation;
    protected final String keyPriceDistance;
    protected final String keyFreeWaiting;
    protected final String keyMinPrice;
    protected final String keyCarPhoto;
    protected final String keyCarIcon;
    protected final String keyCarPhotos;
    protected final String keyCapacity;
    protected final String keyChildSeat;
    protected final String keyPromocode;
    protected final String keyOnboarding;
    protected final String keyAutoAccept;
    protected final String keyAllowedTime;
    protected final String keyOk;
    protected final String keyBalance;
    protected final String keyDeposit;
    protected final String keyRequestId;

    /**
     * Assigns every key name. The fields are final, so this constructor is the only place where
     * their values can be set.
     */
    public ParserJsonIglow() {
        keyMax = "max";
        keyMin = "min";
        keyBounds = "bounds";
        keyUser = "user";
        keyCustomer = "customer";
        keyToken = "token";
        keySurname = "surname";
        keyEmail = "email";
        keyBearing = "bearing";
        keyWrapped = "wrapped";
        keyRoute = "route";
        keyIdDriver = "id_driver";
        keyTitle = "title";
        keyId = "id";
        keyPin = "pin";
        keyRequest = "request";
        keyResponses = "responses";
        keyCarNumber = "car_number";
        keyCarModel = "car_model";
        keyCarBrand = "car_brand";
        keyManufactureYear = "manufacture_year";
        keyIdCarColor = "id_car_color";
        keyCarColor = "car_color";
        keyTaxiLicenseNumber = "taxi_license_number";
        keyTaxiLicenseExpiry = "taxi_license_expiry";
        keyTaxiLicensePhoto = "taxi_license_photo";
        keyDriverLicenseNumber = "driver_license_number";
        keyDriverLicenseExpiry = "driver_license_expiry";
        keyIdCabstation = "id_cabstation";
        keyPriceDistance = "price_distance";
        keyFreeWaiting = "free_waiting";
        keyMinPrice = "min_price";
        keyCarPhoto = "car_photo";
        keyCarIcon = "car_icon";
        keyCarPhotos = "car_photos";
        keyCapacity = "capacity";
        keyChildSeat = "child_seat";
        keyPromocode = "promocode";
        keyOnboarding = "onboarding";
        keyAutoAccept = "auto_accept";
        keyAllowedTime = "allowed_time";
        keyOk = "ok";
        keyBalance = "balance";
        keyDeposit = "DEPOSIT";
        keyRequestId = "request_id";
    }

    /**
     * Reads the "wrapped" array and returns an empty list when it is absent. The for-loop update
     * clause calls insertDriver after the body has fetched the next element, so each element is
     * parsed exactly once. Elements that are not objects are dropped because parseDriver returns
     * null for them.
     */
    public List<DriverEntity> parseDrivers(String json)
    {
        List<DriverEntity> listresponses = new ArrayList();
        JsonArray jsonarrayresponses = getJsonArray(json, "wrapped");
        if(jsonarrayresponses == null)
            return listresponses;
        JsonElement jsonelement;
        for(Iterator iterator = jsonarrayresponses.iterator(); iterator.hasNext(); insertDriver(listresponses, jsonelement))
            jsonelement = (JsonElement)iterator.next();

        return listresponses;
    }

    /**
     * Works like parseDrivers but keeps only the drivers whose id equals the id of the response's
     * creator. With ids 5 and 9 in the array and a creator id of 9, the result is just driver 9. A
     * null response gives an empty list, and if the array repeats an id, each copy is kept.
     */
    public List<DriverEntity> parseDriversByResponse(String json, ResponseEntity orderdriverresponse)
    {
        List<DriverEntity> listresponses = new ArrayList();
        JsonArray jsonarrayresponses = getJsonArray(json, "wrapped");
        if(jsonarrayresponses == null)
            return listresponses;
        JsonElement jsonelement;
        for(Iterator iterator = jsonarrayresponses.iterator(); iterator.hasNext(); getDriverByResponse(listresponses, orderdriverresponse, jsonelement))
            jsonelement = (JsonElement)iterator.next();

        return listresponses;
    }

    /**
     * Reads the "history" array. The context is passed on to insertHistory, which uses it to tell
     * the client build from the driver build and picks a different field set for each.
     */
    public List<HistoryEntity> parseHistory(String json, Context context)
    {
        List<HistoryEntity> listresponses = new ArrayList();
        JsonArray jsonarrayresponses = getJsonArray(json, "history");
        if(jsonarrayresponses == null)
            return listresponses;
        JsonElement jsonelement;
        for(Iterator iterator = jsonarrayresponses.iterator(); iterator.hasNext(); insertHistory(listresponses, context, jsonelement))
            jsonelement = (JsonElement)iterator.next();

        return listresponses;
    }

    /**
     * Builds a sender only when both flat keys, sender_id and sender_name, are present and not
     * JSON null; otherwise it returns null. parseSenderGson instead reads a nested "sender"
     * object, so the two expect different payload shapes.
     */
    private TransferInfoSenderEntity parseTransferSender(JsonObject jsonobject)
    {
        TransferInfoSenderEntity transferinfosenderentity = null;
        if(jsonobject.has("sender_id") && !jsonobject.get("sender_id").isJsonNull() && jsonobject.has("sender_name") && !jsonobject.get("sender_name").isJsonNull())
        {
            transferinfosenderentity = new TransferInfoSenderEntity();
            transferinfosenderentity.setId(getLong("sender_id", jsonobject));
            transferinfosenderentity.setName(getString("sender_name", jsonobject));
        }
        return transferinfosenderentity;
    }

    /**
     * The recipient counterpart of parseTransferSender. It has the same rule: both recipient_id
     * and recipient_name must be present and not JSON null, or the result is null.
     */
    private TransferInfoRecipientEntity parseTransferRecipient(JsonObject jsonobject)
    {
        TransferInfoRecipientEntity transferinforecipiententity = null;
        if(jsonobject.has("recipient_id") && !jsonobject.get("recipient_id").isJsonNull() && jsonobject.has("recipient_name") && !jsonobject.get("recipient_name").isJsonNull())
        {
            transferinforecipiententity = new TransferInfoRecipientEntity();
            transferinforecipiententity.setId(getLong("recipient_id", jsonobject));
            transferinforecipiententity.setName(getString("recipient_name", jsonobject));
        }
        return transferinforecipiententity;
    }

    /**
     * Reads a profile with org.json rather than Gson. Every setter runs only after all the reads
     * succeed, so a missing required key raises JSONException and the entity comes back with none
     * of its fields set. The id arrives as a string for Long.parseLong, and a non-numeric id
     * throws NumberFormatException, which this catch does not handle.
     */
    public static FacebookProfileEntity parseFacebookProfile(JSONObject jsonobject)
    {
        FacebookProfileEntity facebookprofileentity = new FacebookProfileEntity();
        try
        {
            long id = Long.parseLong(jsonobject.getString("id"));
            String firstName = jsonobject.getString("first_name");
            String lastName = jsonobject.getString("last_name");
            String pictureUrl = jsonobject.getJSONObject("picture").getJSONObject("data").getString("url");
            // Email is the only optional field; it stays an empty string when the key is absent.
            String email = "";
            if(jsonobject.has("email"))
                email = jsonobject.getString("email");
            facebookprofileentity.setId(id);
            facebookprofileentity.setFirstName(firstName);
            facebookprofileentity.setLastName(lastName);
            facebookprofileentity.setPicture(pictureUrl);
            facebookprofileentity.setEmail(email);
        }
        catch(JSONException jsonexception)
        {
            jsonexception.printStackTrace();
        }
        return facebookprofileentity;
    }

    /**
     * Maps each request in the "requests" array to its responses. parseResponses receives the
     * request element's own JSON, so it looks for a "responses" object nested inside that request
     * rather than at the top level. Keys are held in a HashMap, so requests that compare equal
     * under RequestEntity's equals collapse into a single entry.
     */
    public Map<RequestEntity, ResponsesContainer> parsePreorders(String json)
    {
        Map<RequestEntity, ResponsesContainer> map = new HashMap();
        JsonArray jsonarrayrequests = getJsonArray(json, "requests");
        if(jsonarrayrequests == null)
            return map;
        Iterator iterator1 = jsonarrayrequests.iterator();
        do
        {
            if(!iterator1.hasNext())
                break;
            JsonElement jsonelement = (JsonElement)iterator1.next();
            if(jsonelement.isJsonObject())
            {
                JsonObject jsonobject = jsonelement.getAsJsonObject();
                RequestEntity requestentity = new RequestEntity();
                parseRequestInto(requestentity, jsonobject);
                String logMessage;
                // parseRequestInto always assigns a destination place, so getDestPlace() is
                // non-null when this debug line is built.
                if(requestentity != null)
                    logMessage = (new StringBuilder()).append(requestentity.getCreatorId()).append(" ").append(requestentity.getRequestId()).append(" ").append(requestentity.getRequestStatus()).append(" ").append(requestentity.getDestPlace().getPlaceName()).toString();
                else
                    logMessage = "request null parser";
                PrinterLog.logWithTagDebug("PREORDERS", logMessage, new Object[0]);
                map.put(requestentity, parseResponses(jsonelement.toString()));
            }
        } while(true);
        return map;
    }

    private void insertHistory(List<HistoryEntity> list, Context context, JsonElement jsonelement)
    {
        if(jsonelement.isJsonObject())
        {
            JsonObject jsonobject = jsonelement.getAsJsonObject();
            // In the client app only entries that carry a driver name are listed
            if(!BuildUtils.isClientApp(context) || jsonobject.has("driver_name") && jsonobject.get("driver_name").isJsonPrimitive())
            {
                // Each entry needs only an object element; other elements are skipped by the
                // isJsonObject test above.
                HistoryEntity historyentity = new HistoryEntity();
                historyentity.setIdRequest(getLong("id_request", jsonobject));
                // Splits ctime at the first space into date and time. For "<date> 14:05:33" the
                // start date is "<date>" and the start time is "14:05". The time part must be at
                // least five characters long or substring throws StringIndexOutOfBoundsException.
                // A value with no space is kept whole as the date with an empty time.
                String createdTime = getString("ctime", jsonobject);
                String createdParts[] = createdTime.split(" ");
                if(createdTime.equals(""))
                {
                    historyentity.setStartDate("");
                    historyentity.setStartTime("");
                } else
                if(createdParts.length >= 2)
                {
                    historyentity.setStartDate(createdParts[0]);
                    historyentity.setStartTime(createdParts[1].substring(0, 5));
                } else
                {
                    historyentity.setStartDate(createdTime);
                    historyentity.setStartTime("");
                }
                // done_time follows the same rule as ctime: an empty value gives empty finish
                // fields, a space-separated value is split with the time cut to HH:mm, and a value
                // with no space becomes the date alone.
                String doneTime = getString("done_time", jsonobject);
                String doneParts[] = doneTime.split(" ");
                if(doneTime.equals(""))
                {
                    historyentity.setFinishDate("");
                    historyentity.setFinishTime("");
                } else
                if(doneParts.length >= 2)
                {
                    historyentity.setFinishDate(doneParts[0]);
                    historyentity.setFinishTime(doneParts[1].substring(0, 5));
                } else
                {
                    historyentity.setFinishDate(doneTime);
                    historyentity.setFinishTime("");
                }
                // The client build shows the driver's name, car, licences, photo and phone. The
                // other build shows the customer's details plus transfer data, where sender and
                // recipient may be null when their keys are missing.
                if(BuildUtils.isClientApp(context))
                {
                    historyentity.setUserName(getString("driver_name", jsonobject));
                    historyentity.setDriverCarNum(getString("car_number", jsonobject));
                    historyentity.setDriverLicense(getString("driver_license_photo", jsonobject));
                    historyentity.setDriverTaxiLicense(getString("taxi_license_photo", jsonobject));
                    historyentity.setDriverPhoto(getString("driver_avatar", jsonobject));
                    historyentity.setDriverPhone(getString("driver_phone", jsonobject));
                    String carPhoto = getString("car_photo", jsonobject);
                    historyentity.setDriverCarPhoto(carPhoto);
                } else
                {
                    historyentity.setUserName(getString("customer_name", jsonobject));
                    historyentity.setDriverPhoto(getString("customer_avatar", jsonobject));
                    historyentity.setDriverPhone(getString("customer_phone", jsonobject));
                    TransferInfoSenderEntity transferinfosenderentity = parseTransferSender(jsonobject);
                    historyentity.setSender(transferinfosenderentity);
                    TransferInfoRecipientEntity transferinforecipiententity = parseTransferRecipient(jsonobject);
                    historyentity.setRecipient(transferinforecipiententity);
                    float transferFee = getFloat("transfer_fee", jsonobject);
                    historyentity.setTransferFee(transferFee);
                }
                historyentity.setMessageName(getString("message", jsonobject));
                int driverId = getInt("id_driver", jsonobject);
                historyentity.setDriverID(driverId);
                int clientId = getInt("id_customer", jsonobject);
                historyentity.setClientID(clientId);
                String finishAddress = getString("address_dest", jsonobject);
                historyentity.setFinishAddress(finishAddress);
                String startAddress = getString("address_origin", jsonobject);
                historyentity.setStartAddress(startAddress);
                List<WayPointEntity> wayPoints = parseWayPoints(jsonobject);
                historyentity.setWayPointList(wayPoints);
                // The count is one less than the number of parsed waypoints. Three waypoints give
                // 2, and an entry with no "waypoints" key gives -1.
                int amountWayPoints = -1 + historyentity.getWayPointList().size();
                historyentity.setAmountWayPoints(amountWayPoints);
                float surcharges = getFloat("surcharges", jsonobject);
                historyentity.setSurcharges(surcharges);
                boolean wasPaid;
                // An is_paid key that is explicitly JSON null counts as paid. A missing key or any
                // other value goes through getFlag.
                if(jsonobject.has("is_paid") && jsonobject.get("is_paid").isJsonNull())
                    wasPaid = true;
                else
                    wasPaid = getFlag("is_paid", jsonobject);
                historyentity.setWasPaid(wasPaid);
                // The raw "pay" string is stored as is; no test against a particular payment type
                // happens here.
                String payment = getString("pay", jsonobject);
                historyentity.setByCard(payment);
                list.add(historyentity);
            }
        }
    }

    /**
     * Adds the driver only when parseDriver produced one, which it does only for object elements.
     */
    private void insertDriver(List<DriverEntity> list, JsonElement jsonelement)
    {
        DriverEntity driverentity = parseDriver(jsonelement);
        if(driverentity != null)
            list.add(driverentity);
    }

    /**
     * A driver is kept only when a response was given and its creator's id matches the parsed
     * driver id. All other elements are parsed and then discarded.
     */
    private void getDriverByResponse(List<DriverEntity> list, ResponseEntity orderdriverresponse, JsonElement jsonelement)
    {
        DriverEntity driverentity = parseDriver(jsonelement);
        if(driverentity != null && orderdriverresponse != null && orderdriverresponse.getResponseCreator().getId() == driverentity.getId())
            list.add(driverentity);
    }

    /**
     * Returns null for non-object elements and otherwise a driver whose id comes from id_driver. A
     * location is set only when both latitude and longitude are JSON primitives. A primitive that
     * is not numeric makes getAsDouble throw NumberFormatException; that is logged and leaves the
     * location unset.
     */
    private DriverEntity parseDriver(JsonElement jsonelement)
    {
        DriverEntity driverentity = null;
        if(jsonelement.isJsonObject())
        {
            driverentity = new DriverEntity();
            JsonObject jsonobject = jsonelement.getAsJsonObject();
            long driverId = getLong("id_driver", jsonobject);
            driverentity.setId(driverId);
            if(jsonobject.has("longitude") && jsonobject.has("latitude") && jsonobject.get("longitude").isJsonPrimitive() && jsonobject.get("latitude").isJsonPrimitive())
                try
                {
                    // LatLng takes latitude first. Two separate LatLng objects are built from the
                    // same values, so the location given with the bearing and the user's current
                    // location do not share an instance.
                    LatLng location = new LatLng(jsonobject.get("latitude").getAsDouble(), jsonobject.get("longitude").getAsDouble());
                    float bearing = getFloat("bearing", jsonobject);
                    driverentity.setLocation(location, bearing);
                    driverentity.setUserCurrentLocation(new LatLng(jsonobject.get("latitude").getAsDouble(), jsonobject.get("longitude").getAsDouble()));
                }
                catch(NumberFormatException numberformatexception)
                {
                    String message = numberformatexception.getMessage();
                    Log.v("getDriverIDFromArray()", message);
                }
            // Every driver parsed here gets status 0, whatever the payload says.
            driverentity.setStatus(0);
        }
        return driverentity;
    }

    /**
     * Returns an empty UserEntity, never null, when there is no "user" object. Unlike
     * parseProfile, it does not read the avatar.
     */
    public UserEntity parseUser(String json)
    {
        UserEntity userentity = new UserEntity();
        JsonObject jsonobject = getJsonObject(json, "user");
        if(jsonobject != null)
        {
            String email = getString("email", jsonobject);
            userentity.setEmail(email);
            String name = getString("name", jsonobject);
            userentity.setName(name);
            String surname = getString("surname", jsonobject);
            userentity.setSurname(surname);
            String phone = getString("phone", jsonobject);
            userentity.setPhone(phone);
            String token = getString("token", jsonobject);
            userentity.setToken(token);
            long id = getLong("id", jsonobject);
            userentity.setId(id);
        }
        return userentity;
    }

    /**
     * Starts from parseProfile, which already fills phone, email, name, surname, avatar, token and
     * id. It then reads the same "user" object again, so the new values here are promocode and
     * hide_phone; the other fields are written a second time with the same data.
     */
    public ClientEntity parseClient(String json)
    {
        UserEntity userentity = parseProfile(json);
        ClientEntity cliententity = new ClientEntity(userentity);
        JsonObject jsonobject = getJsonObject(json, "user");
        if(jsonobject != null)
        {
            String promoCode = getString("promocode", jsonobject);
            cliententity.setPromoCode(promoCode);
            boolean hidePhone = getBoolean("hide_phone", jsonobject);
            cliententity.setHidePhone(hidePhone);
            String phone = getString("phone", jsonobject);
            cliententity.setPhone(phone);
            String surname = getString("surname", jsonobject);
            cliententity.setSurname(surname);
            long id = getLong("id", jsonobject);
            cliententity.setId(id);
            String email = getString("email", jsonobject);
            cliententity.setEmail(email);
            String name = getString("name", jsonobject);
            cliententity.setName(name);
        }
        return cliententity;
    }

    /**
     * Copies the base profile fields first. When there is no "user" object it returns the user
     * with only those fields set. Car fields are written through getDriverCar(), so this relies on
     * a new DriverAppUser already having a car object.
     */
    public DriverAppUser parseDriverAppUser(String json)
    {
        UserEntity userentitysource = parseProfile(json);
        DriverAppUser appuser = new DriverAppUser();
        appuser.setId(userentitysource.getId());
        appuser.setToken(userentitysource.getToken());
        appuser.setPhone(userentitysource.getPhone());
        appuser.setEmail(userentitysource.getEmail());
        appuser.setName(userentitysource.getName());
        appuser.setSurname(userentitysource.getSurname());
        appuser.setImageName(userentitysource.getImageName());
        JsonObject jsonobject = getJsonObject(json, "user");
        if(jsonobject == null)
            return appuser;
        float balance = getFloat("balance", jsonobject);
        appuser.setBalance(balance);
        String carNumber = getString("car_number", jsonobject);
        appuser.getDriverCar().setCarNumber(carNumber);
        int carModelId = getInt("id_car_model", jsonobject);
        String carModel = getString("car_model", jsonobject);
        appuser.getDriverCar().setCarModel(carModelId, carModel);
        int carBrandId = getInt("id_car_brand", jsonobject);
        String carBrand = getString("car_brand", jsonobject);
        appuser.getDriverCar().setCarBrand(carBrandId, carBrand);
        int carYear = getInt("manufacture_year", jsonobject);
        appuser.getDriverCar().setCarYear(carYear);
        int carColorId = getInt("id_car_color", jsonobject);
        String carColor = getString("car_color", jsonobject);
        appuser.getDriverCar().setCarColor(carColorId, carColor);
        String licenseDate = getString("driver_license_expiry", jsonobject);
        appuser.setLicenseDate(licenseDate);
        String taxiLicenseDate = getString("taxi_license_expiry", jsonobject);
        appuser.setTaxiLicenseDate(taxiLicenseDate);
        String licenseNumber = getString("driver_license_number", jsonobject);
        appuser.setLicenseNumber(licenseNumber);
        String taxiLicenseNumber = getString("taxi_license_number", jsonobject);
        appuser.setTaxiLicenseNumber(taxiLicenseNumber);
        String childSeat = getString("child_seat", jsonobject);
        appuser.setDriverChildSeat(childSeat);
        float timeTariff = getFloat("price_time", jsonobject);
        appuser.setTimeTariff(timeTariff);
        float timeIncluded = getFloat("include_time", jsonobject);
        appuser.setTimeIncluded(timeIncluded);
        float distanceTariff = getFloat("price_distance", jsonobject);
        appuser.setDistanceTariff(distanceTariff);
        int distanceIncluded = getInt("include_distance", jsonobject);
        appuser.setDistanceIncluded(distanceIncluded);
        float freeWaitingTariff = getFloat("free_waiting", jsonobject);
        appuser.setFreeWaitingTariff(freeWaitingTariff);
        float paidWaitingTariff = getFloat("paid_waiting", jsonobject);
        appuser.setPaidWaitingTariff(paidWaitingTariff);
        float minPrice = getFloat("min_price", jsonobject);
        appuser.setMinPrice(minPrice);
        List<String> carPhotos = getStringList("car_photos", jsonobject);
        appuser.setCarPhotos(carPhotos);
        boolean onboarding = getBoolean("onboarding", jsonobject);
        appuser.setOnboarding(onboarding);
        String promoCode = getString("promocode", jsonobject);
        appuser.setPromoCode(promoCode);
        String nameLicense = getString("driver_license_photo", jsonobject);
        appuser.setNameLicense(nameLicense);
        String nameTaxiLicense = getString("taxi_license_photo", jsonobject);
        appuser.setNameTaxiLicense(nameTaxiLicense);
        String sloganMessage = getString("message", jsonobject);
        appuser.setSloganMessage(sloganMessage);
        // The currency is built from the code alone, with no symbol, unlike the request parsers,
        // which also pass currency_symbol.
        CurrencyEntity currencyentity = new CurrencyEntity(getString("currency", jsonobject));
        appuser.setCurrency(currencyentity);
        // The card and designated-driver statuses come from several flags together;
        // parseCardStatus and parseDesignatedStatus hold the decision rules.
        FeatureRequestStatus cardStatus = parseCardStatus(jsonobject);
        appuser.setCardStatus(cardStatus);
        FeatureRequestStatus designatedStatus = parseDesignatedStatus(jsonobject);
        appuser.setDesignatedStatus(designatedStatus);
        // The cabstation id uses the OrNegative reader, as parseRequestInto does.
        // insertOrderRequest reads the same key with plain getLong.
        Long idCabStation = getLongOrNegative("id_cabstation", jsonobject);
        appuser.setIdCabStation(idCabStation);
        List<LanguageEntity> languages = parseLanguageList(jsonobject);
        appuser.setLanguages(languages);
        boolean blockedUpdatePhotos = getFlag("blocked_update_photos", jsonobject);
        appuser.setBlockedUpdatePhotos(blockedUpdatePhotos);
        boolean busy;
        boolean outOfLine;
        // Only an integer 1 means busy; 0, 2 or any other value means not busy. The off_line flag
        // that follows has the same rule.
        if(getInt("busy", jsonobject) == 1)
            busy = true;
        else
            busy = false;
        appuser.setBusy(busy);
        if(getInt("off_line", jsonobject) == 1)
            outOfLine = true;
        else
            outOfLine = false;
        appuser.setOutOfLine(outOfLine);
        float landingPrice = getFloat("price_boarding", jsonobject);
        appuser.setLandingPrice(landingPrice);
        boolean robotAvailable = getBoolean("robot_available", jsonobject);
        appuser.setRobotAvailable(robotAvailable);
        String notify = getString("notify", jsonobject);
        appuser.setAllowPushRequestClients(notify);
        return appuser;
    }

    /**
     * This is the shared base profile reader: it fills phone, email, name, surname, avatar (stored
     * as the image name), token and id from "user". When that object is missing it returns an
     * empty entity, not null.
     */
    public UserEntity parseProfile(String json)
    {
        UserEntity userentity = new UserEntity();
        JsonObject jsonobject = getJsonObject(json, "user");
        if(jsonobject != null)
        {
            String phone = getString("phone", jsonobject);
            userentity.setPhone(phone);
            String email = getString("email", jsonobject);
            userentity.setEmail(email);
            String name = getString("name", jsonobject);
            userentity.setName(name);
            String surname = getString("surname", jsonobject);
            userentity.setSurname(surname);
            String avatar = getString("avatar", jsonobject);
            userentity.setImageName(avatar);
            String token = getString("token", jsonobject);
            userentity.setToken(token);
            long id = getLong("id", jsonobject);
            userentity.setId(id);
        }
        return userentity;
    }

    /**
     * Builds a chat partner from "info" and returns an empty entity when that object is missing.
     * The id is taken from the root id_driver first, then from the root id_customer, then from
     * info.id, and is otherwise 0. A root holding both id_driver 7 and id_customer 3 gives 7.
     */
    public ClientEntity parseChatInfo(String json, RequestTypes requesttypes)
    {
        ClientEntity cliententity = new ClientEntity();
        JsonObject jsonobject = getJsonObject(json, "info");
        if(jsonobject == null)
            return cliententity;
        String avatar = getString("avatar", jsonobject);
        cliententity.setImageName(avatar);
        String name = getString("name", jsonobject);
        cliententity.setName(name);
        boolean inFavorite = getFlag("in_favorite", jsonobject);
        cliententity.setDriverInFavorite(inFavorite);
        boolean delivery = getBoolean("delivery", jsonobject);
        cliententity.setDelivery(delivery);
        JsonObject rootObject = parseJsonObject(json);
        long id;
        if(rootObject.has("id_driver"))
            id = getLong("id_driver", rootObject);
        else
        if(rootObject.has("id_customer"))
            id = getLong("id_customer", rootObject);
        else
        if(jsonobject.has("id"))
            id = getLong("id", jsonobject);
        else
            id = 0L;
        cliententity.setId(id);
        // For the three chat-info request types, the request type alone decides the user type, and
        // a title is read only for support. For any other type, a title in "info" makes the
        // partner a channel. Without a title, a root id_driver makes it a driver and anything else
        // makes it a customer.
        if(requesttypes == RequestTypes.GET_CUSTOMER_CHAT_INFO || requesttypes == RequestTypes.GET_DRIVER_CHAT_INFO || requesttypes == RequestTypes.GET_SUPPORT_CHAT_INFO)
        {
            if(requesttypes == RequestTypes.GET_SUPPORT_CHAT_INFO)
            {
                String title = getString("title", jsonobject);
                cliententity.setTitle(title);
                cliententity.setTypeOfUser("channel");
            } else
            if(requesttypes == RequestTypes.GET_DRIVER_CHAT_INFO)
                cliententity.setTypeOfUser("driver");
            else
                cliententity.setTypeOfUser("customer");
        } else
        if(jsonobject.has("title"))
        {
            String title = getString("title", jsonobject);
            cliententity.setTitle(title);
            cliententity.setTypeOfUser("channel");
        } else
        {
            String typeOfUser;
            if(rootObject.has("id_driver"))
                typeOfUser = "driver";
            else
                typeOfUser = "customer";
            cliententity.setTypeOfUser(typeOfUser);
        }
        return cliententity;
    }

    /**
     * Decides the card-payment state. A want_merch of 0 gives NOT_ENABLED. An empty merch_status
     * or "moderation" gives PROCESSING. "accept" gives TURN_ON when disable_card is 0 and TURN_OFF
     * otherwise. Any other status falls back to NOT_ENABLED. For example, want_merch 1 with
     * "accept" and disable_card 1 gives TURN_OFF.
     */
    private FeatureRequestStatus parseCardStatus(JsonObject jsonobject)
    {
        if(getInt("want_merch", jsonobject) == 0)
        {
            Log.v("payment", "Not enabled");
            return FeatureRequestStatus.NOT_ENABLED;
        }
        String merchStatus = getString("merch_status", jsonobject);
        if(merchStatus.isEmpty() || merchStatus.equals("moderation"))
        {
            Log.v("payment", "Not progress");
            return FeatureRequestStatus.PROCESSING;
        }
        if(merchStatus.equals("accept"))
        {
            Log.v("payment", "accept");
            FeatureRequestStatus featurerequeststatus;
            if(getInt("disable_card", jsonobject) == 0)
                featurerequeststatus = FeatureRequestStatus.TURN_ON;
            else
                featurerequeststatus = FeatureRequestStatus.TURN_OFF;
            return featurerequeststatus;
        } else
        {
            Log.v("payment", "default");
            return FeatureRequestStatus.NOT_ENABLED;
        }
    }

    /**
     * This rule yields only two states: want_designated 0 gives NOT_ENABLED and any other value
     * gives PROCESSING; it never returns TURN_ON.
     */
    private FeatureRequestStatus parseDesignatedStatus(JsonObject jsonobject)
    {
        if(getInt("want_designated", jsonobject) == 0)
            return FeatureRequestStatus.NOT_ENABLED;
        else
            return FeatureRequestStatus.PROCESSING;
    }

    /**
     * Returns 0 when there is no "ERROR" object. Otherwise containsKey is run over the object's
     * serialized text, the checks go in the written order, and the first match sets the code. A
     * token earlier in the chain therefore wins when the text matches several. Unrecognised errors
     * give 1. PROMOAREA and NO_SUCH both map to 18, so callers cannot tell them apart by code.
     */
    public int parseErrorCode(String json)
    {
        JsonObject jsonobject = getJsonObject(json, "ERROR");
        if(jsonobject == null)
            return 0;
        String error = jsonobject.toString();
        // Every code fits in a byte and is widened to int on return.
        byte errorCode;
        if(containsKey(error, "BLOCK"))
            errorCode = 10;
        else
        if(containsKey(error, "AUTH"))
            errorCode = 2;
        else
        if(containsKey(error, "USER_EXISTS"))
            errorCode = 3;
        else
        if(containsKey(error, "WRONG_PROMO"))
            errorCode = 4;
        else
        if(containsKey(error, "VERSION"))
            errorCode = 6;
        else
        if(containsKey(error, "DRIVER_EXISTS"))
            errorCode = 7;
        else
        if(containsKey(error, "ORDER_OVERLAY"))
            errorCode = 9;
        else
        if(containsKey(error, "PROMOSERIES"))
            errorCode = 11;
        else
        if(containsKey(error, "PROMOUTIL"))
            errorCode = 12;
        else
        if(containsKey(error, "PROMOEXPIRE"))
            errorCode = 13;
        else
        if(containsKey(error, "PROMOPASSIVE"))
            errorCode = 14;
        else
        if(containsKey(error, "PROMOAREA"))
            errorCode = 18;
        else
        if(containsKey(error, "ROUTE"))
            errorCode = 15;
        else
        if(containsKey(error, "NO_RESPONSES"))
            errorCode = 16;
        else
        if(containsKey(error, "REFERRAL"))
            errorCode = 17;
        else
        if(containsKey(error, "NO_SUCH"))
            errorCode = 18;
        else
        if(containsKey(error, "ORDER_ALREADY_ASSIGNED"))
            errorCode = 19;
        else
        if(containsKey(error, "ROBOT_AVAILABLE"))
            errorCode = 20;
        else
        if(containsKey(error, "PRICE_TOO_HIGH"))
            errorCode = 21;
        else
        if(containsKey(error, "DENIED"))
            errorCode = 22;
        else
        if(containsKey(error, "BUSY"))
            errorCode = 23;
        else
        if(containsKey(error, "TRANSFER_ERROR"))
            errorCode = 24;
        else
        if(containsKey(error, "TRANSFER_PROHIBITED"))
            errorCode = 25;
        else
        if(containsKey(error, "NOT_EXISTS"))
            errorCode = 26;
        else
        if(containsKey(error, "TRANSFER_EXPIRED"))
            errorCode = 27;
        else
        if(containsKey(error, "TRANSFER_IN_PROGRESS"))
            errorCode = 28;
        else
        if(containsKey(error, "ACCEPTED_ANOTHER_DRIVER"))
            errorCode = 29;
        else
        if(containsKey(error, "TRANSFER_CANCELED"))
            errorCode = 30;
        else
        if(containsKey(error, "AGAIN_ACCEPTED_TRANSFER"))
            errorCode = 31;
        else
        if(containsKey(error, "UNKNOWN_ORDER"))
            errorCode = 32;
        else
        if(containsKey(error, "ERROR_ALREADY_ACCEPT"))
            errorCode = 33;
        else
        if(containsKey(error, "PHOTO"))
            errorCode = 34;
        else
        if(containsKey(error, "TIME_CONFLICT"))
            errorCode = 35;
        else
            errorCode = 1;
        return errorCode;
    }

    /**
     * False when there is no "ERROR" object; otherwise true when containsKey finds "SMS" in its
     * serialized text.
     */
    public boolean hasSmsError(String json)
    {
        JsonObject jsonobject = getJsonObject(json, "ERROR");
        if(jsonobject == null)
            return false;
        else
            return containsKey(jsonobject.toString(), "SMS");
    }

    /**
     * Only three error tokens are recognised here, checked in this order: WRONG_PROMO gives 4,
     * DRIVER_BLOCKED gives 35 and DRIVER_EXISTS gives 7. An error with any other content falls
     * through to parseInfoCode, so an error response can still return 0. The 35 here has a
     * different meaning from the 35 that parseErrorCode returns for TIME_CONFLICT.
     */
    public int parseErrorOrInfoCode(String json)
    {
        JsonObject jsonobject = getJsonObject(json, "ERROR");
        if(jsonobject != null)
        {
            String error = jsonobject.toString();
            if(error != null)
            {
                if(containsKey(error, "WRONG_PROMO"))
                    return 4;
                if(containsKey(error, "DRIVER_BLOCKED"))
                    return 35;
                if(containsKey(error, "DRIVER_EXISTS"))
                    return 7;
            }
        }
        return parseInfoCode(json);
    }

    /**
     * Returns 8 when the "INFO" object's text contains ADDED and 0 otherwise.
     */
    private int parseInfoCode(String json)
    {
        JsonObject jsonobject = getJsonObject(json, "INFO");
        if(jsonobject != null)
        {
            String info = jsonobject.toString();
            if(info != null && containsKey(info, "ADDED"))
                return 8;
        }
        return 0;
    }

    /**
     * Parses the whole body with a fresh Gson and checks the key held in keyOk. Only an integer 1
     * counts as success. Malformed text raises JsonSyntaxException from Gson instead of returning
     * false.
     */
    public boolean isOkResponse(String json)
    {
        JsonObject jsonobject = (new Gson()).fromJson(json, JsonObject.class);
        if(!jsonobject.isJsonNull() && jsonobject.isJsonObject())
        {
            if(getInt(keyOk, jsonobject) == 1)
                return true;
            else
                return false;
        } else
        {
            return false;
        }
    }

    /**
     * The presence test runs containsKey on the raw response text, not on the parsed object. The
     * value is read from the root object, and 0 is returned when the test fails. parseDelayValue
     * instead signals a missing delay with InvalidValues.invalidLong.
     */
    public long parseDelay(String json)
    {
        JsonObject jsonobject = parseJsonObject(json);
        if(jsonobject != null && containsKey(json, "delay"))
            return getLong("delay", jsonobject);
        else
            return 0L;
    }

    /**
     * True only when an "ERROR" object exists and containsKey finds "BUSY" in its serialized text.
     */
    public boolean hasBusyError(String json)
    {
        JsonObject jsonobject = getJsonObject(json, "ERROR");
        if(jsonobject == null)
            return false;
        else
            return containsKey(jsonobject.toString(), "BUSY");
    }

    /**
     * True only when an "ERROR" object exists and containsKey finds "PAY" in its serialized text.
     */
    public boolean hasPayError(String json)
    {
        JsonObject jsonobject = getJsonObject(json, "ERROR");
        if(jsonobject == null)
            return false;
        else
            return containsKey(jsonobject.toString(), "PAY");
    }

    /**
     * Reads first_request from the root of the response.
     */
    public boolean isFirstRequest(String json)
    {
        JsonObject jsonobject = parseJsonObject(json);
        return getBoolean("first_request", jsonobject);
    }

    /**
     * Reads the "requests" array into an ArrayList through insertOrderRequest, and returns an
     * empty list when the array is absent.
     */
    public ArrayList<RequestEntity> parseRequests(String json)
    {
        ArrayList<RequestEntity> arraylist = new ArrayList();
        JsonArray jsonarrayrequests = getJsonArray(json, "requests");
        if(jsonarrayrequests == null)
            return arraylist;
        JsonElement jsonelement;
        for(Iterator iterator = jsonarrayrequests.iterator(); iterator.hasNext(); insertOrderRequest(arraylist, jsonelement))
            jsonelement = (JsonElement)iterator.next();

        return arraylist;
    }

    /**
     * Builds a request summary from one array element; non-object elements are skipped. Unlike
     * parseRequestInto, it also fills phone, bonuses and both places with coordinates, and it
     * reformats the source time for display.
     */
    private void insertOrderRequest(List<RequestEntity> list, JsonElement jsonelement)
    {
        if(jsonelement.isJsonObject())
        {
            RequestEntity requestentity = new RequestEntity();
            JsonObject jsonobject = jsonelement.getAsJsonObject();
            long requestId = getLong("id", jsonobject);
            requestentity.setRequestId(requestId);
            // Drops everything after the first '+', so a time of "<date> 10:00:00+03" becomes
            // "<date> 10:00:00". It is then parsed with fullDateTimeFormat and rewritten in
            // dayMonthYearTimeFormat. If parsing fails, the stripped raw string is kept.
            String sourceTime = getString("source_time", jsonobject).split("\\+")[0];
            requestentity.setSourceTime(sourceTime);
            boolean rideTimeStarted = getBoolean("ready_to_ride", jsonobject);
            requestentity.setRideTimeStarted(rideTimeStarted);
            try
            {
                Date date = DateConstants.fullDateTimeFormat.parse(requestentity.getSourceTime());
                requestentity.setSourceTime(DateConstants.dayMonthYearTimeFormat.format(Long.valueOf(date.getTime())));
            }
            catch(ParseException parseexception)
            {
                parseexception.printStackTrace();
            }
            String phone = getString("phone", jsonobject);
            requestentity.setPhoneCustomer(phone);
            String status = getString("status", jsonobject);
            requestentity.setRequestStatus(status);
            String responseStatus = getString("response_status", jsonobject);
            requestentity.setResponseStatus(responseStatus);
            String message = getString("message", jsonobject);
            requestentity.setMessageString(message);
            long creatorId = getLong("id_customer", jsonobject);
            requestentity.setCreatorId(creatorId);
            String approxPrice = getString("approx_price", jsonobject);
            Long idCabstation = getLong("id_cabstation", jsonobject);
            PriceEntity approxPriceEntity = new PriceEntity();
            // A non-empty approx_price goes through Float.valueOf, so a non-numeric string throws
            // NumberFormatException. An empty one leaves the PriceEntity at its default price.
            if(StringUtils.areAllNotEmpty(new String[] {
    approxPrice
}))
                approxPriceEntity.setPrice(Float.valueOf(approxPrice));
            // The currency exists only when the "currency" key is present. The undiscounted price
            // reuses that same instance, so it is null for both prices when the key is absent.
            CurrencyEntity currency = null;
            if(jsonobject.has("currency"))
            {
                currency = new CurrencyEntity(getString("currency", jsonobject), getString("currency_symbol", jsonobject));
                approxPriceEntity.setCurrency(currency);
            }
            requestentity.setApproxPrice(approxPriceEntity);
            float undiscountedApproxPrice = getFloatOrNegative("undiscounted_approx_price", jsonobject);
            if(undiscountedApproxPrice >= 0.0F)
            {
                PriceEntity undiscountedPriceEntity = new PriceEntity();
                undiscountedPriceEntity.setPrice(undiscountedApproxPrice);
                undiscountedPriceEntity.setCurrency(currency);
                requestentity.setUndiscountedPrice(undiscountedPriceEntity);
            }
            boolean useDiscount = getBoolean("use_discount", jsonobject);
            requestentity.setUseDiscount(useDiscount);
            requestentity.setOriginPlace(getString("address_origin", jsonobject), getDouble("latitude_origin", jsonobject), getDouble("longitude_origin", jsonobject));
            requestentity.setDestPlace(getString("address_dest", jsonobject), getDouble("latitude_dest", jsonobject), getDouble("longitude_dest", jsonobject));
            requestentity.setIdCabstation(idCabstation);
            boolean secondStage = getFlag("second_stage", jsonobject);
            requestentity.setSecondStage(secondStage);
            boolean transferable = getBoolean("transferable", jsonobject);
            requestentity.setOrderTransferable(transferable);
            boolean signRequired = getBoolean("is_sign_needed", jsonobject);
            requestentity.setSignRequired(signRequired);
            int bonusAmount = getInt("bonuses", jsonobject);
            requestentity.setBonusAmount(bonusAmount);
            boolean useBonus = getBoolean("use_bonus", jsonobject);
            requestentity.setUseBonus(useBonus);
            requestentity.setWayPointList(parseWayPoints(jsonobject));
            // Waypoints are parsed a second time just to count them; the amount is one less than
            // the number of waypoints.
            requestentity.setAmountWayPoints(parseWayPoints(jsonobject).size() - 1);
            list.add(requestentity);
        }
    }

    /**
     * Returns null when there is no "customer" object, and otherwise that object's token.
     */
    public String parseCustomerToken(String json)
    {
        JsonObject jsonobject = getJsonObject(json, "customer");
        if(jsonobject == null)
            return null;
        else
            return getString("token", jsonobject);
    }

    /**
     * Has three kinds of result. It returns -1 when the text fails isValidJson and 0 when the
     * named object is absent; otherwise it returns the field's int. A real field value of 0 or -1
     * looks the same as these signals.
     */
    public int parseIntField(String json, String objectKey, String fieldKey)
    {
        if(!isValidJson(json))
            return -1;
        JsonObject jsonobject = getJsonObject(json, objectKey);
        if(jsonobject == null)
        {
            return 0;
        } else
        {
            int value = getInt(fieldKey, jsonobject);
            return value;
        }
    }

    /**
     * The float counterpart of parseIntField, with the same signals: -1 for invalid JSON, 0 for a
     * missing object, otherwise the field's value.
     */
    public float parseFloatField(String json, String objectKey, String fieldKey)
    {
        if(!isValidJson(json))
            return -1F;
        JsonObject jsonobject = getJsonObject(json, objectKey);
        if(jsonobject == null)
        {
            return 0.0F;
        } else
        {
            float value = getFloat(fieldKey, jsonobject);
            return value;
        }
    }

    /**
     * Reads the "distance" field of the named object and inherits parseIntField's -1 and 0
     * signals.
     */
    public int parseDistance(String json, String objectKey)
    {
        int distance = parseIntField(json, objectKey, "distance");
        return distance;
    }

    /**
     * Reads the "time" field of the named object and inherits parseIntField's -1 and 0 signals.
     */
    public int parseTime(String json, String objectKey)
    {
        int time = parseIntField(json, objectKey, "time");
        return time;
    }

    /**
     * Looks up the named object twice, once for the code and once for the symbol. A non-empty code
     * gives a new CurrencyEntity, which gets a symbol only when currency_symbol is non-empty. An
     * empty code returns the shared DEFAULT_CURRENCY.
     */
    public CurrencyEntity parseCurrency(String json, String objectKey)
    {
        String currencyCode = getString("currency", getJsonObject(json, objectKey));
        String currencySymbol = getString("currency_symbol", getJsonObject(json, objectKey));
        if(!TextUtils.isEmpty(currencyCode))
        {
            CurrencyEntity currency = new CurrencyEntity(currencyCode);
            if(StringUtils.areAllNotEmpty(new String[] {
    currencySymbol
}))
                currency.setCurrencySymbol(currencySymbol);
            return currency;
        } else
        {
            return DEFAULT_CURRENCY;
        }
    }

    /**
     * Returns null when the named object is absent; otherwise it reads "price" together with the
     * object's currency.
     */
    public PriceEntity parsePrice(String json, String objectKey)
    {
        PriceEntity pricentity;
        if(getJsonObject(json, objectKey) != null)
            pricentity = parsePriceEntity(json, objectKey, "price");
        else
            pricentity = null;
        return pricentity;
    }

    /**
     * Returns null when the named object is absent; otherwise it reads transit_waiting_price with
     * the object's currency.
     */
    public PriceEntity parseTransitWaitingPrice(String json, String objectKey)
    {
        PriceEntity pricentity;
        if(getJsonObject(json, objectKey) != null)
            pricentity = parsePriceEntity(json, objectKey, "transit_waiting_price");
        else
            pricentity = null;
        return pricentity;
    }

    /**
     * Returns 0 when the named object is absent; otherwise it returns the int stored under
     * transit_waiting.
     */
    public int parseTransitWaiting(String json, String objectKey)
    {
        int transitWaiting;
        if(getJsonObject(json, objectKey) != null)
            transitWaiting = getInt("transit_waiting", getJsonObject(json, objectKey));
        else
            transitWaiting = 0;
        return transitWaiting;
    }

    /**
     * Returns null when the named object is absent; otherwise it reads undiscounted_price with the
     * object's currency.
     */
    public PriceEntity parseUndiscountedPrice(String json, String objectKey)
    {
        PriceEntity pricentity;
        if(getJsonObject(json, objectKey) != null)
            pricentity = parsePriceEntity(json, objectKey, "undiscounted_price");
        else
            pricentity = null;
        return pricentity;
    }

    /**
     * Combines the amount under priceKey with the currency of the same named object. The callers
     * check the object first, so parseFloatField's -1 invalid-JSON result does not arise for them.
     */
    private PriceEntity parsePriceEntity(String json, String objectKey, String priceKey)
    {
        float price = parseFloatField(json, objectKey, priceKey);
        PriceEntity pricentity = new PriceEntity(price);
        CurrencyEntity currencyentity = parseCurrency(json, objectKey);
        pricentity.setCurrency(currencyentity);
        return pricentity;
    }

    /**
     * Returns the title from "info", or an empty string when "info" or its title is missing.
     */
    public String parseTitle(String json)
    {
        String title = "";
        JsonObject jsonobject = getJsonObject(json, "info");
        if(jsonobject != null && jsonobject.has("title"))
            title = getString("title", jsonobject);
        return title;
    }

    /**
     * Reads a nested "sender" object with Gson's reflection into TransferInfoSenderEntity, so the
     * JSON names must match that class's Gson mapping. A missing or JSON-null sender gives null. A
     * sender that is present but not an object makes getAsJsonObject throw.
     */
    private TransferInfoSenderEntity parseSenderGson(JsonObject jsonobject)
    {
        TransferInfoSenderEntity transferinfosenderentity;
        if(jsonobject == null || !jsonobject.has("sender") || jsonobject.get("sender").isJsonNull())
        {
            transferinfosenderentity = null;
        } else
        {
            String senderJson = jsonobject.getAsJsonObject("sender").toString();
            transferinfosenderentity = (new Gson()).fromJson(senderJson, TransferInfoSenderEntity.class);
        }
        return transferinfosenderentity;
    }

    /**
     * The recipient counterpart of parseSenderGson, with the same rules: a missing or JSON-null
     * "recipient" gives null, and a present value must be an object.
     */
    private TransferInfoRecipientEntity parseRecipientGson(JsonObject jsonobject)
    {
        TransferInfoRecipientEntity transferinforecipiententity;
        if(jsonobject == null || !jsonobject.has("recipient") || jsonobject.get("recipient").isJsonNull())
        {
            transferinforecipiententity = null;
        } else
        {
            String recipientJson = jsonobject.getAsJsonObject("recipient").toString();
            transferinforecipiententity = (new Gson()).fromJson(recipientJson, TransferInfoRecipientEntity.class);
        }
        return transferinforecipiententity;
    }

    /**
     * Returns an empty entity when there is no "info" object. The display name falls back to the
     * title when no "name" key exists, which covers entries such as support channels that carry a
     * title instead of a name.
     */
    public SupportUserEntity parseSupportUser(String json)
    {
        SupportUserEntity supportuserentity = new SupportUserEntity();
        JsonObject jsonobject = getJsonObject(json, "info");
        if(jsonobject == null)
            return supportuserentity;
        String avatar = getString("avatar", jsonobject);
        supportuserentity.setImageName(avatar);
        if(jsonobject.has("name"))
        {
            String name = getString("name", jsonobject);
            supportuserentity.setName(name);
        } else
        {
            String title = getString("title", jsonobject);
            supportuserentity.setName(title);
        }
        long id = getLong("id", jsonobject);
        supportuserentity.setId(id);
        CarEntity carentity = new CarEntity();
        String carBrand = getString("car_brand", jsonobject);
        carentity.setCarBrand(carBrand);
        String carModel = getString("car_model", jsonobject);
        carentity.setCarModel(carModel);
        int carYear = getInt("manufacture_year", jsonobject);
        carentity.setCarYear(carYear);
        String phone = getString("phone", jsonobject);
        supportuserentity.setPhone(phone);
        // banned feeds the user's own blacklist state, while banned_by_user feeds whether the
        // other party has blocked them.
        boolean banned = getFlag("banned", jsonobject);
        supportuserentity.setInBlackList(banned);
        boolean bannedByUser = getFlag("banned_by_user", jsonobject);
        supportuserentity.setBannedByInterlocutor(bannedByUser);
        return supportuserentity;
    }

    /**
     * Name and email come from the "recent" object, but the avatar is read from a sibling
     * "settings" object. The avatar is read only when "recent" exists.
     */
    public UserEntity parseRecentUser(String json)
    {
        UserEntity userentity = new UserEntity();
        JsonObject jsonobject = getJsonObject(json, "recent");
        JsonObject settingsObject = getJsonObject(json, "settings");
        if(jsonobject != null)
        {
            String email = getString("email", jsonobject);
            userentity.setEmail(email);
            String name = getString("name", jsonobject);
            userentity.setName(name);
            String surname = getString("surname", jsonobject);
            userentity.setSurname(surname);
            String avatar = getString("avatar", settingsObject);
            userentity.setImageName(avatar);
        }
        return userentity;
    }

    /**
     * Returns an empty driver when there is no "info" object. Otherwise it fills identity, licence
     * photos, a new car object, contact details and the relationship flags banned, banned_by_user,
     * favorite and enable_chat.
     */
    public DriverEntity parseDriverInfo(String json)
    {
        DriverEntity driverentity = new DriverEntity();
        JsonObject jsonobject = getJsonObject(json, "info");
        if(jsonobject == null)
            return driverentity;
        String avatar = getString("avatar", jsonobject);
        driverentity.setImageName(avatar);
        String name = getString("name", jsonobject);
        driverentity.setName(name);
        long id = getLong("id", jsonobject);
        driverentity.setId(id);
        String nameLicense = getString("driver_license_photo", jsonobject);
        driverentity.setNameLicense(nameLicense);
        String nameTaxiLicense = getString("taxi_license_photo", jsonobject);
        driverentity.setNameTaxiLicense(nameTaxiLicense);
        CarEntity carentity = new CarEntity();
        String carNumber = getString("car_number", jsonobject);
        carentity.setCarNumber(carNumber);
        String carBrand = getString("car_brand", jsonobject);
        carentity.setCarBrand(carBrand);
        String carModel = getString("car_model", jsonobject);
        carentity.setCarModel(carModel);
        int carYear = getInt("manufacture_year", jsonobject);
        carentity.setCarYear(carYear);
        driverentity.setDriverCar(carentity);
        String carPhoto = getString("car_photo", jsonobject);
        driverentity.setCarPhoto(carPhoto);
        String phone = getString("phone", jsonobject);
        driverentity.setPhone(phone);
        String promoCode = getString("promocode", jsonobject);
        driverentity.setPromoCode(promoCode);
        String sloganMessage = getString("message", jsonobject);
        driverentity.setSloganMessage(sloganMessage);
        boolean banned = getFlag("banned", jsonobject);
        driverentity.setInBlackList(banned);
        boolean bannedByUser = getFlag("banned_by_user", jsonobject);
        driverentity.setBannedByInterlocutor(bannedByUser);
        boolean favorite = getFlag("favorite", jsonobject);
        driverentity.setInFavourite(favorite);
        boolean chatEnabled = getBoolean("enable_chat", jsonobject);
        driverentity.setChatEnabled(chatEnabled);
        return driverentity;
    }

    /**
     * Fills the entity passed in and returns that same object. Fields that are written only under
     * a condition keep any earlier value when the condition fails: coordinates, undiscounted
     * price, minimum price, card and surcharges. Other request parsers, such as parsePreorders and
     * parseRequestEntity, rely on this method.
     */
    public RequestEntity parseRequestInto(RequestEntity requestentity, JsonObject jsonobject)
    {
        String filter = getString("filter", jsonobject);
        boolean favorite;
        // Only the exact filter value "favorites" marks the request as favorite.
        if(!TextUtils.isEmpty(filter) && filter.equals("favorites"))
            favorite = true;
        else
            favorite = false;
        requestentity.setFavorite(favorite);
        String responseStatus = getString("response_status", jsonobject);
        requestentity.setResponseStatus(responseStatus);
        String status = getString("status", jsonobject);
        requestentity.setRequestStatus(status);
        long requestId = getLong("id", jsonobject);
        requestentity.setRequestId(requestId);
        String sourceTime = getString("source_time", jsonobject);
        requestentity.setSourceTime(sourceTime);
        PlaceEntity placeentity = new PlaceEntity(getString("address_dest", jsonobject));
        requestentity.setDestPlace(placeentity);
        boolean rideTimeStarted = getBoolean("ready_to_ride", jsonobject);
        requestentity.setRideTimeStarted(rideTimeStarted);
        boolean featured = getBoolean("featured", jsonobject);
        requestentity.setFeatured(featured);
        double destLatitude = getDouble("latitude_dest", jsonobject);
        double destLongitude = getDouble("longitude_dest", jsonobject);
        // Coordinates are attached only when both values are non-zero. A point with latitude 0.0
        // and longitude 37.0 is treated as having no coordinates, and the place keeps just its
        // address.
        if(destLatitude != 0.0D && destLongitude != 0.0D)
        {
            LatLng destCoordinates = new LatLng(destLatitude, destLongitude);
            requestentity.getDestPlace().setPlaceCoordinates(destCoordinates);
        }
        PlaceEntity originPlace = new PlaceEntity(getString("address_origin", jsonobject));
        requestentity.setOriginPlace(originPlace);
        double originLatitude = getDouble("latitude_origin", jsonobject);
        double originLongitude = getDouble("longitude_origin", jsonobject);
        if(originLatitude != 0.0D && originLongitude != 0.0D)
        {
            LatLng originCoordinates = new LatLng(originLatitude, originLongitude);
            requestentity.getOriginPlace().setPlaceCoordinates(originCoordinates);
        }
        String phone = getString("phone", jsonobject);
        requestentity.setPhoneCustomer(phone);
        String approxPrice = getString("approx_price", jsonobject);
        PriceEntity approxPriceEntity = new PriceEntity();
        if(StringUtils.areAllNotEmpty(new String[] {
    approxPrice
}))
            approxPriceEntity.setPrice(Float.valueOf(approxPrice));
        // A single currency object, built only when "currency" is present, is shared by the
        // approximate, undiscounted and minimum prices. The transfer price also takes it, through
        // approxPriceEntity.
        CurrencyEntity currency = null;
        if(jsonobject.has("currency"))
        {
            currency = new CurrencyEntity(getString("currency", jsonobject), getString("currency_symbol", jsonobject));
            approxPriceEntity.setCurrency(currency);
        }
        requestentity.setApproxPrice(approxPriceEntity);
        // A price is created only when its OrNegative reading is zero or more. The minimum price
        // below follows the same rule.
        float undiscountedApproxPrice = getFloatOrNegative("undiscounted_approx_price", jsonobject);
        if(undiscountedApproxPrice >= 0.0F)
        {
            PriceEntity undiscountedPriceEntity = new PriceEntity();
            undiscountedPriceEntity.setPrice(undiscountedApproxPrice);
            undiscountedPriceEntity.setCurrency(currency);
            requestentity.setUndiscountedPrice(undiscountedPriceEntity);
        }
        float minPrice = getFloatOrNegative("min_price", jsonobject);
        if(minPrice >= 0.0F)
        {
            PriceEntity minPriceEntity = new PriceEntity();
            minPriceEntity.setPrice(minPrice);
            minPriceEntity.setCurrency(currency);
            requestentity.setMinPrice(minPriceEntity);
        }
        boolean useDiscount = getBoolean("use_discount", jsonobject);
        requestentity.setUseDiscount(useDiscount);
        String message = getString("message", jsonobject);
        requestentity.setMessageString(message);
        // Payment counts as by card only when "pay" equals "card" exactly; that flag decides
        // whether card details are read further down.
        boolean paymentByCard = getString("pay", jsonobject).equals("card");
        requestentity.setPaymentByCard(paymentByCard);
        boolean orderAuto;
        if(getInt("auto_accept", jsonobject) == 1)
            orderAuto = true;
        else
            orderAuto = false;
        requestentity.setOrderAuto(orderAuto);
        String customerWaitingTime = getString("allowed_time", jsonobject);
        requestentity.setCustomerWaitingTime(customerWaitingTime);
        int creatorId = getInt("id_customer", jsonobject);
        requestentity.setCreatorId(creatorId);
        Long idCabstation = getLongOrNegative("id_cabstation", jsonobject);
        requestentity.setIdCabstation(idCabstation);
        boolean secondStage = getFlag("second_stage", jsonobject);
        requestentity.setSecondStage(secondStage);
        boolean transferable = getBoolean("transferable", jsonobject);
        requestentity.setOrderTransferable(transferable);
        boolean autoResponse = getFlag("auto_response", jsonobject);
        requestentity.setAutoResponse(autoResponse);
        TransferInfoSenderEntity transferinfosenderentity = parseSenderGson(jsonobject);
        requestentity.setSender(transferinfosenderentity);
        TransferInfoRecipientEntity transferinforecipiententity = parseRecipientGson(jsonobject);
        requestentity.setRecipient(transferinforecipiententity);
        float transferFee = getFloat("transfer_fee", jsonobject);
        requestentity.setTransferFee(transferFee);
        PriceEntity transferPrice = new PriceEntity(transferFee);
        transferPrice.setCurrency(approxPriceEntity.getCurrency());
        requestentity.setTransferPrice(transferPrice);
        String transferStatus = getString("transfer_status", jsonobject);
        requestentity.setTransferStatus(transferStatus);
        boolean signRequired = getBoolean("is_sign_needed", jsonobject);
        requestentity.setSignRequired(signRequired);
        // Both flags default to true, so a payload without them still shows the price and still
        // allows the price to be changed.
        boolean needShowPrice = getBooleanOrDefault("need_to_show_price", jsonobject, true);
        requestentity.setNeedShowPrice(needShowPrice);
        boolean changePriceAllowed = getBooleanOrDefault("change_price", jsonobject, true);
        requestentity.setChangePriceAllowed(changePriceAllowed);
        if(requestentity.isPaymentByCard())
        {
            CardItem carditem = new CardItem();
            JsonElement cardElement = jsonobject.get("card");
            if(cardElement != null)
            {
                JsonObject cardObject = cardElement.getAsJsonObject();
                String cardType = getString("type", cardObject);
                carditem.setCardType(cardType);
                // The card number comes from n_card on the request object, not on the card object.
                // insertRequest reads it from inside "card".
                int cardId = getInt("n_card", jsonobject);
                carditem.setId(cardId);
                String pan = getString("pan", cardObject);
                carditem.setPan(pan);
                requestentity.setCard(carditem);
            }
        }
        int bonusAmount = getInt("bonuses", jsonobject);
        requestentity.setBonusAmount(bonusAmount);
        boolean useBonus = getBoolean("use_bonus", jsonobject);
        requestentity.setUseBonus(useBonus);
        // Royalties are stored as the OrNegative reader returns them, with no test for a negative
        // value.
        float royalties = getFloatOrNegative("royalties", jsonobject);
        requestentity.setRoyalties(royalties);
        requestentity.setWayPointList(parseWayPoints(jsonobject));
        List<WayPointEntity> wayPoints = parseWayPoints(jsonobject);
        int amountWayPoints = -1 + wayPoints.size();
        requestentity.setAmountWayPoints(amountWayPoints);
        boolean defaultCardExist = getBoolean("driver_has_default_card", jsonobject);
        requestentity.setDefaultCardExist(defaultCardExist);
        boolean animals = getFlag("animals", jsonobject);
        requestentity.setAnimals(animals);
        String childSeat = getString("child_seat", jsonobject);
        requestentity.setChildSeat(childSeat);
        boolean asBus = getFlag("as_bus", jsonobject);
        requestentity.setAsBus(asBus);
        String bodywork = getString("bodywork", jsonobject);
        requestentity.setBodywork(bodywork);
        // Surcharges are written only when the key exists, so an entity passed in keeps its
        // earlier surcharges otherwise.
        if(jsonobject.has("surcharges"))
        {
            float surcharges = getFloat("surcharges", jsonobject);
            requestentity.setSurcharges(surcharges);
        }
        return requestentity;
    }

    /**
     * Reads "responses" as an array here, while parseResponses reads the same key as an object.
     * Each method therefore expects a different shape of response.
     */
    public List<RequestEntity> parseResponseRequests(String json)
    {
        List<RequestEntity> listresponses = new ArrayList();
        JsonArray jsonarrayresponses = getJsonArray(json, "responses");
        if(jsonarrayresponses == null)
            return listresponses;
        JsonElement jsonelement;
        for(Iterator iterator = jsonarrayresponses.iterator(); iterator.hasNext(); insertRqFromResp(listresponses, jsonelement))
            jsonelement = (JsonElement)iterator.next();

        return listresponses;
    }

    /**
     * Returns an empty container when there is no "responses" object. The object is serialized
     * back to a string so that the string-based helpers can pull its "drivers" and "cabstations"
     * arrays.
     */
    public ResponsesContainer parseResponses(String json)
    {
        ResponsesContainer responsescontainer = new ResponsesContainer();
        JsonObject jsonobject = getJsonObject(json, "responses");
        if(jsonobject == null)
            return responsescontainer;
        String responsesJson = jsonobject.toString();
        List<ResponseEntity> responses = parseResponseDrivers(responsesJson);
        List<ResponseCabsEntity> cabs = parseCabstations(responsesJson);
        responsescontainer.setResponses(responses);
        responsescontainer.setCabs(cabs);
        return responsescontainer;
    }

    /**
     * Turns each route object in "routes" into a Trip with its distance, duration and path points.
     * A new coordinate list is made for every route, so no two trips share a list. A route without
     * "path" leaves its Trip with no coordinate list set.
     */
    public List<Trip> parseRoutes(String json)
    {
        List<Trip> listresponses = new ArrayList();
        List<LatLng> coordinatesList = new ArrayList();
        JsonArray jsonarrayresponses = getJsonArray(json, "routes");
        if(jsonarrayresponses == null)
            return listresponses;
        for(Iterator iterator = jsonarrayresponses.iterator(); iterator.hasNext();)
        {
            JsonElement jsonelementroutes = (JsonElement)iterator.next();
            if(!jsonelementroutes.isJsonObject())
                continue;
            Trip trip = new Trip();
            coordinatesList = new ArrayList();
            JsonObject jsonobjectroutes = jsonelementroutes.getAsJsonObject();
            long distanceRoute = getLong("distance", jsonobjectroutes);
            long durationTime = getLong("duration", jsonobjectroutes);
            JsonArray jsonarroutetpath = getJsonArray(jsonobjectroutes.toString(), "path");
            if(jsonarroutetpath != null)
            {
                for(Iterator iterator1 = jsonarroutetpath.iterator(); iterator1.hasNext();)
                {
                    JsonElement route = (JsonElement)iterator1.next();
                    if(!route.isJsonObject())
                        continue;
                    JsonObject jsonPath = route.getAsJsonObject();
                    double latitude = getDouble("latitude", jsonPath);
                    double longitude = getDouble("longitude", jsonPath);
                    coordinatesList.add(new LatLng(latitude, longitude));
                }

                trip.setCoordinatesList(coordinatesList);
            }
            trip.setDistanceRouteValue(distanceRoute);
            trip.setDurationTimeValue(durationTime);
            listresponses.add(trip);
        }

        return listresponses;
    }

    /**
     * Builds a request from a response entry. Here the request id comes from id_request and an
     * empty status becomes "decline". The origin is a nameless place at the entry's latitude and
     * longitude.
     */
    private void insertRqFromResp(List<RequestEntity> list, JsonElement jsonelement)
    {
        if(jsonelement.isJsonObject())
        {
            RequestEntity requestentity = new RequestEntity();
            JsonObject jsonobject = jsonelement.getAsJsonObject();
            long requestId = getLong("id_request", jsonobject);
            requestentity.setRequestId(requestId);
            long creatorId = getLong("id_customer", jsonobject);
            requestentity.setCreatorId(creatorId);
            String sourceTime = getString("source_time", jsonobject);
            requestentity.setSourceTime(sourceTime);
            String status = getString("status", jsonobject);
            if(status.isEmpty())
                status = "decline";
            requestentity.setRequestStatus(status);
            double latitude = getDouble("latitude", jsonobject);
            double longitude = getDouble("longitude", jsonobject);
            requestentity.setOriginPlace("", latitude, longitude);
            boolean rideTimeStarted = getBoolean("ready_to_ride", jsonobject);
            requestentity.setRideTimeStarted(rideTimeStarted);
            String approxPrice = getString("approx_price", jsonobject);
            PriceEntity pricentity = new PriceEntity();
            if(StringUtils.areAllNotEmpty(new String[] {
    approxPrice
}))
                pricentity.setPrice(Float.valueOf(approxPrice));
            if(jsonobject.has("currency"))
            {
                CurrencyEntity currencyentity = new CurrencyEntity(getString("currency", jsonobject), getString("currency_symbol", jsonobject));
                pricentity.setCurrency(currencyentity);
            }
            requestentity.setApproxPrice(pricentity);
            boolean transferable = getBoolean("transferable", jsonobject);
            requestentity.setOrderTransferable(transferable);
            boolean signRequired = getBoolean("is_sign_needed", jsonobject);
            requestentity.setSignRequired(signRequired);
            int bonusAmount = getInt("bonuses", jsonobject);
            requestentity.setBonusAmount(bonusAmount);
            boolean useBonus = getBoolean("use_bonus", jsonobject);
            requestentity.setUseBonus(useBonus);
            requestentity.setWayPointList(parseWayPoints(jsonobject));
            list.add(requestentity);
        }
    }

    /**
     * Each object element is converted by a Gson built with JsonResponseCabsDeserializer
     * registered for ResponseCabsEntity, and non-object elements are skipped. Whatever the
     * deserializer returns is added to the list, which is why the callers check the first item for
     * null.
     */
    private List<ResponseCabsEntity> parseCabstations(String json)
    {
        List<ResponseCabsEntity> listcabs = new ArrayList();
        JsonArray jsonarraycabs = getJsonArray(json, "cabstations");
        if(jsonarraycabs == null)
            return listcabs;
        for(Iterator iterator = jsonarraycabs.iterator(); iterator.hasNext();)
        {
            JsonElement jsonelementcab = (JsonElement)iterator.next();
            if(!jsonelementcab.isJsonObject())
                continue;
            TypeToken<ResponseCabsEntity> token = new TypeToken<ResponseCabsEntity>() {

            };
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(token.getType(), new JsonResponseCabsDeserializer());
            listcabs.add((ResponseCabsEntity)builder.create().fromJson(jsonelementcab, token.getType()));
        }

        return listcabs;
    }

    /**
     * Returns the first driver response whose status is exclusive, onboard, done or arrived,
     * scanning in array order, and null when none matches. Statuses such as accept or ready do not
     * qualify. For drivers with statuses [accept, onboard], the second one is returned.
     */
    public ResponseEntity parseOrderResponse(String json)
    {
        JsonObject orderresponses = getJsonObject(json, "responses");
        if(orderresponses == null)
            return null;
        JsonArray jsonarraydrivers = getJsonArray(orderresponses.toString(), "drivers");
        if(jsonarraydrivers != null)
        {
            for(Iterator iterator = jsonarraydrivers.iterator(); iterator.hasNext();)
            {
                JsonElement jsonelement = (JsonElement)iterator.next();
                if(!jsonelement.isJsonObject())
                    continue;
                JsonObject jsonobject = jsonelement.getAsJsonObject();
                DriverEntity driverentity = parseDriverWithIdKey(jsonelement, "id_driver");
                ResponseEntity responseentity = new ResponseEntity(driverentity);
                long requestId = getLong("id_request", jsonelement.getAsJsonObject());
                responseentity.setIdRequest(requestId);
                float approxPrice = getFloatOrNegative("approx_price", jsonobject);
                if(approxPrice >= 0.0F)
                {
                    PriceEntity pricentity = new PriceEntity();
                    pricentity.setPrice(approxPrice);
                    CurrencyEntity currencyentity = new CurrencyEntity(getString("currency", jsonobject), getString("currency_symbol", jsonobject));
                    pricentity.setCurrency(currencyentity);
                    responseentity.setApproximatePrice(pricentity);
                }
                String cabstationName = getString("cabstation_name", jsonobject);
                responseentity.setCabstationName(cabstationName);
                String cabstationIcon = getString("cabstation_icon", jsonobject);
                responseentity.setCabstationIcon(cabstationIcon);
                String orderStatus = responseentity.getResponseCreator().getOrderStatus();
                if(orderStatus.equals("exclusive") || orderStatus.equals("onboard") || orderStatus.equals("done") || orderStatus.equals("arrived"))
                    return responseentity;
            }

        }
        return null;
    }

    /**
     * True when any driver's status is exclusive, done, accept, arrived or ready, or when the
     * first parsed cabstation entry is non-null. onboard is not in this set, so a lone onboard
     * driver with no cabstations gives false.
     */
    public boolean hasAnyResponse(String json)
    {
        boolean flag = false;
        JsonObject jsonobject = getJsonObject(json, "responses");
        if(jsonobject == null)
            return false;
        JsonArray jsonarraydrivers = getJsonArray(jsonobject.toString(), "drivers");
        if(jsonarraydrivers != null)
        {
            for(Iterator iterator = jsonarraydrivers.iterator(); iterator.hasNext();)
            {
                JsonElement jsonelement = (JsonElement)iterator.next();
                if(!jsonelement.isJsonObject())
                    continue;
                DriverEntity driverentity = parseDriverWithIdKey(jsonelement, "id_driver");
                String orderStatus = (new ResponseEntity(driverentity)).getResponseCreator().getOrderStatus();
                if(orderStatus.equals("exclusive") || orderStatus.equals("done") || orderStatus.equals("accept") || orderStatus.equals("arrived") || orderStatus.equals("ready"))
                    return true;
            }

        }
        List<ResponseCabsEntity> list = parseCabstations(jsonobject.toString());
        if(list.size() > 0 && list.get(0) != null)
            flag = true;
        return flag;
    }

    /**
     * Narrower than hasAnyResponse: only the ready and accept driver statuses count, plus a
     * non-null first cabstation entry.
     */
    public boolean hasReadyResponse(String json)
    {
        boolean flag = false;
        JsonObject jsonobject = getJsonObject(json, "responses");
        if(jsonobject == null)
            return false;
        JsonArray jsonarraydrivers = getJsonArray(jsonobject.toString(), "drivers");
        if(jsonarraydrivers != null)
        {
            for(Iterator iterator = jsonarraydrivers.iterator(); iterator.hasNext();)
            {
                JsonElement jsonelement = (JsonElement)iterator.next();
                if(!jsonelement.isJsonObject())
                    continue;
                DriverEntity driverentity = parseDriverWithIdKey(jsonelement, "id_driver");
                String orderStatus = (new ResponseEntity(driverentity)).getResponseCreator().getOrderStatus();
                if(orderStatus.equals("ready") || orderStatus.equals("accept"))
                    return true;
            }

        }
        List<ResponseCabsEntity> list = parseCabstations(jsonobject.toString());
        if(list.size() > 0 && list.get(0) != null)
            flag = true;
        return flag;
    }

    /**
     * True only when a "responses" value exists as an object; its contents are not looked at.
     */
    public boolean hasResponseObject(String json)
    {
        JsonObject jsonobject = getJsonObject(json, "responses");
        return jsonobject != null && !jsonobject.isJsonNull() && jsonobject.isJsonObject();
    }

    /**
     * Favorites use the "favorite" array and the same element parser as parseDriverList.
     */
    public List<DriverEntity> parseFavoriteDrivers(String json)
    {
        return parseDriverList(json, "favorite");
    }

    /**
     * Reads the named array and fills one driver per object element through insertDriverFromArray.
     */
    private List<DriverEntity> parseDriverList(String json, String arrayKey)
    {
        List<DriverEntity> listresponses = new ArrayList();
        JsonArray jsonarrayresponses = getJsonArray(json, arrayKey);
        if(jsonarrayresponses == null)
            return listresponses;
        JsonElement jsonelement;
        for(Iterator iterator = jsonarrayresponses.iterator(); iterator.hasNext(); insertDriverFromArray(listresponses, jsonelement))
            jsonelement = (JsonElement)iterator.next();

        return listresponses;
    }

    /**
     * Reads the "blacklist" array. Each entry carries fewer fields than a favorite: only id, name,
     * avatar and car number, brand and model.
     */
    public ArrayList<DriverEntity> parseBlacklist(String json)
    {
        ArrayList<DriverEntity> arraylist = new ArrayList();
        JsonArray jsonarraybl = getJsonArray(json, "blacklist");
        if(jsonarraybl == null)
            return arraylist;
        JsonElement jsonelementbl;
        for(Iterator iterator = jsonarraybl.iterator(); iterator.hasNext(); addToBlacklist(arraylist, jsonelementbl))
            jsonelementbl = (JsonElement)iterator.next();

        return arraylist;
    }

    /**
     * Parses the full favorites list on every call and scans it in order, stopping at the first
     * driver whose id matches.
     */
    public boolean isFavoriteDriver(String json, long driverId)
    {
        List<DriverEntity> list = parseFavoriteDrivers(json);
        for(int index = 0; index < list.size(); index++)
        {
            DriverEntity driverentity = list.get(index);
            if(driverentity.getId() == driverId)
                return true;
        }

        return false;
    }

    /**
     * Favorite entries use "id" rather than id_driver. Car fields are written through
     * getDriverCar(), so this relies on a new DriverEntity already having a car object.
     */
    private void insertDriverFromArray(List<DriverEntity> list, JsonElement jsonelementDriver)
    {
        if(jsonelementDriver.isJsonObject())
        {
            DriverEntity driverentity = new DriverEntity();
            JsonObject jsonobjectDriver = jsonelementDriver.getAsJsonObject();
            long id = getLong("id", jsonobjectDriver);
            driverentity.setId(id);
            String name = getString("name", jsonobjectDriver);
            driverentity.setName(name);
            String nameLicense = getString("driver_license_photo", jsonobjectDriver);
            driverentity.setNameLicense(nameLicense);
            String nameTaxiLicense = getString("taxi_license_photo", jsonobjectDriver);
            driverentity.setNameTaxiLicense(nameTaxiLicense);
            String carNumber = getString("car_number", jsonobjectDriver);
            driverentity.getDriverCar().setCarNumber(carNumber);
            String carBrand = getString("car_brand", jsonobjectDriver);
            driverentity.getDriverCar().setCarBrand(carBrand);
            String carModel = getString("car_model", jsonobjectDriver);
            driverentity.getDriverCar().setCarModel(carModel);
            String sloganMessage = getString("message", jsonobjectDriver);
            driverentity.setSloganMessage(sloganMessage);
            String avatar = getString("avatar", jsonobjectDriver);
            driverentity.setImageName(avatar);
            String carPhoto = getString("car_photo", jsonobjectDriver);
            driverentity.setCarPhoto(carPhoto);
            String phone = getString("phone", jsonobjectDriver);
            driverentity.setPhone(phone);
            String promoCode = getString("promocode", jsonobjectDriver);
            driverentity.setPromoCode(promoCode);
            list.add(driverentity);
        }
    }

    /**
     * Car fields are written through getDriverCar() as in insertDriverFromArray. Non-object
     * elements are skipped.
     */
    private void addToBlacklist(ArrayList<DriverEntity> arraylist, JsonElement jsonelementbr)
    {
        if(jsonelementbr.isJsonObject())
        {
            DriverEntity driverentity = new DriverEntity();
            JsonObject jsonobjectbl = jsonelementbr.getAsJsonObject();
            long id = getLong("id", jsonobjectbl);
            driverentity.setId(id);
            String name = getString("name", jsonobjectbl);
            driverentity.setName(name);
            String avatar = getString("avatar", jsonobjectbl);
            driverentity.setImageName(avatar);
            String carNumber = getString("car_number", jsonobjectbl);
            driverentity.getDriverCar().setCarNumber(carNumber);
            String carBrand = getString("car_brand", jsonobjectbl);
            driverentity.getDriverCar().setCarBrand(carBrand);
            String carModel = getString("car_model", jsonobjectbl);
            driverentity.getDriverCar().setCarModel(carModel);
            arraylist.add(driverentity);
        }
    }

    /**
     * Reports only whether an "ERROR" object exists; parseErrorCode maps its content to a code.
     */
    public boolean hasError(String json)
    {
        return getJsonObject(json, "ERROR") != null;
    }

    /**
     * Does no isJsonObject check; every caller in this class tests the element first. The id comes
     * from idKey, but the user type depends on whether id_driver is present, whatever idKey is.
     * The promo code is the fixed literal "promo" rather than a value from the payload.
     */
    private DriverEntity parseDriverWithIdKey(JsonElement jsonelement, String idKey)
    {
        DriverEntity orderdriverinfo = new DriverEntity();
        JsonObject jsonobjectDriver = jsonelement.getAsJsonObject();
        long id = getLong(idKey, jsonobjectDriver);
        orderdriverinfo.setId(id);
        String surname = getString("surname", jsonobjectDriver);
        orderdriverinfo.setSurname(surname);
        String typeOfUser = jsonobjectDriver.has("id_driver") ? "driver" : "customer";
        orderdriverinfo.setTypeOfUser(typeOfUser);
        String promoCode = "promo";
        orderdriverinfo.setPromoCode(promoCode);
        String name = getString("name", jsonobjectDriver);
        orderdriverinfo.setName(name);
        String carNumber = getString("car_number", jsonobjectDriver);
        orderdriverinfo.getDriverCar().setCarNumber(carNumber);
        String phone = getString("phone", jsonobjectDriver);
        orderdriverinfo.setPhone(phone);
        String nameLicense = getString("driver_license_photo", jsonobjectDriver);
        orderdriverinfo.setNameLicense(nameLicense);
        String nameTaxiLicense = getString("taxi_license_photo", jsonobjectDriver);
        orderdriverinfo.setNameTaxiLicense(nameTaxiLicense);
        String carPhoto = getString("car_photo", jsonobjectDriver);
        orderdriverinfo.setCarPhoto(carPhoto);
        String carIcon = getString("car_icon", jsonobjectDriver);
        orderdriverinfo.setCarIcon(carIcon);
        String avatar = getString("avatar", jsonobjectDriver);
        orderdriverinfo.setImageName(avatar);
        String carBrand = getString("car_brand", jsonobjectDriver);
        orderdriverinfo.getDriverCar().setCarBrand(carBrand);
        String carModel = getString("car_model", jsonobjectDriver);
        orderdriverinfo.getDriverCar().setCarModel(carModel);
        int carYear = getInt("manufacture_year", jsonobjectDriver);
        orderdriverinfo.getDriverCar().setCarYear(carYear);
        boolean favorite = getFlag("favorite", jsonobjectDriver);
        orderdriverinfo.setInFavourite(favorite);
        // Each tariff string becomes 0 when empty and otherwise goes through Float.parseFloat. A
        // non-numeric value throws NumberFormatException, which the catches further down do not
        // cover because they wrap only the location block.
        String priceTime = getString("price_time", jsonobjectDriver);
        float timeTariff;
        if(priceTime.isEmpty())
            timeTariff = 0.0F;
        else
            timeTariff = Float.parseFloat(priceTime);
        orderdriverinfo.setTimeTariff(timeTariff);
        float timeIncluded = getFloat("include_time", jsonobjectDriver);
        orderdriverinfo.setTimeIncluded(timeIncluded);
        String sloganMessage = getString("message", jsonobjectDriver);
        orderdriverinfo.setSloganMessage(sloganMessage);
        String priceDistance = getString("price_distance", jsonobjectDriver);
        float distanceTariff;
        if(priceDistance.isEmpty())
            distanceTariff = 0.0F;
        else
            distanceTariff = Float.parseFloat(priceDistance);
        orderdriverinfo.setDistanceTariff(distanceTariff);
        int distanceIncluded = getInt("include_distance", jsonobjectDriver);
        orderdriverinfo.setDistanceIncluded(distanceIncluded);
        String freeWaiting = getString("free_waiting", jsonobjectDriver);
        float freeWaitingTariff;
        if(freeWaiting.isEmpty())
            freeWaitingTariff = 0.0F;
        else
            freeWaitingTariff = Float.parseFloat(freeWaiting);
        orderdriverinfo.setFreeWaitingTariff(freeWaitingTariff);
        String paidWaiting = getString("paid_waiting", jsonobjectDriver);
        float paidWaitingTariff;
        if(paidWaiting.isEmpty())
            paidWaitingTariff = 0.0F;
        else
            paidWaitingTariff = Float.parseFloat(paidWaiting);
        orderdriverinfo.setPaidWaitingTariff(paidWaitingTariff);
        String minPriceValue = getString("min_price", jsonobjectDriver);
        float minPrice;
        if(minPriceValue.isEmpty())
            minPrice = 0.0F;
        else
            minPrice = Float.parseFloat(minPriceValue);
        orderdriverinfo.setMinPrice(minPrice);
        float landingPrice = getFloat("price_boarding", jsonobjectDriver);
        orderdriverinfo.setLandingPrice(landingPrice);
        // An empty status becomes "decline", which none of the status sets tested by the response
        // parsers include.
        String status = getString("status", jsonobjectDriver);
        if(status.isEmpty())
            status = "decline";
        orderdriverinfo.setOrderStatus(status);
        CurrencyEntity currencyentity = new CurrencyEntity(getString("currency", jsonobjectDriver), getString("currency_symbol", jsonobjectDriver));
        orderdriverinfo.setCurrency(currencyentity);
        // Runs when both keys exist and at least one is not JSON null. If one is JSON null,
        // getAsDouble on it throws UnsupportedOperationException. A non-numeric string gives
        // NumberFormatException and a multi-element array gives IllegalStateException. Each
        // exception is logged and leaves the current location unset.
        if(jsonobjectDriver.has("latitude") && jsonobjectDriver.has("longitude") && (!jsonobjectDriver.get("latitude").isJsonNull() || !jsonobjectDriver.get("longitude").isJsonNull()))
            try
            {
                LatLng latlng = new LatLng(jsonobjectDriver.get("latitude").getAsDouble(), jsonobjectDriver.get("longitude").getAsDouble());
                orderdriverinfo.setUserCurrentLocation(latlng);
            }
            catch(ClassCastException classcastexception)
            {
                String message = classcastexception.getMessage();
                Log.v(" 1/driverFromArray()", message);
            }
            catch(IllegalStateException illegalstateexception)
            {
                String message;
                if(illegalstateexception.getMessage() != null)
                    message = illegalstateexception.getMessage();
                else
                    message = "IllegalStateException";
                Log.v(" 2/driverFromArray()", message);
            }
            catch(NumberFormatException numberformatexception)
            {
                String message = numberformatexception.getMessage();
                Log.v(" 3/driverFromArray()", message);
            }
            catch(UnsupportedOperationException unsupportedoperationexception)
            {
                String message = unsupportedoperationexception.getMessage();
                Log.v(" 4/driverFromArray()", message);
            }
        return orderdriverinfo;
    }

    /**
     * Tests the raw response text with containsKey; the value under active_response is not parsed.
     */
    public boolean hasActiveResponseFlag(String json)
    {
        return containsKey(json, "active_response");
    }

    /**
     * Returns null unless active_response holds a "driver" object. The driver is parsed with "id"
     * as its id key. The tariffs, status and request id are then taken from the outer
     * active_response object and replace whatever the driver object held.
     */
    public ResponseEntity parseActiveResponse(String json)
    {
        JsonObject jsonObjectDriverResponse = getJsonObject(json, "active_response");
        if(jsonObjectDriverResponse == null)
            return null;
        JsonElement jsonelement = jsonObjectDriverResponse.get("driver");
        if(!jsonObjectDriverResponse.has("driver") || !jsonObjectDriverResponse.get("driver").isJsonObject())
            return null;
        DriverEntity responseDriver = parseDriverWithIdKey(jsonelement, "id");
        ResponseEntity driverResponse = new ResponseEntity(responseDriver);
        float timeTariff = getFloat("price_time", jsonObjectDriverResponse);
        driverResponse.getResponseCreator().setTimeTariff(timeTariff);
        float timeIncluded = getFloat("include_time", jsonObjectDriverResponse);
        driverResponse.getResponseCreator().setTimeIncluded(timeIncluded);
        float distanceTariff = getFloat("price_distance", jsonObjectDriverResponse);
        driverResponse.getResponseCreator().setDistanceTariff(distanceTariff);
        int distanceIncluded = getInt("include_distance", jsonObjectDriverResponse);
        driverResponse.getResponseCreator().setDistanceIncluded(distanceIncluded);
        float freeWaitingTariff = getFloat("free_waiting", jsonObjectDriverResponse);
        driverResponse.getResponseCreator().setFreeWaitingTariff(freeWaitingTariff);
        float paidWaitingTariff = getFloat("paid_waiting", jsonObjectDriverResponse);
        driverResponse.getResponseCreator().setPaidWaitingTariff(paidWaitingTariff);
        float timeIncludedAgain = getFloat("include_time", jsonObjectDriverResponse);
        driverResponse.getResponseCreator().setTimeIncluded(timeIncludedAgain);
        int distanceIncludedAgain = getInt("include_distance", jsonObjectDriverResponse);
        driverResponse.getResponseCreator().setDistanceIncluded(distanceIncludedAgain);
        float paidWaitingTariffAgain = getFloat("paid_waiting", jsonObjectDriverResponse);
        driverResponse.getResponseCreator().setPaidWaitingTariff(paidWaitingTariffAgain);
        float landingPrice = getFloat("price_boarding", jsonObjectDriverResponse);
        driverResponse.getResponseCreator().setLandingPrice(landingPrice);
        float minPrice = getFloat("min_price", jsonObjectDriverResponse);
        driverResponse.getResponseCreator().setMinPrice(minPrice);
        long requestId = getLong("id_request", jsonObjectDriverResponse);
        driverResponse.setIdRequest(requestId);
        // Unlike parseDriverWithIdKey, this applies no "decline" fallback, so an empty status
        // stays empty.
        String status = getString("status", jsonObjectDriverResponse);
        driverResponse.getResponseCreator().setOrderStatus(status);
        float approxPrice = getFloatOrNegative("approx_price", jsonObjectDriverResponse);
        // The approximate price is attached only when it is zero or more.
        if(approxPrice >= 0.0F)
        {
            PriceEntity price = new PriceEntity();
            price.setPrice(approxPrice);
            price.setCurrency(getString("currency", jsonObjectDriverResponse), getString("currency", jsonObjectDriverResponse));
            driverResponse.setApproximatePrice(price);
        }
        return driverResponse;
    }

    /**
     * Reads the "requests" array through insertRequest. The context supplies the date formats
     * stored as string resources.
     */
    public List<RequestEntity> parseScheduledRequests(String json, Context context)
    {
        List<RequestEntity> arraylist = new ArrayList();
        JsonArray jsonarrayrequests = getJsonArray(json, "requests");
        if(jsonarrayrequests == null)
            return arraylist;
        JsonElement jsonelement;
        for(Iterator iterator = jsonarrayrequests.iterator(); iterator.hasNext(); insertRequest(arraylist, context, jsonelement))
            jsonelement = (JsonElement)iterator.next();

        return arraylist;
    }

    /**
     * Builds a scheduled request from one element. Elements that are not objects, or whose
     * source_time is empty once any '+' suffix is removed, are skipped entirely.
     */
    private void insertRequest(List<RequestEntity> list, Context context, JsonElement jsonelement)
    {
        if(jsonelement.isJsonObject())
        {
            RequestEntity requestentity = new RequestEntity();
            JsonObject jsonobject = jsonelement.getAsJsonObject();
            String sourceTime = getString("source_time", jsonobject).split("\\+")[0];
            if(!TextUtils.isEmpty(sourceTime))
            {
                long requestId = getLong("id", jsonobject);
                requestentity.setRequestId(requestId);
                // The display string is converted from the server's format to the app's universal
                // format; both patterns come from resources.
                String formattedSourceTime = DateTimeUtils.convertDateFormat(sourceTime, context.getString(com.welroto.R.string.default_date_server_format_yyyy_mm_dd_time_with_millis), context.getString(com.welroto.R.string.universal_date_time_format));
                requestentity.setSourceTime(formattedSourceTime);
                try
                {
                    // SimpleDateFormat uses the device's default time zone, and
                    // DateFormat.parse(String) ignores trailing text, so fractional seconds after
                    // the seconds field do not cause a failure. Any parse failure is reported and
                    // sets the timestamp to -1.
                    Date date = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).parse(sourceTime);
                    long timestamp = date.getTime();
                    requestentity.setTimestampSourceTime(timestamp);
                }
                catch(Exception exception)
                {
                    ErrorReporter.report(exception);
                    requestentity.setTimestampSourceTime(-1L);
                }
                String phone = getString("phone", jsonobject);
                requestentity.setPhoneCustomer(phone);
                String status = getString("status", jsonobject);
                requestentity.setRequestStatus(status);
                String message = getString("message", jsonobject);
                requestentity.setMessageString(message);
                long creatorId = getLong("id_customer", jsonobject);
                requestentity.setCreatorId(creatorId);
                boolean rideTimeStarted = getBoolean("ready_to_ride", jsonobject);
                requestentity.setRideTimeStarted(rideTimeStarted);
                boolean animals;
                // Only the integer 1 turns on animals, smoke or as_bus; any other value leaves
                // them false.
                if(getInt("animals", jsonobject) == 1)
                    animals = true;
                else
                    animals = false;
                requestentity.setAnimals(animals);
                boolean smoke;
                if(getInt("smoke", jsonobject) == 1)
                    smoke = true;
                else
                    smoke = false;
                requestentity.setSmoke(smoke);
                if(jsonobject.has("desired_languages") && jsonobject.get("desired_languages") != null)
                {
                    List<String> desiredLanguages = getStringList("desired_languages", jsonobject);
                    requestentity.setDesiredLanguages(desiredLanguages);
                }
                boolean asBus;
                if(getInt("as_bus", jsonobject) == 1)
                    asBus = true;
                else
                    asBus = false;
                requestentity.setAsBus(asBus);
                String bodywork = getString("bodywork", jsonobject);
                requestentity.setBodywork(bodywork);
                if(jsonobject.has("child_seat") && jsonobject.get("child_seat") != null)
                {
                    String childSeat = getString("child_seat", jsonobject);
                    requestentity.setChildSeat(childSeat);
                }
                boolean rideTimeStartedAgain = getBoolean("ready_to_ride", jsonobject);
                requestentity.setRideTimeStarted(rideTimeStartedAgain);
                // Scheduled requests take their price from desired_price, while the other request
                // parsers use approx_price. An empty value leaves the default price; a non-numeric
                // one throws NumberFormatException.
                String desiredPrice = getString("desired_price", jsonobject);
                PriceEntity pricentity = new PriceEntity();
                if(StringUtils.areAllNotEmpty(new String[] {
    desiredPrice
}))
                    pricentity.setPrice(Float.valueOf(desiredPrice));
                if(jsonobject.has("currency"))
                {
                    CurrencyEntity currencyentity = new CurrencyEntity(getString("currency", jsonobject), getString("currency_symbol", jsonobject));
                    pricentity.setCurrency(currencyentity);
                }
                // The card is read only when "card" is present and not JSON null, and its n_card
                // comes from inside the card object.
                if(jsonobject.has("card") && jsonobject.get("card") != null && !jsonobject.get("card").isJsonNull())
                {
                    CardItem carditem = new CardItem();
                    String cardType = getString("type", jsonobject.get("card").getAsJsonObject());
                    carditem.setCardType(cardType);
                    int cardId = getInt("n_card", jsonobject.get("card").getAsJsonObject());
                    carditem.setId(cardId);
                    String pan = getString("pan", jsonobject.get("card").getAsJsonObject());
                    carditem.setPan(pan);
                    requestentity.setCard(carditem);
                }
                if(jsonobject.has("responses") && jsonobject.get("responses") != null && !jsonobject.get("responses").isJsonNull())
                {
                    // Responses are deserialized through the project's Gsons factory into a
                    // Responses object, not through the field-by-field parsers in this class.
                    Responses responses = Gsons.createGson().fromJson(jsonobject.get("responses"), Responses.class);
                    requestentity.setResponses(responses);
                }
                requestentity.setApproxPrice(pricentity);
                String originAddress = getString("address_origin", jsonobject);
                double originLatitude = getDouble("latitude_origin", jsonobject);
                double originLongitude = getDouble("longitude_origin", jsonobject);
                requestentity.setOriginPlace(originAddress, originLatitude, originLongitude);
                String destAddress = getString("address_dest", jsonobject);
                double destLatitude = getDouble("latitude_dest", jsonobject);
                double destLongitude = getDouble("longitude_dest", jsonobject);
                requestentity.setDestPlace(destAddress, destLatitude, destLongitude);
                boolean transferable = getBoolean("transferable", jsonobject);
                requestentity.setOrderTransferable(transferable);
                String transferStatus = getString("transfer_status", jsonobject);
                requestentity.setTransferStatus(transferStatus);
                TransferInfoSenderEntity transferinfosenderentity = parseSenderGson(jsonobject);
                requestentity.setSender(transferinfosenderentity);
                // The status field holds the number of responding drivers. Three entries in
                // responses.drivers give status 3, and a missing "responses" gives 0.
                int driversCount = countDrivers(jsonobject.toString());
                requestentity.setStatus(driversCount);
                List<WayPointEntity> wayPoints = parseWayPoints(jsonobject);
                requestentity.setWayPointList(wayPoints);
                int amountWayPoints = -1 + requestentity.getWayPointList().size();
                requestentity.setAmountWayPoints(amountWayPoints);
                list.add(requestentity);
            }
        }
    }

    /**
     * Counts the entries in responses.drivers and gives 0 when either level is missing.
     */
    private int countDrivers(String json)
    {
        int driversCount = 0;
        JsonObject jsonobject = getJsonObject(json, "responses");
        if(jsonobject != null)
        {
            JsonArray jsonarr = getJsonArray(jsonobject.toString(), "drivers");
            if(jsonarr == null)
                driversCount = 0;
            else
                driversCount = jsonarr.size();
        }
        return driversCount;
    }

    /**
     * Adds one currency per element of the "currency" array and returns an empty list entity when
     * the array is absent.
     */
    public CurrencyListEntity parseCurrencyList(String json, Context context)
    {
        CurrencyListEntity currencylistentity = new CurrencyListEntity();
        JsonArray jsonarrcurr = getJsonArray(json, "currency");
        if(jsonarrcurr == null)
            return currencylistentity;
        JsonElement jsonelemcurr;
        for(Iterator iterator = jsonarrcurr.iterator(); iterator.hasNext(); extractJsonElement(currencylistentity, jsonelemcurr))
            jsonelemcurr = (JsonElement)iterator.next();

        return currencylistentity;
    }

    /**
     * Calls getAsJsonObject without a type check, so a non-object element makes Gson throw
     * IllegalStateException. A currency counts as decimal when its accuracy is below 1: an
     * accuracy of 0.01 gives true and 1 gives false.
     */
    private void extractJsonElement(CurrencyListEntity currencylistentity, JsonElement jsonelemcurr)
    {
        CurrencyEntity currency = new CurrencyEntity();
        JsonObject jsonobjcurr = jsonelemcurr.getAsJsonObject();
        String currencyCode = getString("code", jsonobjcurr);
        currency.setCurrencyCode(currencyCode);
        String currencySymbol = getString("currency_symbol", jsonobjcurr);
        currency.setCurrencySymbol(currencySymbol);
        String currencyName = getString("description", jsonobjcurr);
        currency.setCurrencyName(currencyName);
        String countries = getString("country", jsonobjcurr);
        currency.setCountries(countries);
        float minPrice = getFloat("min_customer_offer", jsonobjcurr);
        currency.setMinCustomerOfferValue(minPrice);
        boolean isDecimal = getFloat("accuracy", jsonobjcurr) < 1.0f;
        currency.setDecimal(isDecimal);
        currencylistentity.addCurrency(currency);
    }

    /**
     * Returns an empty container when "card" is JSON null. Otherwise Gson maps the array
     * reflectively onto CardItem, producing an ArrayList, and the whole result is added.
     */
    public CardContainer parseCards(String json)
    {
        CardContainer cardcontainer = new CardContainer();
        JsonObject jsonobjcard = (new Gson()).fromJson(json, JsonObject.class);
        if(jsonobjcard.get("card").isJsonNull())
            return cardcontainer;
        ArrayList<CardItem> cards = (new Gson()).fromJson(jsonobjcard.get("card"), (new TypeToken<List<CardItem>>() {

        }).getType());
        cardcontainer.addAll(cards);
        return cardcontainer;
    }

    /**
     * Reads the root "url" string with a fresh Gson parse.
     */
    public String parseUrl(String json)
    {
        JsonObject jsonobjurl = (new Gson()).fromJson(json, JsonObject.class);
        return getString("url", jsonobjurl);
    }

    /**
     * Reads n_card from the root of the response.
     */
    public int parseCardNumber(String json)
    {
        JsonObject jsonobjcard = (new Gson()).fromJson(json, JsonObject.class);
        int cardNumber = getInt("n_card", jsonobjcard);
        return cardNumber;
    }

    /**
     * Gson maps the "color" array reflectively onto CarColorEntity. When the key is absent, Gson
     * receives a null element and returns null, not an empty list.
     */
    public static List<CarColorEntity> parseCarColors(String json)
    {
        JsonObject jsonobjcolors = (new Gson()).fromJson(json, JsonObject.class);
        List<CarColorEntity> carColorArrayList = (new Gson()).fromJson(jsonobjcolors.get("color"), (new TypeToken<List<CarColorEntity>>() {

        }).getType());
        return carColorArrayList;
    }

    /**
     * Returns an empty list entity when Gson gives no root object, for example on empty input.
     * Otherwise it adds the parsed "languages" list.
     */
    public static LanguagesListEntity parseLanguages(String json)
    {
        JsonObject jsoLanguages = (new Gson()).fromJson(json, JsonObject.class);
        LanguagesListEntity langListEntity = new LanguagesListEntity();
        if(jsoLanguages == null)
            return langListEntity;
        List<LanguageEntity> listLanguages = parseLanguageList(jsoLanguages);
        langListEntity.addAll(listLanguages);
        return langListEntity;
    }

    /**
     * Shared with parseDriverAppUser. Gson returns null when "languages" is absent, so callers
     * receive null rather than an empty list.
     */
    public static List<LanguageEntity> parseLanguageList(JsonObject jsoLanguages)
    {
        List<LanguageEntity> arraylistlang = (new Gson()).fromJson(jsoLanguages.get("languages"), (new TypeToken<List<LanguageEntity>>() {

        }).getType());
        return arraylistlang;
    }

    /**
     * Parses the whole body and delegates to parseCabstationListFromObject.
     */
    public static List<CabstationEntity> parseCabstationList(String json)
    {
        JsonObject cabstations = (new Gson()).fromJson(json, JsonObject.class);
        List<CabstationEntity> retlist = parseCabstationListFromObject(cabstations);
        return retlist;
    }

    /**
     * Maps the "cabstations" array onto CabstationEntity through Gson reflection; the result is
     * null when the key is absent. These are a different type from the ResponseCabsEntity items
     * that parseCabstations builds with a custom deserializer.
     */
    public static List<CabstationEntity> parseCabstationListFromObject(JsonObject cabstations)
    {
        List<CabstationEntity> arraylistcabst = (new Gson()).fromJson(cabstations.get("cabstations"), (new TypeToken<List<CabstationEntity>>() {

        }).getType());
        return arraylistcabst;
    }

    /**
     * Returns null when the text does not parse to an object, and otherwise the wsp_request
     * string.
     */
    public String parseWspRequest(String json)
    {
        JsonObject jsonobj = parseJsonObject(json);
        if(jsonobj == null)
            return null;
        else
            return getString("wsp_request", jsonobj);
    }

    /**
     * Here "ERROR" is read as a string value rather than an object. Only an exact match with the
     * fixed message text returns true.
     */
    public boolean isMessageTooBig(String json)
    {
        JsonObject jsonobj = parseJsonObject(json);
        if(jsonobj == null)
            return false;
        String error = getString("ERROR", jsonobj);
        if(error == null || error.isEmpty())
            return false;
        else
            return error.equals("Message is too big");
    }

    /**
     * True only when the root AUTH string is non-empty and exactly equal to "WAITING".
     */
    public boolean isWaitingAuth(String json)
    {
        JsonObject jsonobj = parseJsonObject(json);
        if(jsonobj == null)
        {
            return false;
        } else
        {
            String auth = getString("AUTH", jsonobj);
            return StringUtils.areAllNotEmpty(new String[] {
    auth
}) && auth.equals("WAITING");
        }
    }

    /**
     * Prefers "cmd" and falls back to payload_type when cmd is empty. It returns an empty string,
     * not null, when the text does not parse.
     */
    public String parseCommand(String json)
    {
        JsonObject jsonobj = parseJsonObject(json);
        if(jsonobj == null)
            return "";
        String command = getString("cmd", jsonobj);
        if(TextUtils.isEmpty(command))
            return getString("payload_type", jsonobj);
        else
            return command;
    }

    /**
     * Returns null when there is no payload or it is JSON null, and also when any exception is
     * reported. Object and array payloads come back as their JSON text.
     */
    public String parsePayload(String json)
    {
        JsonObject jsonobj = parseJsonObject(json);
        if(jsonobj == null)
            return null;
        String stringPayLoad = null;
        try {
            if(jsonobj.has("payload") && !jsonobj.get("payload").isJsonNull())
            {
                JsonElement elPayload = jsonobj.get("payload");
                stringPayLoad = jsonobj.get("payload").toString();
                String stringPayLoad0 = "";
                // Primitive payloads arrive quoted and escaped
                if(elPayload.isJsonPrimitive())
                {
                    // Every double quote is removed, and then every backslash; "\\\\" is the regex
                    // for one backslash. A string payload go serializes as "go" and becomes go. A
                    // payload holding a"b becomes ab, because the embedded quote is removed too.
                    stringPayLoad = stringPayLoad.replaceAll("\"", stringPayLoad0);
                    stringPayLoad = stringPayLoad.replaceAll("\\\\", stringPayLoad0);
                }
            } else
            {
                return stringPayLoad;
            }
        } catch (Exception exc){
            ErrorReporter.report(exc);
            return null;
        }
        return stringPayLoad;
    }

    /**
     * Any message whose root object has "cmd" or payload_type counts as a command. Gson parse
     * exceptions are caught and treated as not a command.
     */
    public boolean isCommandMessage(String json)
    {
        try
        {
            JsonObject jsonobj = parseJsonObject(json);
            if(jsonobj == null)
            {
                return false;
            } else
            {
                boolean hasBty = jsonobj.has("cmd") || jsonobj.has("payload_type");
                return hasBty;
            }
        }
        catch(JsonSyntaxException jsonsyntaxexception)
        {
            return false;
        }
        catch(JsonParseException jsonparseexception)
        {
            return false;
        }
    }

    /**
     * True only when the named object exists and its "waiting" field reads as true.
     */
    public boolean isWaitingFor(String json, String objectKey)
    {
        JsonObject jsonobj = getJsonObject(json, objectKey);
        return hasWaitingFlag(jsonobj);
    }

    /**
     * Returns an empty string when the "message" primitive is missing.
     */
    public String parseMessage(String json)
    {
        JsonPrimitive jprimmes = getJsonPrimitive(json, "message");
        if(jprimmes == null || jprimmes.getAsString() == null)
            return "";
        else
            return jprimmes.getAsString();
    }

    /**
     * The null check comes first, so getBoolean is never given a missing object.
     */
    private boolean hasWaitingFlag(JsonObject jsonobj)
    {
        return jsonobj != null && getBoolean("waiting", jsonobj);
    }

    /**
     * Takes the first address whose primary and secondary parts are both non-empty and stops
     * there; if none qualifies, the PlaceEntity stays empty. Coordinates are read as floats, so a
     * latitude near 55 is kept only in steps of about 3.8e-6 degrees.
     */
    public PlaceEntity parsePlace(String json)
    {
        PlaceEntity place = new PlaceEntity();
        JsonObject jsonobj = (new Gson()).fromJson(json, JsonObject.class);
        JsonElement addressesElement;
        for(Iterator iterator = jsonobj.getAsJsonArray("addresses").iterator(); iterator.hasNext();)
        {
            addressesElement = (JsonElement)iterator.next();
            JsonObject addressObject = addressesElement.getAsJsonObject();
            String primaryAddress = getString("address_primary", addressObject);
            String secondaryAddress = getString("address_secondary", addressObject);
            if(!TextUtils.isEmpty(primaryAddress) && !TextUtils.isEmpty(secondaryAddress))
            {
                place.setPlaceName(primaryAddress);
                place.setPlaceSubName(secondaryAddress);
                String placeId = getString("place_id", addressObject);
                place.setPlaceId(placeId);
                JsonObject pointObject = addressObject.getAsJsonObject("point");
                float latitude = getFloat("latitude", pointObject);
                float longitude = getFloat("longitude", pointObject);
                place.setPlaceCoordinates(latitude, longitude);
                break;
            }
        }

        return place;
    }


    /**
     * Returns null, not an empty entity, when there is no "request" object. Otherwise
     * parseRequestInto fills a new RequestEntity.
     */
    public RequestEntity parseRequestEntity(String json){
        RequestEntity request = new RequestEntity();
        JsonObject jsonobj = getJsonObject(json, "request");
        if(jsonobj == null){
            request.setRequestStatus("none");
            return null;
        } else {
            return parseRequestInto(request, jsonobj);
        }
    }

    /**
     * Static, so it relies on parseJsonObject and getString being static in ParserJson. It returns
     * an empty string when the text does not parse.
     */
    public static String parseRedirectUrl(String response){
        JsonObject jsonObject = parseJsonObject(response);
        if(jsonObject == null || jsonObject.isJsonNull())
            return "";
        else
            return getString("url", jsonObject);
    }

    /**
     * Always returns an ActionContainer. params is stored as JSON text only when it is an object;
     * otherwise only the type is set.
     */
    public static ActionContainer parseAction(String response){
        ActionContainer action = new ActionContainer();
        JsonElement params;
        JsonObject jsonObject = parseJsonObject(response);
        if(jsonObject == null || jsonObject.isJsonNull())
            return action;
        action.setType(getString("type", jsonObject));
        params = getJsonElement(jsonObject.toString(), "params");
        if (params == null || params.isJsonNull() || !params.isJsonObject()) return action;
        action.setParams(params.toString());
        return action;
    }

    /**
     * Same shape as parseAction, but reads "method" instead of "type"; params is kept only when it
     * is an object.
     */
    public static MethodContainer parseMethod(String response){
        MethodContainer method = new MethodContainer();
        JsonObject jsonObject = parseJsonObject(response);
        if(jsonObject == null || jsonObject.isJsonNull())
            return method;
        method.setMethod(getString("method", jsonObject));
        JsonElement params = getJsonElement(jsonObject.toString(), "params");
        if (params == null || params.isJsonNull() || !params.isJsonObject()) return method;
        method.setParams(params.toString());
        return method;
    }

    /**
     * Reads the "drivers" array inside a responses object through insertOrderDriverResponse, and
     * returns an empty list when the array is absent.
     */
    private List<ResponseEntity> parseResponseDrivers(String json)
    {
        List<ResponseEntity> listresponses = new ArrayList();
        JsonArray jsonarrdrivers = getJsonArray(json, "drivers");
        if(jsonarrdrivers == null)
            return listresponses;
        JsonElement jsonelemdriver;
        for(Iterator iterator = jsonarrdrivers.iterator(); iterator.hasNext(); insertOrderDriverResponse(listresponses, jsonelemdriver))
            jsonelemdriver = (JsonElement)iterator.next();

        return listresponses;
    }

    /**
     * One CurrencyEntity is shared by the approximate and undiscounted prices. The response is
     * added to the list only for accept, exclusive, onboard, done, arrived or ready, so a driver
     * whose status came back empty (turned into "decline") is dropped.
     */
    private void insertOrderDriverResponse(List<ResponseEntity> listresponses, JsonElement jsonelemdriver)
    {
        if(jsonelemdriver.isJsonObject())
        {
            JsonObject driverobject = jsonelemdriver.getAsJsonObject();
            DriverEntity sourcedriver = parseDriverWithIdKey(jsonelemdriver, "id_driver");
            ResponseEntity driverresponse = new ResponseEntity(sourcedriver);
            long idrequest = getLong("id_request", driverobject);
            driverresponse.setIdRequest(idrequest);
            CurrencyEntity currency = new CurrencyEntity(getString("currency", driverobject), getString("currency_symbol", driverobject));
            float approximateprice = getFloatOrNegative("approx_price", driverobject);
            if(approximateprice >= 0.0F)
            {
                PriceEntity price = new PriceEntity();
                price.setPrice(approximateprice);
                price.setCurrency(currency);
                driverresponse.setApproximatePrice(price);
            }
            float undiscountedapproxprice = getFloatOrNegative("undiscounted_approx_price", driverobject);
            if(undiscountedapproxprice >= 0.0F)
            {
                PriceEntity price = new PriceEntity();
                price.setPrice(undiscountedapproxprice);
                price.setCurrency(currency);
                driverresponse.setUndiscountedApproxPrice(price);
            }
            String orderstatus = driverresponse.getResponseCreator().getOrderStatus();
            if(orderstatus.equals("accept") || orderstatus.equals("exclusive") || orderstatus.equals("onboard") || orderstatus.equals("done") || orderstatus.equals("arrived") || orderstatus.equals("ready"))
                listresponses.add(driverresponse);
            // These fields are set after the add, and they still appear on the listed item because
            // the list holds a reference to the same object.
            boolean usediscount = getBoolean("use_discount", driverobject);
            driverresponse.setUseDiscount(usediscount);
            boolean autoresponse = getFlag("auto_response", driverobject);
            driverresponse.setAuto(autoresponse);
            String cabstationname = getString("cabstation_name", driverobject);
            driverresponse.setCabstationName(cabstationname);
            String cabstationicon = getString("cabstation_icon", driverobject);
            driverresponse.setCabstationIcon(cabstationicon);
            long distanceforcustomer = getLong("arrival_distance", driverobject);
            driverresponse.setDistanceForCustomer(distanceforcustomer);
            long durationorcustomer = getLong("arrival_time", driverobject);
            driverresponse.setDurationForCustomer(durationorcustomer);
        }
    }

    /**
     * Returns InvalidValues.invalidLong when the text does not parse, or when "delay" is missing
     * or JSON null. A non-numeric delay makes getAsLong throw NumberFormatException.
     */
    public static Long parseDelayValue(String value) {
        JsonObject response = parseJsonObject(value);
        if (response == null) {
            return InvalidValues.invalidLong;
        }
        if (!response.has("delay") || response.get("delay").isJsonNull()) {
            return InvalidValues.invalidLong;
        }
        return response.get("delay").getAsLong();
    }

    /**
     * Returns an empty list when there is no "waypoints" key and otherwise keeps the array's
     * order. Every waypoint element must be an object that has latitude and longitude; the
     * "passed" flag marks points already visited.
     */
    private List<WayPointEntity> parseWayPoints(JsonElement jsobjectAll) {
        List<WayPointEntity> retlist = new ArrayList<>();
        JsonObject jsobjRetDrivers = jsobjectAll.getAsJsonObject();
        if(jsobjRetDrivers.has("waypoints")){
            int lenWp = jsobjRetDrivers.getAsJsonArray("waypoints").size();
            for(JsonElement jsonWp : jsobjRetDrivers.getAsJsonArray("waypoints")){
                WayPointEntity wayPointEntity = new WayPointEntity(
                        getString("address", jsonWp.getAsJsonObject()),
                        new LatLng(jsonWp.getAsJsonObject().get("latitude").getAsDouble(),
                                jsonWp.getAsJsonObject().get("longitude").getAsDouble()),
                        getBoolean("passed", jsonWp.getAsJsonObject())
                );
                retlist.add(wayPointEntity);
            }
        }
        return retlist;
    }
}
