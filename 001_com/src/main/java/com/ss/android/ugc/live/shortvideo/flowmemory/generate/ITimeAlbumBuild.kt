/*
 * Contract for building a time album asynchronously as an Observable list of FlowMemoryModel.
 */
package com.ss.android.ugc.live.shortvideo.flowmemory.generate

import android.content.Context

import com.ss.android.ugc.live.shortvideo.model.FlowMemoryModel

import io.reactivex.Observable

interface ITimeAlbumBuild {
    val timeAlbum: List<FlowMemoryModel>?
    fun buildTimeAlbum(context: Context): Observable<List<FlowMemoryModel>>
}
