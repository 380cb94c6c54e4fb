/*
 * Activity that hosts the flame rank dialog and exists only while it is shown. onCreate schedules
 * popUpFlamePanel after a short delay; that builds a RankDialogFragment from intent extras and
 * finishes the activity when the dialog is dismissed. All string extras are also passed to the
 * dialog as a parameter map.
 */
package com.ss.android.ugc.flame.outerserviceimp

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.BaseDialogFragment
import android.support.v4.app.DialogDismissListener
import android.view.ViewGroup
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.ui.BaseActivity
import com.ss.android.ugc.flame.rank.RankDialogFragment

class FlameTransparentActivity : BaseActivity() {

    var dialogFragment: BaseDialogFragment? = null
    companion object {
        /**
         * Milliseconds between onCreate and showing the panel.
         */
        var DELAY_POP = 50L
        var EUID_KEY = "encrypted_id"
        var TOP_EUID_KEY = "top_encrypted_id"
    }
    override fun finish() {
        super.finish()
        // Applies the exit animation after finishing, replacing the default transition.
        superOverridePendingTransition(0, R.anim.ci)
    }

    fun popUpFlamePanel() {
        var userId  = intent.getStringExtra("user_id")
        if (userId != null) {
        }
        val euid = intent.getStringExtra(EUID_KEY)
        // A missing encrypted id becomes an empty string, so the dialog always receives a non-null
        // id.
        var authorEUid = euid?:""
        val topEUid =  intent.getStringExtra(TOP_EUID_KEY)
        val topEuidS = topEUid?: ""

        // Missing tab position defaults to the first tab, 0.
        val sendFlameTab = intent.getIntExtra("tab_pos", 0)
        // The map also contains the id extras read above, since every string extra is copied.
        val map = extrasToMap(intent)
        dialogFragment = RankDialogFragment.newInstance(authorEUid, topEuidS, map, sendFlameTab)
        // Closing the dialog closes this activity, so no empty activity remains behind it.
        dialogFragment?.setDismissListener(object: DialogDismissListener {
            override fun dismiss() {
                finish()
            }
        })
        dialogFragment?.show(supportFragmentManager, "flame_web_pannel")

    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Posting on the content view defers the dialog until the view's message queue runs it, at
        // least DELAY_POP later.
        findViewById<ViewGroup>(android.R.id.content).postDelayed(object: Runnable {
            override fun run() {
                popUpFlamePanel()
            }
        }, DELAY_POP)

    }

    private fun extrasToMap(intent: Intent): Map<String, String> {
        val map: MutableMap<String, String>
        // No extras yields an empty map rather than null.
        if (intent.extras == null) {
            map = mutableMapOf()
        } else { //自然是有值，那一个个往出拷贝吧
            val keys = intent.extras!!.keySet()
            val keIt: Iterator<String> = keys.iterator()
            map = mutableMapOf()
            while (keIt.hasNext()) {
                val curKey = keIt.next()
                val curValue: String? = intent.extras!!.getString(curKey)
                // non-string extras such as "tab_pos" have no string value
                if (curValue != null) {
                    map[curKey] = curValue
                }
            }
        }
        return map
    }
    override fun onResume() {

        super.onResume()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }



}
