/*
 * Lets the user balance voice against accompaniment with two seek bars and shift the background
 * track with a ruler view. Every change is reported through one callback. Each report carries
 * which control moved (0 voice, 1 music, 2 ruler offset), the current offset and both gains, with
 * the voice gain doubled relative to the music gain. The last voice, music and offset values are
 * kept in fields so any source can rebuild the full pair. init restores both bars from stored
 * preferences.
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

public class KaraokVolumeView extends RelativeLayout {
    private TextView manVoice;
    private TextView accompany;
    private TextView align;
    private SeekBar manVoiceSeekBar;
    private SeekBar musicSeekBar;
    private RulerLayoutView rulerLayoutView;
    private View manLayout;
    private View musicLayout;
    public OnVolumeEffectChange volumeEffectChange;

    public int mBgOffset;
    /**
     * The defaults of 80 apply until init restores the bars from preferences and the listeners see
     * a changed progress.
     */
    public int mMusicVolume = 80;
    public int mVoiceVolume = 80;

    public int getBgOffect(){
        return mBgOffset;
    }
    public int getMusicVolume(){
        return mMusicVolume;
    }

    public int getVoiceVolume(){
        return mVoiceVolume;
    }

    private void init() {
        inflate(getContext(), R.layout.iel, this);
        manVoice = (TextView) findViewById(R.id.gxb);
        accompany = (TextView) findViewById(R.id.gsp);
        manVoiceSeekBar = (SeekBar) findViewById(R.id.gca);
        musicSeekBar = (SeekBar) findViewById(R.id.gc9);
        manLayout = findViewById(R.id.fp4);
        musicLayout = findViewById(R.id.e0d);
        ToucherUtil.enlargeTouchArea(manLayout, manVoiceSeekBar);
        ToucherUtil.enlargeTouchArea(musicLayout, musicSeekBar);
        align = (TextView) findViewById(R.id.gst);
        rulerLayoutView = (RulerLayoutView) findViewById(R.id.g_x);
        manVoice.setAlpha(0.32f);
        accompany.setAlpha(0.32f);
        align.setAlpha(0.32f);
        manVoiceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Voice gain is progress*2/100 and music gain is progress/100, so at 80 each the
                // callback gets 1.6 and 0.8.
                float L = progress * 2.0f / 100f;
                float R = mMusicVolume * 1.0f / 100f;
                mVoiceVolume = progress;
                if (volumeEffectChange != null) {
                    volumeEffectChange.onVolumeEffectChange(fromUser, 0, mBgOffset, L, R);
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
                float L = mVoiceVolume * 2.0f / 100f;
                float R = progress * 1.0f / 100f;
                if (volumeEffectChange != null) {
                    volumeEffectChange.onVolumeEffectChange(fromUser, 1, mBgOffset, L, R);
                }
                // Updated after the callback. The callback already gets the new gain computed from
                // progress, while mMusicVolume lags until this line.
                mMusicVolume = progress;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        rulerLayoutView.registerBgMoveListener(new RulerLayoutView.BgMoveListener() {
            @Override
            public void onBgMove(int offset) {

                float L = mVoiceVolume * 2.0f / 100f;
                float R = mMusicVolume * 1.0f / 100f;
                // Ruler moves are always reported as dragging, with the gains taken from the
                // stored volumes.
                mBgOffset = offset;
                if (volumeEffectChange != null) {
                    volumeEffectChange.onVolumeEffectChange(true, 2, mBgOffset, L, R);
                }
            }
        });

        // Listeners are set before restoring, so the fields pick up the stored values. The
        // callback is still null here, so nothing is reported yet.
        manVoiceSeekBar.setProgress(SharedPrefUtil.getEditManVolume(getContext()));
        musicSeekBar.setProgress(SharedPrefUtil.getEditMusicVolume(getContext()));
    }

    public KaraokVolumeView(Context context) {
        this(context, null);
    }

    public KaraokVolumeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Keeps only the first non-null listener.
     */
    public void setOnVolumeEffectChange(OnVolumeEffectChange volumeEffectChange) {
        if (this.volumeEffectChange == null) {
            this.volumeEffectChange = volumeEffectChange;
        }
    }

    public void setBgOffset(int offset) {
        mBgOffset = offset;
        // Stores the offset and moves the ruler cursor. The flag passed is true only for positive
        // offsets.
        rulerLayoutView.seekCursor(offset, offset > 0);
    }

    public KaraokVolumeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public interface OnVolumeEffectChange {
        void onVolumeEffectChange(boolean isDragging, int audioType, int offset, double leftVolume, double rightVolume);
    }
}
