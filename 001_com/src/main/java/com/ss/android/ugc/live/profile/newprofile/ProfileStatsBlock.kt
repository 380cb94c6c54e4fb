/*
 * Shows a profile's follower, following and meal-ticket counts, and sends taps on each to a follow
 * list, the wallet or an intro page. onCreateView inflates the layout and bindViews wires the
 * click handlers, so views exist before onViewCreated first paints zeros and then subscribes to
 * the IUser stream. Each emission is cached in mUser and repaints the counts, and the follow-list
 * handlers build their parameters from that cached user. The g and h lifecycle hooks clear
 * initState and decide whether AdRoomHolder is reset.
 */
package com.ss.android.ugc.live.profile.newprofile

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.router.SmartRouter
import com.ss.android.lightblock.BaseLightBlock
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.wallet.IWallet
import com.ss.android.ugc.core.di.Graph
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.t.AdRoomHolder
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.DoubleClickUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.live.notice.di.FollowListActivity
import com.ss.android.ugc.live.schema.SchemaHelper
import com.ss.android.ugc.live.setting.SettingKeys

class ProfileStatsBlock : BaseLightBlock() {
    /**
     * Last user delivered by the IUser observable; it stays null until the first emission, and the
     * click handlers read it.
     */
    var mUser: IUser? = null
    /**
     * Set to -1 in g; resetCache skips the reset only when this is 0 or the back-from-live-detail
     * flags hold.
     */
    private var initState = -1

    companion object

    override fun g() {
        super.g()
        initState = -1
    }

    override fun h() {
        super.h()
        resetCache()
    }

    // Resets the shared holder unless returning from a live detail page via back press.
    private fun resetCache() {
        // Example: from_live_detail true with on_back_pressed set skips the reset;
        // from_live_detail true with on_back_pressed null still resets.
        if (!(initState == 0 || (getBoolean("from_live_detail") && getString("on_back_pressed") != null))) {
        AdRoomHolder.getsInstance().reset()
    }
    }


    private fun trackFireClick(){
        V3Utils.newEvent(V3Utils.TYPE.CLICK,
                "relation",
                if ( getBoolean("new_user_profile_is_self")) "my_profile" else "other_profile")
                .put("event_module","fire")
                .submit("profile_fire_click")
    }

    private fun trackFollowClick(){
        V3Utils.newEvent(V3Utils.TYPE.CLICK,
                "relation",
                if (getBoolean("new_user_profile_is_self") ) "my_profile" else "other_profile")
                .put("event_module","follow")
                .submit("profile_follow_click")
    }

    private fun trackFansClick(){
        V3Utils.newEvent(V3Utils.TYPE.CLICK,
                "relation",
                if (getBoolean("new_user_profile_is_self") ) "my_profile" else "other_profile")
                .put("event_module","fans")
                .submit("profile_fans_click")
    }
    /**
     * Returns false when the block has no IUser data; when the user hides the lists, shows a toast
     * and returns false, so callers just do nothing.
     */
    private fun canShowFollowFansList(): Boolean {
        val user = getData(IUser::class.java) ?: return false

        if(user.isAllowShowFollowFansList){
            return true;
        }else{
            var clickFollowFansToast= user.clickFollowFansToast
            // A null or empty server text falls back to the bundled string resource.
            val toastText: String = if (!TextUtils.isEmpty(clickFollowFansToast)) clickFollowFansToast else ResourceUtils.getString(R.string.follow_fans_list_not_allowed)
            IESUIUtils.displayToast(getContext(), toastText)

            return false;
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Default arguments paint 0 before data arrives; the lateinit views must already be bound
        // by onCreateView.
        displayFollowerCount()
        displayFollowings()
        displayUserMealTickets()
        // Errors go to NoOpErrorConsumer, so a failing stream is dropped silently and the counts
        // keep their last values.
        register(getObservableNotNull(IUser::class.java)
                .subscribe({ user ->
                    mUser = user;
                    displayUserMealTickets(user.getFanTicketCount());
                    val stats = user.getStats();
                    // Following and follower counts change only when stats exist, while meal
                    // tickets update on every emission.
                    if (stats != null) {
                        displayFollowings(stats.getFollowingCount());
                        displayFollowers(user);
                    }
                }, NoOpErrorConsumer
                ))
    }

    /**
     * Self opens the wallet route, other users on I18N open the flame intro URL if set, and others
     * open the wallet's item income intro URL.
     */
    fun clickMealTickets() {
        if ( getBoolean("new_user_profile_is_self") ) {
            SmartRouter.buildRoute(getActivity(), "//walketAndDiamond").open()

        } else if (AppConfig2.IS_I18N) {
            val url = SettingKeys.FLAME_INTRO_URL.getValue();
            if (!TextUtils.isEmpty(url)) {
                SchemaHelper.openScheme(getActivity(), url, null)
            }

        } else {
            val wallet: IWallet = Graph.combinationGraph().provideIWallet()
            val create = wallet.getWalletInfo()

            // Returning here also skips trackFireClick, unlike the first two branches.
            if (getActivity() == null || create == null) {
                return
            }

            val itemIncomeIntroUrl = create.getItemIncomeIntroUrl();
            if (TextUtils.isEmpty(itemIncomeIntroUrl)) {
                return
            }
            SchemaHelper.openScheme(getActivity(), itemIncomeIntroUrl, null)
        }
        // Reached after the self and I18N branches even when no URL was opened.
        trackFireClick()
    }

    fun clickFollower() {
    val canShow = canShowFollowFansList();
        if(canShow){
            val params = HashMap<String, String>()
            params.put("key", "followers");
            params.put("title", ResourceUtils.getString(R.string.profile_followers_title))
            // With mUser still null, valueOf receives null and the value becomes the text "null".
            params.put("userId", java.lang.String.valueOf(this.mUser?.getId()))
            params.put("encryptedId", mUser?.getEncryptedId()?:"")
            // A null mUser throws NullPointerException here, before the activity starts.
            params.put("block_user", FollowListActivity.getBlockStatus(this.mUser?.isCurrentUserBlockUser()?:throw NullPointerException()));
            params.put("blocked_by_user", FollowListActivity.getBlockStatus(this.mUser?.isCurrentUserBlockedByUser()?:throw NullPointerException()))
            params.put("enter_from", this.getString("event_page"));
            params.put("source", "personal_info");
            // log_pb is only sent for the followers list; clickFollowing leaves it out.
            params.put("log_pb", this.getString("log_pb"));
            FollowListActivity.startFollowListActivity(getActivity(), params, getBoolean("new_user_profile_is_self"));

            trackFansClick()
        }
    }

    fun clickFollowing() {
        val canShow = canShowFollowFansList();
        if(canShow){
            val params = HashMap<String, String>()
            params.put("key", "following");
            params.put("title", ResourceUtils.getString(R.string.profile_following_title));
            params.put("userId", java.lang.String.valueOf(this.mUser?.getId()))
            params.put("encryptedId", mUser?.getEncryptedId()?:"")
            params.put("block_user", FollowListActivity.getBlockStatus(this.mUser?.isCurrentUserBlockUser()?:throw NullPointerException()));
            params.put("blocked_by_user", FollowListActivity.getBlockStatus(this.mUser?.isCurrentUserBlockedByUser()?:throw NullPointerException()));
            params.put("enter_from", this.getString("event_page"));
            params.put("source", "personal_info");
            // The self flag from the block's data is passed separately from the params map.
            FollowListActivity.startFollowListActivity(getActivity(), params, getBoolean("new_user_profile_is_self"));
            trackFollowClick()

        }
    }

    /**
     * Negative counts clamp to zero, e.g. -5 displays as 0, before DisplayCountUtils formats the
     * number.
     */
    private fun displayFollowerCount(count: Long = 0L) {
        tvFollowerCount.setText(DisplayCountUtils.getDisplayCount(if (count < 0L) 0L else count))
    }

    fun displayFollowers(user: IUser) {
        val uilTemp: Long
        // A positive cluster count wins; e.g. cluster 0 and stats 120 shows 120, cluster 300 shows
        // 300.
        if (user.getClusterFollowerCount() > 0) {
            uilTemp = user.getClusterFollowerCount().toLong()
        } else {
            // getStats is not null-checked here; onViewCreated only calls this after checking
            // stats.
            uilTemp = user.getStats().getFollowerCount().toLong();
        }
        displayFollowerCount(uilTemp);
    }

    fun displayFollowings(count: Long = 0L) {
        tvFollowingCount.setText(DisplayCountUtils.getDisplayCount(if (count < 0L) 0L else count))
    }

    fun displayUserMealTickets(count: Long = 0L) {
        tvMealTicketsCount.setText(DisplayCountUtils.getDisplayCount(if (count < 0L) 0L else count))
    }

    private lateinit var containerFollower: LinearLayout
    private lateinit var tvFollowerCount: TextView
    private lateinit var containerFollowing: LinearLayout
    private lateinit var tvFollowingCount: TextView
    private lateinit var containerMealTickets: LinearLayout
    private lateinit var tvMealTicketsCount: TextView

    private fun bindViews(view: View) {
        containerFollower = view.findViewById<LinearLayout>(R.id.follower_count_layout)
        tvFollowerCount = view.findViewById<TextView>(R.id.follower_count)
        containerFollowing = view.findViewById<LinearLayout>(R.id.following_count_layout)
        tvFollowingCount = view.findViewById<TextView>(R.id.following_count)
        containerMealTickets = view.findViewById<LinearLayout>(R.id.meal_tickets_layout)
        tvMealTicketsCount = view.findViewById<TextView>(R.id.meal_tickets)
        // Taps are dropped when DoubleClickUtils reports a repeat on the same view id.
        containerFollower.onClick {
            if (!DoubleClickUtils.isDoubleClick(it.id)) {
                clickFollower()
            }
        }
        containerFollowing.onClick {
            if (!DoubleClickUtils.isDoubleClick(it.id)) {
                clickFollowing()
            }
        }
        containerMealTickets.onClick {
            if (!DoubleClickUtils.isDoubleClick(it.id)) {
                clickMealTickets()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        // attachToRoot is false; the parent only supplies layout params and the block returns the
        // root itself.
        val root: View = inflater.inflate(R.layout.layout_profile_stats_block, parent, false)
        bindViews(root)
        return root;
    }
}
