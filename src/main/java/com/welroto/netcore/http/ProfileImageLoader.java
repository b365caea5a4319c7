/*
 * Downloads the stored profile, license and car photos to local files and reports when the batch
 * has finished. Requests are first queued in pendingDownloads; startDownloads then hands each to
 * Glide with a FileTarget that saves the bitmap through StorageWork. targets maps each tokened URL
 * to its FileTarget, and the Glide listener callbacks look entries up by that same URL string. A
 * target counts as loaded after a save or a failure, and checkAllLoaded calls onAllLoaded once
 * every registered target is marked.
 */
package com.welroto.netcore.http;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.welroto.NabiApplication;
import com.welroto.netcore.RequestUrlBuilder;
import com.welroto.persistence.StorageWork;
import com.welroto.persistence.preferences.SharedPreferencesWork;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * class manages loadings
 */
public class ProfileImageLoader implements RequestListener<String, Bitmap> {
    /**
     * Keyed by the exact string given to Glide.load, which Glide passes back as model in the
     * listener callbacks.
     */
    private Map<String, FileTarget> targets = new HashMap<>();
    /**
     * Created lazily; LinkedHashMap keeps queue order, and a repeated key replaces its earlier
     * value in the original position.
     */
    private Map<String, String> pendingDownloads;
    private LoadingInterface loadingListener;
    private String suffix;

    public ProfileImageLoader(LoadingInterface listener, String suffix) {
        this.loadingListener = listener;
        this.suffix = suffix;
    }

    public interface LoadingInterface {
        void onLoadingStarted();

        void onAllLoaded();
    }

    /**
     * Stores path as key and name as value; loadProfileImages passes the URL as name and the file
     * name as path, so entries are keyed by file name.
     */
    public void queueDownload(String name, String path) {
        if (pendingDownloads == null) {
            pendingDownloads = new LinkedHashMap<>();
        }
        pendingDownloads.put(path, name);
    }

    /**
     * With nothing queued, onAllLoaded fires at once so the listener does not wait. Each entry's
     * value goes to downloadToFile as the path and its key as the file name.
     */
    public void startDownloads() {
        if (pendingDownloads == null) {
            if (loadingListener != null) {
                loadingListener.onAllLoaded();
            }
        } else {
            for (Map.Entry<String, String> queuedDownload : pendingDownloads.entrySet()) {
                downloadToFile(queuedDownload.getValue(), queuedDownload.getKey());
            }
        }
    }

    /**
     * onLoadingStarted is always sent before onAllLoaded, even when every stored URL is empty.
     */
    public void loadProfileImages() {
        if (loadingListener != null) {
            loadingListener.onLoadingStarted();
        }
        queueIfNotEmpty(SharedPreferencesWork.getInstance().getAvatar(), "profileIglow.jpg");
        queueIfNotEmpty(SharedPreferencesWork.getInstance().getLicensePhoto(), "licenceIglow.jpg");
        queueIfNotEmpty(SharedPreferencesWork.getInstance().getTaxiLicensePhoto(), "licenceTaxiIglow.jpg");
        ArrayList<String> carPhotos = SharedPreferencesWork.getInstance().getCarPhotos();
        // Car photos pair with carPhotoNames by index and stop at the shorter list; e.g. 2 photos
        // and 4 names queue indexes 0 and 1. An empty entry is skipped without shifting later
        // names.
        for (int i = 0; i < StorageWork.carPhotoNames.length; i++) {
            if (carPhotos.size() > i) {
                queueIfNotEmpty(carPhotos.get(i), StorageWork.carPhotoNames[i]);
            } else {
                break;
            }
        }
        startDownloads();
    }

    private void queueIfNotEmpty(String url, String fileName) {
        if (!TextUtils.isEmpty(url)) {
            queueDownload(url, fileName);
        }
    }

    private void downloadToFile(String path, String fileName) {
        FileTarget target = new FileTarget(fileName);
        // The URL with token and suffix becomes both the Glide model and the targets key, so a
        // repeated URL replaces the earlier target.
        String url = RequestUrlBuilder.buildImageUrlWithToken(path, suffix);
        targets.put(url, target);
        Glide.with(NabiApplication.getContext())
                .load(url)
                .asBitmap()
                .listener(ProfileImageLoader.this)
                .into(target);
    }

    /**
     * Returns at the first unloaded target; the listener is notified only when every entry passes.
     */
    private void checkAllLoaded() {
        for (Map.Entry<String, FileTarget> entry : targets.entrySet()) {
            if (!entry.getValue().loaded) {
                return;
            }
        }
        if (loadingListener != null) {
            loadingListener.onAllLoaded();
        }
    }

    @Override
    public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        return onFailedLoad(e, model, target, isFirstResource);
    }

    @Override
    public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return onLoadReady(resource, model, target, isFromMemoryCache, isFirstResource);
    }

    /**
     * A failed load marks its target done so one missing image cannot stall completion; returning
     * false lets Glide continue its normal failure handling for the target.
     */
    public boolean onFailedLoad(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
        if (targets != null) {
            targets.get(model).loaded = true;
        }
        checkAllLoaded();
        return false;
    }

    /**
     * Returning false lets Glide deliver the bitmap to the FileTarget, which does the saving.
     */
    public boolean onLoadReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
        return false;
    }

    /**
     * One Glide target per file; the default SimpleTarget size requests the bitmap at its original
     * dimensions.
     */
    class FileTarget extends SimpleTarget<Bitmap> {
        String fileName;
        boolean loaded;

        FileTarget(String fileName) {
            this.fileName = fileName;
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            saveBitmap(resource, glideAnimation);
        }

        /**
         * loaded is set only after StorageWork.saveBitmap returns, and the batch is checked for
         * completion after that.
         */
        public void saveBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
            StorageWork.saveBitmap(bitmap, fileName, false);
            loaded = true;
            checkAllLoaded();
        }
    }

}
