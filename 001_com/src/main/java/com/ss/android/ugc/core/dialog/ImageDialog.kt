/*
 * Describes an image viewer dialog: callers give it image and title lists, a start index and a
 * download switch, then show it through a FragmentManager.
 */
package com.ss.android.ugc.core.dialog

import android.support.v4.app.FragmentManager

import com.ss.android.ugc.core.model.ImageModel

public interface ImageDialog {

    /**
     * 设置图片
     */
    fun setImageList(imgList: List<ImageModel>, titleList: List<String>)

    /**
     * 设置图片索引
     */
    fun setIndex(index: Int)

    fun show(manager: FragmentManager, tag: String)

    /**
     * 判断是否show
     */
    val isShowing: Boolean

    /**
     * 是否支持保存图片
     */
    fun enableDownload(enable: Boolean)
}
