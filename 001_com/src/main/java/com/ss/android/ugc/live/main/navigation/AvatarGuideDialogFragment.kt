/*
 * Shows a full-screen guide dialog with the current user's medium avatar loaded through Fresco and
 * two looping Lottie animations that use the same asset. onCreateView inflates the layout and
 * calls initView, which binds the lateinit views. onViewCreated then starts playback and logs a
 * show event, so that order must hold. Tapping the background or the confirm button logs a click
 * tagged "others" or "button" and removes the fragment.
 */
package com.ss.android.ugc.live.main.navigation

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.core.utils.statusbar.StatusBarUtils2
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.tools.utils.ClickGuard

class AvatarGuideDialogFragment : DialogFragment() {
    companion object {
    }

    private var avatarView: HSImageView? = null
    private lateinit var avatarAnim: LottieAnimationView
    private lateinit var shootAnim: LottieAnimationView
    private lateinit var confirmButton: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // STYLE_NORMAL with a custom theme replaces the default dialog look, and the theme
        // supplies the appearance.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.mhg)
    }

    /**
     * Logs the click with location as its module, then removes the fragment at once.
     * commitNowAllowingStateLoss lets removal run even after state is saved, and a null
     * fragmentManager skips removal silently.
     */
    fun pop(location: String) {
        V3Utils.newEvent().putEventType(V3Utils.TYPE.CLICK).putEventPage("video").putModule(location).submit("pm_guideanimation_click")
        val ft = fragmentManager?.beginTransaction()
        ft?.remove(this)?.commitNowAllowingStateLoss()
    }

    fun initView(contentView: View) {
        avatarView = contentView.findViewById(R.id.aby)
        avatarAnim = contentView.findViewById(R.id.e6b)
        shootAnim = contentView.findViewById(R.id.gfi)
        confirmButton = contentView.findViewById(R.id.ff2)
        FrescoImages.bindImage(avatarView, GraphProvider.combinationGraph().provideIUserCenter().currentUser()?.avatarMedium, 120, 120)
        avatarAnim.setAnimation("navi_guide.json")
        avatarAnim.loop(true)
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

        // These lateinit fields are safe to use here only because onCreateView already ran
        // initView.
        avatarAnim.playAnimation()
        shootAnim.playAnimation()

        V3Utils.newEvent().putEventType(V3Utils.TYPE.SHOW).putEventPage("video").submit("pm_guideanimation_show")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = NavigationLayoutInflaterB.createInflater(this.activity).inflate(R.layout.ho1, container, false)
        initView(view)
        // dialog is already built here because DialogFragment creates it before inflating the
        // content view, so its window can be styled now.
        StatusBarUtils2.translateStatusBar(dialog.window, false)
        return view
    }
}
