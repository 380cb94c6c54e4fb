/*
 * Screen that hosts the "my circles" list, either for browsing or, when the intent extra type is
 * 1, for picking a circle to hand back to the caller. onCreate wires the back and create buttons
 * and sets the title by mode. It then reuses or creates the list fragment under a fixed tag and
 * logs an entry event. The hosted fragment calls back through onChooseCircle, which packs the
 * picked circle into a RESULT_OK intent and closes the activity.
 */
package com.ss.android.ugc.live.moment.mine.ui

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.injection.InjectableActivity
import com.ss.android.ugc.core.model.circle.Circle
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.community.create.CircleCreateNavigator
import com.ss.android.ugc.live.community.settings.CircleSettings

class MomentMineActivity : InjectableActivity(), MomentMineChooseListener {

    companion object {}

    private fun reportCircleFromEvent() {
        // A missing extra is reported as an empty string.
        val circleFrom = intent?.getStringExtra("circle_from") ?: ""
        V3Utils.newEvent()
            .put("circle_from", circleFrom)
            .put("event_module", "my_circle")
            .submit("pm_circle_homepage")
    }

    /**
     * Choose mode always gets MomentMineFragment2; otherwise the CIRCLE_MINE_STYLE setting picks
     * MomentMineFragment when it is 1 and MomentMineFragment2 for any other value.
     */
    private fun createFragment(type: Int): Fragment {
        val inst = when (type) {
            1 -> MomentMineFragment2.newInst("", type)
            else -> when (CircleSettings.CIRCLE_MINE_STYLE()) {
                1 -> MomentMineFragment.newInst("")
                else -> MomentMineFragment2.newInst("", type)
            }
        }
        return inst
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.moment_mine_activity)
        findViewById<View>(R.id.iv_back)
            ?.setOnClickListener(ViewClickListener { finish() })
        findViewById<TextView>(com.ss.android.ugc.live.R.id.right_btn)?.setOnClickListener(
            ViewClickListener {
                CircleCreateNavigator.goCircleCreateH5(this, "my_circle", -1L, "")
            }
        )

        // type 1: choosing a circle, so the create button is hidden
        val type = intent.getIntExtra("type", 0)
        if (type == 1) {
            findViewById<TextView>(com.ss.android.ugc.live.R.id.right_btn).visibility = View.GONE
            findViewById<TextView>(R.id.moment_mine_title).text =
                ResourceUtils.getString(R.string.moment_mine_choose_title)
        } else {
            findViewById<TextView>(com.ss.android.ugc.live.R.id.right_btn).visibility = View.VISIBLE
            findViewById<TextView>(R.id.moment_mine_title).text =
                ResourceUtils.getString(R.string.moment_mine_default_title)
        }

        val currentFragment = supportFragmentManager.findFragmentByTag("TAG_FRAGMENT")

        // After recreation the fragment manager already holds the tagged fragment, so the restored
        // instance and its state are kept rather than built anew.
        val fragment = currentFragment ?: createFragment(type)

        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, "TAG_FRAGMENT")
            .commitAllowingStateLoss()
        intIESStatusBarMode()

        reportCircleFromEvent()
    }

    override fun onChooseCircle(circle: Circle?, type: Int) {
        val intent = Intent()
        // A null circle yields null id and title extras, while the caller still receives
        // RESULT_OK.
        intent.putExtra("circle_id", circle?.id)
        intent.putExtra("circle_title", circle?.title)
        intent.putExtra("circle_choose_type", type)
        setResult(RESULT_OK, intent)
        finish()
    }
}
