/*
 * Shows an on-screen volume bar for the music stream and handles the hardware volume keys itself.
 * onCreateView inflates the panel. onViewCreated moves it below the status bar, finds the progress
 * bar and then reads the stream's range and level; that order matters because initVolume writes to
 * the progress bar. Each volume key press changes a locally tracked level, sends it to
 * AudioManager, updates the bar and restarts a two-second timer that hides the panel.
 * onDestroyView cancels that timer.
 */
package com.ss.android.ugc.live.minor.detail.block;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.utils.StatusBarUtils2;

public class MinorVolumeBlock extends InjectableBlock2 {
    /**
     * Kept in [0, maxVolume]; read from AudioManager once in initVolume and after that changed
     * only by onKeyDown.
     */
    private int currentVolume;
    public View volumeView;
    private AudioManager audioManager;
    private ProgressBar volumeProgressBar;
    private int maxVolume;
    private Runnable hideVolumeRunnable = new Runnable() {
        @Override public void run() {
            if (volumeView != null) {
                volumeView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Cancels a pending hide so the runnable does not run after the view is torn down.
     */
    @Override protected void onDestroyView() {
        if (volumeView != null) {
            volumeView.removeCallbacks(hideVolumeRunnable);
        }
        super.onDestroyView();
    }

    private void showVolumeView() {
        volumeView.setVisibility(View.VISIBLE);
        // Removing before posting restarts the timer, so the panel stays up for 2000 ms after the
        // last key press rather than the first.
        volumeView.removeCallbacks(hideVolumeRunnable);
        volumeView.postDelayed(hideVolumeRunnable, 2000);
    }

    private void initVolume() {
        audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            volumeProgressBar.setMax(maxVolume);
            volumeProgressBar.setProgress(currentVolume);
        }
    }

    @Override protected void onViewCreated() {
        // On KitKat and later the top margin grows by the status bar height, but only when the
        // parent uses FrameLayout params.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = StatusBarUtils2.getStatusBarHeight(getContext());
            ViewGroup.LayoutParams layoutParams = volumeView.getLayoutParams();
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) layoutParams).topMargin += statusBarHeight;
                volumeView.setLayoutParams(layoutParams);
            }
        }
        volumeProgressBar = (ProgressBar) volumeView.findViewById(R.id.h6z);
        initVolume();
    }

    // Applies the volume to the music stream; returns false if the system rejects it.
    private boolean setVolume(int volume) {
        // Any exception here is caught and yields false. This includes a null manager when
        // initVolume found none, which leaves maxVolume at 0.
        try {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            volumeProgressBar.setProgress(volume);
            showVolumeView();
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    @Override protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        volumeView = inflater.inflate(R.layout.h, container, false);
        return volumeView;
    }

    /**
     * The key is consumed only when setVolume succeeds. Example with maxVolume 15 and
     * currentVolume 15: volume up gives 16, which is clamped back to 15, and setVolume(15) still
     * redraws the bar and shows the panel.
     */
    @Override protected boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isConsume;
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            currentVolume++;
            if (currentVolume > maxVolume) {
                currentVolume = maxVolume;
            }
            isConsume = setVolume(currentVolume);
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            currentVolume--;
            if (currentVolume < 0) {
                currentVolume = 0;
            }
            isConsume = setVolume(currentVolume);
        } else {
            isConsume = super.onKeyDown(keyCode, event);
        }
        return isConsume;
    }
}
