/*
 * Shows a one-time professional certification popup when the signed-in user opens their own
 * profile. Each IUser the block receives triggers displayDialog, which reads the current user from
 * the user center rather than the received object. A profession code must be set. The scheme that
 * opens comes from a setting: the success popup when prfSecondReviewTime is zero, the re-certified
 * popup otherwise. Each popup has its own shared-preference flag, and dialogShowed blocks a second
 * popup within one block instance.
 */
package com.ss.android.ugc.live.profile.newprofile

import android.text.TextUtils

import com.bytedance.ies.utility.SharedPrefHelper
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.lightblock.InjectableBlock2
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.live.setting.AdSettingKeys

class ProfessionalCertPopupBlock : InjectableBlock2() {
    private var dialogShowed = false

    private fun openRecertifiedPopup() {
        GraphProvider.combinationGraph().provideIHSSchemaHelper().openScheme(context, AdSettingKeys.PROFESSIONAL_RE_CERTIFIED_POPUP.value, null)
    }

    private fun openCertifiedSuccessPopup() {
        GraphProvider.combinationGraph().provideIHSSchemaHelper().openScheme(context, AdSettingKeys.PROFESSIONAL_CERTIFIED_SUCCESS_POPUP.value, null)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        register(getObservableNotNull(IUser::class.java).subscribe({
            displayDialog()
        }, DialogErrorIgnorer))
    }

    fun displayDialog() {
        if (dialogShowed) return
        val userCenter: IUserCenter = GraphProvider.combinationGraph().provideIUserCenter()
        val user = userCenter.currentUser()
        if (!getBoolean("new_user_profile_is_self")) return
        // 未认证用户点进主页不会触发该弹窗
        if (TextUtils.isEmpty(user.professionCode)) return
        // The success flag is read, and so cleared, before the review time is checked, so it is
        // used up even when the re-certified branch runs.
        if (consumeFirstShowFlag("sp_professional_certification") && user.prfSecondReviewTime == 0L) {
            dialogShowed = true
            openCertifiedSuccessPopup()
            return
        } else if (user.prfSecondReviewTime != 0L && consumeFirstShowFlag("sp_professional_certification_review")) {
            dialogShowed = true
            openRecertifiedPopup()
            return
        }
    }


    /**
     * Returns true only on the first read of a key across app runs, because it writes false back
     * at once.
     */
    private fun consumeFirstShowFlag(spKey: String): Boolean {
        val isFirst = SharedPrefHelper.from(context, spKey).getBoolean(spKey, true)
        if (isFirst) {
            SharedPrefHelper.from(context, spKey).put(spKey, false).end()
        }
        return isFirst
    }
}
