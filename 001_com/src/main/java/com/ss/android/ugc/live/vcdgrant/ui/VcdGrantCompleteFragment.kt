/*
 * Final screen of the grant flow; it hides the back button, logs a show event once the view
 * exists, and on its button click logs the click, reports RESULT_OK to the activity's caller and
 * closes the activity.
 */
package com.ss.android.ugc.live.vcdgrant.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.live.vcdgrant.logger.VcdGrantLogger

class VcdGrantCompleteFragment : VcdGrantBaseFragment2() {
    /**
     * Overrides the base default of true, so the shared bar hides back on this page.
     */
    override fun allowBackShow(): Boolean {
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.ae4).onClick {
            VcdGrantLogger.mocVcdHsDyClick("complete", "authorization_complete_page_click")
            // The result is set before finish so the calling screen receives RESULT_OK rather than
            // the default cancel.
            activity?.setResult(Activity.RESULT_OK)
            activity?.finish()
        }
        VcdGrantLogger.mocVcdHsDyShow("authorization_complete_page_show")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.bz1, container, false)
    }

}
