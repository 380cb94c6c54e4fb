/*
 * Passes only responses whose data list is non-null, so an empty list still gets through.
 */
package com.ss.android.group.add.datasource

import com.ss.android.ugc.core.model.Response
import com.ss.android.ugc.core.model.chat.ChatCollectItem
import io.reactivex.functions.Predicate

object DataPresentPredicate : Predicate<Response<List<ChatCollectItem>>> {
    override fun test(it: Response<List<ChatCollectItem>>): Boolean {
        return it.data != null
    }

}
