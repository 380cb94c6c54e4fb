/*
 * A schema action that opens an IM chat with userId and source from the params, and an empty
 * string as the last argument, but only when userId is non-empty.
 */
package com.ss.android.ugc.live.schema.action

import android.content.Context
import android.text.TextUtils
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.route.action.SchemaAction
import com.ss.android.ugc.core.route.action.SchemaParams

class ChatSchemaHandler : SchemaAction() {
    override fun act(context: Context?, url: String?, params: SchemaParams?): Boolean {
        val source = params?.getString("source")
        val userId = params?.getString("userId")
        if (!TextUtils.isEmpty(userId)) {
            GraphProvider.combinationGraph().provideIM().chat(context, userId, source, "")
        }
        // Returns true whether or not a chat was started, including when params is null.
        return true
    }
}
