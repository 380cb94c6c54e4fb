/*
 * Implements the grant interface by handing readiness and style queries to the injected strategy,
 * and by packing scene, type and style into a Bundle that VcdGrantLauncher shows through a
 * FragmentManager. The scene-driven path asks the strategy for the grant type and shows nothing
 * when that type is null or when a relation grant is requested from the feed. The two live entry
 * points fix the scene to LIVE and the style to DIALOG, add the caller's content and source, and
 * differ only in the grant type they send.
 */
package com.ss.android.ugc.live.vcdgrant

import android.content.Context
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.view.View

import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant
import com.ss.android.ugc.live.vcdgrant.launcher.VcdGrantLauncher
import com.ss.android.ugc.live.vcdgrant.ui.VcdGrantBottomView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class VcdGrantImpl(private val vcdGrantStrategy: IVcdGrant.Strategy) : IVcdGrant {

    override fun vcdGrantReadyEvent(): Observable<Boolean> {
        // The readiness stream is subscribed on the IO scheduler and delivered on the main thread,
        // so subscribers can touch views directly.
        return vcdGrantStrategy.vcdGrantReadyEvent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getVcdGrantStyle(vcdGrantScene: IVcdGrant.VcdGrantScene?): IVcdGrant.VcdGrantStyle? {
        // Passes the strategy's answer through unchanged, including a null style.
        return vcdGrantStrategy.getVcdGrantStyle(vcdGrantScene)
    }

    // The relation grant is never offered from the feed.
    private fun isFeedRelationScene(scene: IVcdGrant.VcdGrantScene?, type: IVcdGrant.VcdGrantType?): Boolean {
        return IVcdGrant.VcdGrantScene.FEED == scene && IVcdGrant.VcdGrantType.RELATION == type
    }

    override fun buildVcdGrantBottomView(context: Context, scene: IVcdGrant.VcdGrantScene): View? {
        // Creates the view with no attribute set and default style 0, tied to the given scene.
        return VcdGrantBottomView(context, null, 0, scene)
    }

    override fun showVcdGrantFragment(manager: FragmentManager?, vcdGrantScene: IVcdGrant.VcdGrantScene?, dialogShowSource: IVcdGrant.DialogShowSource, callback: IVcdGrant.Callback?) {
        // The type is read once so the feed check and the Bundle both see the same value.
        val vcdGrantType = vcdGrantStrategy.vcdGrantType
        if (isFeedRelationScene(vcdGrantScene, vcdGrantType)) {
            return
        }
        // With a null type nothing is launched and this code never invokes the callback.
        if (vcdGrantType != null) {
            val arguments = Bundle()
            // True only when the dialog was opened by a CLICK source; every other source stores
            // false.
            arguments.putBoolean("vcd_skip_record_count", IVcdGrant.DialogShowSource.CLICK == dialogShowSource)
            arguments.putSerializable("vcd_grant_scene", vcdGrantScene)
            arguments.putSerializable("vcd_grant_type", vcdGrantType)
            // The manager is forwarded as given, even when null.
            VcdGrantLauncher.show(manager, arguments, callback)
        }
    }

    override fun showLiveVcdAccountGrant(fragmentActivity: FragmentActivity, content: String, source: String, callback: IVcdGrant.Callback) {
        val arguments = Bundle()
        arguments.putSerializable("vcd_grant_scene", IVcdGrant.VcdGrantScene.LIVE)
        arguments.putSerializable("vcd_grant_style", IVcdGrant.VcdGrantStyle.DIALOG)
        arguments.putSerializable("vcd_grant_type", IVcdGrant.VcdGrantType.ACCOUNT)
        arguments.putString("vcd_live_dialog_content", content)
        // The caller's source is stored under the "event_page" key, not under its own name.
        arguments.putString("event_page", source)
        VcdGrantLauncher.show(fragmentActivity.supportFragmentManager, arguments, callback)
    }

    /**
     * Same Bundle as the account variant except for the RELATION type; it has no feed check
     * because the scene is always LIVE here.
     */
    override fun showLiveVcdRelationGrant(fragmentActivity: FragmentActivity, content: String, source: String, callback: IVcdGrant.Callback) {
        val arguments = Bundle()
        arguments.putSerializable("vcd_grant_scene", IVcdGrant.VcdGrantScene.LIVE)
        arguments.putSerializable("vcd_grant_style", IVcdGrant.VcdGrantStyle.DIALOG)
        arguments.putSerializable("vcd_grant_type", IVcdGrant.VcdGrantType.RELATION)
        arguments.putString("vcd_live_dialog_content", content)
        arguments.putString("event_page", source)
        VcdGrantLauncher.show(fragmentActivity.supportFragmentManager, arguments, callback)
    }
}
