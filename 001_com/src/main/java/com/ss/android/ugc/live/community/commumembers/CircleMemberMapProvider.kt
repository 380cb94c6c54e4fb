/*
 * Three optional string-keyed map providers; each default returns an empty, non-null map, so
 * implementers override only what they need.
 */
package com.ss.android.ugc.live.community.commumembers

interface CircleMemberMapProvider {
    fun provideLongMapData(): Map<String, Long>? {
        return emptyMap()
    }

    fun provideStringMapData(): Map<String, String>? {
        return emptyMap()
    }

    fun provideIntMapData(): Map<String, Int>? {
        return emptyMap()
    }

}
