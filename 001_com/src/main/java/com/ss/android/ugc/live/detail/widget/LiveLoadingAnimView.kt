/*
 * Loading indicator made of two Fresco-loaded animated images, a centre image and a point image,
 * plus a text label. Animations arrive asynchronously: each controller listener stores the
 * Animatable, and its Drawable when it is one, once the final image is set. It then calls
 * refreshColorAndAnim, so a start() or setColor() made before loading still takes effect later.
 * The animating flag records the requested state, and the color field records the tint to reapply.
 */
package com.ss.android.ugc.live.detail.widget

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.widget.HSImageView

class LiveLoadingAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0, defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Requested running state; kept separately because the Animatables may not exist yet when
     * start or stop is called.
     */
    private var animating = false
    private var loadingText: TextView? = null
    private var centerImage: HSImageView? = null
    private var pointImage: HSImageView? = null
    private val centerUrl = "asset:///images/live_ic_loading_center.webp"
    private val pointUrl = "asset:///images/live_ic_loading_point.webp"

    var loadingAnim: Animatable? = null
    var loadingEllipsisAnim: Animatable? = null

    var loadingDrawable: Drawable? = null
    var loadingEllipsisDrawable: Drawable? = null

    /**
     * -0x1 is 0xFFFFFFFF, opaque white, the default tint.
     */
    private var color: Int = -0x1 //white


    init {
        initViews()
    }

    fun start() {
        animating = true
        startAnims()
    }

    fun stop() {
        animating = false
        stopAnims()
    }

    private fun stopAnims() {
        loadingAnim?.let {
            if (it.isRunning)
                it.stop()
        }

        loadingEllipsisAnim?.let {
            if (it.isRunning)
                it.stop()
        }
    }

    /**
     * Called by both image listeners, so each newly arrived animation gets the stored tint and is
     * started or stopped to match the requested state.
     */
    fun refreshColorAndAnim() {
        applyColor(color)
        if (animating) {
            startAnims()
        } else {
            stopAnims()
        }
    }

    /**
     * Each animation is started only if not already running, which makes repeated calls harmless;
     * the label is shown only when an animation actually starts.
     */
    private fun startAnims() {
        loadingAnim?.let {
            if (!it.isRunning) {
                it.start()
                loadingText?.visibility = View.VISIBLE
            }
        }

        loadingEllipsisAnim?.let {
            if (!it.isRunning) {
                it.start()
                loadingText?.visibility = View.VISIBLE
            }
        }
    }

    private fun initViews() {
        // Inflates the layout into this view, attached as a child, with an inflater from
        // LoadingInflaterProvider.
        val view = LoadingInflaterProvider.createInflater(context).inflate(R.layout.c2j, this, true)
        loadingText = view.findViewById(R.id.azy)
        centerImage = view.findViewById(R.id.azs)
        val centerControllerListener = object : BaseControllerListener<Any>() {
            override fun onFinalImageSet(id: String, imageInfo: Any?, animatable: Animatable?) {
                super.onFinalImageSet(id, imageInfo, animatable)
                loadingAnim = animatable
                // Only a Drawable animatable can be tinted; otherwise loadingDrawable keeps its
                // previous value.
                if (animatable is Drawable) {
                    loadingDrawable = animatable
                }
                refreshColorAndAnim()
            }
        }
        val controller = Fresco.newDraweeControllerBuilder().setUri(centerUrl)
            .setControllerListener(centerControllerListener)
            .build()
        centerImage?.controller = controller

        pointImage = view.findViewById(R.id.azu)
        val pointControllerListener = object : BaseControllerListener<Any>() {
            override fun onFinalImageSet(id: String, imageInfo: Any?, animatable: Animatable?) {
                super.onFinalImageSet(id, imageInfo, animatable)

                loadingEllipsisAnim = animatable
                if (animatable is Drawable)
                    loadingEllipsisDrawable = animatable
                refreshColorAndAnim()
            }
        }
        val pointController =
            Fresco.newDraweeControllerBuilder().setUri(pointUrl)
                .setControllerListener(pointControllerListener)
                .build()
        pointImage?.controller = pointController
    }

    fun setColor(color: Int) {
        // Zero is ignored, so a fully transparent colour can never be set and the previous tint
        // remains.
        if (color == 0) return
        this.color = color
        applyColor(color)
    }

    /**
     * SRC_ATOP tints only the opaque pixels of the drawables; drawables not loaded yet are skipped
     * here and tinted later by refreshColorAndAnim.
     */
    private fun applyColor(color: Int) {
        loadingDrawable?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        loadingEllipsisDrawable?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        loadingText?.setTextColor(color)
    }

}
