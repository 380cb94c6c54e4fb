/*
 * Shows a floating enterprise-phone widget on the video detail page and logs its show and click
 * events. The widget is revealed by either of two sources: a media whose enterprise author has
 * phone info that the commerce service allows, or view-model enterprise info with a non-empty
 * telephone. Null enterprise info hides it. The fragment's visible-hint stream sets hasShown and
 * logs a show event. The live-preview stream fades the widget out, and later back in, but only
 * after it has been shown while visible.
 */
package com.ss.android.ugc.live.detail.ui.block

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.arch.lifecycle.Observer
import android.text.TextUtils
import android.view.View
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.commerce.ICommerceService
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.lightblock.LightTagBlock
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.detail.vm.DetailOrgEntViewModel

/**
 * 企业电话浮窗挂件
 */
class EnterprisePhoneShowBlock() : LightTagBlock() {

    /**
     * Latest media from onBlockReady; the two logging methods read its id and author id.
     */
    private lateinit var mMedia: Media
    /**
     * Looked up through getViewModel on every access rather than cached.
     */
    private val orgEntViewModel: DetailOrgEntViewModel
        get() {
            return getViewModel(DetailOrgEntViewModel::class.java)
        }

    /*直播预览控制*/
    private var hasShown = false
    /**
     * Set only when a live-preview fade-out starts, so the fade-in after the preview ends restores
     * only a widget that the preview hid.
     */
    private var hideByLivePreview = false

    private fun layoutResId(): Int = R.layout.block_detail_enterprise_phone_show

    override fun getLayoutResource(): Int = layoutResId()

    override fun doOnViewCreated() {
        super.doOnViewCreated()
        // Starts hidden; the media and enterprise-info streams decide later whether to show it.
        hideTag()
        mView.setOnClickListener { _ ->
            notifyData("event_show_phone_card_block")
            mocWidgetClick()
        }

        // A true hint while the widget is visible marks it shown and logs one show event per
        // emission; a false hint clears the mark, which disables live-preview handling.
        register(getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean::class.java).subscribe {
            if (it) {
                if (mView.visibility == View.VISIBLE) {
                    hasShown = true
                    mocWidgetShow()
                }
            } else {
                hasShown = false
            }
        })

        register(getObservableNotNull("detail_live_preview_show", Boolean::class.java)
            .subscribe { prevShow ->
                //只有在显示过 [EnterprisePhoneShowBlock] 挂件的时候 才生效
                if (!hasShown) return@subscribe

                // A visible widget fades from alpha 1 to 0 over 500 ms, and the tag is hidden only
                // when the animation ends.
                if (prevShow) {
                    //从显示-> 展示live_preview
                    if (mView.visibility == View.VISIBLE) {
                        hideByLivePreview = true
                        mView.alpha = 1f
                        mView.animate().alpha(0f).setDuration(500)
                            .setListener(object : AnimatorListenerAdapter() {
                                override fun onAnimationEnd(animation: Animator) {
                                    onWidgetHide()
                                }
                            }).start()
                    }
                }

                //从live_preview->显示
                if (!prevShow && hideByLivePreview) {
                    // The view is made visible at alpha 0 before fading to 1 over 500 ms;
                    // onWidgetShow runs at the end.
                    hideByLivePreview = false
                    mView.visibility = View.VISIBLE
                    mView.alpha = 0f
                    mView.animate().alpha(1f).setDuration(500)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator?) {
                                onWidgetShow()
                            }
                        }).start()
                }
            })
    }

    override fun onBlockReady() {
        register(getObservableNotNull(Media::class.java).waitForVisible()
            .subscribe {
                // Stored before the author check, so logging later sees this media even when no
                // widget is shown.
                mMedia = it
                it?.author ?: return@subscribe
                // All three must hold: an enterprise author, phone info on the media, and commerce
                // service approval for the ENTERPRISE_PHONE extra info.
                if (it.author.isEntAccount && it.hasEnterprisePhoneInfo()
                    && GraphProvider.combinationGraph().provideICommerceService().isShowCommerceExtraInfo(
                        it, ICommerceService.CommerceExtraInfo.ENTERPRISE_PHONE)) {
                    //显示挂件
                    onWidgetShow()
                }
            })
        // Null info hides the widget; an empty telephone on non-null info leaves the current state
        // unchanged.
        orgEntViewModel.enterpriseInfo.observe(lifeCyclerOwner, Observer {
            if (it == null) {
                onWidgetHide()
                return@Observer
            }

            //有电话号码就显示挂件
            if (!TextUtils.isEmpty(it.telephone)) {
                onWidgetShow()
            }
        })
    }

    override fun getBlockType(): BlockType.DefaultBlockType {
        return BlockType.DefaultBlockType
    }

    override fun getBlockTag(): String = "DetailEnterprisePhoneShowBlock"

    fun onWidgetHide() {
        hideTag()
    }

    /**
     * Reached from the media check, the enterprise-info observer, and the end of the live-preview
     * fade-in.
     */
    fun onWidgetShow() {
        initializeBlock()
        showTag()
    }

    override fun getTagType(): Int = 9

    fun mocWidgetClick() {
        // No event is sent when the media has no author; user_id2 is the current user's id, added
        // only when userCenter is non-null.
        mMedia?.author ?: return

        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_detail")
            .put("video_id", mMedia.id)
            .put("user_id", mMedia.author.id)
            .putIfNotNull(userCenter, "user_id2") { userCenter.currentUserId() }
            .submit("pm_video_call_click")
    }

    fun mocWidgetShow() {
        // Same fields as the click event, logged under the show event name.
        mMedia?.author ?: return

        V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_detail")
            .put("video_id", mMedia.id)
            .put("user_id", mMedia.author.id)
            .putIfNotNull(userCenter, "user_id2") { userCenter.currentUserId() }
            .submit("pm_video_call_show")
    }

    /**
     * Fetched from the graph on every access.
     */
    val userCenter: IUserCenter
        get() = GraphProvider.combinationGraph().provideIUserCenter()

    companion object
}
