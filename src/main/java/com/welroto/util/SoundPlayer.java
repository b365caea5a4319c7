/*
 * A lazily created singleton that owns one SoundPool and plays a sound as soon as the pool reports
 * it loaded. initSoundPool builds the pool and registers this object for load callbacks.
 * releaseSoundPool frees the pool, and a later initSoundPool builds a new one. On a successful
 * load, playback starts under transient audio focus and a 5-second window begins. Sounds that
 * finish loading during that window are not played. When the window ends, focus is abandoned.
 */
package com.welroto.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.welroto.NabiApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SoundPlayer implements SoundPool.OnLoadCompleteListener {

    /**
     * Gates playback: cleared when a sound starts and set again when the 5-second timer emits.
     */
    private volatile boolean canPlay = true;
    private SoundPool soundPool;

    private static SoundPlayer instance;

    public static SoundPlayer getInstance() {
        if (instance == null) {
            instance = new SoundPlayer();
        }
        return instance;
    }

    private SoundPlayer() {
    }

    public void initSoundPool() {
        if (soundPool == null) {
            // SoundPool.Builder and AudioAttributes exist from Lollipop on; older devices use the
            // constructor with the notification stream. Both allow one stream at a time.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                soundPool = new SoundPool.Builder()
                        .setMaxStreams(1)
                        .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setLegacyStreamType(AudioManager.STREAM_NOTIFICATION)
                            .build())
                        .build();
            } else {
                soundPool = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 0);
            }
        }
        // Sits outside the null check, so calling initSoundPool again re-registers this listener
        // on the existing pool.
        soundPool.setOnLoadCompleteListener(this);
    }

    public void releaseSoundPool() {
        if (soundPool != null) {
            // The listener is cleared before release, and the field is set to null so the next
            // initSoundPool builds a new pool.
            soundPool.setOnLoadCompleteListener(null);
            soundPool.release();
            soundPool = null;
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onLoadComplete(SoundPool soundPool, final int soundId, int status) {
        // Status 0 means the load succeeded; a sound that loads while canPlay is false is skipped
        // and not replayed later.
        if (status == 0 && canPlay) {
            // doOnSubscribe runs at subscription, before the delay, so the sound plays at once;
            // the 5000 ms only decides when focus is dropped and playback is enabled again.
            Single.timer(5000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) {
                            requestAudioFocus(NabiApplication.getContext());
                            canPlay = false;
                            // Plays at full left and right volume, priority 0, with no loop and at
                            // normal rate.
                            SoundPlayer.this.soundPool.play(soundId, 1, 1, 0, 0, 1);
                        }
                    })
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) {
                            // Single.timer emits 0L, so this branch runs once the delay ends.
                            if (aLong == 0) {
                                abandonAudioFocus(NabiApplication.getContext());
                                canPlay = true;
                            }
                        }
                    });
        }
    }

    private boolean requestAudioFocus(Context context) {
        int result = 0;
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Requests focus on the music stream with the may-duck hint, so other audio can lower
            // its volume instead of stopping; the caller ignores the boolean result.
            result = audioManager.requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK);
        }

        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    private void abandonAudioFocus(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Uses the same null listener that the focus request registered.
            audioManager.abandonAudioFocus(null);
        }
    }
}
