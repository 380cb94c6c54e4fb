/*
 * Shows a form for banning a circle member: the user checks one of three radio buttons as the
 * reason, then taps submit to send the request through CircleBanViewModel. banReason is the state
 * shared between the radio listener, enableSubmit and the submit handler. The submit view stays
 * disabled until a reason is chosen. When banUserSuccess fires, a toast appears and the host
 * activity finishes one second later. The layout comes from an injected LifecycleAsyncInflater
 * when the host supplies one, or is inflated normally otherwise.
 */
package com.ss.android.ugc.live.community.ban.ui

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.bytedance.common.utility.NetworkUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.sdk.inflater.lifecycle.LifecycleAsyncInflater
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.injection.InjectableFragment
import com.ss.android.ugc.core.ui.SingleFragmentActivity
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.community.ban.vm.CircleBanViewModel
import com.ss.android.ugc.live.tools.utils.ClickGuard

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class CircleBanFragment : InjectableFragment(), SingleFragmentActivity.SupportAsyncInflate {
    /**
     * Holds the label of the checked radio button. It stays empty until a button is checked, so
     * enableSubmit does nothing before then.
     */
    private var banReason = ""

    /**
     * Set through setAsyncLayoutInflater. While it is null, onCreateView inflates synchronously.
     */
    private var lifecycleAsyncInflater: LifecycleAsyncInflater? = null

    override fun needAsyncInflate(): Boolean = true

    override fun setAsyncLayoutInflater(inflater: LifecycleAsyncInflater) {
        this.lifecycleAsyncInflater = inflater
    }


    override fun getLayoutId(): Int = R.layout.bvq

    /**
     * Turns on the submit view and restores its full opacity only when banReason is non-empty. No
     * code here disables it again. It relies on requireView, so it must run only while the view
     * exists.
     */
    fun enableSubmit() {
        if (TextUtils.isEmpty(banReason)) {
            return
        }

        requireView().findViewById<TextView>(R.id.bbq).isEnabled = true
        requireView().findViewById<TextView>(R.id.bbq).alpha = 1f
    }

    /**
     * Waits one second on the io scheduler, then finishes the activity on the main thread. The
     * subscription is passed to register.
     */
    fun finishActivity() {
        register(Observable.timer(1L, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                activity?.finish()
            })
    }

    private lateinit var mCircleBanViewModel: CircleBanViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ViewModel is first assigned here, so reading this lateinit property before
        // onViewCreated throws.
        mCircleBanViewModel = getViewModel(CircleBanViewModel::class.java) as CircleBanViewModel
        // Each emission of banUserSuccess shows the toast and schedules a finish.
        mCircleBanViewModel.banUserSuccess.observe(this, Observer {
            IESUIUtils.displayToast(context, R.string.cl5)
            finishActivity()
        })

        // Copies the checked button's label into banReason. A checked id outside the three known
        // ones keeps the previous reason, and enableSubmit still runs.
        requireView().findViewById<RadioGroup>(R.id.b7m).setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.av3) {
                banReason = requireView().findViewById<RadioButton>(R.id.av3).text.toString()
            } else if (checkedId == R.id.b0l) {
                banReason = requireView().findViewById<RadioButton>(R.id.b0l).text.toString()
            } else if (checkedId == R.id.atl) {
                banReason = requireView().findViewById<RadioButton>(R.id.atl).text.toString()
            }
            enableSubmit()
        }

        // The click checks run in this order: the double-click guard, then the network check, then
        // the ban request and the analytics event.
        requireView().findViewById<TextView>(R.id.bbq)?.setOnClickListener(ViewClickListener {
            // A null view falls back to id 0 for the guard.
            if (ClickGuard.isDoubleClick(it?.id ?: 0)) {
                return@ViewClickListener
            }
            if (!NetworkUtils.isNetworkAvailable(context)) {
                IESUIUtils.displayToast(context, R.string.k0t)
                return@ViewClickListener
            }

            // With no arguments, nothing is sent. Missing keys default to 0L for longs and to ""
            // for strings.
            arguments?.run {
                val circleId = getLong("extra_circle_id")
                val encryptedBannedUid = getString("extra_encrypted_banned_user_id", "")
                mCircleBanViewModel.banUser(circleId, encryptedBannedUid, banReason)

                // The event is submitted right after the request is dispatched, so it is logged
                // whether the ban later succeeds or fails.
                V3Utils.newEvent()
                    .put("circle_id", circleId)
                    .put("circle_name", getString("extra_circle_title", ""))
                    .put("circle_leader_uid", getLong("extra_circle_owner_id"))
                    .put("circle_prohibit_uid", getLong("extra_banned_user_id"))
                    .put("user_type", getString("extra_user_type", ""))
                    .submit("circle_prohibit_submit_click")
            }
        })
    }

    /**
     * Returns the async inflater's view when one is present. Otherwise it inflates without
     * attaching to the container.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return if (lifecycleAsyncInflater != null) {
            lifecycleAsyncInflater?.getOrCreateView(layoutId, container)
        } else {
            inflater.inflate(layoutId, container, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
