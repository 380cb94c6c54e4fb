package com.ss.android.ugc.live.detail.jedi.player.viewmodel

import io.reactivex.functions.Consumer

/**
 * Runs on each tick of the 500 ms progress check. Once the current item is playing within 5000 ms
 * of its end, the watch-whole prompt is requested; the state keeps it set, so it is shown once.
 */
class ProgressConsumer(private val viewModel: DetailPlayerViewModel) : Consumer<Long> {
    override fun accept(tick: Long) {
        viewModel.withState { state ->
            if (state.showWatchWhole != true && viewModel.isPlayingCurrentMedia(state.playable)
                    && viewModel.playerManager.curPlayTime >= viewModel.videoDuration - 5000) {
                viewModel.setState {
                    watchWhole()
                }
            }
        }
    }
}
