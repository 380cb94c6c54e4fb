/*
 * Controls the bottom area of an ad in a detail item: a placeholder view, a bottom comment text
 * view and the root view's bottom margin. bind stores the ad taken from the feed item. reset hides
 * both possible placeholders, restores the default placeholder id and reapplies the layout through
 * initAdaptFullScreen, which calls updateLayout only for ads whose model uses the draw UI style.
 * updateLayout picks the active placeholder id from login, side-nav, full-screen and ad flags.
 * createSlideUpAnim returns an animator that grows that placeholder from zero to 44dp and sets
 * animShown, so a later updateLayout keeps it shown; unbind returns every field to its default.
 */
package com.ss.android.ugc.live.detail.ui.block

import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.ad.SSAd
import com.ss.android.ugc.core.model.feed.FeedItem
import com.ss.android.ugc.core.nav.AdPolicy
import com.ss.android.ugc.core.utils.DisplayUtils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.live.feed.PrimaryFeedFragment
import com.ss.android.ugc.live.feed.ad.AdHelper

class AdDetailLayoutBlock(val detailConfig: PrimaryFeedFragment,
                          val userCenter: IUserCenter,
                          val navAb: AdPolicy)
    : AdaptiveBlockView {

    /**
     * Null until bind, or after unbind; while null, createSlideUpAnim returns null and
     * initAdaptFullScreen does nothing.
     */
    private var ad :SSAd? = null
    /**
     * Set on the first animation frame and cleared by reset and unbind; exposed to Java as a plain
     * field.
     */
    @JvmField
    var animShown = false
    override var adaptFullScreen: Boolean = false
    /**
     * The id that getPlaceholder looks up; updateLayout switches it between two ids, and reset and
     * unbind restore the first.
     */
    private var placeholderId: Int = R.id.ak7

    override fun unbind() {
        ad = null
        animShown = false
        adaptFullScreen = false
        placeholderId = R.id.ak7
    }

    /**
     * True only when full-screen adaptation is on and the ad reports match-full-screen; a null ad
     * gives false.
     */
    private fun isAdMatchFullScreen(): Boolean {
        return adaptFullScreen && ad?.isMatchFullScreen() == true
    }

    override fun bind(item: FeedItem?) {
        ad = AdHelper.fromFeed(item)
    }

    private fun findCommentView(view: View?): TextView? {
        return view?.findViewById<TextView>(R.id.eiw)
    }

    fun getPlaceholder(parent: View?): View? = parent?.findViewById<View>(placeholderId)

    override fun reset(view: View?) {
        animShown = false
        // Both candidates are hidden because placeholderId may still point at either one from the
        // previous layout.
        view?.findViewById<View>(R.id.ak7)?.let { gone(it) }
        view?.findViewById<View>(R.id.bj_)?.let { gone(it) }
        placeholderId = R.id.ak7
        // placeholderId is already back at its default, so updateLayout starts from a known state.
        initAdaptFullScreen(adaptFullScreen, view)
    }

    /**
     * Null unless the ad has a positive slide-up delay, is not pure-show, has no short button, is
     * not matched full-screen and its model uses the draw UI style.
     */
    override fun createSlideUpAnim(b: View?) : ValueAnimator? {
        val ad: SSAd = ad ?: return null
        if (ad.getButtonSlideUpDelay() <= 0 || ad.isPureshow() || ad.isEnableShortButton()) {
            return null
        }
        if (isAdMatchFullScreen()) {
            return null
        }
        val adModel = ad.getAdModel() ?: return null
        if (adModel != null && !(adModel.isDrawUIStyle())) {
            return null;
        }
        // Starts at zero height but visible, so the animation grows the view from nothing.
        setViewHeight(getPlaceholder(b), 0)
        getPlaceholder(b)?.let { visible(it) }
        // Runs from 0 to 44dp in pixels; the caller sets the duration and starts it.
        val animator = ValueAnimator.ofFloat(0f, DisplayUtils.dp2Px(44f).toFloat())
        animator.addUpdateListener {
            // The placeholder is looked up again on every frame, so if updateLayout changes
            // placeholderId mid-animation, the newly chosen view grows.
            getPlaceholder(b)?.let { placeholder -> visible(placeholder) }
            val value = it.animatedValue as Float
            animShown = true
            setViewHeight(getPlaceholder(b), value.toInt())
        }
        return animator
    }


    /**
     * Expects MarginLayoutParams; a failed cast or any other exception is caught and the margin
     * stays unchanged.
     */
    private fun setBottomMargin(view: View?, bottomMargin: Int) {
        try {
            if (view != null) {
                val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = bottomMargin
                view.layoutParams = layoutParams
            }
        } catch (ex: Exception) {

        }
    }

    override fun initAdaptFullScreen(adapt: Boolean, view: View?) {
        val ad: SSAd = ad ?: return
        val adModel = ad.getAdModel() ?: return
        if (ad == null || adModel == null || !adModel.isDrawUIStyle()) {
            return
        }

        updateLayout(adapt, ad, view)

    }

    /**
     * A null view is ignored; an exception, such as one from null layout params, is caught and the
     * height stays unchanged.
     */
    fun setViewHeight(view: View?, height: Int) {
        if (view != null) {
            try {
                val layoutParams = view.layoutParams
                layoutParams.height = height
                view.layoutParams = layoutParams
            } catch (ex: Exception) {

            }
        }
    }

    private fun updateLayout(adapt: Boolean, ad: SSAd, lightBlockRootView: View?) {
        // All three must hold: the one-draw config, a logged-in user and no side navigation.
        val isLogin = detailConfig.isOneDraw && userCenter.isLogin && !navAb.isSideNav
        val hasBottomComment = ad.isEnableBottomComment() && !adapt && !isLogin
        val hasPlaceholder = !ad.isEnableShortButton() && !isAdMatchFullScreen() &&
                !ad.isSurveyCard() && !ad.isPureshow()
        // With a slide-up delay the placeholder starts hidden and the animator reveals it later.
        val needPlaceholderOnly = hasPlaceholder && ad.getButtonSlideUpDelay() > 0
        val commentView = findCommentView(lightBlockRootView)
        commentView?.visibility = if (hasBottomComment) View.VISIBLE else View.GONE
        // Example: adapt false and hasBottomComment true selects the second id; any other
        // combination selects the first.
        placeholderId = if (adapt || !hasBottomComment) R.id.ak7 else R.id.bj_
        if (hasPlaceholder && !needPlaceholderOnly) {
            getPlaceholder(lightBlockRootView)?.let { visible(it) }
        } else {
            getPlaceholder(lightBlockRootView)?.let { gone(it) }
        }

        // 52dp when isLogin holds and the view is not adapted, otherwise 8dp; both are converted
        // to pixels below.
        val bottomMargin = if (isLogin && !adapt) {
            44f + 8f
        } else {
            8f
        }
        // After the animation has run, the placeholder is forced visible again, because the branch
        // above may have hidden it.
        if (animShown) {
            getPlaceholder(lightBlockRootView)?.let { visible(it) }
            setViewHeight(getPlaceholder(lightBlockRootView), DisplayUtils.dp2Px(44f))
        }
        // The height is set to 44dp in every case, so a placeholder that is shown later already
        // has full height.
        setViewHeight(getPlaceholder(lightBlockRootView), DisplayUtils.dp2Px(44f))
        setBottomMargin(lightBlockRootView, DisplayUtils.dp2Px(bottomMargin))
    }

    companion object

}
