/*
 * Hosts the music picker and swaps one container between a browse fragment and a search fragment.
 * Both fragments receive the same PublishSubject. Publishing 17 switches to search and 51 switches
 * back to browse, and searchStatus records which one is showing, so Back returns to browse before
 * it leaves the screen. When a launched activity returns RESULT_OK with data, that result is
 * passed up and the picker closes. Playback in the shared MusicPlayEngine is paused on Back and
 * stopped in onStop.
 */
package com.ss.android.ugc.live.tools.music.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.tools.music.player.MusicPlayEngine;

import io.reactivex.subjects.PublishSubject;

/**
 * 摄像头选择音乐界面
 */
public class CameraMusicActivity extends ShortVideoSSActivity {

    /**
     * 搜索根视图或者浏览音乐根视图
     */
    private CameraMusicMainFragment musicBrowseFragment;
    private CameraMusicSearchFragment musicSearchFragment;

    /**
     * 搜索按钮监听subject,用于控制切换搜索和浏览界面
     */
    private PublishSubject<Integer> searchSubject = PublishSubject.create();

    /**
     * true 搜索状态 else 浏览状态
     */
    private boolean searchStatus;

    public boolean isSearchStatus() {
        return searchStatus;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void observeSearchEvents() {
        // A PublishSubject does not replay, so only values emitted after this subscribe are
        // handled; onCreate subscribes once, after the first browse fragment is shown.
        searchSubject.subscribe(integer -> {
            switch (integer) {
                case 17: // 进入搜索
                    // Entering search is logged twice, once as a combiner event and once as a V3
                    // click event tagged with the search_box module.
                    EnvUtils.logService().onMobCombinerEvent(CameraMusicActivity.this, "music_search", "click", 0L, 0L);
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "music_search").putModule("search_box").putEnterFrom(enterFrom).submit("music_search_click", EnvUtils.logService());
                    showSearchFragment();
                    setSearchStatus(true);
                    break;
                case 51: // 退出搜索
                    showBrowseFragment();
                    setSearchStatus(false);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after finishing: 0 gives the screen underneath no enter animation, and R.anim.v
        // animates this screen out.
        superOverridePendingTransition(0, R.anim.v);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the shared engine so music does not keep playing once the picker is hidden.
        MusicPlayEngine.createPlayEngine().stopPlayMusic();
    }

    @Override
    public void onBackPressed() {
        // While search is showing, Back only returns to browse and does not close the activity.
        if (searchStatus) {
            showBrowseFragment();
            setSearchStatus(false);
        } else {
            super.onBackPressed();
        }
        // Runs in both branches, so Back always pauses playback.
        MusicPlayEngine.createPlayEngine().pausePlayMusic();
    }

    private void showSearchFragment() {
        // A new search fragment is created on every switch, so no search state carries over
        // between visits.
        musicSearchFragment = CameraMusicSearchFragment.newInstance(enterFrom, searchSubject);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The outgoing browse fragment registers its shared elements on this transaction before
        // the replace.
        if (musicBrowseFragment != null) {
            musicBrowseFragment.addSharedElement(transaction);
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.replace(R.id.gbs, musicSearchFragment);
        // Unlike the browse switch, this commit does not throw if the activity state is already
        // saved; in that case the change can be lost.
        transaction.commitAllowingStateLoss();
    }

    private void showBrowseFragment() {
        // A new browse fragment is built on every switch from the intent extras and the shared
        // subject, so readIntentExtras must run before the first call.
        musicBrowseFragment = CameraMusicMainFragment.newInstance(
                enterFrom,
                workRoot,
                searchSubject,
                recommendMusicUri,
                creationId);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (musicSearchFragment != null) {
            musicSearchFragment.addSharedElement(transaction);
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.replace(R.id.gbs, musicBrowseFragment);
        // A plain commit throws IllegalStateException when it is called after the activity state
        // has been saved.
        transaction.commit();
    }

    private void readIntentExtras() {
        // Any extra that is missing stays null and is passed to the fragment as null.
        if (getIntent() != null) {
            enterFrom = getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ENTER_FROM");
            workRoot = getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_ROOT");
            recommendMusicUri = getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_RECOMMEND_MUSIC_URI");
            creationId = getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_CREATION_ID");
            // The show event is logged only when an entry source was given.
            if (!TextUtils.isEmpty(enterFrom)) {
                V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "music_search").putEnterFrom(enterFrom).put("source", "top_tab").submit("music_search", EnvUtils.logService());
            }
        }
    }

    public void setSearchStatus(boolean searchStatus) {
        this.searchStatus = searchStatus;
    }

    private String enterFrom;
    private String workRoot;
    private String recommendMusicUri;
    private String creationId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.music.ui.CameraMusicActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        superOverridePendingTransition(R.anim.u, R.anim.t);
        setContentView(R.layout.hbd);
        // Extras are read before the browse fragment is built because the fragment takes them as
        // arguments.
        readIntentExtras();
        showBrowseFragment();
        observeSearchEvents();
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.music.ui.CameraMusicActivity", "onCreate", false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any request code counts: a RESULT_OK result with data becomes this activity's result,
        // and finish plays the exit animation.
        if (resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.music.ui.CameraMusicActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.music.ui.CameraMusicActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.music.ui.CameraMusicActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
