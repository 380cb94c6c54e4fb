/*
 * Exposes the nullable imageOrGifData field of CommentItemViewModelState as a property reference,
 * for the holder's image or GIF binding.
 */
package com.ss.android.ugc.live.detail.jedicomment.view

import com.ss.android.ugc.live.detail.jedicomment.viewmodel.CommentItemViewModelState
import com.ss.android.ugc.live.detail.jedicomment.viewmodel.ImageOrGifData

import kotlin.reflect.KProperty1

internal val imageOrGifDataProperty: KProperty1<CommentItemViewModelState, ImageOrGifData?> =
        CommentItemViewModelState::imageOrGifData
