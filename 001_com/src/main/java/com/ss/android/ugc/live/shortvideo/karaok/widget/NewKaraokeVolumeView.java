/*
 * Volume and timing panel for karaoke editing, with one seek bar for the voice, one for the
 * accompaniment, and a ruler for shifting the backing track. Each seek bar or ruler change updates
 * the matching field and then calls the single OnVolumeEffectChange listener. The listener
 * receives the change type, the current offset, the voice level scaled to twice its fraction and
 * the music level as a plain fraction. The starting seek bar values come from SharedPrefUtil at
 * construction, before any listener can be set.
 */
package com.ss.android.ugc.live.shortvideo.karaok.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.util.SharedPrefUtil;
import com.ss.android.ugc.live.shortvideo.util.ToucherUtil;
import com.ss.android.ugc.live.shortvideo.ve.widget.NewRulerLayoutView;

public class NewKaraokeVolumeView extends RelativeLayout {

    private TextView manVoice;
    private TextView accompany;
    private TextView align;
    private SeekBar manVoiceSeekBar;
    private SeekBar musicSeekBar;
    private NewRulerLayoutView rulerLayoutView;
    private View manLayout;
    private View musicLayout;

    /**
     * Last offset reported by the ruler layout. It stays 0 until the ruler moves.
     */
    public int mBgOffset;
    /**
     * Defaults of 80 hold only until init loads the saved progress values.
     */
    public int mMusicVolume = 80;
    public int mVoiceVolume = 80;

    public int getBgOffect() {
        return mBgOffset;
    }

    public int getMusicVolume() {
        return mMusicVolume;
    }

    public int getVoiceVolume() {
        return mVoiceVolume;
    }

    private void init() {
        inflate(getContext(), R.layout.hfl, this);
        manVoice = findViewById(R.id.gxb);
        accompany = findViewById(R.id.gsp);
        manVoiceSeekBar = findViewById(R.id.gca);
        musicSeekBar = findViewById(R.id.gc9);
        manLayout = findViewById(R.id.fp4);
        musicLayout = findViewById(R.id.e0d);
        ToucherUtil.enlargeTouchArea(manLayout, manVoiceSeekBar);
        ToucherUtil.enlargeTouchArea(musicLayout, musicSeekBar);
        align = findViewById(R.id.gst);
        rulerLayoutView = findViewById(R.id.g_x);
        manVoice.setAlpha(0.32f);
        accompany.setAlpha(0.32f);
        align.setAlpha(0.32f);

        manVoiceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The voice is sent at double scale, so progress 50 gives 1.0 and progress 100
                // gives 2.0, while the music stays at progress/100.
                float engineProgress = 2 * progress / 100.0f;
                float manProgress = 1 * mMusicVolume / 100.0f;
                mVoiceVolume = progress;
                if (volumeEffectChange != null) {
                    volumeEffectChange.onVolumeEffectChange(fromUser, OnVolumeEffectChange.TYPE_MAN_VOICE, mBgOffset, engineProgress, manProgress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });

        musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The voice level here comes from the stored mVoiceVolume, since this bar only
                // changes the music.
                float engineProgress = 2 * mVoiceVolume / 100.0f;
                float manProgress = 1 * progress / 100.0f;
                if (volumeEffectChange != null) {
                    volumeEffectChange.onVolumeEffectChange(fromUser, OnVolumeEffectChange.TYPE_MUSIC_VOICE, mBgOffset, engineProgress, manProgress);
                }
                // This is stored after the callback, so getMusicVolume inside the callback still
                // returns the previous value; the new value arrives only as manVolume.
                mMusicVolume = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Ruler moves are always reported with fromUser true, together with the current voice and
        // music levels.
        rulerLayoutView.registerBgMoveListener(offset -> {
            float engineProgress = 2 * mVoiceVolume / 100.0f;
            float manProgress = 1 * mMusicVolume / 100.0f;
            mBgOffset = offset;
            if (volumeEffectChange != null) {
                volumeEffectChange.onVolumeEffectChange(true, OnVolumeEffectChange.TYPE_BG_MOVE, mBgOffset, engineProgress, manProgress);
            }
        });
        // These calls come from the constructor, so volumeEffectChange is still null and no
        // callback fires. The SeekBar progress callback may still update mVoiceVolume and
        // mMusicVolume from the saved values. The voice value is loaded first.
        manVoiceSeekBar.setProgress(SharedPrefUtil.getEditManVolume(getContext()));
        musicSeekBar.setProgress(SharedPrefUtil.getEditMusicVolume(getContext()));
    }

    public OnVolumeEffectChange volumeEffectChange;

    /**
     * The first listener wins; later calls do nothing while one is set.
     */
    public void setOnVolumeEffectChange(OnVolumeEffectChange change) {
        if (volumeEffectChange == null) {
            volumeEffectChange = change;
        }
    }

    public NewKaraokeVolumeView(Context context) {
        this(context, null);
    }

    public NewKaraokeVolumeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewKaraokeVolumeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public interface OnVolumeEffectChange {
        int TYPE_MAN_VOICE = 0;
        int TYPE_MUSIC_VOICE = 1;
        int TYPE_BG_MOVE = 2;

        void onVolumeEffectChange(boolean fromUser, int type, int offset, double engineVolume, double manVolume);
    }

}
