/*
 * Rx predicate that passes only responses whose data is non-null, so later steps can read the data
 * directly.
 */
package com.ss.android.ugc.live.at.repository

import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.model.chat.RecentContactsStruct
import io.reactivex.functions.Predicate

internal object RecentContactsFilter: Predicate<Response<RecentContactsStruct>> {
    override fun test(response: Response<RecentContactsStruct>): Boolean {
        return response.data != null
    }

}
