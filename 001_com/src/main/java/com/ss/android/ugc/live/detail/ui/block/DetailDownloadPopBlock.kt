/*
 * Implements a popup, opened by long press, that saves the current video either as a GIF or as a
 * video file. onBlockReady listens for "long_press" events and checks whether downloading is
 * allowed. If it is, it builds the view and asks FullScreenManager to show the block; if not, it
 * shows a toast. showFullScreen and dismissFullScreen work as a pair: one shows the view and adds
 * a back-press hook, the other hides the view and removes the hook. Each save button logs the
 * click through mocSave, starts the save and closes the popup.
 */
package com.ss.android.ugc.live.detail.ui.block

import android.view.View
import android.widget.LinearLayout
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.di.GraphProvider
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.lightblock.BlockType
import com.ss.android.ugc.core.model.media.Media
import com.ss.android.ugc.core.model.user.User
import com.ss.android.ugc.core.ui.OnBackPressed
import com.ss.android.ugc.core.utils.EventFactory
import com.ss.android.ugc.core.utils.V3Utils
import com.ss.android.ugc.live.detail.ui.FullScreenManager
import com.ss.android.ugc.live.detail.ui.FullScreenView
import com.ss.android.ugc.live.setting.SettingKeys2
import com.ss.android.ugc.live.setting2.PreferenceKeys
import io.reactivex.functions.Consumer
import javax.inject.Inject

class DetailDownloadPopBlock : ReusableViewBlock(), OnBackPressed.Hook, FullScreenView {

    override fun getLayoutResource() = R.layout.hdw

    @Inject lateinit var detailFullScreenViewManager: FullScreenManager
    @Inject lateinit var userCenter: IUserCenter

    override fun getBlockTag() = "DetailDownloadPopBlock"

    protected fun initBlock() = BlockType.DefaultBlockType

    override fun getBlockType() = initBlock()

    override fun onBackPressed(): Boolean {
        // Back press is consumed only while the popup is visible; returning false leaves handling
        // to the host.
        if (isFullScreenShowing) {
            dismissFullScreen()
            return true
        }
        return false
    }

    override fun isFullScreenShowing(): Boolean {
        // The view exists only after initializeBlock, so until then the block reports that it is
        // not showing.
        return initialized && mView?.visibility == View.VISIBLE
    }

    override fun dismissFullScreen() {
        mView?.visibility = View.GONE
        // Removes the hook added in showFullScreen so that later back presses no longer reach this
        // block.
        if (activity is OnBackPressed.Host) {
            (activity as OnBackPressed.Host).removeOnBackPressedHook(this)
        }
    }

    override fun doOnViewCreated() {

        // The click is logged before saving starts, and the popup closes at once without waiting
        // for the save callback.
        mView.findViewById<LinearLayout>(R.id.ga8).setOnClickListener {
            mocSave(true)
            GraphProvider.combinationGraph().provideISaveVideo().saveAsGif(activity, getData(Media::class.java), Consumer {
                // On completion, false is written under this key for other blocks that read it.
                putData("download_complete_without_long_press", false)
            })
            dismissFullScreen()
        }

        // Follows the same flow as the GIF row, but saves the video file.
        mView.findViewById<LinearLayout>(R.id.gad).setOnClickListener {
            mocSave(false)
            GraphProvider.combinationGraph().provideISaveVideo().save(activity, getData(Media::class.java), false, null, Consumer {
                putData("download_complete_without_long_press", false)
            }, null)
            dismissFullScreen()
        }

        // A tap on the popup's root, outside the two rows, closes it.
        mView.setOnClickListener {
            dismissFullScreen()
        }

        // The popup closes whenever the fragment reports that it is no longer primary (false).
        register(getObservableNotNull("FRAGMENT_PRIMARY", Boolean::class.java)
                .filter {
                    !it
                }.subscribe({
                    dismissFullScreen()
                }, Throwable::printStackTrace))
    }

    override fun onBlockReady() {
        // The setting is read again for each event, so turning it off stops any later popups.
        register(getObservable("long_press")
                .filter { SettingKeys2.ENABLE_LONG_PRESS_DOWNLOAD.value }
                .map {
                    // A missing Media or author falls back to an empty User, which still goes
                    // through the check below.
                    getData(Media::class.java)?.author ?: User()
                }
                // Downloading is allowed by the author's setting or for the current user's own video
                .map {
                    it.isAllowDownloadVideo || it.id == userCenter.currentUserId()
                }
                .subscribe({
                    if (it) {
                        // The view is built before the show request, because the show and dismiss
                        // paths work on mView.
                        initializeBlock()
                        detailFullScreenViewManager.requestShow(this)
                    } else {
                        IESUIUtils.displayToast(activity, R.string.k28)
                    }
                }, Throwable::printStackTrace))
    }

    override fun showFullScreen() {
        mView?.visibility = View.VISIBLE
        if (activity is OnBackPressed.Host) {
            (activity as OnBackPressed.Host).addOnBackPressedHook(this)
        }
        // Records that the user has used long-press saving.
        PreferenceKeys.USER_LONG_PRESS_TO_SAVE_VIDEO.value = true
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_detail")
            .putModule("video")
            .putEnterFrom(getString("enter_from"))
            .submit("video_long_press")
    }

    /**
     * Sends two events for the same click, a V3 "video_share" and a "share_video". isGif picks
     * "save_as_gif" or "download_video" for both events.
     */
    fun mocSave(isGif: Boolean) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video_detail")
                .putModule("video")
                .putEnterFrom(getString("enter_from"))
                .putSource(getString("source"))
                .putRequestId(getString("request_id"))
                .putLogPB(getString("log_pb"))
                .put("platform", if (isGif) "save_as_gif" else "download_video")
                .put("position", "video")
                .put("is_allow_download", 1)
                .with(getData(Media::class.java))
                .compatibleWithV1()
                .submit("video_share")

        EventFactory.newEvent(
                "share_video",
                if (isGif) "save_as_gif" else "download_video",
                getData(Media::class.java)?.id ?: 0L
        )
                .put("position", "video")
                .source(getString("v1_source"))
                .requestId(getString("request_id"))
                .logPB(getString("log_pb"))
                .submit()
    }
}
