/*
 * Sealed base of the package's view holders, letting when-expressions over them be exhaustive.
 */
package com.bytedance.jedi.ext.adapter.decorator.internal

import android.support.v7.widget.RecyclerView
import android.view.View

sealed class BaseViewHolder2(view: View) : RecyclerView.ViewHolder(view)
