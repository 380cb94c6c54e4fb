/*
 * Shows a profile's info strip: gender and city, verification badge, pay level, special ID medal,
 * flash ranking, flame rank and, on one's own page, a prompt to finish the profile. onViewCreated
 * builds the child views once and adds them to the layout's FlowLayout, then subscribes to the
 * block's IUser observable. Each emitted user is stored in mUser and passed through every init
 * method in a fixed order, which sets each view's content and visibility. initVerifyInfo records
 * verifyType, and the verify click handler later reads it with mUser to choose between a scheme,
 * another user's profile or a settings URL. Both click handlers also log analytics events.
 */
package com.ss.android.ugc.live.profile.newprofile

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.ss.android.lightblock.Block
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.utils.DoubleClickUtils
import com.ss.android.ugc.core.utils.EventFactory
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.live.detail.ui.flamerank.FlameRankViewHolder
import com.ss.android.ugc.live.flash.ranking.FlashRankingViewImpl
import com.ss.android.ugc.live.profile.edit.EditProfileActivity
import com.ss.android.ugc.live.profile.userprofile.UserProfileActivity
import com.ss.android.ugc.live.profile.userprofilev2.util.UserRankUtils
import com.ss.android.ugc.live.profile.userprofilev2.widget.BaseInfoView
import com.ss.android.ugc.live.profile.userprofilev2.widget.IconTextView
import com.ss.android.ugc.live.schema.SchemaHelper
import com.ss.android.ugc.live.setting.SettingKeys2
import com.ss.android.ugc.live.tools.utils.UserVerifyUtils
import com.ss.android.ugc.live.widget.FlowLayout
import io.reactivex.functions.Consumer

/**
 * isSelfPage decides whether the edit-profile prompt is added to the layout and filled in.
 */
class ProfileInfoBlock(private val isSelfPage: Boolean) : Block() {
    /**
     * Holds the most recent emitted user, which the click handlers read; it stays null until the
     * first emission.
     */
    @JvmField
    var mUser: IUser? = null
    private var baseInfoView: BaseInfoView? = null
    private var verifyView: IconTextView? = null
    private var payLevelView: IconTextView? = null
    private var specialIdView: IconTextView? = null
    private var addNoticeView: IconTextView? = null
    private var flashContainer: FrameLayout? = null
    private var flameContainer: FrameLayout? = null
    private var flameRankView: FlameRankViewHolder? = null
    /**
     * Created lazily on the first initFlashInfo call, then reused for every later user.
     */
    private val flashInfoShow by lazy {
        FlashRankingViewImpl()
    }
    /**
     * Makes pm_certified_show fire at most once for the life of this block, however many users are
     * emitted.
     */
    private var pmCertifiedShown: Boolean = false

    /**
     * Set only in the non-special branches of initVerifyInfo; the default 0 matches none of the
     * companion constants.
     */
    private var verifyType: Int = 0

    /**
     * Reused buffer that initBaseInfo clears before refilling it for each user.
     */
    private val infoList = mutableListOf<String>()

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?): View {
        return inflater.inflate(R.layout.c6l, parent, false)
    }

    private fun logCertifiedClick() {
        V3Utils.newEvent()
            .put("event_page", "other_profile")
            .submit("pm_certified_click")
    }
    /**
     * initViews must run before the subscription, because the init methods reach their views
     * through null-safe calls and would silently do nothing if the views were missing. Errors from
     * the stream are swallowed by the empty consumer.
     */
    override fun onViewCreated() {
        super.onViewCreated()
        initViews()
        register(getObservableNotNull(IUser::class.java).subscribe(Consumer { user ->
            mUser = user
            initBaseInfo(user)
            initVerifyInfo(user)
            initPayLevelInfo(user)
            initSpecialIdInfo(user)
            initFlashInfo(user)
            initFlameInfo(user)
            initAddNoticeLayout(user)
        }, Consumer<Throwable> { }))
    }

    private fun trackPmCertifiedShow() {
        // Fires only while the verify badge is visible, and only the first time.
        if (verifyView?.visibility == View.VISIBLE && !pmCertifiedShown) {
            pmCertifiedShown = true
            V3Utils.newEvent()
                .put("event_page", "other_profile")
                .submit("pm_certified_show")
        }
    }

    fun onClickPayLevelLayout() {

        // The page-type label for the event comes from the block's stored boolean, not from
        // isSelfPage.
        mUser?.let { user ->
            val isSelfProfile = this.getBoolean("new_user_profile_is_self")
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.LIVE_FUNC,
                if (isSelfProfile) "my_profile" else "other_profile")
                .put("anchor_id", user.id).submit("honor_level_click")
        }

        val url = mUser?.payGradeExplanationUrl
        // TextUtils.isEmpty also treats a null URL as empty, so nothing opens when there is no
        // user or no URL.
        if (!TextUtils.isEmpty(url)) {
            SchemaHelper.openScheme(mContext, url, "")
        }
    }

    fun onClickVerifyLayout() {
        // Special verification takes precedence: its scheme opens and verifyType is ignored.
        if (UserVerifyUtils.isSpecialVerify(mUser)) {
            SchemaHelper.openScheme(context, mUser?.honorVerify?.schemeUrl, "")
        } else {
            // Enterprise-bind and organisation badges open the profile of the bound account. With
            // no bind info the ID falls back to 0L.
            if (verifyType == VERIFY_TYPE_BIND_ENT || verifyType == VERIFY_TYPE_ORG) {
                val schoolId = mUser?.orgEntBindInfo?.rawUserId ?: 0L
                UserProfileActivity.startActivity(mContext, schoolId, "personal_info", "other_profile", getString("request_id"), getString("log_pb"))
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "other_profile")
                    .putModule("personal_info")
                    .putEnterFrom(getString("enter_from"))
                    .putSource(getString("source"))
                    .putUserId(schoolId)
                    .putRequestId(getString("request_id"))
                    .putLogPB(getString("log_pb"))
                    .compatibleWithV1()
                    .submit("enter_profile")

                EventFactory.newEvent("other_profile", "personal_info", schoolId)
                    .logPB(getString("log_pb"))
                    .source(getString("source"))
                    .requestId(getString("request_id"))
                    .submit()
            }

            // The Huoshan, enterprise and profession types all open the single configured verify
            // URL, and only when the setting is non-empty.
            if (verifyType == VERIFY_TYPE_HOT_SOON || verifyType == VERIFY_TYPE_ENT || verifyType == VERIFY_TYPE_PROFESSION) {
                if (!TextUtils.isEmpty(SettingKeys2.HOTSOON_VERIFY_URL.value)) {
                    SchemaHelper.openScheme(context, SettingKeys2.HOTSOON_VERIFY_URL.value, null)
                }
            }
            // Logged on every non-special click, even when verifyType matched none of the
            // branches.
            logCertifiedClick()
        }
    }

    private fun initViews() {
        baseInfoView = BaseInfoView(context)

        // Verify text is capped at 20 ems on one line and ends in an ellipsis, so long enterprise
        // or profession names cannot widen the strip.
        verifyView = IconTextView(context).apply {
            text.maxEms = 20
            text.setSingleLine()
            text.ellipsize = TextUtils.TruncateAt.END
            onClick {
                // Double-click filtering is keyed by the clicked view's id.
                if (!DoubleClickUtils.isDoubleClick(it.id)) {
                    onClickVerifyLayout()
                }
            }
        }
        payLevelView = IconTextView(context).apply {
            onClick {
                if (!DoubleClickUtils.isDoubleClick(it.id)) {
                    onClickPayLevelLayout()
                }
            }
        }
        specialIdView = IconTextView(context)

        addNoticeView = IconTextView(context)
        flashContainer = FrameLayout(mContext)
        // Gives 4dp vertical margins and centres vertically against the other FlowLayout children.
        flashContainer?.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
            setMargins(0, ResourceUtils.dp2Px(4), 0, ResourceUtils.dp2Px(4))
            gravity = Gravity.CENTER_VERTICAL
        }
        flameContainer = FrameLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply { setMargins(0, ResourceUtils.dp2Px(4), 0, ResourceUtils.dp2Px(4)) }
        }
        // The order of addView calls sets the display order in the flow. The prompt view is added
        // under the same isSelfPage and IS_I18N condition that initAddNoticeLayout checks before
        // filling it.
        val flowLayout = mView.findViewById<FlowLayout>(R.id.bkr)
        flowLayout.apply {
            addView(baseInfoView)
            addView(verifyView)
            addView(payLevelView)
            addView(specialIdView)
            addView(flashContainer)
            if (isSelfPage && AppConfig2.IS_I18N) {
                addView(addNoticeView)
            }
            addView(flameContainer)
        }
    }

    fun initFlashInfo(user: IUser?) {
        user?.let {
            flashInfoShow.addAuthorFlashRankingView(activity, flashContainer, it, 0)
        }
    }

    private fun setEntName(entName: String?) {
        // If the display name comes back empty, the badge keeps whatever text it already had.
        val finalEntName = UserRankUtils.getDisplayEntName(entName)
        if (!TextUtils.isEmpty(finalEntName)) {
            verifyView?.text?.text = finalEntName
        }
    }

    fun initFlameInfo(user: IUser?) {
        user?.let {
            flameContainer?.let { flameContainer ->
                if (flameRankView == null) {
                    flameRankView = FlameRankViewHolder(fragment)
                }
                flameRankView?.addView(flameContainer, it, FlameRankViewHolder.OTHER_PROFILE, null)
            }
        }
    }

    fun initSpecialIdInfo(user: IUser?) {
        user?.let {
            val specialId = user.specialId
            specialIdView?.let {
                // Shown only when specialId is non-empty. Only the medal image is bound at 50x50,
                // and no text is set.
                if (!TextUtils.isEmpty(specialId)) {
                    it.visibility = View.VISIBLE
                    FrescoImages.bindImage(it.icon, user.medal, 50, 50)
                } else {
                    it.visibility = View.GONE
                }
            }
        }
    }

    /**
     * A null user hides the view. Organisation and enterprise accounts also hide it even when
     * gender or city exist. Example: gender set and city empty gives a list of size 1, so a
     * personal account shows one entry.
     */
    fun initBaseInfo(user: IUser?) {
        if (user == null) {
            baseInfoView?.visibility = View.GONE
        } else {
            infoList.clear()
            if (!TextUtils.isEmpty(user.genderString)) {
                infoList.add(user.genderString)
            }
            if (!TextUtils.isEmpty(user.city)) {
                infoList.add(user.city)
            }
            if (infoList.size == 0
                    || user.isOrganizationAccount || user.isEntAccount) {
                baseInfoView?.visibility = View.GONE
            } else {
                baseInfoView?.addBaseInfo(infoList)
                // Makes the whole block visible, not just baseInfoView.
                mView.visibility = View.VISIBLE
            }
        }
    }

    fun initPayLevelInfo(user: IUser?) {
        user?.let {
            payLevelView?.let { payLevelIconTextView ->
                if (AppConfig2.IS_FG) {
                    payLevelIconTextView.visibility = View.GONE
                } else {
                    val honor = it.userHonor
                    // A missing honor or a level below 1 hides the view. The return leaves
                    // initPayLevelInfo entirely, because let is inline.
                    if (honor == null || honor.level < 1) {
                        payLevelIconTextView.visibility = View.GONE
                        return
                    }
                    val payLevel = honor.level
                    // The local drawable shows as a placeholder until newLiveIcon loads over it.
                    // The label is the string resource formatted with the level, such as level 3.
                    payLevelIconTextView.icon.setImageResource(R.drawable.byc)
                    FrescoImages.bindImage(payLevelIconTextView.icon, honor.newLiveIcon, 50, 50)
                    payLevelIconTextView.text.text = ResourceUtils.getString(R.string.ltf, payLevel)
                    payLevelIconTextView.visibility = View.VISIBLE
                }
            }
        }
    }

    fun initAddNoticeLayout(user: IUser?) {
        user?.let {
            addNoticeView?.let { addNoticeIconTextView ->
                if (!isSelfPage || !AppConfig2.IS_I18N) {
                    return
                }
                // The click listener is reassigned on every emission, replacing the previous one.
                addNoticeIconTextView.onClick {
                    if (!DoubleClickUtils.isDoubleClick(it.id)) {
                        EditProfileActivity.newInstance(context)
                    }
                }
                // 是否填写城市信息 或者设置性别信息
                if (TextUtils.isEmpty(user.city) && SettingKeys2.ENABLE_SELECT_LOCATION.value == 1) {
                    addNoticeIconTextView.icon.setImageResource(R.drawable.kc)
                    addNoticeIconTextView.text.text = ResourceUtils.getString(R.string.c88)
                    addNoticeIconTextView.visibility = View.VISIBLE
                } else if (user.gender <= 0) {
                    addNoticeIconTextView.icon.setImageResource(R.drawable.kc)
                    addNoticeIconTextView.text.text = ResourceUtils.getString(R.string.c85)
                    addNoticeIconTextView.visibility = View.VISIBLE
                } else {
                    addNoticeIconTextView.visibility = View.GONE
                }
            }
        }
    }


    fun initVerifyInfo(user: IUser?) {
        user?.let {
            verifyView?.let { verifyIconTextView ->
                val iconResId = UserRankUtils.getVerifyResId(user)
                val verifyIdentity2 = UserRankUtils.getVerifyIdentity(user)
                // Special verification uses a remote icon and the honor name, and leaves
                // verifyType unchanged.
                if(UserVerifyUtils.isSpecialVerify(user)) {
                    verifyIconTextView.visibility = View.VISIBLE
                    FrescoImages.load(UserVerifyUtils.getSpVerify(user)).into(verifyIconTextView.icon)
                    verifyIconTextView.text?.text = user.honorVerify.name
                } else if (iconResId == -1) {
                    verifyIconTextView.visibility = View.GONE
                } else {
                    verifyIconTextView.icon?.setImageResource(iconResId)
                    if (UserRankUtils.isIdentityHuoshan(verifyIdentity2)) {
                        verifyType = VERIFY_TYPE_HOT_SOON
                        val reason = user.hotSoonVerifiedReason
                        // An empty Huoshan reason falls back to a fixed string resource.
                        if (TextUtils.isEmpty(reason)) {
                            verifyIconTextView.text?.text = ResourceUtils.getString(R.string.jie)
                        } else {
                            verifyIconTextView.text?.text = reason
                        }
                    } else if (UserRankUtils.isIdentityEnterprise(verifyIdentity2)) {
                        // Bound and unbound enterprises take their name from different info
                        // objects and get different verifyType values, which sends their clicks
                        // down different paths.
                        if (user.isBindEnt()) {
                            verifyType = VERIFY_TYPE_BIND_ENT
                            setEntName(user.orgEntBindInfo?.name)
                        } else {
                            verifyType = VERIFY_TYPE_ENT
                            setEntName(user.orgEntInfo?.name)
                        }
                    } else if (UserRankUtils.isIdentityOrg(verifyIdentity2)) {
                        verifyType = VERIFY_TYPE_ORG
                        // The organisation name is set only when bind info exists; otherwise the
                        // previous text remains.
                        user.orgEntBindInfo?.let {
                            verifyIconTextView.text?.text = it.name
                        }
                    } else if (UserRankUtils.isIdentityProfession(verifyIdentity2)) {
                        verifyType = VERIFY_TYPE_PROFESSION
                        if (!TextUtils.isEmpty(user.professionName)) {
                            verifyIconTextView.text.text = user.professionName
                        }
                    }
                    verifyIconTextView.visibility = View.VISIBLE
                }
            }
            // Runs after the badge visibility is settled, so the show event reflects the final
            // state.
            trackPmCertifiedShow()
        }
    }

    companion object {
        /**
         * These values are only compared against verifyType; they are not contiguous and have no
         * order.
         */
        private const val VERIFY_TYPE_BIND_ENT = 5
        private const val VERIFY_TYPE_ENT = 3
        private const val VERIFY_TYPE_HOT_SOON = 2
        private const val VERIFY_TYPE_ORG = 4
        private const val VERIFY_TYPE_PROFESSION = 6
    }

}
