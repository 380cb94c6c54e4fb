/*
 * Volume-mixing panel that plays a video's own audio and a music track together through one
 * AudioPlayerFS and lets two seek bars set their levels live. The player is created before the
 * layout is inflated, then the views and seek bar listeners are wired. mVoiceVolume and
 * mMusicVolume hold the last percentage of each bar and are shared by playback start, both
 * listeners and the finish callback. Tapping the next button stops playback and reports both
 * percentages to the registered listener. Methods that start with a PatchProxy.isSupport check
 * hand the call to an installed Robust patch and skip their own body.
 */
package com.ss.android.ugc.live.shortvideo.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.bytedance.common.utility.Logger;
import com.crashlytics.android.Crashlytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.shortvideo.R;

import org.libsdl.app.AudioPlayerFS;

public class ChangeVolumeLayoutView extends LinearLayout {
    /**
     * Robust hook that PatchProxy checks to decide whether a patch replaces a guarded method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = ChangeVolumeLayoutView.class.getSimpleName();

    /**
     * Music level as a percent where 100 is full volume; it is divided by 100 before reaching the
     * player and is reported unchanged on finish.
     */
    private int mMusicVolume = 100;
    /**
     * Level of the video's own audio, kept the same way as mMusicVolume; both start at 100, so
     * playback begins at full volume until a bar is moved.
     */
    private int mVoiceVolume = 100;
    private ImageView mChangeVolumeNext;
    private SeekBar mVoiceSeekBar;
    private SeekBar mMusicSeekBar;
    private OnFinishChangeVolumeListener mFinishChangeVolumeListener;
    private AudioPlayerFS mAudioPlayerFS;
    /**
     * Becomes true only when initAudioPlayer runs its own body; nothing shown here sets it back to
     * false.
     */
    private boolean mHasInitAudioTrack;

    /**
     * Receives the final voice and music percentages when the next button is tapped.
     */
    public interface OnFinishChangeVolumeListener {
        void onFinishChangeVolume(int voiceVolume, int musicVolume);
    }

    public ChangeVolumeLayoutView(Context context) {
        this(context, null);
    }

    public ChangeVolumeLayoutView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangeVolumeLayoutView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17670, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17670, new Class[0], Void.TYPE);
            return;
        }
        // The player is created before inflating, so it already exists when the seek bars are
        // found and wired.
        initAudioPlayer();
        inflate(getContext(), R.layout.video_edit_change_volume_view, this);
        // Runs after inflate because findViewById needs the inflated children.
        initViews();
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17671, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17671, new Class[0], Void.TYPE);
            return;
        }
        mChangeVolumeNext = (ImageView) findViewById(R.id.iv_change_volume_next);
        mChangeVolumeNext.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 17675, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 17675, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Playback is stopped before the listener runs, so the listener is called after
                // uninitAudioPlayerFS has already been called.
                ChangeVolumeLayoutView.this.stopDoublePlayer();
                if (ChangeVolumeLayoutView.this.mFinishChangeVolumeListener != null) {
                    // The listener is optional; without one the tap only stops playback.
                    ChangeVolumeLayoutView.this.mFinishChangeVolumeListener.onFinishChangeVolume(ChangeVolumeLayoutView.this.mVoiceVolume, ChangeVolumeLayoutView.this.mMusicVolume);
                }
            }
        });
        initSeekBar();
    }

    public void setOnFinishChangeVolumeListener(OnFinishChangeVolumeListener finishChangeVolumeListener) {
        this.mFinishChangeVolumeListener = finishChangeVolumeListener;
    }

    public void stopDoublePlayer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17672, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17672, new Class[0], Void.TYPE);
            return;
        }
        // The two Crashlytics breadcrumbs bracket the shutdown so a crash log shows whether it got
        // past the player calls.
        Crashlytics.log("stopDoublePlayer 111");
        // Calls stopAudioImmediately, stopAudio and uninitAudioPlayerFS in that order; a null
        // player skips all three.
        if (this.mAudioPlayerFS != null) {
            this.mAudioPlayerFS.stopAudioImmediately();
            this.mAudioPlayerFS.stopAudio();
            this.mAudioPlayerFS.uninitAudioPlayerFS();
        }
        Crashlytics.log("stopDoublePlayer 222");
    }

    public void changeToPlayAudioMusicMode(String videoAudioPath, int videoClipAudioDuration, String musicPath) {
        if (PatchProxy.isSupport(new Object[]{videoAudioPath, new Integer(videoClipAudioDuration), musicPath}, this, changeQuickRedirect, false, 17669, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{videoAudioPath, new Integer(videoClipAudioDuration), musicPath}, this, changeQuickRedirect, false, 17669, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        // Any running playback is stopped first, so each call starts from a stopped player.
        stopDoublePlayer();
        // Null or empty paths become an empty string; volumes go in as fractions, so percentages
        // of 80 and 50 give 0.8 and 0.5, and the clip duration is passed after the music path.
        this.mAudioPlayerFS.playAudioMusic(TextUtils.isEmpty(videoAudioPath) ? "" : videoAudioPath, 0L, ((double) ((float) this.mVoiceVolume)) / 100.0d, TextUtils.isEmpty(musicPath) ? "" : musicPath, videoClipAudioDuration, ((double) ((float) this.mMusicVolume)) / 100.0d);
        // Bar states follow which sources exist: no video audio disables the voice bar and enables
        // the music bar; video audio with no music enables voice and disables music; both present
        // enables both.
        if (TextUtils.isEmpty(videoAudioPath)) {
            this.mVoiceSeekBar.setEnabled(false);
            this.mMusicSeekBar.setEnabled(true);
        } else {
            this.mVoiceSeekBar.setEnabled(true);
            if (TextUtils.isEmpty(musicPath)) {
                this.mMusicSeekBar.setEnabled(false);
            } else {
                this.mMusicSeekBar.setEnabled(true);
            }
        }
        Crashlytics.log("mChangeVolume 222");
    }

    private void initAudioPlayer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17673, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17673, new Class[0], Void.TYPE);
            return;
        }
        this.mAudioPlayerFS = new AudioPlayerFS();
        this.mAudioPlayerFS.initAudioPlayerFS();
        // Set after initAudioPlayerFS returns, so a throw there leaves it false.
        this.mHasInitAudioTrack = true;
    }

    /**
     * Reports whether initAudioPlayer completed; stopDoublePlayer does not clear it.
     */
    public boolean hasInitAudioTrack() {
        return this.mHasInitAudioTrack;
    }

    private void initSeekBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17674, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17674, new Class[0], Void.TYPE);
            return;
        }
        this.mVoiceSeekBar = (SeekBar) findViewById(R.id.seek_bar_man_voice);
        this.mMusicSeekBar = (SeekBar) findViewById(R.id.seek_bar_music_voice);
        // Each listener rebuilds both rates, because setAudioMusicVolume takes voice and music
        // together: the moved bar supplies one from progress and the stored field supplies the
        // other.
        this.mMusicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (PatchProxy.isSupport(new Object[]{seekBar, new Integer(progress), new Byte(fromUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17676, new Class[]{SeekBar.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{seekBar, new Integer(progress), new Byte(fromUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17676, new Class[]{SeekBar.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
                    return;
                }
                Logger.e(ChangeVolumeLayoutView.TAG, "mMusicSeekBar = " + progress);
                // With mVoiceVolume at 100 and the music bar moved to 30, the player gets 1.0 and
                // 0.3.
                float voiceRate = (((float) ChangeVolumeLayoutView.this.mVoiceVolume) * 1.0f) / 100.0f;
                float musicRate = (((float) progress) * 1.0f) / 100.0f;
                if (ChangeVolumeLayoutView.this.mAudioPlayerFS != null) {
                    ChangeVolumeLayoutView.this.mAudioPlayerFS.setAudioMusicVolume(voiceRate, musicRate);
                }
                // Stored after the player call, so the voice listener uses this value on its next
                // change and the finish callback reports it.
                ChangeVolumeLayoutView.this.mMusicVolume = progress;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.mVoiceSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Fires for every progress change, user-driven or not, since fromUser is ignored.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (PatchProxy.isSupport(new Object[]{seekBar, new Integer(progress), new Byte(fromUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17677, new Class[]{SeekBar.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{seekBar, new Integer(progress), new Byte(fromUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17677, new Class[]{SeekBar.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE);
                    return;
                }
                Logger.e(ChangeVolumeLayoutView.TAG, "mVoiceSeekBar = " + progress);
                // Mirror of the music listener: progress 40 with mMusicVolume at 100 sends 0.4 and
                // 1.0.
                float voiceRate = (((float) progress) * 1.0f) / 100.0f;
                float musicRate = (((float) ChangeVolumeLayoutView.this.mMusicVolume) * 1.0f) / 100.0f;
                if (ChangeVolumeLayoutView.this.mAudioPlayerFS != null) {
                    ChangeVolumeLayoutView.this.mAudioPlayerFS.setAudioMusicVolume(voiceRate, musicRate);
                }
                ChangeVolumeLayoutView.this.mVoiceVolume = progress;
            }

            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }
}
