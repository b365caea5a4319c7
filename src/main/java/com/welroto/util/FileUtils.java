package com.welroto.util;

import com.welroto.BaseNabiApplication;
import com.welroto.model.entity.ProfileImageFile;
import com.welroto.persistence.StorageWork;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Files in the app's files dir (where StorageWork saves the photos). */
public class FileUtils {

    public static File getFile(String fileName) {
        return new File(BaseNabiApplication.getInstance().getFilesDir(), fileName);
    }

    /** The car photos a driver uploads, each with its temporary twin; none in the customer app. */
    public static List<ProfileImageFile> getProfileImageFiles() {
        List<ProfileImageFile> files = new ArrayList<>();
        if (!BuildUtils.isDriverApp(BaseNabiApplication.getInstance())) return files;
        for (int i = 0; i < StorageWork.carPhotoNames.length; i++) {
            ProfileImageFile file = new ProfileImageFile(StorageWork.carPhotoNames[i]);
            file.setImageTempFile(StorageWork.tempCarPhotoNames[i]);
            files.add(file);
        }
        return files;
    }
}
