/*
 * Keeps a seek bar and two time labels in step with editor playback, and seeks the editor when the
 * user drags. On create it takes the editor and work model from the data center, then starts a 45
 * ms timer that copies the editor's current position into the seek bar. While the user drags, the
 * timer is stopped and is_play is set to false, and each user-driven progress change seeks in
 * ongoing mode. On release the timer restarts, and a final seek sets is_play back to true when it
 * completes. The timer is disposed on destroy.
 */
package com.ss.android.ugc.live.tools.blockbuster.widget

import android.support.v7.widget.AppCompatSeekBar
import android.widget.SeekBar
import android.widget.TextView
import com.bytedance.ies.sdk.widgets.Widget
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.tools.utils.VideoTimeFormatter
import com.ss.android.vesdk.VEEditor
import com.ss.android.vesdk.VEListener
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class BlockBusterSeekBarWidget : Widget() {
  lateinit var mCurTime: TextView
  private lateinit var totalTime: TextView
  lateinit var mSeekBar: AppCompatSeekBar
  private lateinit var workModel: WorkModel
  private val logService: ILogService = EnvUtils.graph().logService
  private var progressDisposable: Disposable? = null
  lateinit var mVEEditor: VEEditor
  var curTimePosition: Int = 0

  override fun getLayoutId(): Int {
    return R.layout.bnk
  }

  /** 初始化状态  */
  fun initStatus() {
    initInterval()
    setupTimeViews()
  }

  override fun onDestroy() {
    super.onDestroy()
    releaseInterval()
  }

  /** 停止定时器  */
  fun releaseInterval() {
    // Can be called repeatedly: a null or already disposed subscription is skipped, and the field
    // keeps the disposed reference.
    if (progressDisposable != null && !progressDisposable!!.isDisposed) {
      progressDisposable!!.dispose()
    }
  }

  /** 开启定时器控制视频播放区域  */
  fun initInterval() {
    // Disposing first leaves only one timer running when this is called again, as after each drag
    // release.
    releaseInterval()
    // Ticks are buffered on backpressure and handled on the main thread, about 22 a second at 45
    // ms. Setting progress here fires onProgressChanged with fromUser false, which updates the
    // label but does not seek.
    progressDisposable = Flowable.interval(45.toLong(), TimeUnit.MILLISECONDS).onBackpressureBuffer()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
              curTimePosition = mVEEditor.curPosition
              mSeekBar.progress = curTimePosition
            }, IgnoreErrorConsumer.instance)
  }

  private fun setupTimeViews() {
    mCurTime.setText(VideoTimeFormatter.formatVideoDuration(0))
    totalTime.setText(VideoTimeFormatter.formatVideoDuration(mVEEditor.duration))
    // Progress and max share the editor's duration unit, so progress values go straight to seek
    // and to the formatter.
    mSeekBar.max = mVEEditor.duration
    mSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
      override fun onStopTrackingTouch(seekBar: SeekBar) {
        if (isViewValid) {
          initInterval()
          // The timer restarts before the final seek is issued; is_play returns to true only in
          // the seek-done callback.
          mVEEditor.seek(seekBar.progress, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_LastSeek, object : VEListener.m {
            override fun onSeekDone(i: Int) {
              dataCenter?.put("is_play", true)
            }
          })
        }
      }

      override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        if (isViewValid) {
          mCurTime.text = VideoTimeFormatter.formatVideoDuration(progress)
          if (fromUser) {
            mVEEditor.seek(progress, VEEditor.SEEK_MODE.EDITOR_SEEK_FLAG_OnGoing)
          }
        }
      }

      override fun onStartTrackingTouch(seekBar: SeekBar) {
        if (isViewValid) {
          // Stopping the timer first keeps ticks from moving the thumb away from the user's finger
          // during the drag.
          releaseInterval()
          dataCenter.put("is_play", false)
        }
      }
    })
  }

  override fun onCreate() {
    super.onCreate()
    mCurTime = this.contentView.findViewById(R.id.elp)
    totalTime = this.contentView.findViewById(R.id.gqr)
    mSeekBar = this.contentView.findViewById(R.id.gcd)
    mVEEditor = dataCenter.get("veeditor") as VEEditor
    workModel = dataCenter.get("work_model") as WorkModel
    initStatus()
  }

  /**
   * Error handler for the timer subscription that drops every error, so a failure ends the timer
   * stream without any report.
   */
  private object IgnoreErrorConsumer : Consumer<Throwable> {

    val instance = IgnoreErrorConsumer

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
    }
  }

}
