/*
 * Drives the phone-entry step of driver login: it shows the chosen country, reads the code and
 * number from the view, and reports progress and results to the login callback. The presenter is
 * its own request listener, so the request sent by requestPin comes back through
 * onRequestSendStarted, onAnswerGetSucceeded and onAnswerGetFailed. stop unregisters any request
 * builder and drops the view reference.
 */
package com.welroto.controller.mvp;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.model.entity.CountryEntity;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.netcore.http.RequestBuilder;
import com.welroto.persistence.StorageWork;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.ui.callback.DriverLoginCallback;
import com.welroto.util.CountryUtils;

import java.util.concurrent.TimeUnit;

public class DriverInputPhonePresenter implements DriverInputPhoneContract.Presenter, RequestBuilder.RequestBuilderInterface
{
	private DriverInputPhoneContract.View view;

	private DriverLoginCallback.InputPhoneCallback callback;

	private CountryEntity country;

	private RequestBuilder requestBuilder;

	private String phone;

	private boolean timerEnabled;

	public DriverInputPhonePresenter(DriverInputPhoneContract.View view, DriverLoginCallback.InputPhoneCallback callback)
	{
		this.view = view;
		this.callback = callback;
	}

	@Override
	public void start()
	{
		view.setPhoneNumber(phone);
		updateCountryInfo();
	}

	@Override
	public void stop()
	{
		if (requestBuilder != null)
		{
			requestBuilder.unregisterRequestBuilder();
		}
		this.view = null;
	}

	@Override
	public void onActivityResult(int resultCode, Intent data)
	{
		// -1 is Activity.RESULT_OK; the result is used only if it carries a country code, while
		// the country itself is looked up by its ISO extra.
		if (resultCode == -1 && data.getExtras().get("country_code") != null)
		{
			CountryEntity countryEntity = CountryUtils.getCountryByIso(data.getExtras().getString("country_iso"));

			if (countryEntity == null)
			{
				return;
			}

			// The new country is shown and then saved as the stored phone code and ISO.
			setCountry(countryEntity);
			updateCountryInfo();

			SharedPreferencesWork.getInstance()
								 .setPhoneCodeAndCountry(country.getCountryCode(), country.getCountryIso());
		}
	}

	private void updateCountryInfo()
	{
		// Nothing is shown until a country has been set through setCountry.
		if (country == null)
		{
			return;
		}

		updateFlag();

		view.setCountryName(country.getCountryName());
		view.setCountryCodeText("+" + country.getCountryCode());
	}

	private void updateFlag()
	{
		// Flag assets are looked up by upper-case ISO code; with no match the flag is cleared
		// rather than left from the previous country.
		String countryFlagAssetName = StorageWork.findFlagAsset(country.getCountryIso().toUpperCase());

		if (countryFlagAssetName == null)
		{
			view.setFlagDrawable(null);
			return;
		}

		view.setFlagImage(countryFlagAssetName);
	}

	public void setCountry(CountryEntity countryEntity)
	{
		this.country = countryEntity;
	}

	@Override
	public void onNextClicked()
	{
		view.hideKeyboard();
	}

	@Override
	public void passFlagDrawable(Drawable flagDrawable)
	{
		view.setFlagDrawable(flagDrawable);
	}

	@Override
	public void onBackClicked()
	{
		callback.onBackPressed();
	}

	@Override
	public void setVoiceCallMode(boolean voiceCall)
	{
		callback.onVoiceCallModeChanged(voiceCall);
	}

	private String readCountryCode()
	{
		return view.getCountryCode();
	}

	public String readPhoneNumber()
	{
		return view.getPhoneNumber();
	}

	private boolean isInputValid()
	{
		// Both code and number must be non-empty; TextUtils.isEmpty treats null as empty.
		return !TextUtils.isEmpty(readCountryCode())
			   && !TextUtils.isEmpty(readPhoneNumber());
	}

	private void requestPin()
	{
		String phoneNumber = readPhoneNumber();

		// The callback learns the number before the request is sent.
		callback.onPhoneEntered(phoneNumber);

		// A new builder is made for each request, and stop unregisters only the latest one; for
		// example, code "+7" with number "9001234567" is sent as "79001234567".
		requestBuilder = new RequestBuilder(this);

		// Country code is sent without its leading "+"
		requestBuilder.requestRegistrationByPhone(readCountryCode().substring(1) + phoneNumber);
	}

	@Override
	public void onRequestSendStarted(RequestTypes typeOfRequest)
	{
		switch (typeOfRequest)
		{
		case SEND_TYPE_REGISTRATION_BY_PHONE:
		case SEND_TYPE_CHECK_PIN:
			callback.onProgressShow();
			break;
		}
	}

	@Override
	public void onAnswerGetSucceeded(String response, RequestTypes typeOfRequest)
	{
		switch (typeOfRequest)
		{
		case SEND_TYPE_REGISTRATION_BY_PHONE:
			handleRegistrationResponse(response);
			break;
		case SEND_TYPE_CHECK_PIN:
			if (timerEnabled)
			{
				ParserJsonIglow parser = new ParserJsonIglow();
				// The server delay is in seconds and is converted to milliseconds, so 30 becomes
				// 30000.
				long delay = TimeUnit.SECONDS.toMillis(parser.parseDelay(response));
				callback.onResendDelayChanged(delay);
			}
			else
			{
				callback.onPhoneValidated(false);
			}

			// Both branches end with the phone marked submitted and shown as code plus number.
			callback.onPhoneSubmitted();

			String fullPhone = readCountryCode() + readPhoneNumber();
			view.showConfirmedPhone(fullPhone);
			break;
		}

		// Progress is hidden after every response, including types this switch does not handle.
		callback.onProgressHide();
	}

	@Override
	public void onAnswerGetFailed(RequestTypes typeOfRequest, int errorCode)
	{
		// For a pin check, handleFailure runs before the shared handling of codes 0 and 4 below.
		if (RequestTypes.SEND_TYPE_CHECK_PIN.equals(typeOfRequest))
		{
			handleFailure(errorCode);
		}

		// Code 0 marks the phone invalid and sends the user back to change it, code 4 shows the
		// blocked message, and other codes only hide progress.
		if (errorCode == 0)
		{
			view.showInvalidPhone();
			callback.onPhoneEntered(null);
			callback.onChangeNumberRequested();
		}
		else if (errorCode == 4)
		{
			view.showBlockedMessage();
		}

		callback.onProgressHide();
	}

	private void handleFailure(int errorCode)
	{
		switch (errorCode)
		{
		// Code 3 sends the phone request again, but only while both fields still hold input; any
		// other code clears the entered phone.
		case 3:
			if (isInputValid())
			{
				requestPin();
			}
			break;
		default:
			callback.onPhoneEntered(null);
		}
	}

	private void handleRegistrationResponse(String response)
	{
		ParserJsonIglow parser = new ParserJsonIglow();

		// A successful registration answer can still carry error code 3, which asks for a
		// different number and empties the field.
		if (parser.parseErrorCode(response) == 3)
		{
			callback.onChangeNumberRequested();
			view.clearPhoneField();
		}
		else
		{
			callback.onPhoneValidated(true);
		}
	}
}
