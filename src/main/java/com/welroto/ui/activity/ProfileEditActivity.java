/*
 * Edits the user's name, surname, email, phone visibility and avatar. On a fresh start the fields
 * are filled from SharedPreferencesWork and the stored avatar thumbnail, and after recreation they
 * come back from the saved Bundle. The toolbar's registration menu item validates name and email,
 * then posts the data with an optional avatar file. onAnswerGetSucceeded then tells apart the
 * authorization, image-fetch and update answers. Changing the phone goes through
 * LoginClientActivity for a result and then re-authorizes to refresh the stored profile. While a
 * request is pending, showProgress hides the form and shows the progress fragment.
 */
package com.welroto.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.welroto.R;
import com.welroto.controller.parser.ParserJsonIglow;
import com.welroto.model.entity.UserEntity;
import com.welroto.model.enumeration.RequestTypes;
import com.welroto.netcore.RequestUrlBuilder;
import com.welroto.netcore.http.RequestBuilder;
import com.welroto.netcore.http.RequestBuilderPost;
import com.welroto.persistence.StorageWork;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.ui.callback.PhotoPickerCameraCallback;
import com.welroto.ui.dialog.AlertDialogBuilder;
import com.welroto.ui.dialog.ChoosePhotoOrFileDialog;
import com.welroto.ui.fragment.ProgressBarFragment;
import com.welroto.ui.view.ButtonToolbar;
import com.welroto.ui.view.ViewsStyleSetter;
import com.welroto.util.FocusUtils;
import com.welroto.util.PhoneUtils;
import com.welroto.util.image.transformation.CircleTransformation;
import com.kbeanie.multipicker.api.CameraImagePicker;

import java.io.File;

/**
 * Activity for editing the user profile.
 * The entered data is validated and then posted to the server.
 */
public class ProfileEditActivity extends UserDataHandlerActivity implements Toolbar.OnMenuItemClickListener,
		RequestBuilder.RequestBuilderInterface {
	ProgressBarFragment progressBarFragment;
	/**
	 * Handed to the camera picker callback and kept across recreation together with
	 * cameraImagePath.
	 */
	int imagePickerType;

	@BindView(R.id.toolbar_profile_edit)
	ButtonToolbar vToolbarProfileActivivty;
	@BindView(R.id.scroller_editprofile_activity)
	ScrollView scrollerViewContainer;
	@BindView(R.id.container_hide_phone)
	ViewGroup vLayoutHidePhone;
	@BindView(R.id.textview_label_profile_name)
	TextView vTxtLabelProfileName;
	@BindView(R.id.textview_label_profile_phone)
	TextView vTxtLabelProfilePhone;
	@BindView(R.id.textview_label_profile_email)
	TextView vTxtLabelProfileEmail;

	private String regionCode;
	/**
	 * The number currently displayed, filled by refreshPhone from preferences or by restoreState
	 * from the bundle.
	 */
	private String phone;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ViewsStyleSetter.applyStyle(this);
		setContentView(R.layout.activity_edit_profile);
		// The same click listener class also handles the locale container found in the decor view,
		// which opens ChangeLocaleActivity.
		setLocaleClickListener(new onButtClickListener(), getWindow().getDecorView());
		vTxtLabelProfileName.setOnClickListener(new FocusUtils.FocusListener(vEditTxtName));
		vTxtLabelProfilePhone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the phone label acts like tapping the phone field itself, which opens
				// the change-number dialog.
				vTxtProfilePhone.performClick();
			}
		});
		vTxtLabelProfileEmail.setOnClickListener(new FocusUtils.FocusListener(vEditTxtEmail));
		setupListeners();
		// Preferences are read only on a fresh start, so edits made before a rotation are not
		// overwritten by stored values.
		if (savedInstanceState == null) {
			loadProfile();
			loadProfileImage(RequestUrlBuilder.buildThumbnailUri(SharedPreferencesWork.getInstance().getAvatar()));//Show photo from saved version
		} else {
			restoreState(savedInstanceState);
		}
		progressBarFragment = (ProgressBarFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_progress_bar_client_edit_profile);
	}
	/**
	 * Loads the user data stored in {@link SharedPreferencesWork} into the views.
	 */
	public void loadProfile() {
		setTextOrEmpty(vEditTxtName, SharedPreferencesWork.getInstance().getUserName());
		setTextOrEmpty(vEditTxtSurname, SharedPreferencesWork.getInstance().getUserSurname());
		setTextOrEmpty(vEditTxtEmail, SharedPreferencesWork.getInstance().getUserMail());
		refreshPhone();
		// The switch is set from preferences here, and its state is written back only after a
		// successful update answer.
		vSwitchHidePhone.setChecked(SharedPreferencesWork.getInstance().isPhoneHidden());
	}
	/**
	 * Handles the results of:
	 * 1) picking a photo from the gallery, which is passed on to cropping
	 * 3) changing the phone number in {@link LoginClientActivity}
	 * 7) getting the image uri back under "img_uri"
	 * 4222) taking a photo with the camera picker
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored for every request code.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1:
					photoUri = data.getData();
					// The gallery uri is kept as photoUri and handed to the cropper.
					startCropper(photoUri, RESULT_OK);
					break;
				case 3:
					refreshPhone();
					// The highlight on the phone field is reset to white only when the refreshed
					// number passes validation.
					if (PhoneUtils.isValidPhone(vTxtProfilePhone.getText().toString())) {
						vTxtProfilePhone.setBackgroundColor(
								ContextCompat.getColor(this, R.color.color_white_main));
					}
					// Re-authorizing with the stored token makes the server send the profile
					// again; that answer is handled in the authorization branch of
					// onAnswerGetSucceeded.
					new RequestBuilder(this).requestAuthorizationByLocale(SharedPreferencesWork.getInstance().getUserToken());
					break;
				case 7:
					// A missing extra still leaves photoUri null, so a later save uploads no file.
					photoUri = (Uri) data.getParcelableExtra("img_uri");
					if (photoUri != null) {
						loadProfileImage(photoUri);
					}
					break;
				case 4222:
					showProgress();
					// The picker may be gone after recreation, so it is rebuilt from the saved
					// type and path before the camera result is submitted.
					initImagePicker();
					cameraImagePicker.submit(data);
					break;
			}
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putString("email", vEditTxtEmail.getText().toString());
		outState.putString("name", vEditTxtName.getText().toString());
		outState.putString("surname", vEditTxtSurname.getText().toString());
		outState.putParcelable("imguri", photoUri);
		// The picker type and camera path are saved so a camera result arriving after recreation
		// can still be processed.
		outState.putInt("currentImagePicker", imagePickerType);
		outState.putString("currentImagePickerPath", cameraImagePath);
		outState.putString("regionCode", regionCode);
		outState.putString("phone", phone);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Checked on every resume, so coming back from the phone change shows or hides the
		// hide-phone switch at once.
		if (SharedPreferencesWork.getInstance().getUserPhone().isEmpty()) {
			vLayoutHidePhone.setVisibility(View.GONE);
		} else {
			vLayoutHidePhone.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	/**
	 * Handles successful answers: refreshes the profile after authorization,
	 * reloads the avatar after getting the image file and finishes after the profile update.
	 */
	@Override
	public void onAnswerGetSucceeded(String responseString, RequestTypes type) {
		ParserJsonIglow parserJson = new ParserJsonIglow();
		if (type.equals(RequestTypes.SEND_TYPE_AUTHORIZATION)) {
			int errCode = parserJson.parseErrorCode(responseString);
			// An error code of zero counts as success; any other code only hides the progress.
			if (errCode == 0) {
				UserEntity user = parserJson.parseProfile(responseString);
				SharedPreferencesWork.getInstance().saveUser(user);
				SharedPreferencesWork.getInstance().setAutoRegister(false);
				String avatarImageName = user.getImageName();
				// With no stored avatar, or one matching the server's name, the image file is
				// requested again. Otherwise the new name is stored and its thumbnail loaded. For
				// example, stored "a.jpg" and server "b.jpg" stores "b.jpg", loads its thumbnail
				// and hides progress.
				if (SharedPreferencesWork.getInstance().getAvatar().isEmpty()
						|| SharedPreferencesWork.getInstance().getAvatar().equals(avatarImageName)) {
					new RequestBuilder(this).request(RequestTypes.GET_IMAGE_FILE);
				} else {
					SharedPreferencesWork.getInstance().setAvatar(avatarImageName);
					loadProfileImage(RequestUrlBuilder.buildThumbnailUri(avatarImageName));
					// In the other branch progress stays visible until the GET_IMAGE_FILE answer
					// arrives and hides it.
					showProgress(false);
				}
				loadProfile();
			} else {
				showProgress(false);
			}
		} else if (type.equals(RequestTypes.GET_IMAGE_FILE)) {
			loadProfileImage(RequestUrlBuilder.buildThumbnailUri(SharedPreferencesWork.getInstance().getAvatar()));
			showProgress(false);
		} else {
			// Every other request type is treated as the profile update answer. The activity
			// returns RESULT_OK with photoUri under "tempUriKey", saves the parsed user and the
			// hide-phone choice, then finishes.
			final Intent data = new Intent();
			data.putExtra("tempUriKey", photoUri);
			setResult(RESULT_OK, data);
			saveUserData(parserJson.parseRecentUser(responseString));
			SharedPreferencesWork.getInstance().setHidePhone(vSwitchHidePhone.isChecked());
			showProgress(false);
			Toast.makeText(this, R.string.toast_settings_saved, Toast.LENGTH_SHORT).show();
			finish();
		}
	}
	/**
	 * Creates the camera image picker if there is none yet.
	 */
	private void initImagePicker() {
		if (cameraImagePicker == null) {
			cameraImagePicker = new CameraImagePicker(this);
			cameraImagePicker.setImagePickerCallback(new PhotoPickerCameraCallback(imagePickerType, this));
			// Reinitializing with the saved path lets the new picker find the photo the camera was
			// writing.
			cameraImagePicker.reinitialize(cameraImagePath);
		}
	}

	private void restoreState(Bundle savedInstanceState) {
		vEditTxtName.setText(savedInstanceState.getString("name"));
		vEditTxtSurname.setText(savedInstanceState.getString("surname"));
		vEditTxtEmail.setText(savedInstanceState.getString("email"));
		photoUri = savedInstanceState.getParcelable("imguri");
		// The picker fields are restored only when they were saved, so their defaults remain
		// otherwise.
		if (savedInstanceState.containsKey("currentImagePicker")) {
			imagePickerType = savedInstanceState.getInt("currentImagePicker");
			cameraImagePath = savedInstanceState.getString("currentImagePickerPath");
		}
		regionCode = savedInstanceState.getString("regionCode");
		phone = savedInstanceState.getString("phone");
		showPhoneNumber();
		// loadProfileImage also stores the uri back into photoUri, so the restored value stays as
		// it was.
		loadProfileImage(photoUri);
	}


	private void validateAndSave() {
		// The name is trimmed, so a name of only spaces is rejected. Checks stop at the first
		// error, and the email is not checked while the name is invalid.
		if (TextUtils.isEmpty(vEditTxtName.getText().toString().trim())) {
			vEditTxtName.setError(getString(R.string.error_incorrect_name));
			return;
		}
		if (!isValidEmail(vEditTxtEmail.getText().toString().trim())) {
			vEditTxtEmail.setError(getString(R.string.error_incorrect_email_address));
			return;
		}
		submitProfile();
	}

	private void submitProfile() {
		File file = null;
		// photoUri is whatever was last passed to loadProfileImage or received as a result, and
		// its path is used as the file to upload; null sends no file.
		if (photoUri != null) {
			file = new File(photoUri.getPath());
		}
		new RequestBuilderPost(this, true, RequestTypes.SEND_TYPE_UPDATE_DATA).uploadAvatar(file,
				buildClientEntity());
	}


	private void setupListeners() {
		// Each view gets its own listener instance, but all of them dispatch by view id in
		// onButtClickListener.
		vTxtProfilePhone.setOnClickListener(new onButtClickListener());
		vImgProfilePhoto.setOnClickListener(new onButtClickListener());

		vToolbarProfileActivivty.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cancelEdit();
			}
		});
		// This menu's registration item is what onMenuItemClick turns into validateAndSave.
		vToolbarProfileActivivty.setMenu(R.menu.menu_registration);
		vToolbarProfileActivivty.setOnMenuItemClickListener(this);
	}

	@Override
	public void saveUserData(UserEntity user) {
		super.saveUserData(user);
	}

	@Override
	public void handlePermissionGranted() {
		// The chooser is given pendingRequestCode, so its result arrives under the code that was
		// asked for when permission was requested.
		ChoosePhotoOrFileDialog dialog = new ChoosePhotoOrFileDialog(this);
		dialog.setRequestCode(pendingRequestCode);
		dialog.show();
	}

	@Override
	public void onBackPressed() {
		// cancelEdit sets RESULT_CANCELED and calls finish before the default back handling runs.
		cancelEdit();
		super.onBackPressed();
	}

	private void loadProfileImage(Uri imagePreview) {
		// Besides showing the image, this records the uri as the photo to upload on save.
		this.photoUri = imagePreview;
		// Memory and disk caching are both skipped, so a changed image behind the same uri is
		// fetched fresh. ic_user shows while loading and on error, and the result is cropped to a
		// circle.
		Glide.with(this).load(imagePreview).skipMemoryCache(true)
				.diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.ic_user)
				.error(R.drawable.ic_user).transform(new BitmapTransformation[]{new CircleTransformation(this)})
				.into(vImgProfilePhoto);
	}

	private void showPhoneNumber() {
		setTextOrEmpty(vTxtProfilePhone, getString(R.string.format_phone_without_code, phone));
	}

	protected void cancelEdit() {
		final Intent data = new Intent();
		// Deletes the buffered profile image file by name, so a cancelled edit leaves nothing
		// behind.
		StorageWork.deleteFile2("bufProfileIglow.jpg");
		setResult(RESULT_CANCELED, data);
		finish();
	}

	@Override
	public void onRequestSendStarted(RequestTypes type) {
		// Any request start hides the form behind the progress fragment until an answer or failure
		// arrives.
		showProgress(true);
	}

	private void refreshPhone() {
		// With no stored phone the field is cleared, but the phone field keeps its last value.
		if (SharedPreferencesWork.getInstance().hasUserPhone()) {
			phone = SharedPreferencesWork.getInstance().getUserPhone();
			showPhoneNumber();
		} else {
			setTextOrEmpty(vTxtProfilePhone, null);
		}
	}

	/**
	 * The form and the progress fragment are shown one at a time, never both together.
	 */
	private void showProgress(boolean visible) {
		if (visible) {
			scrollerViewContainer.setVisibility(View.GONE);
			progressBarFragment.setLoadingVisible(View.VISIBLE);
		} else {
			scrollerViewContainer.setVisibility(View.VISIBLE);
			progressBarFragment.setLoadingVisible(View.GONE);
		}
	}
	@Override
	public void onAnswerGetFailed(RequestTypes type, int errorCode) {
		// Only error code zero shows the no-connection toast; other codes just hide progress.
		if (errorCode == 0) {
			Toast.makeText(this, getString(R.string.dialog_no_connection_dialog_title), Toast.LENGTH_SHORT).show();
		}
		showProgress(false);
	}

	private void openLoginForPhone() {
		final Intent intent = new Intent(this, LoginClientActivity.class);
		// The result comes back under request code 3, which refreshes the phone and re-authorizes
		// in onActivityResult.
		intent.putExtra("placeOfCall", 2);
		startActivityForResult(intent, 3);

	}
	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		final int id = menuItem.getItemId();
		switch (id) {
			case R.id.menu_item_registration:
				validateAndSave();
				return true;
			default:
				return false;
		}
	}

	/**
	 * A null view is ignored and null text becomes an empty string.
	 */
	private void setTextOrEmpty(TextView view, String text) {
		if (view != null) {
			if (text == null) {
				view.setText("");
			} else {
				view.setText(text);
			}
		}
	}

	class onButtClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
				case R.id.textview_profile_phone:
					AlertDialogBuilder.showChangeNumberDialog(ProfileEditActivity.this,
							(dialog, which) -> onPhoneDialogConfirmed(dialog, which)).show();
					break;
				case R.id.imgview_edituser:
					// Permission is requested with code 2 before the photo chooser can be shown
					// from handlePermissionGranted.
					requestPermission(2);
					break;
				case R.id.container_set_locale:
					Intent intent = new Intent(ProfileEditActivity.this, ChangeLocaleActivity.class);
					startActivity(intent);
					break;
				default:
					break;
			}
		}

		private void onPhoneDialogConfirmed(DialogInterface dialog, int which) {
			openLoginForPhone();
		}

	}

}
