/*
 * A toast layout that shows an avatar, a title and a description for a realtime message.
 * setCategoryData fills the texts and image, adds a live animation when isLiving is true, and
 * makes a click open the scheme URL and log a click event. dispatchTouchEvent follows the vertical
 * position of a gesture and calls the ToastTouchListener on a long enough upward swipe. The
 * listener must be set through setToastTouchListener before that can take effect. Every touch
 * event is still passed to the superclass, so child click handling keeps working alongside the
 * swipe check.
 */
package com.ss.android.ugc.live.notice.realtimemsg

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.utils.ImageLoadUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.core.widget.LiveHeadView
import com.ss.android.ugc.live.tools.utils.ClickGuard
import kotlin.math.abs

class RealtimeToastView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attr, defStyle) {

    private var toastTouchListener: ToastTouchListener? = null

    /**
     * lastY is the y position at ACTION_DOWN, and curY is the latest y seen in ACTION_MOVE. They
     * are compared on ACTION_UP.
     */
    private var lastY = 0f
    private var curY = 0f

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.bzo, this)
    }

    fun setToastTouchListener(listener: ToastTouchListener) {
        toastTouchListener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.action) {
            MotionEvent.ACTION_DOWN -> {
                lastY = ev.y
            }

            MotionEvent.ACTION_MOVE -> {
                curY = ev.y
            }

            MotionEvent.ACTION_UP -> {
                // An upward swipe of more than 100px dismisses the toast.
                val dy = curY - lastY
                // For example, a touch down at 150 and a last move at 30 give dy = -120, which
                // calls needDissmissToast.
                if (dy < 0 && abs(dy) > 100) {
                    toastTouchListener?.needDissmissToast()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun setCategoryData(
        title: String?,
        description: String?,
        icon: ImageModel?,
        schemeUrl: String?,
        isLiving: Boolean,
        currentPageTab: String?
    ) {
        // For a live source the avatar shows a red animation and its live tags are hidden.
        if (isLiving) {
            findViewById<LiveHeadView>(R.id.b7j).showLiveAnimation(LiveHeadView.LiveAnimationColor.RED, false)
            findViewById<LiveHeadView>(R.id.b7j).hideAllLiveTag()
        }
        ImageLoadUtils.loadRoundImage(findViewById<LiveHeadView>(R.id.b7j).headView, icon)
        findViewById<TextView>(R.id.b7k).text = title
        findViewById<TextView>(R.id.b7i).text = description
        // With no description the title may use two lines. Otherwise the title and the description
        // are each limited to one ellipsized line.
        if (TextUtils.isEmpty(description)) {
            findViewById<TextView>(R.id.b7k).maxLines = 2
            findViewById<TextView>(R.id.b7k).ellipsize = TextUtils.TruncateAt.END
        } else {
            findViewById<TextView>(R.id.b7k).maxLines = 1
            findViewById<TextView>(R.id.b7k).ellipsize = TextUtils.TruncateAt.END
            findViewById<TextView>(R.id.b7i).maxLines = 1
            findViewById<TextView>(R.id.b7i).ellipsize = TextUtils.TruncateAt.END
        }
        findViewById<ConstraintLayout>(R.id.ah1).onClick {
            // ClickGuard filters repeated clicks on the same view id, so one tap opens the scheme
            // and logs the event only once.
            if (!ClickGuard.isDoubleClick(it.id)) {
                GraphProvider.combinationGraph()
                    .provideIHSSchemaHelper().openScheme(context, schemeUrl, "")
                mocRealtimeMsgClick(currentPageTab)
            }
        }
    }

    /**
     * Logs a click event tagged with the page tab on which the toast was shown.
     */
    fun mocRealtimeMsgClick(currentPageTab: String?) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, currentPageTab)
            .submit("pm_popup_msg_click")
    }

    /**
     * The host implements this callback to close the toast when a swipe asks for it.
     */
    interface ToastTouchListener {
        fun needDissmissToast()
    }

    companion object
}
