// Stand-in for com.tbruyelle.rxpermissions2:rxpermissions 0.10.x's RxPermissions (not served).
// A permission already granted (ContextCompat.checkSelfPermission) is answered at once; the others are asked
// from Android through a headless RxPermissionsFragment added to the fragment's (activity's) fragment manager.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private static final Object TRIGGER = new Object();

    private final Fragment fragment;
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    /** Emits true when every permission is granted. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions).buffer(permissions.length).map(answers -> {
            for (Permission p : answers) {
                if (!p.granted) {
                    return false;
                }
            }
            return !answers.isEmpty();
        });
    }

    /** Emits one Permission per requested permission. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.just(TRIGGER).flatMap(o -> requestImplementation(permissions));
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(host(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean isRevoked(String permission) {
        // The library answers false below Android 6.0 without asking the package manager. Here
        // isPermissionRevokedByPolicy, which exists only from API 23, is called on every Android
        // version.
        return host().getPackageManager().isPermissionRevokedByPolicy(permission, host().getPackageName());
    }

    private Observable<Permission> requestImplementation(String... permissions) {
        List<Observable<Permission>> list = new ArrayList<>(permissions.length);
        List<String> unrequested = new ArrayList<>();
        RxPermissionsFragment rxFragment = null;
        for (String permission : permissions) {
            if (isGranted(permission)) {
                list.add(Observable.just(new Permission(permission, true, false)));
                continue;
            }
            if (isRevoked(permission)) {
                list.add(Observable.just(new Permission(permission, false, false)));
                continue;
            }
            if (rxFragment == null) {
                rxFragment = permissionsFragment();
            }
            PublishSubject<Permission> subject = rxFragment.getSubjectByPermission(permission);
            if (subject == null) {
                unrequested.add(permission);
                subject = PublishSubject.create();
                rxFragment.setSubjectForPermission(permission, subject);
            }
            list.add(subject);
        }
        if (!unrequested.isEmpty()) {
            rxFragment.requestPermissions(unrequested.toArray(new String[0]));
        }
        return Observable.concat(Observable.fromIterable(list));
    }

    private FragmentActivity host() {
        return activity != null ? activity : fragment.requireActivity();
    }

    private RxPermissionsFragment permissionsFragment() {
        FragmentManager manager = activity != null ? activity.getSupportFragmentManager() : fragment.getChildFragmentManager();
        RxPermissionsFragment rxFragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (rxFragment == null) {
            rxFragment = new RxPermissionsFragment();
            manager.beginTransaction().add(rxFragment, TAG).commitNow();
        }
        return rxFragment;
    }
}
