/*
 * Shows a navigation guide as a dialog that closes itself when any part of its root view is
 * tapped. onCreateView inflates the layout through NavigationGuideLayoutInflater, sets up the tap
 * handler and the music button's visibility, and makes the dialog window's status bar translucent.
 * onViewCreated then sizes a spacer view once layout has run and logs a show event, and a tap logs
 * a click event before removing the fragment.
 */
package com.ss.android.ugc.live.main.navigation

import android.os.Build
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.DisplayUtils
import com.ss.android.ugc.core.utils.StatusBarUtils
import com.ss.android.ugc.core.utils.StatusBarUtils2
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.follow.recommend.adapter.visibleOrGone
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.setting.SettingKeys
import com.ss.android.ugc.live.tools.utils.ClickGuard

class NavigationGuideDialog : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.mhg)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adjustFakeStatusBar(view)
        V3Utils.newEvent().putEventType(V3Utils.TYPE.SHOW).putEventPage("video").submit("new_navigation_guide_show")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout comes from NavigationGuideLayoutInflater built from the activity, not from
        // the inflater passed in.
        val view = NavigationGuideLayoutInflater.createLayoutInflater(activity).inflate(R.layout.bt4, container, false)
        setupGuideButton(view)
        StatusBarUtils2.translateStatusBar(dialog.window, false)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun setupGuideButton(view: View) {
        val btnMusic = view.findViewById<TextView>(R.id.ask)
        // The music button is visible only when ENABLE_MUSIC_ITEM equals exactly 1; any other
        // value sets it to gone.
        btnMusic visibleOrGone {
            SettingKeys.ENABLE_MUSIC_ITEM.value == 1
        }
        // Taps on the whole root view dismiss the guide. ClickGuard is keyed by the view id, and 0
        // is used when the view is null.
        val onClick: (View?) -> Unit = {
            if (!ClickGuard.isDoubleClick(it?.id ?: 0)) {
                V3Utils.newEvent().putEventType(V3Utils.TYPE.CLICK).putEventPage("video").submit("new_navigation_guide_click")
                // commitNowAllowingStateLoss runs the removal right away and does not throw if the
                // activity's state has already been saved.
                fragmentManager?.beginTransaction()?.remove(this)?.commitNowAllowingStateLoss()
            }
        }
        view.setOnClickListener(ViewClickListener(onClick))
    }

    private fun adjustFakeStatusBar(root: View) {
        // This is posted so it runs after layout; read earlier, topView.height would still be 0.
        root.post {
            val topView = root.findViewById<TextView>(R.id.gby)
            val topViewHeight = topView.height

            val bottomHeight = DisplayUtils.getDimension(R.dimen.bmb)
            // This centers the top text inside the bottom dimension. For example, bottomHeight 57
            // and topViewHeight 20 give (57 - 20) / 2 = 18 by integer division.
            val topMargin = (bottomHeight - topViewHeight) / 2

            // From API 19 the spacer also covers the status bar height, because onCreateView made
            // the status bar translucent.
            val targetHeight = if (Build.VERSION.SDK_INT >= 19) topMargin + StatusBarUtils.getStatusBarHeight(context) else topMargin
            val fake = root.findViewById<View>(R.id.etv)

            val lp = fake.layoutParams

            lp.height = targetHeight

            // Assigning layoutParams again makes the view lay out with the new height; changing
            // lp.height alone does not.
            root.findViewById<View>(R.id.etv).layoutParams = lp
        }
    }
}
