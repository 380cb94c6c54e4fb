/*
 * Holder for a decorator's view; it adds nothing beyond its type.
 */
package com.bytedance.jedi.ext.adapter.decorator.internal

import android.view.View

class DecoratedViewHolder(view: View) : BaseViewHolder2(view)
