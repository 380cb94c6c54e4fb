/*
 * Inflates the title view and keeps it in step with two block events: one sets the title text, and
 * the other shows or hides the title container.
 */
package com.ss.android.ugc.live.detail.poi.videodetail.block

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.lightblock.InjectableBlock2

class VideoDetailTitleBlock : InjectableBlock2() {
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup): View? {
        super.onCreateView(inflater, container)
        return inflater?.inflate(R.layout.hdv, container, false)
    }

    override fun onViewCreated() {
        super.onViewCreated()
        // Each update is posted through runOnUiThread, since no scheduler is set on the
        // subscription, and the view is looked up again each time.
        getObservable("UPDATE_COMMENT_TITLE", String::class.java)
            .subscribe {
                activity.runOnUiThread {
                    mView.findViewById<TextView>(R.id.eiu).text = it
                }
            }
        getObservable("CHANGE_TITLE_VISIBLE", Int::class.javaObjectType)
            .subscribe {
                activity.runOnUiThread {
                    // Only View.VISIBLE shows the container. INVISIBLE, GONE or any other integer
                    // maps to GONE, so 4 (INVISIBLE) gives GONE.
                    mView.findViewById<LinearLayout>(R.id.go7).visibility = when(it) {
                        View.VISIBLE -> View.VISIBLE
                        else -> View.GONE
                    }
                }
            }
    }
}
