/*
 * A follow button that shows one of four styled states (not following, requested, followed,
 * mutual), sends follow actions for a bound user through a follow service, and redraws itself from
 * the state stream that service emits. The constructor builds the inner text and progress views,
 * then reads XML attributes into four UIState values. Clicks do nothing until bind runs, and bind
 * subscribes to the service's state on the main thread. Each emission either shows the spinner or
 * maps userStatus to a UIState through updateView. Emissions tagged with this view's hash code
 * also trigger error handling, a click event and the listener. The subscription is disposed on
 * rebind and on detach.
 */
package com.ss.android.ugc.live.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v7.app.AppCompatActivity
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.uikit.rtl.AutoRTLTextView
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.annotation.IgnoreStyleCheck
import com.ss.android.ugc.core.depend.follow.refactor.FollowState
import com.ss.android.ugc.core.depend.follow.refactor.IFollowInterrupter
import com.ss.android.ugc.core.depend.follow.refactor.IFollowService
import com.ss.android.ugc.core.depend.follow.refactor.PageParams
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.setting.CoreSettingKeys
import com.ss.android.ugc.core.setting.QualitySettingKeys
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.TextureUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.isFalse
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.live.R as LiveR
import com.ss.android.ugc.live.tools.utils.ClickGuard
import com.ss.android.ugc.live.tools.utils.UserRelationUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

class FollowButton : LinearLayout {

    /**
     * Last state received from the subscription; the shown code only writes it.
     */
    private var followState: FollowState? = null

    /**
     * Subscription to the follow state stream, replaced on every bind and disposed when the view
     * detaches.
     */
    private var disposable: Disposable? = null

    /**
     * The constructor assigns all four UIState fields, so they are ready before any updateView
     * call. The update methods and setFollowTips replace them later without redrawing.
     */
    lateinit var notFollowUIState: UIState

    lateinit var followRequestedUIState: UIState

    lateinit var followedUIState: UIState

    lateinit var followedEachUIState: UIState

    /**
     * The lazy generic makes the lookup expect an AutoRTLTextView, exposed as a plain TextView.
     * inflateActivity gives its text view this id.
     */
    val textView: TextView by lazy<AutoRTLTextView> { findViewById(R.id.follow_text) }

    private val progressBar by lazy { findViewById<View>(R.id.follow_progress) }

    /**
     * Null until bind runs; while null, clicks reach no service and updateView's default status
     * falls back to 0.
     */
    private var followService:IFollowService? = null

    /**
     * Each update method pairs a fixed string resource with the given color and background,
     * leaving leftDrawable null. The new state shows only on the next updateView.
     */
    fun updateNotFollowUIState(textColor: Int, background: Drawable?) {
        notFollowUIState = UIState(ResourceUtils.getString(R.string.not_following), textColor, background)
    }

    fun updateFollowedUIState(textColor: Int, background: Drawable?) {
        followedUIState = UIState(ResourceUtils.getString(R.string.has_followed), textColor, background)
    }

    fun updateRequestedUIState(textColor: Int, background: Drawable?) {
        followRequestedUIState = UIState(ResourceUtils.getString(R.string.follow_requested), textColor, background)
    }

    fun updateFollowedEachUIState(textColor: Int, background: Drawable?) {
        followedEachUIState = UIState(ResourceUtils.getString(R.string.follow_each_other), textColor, background)
    }

    /**
     * Replaces only the not-follow text. Passing null, or omitting the argument, keeps the current
     * not-follow background.
     */
    @JvmOverloads
    fun setFollowTips(user: IUser?, background: Drawable? = notFollowUIState.background) {
        notFollowUIState = notFollowUIState.copy(text = UserRelationUtils.getFollowTips(user), background = background ?: notFollowUIState.background)
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : super(context, attrs, defStyleAttr) {
        // Builds the views in code when the quality setting is on, otherwise inflates the XML
        // layout.
        if (QualitySettingKeys.OPT_COMMUNITY_ACTIVITY.value) {
            inflateActivity(context)
        } else {
            FollowButtonInflater.createInflater(context).inflate(R.layout.layout_follow_button, this)
        }
        progressBar.minimumWidth = minimumWidth
        textView.minWidth = minimumWidth

        // Each style falls back from the per-state attribute to the shared fb_text_color or
        // fb_background, then to a companion default. For example, if only fb_text_color is set,
        // all four states use that color. If fb_text_color_followed is also set, the followed and
        // requested states use it instead.
        var array = context.obtainStyledAttributes(attrs, LiveR.styleable.FollowButton, defStyleAttr, 0)

        //字体大小和padding
        val textSize = array.getDimension(LiveR.styleable.FollowButton_fb_text_size, DEFAULT_TEXT_SIZE)
        val padding = array.getDimension(LiveR.styleable.FollowButton_fb_padding, DEFAULT_PADDING.toFloat()).toInt()
        updateTextView(textSize, padding)

        //未关注状态样式
        val notFollowTextColor = array.getColor(LiveR.styleable.FollowButton_fb_text_color, DEFAULT_TEXT_COLOR_NOT_FOLLOW)
        val notFollowBackground = array.getDrawable(LiveR.styleable.FollowButton_fb_background) ?: DEFAULT_BACKGROUND_NOT_FOLLOW
        updateNotFollowUIState(array.getColor(LiveR.styleable.FollowButton_fb_text_color_not_follow, notFollowTextColor),
                array.getDrawable(LiveR.styleable.FollowButton_fb_background_not_follow) ?: notFollowBackground)

        //已关注状态样式
        val followedTextColor = array.getColor(LiveR.styleable.FollowButton_fb_text_color, DEFAULT_TEXT_COLOR_FOLLOWED)
        val followedBackground: Drawable = array.getDrawable(LiveR.styleable.FollowButton_fb_background) ?: DEFAULT_BACKGROUND_FOLLOWED
        updateFollowedUIState(array.getColor(LiveR.styleable.FollowButton_fb_text_color_followed, followedTextColor),
                array.getDrawable(LiveR.styleable.FollowButton_fb_background_followed) ?: followedBackground)

        //关注请求中状态样式
        updateRequestedUIState(array.getColor(LiveR.styleable.FollowButton_fb_text_color_followed, followedTextColor),
                array.getDrawable(LiveR.styleable.FollowButton_fb_background_followed) ?: followedBackground)

        //互相已关注状态样式
        val followedEachTextColor = array.getColor(LiveR.styleable.FollowButton_fb_text_color, DEFAULT_TEXT_COLOR_FOLLOWED_EACH)
        val followedEachBackground: Drawable = array.getDrawable(LiveR.styleable.FollowButton_fb_background) ?: DEFAULT_BACKGROUND_FOLLOWED_EACH
        updateFollowedEachUIState(array.getColor(LiveR.styleable.FollowButton_fb_text_color_followed_each, followedEachTextColor),
                array.getDrawable(LiveR.styleable.FollowButton_fb_background_followed_each) ?: followedEachBackground)
        // Called only after every attribute has been read, since the TypedArray is unusable once
        // recycled.
        array.recycle()
    }

    /**
     * Builds a FrameLayout holding a centered text view and a hidden 16dp progress bar, matching
     * the ids the lazy lookups expect.
     */
    private fun inflateActivity(context: Context) {
        val source = FrameLayout(context)
        source.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        source.minimumWidth = minimumWidth
        source.minimumHeight = minimumHeight

        val textView = AutoRTLTextView(context).also {
            it.id = R.id.follow_text
            it.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                gravity = Gravity.CENTER
            }
            it.gravity = Gravity.CENTER
        }
        source.addView(textView)
        // If creating the progress bar throws, source is never attached, so only the XML-inflated
        // layout ends up inside this view.
        try {
            val progressBar = TextureUtils.createProgressBar(context, null, android.R.attr.progressBarStyleSmall).also {
                it.id = R.id.follow_progress
                it.layoutParams = FrameLayout.LayoutParams(PROGRESS_BAR_SIZE,
                        PROGRESS_BAR_SIZE,
                        Gravity.CENTER)
                it.visibility = View.GONE
            }
            source.addView(progressBar)
            addView(source)
        } catch (e: Throwable) {
            //降级处理
            FollowButtonInflater.createInflater(context).inflate(R.layout.layout_follow_button, this)
        }
    }

    /**
     * Disposes an active subscription so emissions stop reaching a detached view; a later bind
     * subscribes again.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (disposable?.isDisposed.isFalse) {
            disposable?.dispose()
        }
    }


    /**
     * Style is applied to the inner text view, not to this layout. That includes the background
     * and an optional left icon sized to its intrinsic bounds.
     */
    private fun applyUIState(uiState: UIState) {
        textView.text = uiState.text
        textView.setTextColor(uiState.textColor)
        textView.setCompoundDrawablesWithIntrinsicBounds(uiState.leftDrawable, null, null, null)
        textView.background = uiState.background
        textView.requestLayout()
    }

    /**
     * By default the status is read from the service's current value, but only when the stream is
     * a BehaviorSubject; otherwise it is 0. Status 1 maps to followed, 2 to mutual and 4 to
     * requested. Any other value, such as 0 or 3, maps to not following. The spinner is always
     * hidden.
     */
    @JvmOverloads
    fun updateView(@IFollowService.UserFollowStateInt
                   userState: Int = ((followService?.observeFollowState() as? BehaviorSubject<FollowState>)?.value?.userStatus ?: 0)) {
        visible(textView)
        gone(progressBar)
        val uiState = when (userState) {
            1 -> followedUIState
            2 -> followedEachUIState
            4 -> followRequestedUIState
            else -> notFollowUIState
        }
        applyUIState(uiState)

    }

    /**
     * The size is taken in raw pixels, and padding is horizontal only.
     */
    fun updateTextView(textSizeInPx: Float, textPadding: Int) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInPx)
        textView.setPadding(textPadding, 0, textPadding, 0)
    }

    /**
     * When the bound user is the current user, the button is hidden and loses its click listener.
     */
    fun bind(user: IUser, interrupters: List<IFollowInterrupter>?, pageParams: PageParams, listener: FollowStateListener?) {
        if (user.id == GraphProvider.combinationGraph().provideIUserCenter().currentUserId()) {
            gone(this)
            setOnClickListener(null)
            return
        }
        visible(this)
        // The context must be an AppCompatActivity, or this cast throws ClassCastException.
        followService = GraphProvider.combinationGraph().provideIFollowServiceCreateFactory().createService(context as AppCompatActivity, user)
        followService?.updateBindUser(user)
        // Copies the caller's page params and fills in the bound user's id for follow actions.
        val params = PageParams.Builder(pageParams).uid(user.id).build()
        setOnClickListener {
            // Repeated clicks are filtered by view id. With no network a toast is shown and no
            // request is sent.
            if (!ClickGuard.isDoubleClick(it.id)) {
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    IESUIUtils.displayToast(context, R.string.network_unavailable)
                } else {
                    // The request is tagged with this view's hash code, so the subscription can
                    // tell which emissions came from this button's own clicks.
                    followService?.act(interrupters, params, this.hashCode().toString())
                }
            }
        }

        // Disposing before resubscribing keeps repeated binds from stacking subscriptions that
        // would all redraw the button.
        if (disposable?.isDisposed.isFalse) {
            disposable?.dispose()
        }

        disposable = followService?.observeFollowState()?.observeOn(AndroidSchedulers.mainThread())?.subscribe {
            this.followState = it
            // uiStatus 2 means a request is running and swaps the text for the spinner. Status 5
            // means it failed and redraws from userStatus after any error is shown. Other values
            // just redraw.
            when (it.uiStatus) {
                // request in progress
                2 -> {
                    gone(this.textView)
                    visible(this.progressBar)
                }
                // request failed
                5 -> {
                     // Only the button that started the failed request shows the error; other
                     // buttons bound to the same user only refresh.
                     if(it.equalsFrom(this.hashCode().toString())) {
                         ApiErrorHelper.handleException(this.context, it.throwable)
                     }
                    updateView(it.userStatus)
                }
                else -> {
                    updateView(it.userStatus)
                }
            }

            // The click event and the listener fire only for emissions from this button's
            // requests. The event also needs the setting enabled, params.isAutoMoc and a start
            // emission, and is labelled follow or unfollow.
            if (it.equalsFrom(this.hashCode().toString())) {
                if (allowAutoMoc() && params.isAutoMoc && it.isStart) {
                    V3Utils.newEvent(V3Utils.TYPE.CLICK, pageParams.eventPage)
                            .putModule(pageParams.eventModule)
                            .putEnterFrom(pageParams.enterfrom)
                            .putSource(pageParams.source)
                            .putRequestId(pageParams.requestId)
                            .putVideoId(pageParams.vid)
                            .putUserId(pageParams.uid)
                            .submit(if (it.action.isFollow) "follow" else "unfollow")
                }
                listener?.onStateChanged(it)
            }
        }
    }

    /**
     * Immutable style bundle; setFollowTips changes it through copy.
     */
    @IgnoreStyleCheck
    data class UIState(val text: String, val textColor: Int, val background: Drawable?, val leftDrawable: Drawable? = null)

    companion object {

        /**
         * Auto reporting is on only when the setting equals exactly 1.
         */
        @JvmStatic
        fun allowAutoMoc() = CoreSettingKeys.FOLLOW_AUTO_MOC.value == 1

        /**
         * Companion values are converted to pixels or loaded once, when the class is first used,
         * and shared by every button.
         */
        val PROGRESS_BAR_SIZE = ResourceUtils.dp2Px(16f)

        val DEFAULT_TEXT_SIZE = ResourceUtils.sp2px(14f)

        val DEFAULT_PADDING = ResourceUtils.dp2Px(11f)

        val DEFAULT_TEXT_COLOR_NOT_FOLLOW = ResourceUtils.getColor(R.color.follow_text_not_follow)

        val DEFAULT_TEXT_COLOR_FOLLOWED = ResourceUtils.getColor(R.color.follow_text_followed)

        val DEFAULT_TEXT_COLOR_FOLLOWED_EACH = ResourceUtils.getColor(R.color.follow_text_followed_each)

        val DEFAULT_BACKGROUND_NOT_FOLLOW = ResourceUtils.getDrawable(R.drawable.bg_follow_not_follow)

        val DEFAULT_BACKGROUND_FOLLOWED = ResourceUtils.getDrawable(R.drawable.bg_follow_followed)

        val DEFAULT_BACKGROUND_FOLLOWED_EACH = ResourceUtils.getDrawable(R.drawable.bg_follow_followed)
    }
}
