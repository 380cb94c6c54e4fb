/*
 * A text cell for one font that switches between a selected and an unselected background.
 */
package com.ss.android.ugc.live.tools.edit.view.caption.font

import android.content.Context
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig

class FontStyleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : AppCompatTextView(context, attrs, defStyleAttr) {

    private var selected = false

    init {
        setTextColor(ContextCompat.getColor(context, R.color.b9j))
    }

    /**
     * In I18N builds, each call also sets the text size to 9; the background is chosen from the
     * flag that was passed.
     */
    fun setSelect(select: Boolean) {
        this.selected = select
        if (AppBuildConfig.I18N) {
            textSize = 9f
        }
        if (selected) {
            setBackgroundResource(R.drawable.ou)
        } else {
            setBackgroundResource(R.drawable.ov)
        }
    }
}
