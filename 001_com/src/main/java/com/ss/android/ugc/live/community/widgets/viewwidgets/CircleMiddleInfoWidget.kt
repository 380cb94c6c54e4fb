/*
 * Shows a circle's member-count line, a strip of member avatars, a join or invite button, and
 * either the circle's introduction or a manager-recruiting text. In onCreate the widget finds its
 * views and observes circleData on the activity's CircleViewModel. Each non-null circle goes to
 * bindData, which fills the views and subscribes to repository streams, so later privacy or join
 * changes redraw the count line and the button. The fields circle, managerId and isCircleManager
 * are set in bindData. The click handlers, the apply span and mocClick read those fields, and
 * before the first bind they see null or 0.
 */
package com.ss.android.ugc.live.community.widgets.viewwidgets

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Typeface
import android.support.v4.app.FragmentActivity
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.Pair
import android.view.View
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.setting.QualitySettingKeys
import com.ss.android.ugc.core.utils.BoolUtils
import com.ss.android.ugc.core.utils.DisplayCountUtils
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.emoji.view.ExpandEllipsisTextView
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.community.analytics.CommunityKeys
import com.ss.android.ugc.live.community.commumembers.CircleMemberListActivity
import com.ss.android.ugc.live.community.commumembers.model.AvatarItem
import com.ss.android.ugc.live.community.commumembers.model.ImageAvatarItem
import com.ss.android.ugc.live.community.commumembers.views.AvatarListView
import com.ss.android.ugc.live.community.model.join.CommunityMediaRepository
import com.ss.android.ugc.live.community.tools.CircleTools
import com.ss.android.ugc.live.community.viewmodel.CircleViewModel
import com.ss.android.ugc.live.community.widgets.enhancewidgets.BaseWidget
import com.ss.android.ugc.live.setting.SettingKeys2
import com.ss.android.ugc.live.tools.utils.ClickGuard
import dagger.MembersInjector
import io.reactivex.functions.Consumer
import javax.inject.Inject

class CircleMiddleInfoWidget(injector: MembersInjector<CircleMiddleInfoWidget>) : BaseWidget() {

    private lateinit var usersCountTv: TextView
    private lateinit var avatarListView: AvatarListView
    private lateinit var joinOrInvite: TextView
    private lateinit var introductionOrRecruiting: ExpandEllipsisTextView

    @Inject
    lateinit var circleDataCenter: CommunityMediaRepository

    @Inject
    lateinit var userCenter: IUserCenter

    @Inject
    lateinit var commonOperator: CircleTools

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory


    /**
     * Stays null until the first bindData, and every click path checks it first.
     */
    var circle: Circle? = null
    /**
     * 0 means the circle has no manager. It controls avatar ordering, the manager flag and which
     * text bindIntroduction shows.
     */
    private var managerId: Long = 0
    private lateinit var circleViewModel: CircleViewModel

    init {
        injector.injectMembers(this)
    }

    override fun getLayoutId(): Int {
        // A quality setting picks one of two layouts. Both must contain the four view ids that
        // initViews looks up, or findViewById fails on the lateinit fields.
        return if (QualitySettingKeys.OPT_COMMUNITY_ACTIVITY.value) R.layout.bwu else R.layout.bwt
    }

    /**
     * If the title is null, an empty title is passed. The click event is logged even when circle
     * is still null, with id 0 and an empty name.
     */
    fun goCircleMembersListDetailPage() {
        circle?.let {
            CircleMemberListActivity.startActivity(context, it.id, managerId, it.title ?: "")
        }

        mocClick("circle_member_click", false)
    }

    /**
     * Only joinStatus 0 (join) and 2 (invite or share) do anything. Any other value, including 1,
     * makes a click do nothing.
     */
    fun joinOrInviteFriends() {
        circle?.let {
            when (it.joinStatus) {
                0 -> {
                    // Uses the extra map from dataCenter, or a new map when the lookup returns
                    // null, and tags it with event_module before handing it to joinInCircle.
                    val bundle: HashMap<String, String> = dataCenter.get<HashMap<String, String>>(CommunityKeys.COMMU_EXTRA_MAP, HashMap<String, String>())
                            ?: HashMap<String, String>()
                    bundle["event_module"] = "middle_info"
                    commonOperator.joinInCircle(it, bundle)
                }
                2 -> {
                    commonOperator.inviteOrShare(it)
                    mocClick("invite_to_circle", true)
                }
            }
        }
    }


    override fun onCreate() {
        super.onCreate()
        initViews()
        // The ViewModel is scoped to the hosting activity, so context must be a FragmentActivity
        // or the cast throws.
        circleViewModel = ViewModelProviders.of(context as FragmentActivity, viewModelFactory).get(CircleViewModel::class.java)
        // A null circle hides the whole widget. A non-null circle is bound first and then shown.
        circleViewModel.circleData.observe(this, Observer<Circle> { it ->
            if (it != null) {
                bindData(it)
                contentView?.visibility = View.VISIBLE
            } else {
                contentView?.visibility = View.GONE
            }
        })
    }


    private fun initViews() {
        usersCountTv = contentView.findViewById<TextView>(R.id.bhg)
        avatarListView = contentView.findViewById<AvatarListView>(R.id.b17)
        joinOrInvite = contentView.findViewById<TextView>(R.id.bh_)
        introductionOrRecruiting = contentView.findViewById<ExpandEllipsisTextView>(R.id.bh5)

        avatarListView.setOnClickListener(ViewClickListener { view ->
            if (!ClickGuard.isDoubleClick(view?.id ?: 0)) {
                goCircleMembersListDetailPage()
            }
        })
        joinOrInvite.setOnClickListener(ViewClickListener { view ->
            if (!ClickGuard.isDoubleClick(view?.id ?: 0)) {
                joinOrInviteFriends()
            }
        })
    }


    fun getRecruitingText(): CharSequence {
        // The recruiting text comes from a setting and is trimmed. If it is blank, an empty string
        // is returned, and bindIntroduction then hides the text view.
        val recruiting = SettingKeys2.CIRCLE_MANAGER_RECRUITING_TEXT.value.trim()

        return if (TextUtils.isEmpty(recruiting)) {
            ""
        } else {
            // Builds the formatted recruiting sentence and appends a bold, coloured suffix that is
            // clickable through ApplyManagerSpan.
            val all = SpannableStringBuilder(ResourceUtils.getString(R.string.jgc, recruiting))
            val allr = SpannableString(ResourceUtils.getString(R.string.jfl))
            val length = allr.length
            allr.setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            allr.setSpan(ApplyManagerSpan(), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            allr.setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.agy)), 0, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
            all.append(allr)
            all
        }
    }


    private fun subscribePrivateStatus(circleId: Long) {
        // Each emission writes the pair's second value into the current circle's privateStatus and
        // redraws the count line. The pair's first value is not checked.
        register(circleDataCenter.subscribePrivateStatusObservable(circleId).subscribe(Consumer<Pair<Long, Int>> {
            val notNullCircle = circle
            if (notNullCircle != null) {
                notNullCircle.privateStatus = it.second
                updatePrivateAndMemberInfo(notNullCircle)
            }
        }, PrivateStatusErrorIgnorer))
    }

    /**
     * Errors are swallowed. Once an error arrives the stream ends, so privacy changes stop
     * updating the view.
     */
    private object PrivateStatusErrorIgnorer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {}
    }

    private fun subscribeJoinStatus(circleId: Long) {
        // The pair's second value is the new join status and is passed straight to
        // updateJoinOrInviteStatus.
        register(circleDataCenter.subscribeCircleJoinObservable(circleId).subscribe(Consumer<Pair<Long, Int>> { updateJoinOrInviteStatus(it.second) }, JoinErrorIgnorer))
    }

    private object JoinErrorIgnorer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {}
    }


    /**
     * managerId must be set before isCircleManager and bindMembers, because both read it. Each
     * call registers fresh status subscriptions for the circle's id.
     */
    fun bindData(circle: Circle) {
        this.circle = circle
        managerId = circle.manager?.id ?: 0
        // This is false whenever there is no manager (managerId 0), whatever the current user id
        // is.
        isCircleManager = (managerId > 0 && managerId == userCenter.currentUserId())
        updatePrivateAndMemberInfo(circle)
        subscribePrivateStatus(circle.id)
        bindMembers(circle.members, managerId)
        updateJoinOrInviteStatus(circle.joinStatus)
        subscribeJoinStatus(circle.id)
        val introduction = circle.bulletin ?: ""
        // When the circle has a manager, its introduction is shown capped at two lines. Otherwise
        // the full recruiting text is shown.
        bindIntroduction(introduction, managerId > 0)
    }


    /**
     * mocClick reads this only for events logged with distinctUser set.
     */
    private var isCircleManager = false

    fun getIntroductionText(introduction: String): CharSequence {
        // Collapses all whitespace runs to one space. For example, "Hi\n\n  all " becomes "Hi
        // all".
        val singleLinedIntroduction: String = introduction.replace("\\s+".toRegex(), " ").trim()

        return if (TextUtils.isEmpty(singleLinedIntroduction)) {
            ""
        } else {
            ResourceUtils.getString(R.string.jgc, singleLinedIntroduction)
        }
    }


    fun updatePrivateAndMemberInfo(circle: Circle) {
        // Falls back to a default noun when the circle has no member nickname.
        val memberNickName = if (circle.memberNickname.isNullOrEmpty()) ResourceUtils.getString(R.string.cm0) else circle.memberNickname
        // privateStatus 1 selects one label, and every other value selects the other.
        val privateString = if (circle.privateStatus == 1) ResourceUtils.getString(R.string.ckw) else ResourceUtils.getString(R.string.cky)
        // The count is formatted by DisplayCountUtils before it is placed in the template,
        // together with the privacy label and the nickname.
        usersCountTv.text = ResourceUtils.getString(R.string.cku, privateString,
                DisplayCountUtils.getDisplayCount(circle.memberCount.toLong()), memberNickName)
    }

    fun updateJoinOrInviteStatus(joinStatus: Int) {
        // Status 1 sets applyStatus to 2, status 2 marks the circle as a user favorite, and all
        // other values clear the favorite flag. Each case also sets its own colour, text and
        // background on the button.
        when (joinStatus) {
            1 -> {
                circle?.applyStatus = 2
                joinOrInvite.setTextColor(ResourceUtils.getColor(R.color.d1))
                joinOrInvite.text = ResourceUtils.getString(R.string.cjx)
                joinOrInvite.setBackgroundResource(R.drawable.a11)
            }
            2 -> {
                circle?.userFavorite = true
                joinOrInvite.setTextColor(ResourceUtils.getColor(R.color.el))
                joinOrInvite.text = ResourceUtils.getString(R.string.cof)
                joinOrInvite.setBackgroundResource(R.drawable.a2d)
            }
            else -> {
                circle?.userFavorite = false
                joinOrInvite.setTextColor(ResourceUtils.getColor(R.color.ajk))

                // isTrue treats a null isPrivate as false, so the coh text is shown.
                val stringId = if (BoolUtils.isTrue(circle?.isPrivate)) R.string.cjw else R.string.coh
                joinOrInvite.text = ResourceUtils.getString(stringId)
                joinOrInvite.setBackgroundResource(R.drawable.a2c)
            }
        }
    }


    /**
     * This span is attached to the recruiting suffix. It only receives taps because
     * bindIntroduction sets LinkMovementMethod on the text view.
     */
    inner class ApplyManagerSpan : ClickableSpan() {

        override fun updateDrawState(ds: TextPaint) {
            // Not calling super keeps the link colour off, so the ForegroundColorSpan colour
            // shows, and the underline is removed.
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View?) {
            if (!ClickGuard.isDoubleClick(widget?.id ?: 0)) {
                val notNullCircle = circle
                if (notNullCircle != null) {
                    commonOperator.applyTobeManager(notNullCircle)
                    mocClick("apply_circle_manager_click", false)
                }
            }
        }
    }

    /**
     * Every event carries the circle id and name, using 0 and an empty string before a circle is
     * bound.
     */
    fun mocClick(eventName: String, distinctUser: Boolean) {
        val event = V3Utils.newEvent()
                .put("circle_id", circle?.id ?: 0L)
                .put("circle_name", circle?.title ?: "")
                .putEventPage("circle_aggregation")

        if (distinctUser) {
            event.put("circle_manager", if (isCircleManager) "yes" else "no")
        }
        event.submit(eventName)
    }


    private fun bindIntroduction(introduction: String, limited: Boolean) {
        // Introductions, used when limited is true, are capped at two lines; recruiting text is
        // unlimited.
        introductionOrRecruiting.maxLines = if (limited) 2 else Int.MAX_VALUE
        introductionOrRecruiting.movementMethod = LinkMovementMethod.getInstance()
        // Bold, coloured suffix that the expandable view shows after truncation. Tapping it
        // removes the line limit and sets the full text.
        val append = SpannableString(ResourceUtils.getString(R.string.crc))
        val length = append.length
        append.setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        append.setSpan(ForegroundColorSpan(ResourceUtils.getColor(R.color.agy)), 0, length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        introductionOrRecruiting.setAppendText(append)
        introductionOrRecruiting.setOnAppendTextClickListener(object : ExpandEllipsisTextView.OnAppendTextClickListener {
            override fun onAppendTextClicked(view: View) {
                introductionOrRecruiting.maxLines = Integer.MAX_VALUE
                introductionOrRecruiting.setText(if (limited) getIntroductionText(introduction) else getRecruitingText())
            }
        })

        val managerText = if (limited) getIntroductionText(introduction) else getRecruitingText()
        // An empty introduction or recruiting text hides the view instead of showing an empty
        // block.
        if (TextUtils.isEmpty(managerText)) {
            introductionOrRecruiting.visibility = View.GONE
        } else {
            introductionOrRecruiting.setRealText(managerText)
            introductionOrRecruiting.visibility = View.VISIBLE
        }
    }

    private fun bindMembers(users: List<User>?, managerId: Long) {
        val avatarList = ArrayList<AvatarItem>()
        // Reads the field rather than the parameter, but bindData passes the same value for both.
        val hasManager = this.managerId > 0
        users?.let {
            for (user in users) {

                // the manager's avatar is put in front of the others
                if (hasManager && user.id == managerId) {
                    // Manager avatars use item type 2 and other members use type 0. For example,
                    // members [a, m, b] with manager m become [m, a, b].
                    avatarList.add(0, ImageAvatarItem(user.avatarMedium, 2))
                } else {
                    avatarList.add(ImageAvatarItem(user.avatarMedium, 0))
                }

                // Stops after five avatars, so later members are ignored.
                if (avatarList.size == 5) {
                    break
                }
            }
        }
        // Without a manager, a type 1 item is put first and the list is cut back to five. For
        // example, five users plus this item make six, and removeAt(5) leaves the item plus four
        // users.
        if (!hasManager) {
            avatarList.add(0, AvatarItem(1))


            if (avatarList.size > 5) {
                avatarList.removeAt(5)
            }
        }

        // A type 3 item is appended at the end in both cases, so the view gets at most six items.
        avatarList.add(AvatarItem(3))

        avatarListView.setData(avatarList)
    }

    companion object


}
