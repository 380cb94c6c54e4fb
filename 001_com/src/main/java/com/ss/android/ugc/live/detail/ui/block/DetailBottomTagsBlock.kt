/*
 * Shows a strip of tappable tags under a detail media item and logs show and click events for
 * them. Each Media emission either hides the strip or rebuilds it, with one inflated view per
 * non-null tag. A non-null tag's view opens its schema URL when tapped and logs a click. Show
 * events go through mobShow, and hasMobShow limits them to one batch until the fragment's visible
 * hint turns false. A live preview fades the strip out and back in, and hideByLiveShow records
 * that the fade-out came from the preview.
 */
package com.ss.android.ugc.live.detail.ui.block

import android.animation.Animator
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.commerce.ICommerceService
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.lightblock.LightTagBlock
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.schema.SchemaHelper

class DetailBottomTagsBlock : LightTagBlock() {
    /**
     * Holds the LinearLayout made in provideView and stays null until then; while null, a Media
     * emission builds no views.
     */
    private var container: ViewGroup? = null
    /**
     * True only between a live-preview fade-out and its matching fade-in, so a strip hidden for
     * another reason is not faded back in.
     */
    private var hideByLiveShow = false
    /**
     * Set after a batch of show events and cleared when the visible hint goes false, so each
     * visible period logs shows at most once.
     */
    private var hasMobShow = false

    protected fun defaultBlockType(): BlockType.LightBlockTypeDefault {
        return BlockType.LightBlockTypeDefault
    }

    override fun getTagType(): Int {
        return 2
    }

    override fun getBlockTag(): String {
        return "DetailBottomTagsBlock"
    }

    override fun getBlockType(): BlockType {
        return defaultBlockType()
    }

    override fun getLayoutResource(): Int {
        // No layout resource is inflated for the block itself; its root view comes from
        // provideView instead.
        return -1
    }

    /**
     * Read on every inflation, so the layout follows the current commerce style; the same check
     * picks the icon drawable in the Media handler, and the two must stay in step.
     */
    val layoutID: Int
        get() = if (GraphProvider.combinationGraph().provideICommerceService().drawDetailCommerceStyleIsHasColor()) {
            R.layout.buf
        } else {
            R.layout.bug
        }

    override fun provideView(): View {
        // A LinearLayout defaults to horizontal orientation, so the tag views are laid out in a
        // row.
        container = LinearLayout(mContext)
        return container as LinearLayout
    }

    override fun doOnViewCreated() {
        super.doOnViewCreated()
        register(
            getObservableNotNull(Media::class.java).subscribe{ media ->
                if (!GraphProvider.combinationGraph().provideICommerceService().isShowCommerceExtraInfo(
                        media,
                        ICommerceService.CommerceExtraInfo.CAR_INFO
                    ) && container != null
                ) {
                    hideTag()
                    container?.visibility = View.GONE
                    return@subscribe
                }
                if (!CollectionUtils.isEmpty(media.tagList)) {
                    if (container != null) {
                        showTag()
                        container?.visibility = View.VISIBLE
                        // Old tag views are removed first so each Media emission replaces the
                        // strip instead of adding to it.
                        container?.removeAllViews()
                        for (info in media.tagList) {
                            // Null entries get no view here and no show event in mobShow.
                            if (info == null) {
                                continue
                            }
                            // Inflating with attachToRoot false applies the container's layout
                            // params, and the view is then added by hand at the end of the loop.
                            val view = mInflater.inflate(layoutID, container, false)
                            if (view != null) {
                                view.visibility = View.VISIBLE
                                if (GraphProvider.combinationGraph().provideICommerceService().drawDetailCommerceStyleIsHasColor()) {
                                    view.findViewById<ImageView>(com.ss.android.ugc.live.R.id.icon).setImageResource(R.drawable.u7)
                                } else {
                                    view.findViewById<ImageView>(com.ss.android.ugc.live.R.id.icon).setImageResource(R.drawable.u8)
                                }
                                (view.findViewById<View>(R.id.ful) as TextView).text = info.text
                                view.setOnClickListener {
                                    // A tag with an empty schema URL ignores taps and sends no
                                    // click event.
                                    if (!TextUtils.isEmpty(info.schemaUrl)) {
                                        SchemaHelper.openScheme(mContext, info.schemaUrl, "")
                                        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.EMPTY, "video_detail")
                                            .putModule("video_window")
                                            .putIfNotNull(media.author, "user_id") { media.author.id }
                                            .put("video_id", media.id)
                                            .put(info.extraInfo)
                                            .submit("video_ad_portal_click")
                                    }
                                }
                                container?.addView(view)
                            }
                        }
                        // Show events go out right after building only if the visible hint is true
                        // and no batch was sent yet.
                        mobShow()
                    }
                } else {
                    hideTag()
                    container?.visibility = View.GONE
                }
            }
        )
        // Only a true value acts: it hides the strip, and a false value does not show it again.
        register(
            getObservableNotNull("enterprise_phone_widget_visibility_change", Boolean::class.javaPrimitiveType).subscribe{
                if (it) {
                    hideTag()
                }
            }
        )
        register(
            getObservableNotNull("FRAGMENT_USE_VISIBLE_HINT", Boolean::class.javaPrimitiveType).subscribe{
                // Becoming visible with the block view visible logs shows, for example after
                // returning to the fragment; any other case resets hasMobShow so the next visible
                // period logs again.
                if (it && mView.visibility == View.VISIBLE) {
                    mobShow()
                } else {
                    hasMobShow = false
                }
            }
        )
        // Fade the tags out while the live preview is shown, and back in once it is gone
        register(
            getObservableNotNull("detail_live_preview_show", Boolean::class.javaPrimitiveType).subscribe{
                // Preview changes are ignored only when the visible hint is false; a hint that was
                // never set passes this check.
                if (getData(
                        "FRAGMENT_USE_VISIBLE_HINT",
                        Boolean::class.javaPrimitiveType
                    ) == false
                ) {
                    return@subscribe
                }
                // The fade-out starts only from a visible view, and hideTag runs only when the 500
                // ms animation ends.
                if (it && mView.visibility == View.VISIBLE) {
                    hideByLiveShow = true
                    mView.alpha = 1.0f
                    mView.animate().alpha(0.0f).setDuration(500).setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            hideTag()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    }).start()
                } else if (!it && hideByLiveShow) {
                    hideByLiveShow = false
                    showTag()
                    mView.alpha = 0.0f
                    mView.animate().alpha(1.0f).setDuration(500).setListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            showTag()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    }).start()
                }
            }
        )
    }

    fun mobShow() {
        if (!hasMobShow && getBoolean("FRAGMENT_USE_VISIBLE_HINT")) {
            val media: Media? = getData(Media::class.java)
            // With no media or a null tag list, nothing is logged and hasMobShow stays false, so a
            // later call can retry; an empty list still sets the flag.
            if (media?.tagList != null) {
                for (info in media.tagList) {
                    if (info == null) {
                        continue
                    }
                    V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.EMPTY, "video_detail")
                        .putModule("video_window")
                        .putIfNotNull(media.author, "user_id") { media.author.id }
                        .put("video_id", media.id)
                        .put(info.extraInfo)
                        .submit("video_ad_portal_show")

                }
                hasMobShow = true
            }
        }
    }
}
