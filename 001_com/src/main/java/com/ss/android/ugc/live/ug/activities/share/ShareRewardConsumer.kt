package com.ss.android.ugc.live.ug.activities.share

import com.ss.android.ugc.core.model.Response

import io.reactivex.functions.Consumer

// The reward response is not used.
object ShareRewardConsumer : Consumer<Response<Any>> {
    /**
     * Stateless singleton, so every reward subscription can share this one instance.
     */
    override fun accept(it: Response<Any>) {

    }
}
