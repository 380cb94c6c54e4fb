/*
 * Lets the user pick an automatic recording stop point by dragging a cursor along a horizontal
 * track that maps pixels to recording time. A label shows the chosen second, and a listener is
 * told of each change. Positions run from minTargetX, the pixel matching the time already
 * recorded, to the track's right end. The track spans the screen width minus 12dp on each side,
 * and the 44dp cursor is placed by its left edge, so its centre is targetX plus 22dp. In drawType
 * 11, a release or tap starts a preview: the MediaPlayer seeks into the music while handler
 * message 222 advances a progress line on musicKtvView over at most the last three seconds before
 * the stop point, then restarts from the recorded position.
 */
package com.ss.android.ugc.live.shortvideo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;

public class AutoStopRecordLayout extends RelativeLayout implements View.OnTouchListener {
    /**
     * Left x of the dragged cursor in pixels, kept between minTargetX and the right end of the
     * track by handleMoveDrag.
     */
    public int targetX;
    public int originX;
    public TextView cursorTime;
    public AdjustAutoStopTimeView musicKtvView;
    public RelativeLayout draggerLayout;
    /**
     * Milliseconds since startMoveTime at the latest tick of message 222.
     */
    public long pastTime;
    public int downX;
    /**
     * Pixel offset passed with every progress update; handleActionUp sets it so the preview covers
     * only the stretch just before the stop point.
     */
    public int startDistance;
    /**
     * Pixels the progress line may advance before the preview loop restarts; zero makes the next
     * tick restart at once.
     */
    public int playDistance;
    public long startMoveTime;
    public int drawType;
    /**
     * Track width in pixels: the screen width less 12dp on each side. Every pixel-to-time
     * conversion divides by it.
     */
    public float totalSlideDistance;
    /**
     * Position in the music, in milliseconds, from which a restarted preview plays: the cut start
     * plus the time already recorded.
     */
    public long startPlayTime;
    public long musicCutStartTime;
    public long curRecordTime;
    /**
     * Cursor x matching curRecordTime; the cursor may not go left of it, since that time is
     * already recorded.
     */
    public int minTargetX;
    private MediaPlayer mMusicMediaPlayer;
    private TextView startTime;
    private TextView endTime;

    private RelativeLayout adjustContainer;
    public OnStopTimeChangedListener onStopTimeChangedListener;
    // Message 222 re-posts itself to advance the progress line; when the play distance is reached it restarts from the recorded position
    public Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 222:
                    pastTime = System.currentTimeMillis() - startMoveTime;
                    // Same mapping as getDistanceByDuration. With a 1000 px track and a 15000 ms
                    // maximum, 1500 ms elapsed gives 100 px.
                    int distance = (int) (1.0f * pastTime / ShortVideoConfig.MAX_RECORDING_TIME * totalSlideDistance);
                    musicKtvView.updateCurMoveDistance(distance,startDistance);
                    if (distance < playDistance){
                        // Reposted with no delay, so the line keeps updating until playDistance is
                        // reached or the messages are removed.
                        handler.sendEmptyMessage(222);
                    }else{
                        // Restart branch: the next round plays from the recorded position over the
                        // whole span up to the cursor, with no start offset.
                        startPlayTime = musicCutStartTime + curRecordTime;
                        startDistance = 0;
                        startMoveTime = System.currentTimeMillis();
                        playDistance = targetX - minTargetX;
                        handler.sendEmptyMessage(222);
                        playMusic((int) startPlayTime);
                    }
                    break;
            }
        }
    };
    private int initX;

    private int musicCutDuration;
    private Bitmap wavBitmap;
    private String musicPath;
    private int timeTargetX;
    private int totalPlayDistance;

    public void recycleBitmap(){
        musicKtvView.recycleBitmaps();
    }

    /**
     * Opens the player first, then posts the cursor setup so it runs after layout, when view sizes
     * are known. When called from the constructor, musicPath is still null, so no player is
     * created.
     */
    public void initUI() {
        initMediaPlayer();
        draggerLayout.post(new Runnable() {
            @Override
            public void run() {
                initStopTimeCursor();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clears any pending progress ticks so the preview loop is stopped on both attach and
        // detach.
        handler.removeMessages(222);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeMessages(222);
    }

    /**
     * Releases the player and nulls it, so later playMusic calls do nothing until onResume or
     * initUI creates a new one.
     */
    public void stopMusic() {
        if (mMusicMediaPlayer != null) {
            if (mMusicMediaPlayer.isPlaying()) {
                mMusicMediaPlayer.pause();
            }
            mMusicMediaPlayer.stop();
            mMusicMediaPlayer.release();
            mMusicMediaPlayer = null;
        }
    }

    /**
     * Reopens the player from musicPath. Setting playDistance to zero sends a running preview loop
     * into its restart branch on its next tick.
     */
    public void onResume() {
        if (!TextUtils.isEmpty(musicPath)) {
            Uri uri = Uri.parse(musicPath);
            mMusicMediaPlayer = MediaPlayer.create(getContext(), uri);
        }
        if (mMusicMediaPlayer != null) {
            playDistance = 0;
            playMusic((int) startPlayTime);
        }
    }

    private void init() {
        inflate(getContext(), R.layout.iej, this);
        draggerLayout = findViewById(R.id.eq_);
        startTime = findViewById(R.id.gil);
        endTime = findViewById(R.id.esd);
        cursorTime = findViewById(R.id.gnc);
        musicKtvView = findViewById(R.id.ffi);
        adjustContainer = findViewById(R.id.e2c);
        adjustContainer.setOnTouchListener(this);
        // Fixes the track width once, from the screen width rather than from this view's measured
        // width.
        totalSlideDistance = getScreenWidth(getContext()) - dip2Px(getContext(), 12) * 2;
        initUI();
        draggerLayout.setOnTouchListener(onTouchListener);
    }


    private void initMediaPlayer() {
        // Releases any earlier player before creating a new one, so repeated calls leave at most
        // one open.
        if (mMusicMediaPlayer != null) {
            if (mMusicMediaPlayer.isPlaying()) {
                mMusicMediaPlayer.pause();
            }
            mMusicMediaPlayer.stop();
            mMusicMediaPlayer.release();
            mMusicMediaPlayer = null;
        }
        if (!TextUtils.isEmpty(musicPath)) {
            Uri uri = Uri.parse(musicPath);
            mMusicMediaPlayer = MediaPlayer.create(getContext(), uri);
        }
        if (mMusicMediaPlayer != null) {
            mMusicMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMusicMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // When the music ends, playback loops from the start of the file.
                    playMusic(0);
                }
            });
            // Length of the music after the cut start; handleActionUp uses it to wrap play
            // positions.
            this.musicCutDuration = (int) (mMusicMediaPlayer.getDuration() - musicCutStartTime);
            musicKtvView.setMusicTotalDuration(mMusicMediaPlayer.getDuration());
            musicKtvView.setMusicCutStartTime(musicCutStartTime);
        }
    }

    public void handleActionUp() {
        // Pixels between the recorded position and the cursor. The preview covers at most the last
        // 3000 ms of it: with a 1000 px track and a 15000 ms maximum, 400 px (6000 ms) gives
        // playDistance 200 and startDistance 200.
        totalPlayDistance = targetX - minTargetX;
        playDistance = getDistanceByDuration(Math.min(getDurationByDistance(totalPlayDistance), 3000));
        startDistance = totalPlayDistance - playDistance;
        handler.removeMessages(222);
        musicKtvView.updateCurMoveDistance(0,startDistance);
        startMoveTime = System.currentTimeMillis();
        handler.sendEmptyMessage(222);
        // A start beyond the music's cut length is wrapped with a modulo. A musicCutDuration of
        // zero would throw ArithmeticException there, which the empty catch swallows, so nothing
        // plays.
        if (getDurationByDistance(startDistance) > musicCutDuration) {
            try {
                playMusic((int) (getDurationByDistance(startDistance) % musicCutDuration));
            } catch (Exception e) {
            }
        } else {
            playMusic((int) (startPlayTime + getDurationByDistance(startDistance)));
        }
    }

    public void handleMoveDrag() {
        cursorTime.setVisibility(VISIBLE);
        // Cursor x whose centre lies on the recorded time: the track start at 12dp, plus the
        // recorded fraction of the track, minus half the 44dp cursor.
        minTargetX = (int) (1.0f * totalSlideDistance * curRecordTime / ShortVideoConfig.MAX_RECORDING_TIME+ dip2Px(getContext(), 12) - dip2Px(getContext(), 44) / 2);
        if (targetX < minTargetX){
            targetX = minTargetX;
        }
        // The right limit puts the cursor's centre at the track end; it uses this view's measured
        // width.
        if (targetX > (int) (getMeasuredWidth() - dip2Px(getContext(), 12) - dip2Px(getContext(), 22))){
            targetX = (int) (getMeasuredWidth() - dip2Px(getContext(), 12) - dip2Px(getContext(), 22));
        }
        draggerLayout.animate().x(targetX).setDuration(0).start();
        updateTimeCursor(targetX);
        if (drawType == 22) {
            musicKtvView.updateLineStatus(targetX);
        } else {
            musicKtvView.updateGrayArea(targetX);
        }
        musicKtvView.updateRecordedStatus(minTargetX);
        // Dragging changes the span a running preview covers before it restarts.
        playDistance = targetX - minTargetX;
    }

    /**
     * Called after layout through initUI's post. It places the cursor at the far right, meaning
     * the maximum time, and in drawType 11 starts the preview loop from the recorded position
     * right away.
     */
    public  void initStopTimeCursor(){
        endTime.setVisibility(VISIBLE);
        // End label shows the maximum recording time in whole seconds, at full opacity until the
        // cursor is dragged.
        endTime.setText(String.valueOf(formatVideoDuration(ShortVideoConfig.getMaxRecordingTime())) + "s");
        endTime.setTextColor(getResources().getColor(R.color.auh));
        endTime.setAlpha(1f);
        minTargetX = (int) (1.0f * totalSlideDistance * curRecordTime / ShortVideoConfig.MAX_RECORDING_TIME+ dip2Px(getContext(), 12) - dip2Px(getContext(), 44) / 2);
        cursorTime.setVisibility(INVISIBLE);
        initX = (int) (UIUtils.getScreenWidth(getContext()) - dip2Px(getContext(), 12) - (dip2Px(getContext(), 44)/2));
        targetX = initX;
        if (drawType == 11){
            musicKtvView.updateGrayArea(initX);
            startPlayTime = musicCutStartTime + curRecordTime;
            playDistance = initX - minTargetX;
            startDistance = 0;
            startMoveTime = System.currentTimeMillis();
            handler.sendEmptyMessage(222);
            playMusic((int) startPlayTime);
        }else {
            musicKtvView.updateLineStatus(initX);
        }
        musicKtvView.updateRecordedStatus(minTargetX);
        draggerLayout.setX(initX);
    }



    /**
     * Returns 0 when the context or its display metrics are null.
     */
    public static final int getScreenWidth(Context context) {
        int screenWidth = 0;

        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            if (dm != null) screenWidth = dm.widthPixels;
        }
        return screenWidth;
    }

    public interface OnStopTimeChangedListener {
        /**
         * Receives the label text, the rounded whole seconds, and the unrounded stop time in
         * milliseconds.
         */
        void onStopTimeChange(String endTime, int seconds, long millis);
    }

    public void registerOnStopTimeChangeListener(OnStopTimeChangedListener onStopTimeChangeListener) {
        this.onStopTimeChangedListener = onStopTimeChangeListener;
    }

    public void setCurRecordTime(long curRecordTime) {
        this.curRecordTime = curRecordTime;
    }

    public void setMusicPath(String musicPath) {
        this.musicPath = musicPath;
    }

    public int formatVideoDuration(long mils) {
        return (int) (mils / 1000);
    }

    public void setDrawType(int drawType) {
        this.drawType = drawType;
        musicKtvView.setDrawType(drawType);
    }

    public void setMusicCutStartTime(long musicCutStartTime) {
        this.musicCutStartTime = musicCutStartTime;
        musicKtvView.setMusicCutStartTime(musicCutStartTime);
    }

    public void setTotalMusicDuration(long duration) {
        musicKtvView.setMusicTotalDuration(duration);
    }

    public void setWavBitmap(Bitmap bitmap) {
        musicKtvView.setWavBitmap(bitmap);
        wavBitmap = bitmap;
    }

    public static float dip2Px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 so that callers casting to int round to the nearest pixel rather than
        // truncating.
        return dipValue * scale + 0.5f;
    }

    private OnTouchListener onTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) event.getRawX();
                    // Records where the gesture and the cursor started, so MOVE can offset the
                    // cursor by the finger's total travel.
                    originX = (int) draggerLayout.getX();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Only drawType 11 plays a preview when the finger lifts; other types only
                    // move the cursor.
                    if (drawType == 11){
                        handleActionUp();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int offsetX = (int) (event.getRawX() - downX);
                    targetX = originX + offsetX;
                    handleMoveDrag();
                    break;
            }
            // Returns true for every event so this listener keeps receiving the rest of the
            // gesture.
            return true;
        }
    };

    private int getDistanceByDuration(long duration) {
        return (int) (1.0f * duration / ShortVideoConfig.MAX_RECORDING_TIME * totalSlideDistance);
    }

    private long getDurationByDistance(int distance) {
        // Inverse of getDistanceByDuration. With a 1000 px track and a 15000 ms maximum, 200 px
        // gives 3000 ms.
        return (long) (1.0f * distance / totalSlideDistance * ShortVideoConfig.MAX_RECORDING_TIME);
    }

    public AutoStopRecordLayout(Context context) {
        super(context);
        init();
    }

    public void playMusic(int startPlayTime) {
        if (musicPath != null && mMusicMediaPlayer != null) {
            // Starts playback before seeking, so a short stretch from the old position may be
            // heard first.
            mMusicMediaPlayer.start();
            mMusicMediaPlayer.seekTo(startPlayTime);
        }
    }

    private void updateTimeCursor(final int targetX) {
        // Converts the cursor's centre, relative to the track start, to milliseconds, then rounds
        // to whole seconds: 7600 ms shows as "8s".
        final long duration = (long) (ShortVideoConfig.MAX_RECORDING_TIME * 1.0f * (targetX + dip2Px(getContext(), 44) / 2 - dip2Px(getContext(), 12)) / totalSlideDistance);
        final int seconds = Math.round(duration * 1.0f / 1000);
        cursorTime.setText(String.valueOf(formatVideoDuration(seconds * 1000)) + "s");
        // The listener runs in a later message, after this method has updated the label.
        cursorTime.post(new Runnable() {
            @Override
            public void run() {
                if (onStopTimeChangedListener != null) {
                    onStopTimeChangedListener.onStopTimeChange(cursorTime.getText().toString(), formatVideoDuration(seconds * 1000), duration);
                }
            }
        });
        // Centres the time label on the cursor, then keeps it between 12dp from the left edge and
        // the end label's left edge.
        timeTargetX = (int) (targetX + dip2Px(getContext(), 44) / 2 - cursorTime.getMeasuredWidth() / 2);
        if(timeTargetX > getScreenWidth(getContext()) - dip2Px(getContext(), 12) - endTime.getWidth()){
            timeTargetX = (int) (getScreenWidth(getContext()) - dip2Px(getContext(), 12) - endTime.getWidth());
        }
        if(timeTargetX < dip2Px(getContext(),12)){
            timeTargetX = (int) dip2Px(getContext(),12);
        }
        cursorTime.animate().x(timeTargetX).setDuration(0).start();

        // Hides the end label when the time label nears it, or the start label when near the left.
        // Otherwise it shows both and dims the end label.
        if (timeTargetX > getScreenWidth(getContext()) - endTime.getWidth() - dip2Px(getContext(),33)) {
            endTime.setVisibility(INVISIBLE);
        } else if (timeTargetX < (dip2Px(getContext(), 12) + startTime.getWidth())){
            startTime.setVisibility(INVISIBLE);
            endTime.setTextColor(getResources().getColor(R.color.asd));
            endTime.setAlpha(0.32f);
        } else {
            endTime.setVisibility(VISIBLE);
            startTime.setVisibility(VISIBLE);
            endTime.setTextColor(getResources().getColor(R.color.asd));
            endTime.setAlpha(0.32f);
        }
    }

    public AutoStopRecordLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public AutoStopRecordLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Stops parent views from intercepting the gesture once it starts on the track.
        v.getParent().requestDisallowInterceptTouchEvent(true);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A tap jumps the cursor so its centre lies under the finger, then in drawType 11
                // starts a preview at once.
                targetX = (int) ((int) event.getRawX()-dip2Px(getContext(),22) );
                handleMoveDrag();
                if (drawType == 11){
                    handleActionUp();
                }
                break;
        }
        // Returns false, so the view's own onTouchEvent still runs for this event.
        return false;
    }
}
