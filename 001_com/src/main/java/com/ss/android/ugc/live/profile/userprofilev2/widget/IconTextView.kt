/*
 * Builds a horizontal chip holding an icon, a 12sp text label and a trailing icon that shows only
 * while the view is clickable. Each of the three constructors calls initViews. That method sizes
 * the children, sets the chip's own params, padding and background, and adds the icon, the text
 * and the right icon in that order. The top and bottom margins depend on a remote setting, and the
 * horizontal padding and margins are mirrored for RTL. setClickable is the only switch for the
 * trailing icon.
 */
package com.ss.android.ugc.live.profile.userprofilev2.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.ies.uikit.util.RTLUtil
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.setting.SettingKeys2

class IconTextView : LinearLayout {
    lateinit var icon: HSImageView
    lateinit var text: TextView
    /**
     * Private, so only setClickable decides whether it shows. It starts as GONE.
     */
    private lateinit var rightClickableIcon: HSImageView

    constructor(context: Context?) : super(context) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    private fun initViews() {
        icon = HSImageView(context)
        icon.layoutParams = LinearLayout.LayoutParams(
            imageSize,
            imageSize
        )
        rightClickableIcon = HSImageView(context)
        rightClickableIcon.setImageResource(R.drawable.tp)
        rightClickableIcon.layoutParams = LinearLayout.LayoutParams(
            rightClickableIconSize, rightClickableIconSize
        )
        rightClickableIcon.visibility = View.GONE
        text = TextView(context)
        (LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )).let {
            // marginStart exists only from API 17. setMargins below sets the 2dp left gap on every
            // version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                it.marginStart = textMarginLeft
            }
            it.setMargins(textMarginLeft, 0, 0, 0)
            it.gravity = Gravity.CENTER_VERTICAL
            text.includeFontPadding = false
            text.textSize = 12f
            text.layoutParams = it
            text.setTextColor(textColor)
        }
        layoutParams = MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, layoutHeight)
        (layoutParams as MarginLayoutParams).let {
            // gravity, orientation and background apply to this view, not to the params object it.
            gravity = Gravity.CENTER_VERTICAL
            orientation = LinearLayout.HORIZONTAL
            setBackgroundResource(R.drawable.c7s)

            // When the setting equals 1, both vertical margins are 2dp. Any other value gives 4dp
            // on top and 4dp on the bottom, with layoutMarginEnd used as the bottom margin.
            val marginTop = if (SettingKeys2.VIGO_NEW_USER_PROFILE_SHOW.value == 1) {
                MARGIN_TOP_BOTTOM
            } else {
                layoutMarginTop
            }
            val marginEnd = if (SettingKeys2.VIGO_NEW_USER_PROFILE_SHOW.value == 1) {
                MARGIN_TOP_BOTTOM
            } else {
                layoutMarginEnd
            }
            // Under RTL, the padding becomes 6dp left and 4dp right, and the margins become 6dp
            // left and 0 right, mirroring the LTR values.
            if (RTLUtil.isAppRTL(context)) {
                setPadding(layoutPaddingRight, 0, layoutPaddingLeft, 0)
                it.setMargins(layoutMarginRight, marginTop, layoutMarginLeft, marginEnd)
            } else {
                setPadding(layoutPaddingLeft, 0, layoutPaddingRight, 0)
                it.setMargins(layoutMarginLeft, marginTop, layoutMarginRight, marginEnd)
            }
        }
        addView(icon)
        addView(text)
        addView(rightClickableIcon)
    }

    /**
     * View.setOnClickListener calls setClickable(true) on a view that is not clickable. Attaching
     * a listener therefore also shows the trailing icon.
     */
    override fun setClickable(clickable: Boolean) {
        super.setClickable(clickable)
        rightClickableIcon.visibility = if (clickable) View.VISIBLE else View.GONE
    }

    companion object {
        val imageSize = ResourceUtils.dp2Px(16f)
        val rightClickableIconSize = ResourceUtils.dp2Px(12f)
        val textMarginLeft = ResourceUtils.dp2Px(2f)
        val textColor = ResourceUtils.getColor(R.color.ahr)
        val layoutPaddingLeft = ResourceUtils.dp2Px(4f)
        val layoutPaddingRight = ResourceUtils.dp2Px(6f)
        val layoutHeight = ResourceUtils.dp2Px(24f)
        val layoutMarginLeft = 0
        val layoutMarginRight = ResourceUtils.dp2Px(6f)
        val layoutMarginTop = ResourceUtils.dp2Px(4f)
        val layoutMarginEnd = ResourceUtils.dp2Px(4f)
        val MARGIN_TOP_BOTTOM = ResourceUtils.dp2Px(2f)

    }

}
