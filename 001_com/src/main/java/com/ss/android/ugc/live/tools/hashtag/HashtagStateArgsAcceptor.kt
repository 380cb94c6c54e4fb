/*
 * Returns the given state unchanged, and the bundle, null or not, is ignored.
 */
package com.ss.android.ugc.live.tools.hashtag

import android.os.Bundle
import com.bytedance.jedi.arch.State

object HashtagStateArgsAcceptor : (State, Bundle?) -> State {
    override fun invoke(state: State, bundle: Bundle?): State {
        return state
    }

}
