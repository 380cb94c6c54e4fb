/*
 * Shows a short floating avatar-and-text animation when a flash send event arrives for the current
 * media. onViewCreated gets the fragment-scoped FlashSendViewModel and observes its sendInfo, and
 * each emission that qualifies calls playSendAnimatio. That method inflates a fresh item into the
 * FrameLayout built in onCreateView and animates it in two stages: a horizontal shake, then,
 * through PlaySequenceListener, a rise and fade. When the second stage ends, the container is
 * cleared and hidden. sendAniViewGroup is set only in onCreateView, and while it is null the
 * inflated item is never attached.
 */
package com.ss.android.ugc.live.detail.ui.flashblocks

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.core.viewmodel.di.ViewModelFactory
import com.ss.android.ugc.live.flash.base.model.FlashSendInfo
import com.ss.android.ugc.live.flash.sendgetflame.FlashSendViewModel

class FlashSendAnimWidget : InjectableBlock2() {
    lateinit var sendViewModel: FlashSendViewModel
    var sendAniViewGroup: FrameLayout? = null

    companion object {
    }

    override fun onViewCreated() {
        super.onViewCreated()
        val fragment = this.getFragment()
        // Getting the ViewModel from the fragment means every block that asks the same fragment
        // with this factory shares one FlashSendViewModel instance.
        sendViewModel = ViewModelProviders.of(getFragment() as Fragment, getData(ViewModelFactory::class.java)).get(FlashSendViewModel::class.java)
        sendViewModel.sendInfo.observe(this.getFragment() as LifecycleOwner, Observer {
            // Emissions that arrive while the fragment is not visible to the user are dropped, not
            // queued for later.
            if (!fragment.userVisibleHint) {
                return@Observer
            }
            val media = getData(Media::class.java)
            val author: User? = media?.author
            // The animation plays only when the media author has flash sending enabled and the
            // send has a nonzero flashCount and non-empty animationText. A null media or author
            // fails the first check.
            if (author?.flashInfo != null && author.flashInfo.isEnableSendFlash
                    && it != null && it.flashCount != 0 && it.animationText != null
                    && !it.animationText.isEmpty()) {
                playSendAnimatio(fragment.context, media, it)
            }
        })

    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val viewGroup = FrameLayout(context)
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.bottomMargin = ResourceUtils.dp2Px(20f)
        viewGroup.layoutParams = layoutParams
        this.sendAniViewGroup = viewGroup
        return viewGroup
    }

    fun playSendAnimatio(context: Context?, media: Media, sendInfo: FlashSendInfo) {
        // Clearing the container first means a new send replaces any item still on screen instead
        // of stacking with it.
        this.sendAniViewGroup?.removeAllViews()
        this.sendAniViewGroup?.visibility = View.VISIBLE
        if (media.author == null) return
        // The item is inflated with attachToRoot false so that it gets the container's layout
        // params, then added explicitly on the next line.
        val inflate = LayoutInflater.from(context).inflate(R.layout.hlw, this.sendAniViewGroup, false)
        this.sendAniViewGroup?.addView(inflate)

        FrescoImages.bindAvatar(inflate.findViewById<HSImageView>(R.id.aby), media.author.avatarThumb, ResourceUtils.dp2Px(32f)
                , ResourceUtils.dp2Px(32f))
        val ft5 = inflate.findViewById<TextView>(R.id.en5)
        ft5.text = sendInfo.animationText

        val set = AnimatorSet()
        // translationX goes from 0 to 100 px and back to 0 over 1500 ms. The set then waits 500 ms
        // and runs for another 1500 ms, so the whole sequence takes about 3500 ms.
        val animator = ObjectAnimator.ofFloat(inflate, "translationX", 0.0f, 100.0f, 0f)
        animator.duration = 1500L
        val animator1 = ObjectAnimator.ofFloat(inflate, "translationY", 0.0f, -50f)
        val animator2 = ObjectAnimator.ofFloat(inflate, "alpha", 1f, 0f)
        animator1.duration = 1500L
        animator2.duration = 1500L
        animator.start()
        // once the horizontal shake ends, float up and fade out together
        animator.addListener(PlaySequenceListener(set, animator1, animator2))
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            // This runs after the rise and fade, removing the item and returning the container to
            // GONE until the next send.
            override fun onAnimationEnd(animation: Animator?) {
                this@FlashSendAnimWidget.sendAniViewGroup?.removeAllViews()
                this@FlashSendAnimWidget.sendAniViewGroup?.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
            }
        })
    }
}
