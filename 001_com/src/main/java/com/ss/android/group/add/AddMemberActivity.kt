/*
 * Lets the user pick members to add to a chat session or to a new group, then hands the selection
 * to a next-step view model. onCreate inflates the layout and calls initView, which binds the
 * views and reads the session id, page type and existing member count from the intent extras. It
 * then calls initViewModels, which loads the candidate list and wires up selection. initView must
 * run first because initViewModels reads sessionShortId and memberCount, and the selection
 * observer touches the bound views. Each selection change flows through SelectionObserver, which
 * updates the next button, the selected-avatar strip and the changed row of the user list.
 */
package com.ss.android.group.add

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.ies.uikit.rtl.AutoRTLImageView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.chat.utils.ClickUtils
import com.ss.android.group.add.viewmodel.AddGroupMemberViewModel
import com.ss.android.group.add.viewmodel.AddMemberNextViewModel
import com.ss.android.group.add.viewmodel.SelectMemberViewModel
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.injection.InjectableActivity
import com.ss.android.ugc.core.model.chat.ChatCollectItem
import com.ss.android.ugc.core.utils.ClearButtonTextWatcher
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.utils.visible
import javax.inject.Inject
import kotlin.math.max

class AddMemberActivity : InjectableActivity() {

    companion object {
        const val sessionShortIdKey = "session_short_id"
        const val pageTypeKey = "add_page_type"
        const val memberCountKey = "member_count"
    }

    private var sessionShortId: String? = null
    private var memberCount: Int = 0
    /**
     * Nullable because it is assigned from bundle?.getInt: with no extras it becomes null, and
     * isCreateGroup then returns false.
     */
    private var pageType: Int? = 0

    private lateinit var titleTv: TextView
    private lateinit var nextBtn: TextView
    private lateinit var searchArea: View
    private lateinit var avatarRecyclerView: RecyclerView
    private lateinit var userRecyclerView: RecyclerView
    private lateinit var searchEditText: EditText
    private lateinit var searchClearIv: ImageView

    /**
     * Holds the latest non-null total emitted by observaTotal; null emissions leave the previous
     * value in place.
     */
    var totalCount = 0

    @Inject
    lateinit var userAdapter: AddMemberAdapter
    lateinit var avatarAdapter: SelectedMemberAdapter

    lateinit var addGroupMemberViewModel: AddGroupMemberViewModel
    lateinit var addMemberNextViewModel: AddMemberNextViewModel
    lateinit var selectMemberViewModel: SelectMemberViewModel

    /**
     * The search and done keys are consumed by returning true, whether or not a search runs. Empty
     * input shows a toast instead of searching, and any other action returns false so the default
     * handling still happens.
     */
    private val editorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
            val inputContent = searchEditText.getText().toString()
            if (TextUtils.isEmpty(inputContent)) {
                IESUIUtils.displayToast(this@AddMemberActivity, R.string.ke7)
            } else {
                addGroupMemberViewModel.search(inputContent)
            }
            return@OnEditorActionListener true
        }
        false
    }

    // page type 2 means a new group is being created
    fun isCreateGroup() = pageType == 2

    fun nextStep() {
        addMemberNextViewModel.onNextStep(this, pageType,
            selectMemberViewModel.allSelectedItems, sessionShortId)
    }

    private fun initViewModels() {
        // init view model
        val fragmentActivity = this
        addMemberNextViewModel = ViewModelProviders
            .of(fragmentActivity, viewModelFactory.get()).get(AddMemberNextViewModel::class.java)
        addGroupMemberViewModel = ViewModelProviders
            .of(fragmentActivity, viewModelFactory.get()).get(AddGroupMemberViewModel::class.java)

        userAdapter.setViewModel(addGroupMemberViewModel)
        // A null session id passes null. A non-numeric id makes toLong throw
        // NumberFormatException.
        addGroupMemberViewModel.getAddMemeberList(sessionShortId?.toLong())
        addGroupMemberViewModel.observaTotal().observe(fragmentActivity, Observer { total ->
            total?.let {
                totalCount = it
            }
        })
        // Comparing with false also filters out a null emission. The search area is only ever made
        // visible here and is never hidden again.
        addGroupMemberViewModel.isDataEmpty().observe(fragmentActivity, Observer { isEmpty ->
            if (isEmpty == false) {
                visible(searchArea)
            }
        })

        // init selection
        initSelection()
    }

    // observe select member list
    private class SelectionObserver<T>(private val activity: AddMemberActivity)
        : Observer<Pair<Int, ChatCollectItem>> {
        override fun onChanged(param: Pair<Int, ChatCollectItem>?) {
            // Null emissions are ignored entirely, so the button, the avatar strip and the list
            // rows keep their last state.
            if (param != null) {
                val list = activity.selectMemberViewModel.allSelectedItems
                // creating new group requires at least 2 members, otherwise 1 member is acceptable
                if (activity.isCreateGroup()) {
                    activity.nextBtn.isEnabled = list.size >= 2
                } else {
                    activity.nextBtn.isEnabled = list.isNotEmpty()
                }
                activity.avatarAdapter.setData(list)

                if (list.isEmpty()) {
                    gone(activity.avatarRecyclerView)
                } else {
                    visible(activity.avatarRecyclerView)
                }

                // notify item changed
                val item = param.second
                // Only the row of the toggled item is refreshed, located by its position in the
                // add-member list.
                val index = activity.addGroupMemberViewModel.indexOf(item)

                // Posting defers notifyItemChanged until the list's queued work has run, so the
                // update does not land in the middle of the current event or layout pass.
                activity.userRecyclerView.post(ItemChangedRunnable(index, this))
            }
        }

        private class ItemChangedRunnable(private val index: Int, private val observer: SelectionObserver<*>) : Runnable {

            override fun run() {
                observer.activity.userAdapter.notifyItemChanged(index)
            }

        }
    }

    private fun initSelection() {
        // Created in initSelection rather than in initViewModels, and this is the last of the
        // three view models to be set up.
        selectMemberViewModel = ViewModelProviders.of(this, viewModelFactory.get())
            .get(SelectMemberViewModel::class.java)
        userAdapter.setPayload(selectMemberViewModel)

        val fragmentActivity = this
        selectMemberViewModel.observableChange().observe(fragmentActivity,
            SelectionObserver<Any>(fragmentActivity)
        )

        // set exist member num
        selectMemberViewModel.currentNum = memberCount

        // init avatar adapter
        avatarAdapter = SelectedMemberAdapter()
        // Starts the avatar strip with an empty list before it is attached; later the observer
        // replaces the data with the current selection.
        avatarAdapter.setData(ArrayList())
        avatarRecyclerView.adapter = avatarAdapter
        avatarAdapter.setSelectMemberViewModel(selectMemberViewModel)
    }

    private fun initView() {
        titleTv = findViewById(com.ss.android.chat.R.id.title)
        nextBtn = findViewById(R.id.g92)
        searchArea = findViewById(R.id.gbo)
        avatarRecyclerView = findViewById(R.id.e6p)
        userRecyclerView = findViewById(R.id.b13)
        searchEditText = findViewById(R.id.gbf)
        searchClearIv = findViewById(R.id.gbd)

        // set button text and title text
        nextBtn.text = ResourceUtils.getString(R.string.k13)
        titleTv.text = ResourceUtils.getString(R.string.c86)

        visible(nextBtn)
        // Stays disabled until the first selection emission enables it under the rules in
        // SelectionObserver.
        nextBtn.isEnabled = false
        nextBtn.onClick {
            // The double-click guard is keyed by the button id, so rapid repeated taps trigger
            // only one nextStep.
            if (!ClickUtils.isDoubleClick(nextBtn.id)) {
                nextStep()
            }
        }

        // init back button
        val backBtn = findViewById<AutoRTLImageView>(R.id.e6v)
        backBtn.onClick {
            finish()
        }

        // add textChangedListener to searchEditText
        searchEditText.addTextChangedListener(ClearButtonTextWatcher(searchEditText, searchClearIv))

        // add OnEditorActionListener to searchEditText
        searchEditText.setOnEditorActionListener(editorActionListener)
        // Runs alongside the clear-button watcher. A non-empty text starts a search on every
        // change, not only on the search key. Clearing the text restores the load-more list and
        // takes the adapter out of search mode.
        searchEditText.addTextChangedListener(object: TextWatcher {

            override fun afterTextChanged(editable: Editable?) {}

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(charSequence: CharSequence, 
                start: Int, before: Int, count: Int) {

                if (TextUtils.isEmpty(charSequence)) {
                    addGroupMemberViewModel.showLoadMoreList()
                    userAdapter.setSearchMode(false)
                } else {
                    addGroupMemberViewModel.search(charSequence.toString())
                    userAdapter.setSearchMode(true)
                }
            }
        })


        /*
         *  get session shortId and pageType
         */
        val bundle = intent.extras
        // intent.extras can be null, in which case the session id stays null and pageType becomes
        // null.
        sessionShortId = bundle?.getString(sessionShortIdKey)
        pageType = bundle?.getInt(pageTypeKey)

        // getInt returns 0 for a missing key, and the elvis covers missing extras, so both cases
        // yield 0 before clamping.
        memberCount = bundle?.getInt(memberCountKey) ?: 0

        // existing member count is at least 1
        memberCount = max(memberCount, 1)

        /*
         *  init user list RecyclerView
         */
        userRecyclerView.adapter = userAdapter
    }

    /**
     * setContentView must come before initView's findViewById calls, and initView must come before
     * initViewModels.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.bmm)
        initView()
        initViewModels()
    }

}
