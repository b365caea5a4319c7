/*
 * Declares the callbacks a presenter uses to drive the driver card screen: loading and error
 * display, driver, car and cabstation data, favourite and blacklist toggles, notes, alerts, and
 * starting calls, chats and sharing. Every method carries @MainThread, so callers must switch to
 * the main thread before invoking it, and Android lint flags calls made from other threads. The
 * nested EMPTY class does nothing and can stand in when no real view is attached, so calls have no
 * effect instead of failing on null.
 */
package com.welroto.features.drivercard.presentation;

import android.arch.lifecycle.Lifecycle;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;

import com.welroto.features.drivercard.presentation.dto.Cabstation;
import com.welroto.features.drivercard.presentation.dto.Car;
import com.welroto.modules.base.BaseView;
import com.welroto.modules.core.features.adddrivernote.DriverNote;
import com.welroto.modules.core.features.drivercard.Driver;

public interface DriverInfoView extends BaseView {

	@MainThread
	void showProgressLoading();

	@MainThread
	void hideProgressLoading();

	@MainThread
	void showError();

	@MainThread
	void hideError();

	/**
	 * Takes the presentation dto Driver. It is written fully qualified because the imported Driver
	 * is the core type, which finishing takes instead.
	 */
	@MainThread
	void setDriverData(com.welroto.features.drivercard.presentation.dto.Driver model);

	@MainThread
	void setCarData(Car model);

	@MainThread
	void setCabstationData(Cabstation model);

	@MainThread
	void toggleSloganView(boolean isVisible);


	@MainThread
	void showFeature();

	@MainThread
	void hideFeature();

	@MainThread
	void showUserNote(String note);

	@MainThread
	void hideUserNote();

	@MainThread
	void showNoteEditError();

	@MainThread
	void finishing(Driver driver);

	@MainThread
	void toggleFavourite(boolean isFavourite);

	@MainThread
	void toggleBlacklist(boolean isInBlacklist);

	@MainThread
	void initChatFeature();

	@MainThread
	void initTripFeature();

	@MainThread
	void initBlacklistFeature();

	@MainThread
	void initMyDriverFeature();

	@MainThread
	void showRemoveFromBlacklistAlert();

	@MainThread
	void showRemoveFromFavouriteAlert();

	@MainThread
	void showAddToBlackListAlert();

	@MainThread
	void navigateToAddDriverNoteView(DriverNote driver);

	@MainThread
	void startCallIntent(String phone);

	@MainThread
	void startChat(long id, String name, String avatar);

	@MainThread
	void startShareUser(long id);

	/**
	 * Null-object view: every UI method is an empty body, so a presenter holding it can call any
	 * method without a null check.
	 */
	class EMPTY implements DriverInfoView {

		@Nullable
		@Override
		public Lifecycle getLifecycle() {
			return null;
		}

		/**
		 * Always reports not restored, since this class has no fields to restore.
		 */
		@Override
		public boolean isRestored() {
			return false;
		}

		@Override
		public void finishing(Driver driver) {}
		@Override
		public void showProgressLoading() {}
		@Override
		public void hideProgressLoading() {}
		@Override
		public void showError() {}
		@Override
		public void hideError() {}
		@Override
		public void setDriverData(com.welroto.features.drivercard.presentation.dto.Driver model) {}
		@Override
		public void setCarData(Car model) {}
		@Override
		public void setCabstationData(Cabstation model) {}
		@Override
		public void toggleSloganView(boolean isVisible) {}
		@Override
		public void toggleFavourite(boolean isFavourite) {}
		@Override
		public void toggleBlacklist(boolean isInBlacklist) {}
		@Override
		public void startCallIntent(String phone) {}
		@Override
		public void showFeature() {}
		@Override
		public void hideFeature() {}
		@Override
		public void showUserNote(String note) {}
		@Override
		public void hideUserNote() {}
		@Override
		public void navigateToAddDriverNoteView(DriverNote driverNote) {}
		@Override
		public void showNoteEditError() {}
		@Override
		public void initChatFeature() {}
		@Override
		public void initTripFeature() {}
		@Override
		public void initBlacklistFeature() {}
		@Override
		public void initMyDriverFeature() {}
		@Override
		public void showAddToBlackListAlert() {}
		@Override
		public void showRemoveFromFavouriteAlert() {}
		@Override
		public void showRemoveFromBlacklistAlert() {}
		@Override
		public void startChat(long id, String name, String avatar) {}
		@Override
		public void startShareUser(long id) {}
	}
}
