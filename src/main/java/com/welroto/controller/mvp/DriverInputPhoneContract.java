/*
 * Pairs the driver phone-entry screen with its presenter: the view shows the country name, code
 * and flag, holds the phone number and shows invalid, blocked and confirmed states, while the
 * presenter handles country-picker results, next, back and voice-call mode.
 */
package com.welroto.controller.mvp;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public interface DriverInputPhoneContract
{
	interface View extends BaseView<Presenter>
	{
		void setCountryName(String countryName);

		void setCountryCodeText(String countryCode);

		void setFlagImage(String pathToFlag);

		String getPhoneNumber();

		/**
		 * Expected to begin with "+", since the presenter strips the first character before
		 * sending.
		 */
		String getCountryCode();

		void showInvalidPhone();

		void setFlagDrawable(Drawable flagDrawable);

		void setPhoneNumber(String phone);

		void clearPhoneField();

		void showConfirmedPhone(String phone);

		void showBlockedMessage();

		void hideKeyboard();
	}

	interface Presenter extends BasePresenter
	{

		void onActivityResult(int resultCode, Intent data);

		void passFlagDrawable(Drawable flagDrawable);

		void onNextClicked();

		void onBackClicked();

		void setVoiceCallMode(boolean voiceCall);
	}
}
