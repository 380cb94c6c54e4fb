/*
 * Receives each model list that TimeAlbumGenDispatcher broadcasts to its observers.
 */
package com.ss.android.ugc.live.shortvideo.flowmemory.dispatcher

import com.ss.android.ugc.live.shortvideo.model.FlowMemoryModel

interface ITimeAlbumGenCallback {
    fun finishBuild(timeAlbumModels: List<FlowMemoryModel>)
}
