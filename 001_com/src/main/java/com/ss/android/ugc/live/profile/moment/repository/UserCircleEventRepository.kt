/*
 * Contract for loading one user's circle events as a paged listing, keyed by encrypted user id.
 */
package com.ss.android.ugc.live.profile.moment.repository

import com.ss.android.ugc.core.paging.PagingListing
import com.ss.android.ugc.live.profile.moment.model.UserCircleEventStruct

interface UserCircleEventRepository {
    fun getUserCircleEventList(encryptedUserId: String): PagingListing<UserCircleEventStruct>
}
