/*
 * Guide dialog that points the user to chat. Tapping the backdrop or the confirm view dismisses
 * it, and tapping the chat image opens the chat list route and then dismisses it. When its view is
 * created it sets HAS_SHOW_CHAT_GUIDE to true. Both show and pop commit while allowing state loss,
 * so they also run after the host has saved its state.
 */
package com.ss.android.ugc.live.main.guide

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.setting2.Properties
import com.ss.android.ugc.live.tools.utils.ClickGuard

class ChatGuideDialog : DialogFragment() {

    private lateinit var chatBtn: ImageView
    private lateinit var confirmButton: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle is called in onCreate so that the mhg style is in place before the dialog is
        // built.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.mhg)
    }

    fun pop(location: String) {
        // The commit happens immediately, so the fragment is removed before the click handler
        // returns; once the fragment is detached, fragmentManager is null and the call does
        // nothing.
        fragmentManager?.beginTransaction()?.remove(this)?.commitNowAllowingStateLoss()
    }

    fun initView(root: View) {
        chatBtn = root.findViewById(R.id.afd)
        confirmButton = root.findViewById(R.id.axc)

        // ClickGuard filters repeated taps by view id, and a null view uses id 0.
        root.setOnClickListener(ViewClickListener { v ->
            if (!ClickGuard.isDoubleClick(v?.id ?: 0)) {
                pop("others")
            }
        })

        confirmButton.setOnClickListener(ViewClickListener { v ->
            if (!ClickGuard.isDoubleClick(v?.id ?: 0)) {
                pop("button")
            }
        })

        chatBtn.setOnClickListener(ViewClickListener { v ->
            if (!ClickGuard.isDoubleClick(v?.id ?: 0)) {
                // The route opens before the fragment is removed, while context is still attached.
                SmartRouter.buildRoute(context, "//ichatlist").open()
                pop("")
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is set when the view is created, not when show is called, so a show that never
        // creates a view leaves it unset.
        Properties.HAS_SHOW_CHAT_GUIDE.setValue(true)
    }

    override fun show(manager: FragmentManager?, tag: String) {
        val ft = manager?.beginTransaction()
        // The fragment is added without a container id, so it is not placed into any layout.
        ft?.add(this, tag)
        ft?.commitAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated with an inflater from LayoutInflaterFactory built from the
        // activity, not with the inflater passed in.
        val createLayoutInflater = LayoutInflaterFactory.createLayoutInflater(activity)
        val view = createLayoutInflater.inflate(R.layout.bsq, container, false)
        initView(view)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
