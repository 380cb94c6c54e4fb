/*
 * Contract for starting a feed preload for a user, given a numeric id and an optional encrypted
 * id.
 */
package com.ss.android.ugc.live.detail.preprofile

interface ProfilePreloader {
    fun preloadFeedInitial(userId:Long, encryptedId:String?)
}
