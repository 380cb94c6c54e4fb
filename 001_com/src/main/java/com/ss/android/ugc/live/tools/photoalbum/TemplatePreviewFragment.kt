/*
 * Shows one template's preview: a cover image, a TextureView for video from an injected player, a
 * loading spinner, an error view and a new mark. newInstance packs the arguments, onCreate reads
 * them and builds the playable, and onCreateView binds the views, loads the cover and asks the
 * effect manager whether to show the mark. startPlay needs a surface: if none exists yet it stores
 * the container size, and onSurfaceTextureAvailable replays it. Player callbacks change the views
 * only while the player's current media is this fragment's playable.
 */
package com.ss.android.ugc.live.tools.photoalbum

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.bytedance.common.utility.NetworkUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.model.feed.IPlayable
import com.ss.android.ugc.core.model.media.SinglePathPlayable
import com.ss.android.ugc.core.player.ListenableMediaPlayer
import com.ss.android.ugc.core.player.PlayItem
import com.ss.android.ugc.core.widget.FixedTextureView
import com.ss.android.ugc.effectmanager.EffectManager
import com.ss.android.ugc.effectmanager.effect.listener.IIsTagNeedUpdatedListener
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.live.shortvideo.bridge.depend.OnImageReadyListener
import com.ss.android.ugc.live.shortvideo.manager.ShortVideoEffectManager
import com.ss.android.ugc.live.shortvideo.model.TemplateModel
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.tools.base.BaseFragment2

import javax.inject.Inject

class TemplatePreviewFragment : BaseFragment2(),
    TextureView.SurfaceTextureListener, ListenableMediaPlayer.PlaybackListener {

  private var containerSize: VideoContainerSize? = null

  @Inject
  lateinit var playerManager: ListenableMediaPlayer
  private var textureView: FixedTextureView? = null
  @JvmField
  var templateCoverView: ImageView? = null
  private var playable: IPlayable? = null
  @JvmField
  var newMark: TextView? = null
  /**
   * Built from the TextureView's SurfaceTexture when it becomes available and cleared when it is
   * destroyed; null makes startPlay defer.
   */
  private var surface: Surface? = null
  /**
   * Size saved by a startPlay call that came before the surface; non-null means a play is waiting.
   */
  private var pendingContainerSize: VideoContainerSize? = null
  private var templatePosition: Int = 0
  private var templateModel: TemplateModel? = null
  private var loadingView: ProgressBar? = null
  private var paused: Boolean = false
  private var errorView: LinearLayout? = null
  /**
   * Calls changeStateView(false, true), which shows the loading spinner; onBuffering posts it with
   * a delay.
   */
  private var hideStateAction: (() -> Unit)? = { changeStateView(false, true) }
  // 同一个实例，removeCallbacks 才能取消已 post 的任务
  private val hideStateRunnable: Runnable? = hideStateAction?.let { InvokeRunnable(it) }

  /**
   * 播放器播放
   */
  fun startPlay(containerSize: VideoContainerSize?) {
    // 如果surface是空的，那么就把这个视频 hold 住等待surface 出现，出现以后再播放。
    if (surface == null) {
      // Each early call overwrites this, so only the latest size is played once the surface
      // appears.
      pendingContainerSize = containerSize
      return
    }
    // Cleared so a later surface callback does not start the same playback again.
    pendingContainerSize = null

    val params = textureView?.layoutParams

    // 按容器大小设置视频视图的宽高
    params?.width = containerSize?.width?.toInt() ?: 0
    // containerSize must be non-null here because of the !!; the height gets 4 extra pixels, e.g.
    // 300 becomes 304.
    params?.height = containerSize?.height?.toInt()?.plus(4)!!
    textureView?.layoutParams = params
    if (surface != null) {

      playerManager.prepare(playable)
      playerManager.setSurface(surface)
    }
    // Without network the error view shows at once instead of waiting for a player error.
    if (!NetworkUtils.isNetworkAvailable(this.context)) {
      changeStateView(true, false)
    }
  }

  /**
   * isError wins over isLoading: error shows the error view and hides spinner and cover; loading
   * only shows the spinner and leaves the rest; neither flag hides all three.
   */
  fun changeStateView(isError: Boolean, isLoading: Boolean) {
    when {
      isError -> {
        errorView?.visibility = View.VISIBLE
        loadingView?.visibility = View.GONE
        templateCoverView?.visibility = View.GONE
      }
      isLoading -> {
        loadingView?.visibility = View.VISIBLE
      }
      else -> {
        errorView?.visibility = View.GONE
        loadingView?.visibility = View.GONE
        templateCoverView?.visibility = View.GONE
      }
    }
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    EnvUtils.graph().inject(this)
    // Arguments must come from newInstance: a missing bundle fails the !! below, and a missing
    // template fails this cast.
    templateModel = arguments?.getSerializable("template_data") as TemplateModel
    templatePosition = arguments!!.getInt("template_position")
    containerSize = arguments!!.getParcelable("template_video_container_size")
    // Registered here and removed only in onDestroy, so callbacks can arrive while no view exists;
    // the view fields are reached through safe calls.
    playerManager.addPlayStateListener(this)
    // This exact instance is what isCurrentMediaPlaying compares against.
    playable = SinglePathPlayable.get(templateModel?.playUrl)
  }


  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val rootView = inflater.inflate(R.layout.ho8, container, false)
    bindViews(rootView)
    return rootView
  }


  private fun bindViews(rootView: View) {
    templateCoverView = rootView.findViewById(R.id.gly)
    textureView = rootView.findViewById(R.id.gmp)
    loadingView = rootView.findViewById(R.id.fze)
    newMark = rootView.findViewById(R.id.fv5)
    errorView = rootView.findViewById(R.id.f5x)
    textureView?.surfaceTextureListener = this
    // templateModel was set in onCreate, which runs before onCreateView.
    setImgCover(templateModel?.picCover)


    val effectManager = ShortVideoEffectManager.inst().effectManager
    checkMarkNew(effectManager, templateModel?.effect)
  }

  override fun onPause() {
    super.onPause()

    // Pauses only when the player holds this fragment's playable, leaving other media alone.
    if (isCurrentMediaPlaying()) {
      paused = true
      playerManager.pause()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean {
    surface?.release()
    // With no surface, later startPlay calls wait for a new texture.
    this.surface = null
    return true
  }

  override fun onDestroy() {
    super.onDestroy()
    playerManager.removePlayStateListener(this)
  }

  override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
    // Wraps the texture in a Surface, then starts any play that startPlay deferred.
    this.surface = Surface(surface)
    pendingContainerSize?.let { startPlay(it) }
  }

  override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
  }

  override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
  }

  override fun onPlayStateChanged(state: Int) {
  }

  override fun onBuffering(isBuffering: Boolean, percent: Long) {
    if (isCurrentMediaPlaying()) {
      if (isBuffering) {
        // Buffering that ends within 200 ms never shows the spinner, because the else branch
        // removes this post first.
        loadingView?.postDelayed(hideStateRunnable, 200)
      } else {
        loadingView?.removeCallbacks(hideStateRunnable)
        changeStateView(false, false)
      }
    }
  }

  override fun onPrepare(playable: IPlayable) {

  }

  override fun onRender(ts: Long) {
    if (isCurrentMediaPlaying()) {
      // The first rendered frame hides the cover, spinner and error view.
      changeStateView(false, false)
    }
  }

  override fun onBufferUpdate(percentage: Int) {
  }

  override fun onError(type: Int, code: Int, msg: Any?) {
    if (isCurrentMediaPlaying()) {
      changeStateView(true, false)
    }
  }

  override fun onPrepared(playable: IPlayable, playItem: PlayItem) {

  }

  /**
   * Calls stop rather than pause, without checking which media is playing; truePausePlay is the
   * guarded pause.
   */
  fun pausePlay() {
    playerManager.stop()
  }

  fun truePausePlay() {
    if (isCurrentMediaPlaying()) {
      paused = true
      playerManager.pause()
    }
  }

  /**
   * Compares by identity, so only the playable instance built in onCreate counts, not an equal
   * one.
   */
  private fun isCurrentMediaPlaying(): Boolean {
    if (playable == null) {
      return false
    }
    val current = playerManager.playingMedia
    return current != null && current === playable
  }

  fun resumePlay() {
    if (isCurrentMediaPlaying()) {
      playerManager.resume(playable)
    }
  }

  /**
   * The listener shows newMark when the effect manager reports the effect's tag needs an update
   * and hides it otherwise.
   */
  fun checkMarkNew(effectManager: EffectManager, mvEffect: Effect?) {
    effectManager.isTagUpdated(mvEffect?.effectId, mvEffect?.tagsUpdatedAt,
        object : IIsTagNeedUpdatedListener {
          override fun onTagNeedUpdate() {
            newMark?.visibility = View.VISIBLE
          }

          override fun onTagNeedNotUpdate() {
            newMark?.visibility = View.GONE
          }

        })
  }

  fun updateMarkNew(effectManager: EffectManager?, mvEffect: Effect?) {
    // Hides the mark at once, then records the effect's tag timestamp without waiting for a
    // result.
    newMark?.visibility = View.GONE
    effectManager?.updateTag(mvEffect?.effectId, mvEffect?.tagsUpdatedAt,
        EmptyUpdateTagListener)
  }

  fun setImgCover(coverUrl: String?) {
    // A loaded bitmap replaces the cover image; a failure leaves the view unchanged.
    EnvUtils.frescoHelper().getImageBitmap(coverUrl, context, object : OnImageReadyListener {
      override fun onImageLoadSuccess(bitmap: Bitmap) {
        templateCoverView?.setImageBitmap(bitmap)
      }

      override fun onImageLoadFail(e: Exception?) {
      }

    })
  }

  companion object {

    /**
     * Stores position, template and size under the keys onCreate reads, so the fragment must be
     * created this way.
     */
    fun newInstance(
      position: Int,
      data: TemplateModel,
      size: VideoContainerSize?
    ): TemplatePreviewFragment {
      val fragment = TemplatePreviewFragment()
      val bundle = Bundle()
      bundle.putInt("template_position", position)
      bundle.putSerializable("template_data", data)
      bundle.putParcelable("template_video_container_size", size)
      fragment.arguments = bundle
      return fragment
    }
  }
}
