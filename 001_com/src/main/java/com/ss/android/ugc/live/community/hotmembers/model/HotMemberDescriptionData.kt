/*
 * List item holding description text that the repository puts before the rank entries.
 */
package com.ss.android.ugc.live.community.hotmembers.model

data class HotMemberDescriptionData(val description: String = "") : HotMemberItem()
