/*
 * Lets the user pick the start point of a song clip. It shows the cover, title, author and
 * waveform, plays the track from the chosen start in a loop, and returns the choice to the caller.
 * onCreate reads the extras, binds the views, builds the player and fills in the info; onResume
 * rebuilds the player and onPause releases it, so at most one MediaPlayer exists and only while
 * the screen is visible. MusicCutLayout reports drags through onUpdateStartTime, which moves
 * mStartTime and seeks to it. Confirm packs the song fields together with mStartTime and
 * mMusicDuration into a RESULT_OK intent and finishes.
 */
package com.ss.android.ugc.live.tools.music.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.rtl.AutoRTLImageView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.shortvideo.MusicCutEnterInfo;
import com.ss.android.ugc.live.shortvideo.bridge.depend.OnImageReadyListener;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.shortvideo.widget.MusicCutLayout;
import com.ss.android.ugc.live.tools.hashtag.util.StringFormatter;

import java.util.HashMap;
import java.util.Map;

/**
 * 这是音乐裁剪界面
 */

public class CutMusicActivity extends ShortVideoSSActivity implements View.OnClickListener, MusicCutLayout.OnMusicCutTouchListener {
    /**
     * Log tag used when the waveform image fails to load.
     */
    public final static String TAG = CutMusicActivity.class.getSimpleName();
    //裁剪框
    public MusicCutLayout mMusicCutLayout;

    //音乐波形图
    public Bitmap wavBitmap;

    //音乐封面
    private ImageView coverImage;

    //音乐名称
    private TextView titleView;

    //音乐作者
    private TextView authorView;

    //完成按钮
    private TextView confirmButton;

    //是否本地音乐
    private boolean isLocalMusic;

    //返回按钮
    private AutoRTLImageView backButton;

    //裁剪音乐播放器
    private MediaPlayer mediaPlayer;

    //裁剪区域布局
    private RelativeLayout cutLayoutContainer;

    private View bottomBar;
    //音乐裁剪开始时间
    public int mStartTime;

    private String musicText;

    private String musicAuthor;

    private String musicPicUrl;

    private String musicPath;

    //音乐总共的时长
    public int mMusicDuration;

    private String musicId;

    private String enterFrom;

    private String audioTrack;

    private long originUserId;
    private String originText;

    /**
     * Entry code that selects the analytics source value on confirm when enterFrom is video_take.
     */
    private int videoEnterSource;

    private void reloadPlayer() {
        preparePlayer();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here stops playback when the screen leaves the foreground; onResume builds a
        // new player.
        releasePlayer();
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            // The player is paused before it is stopped and released.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.stop();
            mediaPlayer.release();
            // Set to null so that preparePlayer and playMusic treat the player as absent.
            mediaPlayer = null;
        }
    }

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.music.ui.CutMusicActivity", "onResume", true);
        super.onResume();
        preparePlayer();
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.music.ui.CutMusicActivity", "onResume", false);
    }

    private void adjustCutLayoutSize() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cutLayoutContainer.getLayoutParams();
        // The container is a square whose side is the screen height minus 427dp. For example, a
        // 1920px-high screen at density 3 gives 1920 - 1281 = 639px.
        int width = (int) (UIUtils.getScreenHeight(this) - UIUtils.dip2Px(this, 427));

        layoutParams.width = width;
        layoutParams.height = width;
        cutLayoutContainer.setLayoutParams(layoutParams);

    }

    private void bindViews() {
        coverImage = (ImageView) findViewById(R.id.ftj);
        titleView = (TextView) findViewById(R.id.gwi);
        mMusicCutLayout = (MusicCutLayout) findViewById(R.id.em3);
        authorView = (TextView) findViewById(R.id.gwd);
        confirmButton = (TextView) findViewById(R.id.gu2);
        backButton = (AutoRTLImageView) findViewById(R.id.fam);
        cutLayoutContainer = (RelativeLayout) findViewById(R.id.fl8);
        bottomBar = findViewById(R.id.fkz);
        backButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        mMusicCutLayout.setCutTouchListener(this);
        // Uses mStartTime from the intent, so bindViews must run after readIntentExtras.
        mMusicCutLayout.setStartTime(mStartTime);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            musicText = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_TEXT");
            musicAuthor = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUTHOR");
            musicPicUrl = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PIC");
            musicPath = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PATH");
            musicId = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_ID");
            isLocalMusic = intent.getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_IS_LOCAL_MUSIC", false);
            audioTrack = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUDIO_TRACK");
            mStartTime = intent.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_CUT_START_TIME", 0);
            enterFrom = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ENTER_FROM");
            videoEnterSource = intent.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", 0);
            originUserId = intent.getLongExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ORIGIN_USER_ID", 0);
            originText = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ORIGIN_TEXT");
            // An empty string is used in place of a missing value, so that enterFrom.equals in
            // handleClick has a non-null receiver.
            if (enterFrom == null) {
                enterFrom = "";
            }
        }
    }

    private void preparePlayer() {
        // Any earlier player is released first, so each call leaves at most one live player;
        // onCreate and then onResume both call this.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (musicPath != null) {
            // MediaPlayer.create returns null when the source cannot be opened; nothing plays
            // then, and the duration keeps its old value.
            mediaPlayer = MediaPlayer.create(this, Uri.parse(musicPath));
            if (mediaPlayer != null) {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMusicDuration = mediaPlayer.getDuration();
                // The cut layout needs the duration before playback starts so that it can scale
                // the start position.
                mMusicCutLayout.setMusicDuration(mMusicDuration);

                playMusic(mStartTime);
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // Replays from the start unless the start and the end fall in the same
                        // whole second. A start of 59400 and a duration of 59800 both give 59, so
                        // playback stops; a start of 30000 gives 30, so the track loops.
                        if (mStartTime / 1000 != (mMusicDuration / 1000)) {
                            playMusic(mStartTime);
                        }
                    }
                });
            }
        }
    }

    private void populateMusicInfo() {
        if (!TextUtils.isEmpty(musicPicUrl)) {
            EnvUtils.frescoHelper().loadImage(coverImage, musicPicUrl);
        } else {
            coverImage.setImageResource(R.drawable.cz0);
        }
        // In I18N builds with a positive origin user id, originText is formatted with "@" plus the
        // author. It goes in the author line when a title exists, and otherwise in the title, with
        // the plain author placed below it.
        if (AppBuildConfig.I18N && originUserId > 0) {
            if (!TextUtils.isEmpty(musicText)) {
                titleView.setText(musicText);
                authorView.setText(StringFormatter.format(originText, '@' + musicAuthor));
            } else {
                titleView.setText(StringFormatter.format(originText, '@' + musicAuthor));
                authorView.setText(musicAuthor);
            }
        } else {
            titleView.setText(musicText);
            authorView.setText(musicAuthor);
        }
        if (!TextUtils.isEmpty(audioTrack)) {
            // The waveform image is loaded asynchronously from the audioTrack address and handed
            // to the cut layout when it is ready; a failure is only logged.
            EnvUtils.frescoHelper().getImageBitmap(audioTrack, this, new OnImageReadyListener() {
                @Override
                public void onImageLoadSuccess(Bitmap bitmap) {
                    wavBitmap = bitmap;
                    mMusicCutLayout.setWavBitmap(wavBitmap);
                }

                @Override
                public void onImageLoadFail(Exception e) {
                    if (e != null) {
                        Logger.e(TAG, "EXCEPTION: " + (e != null ? e.toString() : "null"));
                    }
                }
            });
        }
    }

    @Override
    public void onUpdateStartTime(int startTime) {
        mStartTime = startTime;
        seekMusic(mStartTime);
    }

    private void seekMusic(int startTime) {
        // Seeking is skipped when there is no player, or when the start falls in the last whole
        // second, which is the same test the completion listener uses.
        if ((startTime / 1000) != (mMusicDuration / 1000) && mediaPlayer != null) {
            mediaPlayer.seekTo(startTime);
            playMusic(mStartTime);
        }
    }

    public void playMusic(int startTime) {
        if (musicPath != null && mediaPlayer != null) {
            // The player is started and then seeked, which works whether it was paused, stopped at
            // completion or freshly created.
            mediaPlayer.start();
            mediaPlayer.seekTo(startTime);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.music.ui.CutMusicActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setEventPage("music_clip");
        EnvUtils.graph().getLiveStreamService().disableSlide(this);
        setContentView(R.layout.hbl);

        readIntentExtras();

        bindViews();
        reloadPlayer();
        populateMusicInfo();
        adjustCutLayoutSize();
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.music.ui.CutMusicActivity", "onCreate", false);
    }

    /**
     * Dispatches on view id: the back button behaves like Back, and the confirm button returns the
     * chosen clip.
     */
    public void handleClick(View v) {
        if (v.getId() == R.id.fam) {// 返回
            onBackPressed();
        } else if (v.getId() == R.id.gu2) {// 确定
            // For the video_take entry, the change_music_cut_confirm event is logged only when
            // videoEnterSource maps to a source. For example, 1 and 2 both give plus, and 5 logs
            // nothing; the result is set either way.
            if (enterFrom.equals("video_take")) {
                Map<String, String> map = new HashMap<>();
                map.put("edit_page", "video_take");
                //视频拍摄入口进行参数补充
                switch (videoEnterSource) {
                    case 1:
                    case 2:
                        map.put("source", "plus");
                        break;
                    case 9:
                        map.put("source", "music_track");
                        break;
                    case 10:
                        map.put("source", "music_video");
                        break;
                    case 12:
                        map.put("source", "video_detail");
                        break;
                }
                if (map.containsKey("source")) {
                    EnvUtils.graph().getLogService().onMobCombinerEventV3("change_music_cut_confirm", map);
                }
                // This branch stores the duration extra as a long, while the other branch stores
                // it as an int.
                long duration = mMusicDuration;
                Intent intent = new Intent();
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_ID", musicId);
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PATH", musicPath);
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_TEXT", musicText);
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PIC", musicPicUrl);
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUTHOR", musicAuthor);
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_CUT_START_TIME", mStartTime);
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_IS_LOCAL_MUSIC", isLocalMusic);
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_DURATION", duration);
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUDIO_TRACK", audioTrack);
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ORIGIN_USER_ID", originUserId);
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ORIGIN_TEXT", originText);
                setResult(Activity.RESULT_OK, intent);
            } else {
                // Every other entry logs a V3 confirm event that carries the module and keywords
                // held by the MusicCutEnterInfo singleton.
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_TAKE, "music_search").putModule(MusicCutEnterInfo.getInstance().getModule()).putEnterFrom("video_take").put("song_id", musicId).put("keywords", MusicCutEnterInfo.getInstance().getKeyWords()).submit("music_library_cut_music_confirm");
                Intent intent = new Intent();
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_ID", musicId);
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PATH", musicPath);
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_TEXT", musicText);
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PIC", musicPicUrl);
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUTHOR", musicAuthor);
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_CUT_START_TIME", mStartTime);
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_IS_LOCAL_MUSIC", isLocalMusic);
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_DURATION", mMusicDuration);
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUDIO_TRACK", audioTrack);

                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ORIGIN_USER_ID", originUserId);
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ORIGIN_TEXT", originText);
                setResult(Activity.RESULT_OK, intent);
            }
            // Finishes after either branch, so the caller receives the result that was just set.
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Each click is forwarded with this activity and the view to the
        // CutMusicActivityClickLancet helper.
        CutMusicActivityClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.music.ui.CutMusicActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
