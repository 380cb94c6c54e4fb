/*
 * Runs the app's login flow from its own activity and finishes that activity when login succeeds
 * or is cancelled. startActivity opens it from the activity that the activity monitor reports as
 * current.
 */
package com.ss.android.ugc.live.fusion.proxy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.di.CombinationGraphHolder
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.ui.BaseActivity
import com.ss.android.ugc.core.utils.ResourceUtils

class FusionLoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.mActivityAnimType = 1
        super.onCreate(savedInstanceState)
        val builder = ILogin.LoginInfo.builder(12)
        // The prompt shown with the login comes from a string resource, and the built info is
        // passed as the last argument to login.
        builder.promptMsg(ResourceUtils.getString(R.string.jda))
        CombinationGraphHolder.combinationGraph().provideILogin().login(this, object: ILogin.Callback {
            // Both callback branches call finish, so the activity closes on either outcome of the
            // login.
            override fun onSuccess(iUser: IUser) {
                finish()
            }

            override fun onCancel() {
                finish()
            }
        }, builder.build())
    }

    companion object {

        fun startActivity() {
            var cxt: Context?= CombinationGraphHolder.depends().activityMonitor().currentActivity()
            // Starting from the current activity avoids a non-activity context, and when no
            // current activity is known nothing is started.
            if (cxt != null) {
                cxt.startActivity(Intent().setClass(cxt, FusionLoginActivity::class.java))
            }
        }

    }
}
