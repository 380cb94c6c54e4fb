package com.ss.android.ugc.core.fashionui.dialog

import com.ss.android.ugc.core.fashionui.StateChangeListener

/**
 * 勾选类型Item 可自定义勾选样式 回调勾选事件
 */
class CheckBoxItem @JvmOverloads constructor(textParams: TextParams,
                   val onCheckStateChangeListener: StateChangeListener<Boolean>? = null,
                   onDialogItemClickListener: ItemClickListener? = null,
                   val checkBoxBg: Int = 0) :
        DialogItem(textParams, onDialogItemClickListener)
