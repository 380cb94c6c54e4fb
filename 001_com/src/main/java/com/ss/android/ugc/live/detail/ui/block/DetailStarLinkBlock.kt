/*
 * Shows an ad pendant tag on a media detail view and logs show and click analytics events. Media
 * from the stream is saved and, when it has ad info, fills the tag and makes the view open the
 * ad's schema on click. mocShow is called both when media arrives and when the fragment becomes
 * primary, so the show event fires on whichever of these comes while the view is visible. hasShown
 * limits that event to once until the fragment stops being primary. Errors on both streams are
 * swallowed.
 */
package com.ss.android.ugc.live.detail.ui.block

import android.view.View

import com.bytedance.ies.uikit.rtl.AutoRTLTextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.lightblock.LightTagBlock
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.vm.ReusableView
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.schema.SchemaHelper

import io.reactivex.functions.Consumer

class DetailStarLinkBlock : LightTagBlock(), ReusableView {

    @JvmField
    var mMedia: Media? = null
    @JvmField
    var hasShown: Boolean = false

    override fun enableReuseView(): Boolean {
        return true
    }

    /**
     * Hides the tag on reuse, so the previous media's pendant disappears until new ad info shows
     * it again.
     */
    override fun resetView() {
        hideTag()
    }

    override fun getLayoutResource(): Int = R.layout.bul

    /**
     * The reuse key is the layout id, so only views with the same layout are shared.
     */
    override fun getViewKey(): Int? = getLayoutResource()

    override fun doOnViewCreated() {
        super.doOnViewCreated()

        // Media passes through waitForRender before reaching the consumer. Its errors go to an
        // empty handler.
        register(waitForRender(this
            .getObservableNotNull(Media::class.java)).subscribe(MediaConsumer(), IgnoreErrorConsumer))
        register(this
            .getObservableNotNull("FRAGMENT_PRIMARY", Boolean::class.java).subscribe(Consumer<Boolean> {
            // Losing primary status re-arms the show event for the next time the fragment becomes
            // primary.
            if (!it) {
                hasShown = false
            } else {
                mocShow()
            }
        }, IgnoreVisibilityErrorConsumer))
    }


    override fun getBlockType(): BlockType.DefaultBlockType2 = BlockType.DefaultBlockType2
    override fun getTagType(): Int {
        return 10
    }

    override fun getBlockTag(): String {
        return "DetailStarLinkBlock"
    }

    /**
     * Passing an onError consumer keeps RxJava from sending stream errors to its global error
     * handler. This one discards them.
     */
    object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(e: Throwable) {
        }
    }

    object IgnoreVisibilityErrorConsumer: Consumer<Throwable> {
        override fun accept(t: Throwable?) {

        }
    }

    private inner class MediaConsumer : Consumer<Media> {
        override fun accept(media: Media) {
            mMedia = media
            // Called before the ad info check, so the show event can fire for media without ad
            // info.
            mocShow()

            val adInfo = media.adInfo
            // Media without ad info leaves the tag visibility, content and click listener
            // unchanged.
            if (adInfo != null) {
                showTag()
                if (adInfo.icon != null) {
                    FrescoImages.load(adInfo.icon)
                        .into(mView.findViewById<HSImageView>(R.id.atc))
                }

                val tvTitle = mView.findViewById<AutoRTLTextView>(R.id.bdl)
                tvTitle.text = adInfo.title
                // Each media replaces the listener, which captures that media's ad info.
                mView.setOnClickListener {
                    SchemaHelper.openScheme(context, adInfo.schemaUrl, "")
                    mocClick()
                }
            }
        }
    }

    /**
     * user_id here is the logged-in viewer, when there is one. The ad's extra info is added as
     * well.
     */
    fun mocClick() {
        val event = V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_detail")
        val user = GraphProvider.combinationGraph().provideIUserCenter().currentUser()
        if (user != null) {
            event.put("user_id", user.id)
        }

        event.put(mMedia?.adInfo?.extraInfo)

        event.submit("pm_native_pendant_click")

    }

    fun mocShow() {
        // Visibility of the whole block view is the only position check.
        val playPositionCheck = mView.visibility == View.VISIBLE
        if (playPositionCheck && !hasShown && mMedia != null) {
            hasShown = true
            val event = V3Utils.newEvent(V3Utils.TYPE.SHOW, "video_detail")
            // In the show event, user_id is the media author and user_id2 is the viewer, unlike
            // the click event.
            mMedia?.author?.let { event.put("user_id", it.id) }
            val user = GraphProvider.combinationGraph().provideIUserCenter().currentUser()
            if (user != null) {
                event.put("user_id2", user.id)
            }
            event.put(mMedia?.adInfo?.extraInfo)

            event.submit("pm_native_pendant_show")
        }
    }

}
