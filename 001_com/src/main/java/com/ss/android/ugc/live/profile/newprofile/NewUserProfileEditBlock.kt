/*
 * Adds the edit-profile controls to a profile page, shown only when the viewed profile belongs to
 * the logged-in user. onViewCreated makes that decision once, then subscribes to IUser updates,
 * whose handler restyles the controls through updateView, and installs two tap handlers. The edit
 * button either shows the update dialog from vigoUpdateHelper or opens the profile editor. The
 * second button, visible only for merchant accounts, opens an enterprise information link read
 * from settings and logs a click.
 */
package com.ss.android.ugc.live.profile.newprofile

import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.ui.AutoFontTextView
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.profile.edit.EditProfileActivity
import com.ss.android.ugc.live.setting.EnterpriseSettingKeys
import com.ss.android.ugc.live.setting.model.EnterpriseSettings
import com.ss.android.ugc.live.vigoupdate.helper.VigoUpdateHelper
import io.reactivex.functions.Consumer
import javax.inject.Inject

class NewUserProfileEditBlock: InjectableBlock2() {

    private var userCenter: IUserCenter? = null

    var currentUser: IUser? = null
    private var isSelf = false

    @Inject
    lateinit var vigoUpdateHelper: VigoUpdateHelper

    override fun onViewCreated() {
        super.onViewCreated()
        userCenter = GraphProvider.combinationGraph().provideIUserCenter()
        // If the user center or its current id is missing, the comparison is false and the block
        // stays hidden.
        isSelf = getLong("user_id") == userCenter?.currentUserId()
        if (!isSelf) {
            mView.visibility = View.GONE
            // Returning here means nothing is subscribed and no listeners are set, so currentUser
            // stays null for a hidden block.
            return
        } else {
            mView.visibility = View.VISIBLE
        }
        register(getObservableNotNull(IUser::class.java).subscribe({
            currentUser = it
            updateView(it)
        }, EditErrorConsumer))

        mView.findViewById<AutoFontTextView>(R.id.equ).setOnClickListener {
            // The update dialog takes precedence; the edit activity opens, and pm_myprofile_edit
            // is logged, only when the dialog cannot be shown.
            if (vigoUpdateHelper.canShow("profile_edit")) {
                vigoUpdateHelper.showDialog("profile_edit", fragmentManager)
            } else {
                EditProfileActivity.newInstance(mContext)
                V3Utils.newEvent().submit("pm_myprofile_edit")
            }
        }

        mView.findViewById<AutoFontTextView>(R.id.bhv).setOnClickListener {
                val key = EnterpriseSettingKeys.HOTSOON_ENTERPRISE
                val hotSoonEnterPriseSettings: EnterpriseSettings = key.value
                val url = hotSoonEnterPriseSettings.enterpriseModifyInformationLink
                GraphProvider.combinationGraph().provideIHSSchemaHelper().openScheme(mContext, url, "")

                // This listener is only installed when isSelf is true, so getEventPage returns
                // my_profile here.
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.BUSINESS, getEventPage())
                        .put("user_id", GraphProvider.combinationGraph().provideIUserCenter()?.currentUserId())
                        .put("user_id2", currentUser?.id)
                        .submit("pm_busiprofile_call_click")
            }
    }

    private object EditErrorConsumer : Consumer<Throwable> {
        override fun accept(it: Throwable) {}
    }

    /**
     * Checks run in order, so isSelf wins over account type: a merchant viewing its own profile is
     * reported as my_profile, and a user that is both merchant and enterprise is reported as
     * merchant_profile.
     */
    fun getEventPage(): String {
        return when {
            isSelf ->  "my_profile"
            currentUser == null -> ""
            currentUser?.isMerchantAccount() == true -> "merchant_profile"
            currentUser?.isEntAccount() == true
                    || currentUser?.isOrganizationAccount() == true -> "enterprise_profile"
            else -> "other_profile"
        }
    }

    fun updateView(user:IUser) {
        if (user.isOrganizationAccount() || user.isEntAccount()) {
            mView.findViewById<AutoFontTextView>(R.id.equ).setTextColor(ResourceUtils.getColor(R.color.afw))
        } else {
            mView.findViewById<AutoFontTextView>(R.id.equ).setTextColor(ResourceUtils.getColor(R.color.ali))
        }

        // The label swap needs a non-I18N build, an org/ent info type of 1 or 3, and the viewer's
        // own profile; otherwise the label keeps whatever text it already has.
        if (!AppConfig2.IS_I18N && (user.getOrgEntInfo()?.type == 1L
                || user.getOrgEntInfo()?.type == 3L)) {
            if (isSelf) {
                mView.findViewById<AutoFontTextView>(R.id.equ).text = mContext.resources.getString(R.string.ccw)
            }
        }
        // The cast assumes the block's view sits in a LinearLayout. A merchant gets a 16dp left
        // margin and everyone else gets 12dp.
        val layoutParams = mView.layoutParams as LinearLayout.LayoutParams
        val dp = ResourceUtils.dp2Px(if (user.isMerchantAccount()) 16f else 12f)
        layoutParams.leftMargin = dp
        // marginStart exists only from API 17, so older devices get just leftMargin.
        if (Build.VERSION.SDK_INT >= 17) {
            layoutParams.marginStart = dp
        }
        // Reassigning layoutParams makes the view pick up the changed margins.
        mView.layoutParams = layoutParams

        if (user.isMerchantAccount()) {
            mView.findViewById<AutoFontTextView>(R.id.bhv).visibility = View.VISIBLE
            // The button text depends only on whether the enterprise info has a telephone number;
            // the tap handler opens the same link either way.
            if (TextUtils.isEmpty(user.orgEntInfo.telephone)) {
                mView.findViewById<AutoFontTextView>(R.id.bhv).text = ResourceUtils.getString(R.string.cq6)
            } else {
                mView.findViewById<AutoFontTextView>(R.id.bhv).text = ResourceUtils.getString(R.string.cq7)
            }
        } else {
            mView.findViewById<AutoFontTextView>(R.id.bhv).visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.c14, container, false)
    }

    companion object {}
}
