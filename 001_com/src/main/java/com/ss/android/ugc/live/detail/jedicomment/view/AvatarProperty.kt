/*
 * Property reference to the avatar field of the item view model state.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentItemViewModelState

internal val AvatarProperty = CommentItemViewModelState::avatar
