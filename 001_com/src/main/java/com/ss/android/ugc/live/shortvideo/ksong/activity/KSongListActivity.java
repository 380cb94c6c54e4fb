/*
 * Runs a karaoke song search screen in which the text field drives two fragments that share one
 * container and are swapped with hide/show. The history fragment is added when the view is built.
 * The result-list fragment is added the first time a search runs. A search can come from the
 * keyboard's search action, the search text view, or a history entry through onSearch. Each of
 * these goes through handleSearch: empty input falls back to the history, and anything else is
 * recorded in the history and passed to the list fragment. The soft keyboard is opened on entry
 * and hidden on pause, on search and on exit.
 */
package com.ss.android.ugc.live.shortvideo.ksong.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.shortvideo.ksong.KSongSearchListFragment;
import com.ss.android.ugc.live.shortvideo.ksong.fragment.KSongSearchHistoryFragment;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.FragmentUtil;
import com.ss.android.ugc.live.shortvideo.util.KeyBoardUtil;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;

public class KSongListActivity extends ShortVideoSSActivity implements
    KSongSearchHistoryFragment.OnHistorySearchCallback {

    private EditText searchEt;
    private TextView searchTv;
    /**
     * Created lazily in initFragment but only attached to the container on the first non-empty
     * search.
     */
    private KSongSearchListFragment mKSongSearchListFragment;
    private KSongSearchHistoryFragment mKSongSearchHistoryFragment;
    /**
     * Entry source read from the launch intent, forwarded to the list fragment; null when the
     * extra is absent or the intent is null.
     */
    private String source;

    @Override
    protected boolean isEnableSlideFinish() {
        return true;
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hiding here keeps the keyboard from staying up when another screen covers this one.
        KeyBoardUtil.hideSoftKeyBoard(this, searchEt);
    }

    /**
     * Clears the input and hides the keyboard, then posts the finish so it runs on a later
     * message-loop pass after these steps.
     */
    private void finishThis() {
        searchEt.setText("");
        KeyBoardUtil.hideSoftKeyBoard(this, searchEt);
        searchEt.post(this::supportFinishAfterTransition);
    }

    private void handleSearch() {
        // Empty input never reaches the list fragment; the user gets a toast and is sent back to
        // the history view.
        if (TextUtils.isEmpty(searchEt.getText())) {
            IESUIUtils.displayToast(this, R.string.kj9);
            showKSongHistory();
            return;
        }
        searchSong();
    }

    private void initArgs() {
        if (getIntent() != null) {
            source = getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ENTER_FROM");
        }
    }

    /**
     * Every transaction here commits immediately, so fragment visibility has already changed when
     * the caller continues.
     */
    private void showKSongHistory() {
        FragmentUtil.safeCommitNow(getSupportFragmentManager().beginTransaction()
            .hide(mKSongSearchListFragment).show(mKSongSearchHistoryFragment));
    }

    private void initFragment() {

        // The null checks let repeated calls reuse the same instances, and the isAdded check keeps
        // the history fragment from being added twice.
        if (mKSongSearchListFragment == null) {
            mKSongSearchListFragment = KSongSearchListFragment.newInstance(source);
        }
        if (mKSongSearchHistoryFragment == null) {
            mKSongSearchHistoryFragment = KSongSearchHistoryFragment.newInstance();
        }

        if (!mKSongSearchHistoryFragment.isAdded()) {
            FragmentUtil.safeCommitNow(getSupportFragmentManager().beginTransaction()
                .add(R.id.g9d, mKSongSearchHistoryFragment));
        }
    }

    private void searchSong() {
        // The term goes into the history before the list is shown, so the history reflects it when
        // the user clears the field and returns.
        mKSongSearchHistoryFragment.addSearchWords(searchEt.getText().toString());
        KeyBoardUtil.hideSoftKeyBoard(this, searchEt);
        showKSongSearch();
        // Puts the cursor after the last character, which matters when the text was filled in by
        // onSearch rather than typed.
        searchEt.setSelection(searchEt.getText().length());
        mKSongSearchListFragment.searchSong(searchEt.getText());
    }

    private void showKSongSearch() {
        // Added on demand, so a user who never searches never attaches the list fragment.
        if (!mKSongSearchListFragment.isAdded()) {
            FragmentUtil.safeCommitNow(getSupportFragmentManager().beginTransaction()
                .add(R.id.g9d, mKSongSearchListFragment));
        }
        FragmentUtil.safeCommitNow(getSupportFragmentManager().beginTransaction()
            .hide(mKSongSearchHistoryFragment).show(mKSongSearchListFragment));
    }

    private void initView() {
        searchEt = findViewById(R.id.gbf);
        searchEt.setHint(R.string.itp);
        searchTv = findViewById(R.id.gba);

        findViewById(R.id.e6v).setOnClickListener(view -> {
            finishThis();
            ActionLogger.onViewClick(view, false);
        });

        // Returning true for the search action marks it handled; any other action returns false
        // and is left to the default handling.
        searchEt.setOnEditorActionListener((textView, id, keyEvent) -> {
            if (id == EditorInfo.IME_ACTION_SEARCH) {
                handleSearch();
                // The event is sent after handleSearch even when the input was empty and no search
                // ran; a null Editable is logged as an empty string.
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_music_search_input")
                    .put("search_content",
                        searchEt.getText() == null ? "" : searchEt.getText().toString())
                    .put("source", "input")
                    .put("user_id", EnvUtils.liveStreamService().getCurUserId())
                    .submit("karaoke_search_request_send");
                return true;
            }
            return false;
        });

        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the clear icon tied to whether there is text: shown for one or more
                // characters, removed at zero.
                if (s.length() > 0) {
                    setClearIconVisible(true);
                } else {
                    setClearIconVisible(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A tap on the right-hand clear icon empties the input and shows the history again
        searchEt.setOnTouchListener((v, event) -> {
            // Index 2 of the compound drawables is the right-hand one, which is only set while the
            // clear icon is visible. Hit test: with getRight() = 1080, an icon width of 48 and a
            // 10dp margin of 30px, the limit is 1080 - 48 - 8 - 30 = 994, so a release at x = 1000
            // clears the field and x = 900 does not.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (searchEt.getCompoundDrawables()[2] != null) {
                    float eventX = event.getRawX();
                    int eraserDrawableWidth = searchEt.getCompoundDrawables()[2].getBounds()
                        .width();
                    int marginRight = (int) EnvUtils.dp2px(10.0F);
                    if (eventX > searchEt.getRight() - eraserDrawableWidth - 8 - marginRight) {
                        searchEt.setText("");
                        setClearIconVisible(false);
                        showKSongHistory();
                    }
                }
            }

            // Returning false lets the EditText still handle the touch normally, including cursor
            // placement and focus.
            return false;
        });

        // Does the same work as the keyboard search action, and also records the view click.
        searchTv.setOnClickListener(view -> {
            handleSearch();
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_music_search_input")
                .put("search_content",
                    searchEt.getText() == null ? "" : searchEt.getText().toString())
                .put("source", "input")
                .put("user_id", EnvUtils.liveStreamService().getCurUserId())
                .submit("karaoke_search_request_send");
            ActionLogger.onViewClick(view, false);
        });
        setClearIconVisible(false);
        searchEt.requestFocus();
        // Posted so that the keyboard request runs after the current message-loop pass, once focus
        // has been requested.
        searchEt.post(() -> KeyBoardUtil.showSoftKeyBoard(this, searchEt));
        // Runs last, after source has been read by initArgs, because the list fragment is created
        // with that value.
        initFragment();
    }

    @Override
    public void onSearch(String words) {
        if (!isViewValid()) {
            return;
        }
        searchEt.setText(words);
        handleSearch();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.ksong.activity.KSongListActivity", "onCreate", true);
        // Assigned before super.onCreate runs, so the value is already set when the base class's
        // onCreate executes.
        mActivityAnimType = 1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hem);
        initArgs();
        initView();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.ksong.activity.KSongListActivity", "onCreate", false);
    }


    protected void setClearIconVisible(boolean visible) {
        // Only the left drawable is carried over, so any top or bottom drawable is dropped.
        // Intrinsic bounds give the icon a real width, which the touch hit test reads.
        Drawable[] compoundDrawables = searchEt.getCompoundDrawables();
        Drawable right = getResources().getDrawable(R.drawable.c_j);
        searchEt.setCompoundDrawables(null, null, null, null);
        searchEt.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], null,
            visible ? right : null, null);

    }

    /**
     * The context must be an Activity, because it is cast to one after the start; any other
     * context throws ClassCastException. The options bundle is only passed on API 16 and up.
     */
    public static void startKSongListActivity(Context context, String enterFrom, Bundle bundle) {
        Intent intent = new Intent(context, KSongListActivity.class);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ENTER_FROM", enterFrom);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            context.startActivity(intent, bundle);
        } else {
            context.startActivity(intent);
        }
        ((Activity) context).overridePendingTransition(0, 0);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.ksong.activity.KSongListActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.ksong.activity.KSongListActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.ksong.activity.KSongListActivity",
            "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

}
