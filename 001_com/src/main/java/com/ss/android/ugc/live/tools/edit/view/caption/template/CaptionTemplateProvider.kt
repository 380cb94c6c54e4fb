/*
 * A lazily created singleton that builds the fixed set of caption template styles. Each build
 * method makes a CaptionTemplate from two drawables and an integer. It then sets four paddings
 * through UIUtils.dip2Px and a text colour resource, both using the given context. initList puts
 * them in the order default, red, tag, info, new. This order fixes the adapter positions, so
 * position 0 is the default style. Positions 2 and 3 hold the templates built with the integers 3
 * and 2, so a position does not always equal that integer.
 */
package com.ss.android.ugc.live.tools.edit.view.caption.template

import android.content.Context
import android.support.v4.content.ContextCompat
import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.shortvideo.model.CaptionTemplate

class CaptionTemplateProvider private constructor() {

    companion object {
        /**
         * SYNCHRONIZED makes sure only one instance is created, even if several threads reach it
         * first at the same time.
         */
        val instance: CaptionTemplateProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CaptionTemplateProvider()
        }
    }

    fun buildDefault(context: Context) = CaptionTemplate(R.drawable.bzq, R.drawable.pb, 0).apply {
        setLeftPadding(UIUtils.dip2Px(context, 8f))
        setTopPadding(UIUtils.dip2Px(context, 2f))
        setBottomPadding(UIUtils.dip2Px(context, 2f))
        setRightPadding(UIUtils.dip2Px(context, 8f))
        setTextColor(ContextCompat.getColor(context, R.color.b9j))
    }

    fun buildTag(context: Context) = CaptionTemplate(R.drawable.pj, R.drawable.pf, 3).apply {
        setLeftPadding(UIUtils.dip2Px(context, 20f))
        setTopPadding(UIUtils.dip2Px(context, 8f))
        setBottomPadding(UIUtils.dip2Px(context, 8f))
        setRightPadding(UIUtils.dip2Px(context, 12f))
        setTextColor(ContextCompat.getColor(context, R.color.b9j))
    }

    fun buildNew(context: Context) = CaptionTemplate(R.drawable.ph, R.drawable.pd, 4).apply {
        setLeftPadding(UIUtils.dip2Px(context, 19f))
        setTopPadding(UIUtils.dip2Px(context, 11f))
        setBottomPadding(UIUtils.dip2Px(context, 11f))
        setRightPadding(UIUtils.dip2Px(context, 19f))
        setTextColor(ContextCompat.getColor(context, R.color.b9j))
    }

    fun buildRed(context: Context) = CaptionTemplate(R.drawable.pi, R.drawable.pe, 1).apply {
        setLeftPadding(UIUtils.dip2Px(context, 16f))
        setTopPadding(UIUtils.dip2Px(context, 8f))
        setBottomPadding(UIUtils.dip2Px(context, 14f))
        setRightPadding(UIUtils.dip2Px(context, 22f))
        setTextColor(ContextCompat.getColor(context, R.color.b9j))
    }

    /**
     * The only style with a different text colour, agy instead of b9j, and with the largest bottom
     * padding, 21.
     */
    fun buildInfo(context: Context) = CaptionTemplate(R.drawable.pg, R.drawable.pc, 2).apply {
        setLeftPadding(UIUtils.dip2Px(context, 18f))
        setTopPadding(UIUtils.dip2Px(context, 9f))
        setBottomPadding(UIUtils.dip2Px(context, 21f))
        setRightPadding(UIUtils.dip2Px(context, 16f))
        setTextColor(ContextCompat.getColor(context, R.color.agy))
    }

    /**
     * Builds new template objects on every call, so changing a template in one returned list does
     * not affect any other list.
     */
    fun initList(context: Context) = ArrayList<CaptionTemplate>().apply {
        add(buildDefault(context))
        add(buildRed(context))
        add(buildTag(context))
        add(buildInfo(context))
        add(buildNew(context))
    }
}
