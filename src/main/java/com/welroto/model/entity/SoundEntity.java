/*
 * Describes the alert sound for one `AlertSoundTargetTypes` value: a default sound resource plus
 * an optional custom sound file. The custom file is named after the enum constant, lowercased, and
 * lives in the `soundPath` directory. `getCustomSound` builds its full path only while
 * `isCustomSoundLoaded` is true. `setDefault` deletes that file from the app's private files and
 * clears the name, path and flag. The whole record moves between components as a Parcel.
 */
package com.welroto.model.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.welroto.NabiApplication;
import com.welroto.model.enumeration.AlertSoundTargetTypes;
import com.welroto.persistence.StorageWork;

public class SoundEntity implements Parcelable {

    public static final int EMPTY_RESOURCE = 0;

    private String soundName;
    private String soundPath;
    /**
     * Holds the ordinal of the target type; `getSoundTargetType` indexes `values()` with it, so a
     * value outside the enum's range throws `ArrayIndexOutOfBoundsException`.
     */
    private int soundTargetTypeValue;
    private int defaultSoundRes;

    private boolean isCustomSoundLoaded;

    public SoundEntity() {
    }

    public boolean isCustomSoundLoaded() {
        return isCustomSoundLoaded;
    }

    public void setCustomSoundLoaded(boolean customSoundLoaded) {
        isCustomSoundLoaded = customSoundLoaded;
    }

    public String getSoundName() {
        return soundName;
    }

    public void setSoundName(String soundName) {
        this.soundName = soundName;
    }

    public String getSoundPath() {
        return soundPath;
    }

    public void setSoundPath(String soundPath) {
        this.soundPath = soundPath;
    }

    public int getSoundTargetTypeValue() {
        return soundTargetTypeValue;
    }

    public void setSoundTargetTypeValue(int soundTargetTypeValue) {
        this.soundTargetTypeValue = soundTargetTypeValue;
    }

    public int getDefaultSoundRes() {
        return defaultSoundRes;
    }

    public void setDefaultSoundRes(int defaultSoundRes) {
        this.defaultSoundRes = defaultSoundRes;
    }

    /**
     * Deletes only when a custom sound is loaded, since `getCustomSound` is null otherwise, and
     * the full path exists. `Context.deleteFile` then removes the file by bare name from the app's
     * private files directory. The target type and default resource are left as they were, so the
     * entity falls back to its default sound.
     */
    public void setDefault() {
        String pathToDeleteCache = getCustomSound();
        if (!TextUtils.isEmpty(pathToDeleteCache) && StorageWork.fileExists(pathToDeleteCache)) {
            NabiApplication.getInstance().deleteFile(getCustomSoundFileName());
        }

        soundName = null;
        soundPath = null;
        isCustomSoundLoaded = false;
    }

    /**
     * Returns null unless a custom sound is loaded; otherwise it joins the directory and file
     * name, so a path "/data/x" with a constant named FOO gives "/data/x/foo".
     */
    public String getCustomSound() {
        return isCustomSoundLoaded ? soundPath + "/" + getCustomSoundFileName() : null;
    }

    public AlertSoundTargetTypes getSoundTargetType() {
        return AlertSoundTargetTypes.values()[soundTargetTypeValue];
    }

    public String getCustomSoundFileName() {
        // The file name comes from the enum constant's name, so renaming a constant changes which
        // file is looked up or deleted.
        return getSoundTargetType().name().toLowerCase();
    }

    public static final Creator<SoundEntity> CREATOR = new Creator<SoundEntity>() {
        @Override
        public SoundEntity createFromParcel(Parcel source) {
            return new SoundEntity(source);
        }

        @Override
        public SoundEntity[] newArray(int size) {
            return new SoundEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the two strings, the two ints and the flag byte in the order the protected
     * constructor reads them back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.soundName);
        dest.writeString(this.soundPath);
        dest.writeInt(this.soundTargetTypeValue);
        dest.writeInt(this.defaultSoundRes);
        dest.writeByte(this.isCustomSoundLoaded ? (byte) 1 : (byte) 0);
    }

    protected SoundEntity(Parcel in) {
        this.soundName = in.readString();
        this.soundPath = in.readString();
        this.soundTargetTypeValue = in.readInt();
        this.defaultSoundRes = in.readInt();
        this.isCustomSoundLoaded = in.readByte() != 0;
    }
}
