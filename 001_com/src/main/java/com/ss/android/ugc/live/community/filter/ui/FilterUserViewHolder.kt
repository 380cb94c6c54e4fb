/*
 * Renders the author row of a filtered post: avatar, nickname, relative post time, and buttons to
 * hide or keep the item. Avatar and name taps open the author's profile. Hide opens a reason
 * dialog, and only a submitted reason reaches the activity-scoped CircleFeedFilterViewModel. Keep
 * goes to that view model straight away. Each action first passes checkClickValid, and analytics
 * events are tagged with the page from the shared TrackingParams.
 */
package com.ss.android.ugc.live.community.filter.ui

import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.fashionui.button.FashionButton
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.viewholder.BaseViewUnit
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams
import com.ss.android.ugc.live.community.filter.vm.CircleFeedFilterViewModel
import com.ss.android.ugc.live.community.fragments.ChooseReasonDialogFragment
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity
import com.ss.android.ugc.live.tools.utils.ClickGuard
import dagger.MembersInjector
import javax.inject.Inject

/**
 * Draws inside parent, so bind finds its views there.
 */
class FilterUserViewHolder(injector: MembersInjector<FilterUserViewHolder>, val activity: FragmentActivity, private val parent: ViewGroup,
                           private val paraHelper: TrackingParams) : BaseViewUnit<CommunityFeedItem>(activity, parent) {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    private lateinit var circleFeedFilterViewModel: CircleFeedFilterViewModel

    override fun getLayoutId(): Int {
        return R.layout.circle_filter_user_operations
    }

    init {
        injector.injectMembers(this)
    }

    /**
     * Returns false for a second tap on the same view id within 1000 ms. A null view uses id 0. It
     * also returns false when offline, after showing a network toast.
     */
    fun checkClickValid(view: View?): Boolean {

        if (ClickGuard.isDoubleClick(view?.id ?: 0, 1000)) {
            return false
        }

        if (!NetworkUtils.isNetworkAvailable(activity)) {
            IESUIUtils.displayToast(activity, R.string.network_unavailable)
            return false
        }
        return true
    }

    /**
     * Opens the profile with the tracking module and page, passing false as the last argument. It
     * then logs enter_profile with the user id.
     */
    fun goUserProfile(user: User) {
        UserProfileActivity.startActivity(activity, user.id, user.encryptedId,
                paraHelper.module, paraHelper.page,false)
        V3Utils.newEvent().putEventPage(paraHelper.page).put("user_id", user.id).submit("enter_profile")
    }

    /**
     * Logged only after a reason is submitted in the hide dialog. A missing author or circle is
     * sent as 0 or an empty name.
     */
    fun mocHideContent(media: Media, reason: String) {
        V3Utils.newEvent()
                .putEventPage(paraHelper.page)
                .put("user_id", media.author?.id ?: 0L)
                .put("circle_id", media.circle?.id ?: 0L)
                .put("circle_name", media.circle?.title ?: "")
                .put("item_id", media.id)
                .put("reason", reason)
                .submit("circle_hidden_content")
    }

    /**
     * type is "hide" or "retain" in this file. It is called before checkClickValid, so taps
     * rejected as double clicks or offline are still logged.
     */
    fun mocHideOrKeepClick(type: String, media: Media) {
        V3Utils.newEvent().putType(type)
                .putEventPage(paraHelper.page)
                .put("user_id", media.author?.id ?: 0L)
                .put("circle_id", media.circle?.id ?: 0L)
                .put("circle_name", media.circle?.title ?: "")
                .put("item_id", media.id)
                .submit("circle_low_filter_click")
    }

    override fun bind(feedItem: CommunityFeedItem, position: Int) {
        // Fetched from the activity's ViewModelProviders on every bind, so all rows in one
        // activity share one CircleFeedFilterViewModel instance.
        circleFeedFilterViewModel = ViewModelProviders.of(activity, factory)[CircleFeedFilterViewModel::class.java]

        val media = feedItem.media
        media?.run {
            // Within this block, this is the author User, which is what goUserProfile receives.
            author?.run {
                val userProfileHead = parent.findViewById<HSImageView>(R.id.avatar)
                val userName = parent.findViewById<TextView>(R.id.user_name)
                FrescoImages.load(avatarMedium).bmp565(true).into(userProfileHead)
                userName.text = nickName

                // Listeners are replaced on each bind, so they always capture the currently bound
                // author.
                userProfileHead?.setOnClickListener(ViewClickListener { view ->
                    if (checkClickValid(view)) {
                        goUserProfile(this)
                    }
                })

                userName?.setOnClickListener(ViewClickListener { view ->
                    if (checkClickValid(view)) {
                        goUserProfile(this)
                    }
                })
            }

            val timeTV = parent.findViewById<TextView>(R.id.timestamp)
            // createTime is multiplied by 1000, so it is treated as seconds and passed on as
            // milliseconds, e.g. 1,600,000,000 becomes 1,600,000,000,000.
            timeTV.text = TimeFormatUtils2.getTimeDescription(activity, media.createTime * 1000L)
            val hideButton = parent.findViewById<FashionButton>(R.id.hide_button)
            // Here this is the Media from media?.run, not the author.
            hideButton?.setOnClickListener(ViewClickListener {
                mocHideOrKeepClick("hide", this)
                if (checkClickValid(it)) {
                    // The item is hidden only when the dialog's submit callback fires, passing the
                    // bound feedItem and the chosen reason. Dismissing the dialog leaves the item
                    // alone.
                    ChooseReasonDialogFragment.create(1)
                            .setOnSubmitListener(object : ChooseReasonDialogFragment.OnSubmitListener {
                                override fun onSubmit(reason: String) {
                                    circleFeedFilterViewModel.hideItem(feedItem, reason)
                                    mocHideContent(media, reason)
                                }
                            })
                            .show(activity)

                }
            })

            val keepButton = parent.findViewById<FashionButton>(R.id.keep_button)
            // Unlike hide, keep asks for no reason and calls keepItem on the bound feedItem at
            // once.
            keepButton?.setOnClickListener(ViewClickListener {
                mocHideOrKeepClick("retain", this)
                if (checkClickValid(it)) {
                    circleFeedFilterViewModel.keepItem(feedItem)

                }
            })
        }
    }

    companion object
}
