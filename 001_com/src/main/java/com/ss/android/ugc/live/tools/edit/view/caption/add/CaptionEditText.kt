/*
 * Wraps one EditText in a RelativeLayout for entering caption text and restyles it from a caption
 * template, color, font and animation. switchTextStyle records the template and animation, sets
 * the font and padding, and reports the style through callback. It then applies either one of the
 * color styles or the template's own text color and background. Taps on the field go to
 * onClickCallback, and the back key is sent to the host Activity before the keyboard can consume
 * it.
 */
package com.ss.android.ugc.live.tools.edit.view.caption.add

import android.app.Activity
import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.InputFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout

import com.bytedance.common.utility.UIUtils
import com.ss.android.ugc.live.shortvideo.model.CaptionAnim
import com.ss.android.ugc.live.shortvideo.model.CaptionColor
import com.ss.android.ugc.live.shortvideo.model.CaptionFont
import com.ss.android.ugc.live.shortvideo.model.CaptionTemplate
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys
import com.ss.android.ugc.live.tools.edit.TypedAction
import com.ss.android.ugc.live.tools.edit.view.caption.color.ColorViewContainer

/**
 * 位置，移动，缩放，旋转 不处理
 */

class CaptionEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {

        /**
         * ORIGINAL is compared with a template's style, while SELECTED, NORMAL and SHADOW are
         * compared with the text style passed to switchTextStyle.
         */
        const private val ORIGINAL = 0
        const private val SELECTED = 1
        const private val NORMAL = 2
        const private val SHADOW = 3

    }

    var callback: TypedAction<Int>? = null
    var onClickCallback: TypedAction<Int>? = null
    var template: CaptionTemplate? = null

    private val editText = EditText(context)

    val inputEdit: EditText
        get() = editText

    var captionAnim: CaptionAnim? = null

    override fun dispatchKeyEventPreIme(event: KeyEvent?): Boolean {
        // Handles back-key events with any action other than ACTION_UP, and assumes the view's
        // context is an Activity.
        return if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK && event.action != KeyEvent.ACTION_UP) {
            (context as Activity).onBackPressed()
            true
        } else {
            super.dispatchKeyEventPreIme(event)
        }
    }

    init {
        // The maximum length comes from a setting and is applied as the field's only input filter.
        editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(ShortVideoSettingKeys.CAPTION_MAX_LENGTH.value))
        editText.maxWidth = UIUtils.dip2Px(context, 300f).toInt()
        // The float setter treats this size as sp.
        editText.textSize = 24f
        editText.gravity = Gravity.CENTER

        editText.isFocusableInTouchMode = true
        editText.setOnClickListener {
            onClickCallback?.run(0)
        }
        addView(editText)
    }

    fun setSelectLast() {
        editText.isCursorVisible = true
        if (!TextUtils.isEmpty(editText.text.toString())) {
            // The cursor move is posted 50 ms later, while focus is requested right away; an empty
            // field is skipped.
            editText.postDelayed({
                //设置光标在最后最后
                editText.setSelection(editText.text.length)
            }, 50)
        }
        editText.requestFocus()
    }

    fun setCursorVisible(isCursorVisible: Boolean) {
        editText.isCursorVisible = isCursorVisible
    }

    /**
     * The color's value is used as a color resource id for both the text and the background. Style
     * values other than the three handled leave the field unchanged.
     */
    private fun applyColorStyle(style: Int, color: CaptionColor) {

        val background = CaptionBackgroundDrawable(context, color.color)
        val textColor = color.color

        when (style) {
            SELECTED -> {
                editText.setTextColor(ContextCompat.getColor(context, textColor))
                background.setAlpha(0)
                editText.background = background
            }
            NORMAL -> {

                // Text uses COLOS[0] unless the chosen color is COLOS[0], in which case it uses
                // COLOS[1], so the text differs from the fully opaque background.
                val c = if (textColor == ColorViewContainer.COLOS[0]) ColorViewContainer.COLOS[1] else ColorViewContainer.COLOS[0]
                editText.setTextColor(ContextCompat.getColor(context, c))
                background.setAlpha(CaptionBackgroundDrawable.FULL_OPAQUE)
                editText.background = background
            }

            SHADOW -> {
                editText.setTextColor(ContextCompat.getColor(context, ColorViewContainer.COLOS[0]))
                background.setAlpha(CaptionBackgroundDrawable.ALPHA)
                editText.background = background
            }
        }
    }

    fun switchTextStyle(curTextStyle: Int, captionColor: CaptionColor, captionFont: CaptionFont, captionTemplate: CaptionTemplate, captionAnim: CaptionAnim?) {

        this.captionAnim = captionAnim
        template = captionTemplate
        editText.setVisibility(View.VISIBLE)
        editText.setTypeface(captionFont.typeface)
        // Every padding value must be non-null, because the !! operators throw otherwise.
        editText.setPadding(captionTemplate.leftPadding!!.toInt(), captionTemplate.topPadding!!.toInt(),
                captionTemplate.rightPadding!!.toInt(), captionTemplate.bottomPadding!!.toInt())
        editText.setSingleLine(false)
        // The callback runs before any colors are applied.
        callback?.run(curTextStyle)

        when (captionTemplate.style)  {
            // Only ORIGINAL templates use the passed color and style; any other template ignores
            // captionColor and curTextStyle for coloring.
            ORIGINAL -> applyColorStyle(curTextStyle, captionColor)
            else -> {
                editText.setTextColor(captionTemplate.textColor)
                editText.setBackgroundResource(captionTemplate.bg)
            }
        }
    }

}
