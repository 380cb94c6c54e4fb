/*
 * Hosts the screen where the user picks background music from online collections, shown as tabs in
 * a pager, or searches for music by keyword. A presenter loads the collections and hands them back
 * through the list-view callbacks, which fill the pager and the tab strip. The activity talks to
 * the page and search fragments only through EventBus: it posts music events for the tab choice,
 * the search and the reset, and it receives events to hide the keyboard or to return the trimmed
 * track. Search mode is marked by the pager being GONE, and the back button and the cancel button
 * both use that state to restore the tabs. The activity registers with EventBus while its views
 * are set up and unregisters in onDestroy.
 */
package com.ss.android.ugc.live.shortvideo.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDelegate;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.toast.ToastUtils;
import com.bytedance.ies.uikit.viewpager.SSViewPager;
import com.ss.android.di.AppComponent;
import com.ss.android.common.lib.MobClickCombinerHs;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.live.shortvideo.util.KeyBoardUtil;
import com.ss.android.ugc.live.core.AppGraphHolder;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.live.core.utils.FocusUtils;
import com.ss.android.ugc.live.shortvideo.R;
import com.ss.android.ugc.live.shortvideo.adapter.ChooseOnlineMusicPagerAdapter;
import com.ss.android.ugc.live.shortvideo.event.FinishCutMusicEvent;
import com.ss.android.ugc.live.shortvideo.event.HideSoftInputEvent;
import com.ss.android.ugc.live.shortvideo.event.MusicChooseEvent;
import com.ss.android.ugc.live.shortvideo.event.MusicEvent;
import com.ss.android.ugc.live.shortvideo.fragment.MusicSearchListFragment;
import com.ss.android.ugc.live.shortvideo.manager.MusicPlayManager;
import com.ss.android.ugc.live.shortvideo.model.MusicCollectionItem;
import com.ss.android.ugc.live.shortvideo.presenter.MusicCollectionPresenter;
import com.ss.android.ugc.live.shortvideo.view.IBaseListView;
import com.ss.android.ugc.live.shortvideo.widget.PagerSlidingTabStrip;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tab data arrives asynchronously through the IBaseListView callbacks; only onRefreshResult does
 * any work, and the other callbacks are left empty.
 */
public class ChooseOnlineMusicActivity extends ShortVideoSSActivity implements View.OnClickListener, IBaseListView {

    private static final String TAG = ChooseOnlineMusicActivity.class.getSimpleName();
    private MusicCollectionPresenter mMusicCollectionPresenter;

    private ChooseOnlineMusicPagerAdapter mPagerAdapter;

    PagerSlidingTabStrip mPagerSlidingTabStrip;

    SSViewPager mSsViewPager;

    RelativeLayout mSearchEditTextContainer;

    RelativeLayout mEditLayout;

    RelativeLayout mBgLayout;

    ImageView mDeleteSearchText;

    EditText mSearchEditView;

    ImageView mBack;

    TextView mCancle;

    View mDivider2;

    LinearLayout mSearchHintLayout;

    TextView mSeachHintText;

    private List<MusicCollectionItem> mMusicItems;

    private FragmentManager mFgManager;

    /**
     * Screen x of the search hint at rest, captured after the first layout; the back and cancel
     * paths animate the hint back to this value.
     */
    private int mOriginX;

    /**
     * Starts as whatever fragment the layout already put in the search container, and is replaced
     * by a new instance every time search mode is entered.
     */
    private MusicSearchListFragment mSearchListFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are looked up before the data setup runs, because initDatas and fetchTabItems use
        // the fields that initListeners assigns.
        super.onCreate(savedInstanceState);
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        setContentView(R.layout.activity_choose_online_music);
        initListeners();
        initDatas();
        fillImg();
    }

    private void fillImg() {
        setImgRes(R.id.back, R.drawable.icon_back_black);
        setImgRes(R.id.iv_search1, R.drawable.icon_search_regular);
        setImgRes(R.id.iv_delete_search, R.drawable.search_cancel);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with returnFocus in onPause, so the focus is gained only while the activity is in
        // the foreground.
        FocusUtils.gainFocus();
    }

    @Override
    public void onPause() {
        super.onPause();
        FocusUtils.returnFocus();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Resets the shared search keyword held by the play manager, so that a later screen does
        // not start with this screen's last query.
        MusicPlayManager.inst().setCurKeyWords("");
    }

    private void initListeners() {
        mPagerSlidingTabStrip = ((PagerSlidingTabStrip) findViewById(R.id.pager_sliding_tab_strip));
        mSsViewPager = (SSViewPager) findViewById(R.id.ss_viewpager);
        mSearchEditTextContainer = (RelativeLayout) findViewById(R.id.rl_search_container);
        mEditLayout = (RelativeLayout) findViewById(R.id.rl_edit_layout);
        AppComponent component = (AppComponent) AppGraphHolder.graph();
        // On international builds the whole search box is hidden unless the remote setting turns
        // music search on.
        if (AppConfig2.IS_I18N && !component.getLiveSettings().getI18nMusicSearchSwitch()) {
            mEditLayout.setVisibility(View.GONE);
        }
        mBgLayout = (RelativeLayout) findViewById(R.id.rl_search_bg);
        mDeleteSearchText = (ImageView) findViewById(R.id.iv_delete_search);
        mSearchEditView = (EditText) findViewById(R.id.tv_search1);
        mBack = (ImageView) findViewById(R.id.back);
        mCancle = (TextView) findViewById(R.id.tv_cancle);
        mDivider2 = findViewById(R.id.divider2);
        mSearchHintLayout = (LinearLayout) findViewById(R.id.ll_search_hint);
        mSeachHintText = (TextView) findViewById(R.id.tv_search_music_hint);
        mSearchEditTextContainer.setOnClickListener(this);
        mDeleteSearchText.setOnClickListener(this);
        mSearchEditView.setOnClickListener(this);
        mBack.setOnClickListener(this);
        mCancle.setOnClickListener(this);
        mEditLayout.setOnClickListener(this);

        // Guarded because registering an object that is already registered with EventBus is not
        // allowed; onDestroy uses the same check to unregister.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onBackPressed() {
        /*
        在搜索结果列表显示时，不需要结束activity
         */
        if (mSsViewPager.getVisibility() == View.GONE) {
            showTabs();
            mCancle.setVisibility(View.INVISIBLE);
            mSearchEditView.setCursorVisible(false);
            // Setting empty text also fires the text watcher, whose afterTextChanged calls
            // clearSearch and posts a type-1 reset event of its own.
            mSearchEditView.setText("");
            changeRightMargin(0);

            ViewPropertyAnimator propertyAnimator = mSearchHintLayout.animate().x(mOriginX).setDuration(200L);
            propertyAnimator.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The keyboard is hidden and the focus dropped only after the 200 ms slide
                    // ends, so the field keeps its state while the hint moves.
                    KeyBoardUtil.hideSoftKeyBoard(ChooseOnlineMusicActivity.this, mSearchEditView);
                    mSearchEditView.clearFocus();
                    mSearchEditView.setCursorVisible(false);
                    super.onAnimationEnd(animation);

                }
            });
            propertyAnimator.start();

            EventBus.getDefault().post(new MusicEvent("", 1));
        } else {
            super.onBackPressed();
        }
        // Posted in both branches, so listeners get a type-3 event whether back leaves search mode
        // or closes the activity.
        EventBus.getDefault().post(new MusicEvent("", 3));

    }


    private void initDatas() {
        mDivider2.setVisibility(View.VISIBLE);
        mDeleteSearchText.setVisibility(View.GONE);

        // The request is sent before the adapter exists; onRefreshResult skips the result while
        // mPagerAdapter is still null.
        fetchTabItems();
        mPagerAdapter = new ChooseOnlineMusicPagerAdapter(getSupportFragmentManager());

        mSsViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The pager gets an adapter only in onRefreshResult after mMusicItems is set, so
                // any selected position indexes the loaded list.
                Logger.e(TAG, "name: " + mMusicItems.get(position));
                // Fragments learn which collection tab is current from this event, which carries
                // the page index.
                MusicChooseEvent event = new MusicChooseEvent(position);
                EventBus.getDefault().post(event);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mSearchEditView.clearFocus();
        mSearchEditView.setCursorVisible(false);
        mSearchEditView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning true consumes it, and
                // returning false lets other actions fall through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    try {
                        JSONObject jsonObj = new JSONObject();
                        // The query text is sent as the "extras" field of the legacy analytics
                        // event; a JSON error only skips that event, and the search itself still
                        // runs.
                        jsonObj.put("extras", mSearchEditView.getText().toString());
                        MobClickCombinerHs.onEvent(ChooseOnlineMusicActivity.this,
                                "music_search_done", "video_take",
                                0, 0, jsonObj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Map<String, String> eventMap = new HashMap<>();
                    eventMap.put("search_type", "click");
                    MobClickCombinerHs.onEventV3("music_search_done", eventMap);
                    performSearch(mSearchEditView.getText().toString());
                    return true;
                }
                return false;
            }
        });

        mSearchEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The delete button and the placeholder hint swap places: the button shows only
                // when there is text and the hint only when the field is empty.
                if (s.length() > 0) {
                    mDeleteSearchText.setVisibility(View.VISIBLE);
                    mSeachHintText.setVisibility(View.INVISIBLE);
                } else {
                    mDeleteSearchText.setVisibility(View.GONE);

                    mSeachHintText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field in any way, by typing, the delete button or code, resets the
                // results through clearSearch.
                if (StringUtils.isEmpty(s.toString())) {
                    clearSearch();
                }
            }
        });

        mSearchEditView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Logger.e(TAG, "hasFocus:" + hasFocus);
            }
        });

        mCancle.setVisibility(View.INVISIBLE);
        mFgManager = getSupportFragmentManager();

        // Remember the hint's resting position so it can be animated back after a search
        mSearchHintLayout.post(new Runnable() {
            @Override
            public void run() {
                // Posted so that it runs after layout, when getX returns the laid-out position
                // instead of 0.
                mOriginX = (int) mSearchHintLayout.getX();
            }
        });

        mSearchListFragment = (MusicSearchListFragment) mFgManager.findFragmentById(R.id.search_result_container);

    }

    public void onEvent(HideSoftInputEvent event) {
        KeyBoardUtil.hideSoftKeyBoard(this, mSearchEditView);
    }

    public void onEvent(FinishCutMusicEvent event) {
        // A null event is ignored, and the activity stays open.
        if (event != null) {
            Intent intent = new Intent();
            // Returns the cut track to the caller as five extras with RESULT_OK, then closes the
            // screen; onActivityResult on the calling side reads these keys.
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PATH", event.getMusicPath());
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_TEXT", event.getMusicName());
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_PIC", event.getMusicCoverUri());
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_AUTHOR", event.getMusicSinger());
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_MUSIC_CUT_START_TIME", event.getCutStartTime());
            setResult(RESULT_OK, intent);

            finish();
        }
    }

    private void performSearch(String text) {
        // Type 2 carries the query to the subscribers that run the search.
        EventBus.getDefault().post(new MusicEvent(text, 2));
    }

    private void fetchTabItems() {
        // Without a network the presenter is never created, so no tabs are ever loaded on this
        // screen; the divider is hidden and a toast is shown.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            ToastUtils.displayToast(this, R.string.network_unavailable);
            mDivider2.setVisibility(View.GONE);
            return;
        }

        mMusicCollectionPresenter = new MusicCollectionPresenter();
        mMusicCollectionPresenter.bindView(this);
        mMusicCollectionPresenter.sendRequest(1);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showLoadError() {

    }

    @Override
    public void showLoadEmpty() {

    }

    @Override
    public void showLoadMoreLoading() {

    }

    @Override
    public void showLoadMoreError() {

    }

    @Override
    public void onRefreshResult(List data, boolean has_ever_logined) {
        // Each of the four objects must exist; a null list leaves the pager empty.
        if (data != null && mPagerAdapter != null && mSsViewPager != null && mPagerSlidingTabStrip != null) {
            mMusicItems = data;
            mPagerAdapter.setMusicItems(mMusicItems);
            mSsViewPager.setAdapter(mPagerAdapter);
            mPagerSlidingTabStrip.setHighlightTitle(true);
            mPagerSlidingTabStrip.setTextBold(true);
            // The tab text size is given in sp and converted to pixels, so that it follows the
            // user's font scale.
            mPagerSlidingTabStrip.setTextSize((int) UIUtils.sp2px(getApplicationContext(), 14));
            // The strip is bound only after the pager has its adapter, because the strip builds
            // its tabs from that adapter.
            mPagerSlidingTabStrip.setViewPager(mSsViewPager);
            mPagerSlidingTabStrip.setOverlayIndicator(false);

            // Keeps one page on each side of the current page alive, and the first collection is
            // always shown first.
            mSsViewPager.setOffscreenPageLimit(1);
            mSsViewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onLoadMoreResult(List data, boolean has_ever_logined) {

    }

    @Override
    public void showLoadLatestLoading() {

    }

    @Override
    public void showLoadLatestError() {

    }

    @Override
    public void onLoadLatestResult(List data, boolean has_ever_logined) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_delete_search) {
            // clearSearch posts the reset directly; the setText that follows fires the watcher,
            // which calls clearSearch a second time.
            clearSearch();
            mSearchEditView.setText("");

        } else if (id == R.id.back) {
            onBackPressed();

        } else if (id == R.id.tv_cancle) {
            showTabs();
            mCancle.setVisibility(View.INVISIBLE);

            // Unlike the back path, the field reset and the slide-back are deferred to the next
            // message loop pass, and no type-3 event is posted.
            mSearchEditView.post(new Runnable() {
                @Override
                public void run() {
                    mSearchEditView.clearFocus();
                    mSearchEditView.setCursorVisible(false);
                    mSearchEditView.setText("");

                    changeRightMargin(0);

                    ViewPropertyAnimator propertyAnimator = mSearchHintLayout.animate().x(mOriginX).setDuration(200L);
                    propertyAnimator.setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            KeyBoardUtil.hideSoftKeyBoard(ChooseOnlineMusicActivity.this, mSearchEditView);
                            mSearchEditView.clearFocus();
                            mSearchEditView.setCursorVisible(false);
                            super.onAnimationEnd(animation);
                        }
                    });
                    propertyAnimator.start();
                }
            });

            EventBus.getDefault().post(new MusicEvent("", 1));


        } else if (id == R.id.tv_search1) {
            MobClickCombinerHs.onEvent(this, "music_search", "click", 0, 0);

            MobClickCombinerHs.onEventV3("music_search", null);

            // Resets the tab selection to index 0 before the search layout replaces the pager.
            EventBus.getDefault().post(new MusicChooseEvent(0));
            showEditText();
            changeToSearchUI();
        }
    }

    private void changeRightMargin(int marginValue) {
        // The margin is given in dp and converted to pixels; 0 lets the search background reach
        // the right edge, and the search UI uses 51.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBgLayout.getLayoutParams();
        lp.rightMargin = (int) UIUtils.dip2Px(this, marginValue);
        mBgLayout.setLayoutParams(lp);
    }

    private void changeToSearchUI() {
        // Hiding the pager with GONE is the flag that onBackPressed checks to decide between
        // leaving search mode and closing the activity.
        mPagerSlidingTabStrip.setVisibility(View.GONE);
        mSsViewPager.setVisibility(View.GONE);
        changeRightMargin(51);
        mCancle.setVisibility(View.VISIBLE);

        // A new fragment is created on each entry, so results from an earlier search are not
        // carried over.
        mSearchListFragment = new MusicSearchListFragment();
        FragmentTransaction ft = mFgManager.beginTransaction();
        ft.replace(R.id.search_result_container, mSearchListFragment);
        ft.commit();
    }

    private void showTabs() {
        mPagerSlidingTabStrip.setVisibility(View.VISIBLE);
        mSsViewPager.setVisibility(View.VISIBLE);
    }

    private void showEditText() {
        mSearchEditView.post(new Runnable() {
            @Override
            public void run() {
                // Slides the hint to the left edge over 200 ms; the keyboard opens and the cursor
                // shows only once the slide has finished.
                ViewPropertyAnimator propertyAnimator = mSearchHintLayout.animate().x(0).setDuration(200L);
                propertyAnimator.setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        KeyBoardUtil.showSoftKeyBoard(ChooseOnlineMusicActivity.this, mSearchEditView);
                        mSearchEditView.setCursorVisible(true);
                        mSearchEditView.setFocusable(true);
                    }
                });

                propertyAnimator.start();
            }
        });
    }

    private void clearSearch() {
        Logger.e(TAG, "没有搜索");
        // Type 1 with an empty keyword is the reset signal that the back path, the cancel path and
        // the text watcher all post.
        EventBus.getDefault().post(new MusicEvent("", 1));
    }
}
