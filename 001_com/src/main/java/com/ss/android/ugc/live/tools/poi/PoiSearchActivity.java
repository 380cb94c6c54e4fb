/*
 * Lets the user search for places and returns the chosen one to the caller as an activity result.
 * Text edits, IME actions and taps on the error view all lead to performSearch, which requests
 * location permission and, once it is granted, passes the query to PoiSearchViewModel. The view
 * model's LiveData streams for results, further pages, empty, has-more and errors drive the
 * adapter and switch between the list and a LoadingStatusView. onCreate must run initViews before
 * observeViewModel, because the observers touch the adapter and views, and observeViewModel fires
 * the first search.
 */
package com.ss.android.ugc.live.tools.poi;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionResultListener;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.model.Poi;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.tools.hashtag.api.ExceptionWrapper;
import com.ss.android.ugc.live.tools.hashtag.util.EmojiUtils;
import com.ss.android.ugc.live.tools.hashtag.util.KeyboardUtils;
import com.ss.android.ugc.live.tools.hashtag.util.SimpleTextWatcher;
import com.ss.android.ugc.live.tools.hashtag.util.TextClearWatcher;
import com.ss.android.ugc.live.tools.poi.adapter.PoiSearchAdapter;
import com.ss.android.ugc.live.tools.poi.viewmodel.PoiSearchViewModel;

import java.util.Map;
import java.util.regex.Pattern;

public class PoiSearchActivity extends ShortVideoSSActivity {
    public PoiSearchAdapter adapter;
    private EditText searchInput;
    private ImageView clearButton;
    private LoadingStatusView statusView;
    private TextView emptyText;
    private RecyclerView recyclerView;
    private ILogService logService = EnvUtils.graph().getLogService();
    /**
     * One-shot guard for submitShowEvent: once the first outcome is reported, later results or
     * errors send no further show event.
     */
    boolean showEventSent;
    /**
     * Assigned only in observeViewModel; the load-more and text-change callbacks read it, so they
     * depend on observeViewModel having run first.
     */
    public PoiSearchViewModel viewModel;

    /**
     * Draws a thin two-colour line under list items. The strip from the left edge to the left
     * inset plus padding uses one paint, and the rest, up to the right padding, uses the other.
     */
    public class DividerDecoration extends RecyclerView.ItemDecoration {
        private final int dividerHeight;
        private final int leftInset;
        private final Paint leftPaint = new Paint();

        private final Paint rightPaint;

        /**
         * True for every adapter position before the final one; with 5 items, positions 0 to 3
         * qualify and 4 does not.
         */
        private boolean isNotLastItem(int position) {
            return position < adapter.getItemCount() - 1;
        }

        DividerDecoration() {
            // Casting to int drops any fraction, so a converted height of 1.5 px becomes 1 px.
            int dividerHeight =
                    (int) UIUtils.dip2Px(PoiSearchActivity.this, 0.5f);
            this.dividerHeight = dividerHeight;
            leftInset = (int) UIUtils.dip2Px(PoiSearchActivity.this, 16.0f);
            leftPaint.setColor(getResources().getColor(R.color.b9j));

            rightPaint = new Paint();
            rightPaint.setColor(getResources().getColor(R.color.abc));
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int childCount = parent.getChildCount();
            int padding = this.leftInset + parent.getPaddingLeft();
            int rightMargin = parent.getWidth() - parent.getPaddingRight();
            // The loop stops before the last attached child, and of the children it visits, only
            // those not at the adapter's last position get a line.
            int limit = childCount - 1;
            for (int i = 0; i < limit; i++) {
                View child = parent.getChildAt(i);
                if (isNotLastItem(parent.getChildAdapterPosition(child))) {
                    // The line starts at the child's bottom and fills the gap that getItemOffsets
                    // reserves, so it does not overlap the item.
                    float childBottom = child.getBottom();
                    float end = childBottom + dividerHeight;
                    c.drawRect(0f, childBottom, padding, end, leftPaint);
                    c.drawRect(padding, childBottom, rightMargin, end, rightPaint);
                }
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Reserving dividerHeight below every item but the last makes room for the line drawn
            // in onDraw; the last item gets no extra space.
            if (isNotLastItem(parent.getChildAdapterPosition(view))) {
                outRect.bottom = dividerHeight;
            }
        }
    }

    private void showLoadMoreFailure() {
        adapter.showLoadMoreError();
    }

    @Override protected void onPause() {
        super.onPause();
        hideKeyboard();
    }

    public void search() {
        performSearch(false);
    }

    /**
     * Leading and trailing spaces are dropped, so a query made only of spaces counts as empty.
     */
    private String getSearchText() {
        return searchInput.getText().toString().trim();
    }

    private void showResultList() {
        statusView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void showKeyboardLater() {
        // Runs 300 ms later on the input's own message queue instead of immediately during setup.
        searchInput.postDelayed(() -> KeyboardUtils.showKeyboard(this, searchInput), 300);
    }

    private void hideKeyboard() {
        KeyboardUtils.hideKeyboard(this, searchInput.getWindowToken());
    }

    @Override
    public boolean isViewValid() {
        // Returns false once finish has been called, which stops text changes during shutdown from
        // starting new searches.
        return !isFinishing() && super.isViewValid();
    }

    private void showEmptyState() {
        statusView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        statusView.showEmpty();
    }

    private void showLoadingState() {
        statusView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        statusView.showLoading();
    }

    private void bindListeners() {
        searchInput.addTextChangedListener(new TextClearWatcher(searchInput, clearButton));
        // Searches on every edit, including when the text is cleared, so an empty field goes
        // through performSearch too.
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (isViewValid()) {
                    search();
                }
            }
        });
        searchInput.setOnKeyListener((view, keyCode, event) -> {
            // Both key-down and key-up of the clear key are consumed, but the text is cleared only
            // on key-up, so one press clears it once.
            if (keyCode == KeyEvent.KEYCODE_CLEAR) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    searchInput.setText("");
                }
                return true;
            }
            return false;
        });

        searchInput.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            // Search, go and done all count as submit. An empty query shows a toast instead of
            // searching, and returning true consumes the action either way.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || actionId == EditorInfo.IME_ACTION_GO
                    || actionId == EditorInfo.IME_ACTION_DONE) {
                if (TextUtils.isEmpty(getSearchText())) {
                    showToast(R.string.k82);
                } else {
                    search();
                }
                return true;
            }
            return false;
        });

        showKeyboardLater();
    }

    private void initViews() {
        searchInput = findViewById(R.id.gbf);
        clearButton = findViewById(R.id.gbd);
        statusView = findViewById(R.id.giq);
        recyclerView = findViewById(R.id.g6q);
        findViewById(R.id.gbc).setOnClickListener(new FinishClickListener(this));
        bindListeners();

        initAdapter();

        initStatusViews();
    }

    private void initAdapter() {
        adapter = new PoiSearchAdapter(this);
        // The footer's load-more request goes to the view model, whose results come back through
        // getMorePoiItemList.
        adapter.setLoadMoreListener(loadMoreView -> {
            viewModel.loadMore();
        });
        adapter.setOnItemClickListener((view, position, item) -> {
            hideKeyboard();

            int type = item.getType();
            // types 1 and 2 carry a poi, type 0 removes the location
            if (type == 1 || type == 2) {
                Poi poi = item.getPoi();
                logPoiSelection(poi);
                // The POI travels as a JSON string, so the receiver must parse it back. Items of
                // any other type leave the activity open without a result.
                setResult(Activity.RESULT_OK, new Intent().putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_POI_MODEL",
                        EnvUtils.liveStreamService().toJSONString(poi)));
                finish();
            } else if (type == 0) {
                setResult(Activity.RESULT_OK, new Intent().putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_POI_REMOVE", true));
                finish();
            }
        });

        recyclerView.setLayoutManager(new SSLinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerDecoration());
        recyclerView.setAdapter(adapter);
        // Returning false lets the list still scroll; the listener only hides the keyboard on each
        // touch.
        recyclerView.setOnTouchListener((view, motionEvent) -> {
            hideKeyboard();
            return false;
        });
    }

    private void initStatusViews() {
        LayoutInflater inflater = ViewInflaterHelper.createInflater(this);
        // Inflated without a parent. Its text view receives the message set by showError, and
        // tapping the whole view retries through SearchClickListener.
        View error = inflater.inflate(R.layout.hti, null);
        emptyText = error.findViewById(R.id.f9m);
        error.setOnClickListener(new SearchClickListener(this));

        // The empty view comes from its own inflater instance, and the progress-bar value is 45 dp
        // truncated to int.
        statusView.setBuilder(
                new LoadingStatusView
                        .Builder(this)
                        .setEmptyView(ViewInflaterHelper.createInflater(this).inflate(R.layout.hfk, null))
                        .setErrorView(error)
                        .setUseProgressBar((int) UIUtils.dip2Px(this, 45.0f)));
        statusView.setOnTouchListener((view, motionEvent) -> {
            hideKeyboard();
            return false;
        });
    }

    private void observeViewModel() {
        viewModel = ViewModelProviders.of(this).get(PoiSearchViewModel.class);
        // A fresh result list counts as a successful load for the show event, replaces the adapter
        // contents and scrolls back to the top.
        viewModel.getPoiItemList().observe(this, list -> {
            submitShowEvent(true);
            showResultList();
            adapter.set(list);
            recyclerView.smoothScrollToPosition(0);
        });

        viewModel.getMorePoiItemList().observe(this, list -> {
            adapter.addAll(list);
        });

        viewModel.getEmpty().observe(this, empty -> {
            // Only a true value acts; false leaves the current state as it is.
            if (empty) {
                showEmptyState();
            }
        });

        viewModel.getMore().observe(this, more -> {
            // When more pages exist, the footer is shown and its load-more state is reset so it
            // can fire again; otherwise the footer is hidden. Both paths redraw the whole list.
            if (more) {
                adapter.setShowFooter(true);
                adapter.resetLoadMoreState();
            } else {
                adapter.setShowFooter(false);
            }
            adapter.notifyDataSetChanged();
        });

        viewModel.getError().observe(this, exceptionWrapper -> {
            // Each error is logged and, if no show event was sent yet, reported as a failed load.
            logSearchError(exceptionWrapper);
            submitShowEvent(false);
            int type = exceptionWrapper.getType();
            // 101: load-more failed; 102 and 103: search failed
            if (type == 101) {
                // A page failure keeps the current list and only marks the footer as failed.
                showLoadMoreFailure();
            } else if (type == 102 || type == 103) {
                // A search failure hides the footer and replaces the list with the error view,
                // with a message chosen by type.
                adapter.setShowFooter(false);
                adapter.notifyDataSetChanged();

                int msgRes;
                if (type == 102) {
                    msgRes = R.string.k7t;
                } else {
                    msgRes = R.string.k7u;
                }
                showError(msgRes);
            }
        });

        // The first search runs only after every observer is registered, so its results reach the
        // UI.
        search();
    }

    private void showToast(int resId) {
        IESUIUtils.displayToast(this, resId);
    }

    final void onBackClick(View view) {
        finish();
    }

    /**
     * Retry from the error view: unlike searches started by text changes, it always shows the
     * loading screen first.
     */
    final void onSearchClick(View view) {
        hideKeyboard();
        performSearch(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        com.bytedance.apm.agent.v2.instrumentation.ActivityAgent.onTrace("com.ss.android.ugc.live.tools.poi.PoiSearchActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heq);

        initViews();
        observeViewModel();
        com.bytedance.apm.agent.v2.instrumentation.ActivityAgent.onTrace("com.ss.android.ugc.live.tools.poi.PoiSearchActivity", "onCreate", false);
    }

    public void showError(int msgRes) {
        statusView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        statusView.showError();
        // The message goes into the error layout's text view, which is stored in the field named
        // emptyText.
        emptyText.setText(msgRes);
    }

    private void logPoiSelection(Poi poi) {
        // Builds one click event for the selected POI. Every entry of its log-extra map is copied
        // in, and a null map adds nothing.
        V3Utils.Submitter event = V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "location_list");
        Map<String, String> logExtra = poi.getLogExtra();
        if (logExtra != null) {
            for (Map.Entry<String, String> entry : logExtra.entrySet()) {
                event.put(entry.getKey(), entry.getValue());
            }
        }
        event.submit("add_location_info", EnvUtils.logService());
    }

    private void performSearch(boolean showLoading) {
        String query = getSearchText();
        // An empty query shows the loading screen but still goes on to the permission request and
        // the search.
        if (TextUtils.isEmpty(query)) {
            showLoadingState();
        } else {
            // showLoading forces the loading screen for a non-empty query. validateQuery only
            // warns and does not stop the search.
            if (showLoading) {
                showLoadingState();
            }

            validateQuery(query);
        }

        // Permission is requested on every search. The never-ask dialog takes its message from a
        // string resource, and the query captured here is what reaches the view model once
        // permission is granted.
        PermissionRequest.with(this)
                .neverAskDialog(
                        new PermissionRequest.NeverAskDialog() {
                            @Override
                            protected String getPermissionMessage(
                                    Activity context, String... permissions) {
                                return EnvUtils.str(R.string.kid);
                            }
                        })
                .request(
                        new PermissionResultListener() {
                            @Override
                            public void onPermissionDenied(String... permissions) {
                                // A denial counts as a failed load for the show event and shows
                                // the error view with its own message.
                                submitShowEvent(false);
                                showError(R.string.k7v);
                            }

                            @Override
                            public void onPermissionsGrant(String... permissions) {
                                viewModel.search(query);
                            }
                        },
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.ACCESS_FINE_LOCATION");
    }

    public void submitShowEvent(boolean success) {
        // Only the first call for each activity instance submits; success is sent as "1" or "0" in
        // load_success.
        if (!showEventSent) {
            showEventSent = true;

            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "location_list")
                    .put("load_success", success ? "1" : "0")
                    .submit("location_list_show", EnvUtils.logService());
        }
    }

    private void validateQuery(String query) {
        // A query passes when it holds only word characters or code points from U+0F00 to U+0FFF.
        // Otherwise it is checked again with emoji removed, and the toast shows if the query has
        // no emoji or still fails. Example: "cafe" passes at once; "cafe!" has no emoji and shows
        // the toast.
        if (!Pattern.matches("(\\w|[\\u0F00-\\u0FFF])*", query)) {
            if (!EmojiUtils.containsEmoji(query)
                    || !Pattern.matches(
                            "(\\w|[\\u0F00-\\u0FFF])*", EmojiUtils.filterEmoji(query))) {
                showToast(R.string.jgz);
            }
        }
    }

    private void logSearchError(ExceptionWrapper wrapper) {
        // Nothing is logged unless both the wrapper and its throwable exist. The message combines
        // the type, the data and the throwable's message, and the stack trace is logged
        // separately.
        if (wrapper != null && wrapper.getError() != null) {
            String msg =
                    "poi error : type "
                            + wrapper.getType()
                            + " , data "
                            + wrapper.getData()
                            + " , msg "
                            + wrapper.getError().getMessage();
            logService.onALogErrorEvent("CameraPublish", msg);
            logService.onALogErrorStack("CameraPublish", wrapper.getError().getStackTrace());
        }
    }

    @Override
    public void onResume() {
        com.bytedance.apm.agent.v2.instrumentation.ActivityAgent.onTrace("com.ss.android.ugc.live.tools.poi.PoiSearchActivity", "onResume", true);
        super.onResume();
        com.bytedance.apm.agent.v2.instrumentation.ActivityAgent.onTrace("com.ss.android.ugc.live.tools.poi.PoiSearchActivity", "onResume", false);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus) {
        com.bytedance.apm.agent.v2.instrumentation.ActivityAgent.onTrace("com.ss.android.ugc.live.tools.poi.PoiSearchActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    @Override public int showToastType() {
        return 0;
    }
}
