/*
 * Treats a null item as invalid; a type 1 item also needs a non-empty name and a non-empty member
 * list, and any other type passes.
 */
package com.ss.android.chat.session.data

import android.text.TextUtils
import com.ss.android.ugc.core.model.chat.IChatGroupItem

fun IChatGroupItem?.isValid(): Boolean {
    if (this == null) {
        return false
    } else {
        if (type == 1) {
            if (TextUtils.isEmpty(name)) {
                return false
            }
            // For a null list, userList?.isEmpty() is null, and null != false is true, so null and
            // empty lists are both rejected.
            if (userList?.isEmpty() != false) {
                return false
            }
        }
    }
    return true
}
