/*
 * Shows a tap-toggled playback overlay on a video: a play/pause button, the current time and total
 * duration, and a seek bar, all driven by the player and a shared DetailPlayerViewModel. onCreate
 * binds the views, starts a 100 ms position poller and subscribes to view-model state for showing,
 * hiding and seek-bar visibility. When the play state reaches RENDER, onRender resets the texts
 * and the seek bar range. Taps on the video toggle the overlay, and the dismiss timer hides it
 * after dismissDelay. Dragging the seek bar stops polling until release, when it seeks and hides
 * the overlay.
 */
package com.ss.android.ugc.live.detail.jedi.player.ui

import android.arch.lifecycle.ViewModelProviders
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTouch

import com.bytedance.jedi.arch.ViewModelNotCreatedException
import com.bytedance.jedi.arch.assertionFactory
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.jedi.BaseJediWidget
import com.ss.android.ugc.core.player.ListenableMediaPlayer
import com.ss.android.ugc.core.utils.TimeFormatUtils2
import com.ss.android.ugc.live.detail.jedi.player.PlayStatus
import com.ss.android.ugc.live.detail.jedi.player.viewmodel.DetailPlayerState
import com.ss.android.ugc.live.detail.jedi.player.viewmodel.DetailPlayerViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlin.math.abs

/**
 * 播放器控制器Widget
 */
class DetailPlayerControllerWidget @Inject constructor(val playerManager: ListenableMediaPlayer) : BaseJediWidget() {

    @BindView(R.layout.bua)
    lateinit var viewContainer: View

    @BindView(R.layout.icc)
    lateinit var actionImg: ImageView

    @BindView(R.layout.hu3)
    lateinit var currentPositionText: TextView

    @BindView(R.id.secpack_seekbar_container)
    lateinit var seekbarContianer: View

    @BindView(R.id.playcontrol_seekbar)
    lateinit var seekBar: SeekBar

    @BindView(R.id.tv_video_duration)
    lateinit var videoDurationText: TextView

    /**
     * Player duration read in onRender; used as the seek bar max, so progress and play time share
     * its units.
     */
    private var videoDuration = 0

    /**
     * True while the user drags the seek bar; the poller skips updates then so it does not move
     * the thumb under the finger.
     */
    @JvmField
    var seeking = false

    private var positionUpdater : Disposable? = null

    /**
     * Milliseconds before the overlay hides after a resume or tap; 3000 until the view model's
     * playerControllerDismissDelay replaces it.
     */
    @JvmField
    var dismissDelay : Long = 3000L

    private var dismissTimer : Disposable? = null

    /**
     * Under a Fragment host, tries the host and then each parent fragment, and moves up when
     * assertionFactory throws ViewModelNotCreatedException; if none holds the model, the
     * activity's is used. Any host that is neither a Fragment nor a FragmentActivity throws
     * IllegalStateException.
     */
    val detailPlayerViewModel: DetailPlayerViewModel by lazy {
        val viewModelClass = DetailPlayerViewModel::class
        val widgetHost = host
        when (widgetHost) {
            is Fragment -> {
                var model: DetailPlayerViewModel? = null
                var fragment: Fragment? = widgetHost
                // Walk up the fragment hierarchy until one holds the view model
                while (fragment != null) {
                    try {
                        model = ViewModelProviders.of(fragment, assertionFactory).get(viewModelClass.java)
                        break
                    } catch (e: ViewModelNotCreatedException) {
                        fragment = fragment.parentFragment
                    }
                }
                model ?: ViewModelProviders.of(widgetHost.requireActivity(), assertionFactory).get(viewModelClass.java)
            }
            is FragmentActivity -> ViewModelProviders.of(widgetHost, assertionFactory).get(viewModelClass.java)
            else -> throw IllegalStateException()
        }
    }

    private var totalDeltaX = 0f
    private var totalDeltaY = 0f
    private var touchDownX = 0f
    private var touchDownY = 0f

    override fun getLayoutId() : Int {
        return R.layout.hu9
    }

    /**
     * Disposes a pending hide so a shown overlay stays up; an already disposed timer is left
     * alone.
     */
    fun cancelDismiss() {
        if (dismissTimer != null && dismissTimer!!.isDisposed.not()) {
            dismissTimer?.dispose()
        }
    }

    /**
     * Stops the interval poller before the base teardown so it no longer touches the views.
     */
    override fun onDestroy() {
        if (positionUpdater != null && positionUpdater!!.isDisposed.not()) {
            positionUpdater?.dispose()
        }
        super.onDestroy()
    }

    private fun resolveContext() {
        currentPositionText.text = TimeFormatUtils2.formatVideoDuration(0)
        videoDurationText.text = TimeFormatUtils2.formatVideoDuration(videoDuration)
    }

    /**
     * Makes the widget root visible but keeps the overlay hidden, then resets the time texts and
     * sets the seek bar range to the new duration.
     */
    fun onRender() {
        mView.visibility = View.VISIBLE
        viewContainer.visibility = View.GONE
        videoDuration = playerManager.curVideoDuration
        resolveContext()
        positionUpdater?.run { register(this) }
        seekBar.max = videoDuration
    }

    @OnClick(R.id.action_img)
    fun pauseOrPlay() {
        cancelDismiss()
        if (playerManager.isPlaying) {
            detailPlayerViewModel.pause()
            actionImg.setImageResource(R.drawable.cof)
        } else {
            detailPlayerViewModel.resume()
            actionImg.setImageResource(R.drawable.cs8)
            scheduleDismiss(true)
        }
    }

    override fun onCreate() {
        super.onCreate()
        ButterKnife.bind(this, mView)
        mView.visibility = View.GONE

        // Polls every 100 ms on the main thread, but only while the overlay is visible and no drag
        // is active, and copies the play time to the text and the seek bar.
        positionUpdater = Observable.interval(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .filter { viewContainer.visibility == View.VISIBLE }
            .filter { seeking.not() }
            .map { playerManager.getCurPlayTime() }
            .subscribe({ position ->
                updatePosition(position, true)
            }, { e -> e.printStackTrace() })


        // The state holds a (show, delay) pair; the icon resets only when the overlay turns
        // visible, and hiding goes through dismiss with the given delay.
        detailPlayerViewModel.selectSubscribe(DetailPlayerState::playerControllerStatus) {
            if (it != null) {
                val (show, delay) = it
                if (show) {
                    if (viewContainer.visibility != View.VISIBLE) {
                        viewContainer.visibility = View.VISIBLE
                        actionImg.setImageResource(R.drawable.cof)
                    }
                } else {
                    dismiss(delay)
                }
            }
        }

        detailPlayerViewModel.selectSubscribe(DetailPlayerState::playerControllerDismissDelay) {
            dismissDelay = it
        }

        detailPlayerViewModel.selectSubscribe(DetailPlayerState::playerControllerSeekBarVisible) {
            seekbarContianer.visibility = if (it) View.VISIBLE else View.GONE
        }

        detailPlayerViewModel.selectSubscribe(DetailPlayerState::playState) { state ->
            if (state?.status == PlayStatus.RENDER) {
                onRender()
            }
        }

        seekBar.setOnSeekBarChangeListener(object: SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                cancelDismiss()
                seeking = true
            }

            // Seeks to where the thumb was released, hides the overlay and only then resumes
            // polling.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.run {
                    detailPlayerViewModel.seek(progress)
                }
                viewContainer.visibility = View.GONE
                seeking = false
            }

            // Updates only the text, so dragging shows the target time without the progress being
            // set back from here.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                updatePosition(progress, false)
            }
        })

        // An empty listener makes the container clickable, so taps on it stop there and do not
        // reach the views below.
        seekbarContianer.setOnClickListener { }
    }

    private fun scheduleDismiss(show: Boolean) {
        // show=false gives a zero delay, which hides the overlay on the timer's first tick.
        dismiss(if (show) dismissDelay else 0)
    }

    /**
     * Cancels any earlier timer first so only one hide is pending. Observable.timer emits off the
     * main thread, hence observeOn before touching the view.
     */
    fun dismiss(delay: Long) {
        cancelDismiss()
        dismissTimer = Observable.timer(delay, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewContainer.visibility = View.GONE }, { e -> e.printStackTrace() })
    }

    fun updatePosition(position: Int, updateSeekBar: Boolean) {
        currentPositionText.text = TimeFormatUtils2.formatVideoDuration(position)
        if (updateSeekBar) {
            seekBar.progress = position
        }
    }

    /**
     * Each move adds its absolute offset from the touch-down point. A move to 103 after a down at
     * x=100 adds 3, so the following UP is treated as a drag and toggles nothing. A tap with no
     * move shows the hidden overlay, with a hide scheduled only while playing, or hides a visible
     * one at once.
     */
    @OnTouch(R.id.videoview)
    fun changePlayStatus(view: View, event: MotionEvent) : Boolean {
      when(event.action) {
          MotionEvent.ACTION_DOWN -> {
              touchDownX = event.x
              touchDownY = event.y
              totalDeltaX = 0f
              totalDeltaY = 0f
          }
          MotionEvent.ACTION_UP -> {
              if (totalDeltaX > 0 || totalDeltaY > 0) {
                  return@changePlayStatus true
              }
              if (viewContainer.visibility != View.VISIBLE) {
                  viewContainer.visibility = View.VISIBLE
                  actionImg.setImageResource(if (playerManager.isPlaying) R.drawable.cs8 else R.drawable.cof)
                  if (playerManager.isPlaying){
                      scheduleDismiss(true)
                  }
              } else {
                  scheduleDismiss(false)
              }
          }
          MotionEvent.ACTION_MOVE -> {
              totalDeltaX += abs(event.x - touchDownX)
              totalDeltaY += abs(event.y - touchDownY)
          }
      }
      // Every event is consumed so this view keeps receiving the MOVE and UP of each gesture.
      return true
    }

    companion object
}
