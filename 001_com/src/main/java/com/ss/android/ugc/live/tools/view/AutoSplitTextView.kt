/*
 * Re-wraps a TextView's text by hand: the text is split at line breaks, each line too wide for the
 * view's inner width is broken before the first character that would overflow, and the result is
 * set as the text during measurement. The wrapped string is built lazily, once, after the view has
 * a size.
 */
package com.ss.android.ugc.live.tools.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView

/**
 * 代码实现自动换行 TextView
 * 原理：自动处理所包含的换行\n\r符号，自动实现每行的换行，重新构建字符串
 */
class AutoSplitTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    TextView(context, attrs, defStyleAttr) {
    /**
     * Cached after the first access, so later changes to text or width never produce a new split.
     */
    private val newText: String by lazy { autoSplitText(this) }


    fun autoSplitText(tv: TextView): String {

        val rawText = tv.text.toString() //原始文本
        val tvPaint = tv.paint //paint，包含字体等信息
        val tvWidth = tv.width - tv.paddingLeft - tv.paddingRight.toFloat() //控件可用宽度

        //将原始文本按行拆分，去掉开头的空行
        val rawTextLines =
            rawText.split("\n", "\r").dropWhile { it.isEmpty() }.toTypedArray()
        var sbNewText = StringBuilder()
        for (rawTextLine in rawTextLines) {
            if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                //如果整行宽度在控件可用宽度之内，就不处理了
                sbNewText.append(rawTextLine)
            } else {
                //如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                var lineWidth = 0f
                val cnt = 0
                var i = cnt
                // Example with inner width 100 and 30-pixel characters: three fit at 90, the
                // fourth reaches 120, so a newline is written, the width reset and i stepped back
                // so the fourth character starts the next line at 30.
                while (i != rawTextLine.length) {
                    val ch = rawTextLine[i]
                    lineWidth += tvPaint.measureText(ch.toString())
                    if (lineWidth <= tvWidth) {
                        sbNewText.append(ch)
                    } else {
                        sbNewText.append("\n")
                        lineWidth = 0f
                        --i
                    }
                    ++i
                }
            }
            sbNewText.append("\n")
        }

        //把结尾多余的\n去掉
        if (!rawText.endsWith("\n") && sbNewText.isNotEmpty()) {
            // Every raw line was closed with a newline; the last one is removed unless the
            // original text itself ended with one.
            sbNewText = sbNewText.deleteCharAt(sbNewText.length - 1)
        }
        return sbNewText.toString()
    }


    // 没有图标且控件已有尺寸时，换成重新换行后的文本
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // newText is the last operand, so the lazy split runs only after the earlier checks pass
        // and the view has a positive width to measure against.
        if (compoundDrawables.size == 0 && width > 0 && height > 0 && !TextUtils.isEmpty(newText)) {
            text = newText
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
