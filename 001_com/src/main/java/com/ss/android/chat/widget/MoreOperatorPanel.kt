/*
 * Builds a panel from a fixed layout with two tappable rows that forward taps to actionListener as
 * album or take-photo requests. Every constructor chains to the three-argument one, and init then
 * runs initViews once per instance. The listener can only be set after construction.
 */
package com.ss.android.chat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.ss.android.chat.utils.onClick
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils

class MoreOperatorPanel : LinearLayout {

    /**
     * Nullable: while it is unset, taps on either row do nothing.
     */
    var actionListener: MessageSendListener? = null

    constructor(context: Context) : this(context, null)

    /**
     * Passes -1 as defStyleAttr rather than 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        initViews()
    }

    private fun initViews() {
        val inflater = MoreOperatorInflater.createInflater(context)
        inflater.inflate(R.layout.bp2, this)
        setBackgroundColor(ResourceUtils.getColor(R.color.aju))
        val padding = ResourceUtils.dp2Px(16f)
        setPadding(ResourceUtils.dp2Px(24f),padding,ResourceUtils.dp2Px(24f),padding)
        findViewById<LinearLayout>(R.id.aaq).onClick {
            actionListener?.onAlbumClick()
        }

        findViewById<LinearLayout>(R.id.bci).onClick {
            actionListener?.onTakePhotoClick()
        }
    }

    companion object
}
