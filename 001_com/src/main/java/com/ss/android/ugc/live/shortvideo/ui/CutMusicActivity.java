/*
 * Lets the user pick where a music track should start. It reads the track's path, title, singer
 * and cover from the launching intent, plays the track and shows its details, then maps the
 * horizontal drag of a handle onto a start time in milliseconds. Dragging moves the handle and the
 * seek bar's cut position and updates mStartTime. Releasing restarts playback from that time, and
 * completion loops back to it. The player is released in onPause and rebuilt from mStartTime in
 * onResume, and the finish view posts a FinishCutMusicEvent with the chosen start before closing.
 */
package com.ss.android.ugc.live.shortvideo.ui;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.shortvideo.R;
import com.ss.android.ugc.live.shortvideo.event.FinishCutMusicEvent;
import com.ss.android.ugc.live.shortvideo.widget.CutMusicSeekBar;

import de.greenrobot.event.c;

import java.util.Locale;

public class CutMusicActivity extends ShortVideoSSActivity implements View.OnClickListener, View.OnTouchListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = CutMusicActivity.class.getSimpleName();

    private String mMusicName;
    private String mMusicSinger;
    private String mMusicCoverUriStr;
    private String mMusicPath;

    /**
     * Track length in ms, read from the player in playCurMusic; it stays 0 until a player is
     * created.
     */
    private int mMusicDuration;
    /**
     * Chosen start in ms, 0 at launch. changeSeekBar sets it, and it is read whenever playback
     * starts again and when the finish event is posted.
     */
    private int mStartTime;

    private ImageView mBack;
    private TextView mEnsure;
    private RelativeLayout mCoverLayout;
    private SimpleDraweeView mCoverView;
    private ImageView mDragView;
    private TextView mMusicTitle;
    private TextView mMusicAuthor;
    private TextView mMusicCutStartTime;
    private TextView mMusicCutEndTime;
    private CutMusicSeekBar mMusicSeekBar;

    private MediaPlayer mMusicMediaPlayer;

    /**
     * Drag state in px: the raw touch x at press, the handle's x at press, and the unclamped
     * target x from the latest move.
     */
    private int mDownX;
    private int mViewX;
    private int mFinalX;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Every method opens with this check. When PatchProxy reports support for the method,
        // accessDispatch runs in its place and the method's own body is skipped.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17158, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17158, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cutmusic);
        // Views must be found before anything touches them. initMusicPlay runs before
        // initBottomView so mMusicDuration is known when the end-time label is formatted. If no
        // player can be created, the duration stays 0 and the label reads 00:00.
        initArguments();
        initViews();
        initMusicPlay();
        initMusicInfos();
        initBottomView();
        initCoverView();
    }

    private void initCoverView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17159, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17159, new Class[0], Void.TYPE);
            return;
        }
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mCoverLayout.getLayoutParams();
        // The cover becomes a square whose side is the screen height minus 427dp. For example,
        // 1920 px at density 3 gives 1920 - 1281 = 639 px. The cast requires the cover's parent to
        // be a LinearLayout.
        params.width = (int) (UIUtils.getScreenHeight(this) - UIUtils.dip2Px(this, 427f));
        params.height = params.width;
        mCoverLayout.setLayoutParams(params);
    }

    private void initMusicPlay() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17160, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17160, new Class[0], Void.TYPE);
        } else {
            playCurMusic();
        }
    }

    private void initMusicInfos() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17161, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17161, new Class[0], Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(mMusicCoverUriStr)) {
            Uri uri = Uri.parse(mMusicCoverUriStr);
            mCoverView.setImageURI(uri);
        }
        if (!TextUtils.isEmpty(mMusicName)) {
            mMusicTitle.setText(mMusicName);
        }
        if (!TextUtils.isEmpty(mMusicSinger)) {
            mMusicAuthor.setText(mMusicSinger);
        }
    }

    private void initBottomView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17162, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17162, new Class[0], Void.TYPE);
            return;
        }
        // The handle starts at 28 + 3 - 16 = 15dp. changeSeekBar adds 16dp and subtracts 3dp, so
        // this x gives a cut left of 28dp, the minimum, which matches start time 0 and the "00:00"
        // label.
        int value = (int) (UIUtils.dip2Px(this, 28) + UIUtils.dip2Px(this, 3) - UIUtils.dip2Px(this, 16));
        int cutDip = (int) (UIUtils.dip2Px(this, 28));
        mDragView.setX(value);
        mMusicSeekBar.setCutLeft(cutDip);
        mMusicSeekBar.postInvalidate();

        mMusicCutStartTime.setText("00:00");
        mMusicCutEndTime.setText(formatVideoDuration(mMusicDuration));
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17163, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17163, new Class[0], Void.TYPE);
            return;
        }
        mCoverView = (SimpleDraweeView) findViewById(R.id.music_cover);
        mDragView = (ImageView) findViewById(R.id.iv_drag_view);
        mMusicTitle = (TextView) findViewById(R.id.tv_music_name);
        mMusicAuthor = (TextView) findViewById(R.id.tv_music_author);
        mMusicCutStartTime = (TextView) findViewById(R.id.tv_start_time);
        mMusicCutEndTime = (TextView) findViewById(R.id.tv_end_time);
        mEnsure = (TextView) findViewById(R.id.tv_cut_music_finish);
        mBack = (ImageView) findViewById(R.id.iv_back);
        mMusicSeekBar = (CutMusicSeekBar) findViewById(R.id.music_seek_bar);
        mCoverLayout = (RelativeLayout) findViewById(R.id.ll_cover_layout);


        mBack.setOnClickListener(this);
        mEnsure.setOnClickListener(this);
        mDragView.setOnTouchListener(this);


    }

    private void initArguments() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17164, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17164, new Class[0], Void.TYPE);
            return;
        }
        Intent intent = this.getIntent();
        // Without an intent all four fields stay null, and a missing extra also gives null.
        // initMusicInfos skips empty values and leaves the layout's own text in place.
        if (intent != null) {
            mMusicName = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_TEXT");
            mMusicSinger = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUTHOR");
            mMusicCoverUriStr = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PIC");
            mMusicPath = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PATH");
        }
    }

    private void playCurMusic() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17165, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17165, new Class[0], Void.TYPE);
            return;
        }
        // Any earlier player is released first, so repeated calls never leave two players alive.
        // Because onResume also runs after onCreate, the player built during onCreate is replaced
        // there.
        if (mMusicMediaPlayer != null) {
            if (mMusicMediaPlayer.isPlaying()) {
                mMusicMediaPlayer.pause();
            }
            mMusicMediaPlayer.stop();
            mMusicMediaPlayer.release();
            mMusicMediaPlayer = null;
        }

        // MediaPlayer.create returns null when the source can't be opened. In that case nothing
        // plays and mMusicDuration keeps its previous value.
        mMusicMediaPlayer = MediaPlayer.create(this, Uri.parse(mMusicPath));
        if (mMusicMediaPlayer == null) {
            Logger.e(TAG, "打不开文件: " + mMusicPath);
        } else {
            mMusicMediaPlayer.setAudioStreamType(android.media.AudioManager.STREAM_MUSIC);
            mMusicDuration = mMusicMediaPlayer.getDuration();
            Logger.e(TAG, "MUSIC LENTH: " + mMusicDuration);

            // Playback starts at mStartTime rather than where the previous player stopped, so
            // resuming always goes back to the chosen cut point.
            playMusic(mStartTime);

            mMusicMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (PatchProxy.isSupport(new Object[]{mp}, this, changeQuickRedirect, false, 17178, new Class[]{MediaPlayer.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{mp}, this, changeQuickRedirect, false, 17178, new Class[]{MediaPlayer.class}, Void.TYPE);
                        return;
                    }
                    Logger.e(TAG, "音乐播放完了");
                    // This loops the cut region: after the track ends it restarts at mStartTime,
                    // unless the start and the track end fall in the same whole second. For
                    // example, duration 185400 and start 185000 both give 185, so playback stays
                    // ended.
                    if ((mStartTime / 1000) != (mMusicDuration / 1000)) {
                        playMusic(mStartTime);
                    }
                }
            });
        }

    }

    private void playMusic(final int startTime) {
        if (PatchProxy.isSupport(new Object[]{new Integer(startTime)}, this, changeQuickRedirect, false, 17166, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(startTime)}, this, changeQuickRedirect, false, 17166, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (mMusicPath != null && mMusicMediaPlayer != null) {
            // Playback begins and then jumps to startTime in ms. Both the path and a live player
            // are required, so this does nothing after stopMusic has released the player.
            mMusicMediaPlayer.start();
            mMusicMediaPlayer.seekTo(startTime);
        }
    }

    private void stopMusic() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17167, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17167, new Class[0], Void.TYPE);
            return;
        }
        Logger.e(TAG, "STOP MUSIC");
        if (mMusicMediaPlayer != null) {
            if (mMusicMediaPlayer.isPlaying()) {
                mMusicMediaPlayer.pause();
            }
            mMusicMediaPlayer.stop();
            mMusicMediaPlayer.release();
            mMusicMediaPlayer = null;
        }
    }


    private String formatVideoDuration(int duration_ms) {
        if (PatchProxy.isSupport(new Object[]{new Integer(duration_ms)}, this, changeQuickRedirect, false, 17168, new Class[]{Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(duration_ms)}, this, changeQuickRedirect, false, 17168, new Class[]{Integer.TYPE}, String.class);
        }
        // All three parts come from whole seconds. For 3725000 ms that is 3725 s, so ss = 5, mm =
        // 2 and hh = 1, giving "01:02:05". For 95000 ms the hour is 0, so the result is "01:35".
        int ss = (duration_ms / 1000) % 60;
        int mm = ((duration_ms / 1000) / 60) % 60;
        int hh = ((duration_ms / 1000) / 60) / 60;

        if (hh == 0) {
            return String.format(Locale.CHINA, "%02d:%02d", mm, ss);
        } else {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hh, mm, ss);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 17169, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 17169, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The back icon goes through onBackPressed. The finish view hands the selection to
        // listeners of FinishCutMusicEvent before closing.
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_cut_music_finish) {
            // The start time is sent in ms, together with the path, cover, name and singer exactly
            // as read from the intent.
            c.getDefault().post(new FinishCutMusicEvent(mMusicPath, mStartTime, mMusicCoverUriStr, mMusicName, mMusicSinger));
            finish();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{v, event}, this, changeQuickRedirect, false, 17170, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, changeQuickRedirect, false, 17170, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw x is measured against the screen, so it isn't shifted as the handle itself
                // moves. mViewX stores the handle's x at press, and each move applies the finger's
                // total offset to it.
                mDownX = (int) event.getRawX();
                mViewX = (int) mDragView.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                int newX = (int) event.getRawX();
                int changeX = newX - mDownX;

                // mFinalX is not clamped here. moveDragBar and changeSeekBar each clamp their own
                // derived value.
                mFinalX = mViewX + changeX;
                moveDragBar(mFinalX);

                changeSeekBar();

                break;
            case MotionEvent.ACTION_UP:
                //离开的时候，判断播放开始时间
                resetMusicPlayStart(mStartTime);
                break;
        }


        // Returning true consumes the down event, so the move and up events for the gesture keep
        // arriving.
        return true;
    }

    private void changeSeekBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17171, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17171, new Class[0], Void.TYPE);
            return;
        }

        // The handle's x becomes the seek bar's cut position, clamped to 28dp .. screen width -
        // 34dp. The handle's own range of 15dp .. width - 47dp maps exactly onto this range, up to
        // px rounding.
        int cutLeft = (int) (mFinalX + UIUtils.dip2Px(this, 16) - UIUtils.dip2Px(this, 3));
        int cutMinXDip = (int) (UIUtils.dip2Px(this, 28));
        int cutRight = (int) (UIUtils.getScreenWidth(this) - UIUtils.dip2Px(this, 28) - UIUtils.dip2Px(this, 6));

        if (cutLeft < cutMinXDip) {
            cutLeft = cutMinXDip;
        }
        if (cutLeft > cutRight) {
            cutLeft = cutRight;
        }
        mMusicSeekBar.setCutLeft(cutLeft);
        mMusicSeekBar.postInvalidate();

        // Both the drag length and the cut offset are measured from the 28dp minimum, so the ratio
        // runs from 0 at the left end to 1 at cutRight.
        int allWidth = (int) (cutRight - UIUtils.dip2Px(this, 28));
        int cutStart = (int) (cutLeft - UIUtils.dip2Px(this, 28));
        //计算时间：剪切起点占可拖动总长度的比例 × 总时间
        mStartTime = (int) (cutStart * 1.0 / allWidth * mMusicDuration);
        Logger.e(TAG, "start time : " + mStartTime);
        mMusicCutStartTime.setText(formatVideoDuration(mStartTime));

    }

    private void resetMusicPlayStart(final int startTime) {
        if (PatchProxy.isSupport(new Object[]{new Integer(startTime)}, this, changeQuickRedirect, false, 17172, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(startTime)}, this, changeQuickRedirect, false, 17172, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The same last-second rule as the completion listener applies: dragging the start into
        // the track's final second leaves the player untouched.
        if ((startTime / 1000) != (mMusicDuration / 1000)) {
            if (mMusicMediaPlayer != null) {
                // This seeks and then calls playMusic, which starts and seeks again to mStartTime.
                // Callers pass mStartTime, so both seeks target the same point.
                mMusicMediaPlayer.seekTo(startTime);
                playMusic(mStartTime);
            }
        }
    }


    private void moveDragBar(int newX) {
        if (PatchProxy.isSupport(new Object[]{new Integer(newX)}, this, changeQuickRedirect, false, 17173, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(newX)}, this, changeQuickRedirect, false, 17173, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Lower bound 15dp and upper bound width - 47dp, the handle positions that match the seek
        // bar's 28dp and width - 34dp limits.
        int cutDip = (int) (UIUtils.dip2Px(this, 28) + UIUtils.dip2Px(this, 3) - UIUtils.dip2Px(this, 16));
        //防止拖出范围
        if (newX < cutDip) {
            newX = cutDip;
        }
        int maxX = (int) (UIUtils.getScreenWidth(this) - UIUtils.dip2Px(this, 28) - UIUtils.dip2Px(this, 16) - UIUtils.dip2Px(this, 3));
        if (newX > maxX) {
            newX = maxX;
        }

        // A zero-duration animation places the handle at once. x is relative to the handle's
        // parent.
        mDragView.animate().x(newX).setDuration(0).start();
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17174, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17174, new Class[0], Void.TYPE);
            return;
        }
        super.onBackPressed();
        // finish is called after the default back handling, so the activity closes without posting
        // a FinishCutMusicEvent.
        finish();
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17175, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17175, new Class[0], Void.TYPE);
        } else {
            super.onStop();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17176, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17176, new Class[0], Void.TYPE);
        } else {
            super.onPause();
            // stopMusic releases the player and nulls it, so playMusic and resetMusicPlayStart do
            // nothing while paused. onResume rebuilds the player from mStartTime.
            stopMusic();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 17177, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 17177, new Class[0], Void.TYPE);
        } else {
            super.onResume();
            playCurMusic();
        }
    }
}
