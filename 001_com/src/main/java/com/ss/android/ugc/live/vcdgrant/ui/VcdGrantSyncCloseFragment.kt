/*
 * First sub-page of the grant flow, reporting step 1. It shows the current user's avatar and
 * nickname next to the bound account's avatar and name, and logs a show event. Its close button
 * logs a click and asks the inherited sub view model to move on to FansGuidanceFragment. Key code
 * 1 logs a return click and closes the whole activity.
 */
package com.ss.android.ugc.live.vcdgrant.ui

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.utils.KeyPressListener
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.vcdgrant.logger.VcdGrantLogger
import javax.inject.Inject

class VcdGrantSyncCloseFragment : HsDyGrantBaseFragment(), KeyPressListener {

    override fun getStep() = 1

    override fun onClickPressed(key: Int): Boolean {
        var handled = false
        // Only key 1 is consumed; any other key returns false so the caller can handle it.
        if (key == 1) {
            VcdGrantLogger.mocVcdHsDyClick("return", "sync_close_page_click")
            activity?.finish()
            handled = true
        }

        return handled
    }

    @Inject
    lateinit var userCenter: IUserCenter
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val user = userCenter.currentUser()
        FrescoImages.load(userCenter.currentUser().avatarThumb).bmp565(true)
            .into(view.findViewById<HSImageView>(R.id.agi))

        // If the user has no bind info, null is passed as the avatar to load.
        FrescoImages.load(userCenter.currentUser().awemeBindInfo?.bindUserAvatar).bmp565(true)
            .into(view.findViewById<HSImageView>(R.id.agg))

        view.findViewById<TextView>(R.id.agj).let {
            it.text = user.nickName
        }

        view.findViewById<TextView>(R.id.agh).let {
            // Missing bind info or a missing bound name shows empty text.
            it.text = user.awemeBindInfo?.bindUserName ?: ""
        }

        // Lets long text in this view scroll inside its own bounds.
        view.findViewById<TextView>(R.id.bkj).movementMethod = ScrollingMovementMethod.getInstance()

        view.findViewById<Button>(R.id.ae3)?.setOnClickListener(ViewClickListener {
            VcdGrantLogger.mocVcdHsDyClick("close", "sync_close_page_click")
            // If the inherited subViewModel is null, the click is logged but the page does not
            // change.
            subViewModel?.goNextSubPage(FansGuidanceFragment())
        })

        VcdGrantLogger.mocVcdHsDyShow("sync_close_page_show")

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bys, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
