/*
 * Hosts the debate list fragment and returns the debate the user picks to the caller as an
 * activity result. parseBundleData copies intent extras into fields that createFragmentInstance
 * and initRightText read; before parsing, those fields hold their defaults. Creating a debate goes
 * through login when needed, then opens the create screen for request 1015. The created debate
 * comes back in onActivityResult and is returned as a choice of type 1, without logging the choose
 * event.
 */
package com.ss.android.ugc.circle.debate.hotlist.ui

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.circle.debate.hotlist.listener.OnChooseDebateListener
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.model.circle.CircleDebate
import com.ss.android.ugc.core.model.user.api.IUser
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.DoubleClickUtils
import com.ss.android.ugc.core.utils.ResUtil
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.utils.visible
import javax.inject.Inject

class CircleDebateListActivity : SingleFragmentActivity(), OnChooseDebateListener {
    private var circleId: Long = 0
    private var debateId: Long = 0
    private var enableCreateDebate: Boolean = false
    private var enterFrom: String = ""
    private var circleTitle: String = ""

    /**
     * Cleared only when a newly created debate is returned, so pm_choose_discussion is logged only
     * for picks made from the list.
     */
    private var enableChooseEvent = true

    @Inject
    lateinit var login: ILogin
    @Inject
    lateinit var userCenter: IUserCenter

    override fun createFragmentInstance(): SingleFragmentActivity.SupportAsyncInflate? {
        return CircleDebateListFragment.newInst(1, circleId, debateId)
    }

    override fun getTitleForFragment(): String {
        // Setting up the title-bar button happens as a side effect of the title lookup.
        initRightText()

        return ResUtil.getString(R.string.cax)
    }

    private fun initRightText() {
        if (enableCreateDebate) {
            val rightTextView = findViewById<TextView>(R.id.g92)
            // If the layout has no g92 view, no create button is shown.
            rightTextView?.let { text ->
                visible(text)
                text.setText(ResUtil.getString(R.string.cb0))
                text.onClick {
                    goCreateDebate()
                }
            }
        }
    }

    override fun parseBundleData() {
        intent?.let {
            circleId = it.getLongExtra("circle_id", 0)
            debateId = it.getLongExtra("debate_id", 0)
            enableCreateDebate = it.getBooleanExtra("enable_create_debate", false)
            // getStringExtra returns null for a missing extra, so both strings fall back to empty.
            enterFrom = it.getStringExtra("enter_from") ?: ""
            circleTitle = it.getStringExtra("circle_title") ?: ""
        }
    }

    fun goCreateDebate() {
        // Double-click detection is keyed by the button id, and a detected double click skips the
        // whole action.
        if (!DoubleClickUtils.isDoubleClick(R.id.g92)) {
            // The toast does not stop the flow; the login or navigation below still runs.
            if (!NetworkUtils.isNetworkAvailable(this)) {
                IESUIUtils.displayToast(this, R.string.k0t)
            }
            if (!userCenter.isLogin) {
                val loginInfo = ILogin.LoginInfo.builder(40).build()
                // On success the method is called again, which repeats the double-click and login
                // checks before opening the create screen. Cancelling does nothing.
                login.login(this, object : ILogin.Callback {
                    override fun onSuccess(user: IUser?) {
                        goCreateDebate()
                    }

                    override fun onCancel() {

                    }
                }, loginInfo)
            } else {
                // 1015 is the request code handled in onActivityResult
                SmartRouter.buildRoute(this, "//circle_debate_create")
                        .withParam("circle_id", circleId)
                        .open(1015)

                V3Utils.newEvent().putUserId(userCenter.currentUserId())
                        .put("circle_id", circleId)
                        .submit("pm_create_discussion")
            }
        }
    }

    /**
     * A null debate is logged with id 0 and an empty name.
     */
    private fun trackChooseDebate(debate: CircleDebate?) {
        if (enableChooseEvent) {
            V3Utils.newEvent().putUserId(userCenter.currentUserId())
                    .put("circle_id", circleId)
                    .put("circle_content", circleTitle)
                    .put("discussion_id", debate?.id ?: 0L)
                    .put("discussion_content", debate?.name ?: "")
                    .putEnterFrom(enterFrom)
                    .submit("pm_choose_discussion")
        }
    }

    override fun onChooseDebate(debate: CircleDebate?, type: Int) {
        trackChooseDebate(debate)

        // The caller reads the id, the name and the choice type from these extras.
        Intent().apply {
            putExtra("debate_id", debate?.id)
            putExtra("debate_name", debate?.name)
            putExtra("debate_choose_type", type)
        }.also {
            setResult(Activity.RESULT_OK, it)
        }
        // Finishes right after setting the result, so each choice ends this screen.
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Acts only on a non-null data intent for request 1015; resultCode is not checked.
        data?.let {
            when (requestCode) {
                1015 -> {
                    // Turned off so the created debate is not logged as a chosen one.
                    enableChooseEvent = false
                    val createdId = it.getLongExtra("debate_id", 0)
                    // The created id is passed twice, once as a number and once as text: id 42
                    // gives 42 and "42". A missing id gives 0 and a missing name gives an empty
                    // string.
                    onChooseDebate(CircleDebate(
                            createdId,
                            createdId.toString(),
                            it.getStringExtra("debate_name") ?: ""
                    ), 1)
                }
            }
        }
    }
}
