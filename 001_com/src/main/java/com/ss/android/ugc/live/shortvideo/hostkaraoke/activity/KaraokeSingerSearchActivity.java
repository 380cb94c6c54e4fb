/*
 * Runs a singer search screen: an input box above one container, R.id.g9d, which shows either a
 * history fragment or a result fragment. Each swap uses replace, so only one of the two is shown
 * at a time. The keyboard search action, the search button and a pick from history (onSearch) all
 * go through handleSearch. On empty text it toasts and goes back to history. Otherwise it records
 * the words in history, hides the keyboard, shows results and asks the result fragment to search.
 * The entry source from the intent goes to both fragments and to every search event.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.activity;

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
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment.SingerSearchHistoryFragment;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment.SingerSearchResultFragment;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.utils.FragmentUtil;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.utils.KeyBoardUtil;

import javax.inject.Inject;

public class KaraokeSingerSearchActivity extends InjectableActivity implements SingerSearchHistoryFragment.OnHistorySearchCallback {
    private EditText searchEt;
    private TextView searchTv;
    /**
     * Created once in initFragment and then reused, so words added in searchSong stay in the same
     * instance that showKSongHistory swaps back in.
     */
    private SingerSearchHistoryFragment mHistoryFragment;
    @Inject
    IUserCenter userCenter;
    /**
     * Read from the launching intent in initArgs; it stays null if the extra is absent.
     */
    private String source;

    private SingerSearchResultFragment mResultFragment;

    @Override
    protected void onPause() {
        super.onPause();
        KeyBoardUtil.hideSoftKeyBoard(this, searchEt);
    }

    private void finishThis() {
        // The text is cleared and the keyboard hidden first; the finish call is posted to the
        // input's queue so it runs after the current click is handled.
        searchEt.setText("");
        KeyBoardUtil.hideSoftKeyBoard(this, searchEt);
        searchEt.post(() -> supportFinishAfterTransition());
    }

    private void handleSearch() {
        // TextUtils.isEmpty treats both null and zero length as empty, so input of only spaces,
        // such as " ", still goes on to searchSong.
        if (TextUtils.isEmpty(searchEt.getText())) {
            IESUIUtils.displayToast(KaraokeSingerSearchActivity.this, R.string.kj9);
            showKSongHistory();
            return;
        }
        searchSong();
    }

    private void initArgs() {
        if (getIntent() != null) {
            source = getIntent().getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE");
        }
    }

    private void showKSongHistory() {
        FragmentUtil.safeCommitNow(getSupportFragmentManager().beginTransaction().replace(R.id.g9d, mHistoryFragment));
    }

    private void showKSongSearch() {
        FragmentUtil.safeCommitNow(getSupportFragmentManager().beginTransaction().replace(R.id.g9d, mResultFragment));
    }

    private void initFragment() {
        if (mResultFragment == null) {
            mResultFragment = SingerSearchResultFragment.newInstance(source);
        }
        if (mHistoryFragment == null) {
            mHistoryFragment = SingerSearchHistoryFragment.newInstance(source);
        }
        // Skips the commit when the history fragment is already attached, so it is not replaced
        // with itself.
        if (!mHistoryFragment.isAdded()) {
            FragmentUtil.safeCommitNow(getSupportFragmentManager().beginTransaction().replace(R.id.g9d, mHistoryFragment));
        }
    }

    private void searchSong() {
        // The words are stored before the swap; this relies on initFragment having run during
        // initView.
        mHistoryFragment.addSearchWords(searchEt.getText().toString());
        KeyBoardUtil.hideSoftKeyBoard(this, searchEt);
        showKSongSearch();
        // Puts the cursor at the end of the text, for example at index 3 after a history pick sets
        // "abc".
        searchEt.setSelection(searchEt.getText().length());
        mResultFragment.searchSong(searchEt.getText());
    }

    private void initView() {
        searchEt = findViewById(R.id.gbf);
        searchTv = findViewById(R.id.gba);
        searchEt.setHint(R.string.coj);
        findViewById(R.id.e6v).setOnClickListener(this::onCloseClicked);

        searchEt.setOnEditorActionListener((v, actionId, event) -> {
            // Only the search action is consumed by returning true; any other IME action returns
            // false and keeps its default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                handleSearch();
                // The event is sent even when handleSearch rejected empty text, and a null text is
                // logged as "".
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_singer_search_input")
                        .put("search_content", searchEt.getText() == null ? "" : searchEt.getText().toString())
                        .put("source", "input")
                        .put("user_id", userCenter.currentUserId())
                        .put("tab_source", source)
                        .submit("karaoke_search_request_send");
                return true;
            }
            return false;
        });
        searchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This also fires for programmatic setText, so a history pick shows the clear icon
                // too.
                if (s.length() > 0) {
                    setClearIconVisible(true);
                } else {
                    setClearIconVisible(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Tapping the clear icon at the right edge empties the input and shows the history again
        searchEt.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // Slot 2 is the right drawable, which is non-null only while
                    // setClearIconVisible(true) has placed the clear icon.
                    if (searchEt.getCompoundDrawables()[2] != null) {
                        // Counts the lift as a tap on the icon when its raw x is past a threshold;
                        // for example, right edge 1000, icon width 48 and 10dp at density 3 (30px)
                        // give 1000 - 48 - 8 - 30 = 914.
                        boolean isClean = (event.getRawX() >
                                (searchEt.getRight() - searchEt.getCompoundDrawables()[2].getBounds().width() - 8 - ResourceUtils.dp2Px(10.0F)));
                        if (isClean) {
                            searchEt.setText("");
                            setClearIconVisible(false);
                            showKSongHistory();
                        }

                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the EditText still handle the touch itself, such as placing the
            // cursor and taking focus.
            return false;
        });
        searchTv.setOnClickListener(this::onSearchClicked);
        setClearIconVisible(false);
        searchEt.requestFocus();
        // Showing the keyboard is posted so it runs later on the UI thread, not inside onCreate.
        searchEt.post(() -> KeyBoardUtil.showSoftKeyBoard(this, searchEt));
        // Runs last because the fragments are built with source, which initArgs sets before
        // initView.
        initFragment();
    }

    final void onCloseClicked(View v) {
        finishThis();
    }

    @Override
    public void onSearch(String searchWords) {
        // A history pick is handled only while isViewValid reports true; otherwise it is ignored.
        if (isViewValid()) {
            searchEt.setText(searchWords);
            handleSearch();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mActivityAnimType = 1;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bvf);
        initArgs();
        initView();
    }

    protected void setClearIconVisible(boolean visible) {
        Drawable[] compoundDrawables = searchEt.getCompoundDrawables();
        Drawable clearDrawable = getResources().getDrawable(R.drawable.a1p);
        // Keeps the existing left drawable and drops top and bottom. Intrinsic bounds give the
        // clear icon the width that the touch check reads.
        searchEt.setCompoundDrawables(null, null, null, null);
        searchEt.setCompoundDrawablesWithIntrinsicBounds(
                compoundDrawables[0],
                null,
                visible ? clearDrawable : null,
                null
        );
    }

    final void onSearchClicked(View v) {
        handleSearch();
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "karaoke_singer_search_input")
                .put("search_content", searchEt.getText() == null ? "" : searchEt.getText().toString())
                .put("source", "input")
                .put("user_id", userCenter.currentUserId())
                .put("tab_source", source)
                .submit("karaoke_search_request_send");
    }

    public static void start(Context context, String source, Bundle opts) {
        Intent starter = new Intent(context, KaraokeSingerSearchActivity.class);
        starter.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", source);
        // The options bundle is used only on API 16 and later, where startActivity(Intent, Bundle)
        // exists; a null bundle uses the plain call.
        if (opts != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            context.startActivity(starter, opts);
        } else {
            context.startActivity(starter);
        }
        ((Activity) context).overridePendingTransition(0, 0);
    }
}
