/*
 * Runtime-retained annotation with no members except an empty companion object.
 */
package com.ss.android.ugc.live.community

@Retention(AnnotationRetention.RUNTIME)
annotation class CircleFeedScene {
    companion object
}
