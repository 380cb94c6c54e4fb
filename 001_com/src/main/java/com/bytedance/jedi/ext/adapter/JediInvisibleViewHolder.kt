/*
 * Holds an empty View made from the parent's context, and its bind step does nothing.
 */
package com.bytedance.jedi.ext.adapter

import android.view.View
import android.view.ViewGroup

internal class JediInvisibleViewHolder(parent: ViewGroup) :
    JediSimpleViewHolder<Any>(View(parent.context)) {

    override fun onBind(item: Any) {
        //nothing need to do
    }
}
