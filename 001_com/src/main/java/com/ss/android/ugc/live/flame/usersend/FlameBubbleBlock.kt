/*
 * Shows a thank-you flame bubble on the video detail page. Each boolean on the show-bubble
 * observable inflates a fresh bubble view and runs popUpViewInit on it, which builds the animator
 * set and tap handler. True then anchors the view in a popup and starts the animation, while false
 * cancels the animation and dismisses the popup. Taps end in jumpFlamePannel, which hides the
 * bubble and opens the flame panel dialog for the media's author.
 */
package com.ss.android.ugc.live.flame.usersend

import android.animation.Animator
import android.animation.AnimatorSet
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.exec
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.widget.LitePopUpWindow
import com.ss.android.ugc.flameapi.animation.FlameAnimations
import com.ss.android.ugc.flameapi.util.FlameConstants
import com.ss.android.ugc.live.detail.ui.block.NoLayoutBlock
import com.ss.android.ugc.live.detail.ui.flame.FlameMessagePopBlock
import com.ss.android.ugc.live.flame.span.FlameMockHelper

class FlameBubbleBlock(private val isTopicVideo: Boolean = false): NoLayoutBlock() {
    /**
     * popUpViewInit replaces this on every emission. It is started when the bubble shows and
     * cancelled on hide or tap, and its end or cancel sets the bubble layout to GONE.
     */
    var animatorSet: AnimatorSet? = null
    /**
     * The popup currently on screen; it is dismissed before a new one is built and on hide or tap.
     */
    var aniPopup: LitePopUpWindow? = null

    override fun getBlockType(): BlockType {
        return initBlock()
    }

    override fun getBlockTag(): String {
        return "DetailFlameBubbleBlock"

    }

    override fun doOnViewCreated() {

    }

    override fun onBlockReady() {
        // Each emission runs the handler below, and its value chooses between showing and hiding
        // the bubble.
        val showAni = getObservableNotNull("flame_video_detail_page_show_bubble", Boolean::class.java)

        autoDispose(
            exec(
                showAni) {
                    initializeBlock()
                    val inflater = LayoutInflater.from(context)

                    // A new view is inflated per emission, so the visibility changes and listeners
                    // below always apply to this fresh view.
                    val view =inflater.inflate(R.layout.bqk, null)
                    popUpViewInit(view)

                    if (it){


                        // Dismisses any earlier popup so a new emission never stacks a second
                        // bubble popup over the first.
                        aniPopup?.dismiss()

                        // The anchor view is read from block data; if it is missing or not a View,
                        // nothing is shown and the animation does not start.
                        getData(FlameConstants.FLAME_SHOW_MESS_POP_LOCATE_VIEW)?.let { bindingView ->
                            if(bindingView is View) {
                                aniPopup = LitePopUpWindow().apply {
                                    setPositionRelateToTarget(0)
                                    setContentAlignPosition(0f)
                                    setTargetAlignPosition(0f)
                                    setAnimationStyle(R.style.d8g)
                                    setOnClickListener {
                                        val media  = getData(Media::class.java)
                                        jumpFlamePannel(media, view)
                                        aniPopup?.dismiss()
                                    }

                                    // Show duration and margin reuse the constants of
                                    // FlameMessagePopBlock, with the margin converted from dp to
                                    // pixels.
                                    setShowDuration(FlameMessagePopBlock.FIVE_SEC)
                                    setMarginToTarget(ResourceUtils.dp2Px(FlameMessagePopBlock.MAR_TOP))
                                    show(bindingView, view)
                                }

                                val popUpRLayout = view.findViewById<RelativeLayout>(R.id.aef)
                                popUpRLayout.visibility = View.VISIBLE
                                view.findViewById<TextView>(com.ss.android.ugc.live.R.id.title).text = getString("flame_video_detail_page_bubble_title")
                                view.findViewById<TextView>(R.id.bd1).text = getString("flame_video_detail_page_bubble_thanks")

                                // Starting the animator fires onAnimationStart, which submits the
                                // flame_thank_popup_show event.
                                animatorSet?.start()
                            }
                        }
                    } else{
                        val popUpRLayout = view.findViewById<RelativeLayout>(R.id.aef)
                        // Only hides when the bubble layout is not already GONE.
                        if (popUpRLayout.visibility!=View.GONE) {
                            animatorSet?.cancel()
                            aniPopup?.dismiss()
                        }
                    }
                }
        )
    }

    protected fun initBlock(): BlockType.LightBlockTypeDefault {
        return BlockType.LightBlockTypeDefault
    }


    fun popUpViewInit(view: View) {
        if (isTopicVideo) {
            view.findViewById<RelativeLayout>(R.id.aef).setBackgroundResource(R.drawable.a0h)
        }
        // Media is fetched once here and captured by the click handler and the animation-start log
        // event.
        val media = getData(Media::class.java)
            view.findViewById<RelativeLayout>(R.id.aef).onClick {
                val logParam = mutableMapOf<String, String>().apply {
                    put(FlameConstants.FLAME_USER_TRIGGER_COMMENT_UID, media.author.encryptedId)
                    put("user_id", media.author.idStr)
                    put("flame_from", "video_detail")
                    put("enter_from", "video_detail")
                    /*记录上级页面*/
                    put("superior_page_from", if(TextUtils.isEmpty(getString("enter_from"))){""}else{getString("enter_from")})
                    FlameMockHelper.setFlamePannelKeyboardCustomMonitHeight(this,true)
                }
                // Cancelling a running animator fires the listener's cancel and end callbacks,
                // which also set the layout to GONE.
                animatorSet?.cancel()
                view.findViewById<RelativeLayout>(R.id.aef).visibility = View.GONE
                jumpFlamePannel(media,view)
            }


        animatorSet = FlameAnimations.generateDetailFlameBubbleAni(view.findViewById(R.id.aef))
        animatorSet?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {
            }

            override fun onAnimationEnd(animation: Animator?) {
                view.findViewById<RelativeLayout>(R.id.aef).visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator?) {
                view.findViewById<RelativeLayout>(R.id.aef).visibility = View.GONE
            }

            override fun onAnimationStart(animation: Animator?) {
                // Logs the popup show event with the author id, page and enter_from each time the
                // animation starts.
                V3Utils.newEvent()
                    .put("user_id", media.author.id)
                    .putEventPage("video_detail")
                    .putEnterFrom(getString("enter_from"))
                    .submit("flame_thank_popup_show")
            }
        })
    }

    fun jumpFlamePannel(media : Media , view : View){
        val logParam = mutableMapOf<String, String>().apply {
            put(FlameConstants.FLAME_USER_TRIGGER_COMMENT_UID, media.author.encryptedId)
            put("user_id", media.author.idStr)
            put("flame_from", "video_detail")
            put("enter_from", "video_detail")
            /*记录上级页面*/
            put("superior_page_from", if(TextUtils.isEmpty(getString("enter_from"))){""}else{getString("enter_from")})
            FlameMockHelper.setFlamePannelKeyboardCustomMonitHeight(this,true)
        }
        animatorSet?.cancel()
        view.findViewById<RelativeLayout>(R.id.aef).visibility = View.GONE
        // Without a fragment manager the bubble is still hidden, but no panel is opened.
        if(fragmentManager != null) {
            // The panel gets the author's and the current user's encrypted ids plus the media id,
            // and is shown under the tag flame_bubble_append.
            GraphProvider.combinationGraph().provideIFlameProvideService().provideFlamePannelDialogFrament(
                media.author.encryptedId,
                GraphProvider.combinationGraph().provideIUserCenter().currentEncryptedId(),
                media_id = media.id,
                logParam = logParam
            ).show(fragmentManager, "flame_bubble_append")
        }
    }
}
