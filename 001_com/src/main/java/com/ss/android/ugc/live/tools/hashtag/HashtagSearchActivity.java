/*
 * Lets the user pick, create or remove a hashtag and hands the choice back to the caller as an
 * activity result. On creation it shows a loading state and asks HashtagViewModel for the default
 * items. After that, every edit in the search box queries again, and an empty or blank box returns
 * to the default list. Result lists, load-more pages, created or looked-up tags, errors, and the
 * empty and more flags all return through view-model observers that switch between the status view
 * and the list. searchMode records which list the adapter's load-more callback continues.
 */
package com.ss.android.ugc.live.tools.hashtag;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.recyclerview.LoadMoreRecyclerViewAdapter;
import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.model.HashTag;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.tools.hashtag.adapter.HashtagAdapter;
import com.ss.android.ugc.live.tools.hashtag.util.AlertHelper;
import com.ss.android.ugc.live.tools.hashtag.util.EmojiUtils;
import com.ss.android.ugc.live.tools.hashtag.util.KeyboardUtils;
import com.ss.android.ugc.live.tools.hashtag.util.SimpleTextWatcher;
import com.ss.android.ugc.live.tools.hashtag.util.TextClearWatcher;
import com.ss.android.ugc.live.tools.hashtag.model.HashtagItem;
import com.ss.android.ugc.live.tools.hashtag.viewmodel.HashtagViewModel;
import com.ss.android.ugc.live.tools.publish.utils.UsedHashTagUtils;

import java.util.List;
import java.util.regex.Pattern;

/**
 * The adapter reaches loadMore because setupRecyclerView registers this activity as its load-more
 * listener.
 */
public class HashtagSearchActivity extends ShortVideoSSActivity implements LoadMoreRecyclerViewAdapter.ILoadMore {

    // which list "load more" continues: search results or the default (collected) items
    private static final int MODE_SEARCH = 1001;
    private static final int MODE_COLLECT = 1002;

    /**
     * Read from the launch intent with a default of 0; every click event logs 0 as "upload" and
     * any other value as "take".
     */
    int videoSource;
    /**
     * Set to MODE_COLLECT in initViewModel and switched by search(); loadMore does nothing for any
     * other value.
     */
    int searchMode;
    private HashtagViewModel viewModel;
    /**
     * DividerDecoration also reads this field to decide which rows get a divider.
     */
    public HashtagAdapter adapter;
    private ILogService logService;
    private ProgressDialogHelper progressDialogHelper;

    private LoadingStatusView loadingStatusView;
    private RecyclerView recyclerView;
    private EditText searchInput;
    private ImageView clearButton;

    @Override
    public String getEventPage() {
        return "hashtag_select";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.hashtag.HashtagSearchActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        // The click events below read the overridden getEventPage(), not the value passed here.
        setEventPage("hashtag_search");
        this.logService = EnvUtils.logService();
        this.progressDialogHelper = EnvUtils.progressDialogHelper();
        setContentView(R.layout.hbs);
        // initViews must run first, because the observers registered in initViewModel touch
        // adapter, recyclerView and loadingStatusView, and the first showLoading needs the status
        // view's builder.
        initViews();
        initViewModel();
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.hashtag.HashtagSearchActivity", "onCreate", false);
    }

    @Override
    public int showToastType() {
        return 0;
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.hashtag.HashtagSearchActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.hashtag.HashtagSearchActivity", "onResume", false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the activity leaves the foreground.
        hideKeyboard();
    }

    @Override
    public boolean isViewValid() {
        // Also false once finish() has been called, so the text watcher stops starting searches
        // after a result is returned.
        boolean viewValid = super.isViewValid();
        return !this.isFinishing() && viewValid;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.hashtag.HashtagSearchActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }


    private void initViews() {
        searchInput = findViewById(R.id.gbf);
        clearButton = findViewById(R.id.gbd);
        loadingStatusView = findViewById(R.id.giq);
        recyclerView = findViewById(R.id.g6q);
        findViewById(R.id.gbc).setOnClickListener(new BackClickListener(this));
        // setupSearchInput hands clearButton to its watcher and schedules the keyboard, so the
        // views above must already be looked up.
        setupSearchInput();
        setupRecyclerView();
        setupStatusView();
    }

    private void setupStatusView() {
        // One retry listener is created, and only the error view gets it, so tapping the empty
        // view does nothing.
        RetryClickListener retryClickListener = new RetryClickListener(this);
        // The empty and error states each inflate their own copy of the same layout, since a view
        // can have only one parent; the null root means no parent layout params are applied at
        // inflation.
        @SuppressLint("InflateParams") View emptyView = InflaterFactory.createInflater(this).inflate(R.layout.hti, null);
        TextView emptyHint = emptyView.findViewById(R.id.f9m);
        emptyHint.setText(R.string.it9);
        @SuppressLint("InflateParams") View errorView = InflaterFactory.createInflater(this).inflate(R.layout.hti, null);
        TextView errorHint = errorView.findViewById(R.id.f9m);
        errorHint.setText(R.string.jg7);
        errorView.setOnClickListener(retryClickListener);

        // The argument is 45 dp converted to pixels and truncated, for example 90 at density 2.
        LoadingStatusView.Builder builder = new LoadingStatusView.Builder(this)
                .setEmptyView(emptyView)
                .setErrorView(errorView)
                .setUseProgressBar((int) UIUtils.dip2Px(this, 45));
        loadingStatusView.setBuilder(builder);
        // Returning false hides the keyboard without consuming the touch, so the status view still
        // receives it, including taps that reach the error view's retry listener.
        loadingStatusView.setOnTouchListener((v, event) -> {
            hideKeyboard();
            return false;
        });
    }

    private void setupRecyclerView() {
        // The activity serves as the adapter's context and also as its load-more listener.
        adapter = new HashtagAdapter(this);
        adapter.setLoadMoreListener(this);
        recyclerView.setLayoutManager(new SSLinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new DividerDecoration());
        // Each click hides the keyboard first and then branches on the item type; types not listed
        // reach default and do nothing.
        adapter.setOnItemClickListener((v, position, data) -> {
            hideKeyboard();
            switch (data.getType()) {
                // Type 0 logs a "recommend" click only when the item has a tag, then finishes with
                // the existing tag or creates one from the title.
                case 0:
                    if (data.getTag() != null) {
                        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, getEventPage())
                               .putModule("text")
                               .put("hashtag_content", data.getTitle())
                               .put("hashtag_id", data.getTag().getId())
                               .put("hashtag_type", "recommend")
                               .put("videotake_type", videoSource == 0 ? "upload" : "take")
                               .put("position", position)
                               .submit("hashtag_click", logService);
                    }
                    if (data.isExist()) {
                        finishWithHashtag(data.getTag());
                    } else {
                        createHashTag(data.getTitle());
                    }
                    break;
                // Type 1 logs "search_result" only for existing tags; finish() does not end this
                // method, so the event is still sent after the result is set.
                case 1:
                    if (data.isExist()) {
                        finishWithHashtag(data.getTag());
                        // 统计添加hashtag
                        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, getEventPage())
                               .putModule("text")
                               .put("hashtag_content", data.getTitle())
                               .put("hashtag_type", "search_result")
                               .put("videotake_type", videoSource == 0 ? "upload" : "take")
                               .put("position", position)
                               .put("hashtag_id", data.getTag().getId())
                               .submit("hashtag_click", logService);
                    } else {
                        createHashTag(data.getTitle());
                    }
                    break;
                // Type 6 returns the remove flag instead of a tag.
                case 6:
                    removeHashtag();
                    break;
                // Type 2 is logged as "history". UsedHashTagUtils supplies its position by tag, or
                // by title when there is no tag. The pre-increment logs that position one higher,
                // so a returned 0 is logged as 1.
                case 2:
                    int pos = data.getTag() == null ? UsedHashTagUtils.getUsedHashTagPosition(data.getTitle()) : UsedHashTagUtils.getUsedHashTagPosition(data.getTag());
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, getEventPage())
                           .putModule("text")
                           .put("hashtag_content", data.getTitle())
                           .put("hashtag_type", "history")
                           .put("videotake_type", videoSource == 0 ? "upload" : "take")
                           .put("position", ++pos)
                           .submit("hashtag_click", logService);
                    handleItemClick(data);
                    break;
                // Type 8 follows type 1 but logs the click as "recommend".
                case 8:
                    if (data.isExist()) {
                        finishWithHashtag(data.getTag());
                        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, getEventPage())
                               .putModule("text")
                               .put("hashtag_content", data.getTitle())
                               .put("hashtag_type", "recommend")
                               .put("videotake_type", videoSource == 0 ? "upload" : "take")
                               .put("position", position)
                               .put("hashtag_id", data.getTag().getId())
                               .submit("hashtag_click", logService);
                    } else {
                        createHashTag(data.getTitle());
                    }
                    break;
                default:
                    break;

            }
        });
        // As on the status view, returning false lets the list scroll normally after the keyboard
        // is hidden.
        recyclerView.setOnTouchListener((v, event) -> {
            hideKeyboard();
            return false;
        });
    }

    private void setupSearchInput() {
        searchInput.addTextChangedListener(new TextClearWatcher(searchInput, clearButton));
        // Every edit triggers search(), including setText calls made by this class; the
        // isViewValid guard stops queries once the activity is finishing.
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (isViewValid()) {
                    search();
                }
            }

        });
        // KEYCODE_CLEAR is consumed on both down and up, but the text is emptied only on up, which
        // then makes the watcher load the default items.
        searchInput.setOnKeyListener((v, keyCode, event) -> {
            boolean result = false;
            if (keyCode == KeyEvent.KEYCODE_CLEAR) {
                result = true;
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    searchInput.setText("");
                }
            }
            return result;
        });
        // GO, SEARCH and DONE are consumed. An empty box shows a toast, while whitespace-only text
        // reaches search(), which trims it and loads the default list. Other actions return false
        // so the system handles them.
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            boolean result = false;
            switch (actionId) {
                case EditorInfo.IME_ACTION_GO:
                case EditorInfo.IME_ACTION_SEARCH:
                case EditorInfo.IME_ACTION_DONE:
                    result = true;
                    if (TextUtils.isEmpty(getInputText())) {
                        IESUIUtils.displayToast(this, R.string.it8);
                    } else {
                        search();
                    }
                    break;
                default:
                    break;
            }
            return result;
        });
        showKeyboardDelayed();
    }

    private void initViewModel() {
        // ViewModelProviders.of(this) scopes the view model to this activity, so the same instance
        // survives configuration changes.
        viewModel = ViewModelProviders.of(this).get(HashtagViewModel.class);
        videoSource = getIntent().getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_SOURCE", 0);
        searchMode = MODE_COLLECT;
        // Each observer uses this activity as lifecycle owner, so updates are delivered only while
        // it is started and stop when it is destroyed.
        viewModel.getHashtagItems().observe(this, this::showInfo);
        viewModel.getMoreItems().observe(this, this::showMoreInfo);
        // A non-null created tag closes the loading dialog and is returned; creation failures
        // arrive instead as error type 103.
        viewModel.getCreateHashTag().observe(this, hashTag -> {
            if (hashTag != null) {
                dismissLoadingDialog();
                onHashtagCreateSuccess(hashTag);
            }
        });
        // The by-id lookup started in handleItemClick lands here: a visible tag is returned at
        // once, otherwise its title is typed into the box and searched.
        viewModel.getQueryHashTag().observe(this, hashTag -> {
            if (hashTag != null) {
                dismissLoadingDialog();
                if (hashTag.isVisible()) {
                    finishWithHashtag(hashTag);
                } else {
                    if (hashTag.getTitle() != null) {
                        // setText already fires the text watcher, which calls search() and sets
                        // MODE_SEARCH; the searchHashtag call below then queries the same title
                        // again.
                        searchInput.setText(hashTag.getTitle());
                        searchInput.setSelection(hashTag.getTitle().length());
                        searchHashtag(hashTag.getTitle());
                    }
                }
            }
        });
        viewModel.getError().observe(this, wrapper -> {
            // Type 101 only marks the footer as failed, while 102 also hides the footer and shows
            // the full error state. Type 103 logs a failed creation using the wrapper's data as
            // the title, and 104 only closes the dialog.
            switch (wrapper.getType()) {
                case 100:
                    showError();
                    break;
                case 101:
                    showLoadMoreError();
                    break;
                case 102:
                    AlertHelper.handleException(this, wrapper.getError());
                    adapter.setShowFooter(false);
                    adapter.notifyDataSetChanged();
                    showError();
                    break;
                case 103:
                    AlertHelper.handleException(this, wrapper.getError());
                    dismissLoadingDialog();
                    onHashtagCreateFailed(wrapper.getData());
                    break;
                case 104:
                    dismissLoadingDialog();
                    break;
                default:
                    break;
            }

        });
        viewModel.getEmpty().observe(this, empty -> {
            // Only a true value acts; false leaves the current state on screen.
            if (empty) {
                showEmpty();
            }
        });
        viewModel.getMore().observe(this, more -> {
            // true shows the footer again and resets its load-more state so the adapter can ask
            // for the next page; false hides the footer.
            if (more) {
                adapter.setShowFooter(true);
                adapter.resetLoadMoreState();
                adapter.notifyDataSetChanged();
            } else {
                adapter.setShowFooter(false);
                adapter.notifyDataSetChanged();
            }
        });
        // The loading state is shown before the default items are requested; the result reaches
        // showInfo.
        showLoading();
        viewModel.getDefaultItems();
    }

    final void onBackClick(View view) {
        finish();
    }

    public void showInfo(List<HashtagItem> data) {
        // A full result closes any loading dialog, logs the show events, replaces the adapter
        // contents and scrolls back to the top.
        dismissLoadingDialog();
        showContent();
        logHashtagShowEvents(data);
        adapter.reset(data);
        recyclerView.smoothScrollToPosition(0);
    }

    public void showMoreInfo(List<HashtagItem> data) {
        // Load-more pages are appended after the rows already in the adapter.
        adapter.add(data);
    }

    public void showEmpty() {
        // Each status method hides the list and shows the status view in one state; showContent
        // does the reverse.
        loadingStatusView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        loadingStatusView.showEmpty();
    }

    public void showError() {
        loadingStatusView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        loadingStatusView.showError();
    }

    public void showLoading() {
        loadingStatusView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        loadingStatusView.showLoading();
    }

    public void showLoadMoreError() {
        adapter.showLoadMoreError();
    }

    public void showLoadingMore() {
        adapter.showLoadMoreLoading();
    }

    public void showLoadingDialog(String hint) {
        progressDialogHelper.showLoadingDialog(this, hint);
    }

    public void dismissLoadingDialog() {
        progressDialogHelper.hideLoadingDialog();
    }

    private String getInputText() {
        return searchInput.getText().toString();
    }

    private void showContent() {
        loadingStatusView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    public void search() {
        // Text that is blank after trimming, such as "  ", returns to the default list in
        // MODE_COLLECT. Other text is searched untrimmed, so " ab" is sent with its leading space.
        if (TextUtils.isEmpty(getInputText().trim())) {
            searchMode = MODE_COLLECT;
            showLoading();
            viewModel.getDefaultItems();
        } else {
            searchHashtag(getInputText());
            // From here loadMore continues the search results.
            searchMode = MODE_SEARCH;
        }
    }

    private void searchHashtag(String keyword) {
        // The check only shows a toast; the search below runs whatever it finds.
        checkSearchText(keyword);
        viewModel.search(keyword);
    }

    private void checkSearchText(String keyword) {
        // Text passes when it is made only of word characters (letters, digits and underscore
        // under Java's default \w) or of characters in U+0F00–U+0FFF. Text that contains emoji
        // also passes when the result of filterEmoji passes that test. For example, "ab_1" passes,
        // and "a b" fails on the space and shows a toast; "" matches the star and passes.
        if (!Pattern.matches("(\\w|[\\u0F00-\\u0FFF])*", keyword) &&
                !(EmojiUtils.containsEmoji(keyword) && Pattern.matches("(\\w|[\\u0F00-\\u0FFF])*", EmojiUtils.filterEmoji(keyword)))) {
            IESUIUtils.displayToast(this, R.string.jgz);
        }
    }

    @Override
    public void loadMore(boolean fromUser) {
        // Continues whichever list the last search() chose; onRetryClick leaves the mode
        // unchanged.
        if (searchMode == MODE_SEARCH) {
            viewModel.loadMoreSearch();
        } else if (searchMode == MODE_COLLECT) {
            viewModel.loadMoreCollect();
        }
    }

    private void showKeyboardDelayed() {
        // Posted on the input with a 300 ms delay, so it runs on the main thread after onCreate
        // has returned.
        searchInput.postDelayed(() -> KeyboardUtils.showKeyboard(HashtagSearchActivity.this, searchInput),
                300);
    }

    private void hideKeyboard() {
        KeyboardUtils.hideKeyboard(this, searchInput.getWindowToken());
    }

    private void removeHashtag() {
        // Returns only a true boolean extra and no hashtag model.
        setResult(RESULT_OK, new Intent().putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_REMOVE", true));
        finish();
    }

    private void finishWithHashtag(HashTag hashTag) {
        // The tag is sent as a JSON string, so the receiver has to parse it back into a HashTag.
        setResult(RESULT_OK,
                new Intent().putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_MODEL", JSON.toJSONString(hashTag)));
        finish();
    }

    private void handleItemClick(HashtagItem item) {
        // With a tag, the full hashtag is fetched by id and handled by the getQueryHashTag
        // observer; without one, the title is typed into the box and searched.
        HashTag tag = item.getTag();
        if (tag != null) {
            viewModel.getHashTagById(tag.getId());
        } else {
            // As in the query observer, setText also runs search() through the watcher before the
            // explicit searchHashtag call.
            searchInput.setText(item.getTitle());
            searchInput.setSelection(item.getTitle().length());
            searchHashtag(item.getTitle());
        }
    }

    public void createHashTag(String hashtag) {
        // An empty title shows a toast and sends nothing. Otherwise the loading dialog stays up
        // until the create observer or error type 103 closes it.
        if (TextUtils.isEmpty(hashtag)) {
            IESUIUtils.displayToast(this, R.string.it5);
        } else {
            showLoadingDialog(getString(R.string.it6));
            viewModel.createHashTag(hashtag);
        }
    }

    final void onRetryClick(View view) {
        // Mirrors search() but keeps searchMode and shows the full loading state in both branches.
        hideKeyboard();
        if (TextUtils.isEmpty(getInputText().trim())) {
            showLoading();
            viewModel.getDefaultItems();
        } else {
            showLoading();
            searchHashtag(getInputText());
        }
    }

    public void onHashtagCreateSuccess(HashTag hashTag) {
        if (hashTag != null) {
            // The event is logged after finishWithHashtag, because finish() returns and the rest
            // of the method still runs; is_success 1 pairs with the 0 sent on failure.
            finishWithHashtag(hashTag);
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, getEventPage())
                   .put("hashtag_content", hashTag.getTitle())
                   .put("hashtag_id", hashTag.getId())
                   .put("is_success", 1) // 是否创建成功  0,1
                   .submit("hashtag_create", logService);
        }

    }

    public void onHashtagCreateFailed(String hashTitle) {
        // The title comes from the error wrapper's data; when it is null, no failure event is
        // logged.
        if (hashTitle != null) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, getEventPage())
                   .put("hashtag_content", hashTitle)
                   .put("is_success", 0) // 是否创建成功  0,1
                   .submit("hashtag_create", logService);
        }

    }

    private void logHashtagShowEvents(List<HashtagItem> data) {
        // Each show event fires at most once per list, because each loop stops at the first
        // matching item and skips null items. A list containing both type 2 and type 8 items sends
        // both events.
        if (!Lists.isEmpty(data)) {
            for (HashtagItem item : data) {
                if (item != null && item.getType() == 2) {
                    EnvUtils.graph().getLogService().onMobCombinerEventV3("pm_publish_hashtag_record_show", null);
                    break;
                }
            }
            for (HashtagItem item : data) {
                if (item != null && item.getType() == 8) {
                    EnvUtils.graph().getLogService().onMobCombinerEventV3("pm_publish_hashtag_collect_show", null);
                    break;
                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    public class DividerDecoration extends RecyclerView.ItemDecoration {

        Paint dividerPaint;
        Paint sectionPaint;
        /**
         * The int cast truncates whatever dip2Px returns, so a value below 1 gives a zero-height
         * divider.
         */
        int dividerHeight = (int) UIUtils.dip2Px(HashtagSearchActivity.this, 0.5f);

        public DividerDecoration() {
            dividerPaint = new Paint();
            // dividerPaint colors the left segment under the indent, and sectionPaint colors the
            // rest of the row.
            dividerPaint.setColor(getResources().getColor(R.color.b9j));
            sectionPaint = new Paint();
            sectionPaint.setColor(getResources().getColor(R.color.abc));
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();
            // indent is the left padding plus 44 dp, and sectionIndent is the right edge inside
            // the padding. For example, with width 1080, no padding and density 3, indent is 132,
            // so one bar spans 0–132 and the other 132–1080.
            int indent = parent.getPaddingLeft() + (int) UIUtils.dip2Px(HashtagSearchActivity.this, 44);
            int sectionIndent = parent.getWidth() - parent.getPaddingRight();
            // The loop stops before the last attached child, so the bottom-most visible row gets
            // no line drawn, although getItemOffsets may still reserve space for it.
            for (int i = 0; i < childCount - 1; i++) {
                View child = parent.getChildAt(i);
                if (shouldDecorate(parent.getChildAdapterPosition(child))) {
                    c.drawRect(0, child.getBottom(), indent, child.getBottom() + dividerHeight, dividerPaint);
                    c.drawRect(indent, child.getBottom(), sectionIndent, child.getBottom() + dividerHeight, sectionPaint);
                }
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Space is reserved below each row that passes shouldDecorate, matching the lines
            // drawn in onDraw.
            if (shouldDecorate(parent.getChildAdapterPosition(view)))
                outRect.bottom = dividerHeight;
        }

        private boolean shouldDecorate(int position) {
            // A row is decorated only if neither it nor the next row is a decoration item; for the
            // last row the next item is null, and isDecoration(null) decides.
            int total = adapter.getItemCount();
            HashtagItem currentItem = adapter.getItem(position);
            HashtagItem nextItem = position + 1 < total ? adapter.getItem(position + 1) : null;
            return !HashtagItem.isDecoration(currentItem) && !HashtagItem.isDecoration(nextItem);
        }

    }
}
