/*
 * Builds a URL for each kind of server call, hands it to a new RequestSender tagged with a
 * RequestTypes value, and relays that sender's start, success and failure events to a
 * RequestBuilderInterface callback. When the callback is an AppCompatActivity or a support
 * Fragment, the builder observes its lifecycle, so on destroy it drops the callback, detaches from
 * the sender and cancels it. Most request methods write the shared url field and then call
 * sendRequest, which replaces requestSender, so only the latest sender is kept for cancelling. On
 * success, JSON answers that carry certain server error codes are turned into failures with
 * remapped result codes.
 */
package com.welroto.netcore.http;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;
import android.location.Location;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.welroto.controller.parser.ParserJson;
import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.netcore.RequestUrlBuilder;
import com.welroto.netcore.UrlServerGetter;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.util.ConfigurationUtils;

import java.util.Locale;

public class RequestBuilder implements LifecycleObserver,
        RequestSender.Observer
{
	/**
	 * Latest sender started by this builder; package-private so RequestBuilderPost can create and
	 * keep its own sender here.
	 */
	RequestSender requestSender;
	/**
	 * URL of the latest request, overwritten by each request method and read by sendRequest right
	 * after, so it only describes the request most recently built.
	 */
	String        url;
	private RequestBuilderInterface callback;
	/**
	 * Stays null when the callback is neither an AppCompatActivity nor a support Fragment; then no
	 * lifecycle cleanup happens and the owner must call unregisterRequestBuilder itself.
	 */
	private         Lifecycle                        lifecycle;

	public RequestBuilder(RequestBuilderInterface callback)
	{
		this.callback = callback;

		if (this.callback instanceof AppCompatActivity)
		{
			lifecycle = ((AppCompatActivity) this.callback).getLifecycle();
		}

		if (this.callback instanceof android.support.v4.app.Fragment)
		{
			lifecycle = ((android.support.v4.app.Fragment) this.callback).getLifecycle();
		}

		// Registering binds this builder to the owner's lifecycle, which is what makes the two
		// ON_DESTROY handlers run.
		if (lifecycle != null)
		{
			lifecycle.addObserver(this);
		}
	}

	/**
	 * Clearing the callback first means a sender that is still running can no longer reach the
	 * destroyed owner: onRequestStarted then detaches, and the success and failure handlers return
	 * early.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	public void unregisterRequestBuilder()
	{
		callback = null;
		if (requestSender != null)
		{
			requestSender.removeObserver(this);
		}

		if (lifecycle != null)
		{
			lifecycle.removeObserver(this);
		}
	}

	public static String getServerUrl()
	{
		return UrlServerGetter.getBaseUrl();
	}

	/**
	 * Uses the saved locale and falls back to the default one, sending only the language code; a
	 * Locale with language "en" and country "US" sends "en".
	 */
	public void requestAuthorizationByLocale(String action)
	{
		Locale curLocale = ConfigurationUtils.getSavedLocale();
		if (curLocale == null)
		{
			curLocale = ConfigurationUtils.getDefaultLocale();
		}
		String lang = curLocale.getLanguage();
		requestAuthorization(action, lang);
	}

	public void requestAuthorization(String action, String lang)
	{
		url = RequestUrlBuilder.buildSettingsWithLangUrl(action, lang);
		sendRequest(RequestTypes.SEND_TYPE_AUTHORIZATION);
	}

	public void requestShowExpected()
	{
		url = RequestUrlBuilder.buildSecureExpectedRequestsUrl();
		sendRequest(RequestTypes.SEND_TYPE_SHOW_EXPECTED);
	}

	/**
	 * The image URL is derived from the type and then wrapped by buildDefaultImageUrl; sendRequest
	 * starts image types through startRequestAgain.
	 */
	public void request(RequestTypes requestType)
	{
		String urlPhoto = RequestUrlBuilder.buildImageUrl(requestType);
		url = RequestUrlBuilder.buildDefaultImageUrl(urlPhoto);
		sendRequest(requestType);
	}

	public void requestCoordHistory(long id)
	{
		url = RequestUrlBuilder.buildHistoryUrl(id);
		sendRequest(RequestTypes.TRACE_COORD_HISTORY);
	}

	/**
	 * Starts the sender directly instead of calling sendRequest, which for this non-image type
	 * takes the same steps.
	 */
	public void requestRegistrationByPhone(String phone)
	{
		url = RequestUrlBuilder.buildRegisterPhoneUrl(phone);
		requestSender = new RequestSender(url, RequestTypes.SEND_TYPE_REGISTRATION_BY_PHONE);
		requestSender.addObserver(this);
		requestSender.startRequest();
	}

	public void requestGeocodeByLocation(double latitude, double longitude)
	{
		url = RequestUrlBuilder.buildGeoUrl(latitude, longitude);
		sendRequest(RequestTypes.SEND_TYPE_GEOCODE_API_SEARCH_PLACE_BY_LOCATION);
	}

	/**
	 * The request is sent only when a user token is stored; with an empty token nothing is sent
	 * and the callback gets no event at all.
	 */
	public void requestSyncRegId(String deviceId, String regId)
	{
		if (!SharedPreferencesWork.getInstance().getUserToken().isEmpty())
		{
			url = RequestUrlBuilder.buildRegisterUpdateUrl(SharedPreferencesWork.getInstance().getUserToken(),
			                                               deviceId,
			                                               regId);
			sendRequest(RequestTypes.REG_ID_SYNC);
		}
	}

	public void requestCustomerInfo(long orderId)
	{
		url = RequestUrlBuilder.buildRequestByIdUrl(orderId);
		sendRequest(RequestTypes.SEND_TYPE_CUSTOMER_REQUEST_INFO);
	}

	public void requestTripsHistory(int pageIndicator)
	{
		url = RequestUrlBuilder.buildHistoryPageUrl(pageIndicator);
		sendRequest(RequestTypes.GET_HISTORY_OF_TRIPS);
	}

	public void requestChatInfo(long id,
	                            String requestType,
	                            boolean isTrip)
	{
		// A Java switch on a null String throws NullPointerException, so requestType must not be
		// null.
		switch (requestType)
		{
			case "driver":
				// For "driver", isTrip picks the chat-info URL; otherwise the driver chat-info URL
				// is used, but the result type is GET_DRIVER_CHAT_INFO in both cases.
				if (isTrip)
				{
					url = RequestUrlBuilder.buildChatInfoUrl(id);
				}
				else
				{
					url = RequestUrlBuilder.buildDriverChatInfoUrl(id);
				}
				sendRequest(RequestTypes.GET_DRIVER_CHAT_INFO);
				break;
			case "customer":
				url = RequestUrlBuilder.buildDriverChatInfoUrl(id);
				sendRequest(RequestTypes.GET_CUSTOMER_CHAT_INFO);
				break;
			case "channel":
				url = RequestUrlBuilder.buildChannelInfoUrl(id);
				sendRequest(RequestTypes.GET_SUPPORT_CHAT_INFO);
				break;
			// Any other value, for example "support", is handled exactly like "customer".
			default:
				url = RequestUrlBuilder.buildDriverChatInfoUrl(id);
				sendRequest(RequestTypes.GET_CUSTOMER_CHAT_INFO);
				break;
		}
	}

	public void requestFullDriverInfo(long driverId)
	{
		// Reuses the driver chat-info URL; only the GET_USER_DRIVER_FULL_INFO tag lets the
		// callback tell this answer apart from a chat-info answer.
		url = RequestUrlBuilder.buildDriverChatInfoUrl(driverId);
		sendRequest(RequestTypes.GET_USER_DRIVER_FULL_INFO);
	}

	public void requestUserPin(String phone)
	{
		url = RequestUrlBuilder.buildLoginPhoneUrl(phone);
		sendRequest(RequestTypes.GET_USER_PIN);
	}

	public void requestAuthorizationByCredentials(String phone, String pin)
	{
		Locale curLocale = ConfigurationUtils.getSavedLocale();
		if (curLocale == null)
		{
			curLocale = ConfigurationUtils.getDefaultLocale();
		}
		String lang = curLocale.getLanguage();
		url = RequestUrlBuilder.buildLoginUrl(phone, pin, lang);
		sendRequest(RequestTypes.SEND_TYPE_AUTHORIZATION);
	}

	public void requestCustomerDriverList(long orderId)
	{
		url = RequestUrlBuilder.buildResponseListByRequestUrl(orderId);
		sendRequest(RequestTypes.SEND_TYPE_CUSTOMER_RESPONSE_DRIVER_LIST);
	}

	public void requestChangePhoneSms(String phone)
	{
		url = RequestUrlBuilder.buildPhoneUpdateUrl(phone);
		sendRequest(RequestTypes.CHANGE_PHONE_SMS);
	}

	public void requestChangePhonePin(String phone,
	                                  String pin)
	{
		url = RequestUrlBuilder.buildPhonePinUpdateUrl(phone, pin);
		sendRequest(RequestTypes.CHANGE_PHONE_PIN);
	}

	public void requestAddToFavourite(long driverId)
	{
		url = RequestUrlBuilder.buildSecureAddFavoriteUrl(driverId);
		sendRequest(RequestTypes.ADD_TO_FAVOURITE);
	}

	public void requestSendTripReceipt(String senderEmail, long tripId)
	{
		url = RequestUrlBuilder.buildSendCheckUrl(senderEmail, tripId);
		sendRequest(RequestTypes.SEND_EMAIL_TRIP_RECEIPT);
	}

	/**
	 * Reported with the same ADD_TO_FAVOURITE type as the id-based variant, so the callback cannot
	 * tell the two apart by type.
	 */
	public void requestAddToFavouriteByName(String driverName)
	{
		url = RequestUrlBuilder.buildPromoFavoriteUrl(driverName);
		sendRequest(RequestTypes.ADD_TO_FAVOURITE);
	}

	public void requestCurrencyListDefault()
	{
		Locale curLocale = ConfigurationUtils.getSavedLocale();
		if (curLocale == null)
		{
			curLocale = ConfigurationUtils.getDefaultLocale();
		}
		String lang = curLocale.getLanguage();
		url = RequestUrlBuilder.buildSettingsUrl(lang);
		sendRequest(RequestTypes.GET_CURRENCY_LIST);
	}

	public void requestCurrencyList(String language)
	{
		url = RequestUrlBuilder.buildSettingsUrl(language);
		sendRequest(RequestTypes.GET_CURRENCY_LIST);
	}

	public void requestRemoveFromFavourite(long driverId)
	{
		url = RequestUrlBuilder.buildSecureRemoveFavoriteUrl(driverId);
		Log.v("urlRequest", "removeFavourite id_driver=" + driverId);
		sendRequest(RequestTypes.REMOVE_FROM_FAVOURITE);
	}

	public void requestFavourites()
	{
		url = RequestUrlBuilder.buildFavoritesListUrl();
		sendRequest(RequestTypes.GET_FAVOURITES);
	}

	public void requestBlacklist()
	{
		// The server base URL is prepended here to the path that RequestUrlBuilder returns; the
		// two other blacklist calls and the car colour call do the same.
		url = getServerUrl() + RequestUrlBuilder.buildBlacklistUrl();
		sendRequest(RequestTypes.GET_BLACKLIST);
	}

	public void requestAddToBlacklist(long driverId)
	{
		url = getServerUrl() + RequestUrlBuilder.buildAddBlacklistUrl(driverId);
		sendRequest(RequestTypes.ADD_TO_BLACKLIST);
	}

	public void requestRemoveFromBlacklist(long driverId)
	{
		url = getServerUrl() + RequestUrlBuilder.buildRemoveBlacklistUrl(driverId);
		sendRequest(RequestTypes.REMOVE_FROM_BLACKLIST);
	}

	public void requestCardList()
	{
		url = RequestUrlBuilder.buildCardListUrl();
		sendRequest(RequestTypes.GET_CARD_LIST);
	}

	public void requestAddCard()
	{
		url = RequestUrlBuilder.buildCardBindUrl();
		sendRequest(RequestTypes.SEND_ADD_CARD);
	}

	public void requestVerifyCardAdd(int get_card_id)
	{
		url = RequestUrlBuilder.buildCardConfirmUrl(get_card_id);
		sendRequest(RequestTypes.SEND_VERIFY_CARD_ADD);
	}

	public void requestRemoveCard(int card_idd)
	{
		url = RequestUrlBuilder.buildCardUnbindUrl(card_idd);
		sendRequest(RequestTypes.SEND_REMOVE_CARD);
	}

	public void requestCarColorListDefault()
	{
		Locale curLocale = ConfigurationUtils.getSavedLocale();
		if (curLocale == null)
		{
			curLocale = ConfigurationUtils.getDefaultLocale();
		}
		String language = curLocale.getLanguage();
		requestCarColorList(language);
	}

	public void requestCarColorList(String language)
	{
		url = getServerUrl() + RequestUrlBuilder.buildCarColorUrl(language);
		sendRequest(RequestTypes.GET_CAR_COLOR_LIST);
	}

	public void requestLeaveFeedback(long driverId,
	                                 int rating, String comment)
	{
		url = RequestUrlBuilder.buildFeedbackUrl(driverId, rating, comment);
		sendRequest(RequestTypes.SEND_LEAVE_FEEDBACK);
	}

	public void requestLeaveFeedbackWithId(long driverId,
	                                       int rating,
	                                       String comment,
	                                       long feedbackId)
	{
		// All three feedback variants report under SEND_LEAVE_FEEDBACK.
		url = RequestUrlBuilder.buildBlockFeedbackUrl(driverId, rating, comment, feedbackId);
		sendRequest(RequestTypes.SEND_LEAVE_FEEDBACK);
	}

	public void requestSendFeedback(String message)
	{
		url = RequestUrlBuilder.buildFeedbackMessageUrl(message);
		sendRequest(RequestTypes.SEND_LEAVE_FEEDBACK);
	}

	/**
	 * Requesting the server for the default languages list
	 */
	public void requestLanguagesListDefault()
	{
		Locale curLocale = ConfigurationUtils.getSavedLocale();
		if (curLocale == null)
		{
			curLocale = ConfigurationUtils.getDefaultLocale();
		}
		String language = curLocale.getLanguage();
		requestLanguagesList(language);
	}

	public void requestLanguagesList(String language)
	{
		url = RequestUrlBuilder.buildLanguageSettingsUrl(language);
		sendRequest(RequestTypes.GET_LANGUAGES_LIST);
	}

	public void requestUpdateOrderVisibility(long orderId)
	{
		// The builder returns an object that is turned into the URL string with toString.
		url = RequestUrlBuilder.buildSetAllDriversUri(orderId).toString();
		sendRequest(RequestTypes.UPDATE_ORDER_VISIBILITY);
	}

	public void requestUserLocation(Location location)
	{
		// A null cookieToken is passed on to buildPingUrlWithToken unchanged.
		requestUserLocationByTag(location, null);
	}

	public void requestUserLocationByTag(Location location,
	                                     String cookieToken)
	{
		url = RequestUrlBuilder.buildPingUrlWithToken(location, cookieToken);
		sendRequest(RequestTypes.SEND_USER_LOCATION);
	}

	public void requestPromoReferral(String promoCode, int countryId)
	{
		url = RequestUrlBuilder.buildReferralInfoUrl(promoCode, countryId);
		sendRequest(RequestTypes.SEND_PROMO_REFERRAL);
	}

	public void requestLogout()
	{
		url = RequestUrlBuilder.buildLogoutUrl();
		sendRequest(RequestTypes.SEND_LOGOUT);
	}

	public void requestActivateLink(String promo)
	{
		url = RequestUrlBuilder.buildLinkUrl(promo);
		sendRequest(RequestTypes.SEND_ACTIVATE_LINK);
	}

	public void requestShareLink(long driverId)
	{
		url = RequestUrlBuilder.buildDriverShareUrl(driverId);
		sendRequest(RequestTypes.SEND_SHARE_LINK);
	}

	public void requestShareLinkById(long orderId)
	{
		url = RequestUrlBuilder.buildCustomerShareUrl(orderId);
		// Shares SEND_SHARE_LINK with the driver-based variant; only the URL differs.
		sendRequest(RequestTypes.SEND_SHARE_LINK);
	}

	@Override
	public void onRequestStarted(RequestSender sender)
	{
		// RequestSender.addObserver calls this at once when the sender is already running, so this
		// can arrive before any network work; with no callback the builder just detaches.
		if (callback == null)
		{
			sender.removeObserver(this);
			return;

		}

		callback.onRequestSendStarted(sender.type);
	}

	@Override
	public void onRequestSucceeded(RequestSender sender)
	{
		// Detaching first means each sender reports its result to this builder at most once.
		sender.removeObserver(this);
		if (callback == null)
		{
			return;
		}

		ParserJsonIglow parserJsonIglow = new ParserJsonIglow();
		if (sender.type == RequestTypes.GET_IMAGE_FILE ||
		    sender.type == RequestTypes.GET_IMAGE_LICENSE ||
		    sender.type == RequestTypes.GET_IMAGE_TAXI_LICENSE ||
		    sender.type == RequestTypes.GET_IMAGE_CAR_PHOTO)
		{
			// For image types the sender has already saved the bitmap to storage, so a single
			// space is passed instead of the response.
			callback.onAnswerGetSucceeded(" ", sender.type);
		}
		else
		{
			if (ParserJson.isValidJson(sender.response))
			{
				// Known server error codes are reported as failures with the matching result code
				int errorCode = parserJsonIglow.parseErrorCode(sender.response);
				// Server code 2 is checked before the switch and reported as result code 3.
				if (errorCode == 2)
				{
					callback.onAnswerGetFailed(sender.type, 3);
					return;
				}

				// Codes 11 to 14, 17, 18, 20 and 21 pass through unchanged, 10 becomes 4, and 24
				// to 28, 33 and 34 are shifted to 22 to 28; for example 33 is reported as 27. Any
				// other code, including an answer with no error, is delivered as success with the
				// raw response.
				switch (errorCode)
				{
					case 10:
					{
						callback.onAnswerGetFailed(sender.type, 4);
					}
					break;
					case 11:
					{
						callback.onAnswerGetFailed(sender.type, 11);
					}
					break;
					case 12:
					{
						callback.onAnswerGetFailed(sender.type, 12);
					}
					break;
					case 13:
					{
						callback.onAnswerGetFailed(sender.type, 13);
					}
					break;
					case 14:
					{
						callback.onAnswerGetFailed(sender.type, 14);
					}
					break;
					case 17:
					{
						callback.onAnswerGetFailed(sender.type, 17);
					}
					break;
					case 18:
					{
						callback.onAnswerGetFailed(sender.type, 18);
					}
					break;
					case 20:
					{
						callback.onAnswerGetFailed(sender.type, 20);
					}
					break;
					case 21:
					{
						callback.onAnswerGetFailed(sender.type, 21);
					}
					break;
					case 24:
					{
						callback.onAnswerGetFailed(sender.type, 22);
					}
					break;
					case 25:
					{
						callback.onAnswerGetFailed(sender.type, 23);
					}
					break;
					case 26:
					{
						callback.onAnswerGetFailed(sender.type, 24);
					}
					break;
					case 27:
					{
						callback.onAnswerGetFailed(sender.type, 25);
					}
					break;
					case 28:
					{
						callback.onAnswerGetFailed(sender.type, 26);
					}
					break;
					case 33:
					{
						callback.onAnswerGetFailed(sender.type, 27);
					}
					break;
					case 34:
					{
						callback.onAnswerGetFailed(sender.type, 28);
					}
					break;
					default:
					{
						callback.onAnswerGetSucceeded(sender.response, sender.type);
					}
					break;
				}
			}
			else
			{
				callback.onAnswerGetSucceeded(sender.response, sender.type);
			}
		}
	}

	@Override
	public void onRequestFailed(RequestSender sender)
	{
		sender.removeObserver(this);
		if (callback == null)
		{
			return;
		}

		// In the shown RequestSender, errorCode is 0 for no network or an "inetErrorException"
		// answer and 1 for any other empty or non-JSON answer.
		callback.onAnswerGetFailed(sender.type, sender.errorCode);
	}

	/**
	 * Only the latest sender is cancelled; a cancelled AsyncTask skips onPostExecute, so that
	 * sender reports neither success nor failure.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
	public void stopObserverWork()
	{
		if (requestSender != null)
		{
			requestSender.cancelRequest();
		}
	}

	/**
	 * Sends a request to the current url.
	 */
	private void sendRequest(RequestTypes requestType)
	{
		// A sender started earlier is not cancelled here; it stays registered and still reports
		// its own result to this builder.
		requestSender = new RequestSender(url, requestType);
		requestSender.addObserver(this);
		if (requestType == RequestTypes.GET_IMAGE_FILE ||
		    requestType == RequestTypes.GET_IMAGE_TAXI_LICENSE ||
		    requestType == RequestTypes.GET_IMAGE_LICENSE ||
		    requestType == RequestTypes.GET_IMAGE_CAR_PHOTO)
		{
			// In RequestSender, startRequestAgain takes the same steps as startRequest.
			requestSender.startRequestAgain();
		}
		else
		{
			requestSender.startRequest();
		}
	}

	/**
	 * errorResultCode is either the sender's own code (0 or 1) or a server code remapped in
	 * onRequestSucceeded.
	 */
	public interface RequestBuilderInterface
	{
		void onRequestSendStarted(RequestTypes requestType);
		void onAnswerGetSucceeded(String result, RequestTypes requestType);
		void onAnswerGetFailed(RequestTypes requestType, int errorResultCode);
	}
}
