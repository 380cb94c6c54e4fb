/*
 * Starts phone binding tagged with the "instagram" scene type when the tip button is tapped. On
 * success it hides the tip view if the activity is still running and asks the user center to
 * refresh the user.
 */
package com.ss.android.ugc.live.profile.myprofile.block

import android.support.v4.app.FragmentActivity
import android.view.View
import com.ss.android.ugc.core.depend.mobile.IMobileManager
import java.util.HashMap

internal class InsTipClickListener(private val block: InsTipBlock) : View.OnClickListener {

    override fun onClick(view: View?) {
        var sceneType = HashMap<String, String>(2)
        sceneType["scene_type"] = "instagram"
        block.mobileManager.startBindPhone(
            block.activity, 1, sceneType,
            object : IMobileManager.MobileResult {
                override fun onSuccess(
                    from: String?
                ) {
                    val activity: FragmentActivity? = block.activity
                    // The view is touched only while the activity exists and is not finishing; the
                    // user refresh below runs in either case.
                    if (activity != null && !activity.isFinishing()) {
                        val v: View? = block.mView
                        v?.visibility = View.GONE
                    }
                    block.userCenter.tryRefreshUser()
                }

                // Failure and cancel leave the card unchanged.
                override fun onFail() {}

                override fun onCancel() {}
            })
    }
}
