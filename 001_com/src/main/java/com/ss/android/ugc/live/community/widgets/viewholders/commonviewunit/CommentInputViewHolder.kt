/*
 * Controls a comment input row under a community feed item. bind loads the current user's avatar.
 * If the item already showed the input, bind shows it at once; otherwise it hides the row and
 * subscribes to two trigger streams. Each emission goes to checkShowCommentInput, which sets the
 * item's flag and runs a two-stage animation at most once per item. In the first stage the row
 * grows to 52dp while fading in; in the second the input box animates in. Tapping the input opens
 * the comment fragment only when the network is available.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit

import android.support.v4.app.FragmentActivity
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.Transformation
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.common.util.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.DisplayUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.isFalse
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.core.viewholder.BaseViewUnit
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.community.fragments.CircleCommentInputFragment
import com.ss.android.ugc.live.community.model.api.feed.CommunityFeedItem
import com.ss.android.ugc.live.community.tracking.circle.TrackingParams
import com.ss.android.ugc.live.community.trigger.ShowTrigger
import com.ss.android.ugc.live.tools.utils.ClickGuard
import dagger.MembersInjector
import io.reactivex.functions.Consumer
import javax.inject.Inject

class CommentInputViewHolder(injector: MembersInjector<CommentInputViewHolder>, private val activity: FragmentActivity, parent: ViewGroup,private val paraHelper : TrackingParams)
    : BaseViewUnit<CommunityFeedItem>(activity, parent) {
    @Inject
    lateinit var commentGuideHelper: ShowTrigger
    @Inject
    lateinit var userCenter: IUserCenter

    companion object {
        /**
         * Serves as both the length of the height animation and the start offset of the input box
         * animation, so the second stage begins as the first ends.
         */
        internal const val COMMENT_INPUT_ANIMATION_DURATION: Long = 320

    }

    init {
        injector.injectMembers(this)
    }

    override fun getLayoutId(): Int = R.layout.bvu

    /**
     * Both views are looked up once at construction, in parent rather than in contentView.
     */
    private val inputViewGroup = parent.findViewById<ViewGroup>(R.id.aur)
    private val userAvatar = parent.findViewById<HSImageView>(R.id.h29)

    // Expands the content view from zero height while fading it in, then animates the input box in
    private fun showInputAnimation() {
        // Alpha and height start at zero, so the view is visible but takes no space until the
        // animation expands it.
        contentView.alpha = 0F
        contentView.layoutParams.height = 0
        contentView.visible()

        val height = DisplayUtils.dp2Px(52F)
        val heightAnimation = object : Animation() {
            // interpolatedTime goes from 0 to 1. If dp2Px returns 156, a value of 0.5 gives alpha
            // 0.5 and a height of 78px.
            override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                contentView.alpha = interpolatedTime
                contentView.layoutParams.height = (height * interpolatedTime).toInt()
                // Changing layoutParams.height alone does not re-measure the view, so
                // requestLayout is needed on every frame.
                contentView.requestLayout()
            }
        }
        heightAnimation.duration = COMMENT_INPUT_ANIMATION_DURATION
        contentView.startAnimation(heightAnimation)

        val animation = AnimationUtils.loadAnimation(activity, R.anim.dx)
        animation.startOffset = COMMENT_INPUT_ANIMATION_DURATION
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {

            }

            override fun onAnimationEnd(p0: Animation?) {

            }

            // The input box stays hidden through the start offset and appears only when its own
            // animation begins.
            override fun onAnimationStart(p0: Animation?) {
                inputViewGroup.visible()
            }
        })
        inputViewGroup.startAnimation(animation)
    }

    /**
     * Ignores double taps. When offline it shows a toast instead of opening the input fragment.
     */
    fun onCommentInputClick(viewId: Int, media: Media) {
        if (ClickGuard.isDoubleClick(viewId)) {
            return
        }
        val networkAvailable = NetworkUtils.isNetworkAvailable(activity)
        if(!networkAvailable) {
            IESUIUtils.displayToast(activity, R.string.k0t)
            return
        }
        CircleCommentInputFragment.show(activity, media,paraHelper)
    }

    override fun bind(data: CommunityFeedItem, i: Int) {
        data.media?.let {media ->
            val user: IUser = userCenter.currentUser()
            FrescoImages.load(user.avatarThumb).bmp565(true).into(userAvatar)
            // Compared with true, so a null flag counts as not yet shown.
            if(data.hasShowCommentInput() == true) {
                contentView.visible()
                inputViewGroup.visible()
            } else {
                contentView.gone()
                inputViewGroup.gone()
                // Both streams feed the same check. The first emission that passes the tests shows
                // the input, and the flag then makes later emissions no-ops.
                register(commentGuideHelper.matchClickCondition(media.id, paraHelper.getTabType()) .subscribe(Consumer {
                    checkShowCommentInput(data, media, it)
                }))
                // This condition uses the adapter position i, while the click condition uses the
                // media id.
                register(commentGuideHelper.matchShowCondition(i, paraHelper.getTabType())
                        .subscribe(Consumer {
                            checkShowCommentInput(data, media, it)
                        }))

            }

            // The click listener is set in both branches, so a hidden input still responds once it
            // appears.
            inputViewGroup.onClick {
                onCommentInputClick(it.id, media)
            }
        }
    }

    fun checkShowCommentInput(item: CommunityFeedItem, media: Media, canShow: Boolean) {
        item.run {
            // Returns once the flag is set, so repeated emissions never replay the animation.
            if (this.hasShowCommentInput() == true) {
                return
            }
            // Elvis binds tighter than <=, so this reads (commentCount ?: 0) <= 0, and a missing
            // itemStats counts as zero comments. With commentCount 3 the test fails and nothing is
            // shown.
            if (media.itemStats?.commentCount ?: 0 <= 0 && !canShow.isFalse()) {
                // The flag is set before the animation, so later binds of this item show the input
                // directly, without animating.
                hasShowCommentInput = true
                showInputAnimation()
            }
        }
    }
}
