/*
 * Holder with no added behaviour; only its type separates it from DecoratedViewHolder.
 */
package com.bytedance.jedi.ext.adapter.decorator.internal

import android.view.View

class FallbackViewHolder(view: View) : BaseViewHolder2(view)
