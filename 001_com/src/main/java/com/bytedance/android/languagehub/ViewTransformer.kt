/*
 * Declares how a view is reworded from its inflation attributes; the default helper reads the
 * attribute at an index as a resource id and invokes the callback only when one is present.
 */
package com.bytedance.android.languagehub

import android.annotation.SuppressLint
import android.util.AttributeSet
import android.view.View

interface ViewTransformer {

    /**
     * view如何重词
     */
    fun reword(view: View, attributeSet: AttributeSet): View

    /**
     * 尝试找到所需数据，根据属性
     */
    @SuppressLint("ResourceType")
    fun setTextIfExists(attributeSet: AttributeSet, index: Int, setTextResAction: (Int) -> Unit) {
        // -1 means the attribute holds no resource reference
        attributeSet.getAttributeResourceValue(index, -1)
            .takeIf { it != -1 }
            ?.let { resId ->
                setTextResAction(resId)
            }
    }
}
