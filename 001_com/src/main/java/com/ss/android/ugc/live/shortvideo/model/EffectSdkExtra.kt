/*
 * Holds one optional ModelPl, which is null until it is assigned.
 */
package com.ss.android.ugc.live.shortvideo.model

class EffectSdkExtra {
    var pl: ModelPl? = null
}
