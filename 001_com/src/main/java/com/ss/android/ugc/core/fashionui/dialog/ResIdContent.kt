package com.ss.android.ugc.core.fashionui.dialog

/**
 * 图片通过 ResourceId 加载
 */
class ResIdContent(val resId: Int) : ContentImage()
