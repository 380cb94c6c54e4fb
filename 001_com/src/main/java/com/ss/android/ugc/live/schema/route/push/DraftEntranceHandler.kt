/*
 * A schema action that asks the short-video client to open the video draft screen, tagged with
 * source 33, from the given context.
 */
package com.ss.android.ugc.live.schema.route.push

import android.app.Activity
import android.content.Context
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.route.action.SchemaAction
import com.ss.android.ugc.core.route.action.SchemaParams
import com.ss.android.ugc.live.shortvideo.proxy.ShortVideoGraph

class DraftEntranceHandler : SchemaAction() {

    override fun act(context: Context?, url: String?, params: SchemaParams?): Boolean {
      (GraphProvider.graph() as ShortVideoGraph).shortVideoClient()
          .requestEnterVideoDraftActivity().apply {
            setSource(33)
            // A null context passes this cast, but a non-activity context throws
            // ClassCastException.
            apply(context as Activity?)
          }
        return true
    }
}
