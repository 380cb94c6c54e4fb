/*
 * Click handler for the negative button of the block confirmation dialog. It only logs a
 * blacklist_toast_click relation event from other_profile with action type "no".
 */
package com.ss.android.ugc.live.profile.newprofile

import android.content.DialogInterface

import com.ss.android.ugc.core.utils.V3Utils

object BlacklistCancelClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.RELATION, "")
                .putEnterFrom("other_profile")
                .putActionType("no")
                .submit("blacklist_toast_click")
    }
}
