/*
 * A base for a centered grant dialog that cannot be cancelled. onCreate sets a no-title style, and
 * onStart reapplies the window settings each time the dialog starts. notifySuccessAndDismiss
 * reports success only for the LIVE scene, and only when a VcdGrantType argument is present; it
 * dismisses in every case. Closes are counted under dialog-specific keys, and the FEED scene also
 * records a time. getEventPageName maps each scene to a page name, and for LIVE that name comes
 * from the arguments.
 */
package com.ss.android.ugc.live.vcdgrant.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.mobile.IMobileManager
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant.VcdGrantScene
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant.VcdGrantType
import com.ss.android.ugc.live.vcdgrant.launcher.VcdGrantRecorder
import dagger.Lazy
import javax.inject.Inject

abstract class VcdGrantDialog : VcdGrantBaseFragment() {
    @Inject
    lateinit var mobileManager: Lazy<IMobileManager>

    override fun onStart() {
        super.onStart()
        // Applied in onStart because the dialog and its window exist by this point, which they do
        // not yet in onCreate.
        applyDialogWindowStyle()
    }

    private fun applyDialogWindowStyle() {
        dialog?.apply {
            setCanceledOnTouchOutside(false)
            setOnKeyListener(BackKeyListener)

            // The attributes are changed in place and then passed back through setAttributes so
            // the window applies them; nothing happens if the window is null.
            window?.attributes?.apply {
                gravity = Gravity.CENTER
            }?.let {
                window?.setAttributes(it)
            }
        }
    }

    protected fun notifySuccessAndDismiss() {
        (arguments?.getSerializable("vcd_grant_type") as? VcdGrantType)?.let {
            // Other scenes dismiss without calling the callback.
            if (scene == VcdGrantScene.LIVE) {
                callback?.onSuccess(it)
            }
        }
        this.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.mg7)
    }

    override fun recordCloseCount() {
        when (scene) {
            VcdGrantScene.FEED -> {
                VcdGrantRecorder.addCount("vcd_feed_dialog_count")
                // Only FEED also stores a timestamp as well as its count.
                VcdGrantRecorder.recordTime("vcd_feed_last_show_time")
            }
            VcdGrantScene.FOLLOW_TAB -> VcdGrantRecorder.addCount("vcd_follow_tab_dialog_count")
            VcdGrantScene.FOLLOW_LIST -> VcdGrantRecorder.addCount("vcd_follow_list_dialog_count")
            else -> {
            }
        }
    }

    /**
     * The when has no else branch, so a new scene value will not compile until it is mapped here.
     */
    protected fun getEventPageName(): String {
        return when (scene) {
            VcdGrantScene.FEED -> "maintab"
            VcdGrantScene.MESSAGE -> "message"
            VcdGrantScene.FOLLOW_TAB -> "moment"
            VcdGrantScene.FOLLOW_LIST -> "follow_list"
            VcdGrantScene.FOLLOW_LIST_EMPTY -> "follow_list_null"
            // If the "event_page" argument or the arguments themselves are missing, LIVE gives
            // "unknown".
            VcdGrantScene.LIVE -> arguments?.getString("event_page", "unknown") ?: "unknown"
        }
    }

    // Consumes the back key so the dialog cannot be dismissed with it.
    private object BackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            // Any other key returns false, so it is handled as usual.
            return keyCode == KeyEvent.KEYCODE_BACK
        }
    }
}
