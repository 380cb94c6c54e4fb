/*
 * Wraps an ImageModel with a click state: CLICKED marks the selected item and 0 means unselected.
 */
package com.ss.android.ugc.flame.input

import com.ss.android.ugc.core.model.ImageModel

class ImageItem(im: ImageModel) {

    companion object {
        var CLICKED = 1
    }

    var imageModel: ImageModel? = im

    var clickType = 0
}
