/*
 * Abstracts synthesizing a WorkModel and reporting integer results through an RxJava Emitter,
 * alongside the editor in use.
 */
package com.ss.android.ugc.live.tools.publish

import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.vesdk.VEEditor
import io.reactivex.Emitter

interface SynthesisProvider {
    val curVEEditor: VEEditor?
    fun synthesis(workModel: WorkModel, emitter: Emitter<Int>)
}
