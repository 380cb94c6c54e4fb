/*
 * Toggles half-speed playback. A click passes the isSlowPlay LiveData to the view model's
 * triggerSwitch and sends the full-screen signal. The observer applies each non-null value to the
 * injected player as speed 0.5 or 1 and updates the icon and label. The player speed is set only
 * in that observer, so the LiveData value and the speed change together.
 */
package com.ss.android.ugc.live.horizentalplayer.functions

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.widget.ImageView
import android.widget.TextView
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.player.ListenableMediaPlayer
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.horizentalplayer.functions.viewmodels.VideoFunctionOperatorViewModel
import dagger.MembersInjector
import javax.inject.Inject

class VideoSlowPlayWidget(injector: MembersInjector<VideoSlowPlayWidget>) : BaseVideoPlayFunctionWidget() {

    @Inject
    lateinit var playManager: ListenableMediaPlayer

    var injector: MembersInjector<VideoSlowPlayWidget> = injector

    init {
        // Fills playManager before onCreate; the observer reads it on its first dispatch.
        injector.injectMembers(this)
    }

    companion object {
        /**
         * Speed multipliers passed to setPlaySpeed: 0.5 plays at half rate, 1 at normal rate.
         */
        val HALF_RATIOL = 0.5F
        val ONE_RATIO = 1F
    }

    override fun getLayoutId(): Int {
        return R.layout.bz5
    }

    override fun onCreate() {
        super.onCreate()

        // Uses the fragment as owner, so the same view model class returns one shared instance
        // across widgets in that fragment.
        val viewModel = ViewModelProviders.of(fragment, viewModelFactory).get(VideoFunctionOperatorViewModel::class.java)

        contentView.setOnClickListener {
            viewModel.triggerSwitch(viewModel.isSlowPlay())
            putFullScreenSignal()
        }

        viewModel.isSlowPlay().observe(this, Observer {
            run {
                // A null value is skipped, so the player keeps its current speed and the view its
                // current look.
                if (it != null) {
                    if (it) {
                        playManager.setPlaySpeed(HALF_RATIOL)
                        contentView.findViewById<ImageView>(com.ss.android.ugc.live.R.id.icon).isSelected = true
                        contentView.findViewById<TextView>(com.ss.android.ugc.live.R.id.text).text = ResourceUtils.getString(R.string.ctv)
                    } else {
                        // Turning slow play off sets 1 explicitly instead of undoing the
                        // half-speed change.
                        playManager.setPlaySpeed(ONE_RATIO)
                        contentView.findViewById<ImageView>(com.ss.android.ugc.live.R.id.icon).isSelected = false
                        contentView.findViewById<TextView>(com.ss.android.ugc.live.R.id.text).text = ResourceUtils.getString(R.string.ctu)
                    }
                }
            }
        })

    }
}
