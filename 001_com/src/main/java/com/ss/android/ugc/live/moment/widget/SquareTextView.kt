package com.ss.android.ugc.live.moment.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

class SquareTextView : TextView {
    // Measure with the width spec for both dimensions so the view stays square.
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height uses the width spec, so any height set in layout is ignored and the side length
        // always follows the width.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }

    constructor(context: Context) : this(context, null)

    /**
     * Both shorter constructors pass through to the three-argument one, with -1 as defStyleAttr.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

}
