/*
 * Immutable value pairing an ImageType with a nullable list of single-picture models.
 */
package com.ss.android.ugc.live.detail.jedicomment.viewmodel

import com.ss.android.ugc.core.model.media.PicTextModel

data class ImageOrGifData(val imageType: ImageType, val imageList: List<PicTextModel.SinglePicModel>?)
