/*
 * Callback contract for sending text, with an image-click hook that does nothing by default.
 */
package com.ss.android.ugc.flame.input

interface ImagePannelListener {

    fun onTextSendAction(txt : String) : Boolean

    fun onImageClickAction() {}

}
