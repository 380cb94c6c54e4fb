/*
 * Renders a profile header block that shows the user's verification badge and a short row of basic
 * facts. Once the view exists, each IUser emitted by the block's observable runs initBaseInfo and
 * then initVerifyInfo, and both write into views of the inflated layout. baseInfoList is rebuilt
 * on every emission and exposed read-only through hasSetInfo. A click on the badge row reads the
 * current IUser again and opens either the user's honor scheme or the configured verify URL, while
 * the badge impression event is sent at most once for the life of the block.
 */
package com.ss.android.ugc.live.profile.newprofile

import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ss.android.lightblock.BaseLightBlock
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.ui.AutoFontTextView
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.profile.userprofilev2.util.ProfileUtil
import com.ss.android.ugc.live.schema.SchemaHelper
import com.ss.android.ugc.live.setting.SettingKeys
import com.ss.android.ugc.live.tools.utils.UserVerifyUtils
import io.reactivex.functions.Consumer

class ProfileVerifyInfoBlock : BaseLightBlock() {

    private val baseInfoList = mutableListOf<String>()
    /**
     * Live read-only view of baseInfoList, so it reflects the last initBaseInfo call rather than a
     * snapshot.
     */
    val hasSetInfo: List<String> get() = baseInfoList
    /**
     * Guard for showCertifiedEvent; it is never reset, so later IUser emissions don't resend the
     * show event.
     */
    private var certifiedShown: Boolean = false

    /**
     * Logs the badge click with the page picked from the new_user_profile_is_self flag; the click
     * listener calls it only on its non-special-verify branch.
     */
    fun mocVClick() {
        V3Utils.newEvent()
            .put("event_page", if (getBoolean("new_user_profile_is_self")) "my_profile" else "other_profile")
            .submit("pm_certified_click")
    }

    // Reports the certified badge impression only once per block.
    private fun showCertifiedEvent() {
        if (!certifiedShown) {
            certifiedShown = true
            V3Utils.newEvent()
                .put("event_page", if (getBoolean("new_user_profile_is_self")) "my_profile" else "other_profile")
                .submit("pm_certified_show")
        }
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // register ties the subscription to the block; on every emission base info is filled
        // before verify info.
        register(getObservableNotNull(IUser::class.java).subscribe(Consumer {
            initBaseInfo(it)
            initVerifyInfo(it)
        }))

        // The user is fetched at click time, so the listener acts on the latest IUser rather than
        // the one present when it was attached.
        mView.findViewById<LinearLayout>(R.id.azi).setOnClickListener {
            val user = getData(IUser::class.java)
            if (UserVerifyUtils.isSpecialVerify(user)) {
                SchemaHelper.openScheme(context, user.honorVerify.schemeUrl, null)
            } else {
                // With an empty setting the click does nothing and no click event is logged.
                if (!TextUtils.isEmpty(SettingKeys.HOTSOON_VERIFY_URL.value)) {
                    SchemaHelper.openScheme(context, SettingKeys.HOTSOON_VERIFY_URL.value, null)
                    mocVClick()
                }
            }
        }
    }

    /**
     * Text is set only when ProfileUtil returns a non-empty display name; otherwise the label
     * keeps whatever text it already had.
     */
    private fun setEntName(entName: String?) {
        val displayName = ProfileUtil.getDisplayEntName(entName)
        if (!TextUtils.isEmpty(displayName)) {
            mView.findViewById<AutoFontTextView>(R.id.bj3).text = displayName
        }
    }

    /**
     * Organization or enterprise accounts without special verify get the #3399ff text and one
     * background; every other user, including any special-verify user, gets the themed color and
     * the other background.
     */
    private fun applyVerifyStyle(user: IUser) {
        if ((user.isOrganizationAccount || user.isEntAccount) && !UserVerifyUtils.isSpecialVerify(user)) {
            mView.findViewById<AutoFontTextView>(R.id.bj3).setTextColor(Color.parseColor("#3399ff"))
            mView.findViewById<LinearLayout>(R.id.azi).setBackgroundResource(R.drawable.mq)
        } else {
            mView.findViewById<AutoFontTextView>(R.id.bj3).setTextColor(ResourceUtils.getColor(R.color.ahr))
            mView.findViewById<LinearLayout>(R.id.azi).setBackgroundResource(R.drawable.c7s)
        }
    }

    /**
     * A -1 from getVerifyResIdV2 with no special verify hides the badge row, but special verify
     * overrides -1. Otherwise the icon is loaded from the special verify image or set from the
     * returned resource id, and the label text depends on which drawable came back; for any other
     * id the label text is left untouched.
     */
    fun initVerifyInfo(user: IUser) {
        val res = ProfileUtil.getVerifyResIdV2(user)
        if (res == -1 && !UserVerifyUtils.isSpecialVerify(user)) {
            mView.findViewById<LinearLayout>(R.id.azi).visibility = View.GONE
        } else {
            mView.visibility = View.VISIBLE
            applyVerifyStyle(user)
            if (UserVerifyUtils.isSpecialVerify(user)) {
                FrescoImages.load(UserVerifyUtils.getSpVerify(user)).into(mView.findViewById<HSImageView>(R.id.ax0))
                mView.findViewById<AutoFontTextView>(R.id.bj3).setText(user.honorVerify.name)
            } else {
                mView.findViewById<HSImageView>(R.id.ax0).setBackgroundResource(res)
                if (res == R.drawable.cv3) {
                    val verifyReason = user.hotSoonVerifiedReason
                    // Falls back to a fixed string resource when the user has no verified reason.
                    if (TextUtils.isEmpty(verifyReason))
                        mView.findViewById<AutoFontTextView>(R.id.bj3).setText(ResourceUtils.getString(R.string.jie))
                    else
                        mView.findViewById<AutoFontTextView>(R.id.bj3).setText(verifyReason)
                } else if (res == R.drawable.cv1) {
                    setEntName(user.orgEntInfo?.name)
                } else if (res == R.drawable.cv5) {
                    mView.findViewById<AutoFontTextView>(R.id.bj3).setText("${user.orgEntInfo.name}")
                } else if (res == R.drawable.xg) {
                    if (!TextUtils.isEmpty(user.professionName)) {
                        mView.findViewById<AutoFontTextView>(R.id.bj3).setText(user.professionName)
                    }
                }
            }
            // Reached only when the badge is shown, so a hidden badge never counts as an
            // impression.
            showCertifiedEvent()
        }
    }

    /**
     * Collects up to three non-empty facts in the order gender, age level (only with a valid
     * birthday), city, then shows one label per fact with separators between them; for example,
     * gender plus city fill bkv and bkx with bkt between them and hide bkw and bku.
     */
    fun initBaseInfo(user: IUser) {
        baseInfoList.clear()
        if (!TextUtils.isEmpty(user.genderString)) {
            baseInfoList.add(user.genderString)
        }
        if (user.isBirthdayValid && !TextUtils.isEmpty(user.ageLevelDescription)) {
            baseInfoList.add(user.ageLevelDescription)
        }
        if (!TextUtils.isEmpty(user.city)) {
            baseInfoList.add(user.city)
        }
        // An empty list or an organization or enterprise account hides the whole row and returns
        // before mView is made visible.
        if (baseInfoList.size == 0 || user.isOrganizationAccount || user.isEntAccount) {
            mView.findViewById<LinearLayout>(R.id.azj).visibility = View.GONE
            return
        }
        if (baseInfoList.size == 1) {
            mView.findViewById<AutoFontTextView>(R.id.bkv).visibility = View.VISIBLE
            mView.findViewById<AutoFontTextView>(R.id.bkv).text = baseInfoList[0]
            mView.findViewById<AutoFontTextView>(R.id.bkx).visibility = View.GONE
            mView.findViewById<AutoFontTextView>(R.id.bkw).visibility = View.GONE

            // Both separator views are hidden because only one label shows.
            mView.findViewById<View>(R.id.bkt).visibility = View.GONE
            mView.findViewById<View>(R.id.bku).visibility = View.GONE
        } else if (baseInfoList.size == 2) {
            mView.findViewById<AutoFontTextView>(R.id.bkv).visibility = View.VISIBLE
            mView.findViewById<AutoFontTextView>(R.id.bkv).text = baseInfoList[0]
            mView.findViewById<View>(R.id.bkt).visibility = View.VISIBLE
            mView.findViewById<AutoFontTextView>(R.id.bkx).visibility = View.VISIBLE
            mView.findViewById<AutoFontTextView>(R.id.bkx).text = baseInfoList[1]

            mView.findViewById<AutoFontTextView>(R.id.bkw).visibility = View.GONE
            mView.findViewById<View>(R.id.bku).visibility = View.GONE
        } else if (baseInfoList.size == 3) {
            mView.findViewById<AutoFontTextView>(R.id.bkv).visibility = View.VISIBLE
            mView.findViewById<AutoFontTextView>(R.id.bkv).text = baseInfoList[0]
            mView.findViewById<View>(R.id.bkt).visibility = View.VISIBLE
            mView.findViewById<AutoFontTextView>(R.id.bkx).visibility = View.VISIBLE
            mView.findViewById<AutoFontTextView>(R.id.bkx).text = baseInfoList[1]
            mView.findViewById<View>(R.id.bku).visibility = View.VISIBLE
            mView.findViewById<AutoFontTextView>(R.id.bkw).visibility = View.VISIBLE
            mView.findViewById<AutoFontTextView>(R.id.bkw).text = baseInfoList[2]
        }

        // Each path that doesn't return early ends by making the whole block visible.
        mView.visibility = View.VISIBLE

    }

    /**
     * Inflated without attaching; the parent is passed only so the layout params resolve.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View =
        inflater.inflate(R.layout.c6k, parent, false)
}
