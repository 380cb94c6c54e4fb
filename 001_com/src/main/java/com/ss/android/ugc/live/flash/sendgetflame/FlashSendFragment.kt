/*
 * Hosts a three-tab ranking pager (daily, weekly and total) for one creator, with follow, send,
 * invitation and flash-count controls around it. The creator id, media id, follow status and
 * encrypted id come from the arguments bundle that getInstance packs. onViewCreated builds
 * everything in a fixed order: it reads the arguments, creates the rank pages, wires the tabs,
 * obtains the two view models and then subscribes to their live data. A send click goes to
 * sendViewModel.sendFlashStart, and its sendInfo result logs analytics, updates the panel count,
 * forwards ranks to flashRankUpdater, may show a dialog and finally refreshes every rank page.
 * mockMap supplies the analytics fields shared by all these events.
 */
package com.ss.android.ugc.live.flash.sendgetflame

import android.arch.lifecycle.Observer
import android.graphics.Typeface
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.CardView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.common.utility.Logger
import com.bytedance.ies.uikit.rtl.AutoRTLTextView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.common.util.ToolUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.follow.refactor.IFollowService
import com.ss.android.ugc.core.depend.follow.refactor.PageParams
import com.ss.android.ugc.core.depend.share.Share
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.utils.ClipboardUtils
import com.ss.android.ugc.core.utils.ObjectUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.ToastUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.widget.SSPagerSlidingTabStrip
import com.ss.android.ugc.live.feed2.FollowBundleBuilder
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.follow.interrupt.InterrupterFactory
import com.ss.android.ugc.live.schema.SchemaHelper
import com.ss.android.ugc.live.setting.SettingKeys2
import com.ss.android.ugc.live.setting2.PreferenceKeys
import com.ss.android.ugc.live.tools.utils.ClickGuard
import com.ss.android.ugc.live.tools.utils.UserRelationUtils
import io.reactivex.functions.Consumer
import javax.inject.Inject

class FlashSendFragment : InjectableFragment(), FlashDataRefresher {
    /**
     * Passes the refresh on to each child page that implements FlashDataRefresher and silently
     * skips pages of other types. It reads the lateinit fraglist, so it must not run before
     * onViewCreated has filled it.
     */
    override fun refreshFlashData() {
        fraglist.forEach { fragment ->
            if (fragment is FlashDataRefresher) {
                fragment.refreshFlashData()
            }
        }
    }

    /**
     * When the invitation share setting has a value, the invitation view shows, the hint hides and
     * a show event is logged on every call. Otherwise the invitation hides and the hint shows only
     * when followStatus is neither 1 nor 2.
     */
    private fun updateInvitationVisibility() {
        val value = SettingKeys2.FLASH_INVITATION_SHARE_INFO.value
        if (value != null) {
            hintView.visibility = View.GONE
            invitationView.visibility = View.VISIBLE
            V3Utils.newEvent().putEventPage("video_detail")
                .putEventType(V3Utils.TYPE.SHOW)
                .putModule("leaderboard_detail").put("icon_name", "leaderboard_invite")
                .submit("leaderboard_invite_show")
        } else {
            invitationView.visibility = View.GONE
            if (followStatus == 1 || followStatus == 2) {
                hintView.visibility = View.GONE
            } else {
                hintView.visibility = View.VISIBLE
            }
        }
    }

    @Inject
    lateinit var share: Share

    @Inject
    lateinit var userCenter: IUserCenter

    /**
     * Receives rank updates from send results. It is assigned only in getInstance and read when a
     * result carries a nonzero countryRank.
     */
    lateinit var flashRankUpdater: FlashRankUpdater

    /**
     * Analytics fields read by key, such as event_page, event_module, enter_from, source, user_id
     * and video_id. A missing key puts null into an event, while enter_from falls back to an empty
     * string for sendFlashStart.
     */
    var mockMap = mutableMapOf<String, String>()
    var uid: Long = 0
    var mediaId: Long = 0
    /**
     * Throughout this class, the values 1 and 2 are treated as following, for example in
     * is_follow, and any other value as not following.
     */
    var followStatus: Int = 0
    var encryptedId: String = ""

    /**
     * Rank pages in tab order, so that index 0, 1 and 2 match DAILY_RANK, WEEKLY_RANK and
     * TOTAL_RANK in getPageTitle.
     */
    lateinit var fraglist: MutableList<Fragment>

    lateinit var sendViewModel: FlashSendViewModel
    lateinit var pannelViewModel: FlashPannelViewModel
    lateinit var hintView: TextView
    lateinit var invitationView: TextView


    /**
     * Created lazily on the first follow click and reused afterwards, so its state subscription is
     * registered only once.
     */
    var followService: IFollowService? = null

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Without a network it only shows a toast and returns. On first use it builds the follow
     * service for the cached creator and subscribes to its state. Every call then asks the service
     * to follow and passes hashCode() as the origin tag, so only events carrying that tag reach
     * the toast and analytics consumer.
     */
    fun onFollowClick() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            IESUIUtils.displayToast(activity, R.string.k0t)
            return
        }
        if (followService == null) {
            val viewModel = GraphProvider.combinationGraph().provideIFollowServiceCreateFactory()
            // Falls back to casting the context when activity is null, and that cast throws if the
            // context is not a FragmentActivity.
            val act = activity ?: context as FragmentActivity
            followService = viewModel.createService(
                act,
                userCenter.getCacheUser(uid))
            // The map step changes the buttons for every state event, before the tag filter runs.
            // Success hides exo and aew and shows the send button b_l, while failure shows exo
            // again.
            register(followService!!.observeFollowState().map { state ->
                view?.apply {
                    if (state.isSuccess()) {
                        findViewById<AutoRTLTextView>(R.id.exo).visibility = View.GONE
                        findViewById<AutoRTLTextView>(R.id.aew).visibility = View.GONE
                        findViewById<AutoRTLTextView>(R.id.b_l).visibility = View.VISIBLE
                    } else if (state.isFail()) {
                        findViewById<AutoRTLTextView>(R.id.exo).visibility = View.VISIBLE
                    }
                }
                state
            }.filter {
                // Keeps only events whose origin equals this fragment's hashCode string, which is
                // the same tag passed to act below.
                it.equalsFrom(hashCode().toString())
            }.subscribe(Consumer {
                // Start and resume events log a follow click: a logged-in user produces
                // unlogin_follow with pre_type login, and any other user produces follow.
                if (it.isStart() || it.isResume()) {
                    if (userCenter.isLogin) {
                        mocFollow(true)
                    } else {
                        mocFollow(false)
                    }
                }
                if (it.isSuccess()) {
                    IESUIUtils.displayToast(activity, R.string.jpt)
                } else if (it.isFail()) {
                    ApiErrorHelper.handleException(activity, it.throwable)
                }
            }))
        }
        // activity!! throws if the fragment is no longer attached when this runs.
        followService?.act(
            InterrupterFactory.createLoginOnly(
                activity!!,
                FollowBundleBuilder()
                    .uid(uid)
                    .encryptUid(encryptedId)
                    .source("author_tab")
                    .v1source("follow")),
            PageParams.Builder()
                .queryLabel("video_play")
                .build(),
            hashCode().toString())
    }

    /**
     * Both branches read the same mockMap fields and differ only in the event name and the extra
     * pre_type field.
     */
    fun mocFollow(fromLogin: Boolean) {
        if (fromLogin) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, mockMap["event_page"])
                .putModule(mockMap["event_module"])
                .putEnterFrom(mockMap["enter_from"])
                .putSource(mockMap["source"])
                .put("user_id", mockMap["user_id"])
                .put("video_id", mockMap["video_id"])
                .put("pre_type", "login")
                .submit("unlogin_follow")
        } else {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, mockMap["event_page"])
                .putModule(mockMap["event_module"])
                .putEnterFrom(mockMap["enter_from"])
                .putSource(mockMap["source"])
                .put("user_id", mockMap["user_id"])
                .put("video_id", mockMap["video_id"])
                .submit("follow")
        }
    }

    /**
     * Logs the current first-time flag and then sets it to 0, so later events of the same kind
     * report 0. Success also records whether followStatus counts as following, and failure records
     * the reason instead.
     */
    fun mocFlashSend(success: Boolean, reason: String) {
        if (success) {
            V3Utils.newEvent().put("user_id", mockMap["user_id"])
                .put("video_id", mockMap["video_id"])
                .putModule(mockMap["event_module"])
                .putEventPage(mockMap["event_page"])
                .put("is_first", PreferenceKeys.IS_FIRST_GIVE_FLASH_SUCCESS.value)
                .put("enter_from", mockMap["enter_from"])
                .put("is_follow", followStatus == 1 || followStatus == 2)
                .submit("give_flash_success")
            PreferenceKeys.IS_FIRST_GIVE_FLASH_SUCCESS.setValue(0)
        } else {
            V3Utils.newEvent().put("user_id", mockMap["user_id"])
                .put("video_id", mockMap["video_id"])
                .putModule(mockMap["event_module"])
                .put("reason", reason)
                .putEventPage(mockMap["event_page"])
                .put("is_first", PreferenceKeys.IS_FIRST_GIVE_FLASH_FAIL.value)
                .submit("give_flash_fail")
            PreferenceKeys.IS_FIRST_GIVE_FLASH_FAIL.setValue(0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bsb, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument bundle or key falls back to 0 or to an empty string.
        uid = arguments?.getLong("user_id", 0) ?: 0
        mediaId = arguments?.getLong("media_id", 0) ?: 0
        followStatus = arguments?.getInt(FOLLOW_STATUS, 0) ?: 0
        encryptedId = arguments?.getString("encryptedId", "") ?: ""


        // Each page receives the creator uid, the viewer's encrypted id and mockMap.
        fraglist = ArrayList()
        fraglist.add(0, FlashRankFragment.getDailyFragment(uid, userCenter.currentEncryptedId(), mockMap))
        fraglist.add(1, FlashRankFragment.getWeeklyFragment(uid, userCenter.currentEncryptedId(), mockMap))
        fraglist.add(2, FlashRankFragment.getTotalFragment(uid, userCenter.currentEncryptedId(), mockMap))

        // The adapter reads fraglist for both its count and its items, so the list must be filled
        // before this line.
        view.findViewById<ViewPager>(R.id.h6c).adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount(): Int {
                return fraglist.size
            }

            override fun getItem(position: Int): Fragment {
                return fraglist[position]
            }

            override fun getPageTitle(position: Int): CharSequence {
                return when (position) {
                    // A position outside the three rank constants gets an empty title.
                    DAILY_RANK -> ResourceUtils.getString(R.string.cge)
                    WEEKLY_RANK -> ResourceUtils.getString(R.string.cgh)
                    TOTAL_RANK -> ResourceUtils.getString(R.string.cgg)
                    else -> ""
                }
            }
        }

        view.findViewById<SSPagerSlidingTabStrip>(R.id.gk8).setTextColor(ResourceUtils.getColor(R.color.ait))
        view.findViewById<SSPagerSlidingTabStrip>(R.id.gk8).setShouldExpand(true)
        view.findViewById<SSPagerSlidingTabStrip>(R.id.gk8)
            .setTabTextColorHighlight(ResourceUtils.getColor(R.color.avq))
        view.findViewById<SSPagerSlidingTabStrip>(R.id.gk8).setTypeface(null, Typeface.BOLD)
        // The strip is styled first and then bound to the pager, which already has its adapter.
        view.findViewById<SSPagerSlidingTabStrip>(R.id.gk8).setViewPager(view.findViewById(R.id.h6c))
        view.findViewById<ViewPager>(R.id.h6c).currentItem = 0


        // Both views must be assigned before updateInvitationVisibility reads them.
        hintView = view.findViewById(R.id.aew)
        invitationView = view.findViewById(R.id.av1)
        updateInvitationVisibility()

        // Both view models must exist before the click listeners and observers below use them.
        sendViewModel = getViewModel(FlashSendViewModel::class.java) as FlashSendViewModel
        pannelViewModel = getViewModel(FlashPannelViewModel::class.java) as FlashPannelViewModel


        // A creator the user already follows gets the send button. Otherwise the follow button
        // shows, with follow tips for the cached user and a click handler, and the send button
        // stays hidden until a follow succeeds.
        if (followStatus == 1 || followStatus == 2) {
            view.findViewById<AutoRTLTextView>(R.id.exo).visibility = View.GONE
            view.findViewById<AutoRTLTextView>(R.id.b_l).visibility = View.VISIBLE
        } else {
            view.findViewById<AutoRTLTextView>(R.id.exo).visibility = View.VISIBLE
            view.findViewById<AutoRTLTextView>(R.id.b_l).visibility = View.GONE
            view.findViewById<AutoRTLTextView>(R.id.exo)?.setOnClickListener(ViewClickListener {
                onFollowClick()
            })
            view.findViewById<AutoRTLTextView>(R.id.exo).text = UserRelationUtils.getFollowTips(userCenter.getCacheUser(uid))
        }
        view.findViewById<AutoRTLTextView>(R.id.av1)?.setOnClickListener(ViewClickListener {
            // A repeated tap returns before anything else runs, including the click event.
            if (ClickGuard.isDoubleClick(R.id.av1)) return@ViewClickListener
            val param = SettingKeys2.FLASH_INVITATION_SHARE_INFO.value

            // Joins desc, reflowUrl and onelinkUrl into one text. It shares that text through the
            // app found by the package name checked here when it is installed, and otherwise
            // copies it to the clipboard and shows a toast. A null setting skips sharing, but the
            // click event below is still logged.
            if (param != null) {
                val link = "${param.desc} ${param.reflowUrl}\n${param.onelinkUrl}"
                if (ToolUtils.isInstalledApp(context, "com.whatsapp")) {
                    share.shareImageAndText(activity, "whatsapp", null, link, false, null, null)
                } else {
                    ClipboardUtils.write(context, link)
                    ToastUtils.centerToast(context, ResourceUtils.getString(R.string.jc8))
                }
            }
            V3Utils.newEvent().putEventPage("video_detail")
                .putModule("leaderboard_detail")
                .putEventType(V3Utils.TYPE.CLICK)
                .put("icon_name", "leaderboard_invite")
                .submit("leaderboard_invite_click")
        })
        view.findViewById<AutoRTLTextView>(R.id.b_l)?.setOnClickListener(ViewClickListener {
            // The click event is logged before the network check, so an offline tap counts both as
            // a click and as a failure with reason network. The double-click guard runs only after
            // that check.
            V3Utils.newEvent().put("user_id", mockMap["user_id"])
                .put("video_id", mockMap["video_id"])
                .putEventPage(mockMap["event_page"])
                .putModule(mockMap["event_module"])
                .submit("give_flash_click")

            if (!NetworkUtils.isNetworkAvailable(context)) {
                mocFlashSend(false, "network")
                ToastUtils.centerToast(activity, R.string.k0t)
                return@ViewClickListener
            }
            if (ClickGuard.isDoubleClick(R.id.b_l)) return@ViewClickListener
            sendViewModel.sendFlashStart(uid, mockMap["enter_from"] ?: "", mediaId)
        })


        // The b_m card hides when the creator is the current user. It also hides later when a
        // non-null login event reports a user whose id equals uid.
        if (uid == userCenter.currentUserId()) {
            view.findViewById<CardView>(R.id.b_m).visibility = View.GONE
        }
        val stream = userCenter.currentUserStateChange()
        register(stream
            .filter(ObjectUtils::nonNull)
            .filter { userEvent -> userEvent.status === IUserCenter.Status.Login && userEvent.user.id == uid}
            .subscribe(Consumer { view.findViewById<CardView>(R.id.b_m).visibility = View.GONE }))

        // The request is sent before the observer is attached, and LiveData still delivers its
        // latest value to the new observer once it is active.
        pannelViewModel.requestInfo()
        pannelViewModel.flashpannelInfo.observe(this, Observer { t ->
            Logger.d(LOG_TAG, "flash count is ${t?.flashCount} and url :${t?.url}")
            // Every update replaces the click listener so that it opens the newest url. A null
            // info produces a null count in the text and a null url.
            view.findViewById<AutoRTLTextView>(R.id.ay0).text = ResourceUtils.getString(R.string.cgd, t?.flashCount)
            view.findViewById<AutoRTLTextView>(R.id.ay0)?.setOnClickListener(ViewClickListener {
                SchemaHelper.openScheme(context, t?.url, "")
            })
        })

        sendViewModel.sendInfo.observe(this, Observer {


            it?.apply {
                // A nonzero flashCount is logged as success, and zero as a failure carrying
                // errReason.
                if (this.flashCount != 0) {
                    mocFlashSend(true, "")
                } else {
                    mocFlashSend(false, it.errReason)
                }
                if (!TextUtils.isEmpty(this.toast)) {
                    IESUIUtils.displayToast(activity, this.toast)
                }
                // The remaining count from the send result is passed to the panel view model.
                pannelViewModel.setFlashCount(this.flashLeft)
                // Ranks are forwarded only when countryRank is not 0, and provinceRank is passed
                // along with it.
                if (it.countryRank != 0L) {
                    flashRankUpdater.updateFlashRank(it.countryRank, it.provinceRank)
                }
                if (this.popupInfo != null) {
                    val dialog = FlashCommonDialog.newInstance(
                        if (popupType == 1L) {
                            2
                        } else {
                            3
                        },
                        userCenter.getCacheUser(uid),
                        popupInfo.title, popupInfo.description, popupInfo.buttonText, popupInfo.url)
                    // activity!! throws if the fragment has already been detached when the result
                    // arrives.
                    dialog.show(activity!!.supportFragmentManager, "send")
                }
                // Refreshing runs last, after the count and rank updates above.
                refreshFlashData()
            }


        })


    }

    companion object {
        val DAILY_RANK = 0
        val WEEKLY_RANK = 1
        val TOTAL_RANK = 2
        val FLASH_RULE_URL = "https://api.video-app.example/app/in_app/flash_rule?hide_more=1"
        val FOLLOW_STATUS = "follow_status"
        val LOG_TAG = "tagforflash"

        /**
         * The ids go into the arguments bundle under the same keys onViewCreated reads. mockMap
         * and flashRankUpdater are set as plain fields, and this is the only shown place that
         * assigns flashRankUpdater. The default mockMap is empty, so events then carry null
         * fields.
         */
        fun getInstance(uid: Long, mediaId: Long, followStatus: Int, encryptedId: String,
                        mockMap: MutableMap<String, String> = mutableMapOf(),
                        flashRankUpdater: FlashRankUpdater): FlashSendFragment {
            val bundle = Bundle()
            bundle.putLong("user_id", uid)
            bundle.putLong("media_id", mediaId)
            bundle.putInt(FOLLOW_STATUS, followStatus)
            bundle.putString("encryptedId", encryptedId)
            val fragment = FlashSendFragment()
            fragment.arguments = bundle
            fragment.mockMap = mockMap
            fragment.flashRankUpdater = flashRankUpdater
            return fragment
        }
    }
}
