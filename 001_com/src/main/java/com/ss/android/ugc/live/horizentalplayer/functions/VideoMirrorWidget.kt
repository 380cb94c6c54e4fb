/*
 * Toggles mirrored playback. A click passes the isMirrorPlay LiveData to the view model's
 * triggerSwitch and sends the full-screen signal. An observer turns each non-null value into the
 * icon's selected state and writes it to dataCenter under VIDEO_FILP for other readers. The view
 * model comes from the fragment's provider, so widgets in the same fragment that ask for this
 * class share one instance.
 */
package com.ss.android.ugc.live.horizentalplayer.functions

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.widget.ImageView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.player.ListenableMediaPlayer
import com.ss.android.ugc.live.ac.utils.view.ViewClickListener
import com.ss.android.ugc.live.horizentalplayer.utils.PlayerKeys
import com.ss.android.ugc.live.horizentalplayer.functions.viewmodels.VideoFunctionOperatorViewModel
import dagger.MembersInjector
import javax.inject.Inject

class VideoMirrorWidget(injector: MembersInjector<VideoMirrorWidget>) : BaseVideoPlayFunctionWidget() {

    @Inject
    lateinit var playManager: ListenableMediaPlayer

    var injector: MembersInjector<VideoMirrorWidget> = injector

    init {
        injector.injectMembers(this)
    }
    override fun getLayoutId(): Int {
        return R.layout.bz4
    }

    override fun onCreate() {
        super.onCreate()

        val viewModel = ViewModelProviders.of(fragment, viewModelFactory).get(VideoFunctionOperatorViewModel::class.java)

        // Only this observer writes VIDEO_FILP. A click changes the flip through the LiveData
        // update, not directly.
        viewModel.isMirrorPlay().observe(this, Observer {
            run {
                // A null value leaves both the icon and VIDEO_FILP as they were.
                if (it != null) {
                    if (it) {
                        contentView.findViewById<ImageView>(com.ss.android.ugc.live.R.id.icon).isSelected = true
                        dataCenter?.put(PlayerKeys.VIDEO_FILP,true)
                    } else {
                        dataCenter?.put(PlayerKeys.VIDEO_FILP,false)
                        contentView.findViewById<ImageView>(com.ss.android.ugc.live.R.id.icon).isSelected = false
                    }
                }
            }
        })

        contentView?.setOnClickListener(ViewClickListener() {
            // Visible and dataCenter changes come from the observer above once the LiveData
            // dispatches.
            viewModel.triggerSwitch(viewModel.isMirrorPlay())
            putFullScreenSignal()
        })

    }
}
