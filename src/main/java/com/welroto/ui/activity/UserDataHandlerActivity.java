/*
 * Shared base for screens that edit a user's profile. It reads the form fields into a
 * ClientEntity, stores server responses in shared preferences, validates the email, and runs the
 * photo flow. Choosing the gallery opens it with request code 1. Choosing the camera starts the
 * camera picker with code 2, and its callback reaches onPhotoLoaded, which sends the captured
 * image to the cropper with code 7. Permission requests record the pending code, and once access
 * is granted they hand off to the subclass's handlePermissionGranted.
 */
package com.welroto.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.SwitchCompat;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.welroto.R;
import com.welroto.model.entity.ClientEntity;
import com.welroto.model.entity.UserEntity;
import com.welroto.persistence.preferences.SharedPreferencesBackUpManager;
import com.welroto.persistence.preferences.SharedPreferencesWork;
import com.welroto.ui.callback.PhotoPickerCameraCallback;
import com.welroto.ui.dialog.ChoosePhotoOrFileDialog;
import com.welroto.ui.dialog.SimpleProgressDialog;
import com.welroto.util.IntentUtils;
import com.welroto.util.PermissionGetter;
import com.welroto.util.PhoneUtils;
import com.kbeanie.multipicker.api.CameraImagePicker;

/**
 * Handles changes in user data fields, photo taking, etc.
 */
public abstract class UserDataHandlerActivity extends BaseActivity implements PhotoPickerCameraCallback.CameraLoaderInterface,
        ChoosePhotoOrFileDialog.DialogPhotoFileListener, PermissionGetter.PermissionGetterCallback {

    @BindView(R.id.textview_profile_phone) TextView vTxtProfilePhone;
    @BindView(R.id.switch_hide_phone) SwitchCompat vSwitchHidePhone;
    @BindView(R.id.imgview_edituser) ImageView vImgProfilePhoto;
    @BindView(R.id.txtedit_profile_content_email) AppCompatEditText vEditTxtEmail;
    @BindView(R.id.edittext_registration_name) AppCompatEditText vEditTxtName;
    @BindView(R.id.txtedit_profile_content_surname) AppCompatEditText vEditTxtSurname;
    @BindView(R.id.container_set_locale) ViewGroup vLayoutSetLocale;

    /**
     * Subclasses decide what to resume once camera and storage access is granted; they can read
     * pendingRequestCode to learn which action asked for it.
     */
    public abstract void handlePermissionGranted();

    protected CameraImagePicker cameraImagePicker;
    /**
     * Holds -1 until requestPermission stores a code.
     */
    protected int pendingRequestCode = -1;
    protected Uri photoUri;
    /**
     * Path returned by the camera picker; photoUri is parsed from it and later handed to the
     * cropper.
     */
    String cameraImagePath;
    SimpleProgressDialog progressDialog;

    @Override
    public void onGalleryChosen(int requestCode) {
        IntentUtils.openGallery(1, this);
    }

    @Override
    public void onCameraChosen(int requestCode) {
        startCameraImagePicker(2);
    }

    public void saveUserData(UserEntity response) {
        SharedPreferencesWork sharedPrefWork = SharedPreferencesWork.getInstance();
        // Email and name come from the form, but the surname comes from the response; the fourth
        // value is saved as an empty string.
        sharedPrefWork.saveProfile(vEditTxtEmail.getText().toString(), vEditTxtName.getText().toString(), response.getSurname(), "");
        sharedPrefWork.setAvatar(response.getImageName());
        // The token is saved, and a backup change reported, only when the response carries a
        // non-null, non-empty token.
        if (response.getToken() != null && !response.getToken().isEmpty()) {
            sharedPrefWork.saveUserToken(response.getToken());
            SharedPreferencesBackUpManager.notifyBackupDataChanged(this);
        }
    }

    protected ClientEntity buildClientEntity() {
        ClientEntity clientEntity = new ClientEntity();
        clientEntity.setName(vEditTxtName.getText().toString());
        clientEntity.setSurname(vEditTxtSurname.getText().toString());
        clientEntity.setEmail(vEditTxtEmail.getText().toString());
        // The phone is taken from the displayed text and normalized before it is put on the
        // entity.
        clientEntity.setPhone(PhoneUtils.normalizePhone(vTxtProfilePhone.getText().toString()));
        // The switch is optional in the layout; without it, hidePhone is left at the entity's
        // default.
        if (vSwitchHidePhone != null) {
            clientEntity.setHidePhone(vSwitchHidePhone.isChecked());
        }
        return clientEntity;
    }

    protected void requestPermission(int requestCode) {
        // Stored before asking, so the handler that runs on grant can tell which action to resume.
        pendingRequestCode = requestCode;
        PermissionGetter permissionGetter = new PermissionGetter(this, this);
        permissionGetter.requestCameraAndStoragePermissions();
    }

    @Override
    public void onRationaleConfirmed(int requestCode) {
        /*NOP*/
    }

    @Override
    public void onPermissionGranted(int requestCode) {
        handlePermissionGranted();
    }

    @Override
    public void onCancelled() {
        /*NOP*/
    }

    protected boolean isValidEmail(String email) {
        if (!email.isEmpty()) {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches();
        } else {
            return true;
        }
    }

    protected void setLocaleClickListener(View.OnClickListener onClickListener, View vLayoutSetLocale) {
        // A null listener leaves any existing listener on the bound container in place.
        if (onClickListener != null) {
            this.vLayoutSetLocale.setOnClickListener(onClickListener);
        }
    }

    protected void startCameraImagePicker(int requestCode) {
        cameraImagePicker = new CameraImagePicker(this);
        cameraImagePicker.setImagePickerCallback(new PhotoPickerCameraCallback(requestCode, this));
        // pickImage launches the camera and returns the output path, which is kept so the loaded
        // photo can be found by URI.
        cameraImagePath = cameraImagePicker.pickImage();
        photoUri = Uri.parse(cameraImagePath);
    }

    @Override
    public void onPhotoLoaded(int requestCode, int photoOrientation) {
        // The cropper is started before the progress dialog is dismissed; its result comes back
        // under request code 7.
        startCropper(photoUri, photoOrientation);
        hideProgress();
    }

    protected void startCropper(Uri photoUri, int photoOrientation) {
        Intent cropperIntent = new Intent(this, CropperActivity.class);
        cropperIntent.putExtra("img_uri", photoUri);
        cropperIntent.putExtra("img_orientation", photoOrientation);
        startActivityForResult(cropperIntent, 7);
    }

    protected void showProgress() {
        // The dialog is created on the first call and reused on later calls.
        if (progressDialog == null) {
            progressDialog = new SimpleProgressDialog(this, getString(R.string.dialog_handle_image));
        }
        progressDialog.show();
    }

    protected void hideProgress() {
        // Does nothing if showProgress has never run.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
