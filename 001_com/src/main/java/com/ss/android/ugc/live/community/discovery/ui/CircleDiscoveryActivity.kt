/*
 * Hosts the circle discovery screen as a single-fragment activity, choosing between two fragment
 * variants by the CIRCLE_DISCOVERY_STYLE setting and passing each the "circle_from" source.
 * createFragmentInstance reads circleFrom, so it depends on parseBundleData having run first.
 * Setup logs an entry event. Under style 1, a right-hand text view starts circle creation, routing
 * through login when the user is logged out.
 */
package com.ss.android.ugc.live.community.discovery.ui

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.utils.visible
import com.ss.android.ugc.live.community.create.CircleCreateNavigator
import com.ss.android.ugc.live.community.settings.CircleSettings
import com.ss.android.ugc.live.tools.utils.ClickGuard
import javax.inject.Inject

class CircleDiscoveryActivity : SingleFragmentActivity() {
    @Inject
    lateinit var login: ILogin
    @Inject
    lateinit var userCenter: IUserCenter

    /**
     * Source tag taken from the intent; it stays "" when absent and is handed to whichever
     * fragment gets created.
     */
    private var circleFrom: String = ""

    override fun doAfterSetContentView() {
        super.doAfterSetContentView()
        reportEnter()
    }

    override fun getTitleForFragment(): String {
        // The title request also serves as the point where the right-hand text view is configured,
        // so that setup runs whenever the base class asks for a title.
        initRightText()
        return ResourceUtils.getString(R.string.kt9)
    }

    override fun parseBundleData() {
        // A null intent and a missing extra both give "".
        circleFrom = intent?.getStringExtra("circle_from") ?: ""
    }

    private fun initRightText() {
        // Only style 1 shows the create entry; any other value leaves the view as the layout
        // defines it.
        if (CircleSettings.CIRCLE_DISCOVERY_STYLE() == 1) {
            val rightText = findViewById<TextView>(R.id.g92)
            // The safe call skips setup when the layout has no such view.
            rightText
                    ?.let {
                        it.visible()
                        it.text = ResourceUtils.getString(R.string.cmq)
                        it.onClick {
                            goCreateCircle()
                        }
                    }
        }
    }

    private fun reportEnter() {
        // Reads the extra directly rather than the field, so the event carries the source
        // regardless of whether parseBundleData has run.
        val circleFrom = intent?.getStringExtra("circle_from") ?: ""
        V3Utils.newEvent()
                .put("circle_from", circleFrom)
                .put("event_module", "circle_discovery")
                .submit("pm_circle_homepage")
    }

    override fun createFragmentInstance(): SingleFragmentActivity.SupportAsyncInflate {
        // Style 2 picks CircleDiscoveryFragment2; every other value, including 1, picks
        // CircleDiscoveryFragment.
        return if (CircleSettings.CIRCLE_DISCOVERY_STYLE() == 2)
            CircleDiscoveryFragment2.newInst(this.circleFrom)
        else
            CircleDiscoveryFragment.newInst(this.circleFrom)
    }

    //跳转创建
    fun goCreateCircle() {
        // The double-click guard is keyed on the right text's id, so quick repeat taps on it are
        // dropped.
        if (!ClickGuard.isDoubleClick(R.id.g92)) {
            if (!NetworkUtils.isNetworkAvailable(this)) {
                IESUIUtils.displayToast(this, R.string.k0t)
            }
            // Logged-out users go through login with LoginInfo source 29; navigation happens only
            // in onSuccess, and cancelling does nothing.
            if (!userCenter.isLogin) {
                val loginInfo = ILogin.LoginInfo.builder(29)
                        .build()
                login.login(this, object : ILogin.Callback {
                    override fun onSuccess(user: IUser) {
                        CircleCreateNavigator.goCircleCreateH5(this@CircleDiscoveryActivity, "circle_discovery", -1, "")
                    }

                    override fun onCancel() {

                    }

                }, loginInfo)
            } else {
                CircleCreateNavigator.goCircleCreateH5(this, "circle_discovery", -1, "")
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 4369 with RESULT_OK is acted on; every other result just reaches
        // super.
        when (requestCode) {
            4369 -> if (resultCode == Activity.RESULT_OK) {
                IESUIUtils.displayToast(this, R.string.ix0)
            }
        }
    }
}
