/*
 * Shows a live room's audio-link guest list through a LinkPlayerAdapter and plays an animated
 * image for it. bindRoom fills the adapter from the room's cached list, or calls fetchPlayerInfo,
 * which requests the list on the io scheduler. The result is delivered on the main thread to both
 * the adapter and the room's cache. loadAnimation binds the image with a listener that marks the
 * animation ready and tries to start it. Playback starts only when the view is attached, the
 * animation is ready and the visible hint is set; detaching stops it and cancels any pending
 * fetch.
 */
package com.ss.android.ugc.live.feed.adapter.live

import android.graphics.drawable.Animatable
import android.view.View
import com.bytedance.common.utility.Lists
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.controller.ControllerListener
import com.ss.android.ugc.core.model.ImageModel
import com.ss.android.ugc.core.utils.FrescoImages
import com.ss.android.ugc.core.widget.HSImageView
import com.ss.android.ugc.live.live.api.LiveAudioLinkApi
import com.ss.android.ugc.live.live.model.Room
import com.ss.android.ugc.live.setting.SettingKeys2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList

open class LinkAudioGuestHolder(val itemView: View, @JvmField val pageType: Int) :
        View.OnAttachStateChangeListener {

    /**
     * Created on first use, so no api instance is made until a fetch actually happens.
     */
    private val linkApiLazy = lazy { LiveAudioLinkApi.create() }

    private val adapterLazy = lazy { LinkPlayerAdapter(pageType) }

    protected val adapter: LinkPlayerAdapter
        get() = adapterLazy.value

    private val linkApi: LiveAudioLinkApi
        get() = linkApiLazy.value

    /**
     * Both setting values are read once, when the holder is constructed.
     */
    @JvmField
    val mAnimationUrl: String = SettingKeys2.LIVE_AUDIO_ANIMATION_RESOURCE.getValue()
    @JvmField
    val mBgUrls: ArrayList<String> = SettingKeys2.LIVE_AUDIO_BG_LIST.getValue()

    private var animationView: HSImageView? = null

    /**
     * True only after a final image arrived with an animatable; release, intermediate images,
     * failure and reset all clear it.
     */
    @JvmField
    var mAnimatedReady: Boolean = false
    private val imageListener: ControllerListener<Any>

    /**
     * Blocks a second request while one is in flight; success, error and detach each clear it.
     */
    @JvmField
    var isFetching: Boolean = false

    @JvmField
    var disposable: Disposable? = null

    @JvmField
    var mIsAttached = false

    /**
     * One of the three conditions tryStartAnimation checks; nothing in this class sets it, so
     * callers must.
     */
    @JvmField
    var mUserVisibleHint = false

    init {
        // Registered at construction so the attached flag tracks the view from the start.
        itemView.addOnAttachStateChangeListener(this)
        imageListener = object : BaseControllerListener<Any>() {
            override fun onRelease(id: String) {
                super.onRelease(id)
                mAnimatedReady = false
            }

            override fun onIntermediateImageSet(id: String, imageInfo: Any?) {
                super.onIntermediateImageSet(id, imageInfo)

                mAnimatedReady = false
            }

            override fun onFailure(id: String, throwable: Throwable) {
                super.onFailure(id, throwable)

                mAnimatedReady = false
            }

            override fun onFinalImageSet(id: String, imageInfo: Any?, animatable: Animatable?) {
                if (animatable != null) {
                    mAnimatedReady = true
                    // If the view is detached or not visible yet, this does nothing, and a later
                    // tryStartAnimation call has to start playback.
                    tryStartAnimation()
                } else {
                    mAnimatedReady = false
                }
            }
        }
    }

    fun reset() {
        tryStopAnimation()
        // With the view cleared, start and stop do nothing until loadAnimation binds a view again.
        animationView = null
        mAnimatedReady = false
    }


    fun tryStopAnimation() {
        val controller = animationView?.controller
        if (controller != null) {
            val animatable = controller.animatable
            if (animatable != null && animatable.isRunning) {
                animatable.stop()
            }
        }
    }

    fun tryStartAnimation() {
        if (mIsAttached && mAnimatedReady && mUserVisibleHint) {
            val controller = animationView?.controller
            if (controller != null) {
                val animatable = controller.animatable
                if (animatable != null && !animatable.isRunning) {
                    animatable.start()
                }
            }
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        mIsAttached = true
    }

    override fun onViewDetachedFromWindow(v: View) {
        tryStopAnimation()
        // Once disposed, the subscribe callbacks no longer run, so isFetching must be cleared here
        // or later binds would never fetch.
        disposable?.dispose()
        isFetching = false
        mIsAttached = false
    }

    private fun fetchPlayerInfo(room: Room) {
        if (!isFetching) {
            // A missing owner becomes 0, which the next check rejects, so no request is made.
            val uid = room.owner?.id ?: 0L
            if (uid > 0 && room.id > 0) {
                isFetching = true
                disposable = linkApi
                        .getList(room.id, uid, 2)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ listPlayerInfoDataResponse ->
                            isFetching = false
                            adapter.setData(listPlayerInfoDataResponse.data.mPlayerInfo)
                            // Caching the response on the room lets the next bindRoom for it skip
                            // the network.
                            room.cachedListPlayerInfoData = listPlayerInfoDataResponse.data
                        }, {
                            isFetching = false
                        })
            }
        }
    }


    protected fun bindRoom(room: Room?) {
        if (room != null) {
            // An empty cached list counts as no cache and triggers a new fetch.
            if (room.cachedListPlayerInfoData != null
                    && Lists.notEmpty(room.cachedListPlayerInfoData.mPlayerInfo)) {
                adapter.setData(room.cachedListPlayerInfoData.mPlayerInfo)
            } else {
                fetchPlayerInfo(room)
            }
        }
    }

    fun loadAnimation(hsImageView: HSImageView, imageModel: ImageModel) {
        animationView = hsImageView
        // The listener set here is what flips mAnimatedReady and starts playback.
        FrescoImages.bindGifImageWithListener(animationView, imageModel, imageListener)
    }

    // Picks a url by the id modulo the list size, falling back to the first one.
    protected fun pickBgUrl(urls: List<String>, uid: Long?): String? {
        if (uid != null && !Lists.isEmpty(urls)) {
            // A uid of 7 with 3 urls gives index 1; a uid of -4 gives remainder -1, so the check
            // falls back to 0.
            val index = (uid % urls.size).toInt()
            return urls[if (index >= 0 && index < urls.size) index else 0]
        }
        return null
    }

    companion object
}
