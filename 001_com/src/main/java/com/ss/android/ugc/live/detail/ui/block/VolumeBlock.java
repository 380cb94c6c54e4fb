/*
 * Shows a volume bar for the music stream when keys 24 or 25 are pressed, and hides it two seconds
 * after the last press. doOnViewCreated moves the view below the status bar, finds the progress
 * bar and reads the stream's maximum and current volume. onKeyDown then steps the cached level by
 * one, clamps it to the range 0 to max, writes it to AudioManager and refreshes the bar. If
 * reading the audio state throws, audioUnavailable is set and onKeyDown returns false for every
 * key.
 */
package com.ss.android.ugc.live.detail.ui.block;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.lightblock.BlockType;
import com.ss.android.ugc.core.utils.StatusBarUtils2;

public class VolumeBlock extends ReusableViewBlock {

    private AudioManager audioManager;
    private ProgressBar volumeProgress;
    private int maxVolume;
    private int currentVolume;
    private boolean audioUnavailable;

    public View volumeView;
    /**
     * One shared instance, so showVolumeView and onDestroyView remove the same pending hide.
     */
    private Runnable hideVolumeRunnable = new Runnable() {
        @Override
        public void run() {
            if (volumeView != null)
                volumeView.setVisibility(View.GONE);
        }
    };

    @Override
    protected void onDestroyView() {
        // Drops a pending hide so it cannot run after the view is destroyed.
        if (volumeView != null) volumeView.removeCallbacks(hideVolumeRunnable);
        super.onDestroyView();
    }

    private void showVolumeView() {
        volumeView.setVisibility(View.VISIBLE);
        // Removing before reposting restarts the 2000 ms countdown, so rapid presses keep the view
        // visible until two seconds after the last one.
        volumeView.removeCallbacks(hideVolumeRunnable);
        volumeView.postDelayed(hideVolumeRunnable, 2000);
    }

    /**
     * Refreshes maxVolume and currentVolume from the system; a null AudioManager leaves the old
     * values in place. Any exception sets audioUnavailable, and nothing in this class clears it.
     */
    private void syncVolumeState() {
        try {
            audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager == null) return;
            int maxSysVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int curSysVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            maxVolume = maxSysVolume;
            currentVolume = curSysVolume;
            volumeProgress.setMax(maxVolume);
            volumeProgress.setProgress(curSysVolume);
        } catch (Exception e) {
            audioUnavailable = true;
        }
    }

    @Override
    protected String getBlockTag() {
        return "VolumeBlock";
    }

    @Override
    protected void doOnViewCreated() {
        volumeView = mView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = StatusBarUtils2.getStatusBarHeight(getContext());
            ViewGroup.LayoutParams layoutParams = volumeView.getLayoutParams();
            // Only frame params get the extra top margin; other parent types keep the margin from
            // the layout.
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) layoutParams).topMargin += statusBarHeight;
                volumeView.setLayoutParams(layoutParams);
            }
        }
        volumeProgress = (ProgressBar) volumeView.findViewById(R.id.h6z);
        syncVolumeState();
    }

    @Override
    public int getLayoutResource() {
        return R.layout.hk1;
    }

    @Override
    protected BlockType getBlockType() {
        return BlockType.DefaultBlockType.INSTANCE;
    }

    @Override
    protected boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean z = false;
        if (audioUnavailable) return z;
        // Called for every key once audio is available, before the key code is checked.
        initializeBlock();
        // Key 24 raises and 25 lowers the cached level by one. For example, with max 15 and level
        // 15, key 24 stays at 15 but still writes the volume and shows the bar.
        if (keyCode == 24) {
            currentVolume += 1;
            if (currentVolume > maxVolume) {
                currentVolume = maxVolume;
            }
            z = setVolume(currentVolume);
        } else if (keyCode == 25) {
            currentVolume -= 1;
            if (currentVolume < 0) {
                currentVolume = 0;
            }
            z = setVolume(currentVolume);
        } else {
            z = super.onKeyDown(keyCode, event);
        }
        return z;
    }

    /**
     * 设置音量
     */
    private boolean setVolume(int volume) {
        try {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume,
                    AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
            volumeProgress.setProgress(volume);
            showVolumeView();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
