/*
 * A dialog fragment anchored at the top of the screen that shows one realtime message as a toast.
 * newInstance copies the message's category fields into the arguments bundle. onViewCreated reads
 * them back, passes them to RealtimeToastView, wires an upward swipe to dismiss, starts a
 * countdown that dismisses the dialog, and logs a show event. onCreateView sizes and places the
 * dialog window. onDestroyView stops the countdown. The key strings written in newInstance must
 * match the ones read in onViewCreated.
 */
package com.ss.android.ugc.live.notice.realtimemsg

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.dialog.AppDialogFragment
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.notice.RealtimeMsgModel
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.widget.CountdownTimer

class RealtimeToastDialog : AppDialogFragment() {

    private var countDownTimer: CountdownTimer? = null
    private var activity: FragmentActivity? = null

    companion object {
        @JvmStatic
        fun newInstance(model: RealtimeMsgModel, currentPageTab: String): RealtimeToastDialog {
            val dialog = RealtimeToastDialog()
            val bundle = Bundle()
            val category = model.category
            bundle.putInt("key_scene", category?.scene!!)
            bundle.putParcelable("key_icon", category?.icon)
            bundle.putString("key_description", category?.description)
            bundle.putString("key_title", category?.title)
            bundle.putString("key_scheme_url", category?.url)
            bundle.putBoolean("key_isLiving", category?.isLiving!!)
            bundle.putString("key_current_page_tab", currentPageTab)
            dialog.arguments = bundle
            return dialog
        }
    }

    private fun startCountdown() {
        // The timer is started from the current time with the value 5. Each tick reports the
        // remaining milliseconds, and the dialog dismisses itself once that reaches zero or below.
        countDownTimer = CountdownTimer(System.currentTimeMillis(), 5, object : CountdownTimer.TickListener {
            override fun onTick(millisUntilFinished: Long) {
                if (millisUntilFinished <= 0) {
                    dismiss()
                }
            }
        })
        countDownTimer?.start()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping and clearing the timer here stops it from calling dismiss on a fragment whose
        // view is gone.
        if (countDownTimer != null) {
            countDownTimer?.stop()
            countDownTimer = null
        }
    }

    private fun logShowEvent(currentPageTab: String?) {
        V3Utils.newEvent(V3Utils.TYPE.SHOW, currentPageTab)
            .submit("pm_popup_msg_show")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.mcg)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The cast assumes the host is a FragmentActivity. Any other context throws.
        activity = context as FragmentActivity
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = arguments?.getString("key_title", "")
        val description = arguments?.getString("key_description", "")
        val icon = arguments?.getParcelable<ImageModel>("key_icon")
        val schemeUrl = arguments?.getString("key_scheme_url", "")
        val isLiving = arguments?.getBoolean("key_isLiving", false)
        val currentPageTab = arguments?.getString("key_current_page_tab", "")
        // isLiving is unwrapped with !!, so this throws if the arguments are missing. Missing
        // strings fall back to empty.
        view.findViewById<RealtimeToastView>(R.id.b7l)
            .setCategoryData(title, description, icon, schemeUrl, isLiving!!, currentPageTab)
        view.findViewById<RealtimeToastView>(R.id.b7l)
            .setToastTouchListener(object : RealtimeToastView.ToastTouchListener {
            override fun needDissmissToast() {
                dismiss()
            }
        })
        startCountdown()
        logShowEvent(currentPageTab)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.byy, container, false)
        // The window changes are posted so they run after the view is attached. The window fills
        // the full width, is 64dp tall, sits 80dp below the top, and has a transparent background.
        view.post {
            dialog?.run {
                window?.run {
                    val lp = attributes
                    lp.gravity = Gravity.TOP
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT
                    lp.height = ResourceUtils.dp2Px(64f)
                    lp.y = ResourceUtils.dp2Px(80f)
                    attributes = lp
                    setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                }
            }
        }

        return view
    }
}
