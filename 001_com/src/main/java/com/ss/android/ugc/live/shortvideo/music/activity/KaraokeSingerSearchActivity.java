/*
 * Activity for searching karaoke singers that swaps one container between a search-history
 * fragment and a search-result fragment. onCreate reads the entry source from the intent, then
 * initView wires up the input field, clear icon, search button and back control, and initFragment
 * shows history first. A search can come from the keyboard's search action, the search button or a
 * tapped history word through onSearch, and each one goes through handleSearch. Empty input falls
 * back to history; otherwise the word is saved to history, the result fragment is swapped in, and
 * that fragment is told to search. The field's right compound drawable serves as a clear icon and
 * is toggled as the text changes.
 */
package com.ss.android.ugc.live.shortvideo.music.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.shortvideo.music.fragment.SingerSearchHistoryFragment;
import com.ss.android.ugc.live.shortvideo.music.fragment.SingerSearchResultFragment;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.FragmentUtil;
import com.ss.android.ugc.live.shortvideo.util.KeyBoardUtil;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;

public class KaraokeSingerSearchActivity extends ShortVideoSSActivity implements SingerSearchHistoryFragment.OnHistorySearchCallback {
    /**
     * Both fragments are created once in initFragment and reused; the show methods only change
     * which one sits in the container.
     */
    private SingerSearchHistoryFragment mHistoryFragment;
    private SingerSearchResultFragment mResultFragment;
    private EditText searchEt;
    private TextView searchTv;
    private String source;

    @Override
    protected boolean isEnableSlideFinish() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The keyboard is hidden on every pause, not only on an explicit exit.
        KeyBoardUtil.hideSoftKeyBoard(this, this.searchEt);
    }

    private void finishThis() {
        this.searchEt.setText("");
        KeyBoardUtil.hideSoftKeyBoard(this, this.searchEt);
        // Finishing is posted to the field's message queue, so it runs after the current event has
        // been handled and after the text clear and keyboard hide have been issued.
        this.searchEt.post(new Runnable() {
            public void run() {
                KaraokeSingerSearchActivity.this.supportFinishAfterTransition();
            }
        });
    }

    private void handleSearch() {
        // Empty input never reaches searchSong: the user gets a toast, and the history list
        // replaces any results on screen.
        if (TextUtils.isEmpty(this.searchEt.getText())) {
            IESUIUtils.displayToast(this, R.string.kj9);
            showKSongHistory();
            return;
        }
        searchSong();
    }

    private void initArgs() {
        if (getIntent() != null) {
            this.source = getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ENTER_FROM");
        }
    }

    private void showKSongHistory() {
        FragmentUtil.safeCommitNow(getSupportFragmentManager().beginTransaction().replace(R.id.g9d, this.mHistoryFragment));
    }

    private void showKSongSearch() {
        FragmentUtil.safeCommitNow(getSupportFragmentManager().beginTransaction().replace(R.id.g9d, this.mResultFragment));
    }

    private void initFragment() {
        if (this.mResultFragment == null) {
            this.mResultFragment = SingerSearchResultFragment.newInstance();
        }
        if (this.mHistoryFragment == null) {
            this.mHistoryFragment = SingerSearchHistoryFragment.newInstance();
        }
        // Skips the transaction when history is already attached, for example if initFragment runs
        // a second time.
        if (!this.mHistoryFragment.isAdded()) {
            FragmentUtil.safeCommitNow(getSupportFragmentManager().beginTransaction().replace(R.id.g9d, this.mHistoryFragment));
        }
    }

    private void searchSong() {
        // Order matters here: the word is stored in history first, then the result fragment is
        // swapped into the container, and only after that is searchSong called on it with the live
        // Editable.
        this.mHistoryFragment.addSearchWords(this.searchEt.getText().toString());
        KeyBoardUtil.hideSoftKeyBoard(this, this.searchEt);
        showKSongSearch();
        // Moves the cursor to the end of the text, which matters when the text was set in code
        // from a history word.
        this.searchEt.setSelection(this.searchEt.getText().length());
        this.mResultFragment.searchSong(this.searchEt.getText());
    }

    private void initView() {
        this.searchEt = (EditText) findViewById(R.id.gbf);
        this.searchTv = (TextView) findViewById(R.id.gba);
        this.searchEt.setHint(R.string.itq);
        findViewById(R.id.e6v).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                KaraokeSingerSearchActivity.this.finishThis();
                ActionLogger.onViewClick(v, false);
            }
        });
        this.searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 3 is EditorInfo.IME_ACTION_SEARCH; any other IME action returns false so the
                // default handling still runs.
                if (actionId != 3) {
                    return false;
                }
                KaraokeSingerSearchActivity.this.handleSearch();
                // The analytics event is sent after handleSearch, so an empty query is logged too,
                // with search_content set to the field text or an empty string.
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_singer_search_input").put("search_content", KaraokeSingerSearchActivity.this.searchEt.getText() == null ? "" : KaraokeSingerSearchActivity.this.searchEt.getText().toString()).put("source", "input").put("user_id", EnvUtils.liveStreamService().getCurUserId()).submit("karaoke_search_request_send");
                return true;
            }
        });
        this.searchEt.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is shown exactly while the field holds at least one character.
                if (s.length() > 0) {
                    KaraokeSingerSearchActivity.this.setClearIconVisible(true);
                } else {
                    KaraokeSingerSearchActivity.this.setClearIconVisible(false);
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
        // A tap on the clear icon at the right end of the input clears the text.
        this.searchEt.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Acts only on ACTION_UP (1), and only when the right-hand compound drawable
                // (index 2, the clear icon) is present.
                if (event.getAction() == 1 && KaraokeSingerSearchActivity.this.searchEt.getCompoundDrawables()[2] != null) {
                    float eventX = event.getRawX();
                    // Hit test: the raw X must lie beyond the field's right edge minus the icon
                    // width, 8 px and 10 dp. For example, right = 1000, icon width = 48 and
                    // dp2px(10) = 30 give a threshold of 914, so a tap at X = 950 clears the text
                    // and shows history.
                    if (eventX > (KaraokeSingerSearchActivity.this.searchEt.getRight() - KaraokeSingerSearchActivity.this.searchEt.getCompoundDrawables()[2].getBounds().width()) - 8 - EnvUtils.dp2px(10.0f)) {
                        KaraokeSingerSearchActivity.this.searchEt.setText("");
                        KaraokeSingerSearchActivity.this.setClearIconVisible(false);
                        KaraokeSingerSearchActivity.this.showKSongHistory();
                    }
                }
                // Returns false so the EditText still handles the touch itself, including cursor
                // placement and focus.
                return false;
            }
        });
        this.searchTv.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                KaraokeSingerSearchActivity.this.handleSearch();
                // Mirrors the keyboard search action: the same handling and the same analytics
                // event with source "input".
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_singer_search_input").put("search_content", KaraokeSingerSearchActivity.this.searchEt.getText() == null ? "" : KaraokeSingerSearchActivity.this.searchEt.getText().toString()).put("source", "input").put("user_id", EnvUtils.liveStreamService().getCurUserId()).submit("karaoke_search_request_send");
                ActionLogger.onViewClick(v, false);
            }
        });
        // Starts with the clear icon hidden until the text watcher sees input.
        setClearIconVisible(false);
        this.searchEt.requestFocus();
        // Opening the keyboard is posted rather than called directly during onCreate, so it runs
        // after the current message, once focus has been requested.
        this.searchEt.post(new Runnable() {
            public void run() {
                KeyBoardUtil.showSoftKeyBoard(KaraokeSingerSearchActivity.this, KaraokeSingerSearchActivity.this.searchEt);
            }
        });
        // Must come after the views are set up; it puts the history fragment into the container.
        initFragment();
    }

    @Override
    public void onSearch(String searchWord) {
        // Ignores history taps once the view is no longer valid. The word is written into the
        // field and goes through handleSearch, so it gets the same empty check and history
        // recording as typed input.
        if (isViewValid()) {
            this.searchEt.setText(searchWord);
            handleSearch();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerSearchActivity", "onCreate", true);
        // Set before super.onCreate, so the value is already 1 while the base class's onCreate
        // runs.
        this.mActivityAnimType = 1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hem);
        initArgs();
        initView();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerSearchActivity", "onCreate", false);
    }

    protected void setClearIconVisible(boolean visible) {
        // The drawables are read before clearing so the left icon survives; top and bottom are
        // dropped, and the right slot gets either the clear icon or null.
        Drawable[] compoundDrawables = this.searchEt.getCompoundDrawables();
        Drawable drawable = getResources().getDrawable(R.drawable.c_j);
        this.searchEt.setCompoundDrawables(null, null, null, null);
        this.searchEt.setCompoundDrawablesWithIntrinsicBounds(compoundDrawables[0], null, visible ? drawable : null, null);
    }

    public static void start(Context context, String from, Bundle options) {
        Intent intent = new Intent(context, KaraokeSingerSearchActivity.class);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_ENTER_FROM", from);
        // The startActivity overload that takes an options bundle exists from API 16; with null
        // options or an older platform, the intent is started without them.
        if (options == null || Build.VERSION.SDK_INT < 16) {
            context.startActivity(intent);
        } else {
            context.startActivity(intent, options);
        }
        ((Activity) context).overridePendingTransition(0, 0);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerSearchActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerSearchActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerSearchActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
