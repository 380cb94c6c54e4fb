/*
 * Sealed base type shared by the description and rank entries of the hot-member list.
 */
package com.ss.android.ugc.live.community.hotmembers.model

sealed class HotMemberItem
