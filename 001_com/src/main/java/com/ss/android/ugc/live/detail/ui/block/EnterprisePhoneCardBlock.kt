/*
 * Shows a contact card on a video detail page once the current media has played to the end a set
 * number of times and carries enterprise phone info, or at once when an explicit show event
 * arrives. doOnViewCreated stores the Media and author from the block's data stream, and
 * onBlockReady counts play-end events against that Media. Showing the card puts "hide_custom_info"
 * and hiding it puts "show_custom_info", so another block can swap its own content. Taps on the
 * card dial the phone, open an apply link, close the card or open the author profile.
 */
package com.ss.android.ugc.live.detail.ui.block

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.uikit.rtl.AutoRTLTextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.ViewAnimUtils
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.detail.vm.DetailOrgEntViewModel
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity
import com.ss.android.ugc.live.schema.SchemaHelper
import com.ss.android.ugc.live.setting.EnterpriseSettingKeys

class EnterprisePhoneCardBlock : ReusableViewBlock(), View.OnClickListener {

    private lateinit var mMedia: Media
    private lateinit var author: IUser
    private lateinit var contactView: Button
    private lateinit var linkView: AutoRTLTextView
    private lateinit var titleView: AutoRTLTextView
    private lateinit var descView: AutoRTLTextView
    private lateinit var closeView: ImageView
    private lateinit var avatarView: HSImageView
    /**
     * Set from the fragment visibility hint; only used to decide when the play count restarts.
     */
    private var visible = false
    /**
     * Becomes true after an explicit show event and is never reset here, so the play-count trigger
     * stays off for this block afterwards.
     */
    private var hasClickShow = false
    /**
     * Play-end events counted for the current media since the fragment last became visible.
     */
    private var loopCount = 0

    override fun getBlockType(): BlockType {
        return BlockType.Default
    }

    override fun getBlockTag(): String {
        return "DetailEnterprisePhoneCardBlock"
    }

    override fun getLayoutResource(): Int {
        return R.layout.bui
    }

    private fun getOrgEntViewModel(): DetailOrgEntViewModel {
        return getViewModel(DetailOrgEntViewModel::class.java)
    }

    fun getUserCenter(): IUserCenter {
        return GraphProvider.combinationGraph().provideIUserCenter()
    }

    /**
     * Only hides the view and signals other blocks; the play count and hasClickShow are left as
     * they are.
     */
    protected fun hideCard() {
        mView?.visibility = View.GONE
        putData("show_custom_info", 1)
    }


    // Number of completed plays after which the card appears; 2 when no setting is present
    fun getShowTime(): Int {
        return if (EnterpriseSettingKeys.HOTSOON_ENTERPRISE.value == null)
            2
        else
            EnterpriseSettingKeys.HOTSOON_ENTERPRISE.value.showTime
    }

    override protected fun onBlockReady() {
        register(
                getObservableNotNull("event_each_play_end", Long::class.java)
                        .filter { id -> id == mMedia.id }
                        .subscribe {
                            // Play ends are counted for this media only. The filter above compares
                            // against mMedia, so a play-end event that arrives before any Media
                            // has been delivered throws on the uninitialized field.
                            loopCount++
                            val time = getShowTime()
                            // Equality rather than >= shows the card on exactly the Nth end. With
                            // showTime 2, the first end makes the count 1, the second makes it 2
                            // and shows the card, and a third end makes it 3 and does nothing.
                            if (loopCount == time && mMedia.hasEnterprisePhoneInfo() && !hasClickShow) {
                                showCard()
                            }
                        })
        // An explicit show skips both the play count and the phone-info check.
        register(getObservable("event_show_phone_card_block").subscribe {
            hasClickShow = true
            showCard()
        })
    }

    fun showCard() {
        initializeBlock()
        // The card slides horizontally from a 42dp offset to its resting position, over the
        // duration value 500 passed to ViewAnimUtils.
        val from = UIUtils.dip2Px(mView.context, -42f)
        val to = UIUtils.dip2Px(mView.context, 0f)
        ViewAnimUtils.setTranslationX(mView, from.toFloat(), to.toFloat(), 500)
        putData("hide_custom_info", 1)
        logCardShow()
    }

    private fun logCardShow() {
        // The show event records the video id, the author id and the current user's id.
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_detail")
                .putIfNotNull(mMedia, "video_id") { mMedia.id }
                .putIfNotNull(author, "user_id") { author.id }
                .putIfNotNull(getUserCenter(), "user_id2") { getUserCenter().currentUserId() }.
                submit("pm_video_callwindow_show")
    }

    override protected fun doOnViewCreated() {
        mView.setOnClickListener(this)
        contactView = mView.findViewById(R.id.adz) as Button
        contactView.setOnClickListener(this)
        linkView = mView.findViewById(R.id.bgn) as AutoRTLTextView
        linkView.setOnClickListener(this)
        titleView = mView.findViewById(R.id.bgo) as AutoRTLTextView
        descView = mView.findViewById(R.id.bgm) as AutoRTLTextView
        avatarView = mView.findViewById(R.id.asw) as HSImageView
        avatarView.setOnClickListener(this)
        closeView = mView.findViewById(R.id.asx) as ImageView
        closeView.setOnClickListener(this)
        // Each delivered Media replaces the stored media and author. The avatar is loaded only
        // when an author is present.
        register(getObservableNotNull(Media::class.java).subscribe { media ->
            mMedia = media
            author = media.author
            if (author != null) {
                FrescoImages.load(author.getAvatarMedium()).into(avatarView)
            }
        })
        register(
                getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean::class.java)
                        .subscribe {
                            visible = it
                            // Restarting the count whenever the fragment becomes visible lets the
                            // card trigger again on each visit.
                            if (visible) {
                                loopCount = 0
                            }
                        })
        // Missing enterprise info or an empty telephone hides the card. Nothing here shows it
        // again when valid info arrives later.
        getOrgEntViewModel().enterpriseInfo.observe(getLifeCyclerOwner(), { info ->
            if (info == null || TextUtils.isEmpty(info.telephone)) {
                hideCard()
            }
        })
    }


    private fun dialPhone(context: Context, number: String) {
        val uri = Uri.parse("tel:$number")
        val intent = Intent(Intent.ACTION_DIAL, uri)
        // NEW_TASK allows the dialer to start even when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }


    override fun onClick(view: View?) {
        // Clicks are routed by view id. A tap on the card's root view matches no branch and does
        // nothing.
        if (view != null && view.id == R.id.adz) {
            if (mMedia.hasEnterprisePhoneInfo()) {
                // The dialer opens only when the media has phone info, but the click event below
                // is logged either way.
                dialPhone(mContext, mMedia.enterpriseInfo.telephone)
            }
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_detail")
                    .putIfNotNull(mMedia, "video_id") { mMedia.id }
                    .putIfNotNull(author, "user_id") { author.id }
                    .putIfNotNull(getUserCenter(), "user_id2") { getUserCenter().currentUserId() }.
                    submit("pm_video_callwindow_click")
        } else if (view != null && view.id == R.id.bgn) {
            val s = EnterpriseSettingKeys.HOTSOON_ENTERPRISE.value
            // The apply link opens only when the setting exists and the link is non-empty. The
            // apply event is logged in both cases.
            if (s != null && !TextUtils.isEmpty(s.enterpriseApplyLink)) {
                SchemaHelper.openScheme(mContext, s.enterpriseApplyLink, "")
            }
            V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_detail")
                    .putIfNotNull(mMedia, "video_id") { mMedia.id }
                    .putIfNotNull(author, "user_id") { author.id }
                    .putIfNotNull(getUserCenter(), "user_id2") { getUserCenter().currentUserId() }.
                    submit("pm_video_callwindow_apply")
        } else if (view != null && view.id == R.id.asx) {
            hideCard()
        } else if (view != null && view.id == R.id.asw) {
            // The profile opens with the author's id and encrypted id, and only when the media has
            // an author.
            if (mMedia.author != null) UserProfileActivity.startActivity(mContext, mMedia.author.id, mMedia.author.encryptedId, "video_play", "video_detail", false);
        }

    }
}
