/*
 * Shows a full-screen guide dialog with one looping Lottie animation and a confirm button, with
 * the same flow as the avatar guide but no event logging. onCreateView inflates the layout with a
 * custom inflater and calls initView to bind the lateinit views. onViewCreated relies on those
 * views to start playback. A tap on the background or the button removes the dialog.
 */
package com.ss.android.ugc.live.main.navigation

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.tools.utils.ClickGuard

class ShootGuideDialogFragment : DialogFragment() {
    private lateinit var shootAnim: LottieAnimationView
    private lateinit var confirmButton: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.mhg)
    }

    /**
     * Removes the fragment at once, even after state is saved, and does nothing when
     * fragmentManager is null.
     */
    fun pop(location: String) {
        val ft = fragmentManager?.beginTransaction()
        ft?.remove(this)?.commitNowAllowingStateLoss()
    }

    fun initView(contentView: View) {
        shootAnim = contentView.findViewById(R.id.gfi)
        confirmButton = contentView.findViewById(R.id.axc)
        shootAnim.setAnimation("navi_guide.json")
        shootAnim.loop(true)

        contentView.setOnClickListener(ViewClickListener{
            // ClickGuard drops rapid repeat taps per view id, and a null view is checked under id
            // 0.
            if (!ClickGuard.isDoubleClick(it?.id ?: 0)) {
                pop("others")
            }
        })
        confirmButton.setOnClickListener(ViewClickListener{
            if (!ClickGuard.isDoubleClick(it?.id ?: 0)) {
                pop("button")
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        shootAnim.playAnimation()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = NavigationLayoutInflaterA.createInflater(this.activity).inflate(R.layout.bsm, container, false)
        initView(view)
        StatusBarUtils2.translateStatusBar(dialog.window, false)
        return view
    }
}
