/*
 * Renders a debate header: its title, a participation line, an optional description with tappable
 * mentions, an image grid and, when enabled, the linked circle with a join control. onCreate finds
 * the views and then observes two view models scoped to the activity. Each non-null debate info
 * goes to bindData, which fills the views and, if showCircleInfo is 1, subscribes to the
 * repository's join updates for that circle. Join state from the bound circle and from that stream
 * both pass through updateJoinCircleStatus. bindData depends on the views that initViews assigns,
 * so it can only run after onCreate.
 */
package com.ss.android.ugc.live.community.debate.union.ui

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Rect
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.at.MentionMovementMethod
import com.ss.android.ugc.core.at.MentionTextView
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.dialog2.ApiErrorHelper
import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.core.model.media.PicTextModel
import com.ss.android.ugc.core.model.media.TextExtraStruct
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.DoubleClickUtils
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.gone
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.community.analytics.CircleUtils
import com.ss.android.ugc.live.community.debate.info.model.CircleDebateInfo
import com.ss.android.ugc.live.community.debate.info.vm.CircleDebateInfoViewModel
import com.ss.android.ugc.live.community.join.ui.CircleJoinDialog
import com.ss.android.ugc.live.community.join.vm.CircleJoinViewModel
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository
import com.ss.android.ugc.live.community.widgets.customviews.GridSpacingItemDecoration2
import com.ss.android.ugc.live.community.widgets.enhancewidgets.BaseWidget
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import dagger.MembersInjector
import io.reactivex.functions.Consumer
import java.io.Serializable
import javax.inject.Inject

/**
 * The injector runs in the constructor, so viewModelFactory, circleDataCenter, userCenter and
 * login are set before onCreate reads them.
 */
class CircleDebateInfoWidget(injector: MembersInjector<CircleDebateInfoWidget>,
                             private val showCircleInfo: Int) : BaseWidget() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var debateInfoViewModel: CircleDebateInfoViewModel
    private lateinit var circleJoinViewModel: CircleJoinViewModel

    private lateinit var title: TextView
    private lateinit var interactionDesc: TextView
    private lateinit var debateDesc: MentionTextView
    lateinit var imageRecyclerView: RecyclerView
    private lateinit var circleInfoContainer: ViewGroup
    private lateinit var circleAvatar: HSImageView
    private lateinit var circleName: TextView
    private lateinit var joinCircle: TextView
    private lateinit var reviewPending: TextView
    private lateinit var seeCircle: TextView

    /**
     * Holds the most recently bound info and stays null until the first bindData, so the click
     * handlers and trackEvent fall back to 0 or empty strings until then.
     */
    private var debateInfo: CircleDebateInfo? = null
    @Inject
    lateinit var circleDataCenter: CommunityMediaRepository
    @Inject
    lateinit var userCenter: IUserCenter
    @Inject
    lateinit var login: ILogin

    init {
        injector.injectMembers(this)
    }

    override fun getLayoutId(): Int = R.layout.bvv

    private fun initViews() {
        title = contentView.findViewById(R.id.gzk)
        interactionDesc = contentView.findViewById(R.id.bh4)
        circleInfoContainer = contentView.findViewById(R.id.afy)
        circleAvatar = contentView.findViewById(R.id.afq)
        circleName = contentView.findViewById(R.id.ag3)
        joinCircle = contentView.findViewById(R.id.bh9)
        reviewPending = contentView.findViewById(R.id.bi1)
        seeCircle = contentView.findViewById(R.id.bik)
        debateDesc = contentView.findViewById(R.id.bgc)
        imageRecyclerView = contentView.findViewById(R.id.b9r)
        // Both click handlers guard against double clicks themselves, so these lambdas only
        // forward the click.
        joinCircle.onClick { onJoinCircleClick() }
        circleInfoContainer.onClick { onSeeCircleClick() }
    }

    override fun onCreate() {
        super.onCreate()
        initViews()
        val activity = context as FragmentActivity
        // ViewModelProviders.of(activity) scopes the view model to the activity, so any other
        // component of the same activity that asks for CircleDebateInfoViewModel shares the same
        // debateInfo LiveData.
        debateInfoViewModel = ViewModelProviders.of(activity, viewModelFactory)
                .get(CircleDebateInfoViewModel::class.java)
        debateInfoViewModel.debateInfo.observe(this, Observer { debateInfo ->
            if (debateInfo != null) {
                bindData(debateInfo)
            }
        })
        circleJoinViewModel = ViewModelProviders.of(activity, viewModelFactory)
                .get(CircleJoinViewModel::class.java)
        circleJoinViewModel.joinStatus.observe(this, Observer {
            // Only a join status of 2 shows the toast, and null emissions are skipped.
            if (it != null && it == 2) {
                CircleUtils.showJoinCircleToast(context)
            }
        })
        // Every non-null circle posted to privateJoinPopup opens a join dialog tied to this
        // activity.
        circleJoinViewModel.privateJoinPopup.observe(this, JoinPopupObserver(activity))
        circleJoinViewModel.joinOrQuitError.observe(this, Observer { ApiErrorHelper.handleException(context, it) })
    }

    fun onSeeCircleClick() {
        // The double-click check is keyed on the seeCircle view id, even though the click comes
        // from circleInfoContainer.
        if (!DoubleClickUtils.isDoubleClick(R.id.bik)) {
            // With no circle bound yet, the route is opened with id 0.
            SmartRouter.buildRoute(context, "//moment_feed")
                    .withParam("id", this.debateInfo?.circle?.id ?: 0L)
                    .withParam("enter_from", "discussion_aggregation")
                    .open()
            trackEvent("pm_discussion_circle_entrance_click")
        }
    }

    fun onJoinCircleClick() {
        if (!DoubleClickUtils.isDoubleClick(R.id.bh9)) {
            trackEvent("pm_discussion_circle_ join_click")
            // The checks run in order: with no network only a toast is shown, and a user who is
            // not logged in gets the login flow instead of a join request. Only a logged-in user
            // with a network connection reaches joinCircle, and only if a circle is bound.
            if (!NetworkUtils.isNetworkAvailable(context)) {
                IESUIUtils.displayToast(context, R.string.k0t)
            } else if (!userCenter.isLogin) {
                val params = Bundle().apply {
                    putString("enter_from", "discussion_aggregation")
                    putString("action_type", "join_circle")
                }
                val info = ILogin.LoginInfo.builder(35)
                        .promptMsg(ResourceUtils.getString(R.string.cpl))
                        .extraInfo(params).build()
                login.login(context as FragmentActivity, LoginCallback(), info)
            } else {
                this.debateInfo?.circle?.let { circleJoinViewModel.joinCircle(it) }
            }
        }
    }

    private fun observeJoinCircleStatus(communityId: Long) {
        // Each repository emission is a pair of a circle id and a join status, and only the status
        // is used. Errors go to IgnoreErrorConsumer, so a failing stream leaves the current
        // buttons as they are. The disposable is handed to BaseWidget's register.
        register(circleDataCenter.subscribeCircleJoinObservable(communityId)
                .subscribe(Consumer<Pair<Long, Int>> { data -> updateJoinCircleStatus(data.second) }, IgnoreErrorConsumer))
    }

    private object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable?) {
            // ignore
        }
    }


    /**
     * Every analytics event carries the current user id plus the circle and debate ids and texts.
     * Any part missing from debateInfo is sent as 0 or as an empty string.
     */
    private fun trackEvent(event: String) {
        val topic = debateInfo?.circle
        val debate = debateInfo?.debate
        V3Utils.newEvent()
                .putUserId(userCenter.currentUserId())
                .put("circle_id", topic?.id ?: 0L)
                .put("circle_content", topic?.title ?: "")
                .put("discussion_id", debate?.id ?: 0L)
                .put("discussion_content", debate?.name ?: "")
                .submit(event)
    }

    /**
     * Returns one on-screen rectangle per child of pr, in child order, built from the location on
     * screen plus the measured width and height. A null child gets an empty Rect so that the
     * indexes still line up with the adapter positions passed to the gallery.
     */
    fun getRects(pr: ViewGroup): ArrayList<Rect> {
        val rectTemps = ArrayList<Rect>()
        val childCount = pr.childCount
        for (i in 0 until childCount) {
            val child = pr.getChildAt(i)
            if (child == null) {
                rectTemps.add(Rect())
            } else {
                val height = child!!.getMeasuredHeight()
                val width = child!!.getMeasuredWidth()
                val loc = IntArray(2)
                child!!.getLocationOnScreen(loc)
                rectTemps.add(Rect(loc[0], loc[1], loc[0] + width, loc[1] + height))
            }
        }
        return rectTemps
    }

    fun bindData(info: CircleDebateInfo) {
        this.debateInfo = info
        val debate = info.debate
        title.text = debate.name
        // The participant and discussion descriptions are joined with a bullet separator.
        interactionDesc.text = "${debate.participantDesc} • ${debate.discussDesc}"
        if (debate.desc.isEmpty()) {
            debateDesc.gone()
        } else {
            debateDesc.visible()
            bindDescription(debate.desc, debate.getAtUsers())
        }
        bindImages(debate.images)
        // When showCircleInfo is not 1, this section is skipped and the circle container is left
        // in whatever visibility the layout gives it.
        if (showCircleInfo == 1) {
            val circle = info.circle
            circleInfoContainer.visible()
            FrescoImages.load(circle.backgroundImage)
                    .bmp565(true)
                    .into(circleAvatar)
            circleName.text = circle.title
            updateJoinCircleStatus(circle.joinStatus)
            // This runs on every bind and subscribes to the circle's join updates, so later
            // changes keep the buttons in step.
            observeJoinCircleStatus(circle.id)
        }
    }

    /**
     * Only one of reviewPending, joinCircle and seeCircle is visible at a time. Status 1 shows
     * reviewPending and sets applyStatus to 2. Status 2 shows seeCircle and marks the circle as
     * userFavorite. Any other value shows joinCircle and clears userFavorite. The circle fields
     * are changed in place on the bound model.
     */
    fun updateJoinCircleStatus(joinStatus: Int) {
        val communityEntity = debateInfo?.circle
        when (joinStatus) {
            1 -> {
                communityEntity?.applyStatus = 2
                reviewPending.visible()
                joinCircle.gone()
                seeCircle.gone()
            }
            2 -> {

                communityEntity?.userFavorite = true
                seeCircle.visible()
                joinCircle.gone()
                reviewPending.gone()
            }
            else -> {
                communityEntity?.userFavorite = false
                joinCircle.visible()
                reviewPending.gone()
                seeCircle.gone()
            }
        }
    }

    private fun bindImages(images: List<PicTextModel.SinglePicModel>?) {
        // A null or empty list hides the grid and returns early, so no adapter or decoration is
        // set.
        if (images == null || images.isEmpty()) {
            imageRecyclerView.gone()
            return
        }
        imageRecyclerView.visible()
        //自适应列数：一张图一列，四张图两列，其余三列
        val columnCount = when (images.size) {
            1 -> 1
            4 -> 2
            else -> 3
        }

        val imageAdapter = object : CommonAdapter<PicTextModel.SinglePicModel>(context, R.layout.hhg, images) {
            override fun convert(holder: ViewHolder, model: PicTextModel.SinglePicModel, position: Int) {
                val imageView = holder.getView<HSImageView>(R.id.f8i)
                // The tile width always assumes three columns with two gaps, so tiles in the
                // 2-column case are the same size as in 3 columns. For example, with
                // MAX_VALID_WIDTH 1000 and IMAGE_SPACE 12, valueWidth is (1000 - 24) / 3 = 325.33.
                // A single image then becomes floor(650.67 + 12) = 662 square, and grid tiles
                // become 325.
                val valueWidth = (MAX_VALID_WIDTH.toDouble() - IMAGE_SPACE * 2) / 3
                val lp = when (columnCount) {
                    1 -> {
                        val size = Math.floor(valueWidth * 2 + IMAGE_SPACE).toInt()
                        FrameLayout.LayoutParams(size, size)
                    }
                    else -> {
                        FrameLayout.LayoutParams(valueWidth.toInt(), valueWidth.toInt())
                    }
                }
                imageView.layoutParams = lp
                FrescoImages.load(model.thumbImage)
                        .bmp565(true)
                        .into(imageView)
            }
        }
        imageAdapter.setOnItemClickListener(object : MultiItemTypeAdapter.OnItemClickListener {
            override fun onItemClick(view: View, viewHolder: RecyclerView.ViewHolder, position: Int) {
                // 打开大图
                val thumbs = ArrayList<Any?>()
                val realImages = ArrayList<Any?>()
                for (i in images) {
                    thumbs.add(i.thumbImage)
                    realImages.add(i.realImage)
                }
                SmartRouter.buildRoute(context, "//image/gallery")
                        .withParam("thumbs", thumbs as Serializable)
                        .withParam("images", realImages as Serializable)
                        .withParam("thumb_rects", getRects(imageRecyclerView) as Serializable)
                        .withParam("position", position)
                        .open()
            }

            override fun onItemLongClick(view: View, holder: RecyclerView.ViewHolder, position: Int): Boolean {
                return false
            }
        })

        // With vertical scrolling turned off, the grid is laid out in full inside the page instead
        // of scrolling on its own.
        imageRecyclerView.layoutManager = object : GridLayoutManager(context, columnCount, GridLayoutManager.VERTICAL, false) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        imageRecyclerView.adapter = imageAdapter
        //清除所有的item decoration
        val itemDecorationCount = imageRecyclerView.itemDecorationCount
        for (i in 0 until itemDecorationCount) {
            imageRecyclerView.removeItemDecorationAt(i)
        }
        // The spacing uses the same IMAGE_SPACE as the size math above, so the tiles and the gaps
        // between them add up to the width the tiles were sized for.
        val spaceItemDecoration = GridSpacingItemDecoration2(IMAGE_SPACE, columnCount)
        imageRecyclerView.addItemDecoration(spaceItemDecoration)
    }

    private fun bindDescription(desc: String, atUsers: List<TextExtraStruct>?) {
        debateDesc.text = desc

        // Mention handling is set up only when there are at-users. A plain description is only
        // assigned as text.
        if (atUsers != null && !atUsers.isEmpty()) {
            debateDesc.setOnSpanClickListener(MentionSpanClickListener(debateDesc))
            // The mentions are set on the text view before the span colour and the movement
            // method, and MentionMovementMethod makes the spans respond to taps.
            debateDesc.setPosition(atUsers, 0)
            debateDesc.setTextExtraList(atUsers)
            debateDesc.setSpanColor(ResourceUtils.getColor(R.color.ad_))
            debateDesc.movementMethod = MentionMovementMethod.getInstance()
        }
    }

    private class MentionSpanClickListener(val textView: MentionTextView) : MentionTextView.OnSpanClickListener {
        override fun onClick(widget: View?, mention: TextExtraStruct?) {
            // A null mention opens the profile route with user id 0 and an empty encryptedId.
            SmartRouter.buildRoute(textView.getContext(), "//profile")
                    .withParam("user_id", if (mention == null) 0L else mention.userId)
                    .withParam("encryptedId", mention?.encryptUserId ?: "")
                    .open()
        }

    }

    companion object {
        /**
         * Both values are computed once, when the class is loaded. MAX_VALID_WIDTH is the screen
         * width minus 32dp, and it is the width budget the image tiles are split from.
         */
        @JvmField
        val IMAGE_SPACE = ResourceUtils.dp2Px(4f)
        @JvmField
        val MAX_VALID_WIDTH = ResourceUtils.getScreenWidth() - ResourceUtils.dp2Px(32f)
    }

    private class LoginCallback : ILogin.Callback {


        override fun onCancel() {

        }

        override fun onSuccess(user: IUser) {

        }
    }

    /**
     * Held as an object so the observer keeps the activity it needs to show CircleJoinDialog. Null
     * emissions are ignored.
     */
    private class JoinPopupObserver(private val activity: FragmentActivity) : Observer<Circle> {

        override fun onChanged(entity: Circle?) {
            entity?.let { CircleJoinDialog.show(activity, it, "discussion_aggregation") }
        }

    }
}
