/*
 * Shows a dialog that offers phone binding. One button starts the mobile manager's bind-phone flow
 * and refreshes the user on success. The other emits on notNowClickEvent and then closes the
 * dialog. Outside touches and the back key do not close it, so closing is left to the two buttons,
 * and onStart clears the window background so only the inflated layout shows.
 */
package com.ss.android.ugc.live.account.bind2

import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.mobile.IMobileManager
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.dialog.InjectableDialog

import io.reactivex.subjects.PublishSubject

import javax.inject.Inject

class BindAccountDialog : InjectableDialog() {

    @Inject
    lateinit var login: ILogin

    @Inject
    lateinit var mobileManager: IMobileManager

    @Inject
    lateinit var userCenter: IUserCenter

    /**
     * Emits 0 each time the user taps the not-now view, just before the dialog dismisses; callers
     * subscribe here to react to that tap.
     */
    val notNowClickEvent: PublishSubject<Int> = PublishSubject.create<Int>()

    override fun onStart() {
        super.onStart()
        // ColorDrawable(0) is fully transparent, which removes the default dialog window
        // background; this runs in onStart because the dialog's window exists by then.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(0))
    }

    private fun initListener(view: View) {
        view.findViewById<TextView>(R.id.acu).setOnClickListener(BindPhoneClickListener())
        view.findViewById<TextView>(R.id.b36).setOnClickListener {
            notNowClickEvent.onNext(0)
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener(view)
        // Turning off outside-touch cancel and cancelable, and consuming back, keeps the dialog on
        // screen until one of the two buttons is tapped.
        dialog.apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            setOnKeyListener(BackKeyListener)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bqt, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private object BackKeyListener : DialogInterface.OnKeyListener {
        override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
            // Returning true for KEYCODE_BACK consumes the key, so back does nothing; any other
            // key returns false and is handled normally.
            return keyCode == KeyEvent.KEYCODE_BACK
        }

    }

    private inner class BindPhoneClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Extra log fields for the bind flow, tagged with scene_type set to instagram.
            val extLog : MutableMap<String, String> = HashMap<String, String>(2)
            extLog["scene_type"] = "instagram"
            mobileManager.startBindPhone(activity, 1, extLog, object : IMobileManager.MobileResult {
                override fun onSuccess(flowId: String) {
                    userCenter.tryRefreshUser()
                }

                override fun onFail() {
                }

                override fun onCancel() {
                }
            })
            // The dialog closes right after starting the bind flow without waiting for its result;
            // the callback still refreshes the user on success, and failure and cancel are
            // ignored.
            dismiss()
        }
    }
}
