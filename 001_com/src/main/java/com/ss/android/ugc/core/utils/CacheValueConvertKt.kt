/*
 * Moves a cached value from a preference stored under an old name into this item, once per
 * qualifying user, and returns this item for chaining.
 */
package com.ss.android.ugc.core.utils

import com.ss.android.ugc.core.config.PreferenceItem
import com.ss.android.ugc.core.config.AppConfig2
import com.ss.android.ugc.core.model.user.api.IUser

fun<T> PreferenceItem<T>.convert(user: IUser, oldName: String, o: T) :PreferenceItem<T>{
    val oldItem = PreferenceItem<T>(oldName, o)
    if (!AppConfig2.IS_I18N && oldItem.value != null && UserIdConverter.canConvert(user.oldUserId, user.id)) {
        // The old entry is cleared after copying, so a second call finds null and leaves this
        // value alone.
        this.value = oldItem.value!!
        oldItem.value = null
    }
    return this
}
