/*
 * Kotlin extensions that forward image binding to FrescoImages and return quietly when the view is
 * null.
 */
package com.ss.android.ugc.core.utils

import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.widget.HSImageView

fun HSImageView?.bindImage(model: ImageModel?) {
    this ?: return
    FrescoImages.bindImage(this, model)
}

fun HSImageView?.bindImage(model: ImageModel?, width: Int, height: Int) {
    this ?: return
    // Builds the request through load, so the image is resized to width and height pixels before
    // it is bound.
    FrescoImages.load(model).resize(width, height).into(this)
}

fun HSImageView?.bindAvatar(model: ImageModel?) {
    this ?: return
    FrescoImages.bindAvatar(this, model)
}

fun ImageModel?.load(): FrescoImages.LoadBuilder = FrescoImages.load(this)
