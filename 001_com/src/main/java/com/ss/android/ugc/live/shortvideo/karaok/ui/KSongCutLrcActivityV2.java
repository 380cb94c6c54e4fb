/*
 * Screen where the user picks a span of lyric lines for karaoke from the lyric list held by the
 * KSongManager singleton, over a blurred background made from the song's cover. A caller opens it
 * with startLrcCutActivityForResult and reads the result code. Cancel returns RESULT_CANCELED.
 * Confirm first rejects spans under five seconds, then writes the chosen start and end line
 * indices back into KSongManager, returns RESULT_OK and logs the choice. KSongManager is the
 * shared state between this screen and its caller.
 */
package com.ss.android.ugc.live.shortvideo.karaok.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bytedance.common.utility.Lists;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.karaok.util.VideogenUtil;
import com.ss.android.ugc.live.shortvideo.karaok.widget.KaraokLrcCutView;
import com.ss.android.ugc.live.shortvideo.ksong.lyrics.model.LyricsLineInfo;
import com.ss.android.ugc.live.shortvideo.ksong.manager.KSongManager;
import com.ss.android.ugc.live.shortvideo.model.Music;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;

import java.util.List;

import javax.inject.Inject;

public class KSongCutLrcActivityV2 extends ShortVideoSSActivity {
    private KaraokLrcCutView mKaraokLrcCutView;
    @Inject
    ILogService logService;

    private SimpleDraweeView mBackGround;

    /**
     * Reads the lyric list again and looks up the start and end lines that the cut view reports.
     * Their times are divided by 1000, which turns the milliseconds implied by the 5000 check into
     * seconds.
     */
    private void submitLog() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_music_cut_page")
                .put("music_id", KSongManager.inst().getMusic().getMid())
                .put("start_time", KSongManager.inst().getLrcList().get(mKaraokLrcCutView.getStartline()).getStartTime() / 1000)
                .put("end_time", KSongManager.inst().getLrcList().get(mKaraokLrcCutView.getEndline()).getEndTime() / 1000)
                .submit("karaoke_select_music_part_confirm", logService);
    }

    /**
     * Returns quietly when the view, the music, its large cover or the cover's URL list is
     * missing. Otherwise it loads only the first URL into the background view.
     */
    private void setBlurImage(Music music) {
        if (mBackGround == null) {
            return;
        }
        if (music == null || music.getCoverLarge() == null || Lists.isEmpty(music.getCoverLarge().getUrls())) {
            return;
        }

        String coverURL = music.getCoverLarge().getUrls().get(0);

        VideogenUtil.loadImage(coverURL, mBackGround, 3, 8);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run before any click can reach submitLog, because that method uses the
        // injected logService.
        EnvUtils.graph().inject(this);
        setContentView(R.layout.hs6);
        mKaraokLrcCutView = findViewById(R.id.fff);
        mBackGround = findViewById(R.id.e76);
        List<LyricsLineInfo> lyricsLineInfoList = KSongManager.inst().getLrcList();
        // A missing or empty lyric list closes the screen, since there are no lines to select.
        if (lyricsLineInfoList == null || lyricsLineInfoList.size() == 0) {
            finish();
        }

        mKaraokLrcCutView.setLyrics(lyricsLineInfoList);

        findViewById(R.id.e6v).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });

        findViewById(R.id.epc).setOnClickListener(v -> {
            // A selection shorter than five seconds is rejected
            if (mKaraokLrcCutView.getSelectTime() < 5000) {
                IESUIUtils.displayToast(this, getString(R.string.j4z));
            } else {
                // The indices are stored before finish, so the caller can read them from
                // KSongManager when it handles RESULT_OK.
                KSongManager.inst().setStartIndex(mKaraokLrcCutView.getStartline());
                KSongManager.inst().setEndIndex(mKaraokLrcCutView.getEndline());
                setResult(RESULT_OK);
                finish();
                // Logging after finish still works, because finish only schedules the close and
                // the cut view stays readable here.
                submitLog();
            }
        });
        setBlurImage(KSongManager.inst().getMusic());
    }

    /**
     * Launches the screen for a result. The requestCode is handed back unchanged to the caller's
     * onActivityResult.
     */
    public static void startLrcCutActivityForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, KSongCutLrcActivityV2.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }
}
