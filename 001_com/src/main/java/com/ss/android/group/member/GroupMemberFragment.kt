/*
 * Shows the members of a chat group session and lets the viewer open a member's profile, start a
 * chat, or, as group owner, remove a member. onCreateView inflates the layout, using the supplied
 * async inflater when one is set. onViewCreated then reads the arguments and builds the view
 * model, and only after that runs initView, which needs both to wire the adapter and start
 * loading. Member taps reach the fragment through the adapter's payload listener and lead to the
 * profile, the bottom menu, or the confirm-and-kick-out path. memberNum drives the title and is
 * lowered after each successful removal.
 */
package com.ss.android.group.member

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.router.SmartRouter
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.chat.session.SessionService
import com.ss.android.group.member.viewmodel.GroupMemberViewModel
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.im.IM
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.fashionui.button.ButtonColorStyle
import com.ss.android.ugc.core.fashionui.dialog.DialogBuilder
import com.ss.android.ugc.core.fashionui.dialog.FashionDialog
import com.ss.android.ugc.core.fashionui.dialog.FrameViewItem
import com.ss.android.ugc.core.fashionui.dialog.ItemClickListener
import com.ss.android.ugc.core.fashionui.dialog.TextParams
import com.ss.android.ugc.core.fashionui.dialog.TwoButtonItem
import com.ss.android.ugc.core.model.chat.ChatCollectItem
import com.ss.android.ugc.core.model.chat.UserInfo
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.ToastUtils
import com.ss.android.ugc.core.widget.BottomMenuAdapter
import com.ss.android.ugc.core.widget.BottomMenuAdapter.MenuItem2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.core.widget.MenuDialog

import io.reactivex.functions.Consumer

import java.util.ArrayList

import javax.inject.Inject

class GroupMemberFragment : InjectableFragment(), SingleFragmentActivity.SupportAsyncInflate {
    lateinit var recyclerView: RecyclerView
    @Inject lateinit var imService: IM
    @Inject lateinit var userCenter: IUserCenter
    @Inject lateinit var factory: ViewModelProvider.Factory
    @Inject lateinit var chatSessionRepository: SessionService
    @Inject lateinit var mAdapter: GroupMemberAdapter

    override fun getLayoutId(): Int = R.layout.bt0
    /**
     * Compared with the current user id to decide whether the remove entry is shown and acted on;
     * stays 0 when the argument is absent.
     */
    var ownerId: Long = 0
    /**
     * Count shown in the title: set from the session's user list in initView and lowered by one
     * after each successful kick-out.
     */
    var memberNum: Int = 0
    /**
     * Set through setAsyncLayoutInflater; when it is still null at onCreateView, the plain
     * inflater is used.
     */
    var lifecycleAsyncInflater: LifecycleAsyncInflater? = null

    private fun initArguments() {
        // A missing argument or a missing arguments bundle both fall back to "0".
        sessionShortId = arguments?.getString("session_short_id") ?: "0"
        ownerId = arguments?.getLong("owner_id") ?: 0L

        // Scoped to this fragment and built by the injected factory; it must exist before initView
        // hands it to the adapter.
        memberViewModel = ViewModelProviders.of(this, factory)[GroupMemberViewModel::class.java]

    }

    /**
     * Assigned in initArguments, so reading it before onViewCreated throws.
     */
    lateinit var memberViewModel: GroupMemberViewModel
    var sessionShortId: String = ""
    lateinit var owner: User

    /**
     * Relies on initArguments having run, since it reads sessionShortId and memberViewModel.
     */
    private fun initView() {
        requireView().findViewById<TextView>(R.id.ay2).visibility = View.GONE
        requireView().findViewById<ImageView>(R.id.e6v).visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.g92).setTextColor(ResourceUtils.getColor(R.color.agy))
        requireView().findViewById<ImageView>(R.id.g8t).visibility = View.GONE
        requireView().findViewById<TextView>(R.id.g92).visibility = View.GONE

        requireView().findViewById<ImageView>(R.id.e6v).setOnClickListener {
            activity?.finish()
        }
        // A missing session or user list leaves memberNum at 0, which selects the title without a
        // count.
        val session = chatSessionRepository.getSessionById(sessionShortId)
        val size = session?.chatGroupItem?.userList?.size
        memberNum = size ?: 0
        // For example, 5 users format the count string with 5, while 0 users use the plain title.
        if (memberNum > 0) {
            requireView().findViewById<TextView>(com.ss.android.chat.R.id.title).text = String.format(ResourceUtils.getString(R.string.ch6), memberNum)
        } else {
            requireView().findViewById<TextView>(com.ss.android.chat.R.id.title).text = ResourceUtils.getString(R.string.ch5)
        }

        recyclerView = requireView().findViewById(R.id.g6p)

        recyclerView.adapter = mAdapter
        // The view model and click listener are handed to the adapter before loading starts in
        // start().
        mAdapter.viewModel = memberViewModel
        mAdapter.payload = object : MemberItemClickListener {
            override fun onMemberItemClick(item: ChatCollectItem) {
                val userInfo : UserInfo? = item.userInfo
                // Tapping oneself opens the own profile instead of the operator menu
                if(userInfo!=null && userInfo?.userId == userCenter.currentUserId()) {
                    gotoProfile(item.id)
                }else{
                    showOperatorDialog(item)
                }
            }
        }

        memberViewModel.start(sessionShortId)

    }

    override fun setAsyncLayoutInflater(inflater: LifecycleAsyncInflater) {
        this.lifecycleAsyncInflater = inflater
    }

    /**
     * One shared instance, used as the left-button action of the remove dialog.
     */
    private val dismissListener = DismissListener()

    // Closes the dialog without any further action.
    private class DismissListener : ItemClickListener {
        override fun onItemClick(dialog: FashionDialog) {
            dialog.dismiss()
        }

    }

    // Failures while kicking out a member are ignored.
    private val ignoreError = object : Consumer<Throwable> {
        override fun accept(t: Throwable?) {

        }
    }

    /**
     * Opens the profile route for the given user id, with empty source and enter_from values.
     */
    fun gotoProfile(it: Long) {
        SmartRouter.buildRoute(context, "//profile")
            .withParam("user_id", it)
            .withParam("source", "")
            .withParam("enter_from", "")
            .open()
    }

    /**
     * Does nothing when the item has no userInfo; otherwise it asks the session service to kick
     * out a one-element id list.
     */
    fun removeUser(item: ChatCollectItem) {
        if(item.userInfo!=null){
            var list = ArrayList<Long>()
            list.add(item.userInfo!!.userId)
            val result = chatSessionRepository.kickOut(sessionShortId, list)
            // On success it shows a toast, drops the item from the view model and refreshes the
            // count; errors go to ignoreError, so the list and title stay unchanged.
            result.subscribe(Consumer {
                ToastUtils.centerToast(context, ResourceUtils.getString(R.string.lux))
                memberViewModel.remove(item)
                // For example, a title showing 5 is rewritten to show 4.
                memberNum -= 1
                requireView().findViewById<TextView>(com.ss.android.chat.R.id.title).text = String.format(ResourceUtils.getString(R.string.ch6), memberNum)
            }, ignoreError)



        }

    }

    /**
     * Created once for the first tap with a context, then reused; menus and listener are replaced
     * on every call.
     */
    var mDialog: MenuDialog? = null
    fun showOperatorDialog(item: ChatCollectItem) {
        if (context != null)
        {
        if (mDialog == null) {
            mDialog = MenuDialog(context!!)
        }
        mDialog?.setMenus(buildMenuItems(item))
        mDialog?.setItemClickListener(object : BottomMenuAdapter.OnItemClickListener {
            override fun onItemClick(index: Int, item2: MenuItem2?) {
                // Indexes follow the order in buildMenuItems. For a non-owner, index 2 is the
                // cancel entry, so the owner check below keeps that tap from opening the remove
                // dialog.
                when (index) {
                    0 -> {
                        gotoProfile(item.id)
                    }
                    1 -> {
                        imService.chat(context, item.id.toString(), "", "")
                    }
                    2 -> {
                        // Only the group owner may remove members
                        if(ownerId == userCenter.currentUserId()) {
                            showRemoveDialog(item)
                        }
                    }
                }
                // Runs for every index, including the cancel entry.
                mDialog?.dismiss()
            }
        })

        mDialog?.show()
        }
    }

    /**
     * Entry order must match the index handling in showOperatorDialog's listener.
     */
    private fun buildMenuItems(item: ChatCollectItem): List<MenuItem2> {
        val menuItems = ArrayList<MenuItem2>()

        // These two entries become indexes 0 and 1 in the click listener.
        val menuItem2 = MenuItem2(2, ResourceUtils.getString(R.string.d7d), item)
        val menuItem3 = MenuItem2(2, ResourceUtils.getString(R.string.d5m), item)

        menuItems.add(menuItem2)
        menuItems.add(menuItem3)
        // The highlighted remove entry is added only when the viewer owns the group, putting it at
        // index 2.
        if(ownerId==userCenter.currentUserId()) {
            val deleteItem = MenuItem2(2, ResourceUtils.getString(R.string.d3x), item)
            deleteItem.setHighlight(true)
            menuItems.add(deleteItem)
        }
        // Closing entry with type 1 and no item, using the same text as the remove dialog's left
        // button.
        menuItems.add(MenuItem2(1, ResourceUtils.getString(R.string.iux)))
        return menuItems
    }

    /**
     * Builds a custom view with the member's avatar and name, titled with the group name from the
     * session. The right button kicks out the member and then closes the dialog.
     */
    fun showRemoveDialog(item: ChatCollectItem) {
        val inflater = GroupMemberInflaterFactory.createLayoutInflater(context)
        val view = inflater.inflate(R.layout.boy, null, false)
        FrescoImages.bindAvatar(view.findViewById<HSImageView>(R.id.aby), item.userInfo?.avatarImageModel)
        view.findViewById<TextView>(R.id.ful).text = item.userInfo?.name


        val session = chatSessionRepository.getSessionById(sessionShortId)
        val name = session?.chatGroupItem?.name
        val contentTitle = String.format(ResourceUtils.getString(R.string.d3w), name)

        // Requires the fragment's context to be a FragmentActivity, or the cast throws.
        val builder = DialogBuilder(context as FragmentActivity)
                .setContentTitle(contentTitle)
                .setContentCustom(FrameViewItem(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT).apply {
                    gravity = Gravity.CENTER
                }))
                .addButton(
                        TwoButtonItem(TextParams(ResourceUtils.getString(R.string.iux)),
                                TextParams(ResourceUtils.getString(R.string.d3u)),
                                dismissListener,
                                ItemClickListener { dialog ->
                                    removeUser(item)
                                    dialog.dismiss()
                                },
                                ButtonColorStyle.SECONDARY_GRAY_BLACK,
                                ButtonColorStyle.SECONDARY_GRAY_RED))
                .setCanceledOnTouchOutside(true)

        builder.show()
    }



    /**
     * Arguments and the view model must be in place before initView uses them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
        initView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Takes the view from the async inflater when one was set, otherwise inflates without
        // attaching to the container.
        return if (this.lifecycleAsyncInflater != null) this.lifecycleAsyncInflater!!.getOrCreateView(getLayoutId(), container) else inflater.inflate(getLayoutId(), container, false)
    }
}
