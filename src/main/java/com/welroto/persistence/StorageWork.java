/*
 * Manages the app's private file storage: it saves and loads bitmaps in the files directory,
 * deletes single files, photo sets and per-member message folders, and reads static lists and flag
 * assets from resources. Every method is static and resolves its paths through the application
 * singleton, so that instance must exist before any call. Member data lives under members/<id>/,
 * where getMemberDirs finds the folders that hold allMessages.json and reads them with
 * readFileText. Most failures are swallowed: reads return an empty string or null, and saveBitmap
 * only prints the stack trace.
 */
package com.welroto.persistence;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.welroto.BaseNabiApplication;
import com.welroto.NabiApplication;
import com.welroto.R;
import com.welroto.controller.parser.ParserJsonChat;
import com.welroto.model.entity.CountryEntity;
import com.welroto.model.entity.LocaleEntity;
import com.welroto.model.entity.MessageEntity;
import com.welroto.model.entity.ProfileImageFile;
import com.welroto.util.BuildUtils;
import com.welroto.util.FileUtils;
import com.welroto.util.StringUtils;
import com.welroto.util.image.BitmapUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StorageWork {

    private static final String TAG = StorageWork.class.getSimpleName();

    /**
     * Writes into the files directory under fileName, replacing any existing file. A null bitmap
     * still creates or truncates the file, leaving it empty. The encoding is left to
     * BitmapUtil.compressToJpeg, which receives the alpha flag.
     */
    public static void saveBitmap(Bitmap inputBitmap, String fileName, boolean needSaveAlpha) {
        File dirs = BaseNabiApplication.getInstance().getFilesDir();
        File file = new File(dirs, fileName);
        FileOutputStream outputStream;

        try {
            outputStream = new FileOutputStream(file);
            if (inputBitmap != null) {
                BitmapUtil.compressToJpeg(inputBitmap, needSaveAlpha, outputStream);
            }
            outputStream.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses only the path part of the Uri, so it acts only on file-backed Uris. Missing files and a
     * null Uri are ignored.
     */
    public static void deleteUriFile(Uri deletedUri) {
        if (deletedUri != null) {
            File fileDelete = new File(deletedUri.getPath());
            if (fileDelete.exists()) {
                fileDelete.delete();
                // Also registers the path for removal when the VM exits.
                fileDelete.deleteOnExit();
            }
        }
    }

    /**
     * Returns null when the file is missing or BitmapFactory cannot decode it.
     */
    public static Bitmap loadBitmap(String fileName) {
        return decodeBitmap(BaseNabiApplication.getInstance().getFilesDir().getAbsolutePath(), fileName);
    }

    public static Uri getFileUri(String fileName) {
        File imageFile = new File(NabiApplication.getInstance().getFilesDir().getAbsolutePath() + "/" + fileName);
        if (imageFile.exists()) {
            return Uri.fromFile(imageFile);
        }
        return null;
    }

    private static Bitmap decodeBitmap(String path, String fileName) {
        String pathName = path + "/" + fileName;
        return BitmapFactory.decodeFile(pathName);
    }

    /**
     * Five photo names (front, back, left, right, interior); tempCarPhotoNames holds the temporary
     * file for each in the same index order.
     */
    public static final String[] carPhotoNames = new String[]{"carPhoto.jpg", "carPhoto_back.jpg",
            "carPhoto_left.jpg", "carPhoto_right.jpg", "carPhoto_interior.jpg"};

    public static final String[] tempCarPhotoNames = new String[]{"carPhotoTemp.jpg", "carPhotoTemp_back.jpg",
            "carPhotoTemp_left.jpg", "carPhotoTemp_right.jpg", "carPhotoTemp_interior.jpg"};

    public static final String[] carPhotoName = new String[]{"carPhoto.jpg"};

    public static final String[] tempCarPhotoName = new String[]{"carPhotoTemp.jpg"};

    /**
     * A null path makes the File constructor throw NullPointerException, which is caught here, so
     * null yields false.
     */
    public static boolean fileExists(String filePath) {
        try {
            File f = new File(filePath);

            return f.exists();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Context.deleteFile removes a file from the app's private files directory by bare name, so
     * the argument must not contain path separators.
     */
    public static void deleteFile2(String filePath) {

        BaseNabiApplication.getInstance().deleteFile(filePath);
    }

    /**
     * Driver builds also remove the licence and car photos. Every build removes the profile photo
     * and each profile image file, then the temporary copies.
     */
    public static void deleteCarPhotos() {
        if (BuildUtils.isDriverApp(BaseNabiApplication.getInstance())) {
            deleteFile2("licenceTaxiIglow.jpg");
            deleteFile2("licenceIglow.jpg");
            deleteFile2("carPhoto.jpg");
        }
        deleteFile2("profileIglow.jpg");

        for (ProfileImageFile items : FileUtils.getProfileImageFiles()) {
            deleteFile2(items.getImageFile());
        }

        // delete temp photos;
        deleteTempCarPhotos();
    }

    public static void deleteTempCarPhotos() {
        if (BuildUtils.isDriverApp(BaseNabiApplication.getInstance())) {
            deleteFile2("buflicenceIglow.jpg");
            deleteFile2("bufcarphoto.jpg");
            deleteFile2("buflicenceTaxiIglow.jpg");
        }
        deleteFile2("bufProfileIglow.jpg");

        for (ProfileImageFile items : FileUtils.getProfileImageFiles()) {
            deleteFile2(items.getImageTempFile());
        }
    }

    /**
     * Builds one CountryEntity per entry of the countries string array, keeping resource order.
     * Parsing each entry is left to the constructor.
     */
    public static List<CountryEntity> getCountries() {
        List<CountryEntity> countriesList = new ArrayList<>();

        String[] data = BaseNabiApplication.getInstance().getResources().getStringArray(R.array.array_countries_data);
        for (String item : data) {
            CountryEntity country = new CountryEntity(item);
            countriesList.add(country);
        }

        return countriesList;
    }

    public static List<LocaleEntity> getLocales() {
        List<LocaleEntity> localesList = new ArrayList<>();

        String[] data = BaseNabiApplication.getInstance().getResources().getStringArray(R.array.support_languages);
        for (String item : data) {
            LocaleEntity locale = new LocaleEntity(item);
            localesList.add(locale);
        }

        return localesList;
    }

    /**
     * Reads files/members/<memberId>/<name>. For example, member 12 and name "a.json" resolve to
     * members/12/a.json. The result is "" when the file is absent or unreadable.
     */
    public static String readMemberFile(long memberId, String name) {
        File file = new File(BaseNabiApplication.getInstance().getFilesDir(), StringUtils.concatAll("members", "/", String.valueOf
                (memberId), "/", name));
        String content = readFileText(file);
        return content;
    }

    /**
     * Decodes as UTF-8 and appends '\n' after every line, so a non-empty result always ends in a
     * newline, even if the file did not. An empty file gives "".
     */
    private static String readFileText(File file) {

        try (FileInputStream in = new FileInputStream(file);
             InputStreamReader reader = new InputStreamReader(in, "UTF-8");
             BufferedReader r = new BufferedReader(reader)) {
            StringBuilder total = new StringBuilder();
            String line;
            while ((line = r.readLine()) != null) {
                total.append(line).append('\n');
            }
            return total.toString();

        } catch (FileNotFoundException e) {
            return "";
        } catch (UnsupportedEncodingException e) {
            return "";
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * Removes the whole members tree first, then the photo files via deleteCarPhotos.
     */
    public static void clearMembers() {
        File directory = new File(BaseNabiApplication.getInstance().getFilesDir(), "members");
        if (directory.exists()) {
            deleteRecursively(directory);
        }
        deleteCarPhotos();
    }

    /**
     * Deletes children before their parent, because File.delete cannot remove a directory that is
     * not empty.
     */
    private static void deleteRecursively(File directory) {
        if (directory.isDirectory()) {
            for (File child : directory.listFiles()) {
                deleteRecursively(child);
            }
        }
        directory.delete();
    }

    public static List<FileDir> getMemberDirs() {
        List<FileDir> list = new ArrayList<>();
        File parent = new File(BaseNabiApplication.getInstance().getFilesDir(), "members");

        // listFiles returns null when members does not exist, which leaves the list empty.
        File[] files = parent.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Only subdirectories holding allMessages.json count. The FileDir gets the
                    // folder name, that file's text and the folder's absolute path.
                    File allMesages = new File(file.getAbsolutePath(), "allMessages.json");
                    if (allMesages.exists()) {
                        list.add(new FileDir(file.getName(), readFileText(allMesages), file.getAbsolutePath()));
                    }
                }
            }
        }

        return list;
    }

    /**
     * The folder name must parse as a long user id, otherwise the result is null. Cached messages
     * are loaded with Integer.MAX_VALUE as the limit, and an empty result also becomes null.
     */
    public static List<MessageEntity> loadMessages(FileDir fileDir) {

        long userId;
        try {
            userId = Long.parseLong(fileDir.name);
        } catch (NumberFormatException e) {
            return null;
        }

        List<MessageEntity> messages = new ParserJsonChat().loadCachedMessages(BaseNabiApplication.getInstance(), userId, Integer.MAX_VALUE);
        if (messages.isEmpty()) return null;

        return messages;
    }

    /**
     * Returns an asset name inside flags/. For code "fr" it returns "fr.png" if present, else
     * "_unknown.png" if that exists, else null. An IOException also gives null.
     */
    public static String findFlagAsset(String code) {
        String fileName = code + ".png";
        try {
            String[] array = BaseNabiApplication.getInstance().getResources().getAssets().list("flags");
            // Arrays.binarySearch requires a sorted array, and the asset listing order is not
            // guaranteed.
            Arrays.sort(array);
            if (Arrays.binarySearch(array, fileName) >= 0) return fileName;
            if (Arrays.binarySearch(array, "_unknown.png") >= 0) return "_unknown.png";
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
