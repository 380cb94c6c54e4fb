/*
 * Builds a horizontal pill-shaped row of up to three 12sp text labels separated by two thin
 * vertical dividers. The init block creates every child through the init helpers, sets the row's
 * own layout params, padding and background, and then adds the children in the fixed order label,
 * divider, label, divider, label. After construction, addBaseInfo is the only entry point. It
 * fills the labels from a list of strings and switches each child's visibility so that only as
 * many slots as entries show, with dividers only between shown labels.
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
import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.ies.uikit.util.RTLUtil
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.ResourceUtils

class BaseInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * The dividers and labels are assigned by the init helpers before the addView calls. Reading
     * any of these lateinit fields earlier would throw.
     */
    lateinit var lineOne: View
    lateinit var lineTwo: View
    lateinit var textOne: TextView
    lateinit var textThird: TextView
    lateinit var textTwo: TextView

    init {
        initTextOne()
        initLineOne()
        initTextTwo()
        initLineTwo()
        initTextThird()
        layoutParams = MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, LAYOUT_HEIGHT)
        (layoutParams as MarginLayoutParams).let {
            gravity = Gravity.CENTER_VERTICAL
            orientation = LinearLayout.HORIZONTAL
            // Padding is 8dp on both sides in either branch. Only the horizontal margin is
            // mirrored: 4dp on the left under RTL and 4dp on the right otherwise, with 2dp top and
            // bottom.
            if (RTLUtil.isAppRTL(context)) {
                setPadding(ResourceUtils.dp2Px(8f), 0, ResourceUtils.dp2Px(8f), 0)
                it.setMargins(ResourceUtils.dp2Px(4f), ResourceUtils.dp2Px(2f), 0, ResourceUtils.dp2Px(2f))
            } else {
                setPadding(ResourceUtils.dp2Px(8f), 0, ResourceUtils.dp2Px(8f), 0)
                it.setMargins(0, ResourceUtils.dp2Px(2f), ResourceUtils.dp2Px(4f), ResourceUtils.dp2Px(2f))
            }
            setBackgroundResource(R.drawable.c7s)
        }
        addView(textOne)
        addView(lineOne)
        addView(textTwo)
        addView(lineTwo)
        addView(textThird)
    }

    private fun initLineTwo() {
        // Same 1dp by 8dp divider as lineOne, placed between the second and third labels.
        lineTwo = View(context)
        (LinearLayout.LayoutParams(
            ResourceUtils.dp2Px(1f),
            ResourceUtils.dp2Px(8f))).let {
            // marginStart exists only from API 17. setMargins below also sets the 4dp left margin
            // on every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                it.marginStart = TEXT_LEFT_MARGIN
            }
            it.setMargins(TEXT_LEFT_MARGIN, 0, 0, 0)
            it.gravity = Gravity.CENTER_VERTICAL
            lineTwo.layoutParams = it
            lineTwo.setBackgroundColor(ResourceUtils.getColor(R.color.ahp))
        }
    }

    private fun initLineOne() {
        // Divider 1dp wide and 8dp tall, centred vertically, with a 4dp gap before it and coloured
        // from R.color.ahp.
        lineOne = View(context)
        (LinearLayout.LayoutParams(
            ResourceUtils.dp2Px(1f),
            ResourceUtils.dp2Px(8f))).let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                it.marginStart = TEXT_LEFT_MARGIN
            }
            it.setMargins(TEXT_LEFT_MARGIN, 0, 0, 0)
            it.gravity = Gravity.CENTER_VERTICAL
            lineOne.layoutParams = it
            lineOne.setBackgroundColor(ResourceUtils.getColor(R.color.ahp))
        }
    }

    private fun initTextThird() {
        // Third label, styled like the second: 12sp, no font padding and a 4dp gap before it.
        textThird = TextView(context)
        (LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)).let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                it.marginStart = TEXT_LEFT_MARGIN
            }
            it.setMargins(TEXT_LEFT_MARGIN, 0, 0, 0)
            it.gravity = Gravity.CENTER_VERTICAL
            textThird.includeFontPadding = false
            textThird.textSize = 12f
            textThird.layoutParams = it
            textThird.setTextColor(ResourceUtils.getColor(R.color.ahr))
        }
    }

    private fun initTextTwo() {
        textTwo = TextView(context)
        (LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)).let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                it.marginStart = TEXT_LEFT_MARGIN
            }
            it.setMargins(TEXT_LEFT_MARGIN, 0, 0, 0)
            it.gravity = Gravity.CENTER_VERTICAL
            textTwo.includeFontPadding = false
            textTwo.textSize = 12f
            textTwo.layoutParams = it
            textTwo.setTextColor(ResourceUtils.getColor(R.color.ahr))
        }
    }

    private fun initTextOne() {
        // The first label has zero margins because nothing precedes it in the row.
        textOne = TextView(context)
        (LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT)).let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                it.marginStart = 0
            }
            it.setMargins(0, 0, 0, 0)
            it.gravity = Gravity.CENTER_VERTICAL
            textOne.includeFontPadding = false
            textOne.textSize = 12f
            textOne.layoutParams = it
            textOne.setTextColor(ResourceUtils.getColor(R.color.ahr))
        }
    }

    /**
     * Shows one label per entry in list order and hides the dividers and labels past the last
     * entry. For example, ["a", "b"] shows "a", lineOne and "b", and hides lineTwo and textThird.
     */
    fun addBaseInfo(hasSetInfo: List<String>) {
        // An empty list hides the whole row rather than its individual children.
        if (CollectionUtils.isEmpty(hasSetInfo)) {
            visibility = View.GONE
        } else if (hasSetInfo.size == 1) {
            textOne.visibility = View.VISIBLE
            textOne.text = hasSetInfo[0]
            lineOne.visibility = View.GONE
            textTwo.visibility = View.GONE
            lineTwo.visibility = View.GONE
            textThird.visibility = View.GONE
        } else if (hasSetInfo.size == 2) {
            textOne.visibility = View.VISIBLE
            textOne.text = hasSetInfo[0]
            lineOne.visibility = View.VISIBLE
            textTwo.visibility = View.VISIBLE
            textTwo.text = hasSetInfo[1]
            lineTwo.visibility = View.GONE
            textThird.visibility = View.GONE
        } else if (hasSetInfo.size == 3) {
            textOne.visibility = View.VISIBLE
            textOne.text = hasSetInfo[0]
            lineOne.visibility = View.VISIBLE
            textTwo.visibility = View.VISIBLE
            textTwo.text = hasSetInfo[1]
            lineTwo.visibility = View.VISIBLE
            textThird.visibility = View.VISIBLE
            textThird.text = hasSetInfo[2]
        }
    }


    /**
     * These sizes are converted from dp once, when the companion is initialized, and every
     * instance shares them.
     */
    companion object {
        val TEXT_LEFT_MARGIN = ResourceUtils.dp2Px(4f)
        val LAYOUT_HEIGHT = ResourceUtils.dp2Px(24f)
    }
}
