/*
 * Runs a screen where the user types a query, sees a paged list of hashtags from
 * HashtagSearchViewModel, and then picks, removes or creates one, closing the activity with a
 * result Intent. Text edits and editor actions call search(). For a blank query it asks the view
 * model for default items, otherwise for search results, and it records in loadMode which kind of
 * paging loadMore should request. The view model answers only through the selectSubscribe
 * callbacks set up in initData, which reset or append adapter rows, toggle the footer, switch the
 * status view, or finish with the chosen tag. onCreate must inject and build the views before
 * initData subscribes, because the callbacks use the adapter and the lazy view model needs the
 * injected factory.
 */
package com.ss.android.ugc.live.tools.hashtag

import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.uikit.recyclerview.LoadMoreRecyclerViewAdapter
import com.bytedance.ies.uikit.recyclerview.LoadingStatusView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.jedi.arch.JediView
import com.bytedance.jedi.arch.ViewModelFactoryOwner
import com.bytedance.jedi.arch.lifecycleAwareLazy
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager
import com.ss.android.ugc.live.shortvideo.model.HashTag
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.util.ProgressDialogHelper
import com.ss.android.ugc.live.shortvideo.util.V3Utils
import com.ss.android.ugc.live.tools.graph.ViewModelFactory
import com.ss.android.ugc.live.tools.hashtag.adapter.HashtagAdapter
import com.ss.android.ugc.live.tools.hashtag.api.ExceptionWrapper
import com.ss.android.ugc.live.tools.hashtag.model.HashtagItem
import com.ss.android.ugc.live.tools.hashtag.util.AlertHelper
import com.ss.android.ugc.live.tools.hashtag.util.EmojiUtils
import com.ss.android.ugc.live.tools.hashtag.util.KeyboardUtils
import com.ss.android.ugc.live.tools.hashtag.util.SimpleTextWatcher
import com.ss.android.ugc.live.tools.hashtag.util.TextClearWatcher
import com.ss.android.ugc.live.tools.hashtag.viewmodel.HashtagSearchState
import com.ss.android.ugc.live.tools.hashtag.viewmodel.HashtagSearchViewModel

import java.util.regex.Pattern

import javax.inject.Inject

/**
 * The activity is itself the adapter's load-more listener, through loadMore, and the owner of the
 * factory that builds its Jedi view model.
 */
class HashtagSearchActivityV2 : ShortVideoSSActivity(), LoadMoreRecyclerViewAdapter.ILoadMore,  JediView, ViewModelFactoryOwner<ViewModelFactory> {

    /**
     * Built on first access through viewModelFactory, so nothing may touch it before
     * EnvUtils.graph().inject(this) runs in onCreate.
     */
    val hashtagSearchViewModel: HashtagSearchViewModel by lifecycleAwareLazy(this) { createViewModel<HashtagSearchViewModel>() }
    private lateinit var adapter: HashtagAdapter
    @Inject
    override lateinit var viewModelFactory: ViewModelFactory
    private lateinit var logService: ILogService
    private lateinit var progressDialogHelper: ProgressDialogHelper

    /**
     * Read from the launching intent in initData. Click events report 0 as "upload" and any other
     * value as "take".
     */
    private var videoSource: Int = 0

    // 1001: load more pages search results, 1002: load more pages the default items
    private var loadMode = 0

    override fun getEventPage(): String? {
        return "hashtag_select"
    }

    override fun showToastType(): Int {
        return 0
    }

    /**
     * Hides the soft keyboard whenever the screen is paused.
     */
    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    fun dismissLoadingDialog() {
        progressDialogHelper.hideLoadingDialog()
    }

    /**
     * Returns false once finish() has been called, which stops the text watcher from starting new
     * searches while the activity closes.
     */
    override fun isViewValid(): Boolean {
        return !isFinishing && super.isViewValid()
    }

    fun showLoadMoreError() {
        adapter.showLoadMoreError()
    }

    /**
     * The view gbc closes the screen without setting a result.
     */
    private fun initView() {
        findViewById<View>(R.id.gbc).setOnClickListener {
            finish()
        }
        initSearchInput()
        initRecyclerView()
        initStatusView()
    }


    /**
     * The keyboard request is posted to run 300 ms after this call rather than at once, and the
     * lambda looks the input up again when it runs.
     */
    private fun showKeyboardDelayed() {
        val ivSearchInput = findViewById<EditText>(R.id.gbf)
        ivSearchInput.postDelayed({ KeyboardUtils.showKeyboard(this@HashtagSearchActivityV2, findViewById<EditText>(R.id.gbf)) }, 300)
    }

    /**
     * Returns "" when the input view or its text is null, so callers can call isEmpty() or trim
     * without null checks.
     */
    fun getSearchText(): String {
        val ivSearchInput = findViewById<EditText>(R.id.gbf)

        return if (ivSearchInput?.text != null) ivSearchInput.text.toString() else ""
    }

    fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(this, findViewById<EditText>(R.id.gbf).windowToken)
    }

    /**
     * Tells the caller, through a boolean extra, that the current hashtag should be removed, then
     * closes.
     */
    fun onHashtagRemoved() {
        setResult(Activity.RESULT_OK, Intent().putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_REMOVE", true))
        finish()
    }

    /**
     * The status view gbc and the list g6q share the same space: after this method and each of the
     * three below, exactly one of them is visible.
     */
    private fun showResultList() {
        findViewById<LoadingStatusView>(R.id.giq).setVisibility(View.GONE)
        findViewById<RecyclerView>(R.id.g6q).setVisibility(View.VISIBLE)
    }


    fun showEmpty() {
        findViewById<LoadingStatusView>(R.id.giq).setVisibility(View.VISIBLE)
        findViewById<RecyclerView>(R.id.g6q).setVisibility(View.GONE)
        findViewById<LoadingStatusView>(R.id.giq).showEmpty()
    }

    fun showError() {
        findViewById<LoadingStatusView>(R.id.giq).setVisibility(View.VISIBLE)
        findViewById<RecyclerView>(R.id.g6q).setVisibility(View.GONE)
        findViewById<LoadingStatusView>(R.id.giq).showError()
    }

    fun showLoading() {
        findViewById<LoadingStatusView>(R.id.giq).setVisibility(View.VISIBLE)
        findViewById<RecyclerView>(R.id.g6q).setVisibility(View.GONE)
        findViewById<LoadingStatusView>(R.id.giq).showLoading()
    }

    /**
     * Two watchers are attached. TextClearWatcher ties the input to the clear icon gbd, and the
     * second runs search() after every edit, so each keystroke, paste or setText sends a new
     * request.
     */
    private fun initSearchInput() {
        val ivSearchInput = findViewById<EditText>(R.id.gbf)
        ivSearchInput.addTextChangedListener(TextClearWatcher(findViewById<EditText>(R.id.gbf), findViewById<ImageView>(R.id.gbd)))
        ivSearchInput.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                if (isViewValid()) {
                    search()
                }
            }
        })
        // The clear key empties the input
        ivSearchInput.setOnKeyListener(fun(_: View, keyCode: Int, event: KeyEvent): Boolean {
            // Both the down and the up event of KEYCODE_CLEAR are consumed, but only the up event
            // clears the text. Clearing fires the watcher, which loads the default items again.
            if (keyCode == KeyEvent.KEYCODE_CLEAR) {
                if (event.action == KeyEvent.ACTION_UP) {
                    val ivSearchInput2 = findViewById<EditText>(R.id.gbf)
                    ivSearchInput2.setText("")
                }
                return true
            }
            return false
        })

        // Go, Search and Done are handled alike. An empty query shows toast it8 and sends nothing,
        // otherwise search() runs. The check uses untrimmed text, so "  " passes and search() then
        // loads default items. Other actions return false.
        ivSearchInput.setOnEditorActionListener(fun(_: TextView, actionId: Int, _: KeyEvent?): Boolean {
            when (actionId) {
                EditorInfo.IME_ACTION_GO,
                EditorInfo.IME_ACTION_SEARCH,
                EditorInfo.IME_ACTION_DONE -> {
                    if (getSearchText().isEmpty()) {
                        IESUIUtils.displayToast(this@HashtagSearchActivityV2, R.string.it8)
                    } else {
                        search()
                    }
                    return true
                }
            }
            return false
        })
        showKeyboardDelayed()

    }

    /**
     * Example: "  " trims to empty, because the trim drops every char up to the space code, so
     * loadMode becomes 1002 and default items load behind the spinner. "cat" goes to searchHashTag
     * and sets loadMode 1001, so later loadMore calls page through search results.
     */
    fun search() {
        if (getSearchText().trim { it <= ' ' }.isEmpty()) {
            loadMode = 1002
            showLoading()
            hashtagSearchViewModel.getDefaultItems()
        } else {
            searchHashTag(getSearchText())
            loadMode = 1001
        }
    }

    /**
     * Each selectSubscribe callback fires when its state field changes and ignores null values.
     * Default items replace the list through showInfo, and search items are appended through
     * showMoreInfo.
     */
    private fun initData() {
        videoSource = intent.getIntExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_SOURCE", 0)
        loadMode = 1002
        hashtagSearchViewModel.selectSubscribe(HashtagSearchState::defaultItems) { data: List<HashtagItem>? ->
            data?.let {
                showInfo(data)
            }
        }

        hashtagSearchViewModel.selectSubscribe(HashtagSearchState::searchItems) { data: List<HashtagItem>? ->
            data?.let {
                showMoreInfo(data)
            }
        }

        // A newly created tag is handled like a selected one: the dialog closes, the result is set
        // and the activity finishes.
        hashtagSearchViewModel.selectSubscribe(HashtagSearchState::hashTagCreate) { data: HashTag? ->
            data?.let {
                dismissLoadingDialog()
                onHashtagCreateSuccess(data)
            }
        }

        // A visible tag is returned at once. Otherwise its title goes into the input with the
        // caret at the end and is searched. That setText also fires the text watcher, so search()
        // runs on that path as well.
        hashtagSearchViewModel.selectSubscribe(HashtagSearchState::hashTag) { data: HashTag? ->
            data?.let {
                dismissLoadingDialog()
                if (data.isVisible) {
                    onHashtagSelected(data)
                } else if (data.title != null) {
                    val ivSearchInput = findViewById<EditText>(R.id.gbf)
                    ivSearchInput.setText(data.title)
                    ivSearchInput.setSelection(data.title.length)
                    searchHashTag(data.title)
                }
            }
        }
        // Each error type touches a different part of the UI. 100 shows the full-screen error and
        // 101 only the list footer error. 102 shows the alert, hides the footer and shows the
        // full-screen error. 104 only closes the loading dialog. Other types are ignored.
        hashtagSearchViewModel.selectSubscribe(HashtagSearchState::error) { e: ExceptionWrapper? ->
            e?.let {
                when (e.type) {
                    100 -> {
                        showError()
                    }
                    101 -> {
                        showLoadMoreError()
                    }
                    102 -> {
                        AlertHelper.handleException(this@HashtagSearchActivityV2, e.error)
                        adapter.setShowFooter(false)
                        adapter.notifyDataSetChanged()
                        showError()
                    }
                    // hashtag creation failed
                    103 -> {
                        AlertHelper.handleException(this@HashtagSearchActivityV2, e.error)
                        dismissLoadingDialog()
                        onHashtagCreateFailed(e.data)
                    }
                    104 -> {
                        dismissLoadingDialog()
                    }
                    else -> {
                    }
                }
            }
        }

        // Only true is acted on. False leaves whichever view is currently shown.
        hashtagSearchViewModel.selectSubscribe(HashtagSearchState::isCollectionEmpty) { data: Boolean? ->
            data?.let {
                if (data) {
                    showEmpty()
                }
            }
        }

        // When more pages exist, the footer is shown and its load-more state is reset so the
        // adapter can ask again. Otherwise the footer is hidden.
        hashtagSearchViewModel.selectSubscribe(HashtagSearchState::hasMore) { data: Boolean? ->
            data?.let {
                if (data) {
                    adapter.setShowFooter(true)
                    adapter.resetLoadMoreState()
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.setShowFooter(false)
                    adapter.notifyDataSetChanged()
                }
            }
        }

        // The first load fetches default items behind the spinner, matching the loadMode 1002 set
        // above.
        showLoading()
        hashtagSearchViewModel.getDefaultItems()

    }

    /**
     * The adapter calls loadMore on this activity and routes item clicks to ItemClickHandler.
     * Touching the list hides the keyboard, and returning false lets the touch still scroll.
     */
    private fun initRecyclerView() {
        adapter = HashtagAdapter(this)
        adapter.setLoadMoreListener(this)
        val recyclerView = findViewById<RecyclerView>(R.id.g6q)
        recyclerView.layoutManager = SSLinearLayoutManager(this)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(ItemDividerDecoration())
        adapter.setOnItemClickListener(ItemClickHandler(this))
        findViewById<RecyclerView>(R.id.g6q).setOnTouchListener { v, event ->
            hideKeyboard()
            false
        }

    }

    /**
     * The empty and error views are inflated separately from the same layout hti and differ only
     * in their text. Tapping the error view retries the way search() would: default items for
     * blank text, a search otherwise. It does not change loadMode.
     */
    private fun initStatusView() {
        val emptyView = InflaterFactoryV2.createInflater(this).inflate(R.layout.hti, null)
        (emptyView.findViewById<View>(R.id.f9m) as TextView).setText(R.string.it9)
        val errorView = InflaterFactoryV2.createInflater(this).inflate(R.layout.hti, null)
        (errorView.findViewById<View>(R.id.f9m) as TextView).setText(R.string.jg7)
        errorView.setOnClickListener({
            hideKeyboard()
            if (getSearchText().trim { it <= ' ' }.isEmpty()) {
                showLoading()
                hashtagSearchViewModel.getDefaultItems()
            } else {
                showLoading()
                searchHashTag(getSearchText())
            }
        })
        // 45 dp, converted to pixels, sets the progress bar size.
        findViewById<LoadingStatusView>(R.id.giq).setBuilder(LoadingStatusView.Builder(this).setEmptyView(emptyView).setErrorView(errorView).setUseProgressBar(UIUtils.dip2Px(this, 45f).toInt()))

        findViewById<LoadingStatusView>(R.id.giq).setOnTouchListener { v, event ->
            hideKeyboard()
            false
        }

    }


    /**
     * Draws a 0.5 dp line under rows in two colours: b9j from the left edge to 44 dp past the left
     * padding, and abc from there to the right padding edge.
     */
    inner class ItemDividerDecoration : RecyclerView.ItemDecoration() {
        private val dividerHeight = UIUtils.dip2Px(this@HashtagSearchActivityV2, 0.5f).toInt()
        private val leftPaint = Paint()
        private val rightPaint = Paint()

        init {
            leftPaint.color = resources.getColor(R.color.b9j)
            rightPaint.color = resources.getColor(R.color.abc)
        }

        /**
         * A line goes under a row only when neither that row nor the next one is a decoration
         * item. Example: for rows [tag A, tag B, decoration], position 0 returns true and position
         * 1 returns false.
         */
        private fun shouldDrawDivider(position: Int): Boolean {
            val itemCount = adapter.itemCount
            val own = adapter.getItem(position)
            val next = if (position + 1 < itemCount) adapter.getItem(position + 1) else null

            return !HashtagItem.isDecoration(own) && !HashtagItem.isDecoration(next)
        }

        /**
         * The loop stops at childCount - 2, so the last attached child gets no line drawn. Both
         * rectangles start at the child's bottom and are dividerHeight tall.
         */
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val childCount = parent.childCount

            val leftEnd = parent.paddingLeft + UIUtils.dip2Px(this@HashtagSearchActivityV2, 44f).toInt()
            val rightEnd = parent.width - parent.paddingRight

            for (i in 0..childCount - 2) {
                val view = parent.getChildAt(i)
                val position = parent.getChildAdapterPosition(view)
                if (shouldDrawDivider(position)) {
                    val tf: Float = view.bottom.toFloat()
                    val bf: Float = (view.bottom + dividerHeight).toFloat()
                    c.drawRect(0f, tf, leftEnd.toFloat(), bf, leftPaint)
                    c.drawRect(leftEnd.toFloat(), tf, rightEnd.toFloat(), bf, rightPaint)
                }
            }
        }

        /**
         * Reserving dividerHeight below a row leaves the room for the line drawn in onDraw. Rows
         * without a divider keep the default offsets.
         */
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            super.getItemOffsets(outRect, view, parent, state)

            val position = parent.getChildAdapterPosition(view)
            if (shouldDrawDivider(position)) {
                outRect.bottom = dividerHeight
            }
        }
    }


    /**
     * validateQuery can only show a toast. The query is sent to the view model whether it passes
     * or not.
     */
    fun searchHashTag(query: String) {
        validateQuery(query)
        hashtagSearchViewModel.search(query)
    }

    /**
     * Search results are appended to the existing rows instead of replacing them.
     */
    fun showMoreInfo(items: List<HashtagItem>) {
        adapter.add(items)
    }

    /**
     * retry is not read. With loadMode 0, neither request is made.
     */
    override fun loadMore(retry: Boolean) {
        if (loadMode == 1001) {
            hashtagSearchViewModel.loadMoreSearch()
        } else if (loadMode == 1002) {
            hashtagSearchViewModel.loadMoreCollect()
        }
    }

    /**
     * The tag is returned as a fastjson JSON string under the model extra, and the activity then
     * closes.
     */
    fun onHashtagSelected(hashTag: HashTag) {
        setResult(Activity.RESULT_OK, Intent().putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_HASHTAG_MODEL", JSON.toJSONString(hashTag)))
        finish()
    }


    fun showLoadingDialog(info: String) {
        progressDialogHelper.showLoadingDialog(this, info)
    }

    /**
     * The pattern accepts strings made only of \w chars (ASCII letters, digits and underscore
     * under Java's default flags) or chars from U+0F00 to U+0FFF, and the empty string matches.
     * Example: "cat_1" passes. "cat dog" fails on the space and, holding no emoji, shows toast
     * jgz. A query with emoji is checked again after EmojiUtils.filterEmoji, and the toast appears
     * only if the filtered text still fails. The pattern is compiled on every call.
     */
    private fun validateQuery(query: String) {
        val p = Pattern.compile("(\\w|[\\u0F00-\\u0FFF])*")
        val m = p.matcher(query)
        if (!m.matches()) {
            if (EmojiUtils.containsEmoji(query)) {
                val filterEmojiQuery = EmojiUtils.filterEmoji(query)
                val m2 = p.matcher(filterEmojiQuery)
                if (!m2.matches()) {
                    IESUIUtils.displayToast(this, R.string.jgz)
                }
            } else {
                IESUIUtils.displayToast(this, R.string.jgz)
            }
        }
    }

    /**
     * An item with a tag is looked up by id, and the answer comes back through the hashTag
     * subscriber. An item without a tag has its title put into the input and searched, the same as
     * the invisible-tag case there.
     */
    fun checkHashTagExist(item: HashtagItem) {
        var hashTag: HashTag? = null
        if (item.tag != null) {
            hashTag = item.tag
        }
        if (hashTag != null) {
            hashtagSearchViewModel.getHashTagById(hashTag.id)
        } else {
            val ivSearchInput = findViewById<EditText>(R.id.gbf)
            ivSearchInput.setText(item.title)
            ivSearchInput.setSelection(item.title.length)
            searchHashTag(item.title)

        }

    }

    /**
     * Null or empty content shows toast jg1 and sends no request. Otherwise a loading dialog with
     * text it6 stays up until hashTagCreate or error type 103 arrives and closes it.
     */
    fun createHashTag(content: String?) {
        if (content == null || content.isEmpty()) {
            IESUIUtils.displayToast(this, R.string.jg1)
            return
        }
        val info = getString(R.string.it6)
        showLoadingDialog(info)
        hashtagSearchViewModel.createHashTag(content)
    }

    /**
     * Logs a failed creation with is_success 0. Nothing is logged when content is null.
     */
    fun onHashtagCreateFailed(content: String?) {
        content?.let {
            val builder = V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, getEventPage())
                    .put("hashtag_content", content)
                    .put("is_success", 0)
            builder.submit("hashtag_create", logService)
        }
    }

    /**
     * onHashtagSelected calls finish(), but execution continues, so the event with is_success 1
     * and the tag id is still submitted.
     */
    fun onHashtagCreateSuccess(data: HashTag?) {
        data?.let {
            onHashtagSelected(data)
            val builder = V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, getEventPage())
                    .put("hashtag_content", data.title)
                    .put("hashtag_id", data.id)
                    .put("is_success", 1)
            builder.submit("hashtag_create", logService)
        }
    }

    /**
     * Closes any loading dialog, shows the list, logs show events, replaces all rows (null becomes
     * an empty list) and scrolls back to the top.
     */
    fun showInfo(items: List<HashtagItem>?) {
        dismissLoadingDialog()
        showResultList()
        logHashtagShowEvents(items)
        adapter.reset(items ?: emptyList())
        findViewById<RecyclerView>(R.id.g6q).smoothScrollToPosition(0)
    }

    /**
     * The order matters. Services are fetched first, the content view is set before findViewById
     * runs in initView, injection comes before initData first reads the lazy view model, and
     * initView runs before initData because the callbacks use the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.hashtag.HashtagSearchActivityV2", "onCreate", true)
        super.onCreate(savedInstanceState)
        setEventPage("hashtag_search")
        logService = EnvUtils.logService()
        progressDialogHelper = EnvUtils.progressDialogHelper()
        setContentView(R.layout.hbs)
        EnvUtils.graph().inject(this)
        initView()
        initData()
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.hashtag.HashtagSearchActivityV2", "onCreate", false)
    }

    /**
     * Sends each of the two show events at most once per list: the first if any item has type 2,
     * the second if any item has type 8. A null or empty list sends nothing.
     */
    private fun logHashtagShowEvents(list: List<HashtagItem>?) {
        if (list.isNullOrEmpty()) {
            return
        }
        val recommendHashtag = list?.firstOrNull {
            it.type == 2
        }
        if (recommendHashtag != null) {
            EnvUtils.graph().logService.onMobCombinerEventV3("pm_publish_hashtag_record_show", null)
        }

        val collectHashtag = list?.firstOrNull {
            it.type == 8
        }
        if (collectHashtag != null) {
            EnvUtils.graph().logService.onMobCombinerEventV3("pm_publish_hashtag_collect_show", null)
        }
    }


    /**
     * With the default withTagId true, data.tag.id is read, which requires the item to carry a
     * tag. position and the video source are sent as given.
     */
    fun submitItemClickEvent(data: HashtagItem, hashtagType: String, position: Int, withTagId: Boolean = true) {
        val builder = V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, getEventPage())
                .putModule("text")
                .put("hashtag_content", data.title)
                .put("hashtag_type", hashtagType)
                .put("videotake_type", if (videoSource == 0) "upload" else "take")
                .put("position", position)
        if (withTagId) {
            builder.put("hashtag_id", data.tag.id)
        }
        builder.submit("hashtag_click", logService)
    }

    /**
     * The two trace calls wrap super.onResume() with a start marker and an end marker.
     */
    override fun onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.hashtag.HashtagSearchActivityV2", "onResume", true)
        super.onResume()
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.hashtag.HashtagSearchActivityV2", "onResume", false)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.hashtag.HashtagSearchActivityV2", "onWindowFocusChanged", true)
        super.onWindowFocusChanged(hasFocus)
    }

    companion object


}
