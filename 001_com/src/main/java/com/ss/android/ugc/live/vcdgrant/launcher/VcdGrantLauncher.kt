/*
 * Shows a grant dialog chosen from a bundle: show reads the type, createDialog picks the class,
 * and the dialog receives the callback and the whole bundle as its arguments.
 */
package com.ss.android.ugc.live.vcdgrant.launcher

import android.os.Bundle
import android.support.v4.app.FragmentManager
import com.ss.android.ugc.core.depend.vcdgrant.IVcdGrant
import com.ss.android.ugc.live.vcdgrant.ui.AccountGrantDialog
import com.ss.android.ugc.live.vcdgrant.ui.RelationGrantDialog
import com.ss.android.ugc.live.vcdgrant.ui.VcdGrantBaseFragment

object VcdGrantLauncher {

    private fun createDialog(type: IVcdGrant.VcdGrantType): VcdGrantBaseFragment {
        // ACCOUNT gives AccountGrantDialog; every other type gives RelationGrantDialog.
        return if (type == IVcdGrant.VcdGrantType.ACCOUNT) AccountGrantDialog() else RelationGrantDialog()
    }

    fun show(fragmentManager: FragmentManager?, bundle: Bundle, callback: IVcdGrant.Callback?) {
        if (fragmentManager == null) return
        // The bundle must carry a VcdGrantType under this key.
        val type = bundle.getSerializable("vcd_grant_type") as IVcdGrant.VcdGrantType
        val dialog = createDialog(type)
        dialog.callback = callback
        dialog.arguments = bundle
        dialog.show(fragmentManager, "vcd_grant")
    }
}
