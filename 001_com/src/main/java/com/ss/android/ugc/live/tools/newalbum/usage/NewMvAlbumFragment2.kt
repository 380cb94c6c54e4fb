/*
 * Album screen for building an MV: the user picks images, and the finish click starts a music
 * download through ToolPlayViewModel. The observers set up in observeMediaCount react to that
 * download's error, progress and result. On success they fill workModel with the music path and
 * the selected images, wrap the images in a BlockBusterModel and have MvPicResizeViewModel resize
 * them. Either resize callback then completes workModel and opens BlockBusterEditActivity with
 * request code 55. observeMediaCount must run before onSelectFinishClick, because the finish click
 * uses the view models it assigns.
 */
package com.ss.android.ugc.live.tools.newalbum.usage

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.shortvideo.cameraalog.AlogSubmitter
import com.ss.android.ugc.live.shortvideo.model.BlockBusterModel
import com.ss.android.ugc.live.shortvideo.model.BlockBusterPhotoModel
import com.ss.android.ugc.live.shortvideo.model.TemplateModel
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.plugin.StickerUtils
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.util.WorkModelHelper
import com.ss.android.ugc.live.tools.blockbuster.BlockBusterEditActivity
import com.ss.android.ugc.live.tools.music.model.CameraMusic
import com.ss.android.ugc.live.tools.music.viewmodel.MusicMainViewModel
import com.ss.android.ugc.live.tools.newalbum.base.AbsPhotoAlbumFragment
import com.ss.android.ugc.live.tools.newalbum.base.AbsPhotoAlbumFragment.AlbumConfig
import com.ss.android.ugc.live.tools.photoalbum.MvPicResizeViewModel
import com.ss.android.ugc.live.tools.toolplay.ToolPlayViewModel
import com.ss.android.ugc.live.tools.utils.VideoFrameManager
import io.reactivex.functions.Consumer

class NewMvAlbumFragment2 : AbsPhotoAlbumFragment() {

    /**
     * Assigned only in onSelectFinishClick, which starts the download whose result eventually
     * leads to the resize callbacks that read this field.
     */
    private lateinit var videoFrameManager: VideoFrameManager
    private lateinit var musicMainViewModel: MusicMainViewModel
    /**
     * Assigned in observeMediaCount; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var toolPlayViewModel: ToolPlayViewModel
    lateinit var mvPicResizeViewModel: MvPicResizeViewModel

    /**
     * Also used as the request code when opening the album detail screen in onImgClick.
     */
    override val fragmentCode: Int
        get() = 10101

    /**
     * Hands back navigation to the host activity and reports the event as consumed.
     */
    override fun onBackPressed(): Boolean {
        activity?.onBackPressed()
        return true
    }

    /**
     * Uses select type 1 with suggestions shown, unlike PhotoAlbumFragment, which uses type 0
     * without suggestions.
     */
    override fun configAlbum(): AlbumConfig {
        return AlbumConfig.Builder()
                .setSelectType(1)
                .setShowSuggest(true)
                .build()
    }

    /**
     * The progress dialog shown here is hidden by whichever download observer fires first: error
     * or path.
     */
    override fun onSelectFinishClick() {
        videoFrameManager = VideoFrameManager(null, workModel?.workRoot)
        AlogSubmitter.submitAlog("MV", "mv finish click...")
        EnvUtils.progressDialogHelper().showProgressDialog(activity, EnvUtils.str(R.string.kq5))
        toolPlayViewModel.downLoadMusic(cameraMusic)
    }

    /**
     * ViewModelProviders.of(this) scopes the view models to this fragment, so the download started
     * in onSelectFinishClick reports to these same observers.
     */
    override fun observeMediaCount() {
        super.observeMediaCount()
        musicMainViewModel = ViewModelProviders.of(this).get(MusicMainViewModel::class.java)
        toolPlayViewModel = ViewModelProviders.of(this).get(ToolPlayViewModel::class.java)
        mvPicResizeViewModel = ViewModelProviders.of(this).get(MvPicResizeViewModel::class.java)

        // Download failure only clears the dialog and shows a toast, so workModel is left
        // unchanged and the user can tap finish again.
        toolPlayViewModel.musicDownLoadError.observe(this, Observer {
            EnvUtils.progressDialogHelper().hideProgressDialog()
            IESUIUtils.displayToast(context, R.string.kj1)
        })

        toolPlayViewModel.musicPathLiveData.observe(this, Observer { musicDownLoadPath ->
            AlogSubmitter.submitAlog("MV", "mv music download success")
            EnvUtils.progressDialogHelper().hideProgressDialog()
            // This loading dialog stays up until one of the resize callbacks hides it.
            EnvUtils.progressDialogHelper().showLoadingDialog(context as Activity, EnvUtils.str(R.string.km2))
            if (workModel != null) {
                workModel!!.musicPath = musicDownLoadPath
                workModel!!.mvMusicInfo.musicPath = musicDownLoadPath
                workModel!!.mvImgs = getSelectMvImgs()
                workModel!!.mvMusicUsed = 1

                val busterModel = BlockBusterModel()
                // Each selected image becomes one photo model with its unprocessed path, in the
                // same order; three selected images give three models.
                val photoModels = java.util.ArrayList<BlockBusterPhotoModel>()
                workModel!!.mvImgs.forEach {
                    photoModels.add(BlockBusterPhotoModel().setUnprocessedPath(it))
                }
                busterModel.pics = photoModels
                busterModel.templateModel = templateModel
                workModel!!.busterModel = busterModel

                // The resize result is routed to exactly one of the two callbacks below, and both
                // of them end by opening the editor.
                mvPicResizeViewModel.resizeBlockBusterPics(workModel!!).subscribe(
                        Consumer { this.onBlockBusterResizeSuccess() },
                        Consumer { this.onBlockBusterResizeFail(it) }
                )
            }
        })

        // Download progress values are passed through to the progress dialog.
        toolPlayViewModel.musicDownProgress.observe(this, ProgressObserver)
    }

    /**
     * Success path: hides the loading dialog, zips the picture frames, sets both volumes to 100
     * and publishFrom to 4102, then opens the editor with workModel.
     */
    fun onBlockBusterResizeSuccess() {
        AlogSubmitter.submitAlog("MV", "mv pic resize success")
        EnvUtils.progressDialogHelper().hideLoadingDialog()
        videoFrameManager.zipPicFrames(WorkModelHelper.getMvPicPath(workModel), true)
        if (workModel != null) {
            workModel!!.musicVolume = 100
            workModel!!.waveVolume = 100
            workModel!!.publishFrom = 4102
            // Plain concatenation with no separator, so the result is a path inside workRoot only
            // if workRoot ends with a separator.
            workModel!!.outPutVideoFilePath = workModel!!.workRoot + "output.mp4"
            workModel!!.mvTemplateId = templateModel?.effect?.effectId
            workModel!!.defaultMvCoverTime = templateModel!!.defaultCoverPos
            workModel!!.mvSourcePath = templateModel?.effect?.unzipPath
            // The challenge id is derived from the template's effect through StickerUtils; the
            // failure path does not set it.
            workModel!!.shotChallengeId = StickerUtils.getStickerChallegeId(StickerUtils.convertStickerBean(templateModel?.effect))
            val it = Intent(context, BlockBusterEditActivity::class.java)
            it.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel)
            startActivityForResult(it, 55)
        }
    }

    /**
     * Failure path: still opens the editor, but also records videoPicNum from the selected image
     * count and falls back to cover position 0 when there is no template.
     */
    fun onBlockBusterResizeFail(throwable: Throwable) {
        AlogSubmitter.submitAlog("MV", "mv pic resize error: " + throwable)
        EnvUtils.progressDialogHelper().hideLoadingDialog()
        videoFrameManager.zipPicFrames(WorkModelHelper.getMvPicPath(workModel), true)
        if (workModel != null) {
            workModel!!.videoPicNum = workModel!!.mvImgs.size
            workModel!!.musicVolume = 100
            workModel!!.waveVolume = 100
            workModel!!.publishFrom = 4096
            workModel!!.outPutVideoFilePath = workModel!!.workRoot + "output.mp4"
            workModel!!.mvTemplateId = templateModel?.effect?.effectId
            workModel!!.defaultMvCoverTime = templateModel?.defaultCoverPos ?: 0
            // Overwrites the 4096 assigned above, so the editor receives 4103.
            workModel!!.publishFrom = 4103
            workModel!!.mvSourcePath = templateModel?.effect?.unzipPath
            val it = Intent(context, BlockBusterEditActivity::class.java)
            it.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel)
            startActivityForResult(it, 55)
        }
    }

    /**
     * Singleton observer that writes each download progress value into the shared progress dialog
     * and ignores nulls.
     */
    object ProgressObserver : Observer<Int> {
        override fun onChanged(integer: Int?) {
            if (integer != null)
                EnvUtils.progressDialogHelper().progress = integer
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onImgClick(folderId: String, position: Int, selectType: Int) {
        // Opens the album detail route with the tapped folder and position plus the current work
        // state and selection limits; the result returns under fragmentCode, 10101.
        startActivityForResult(com.bytedance.router.SmartRouter
                .buildRoute(context, "//camera/album_detail")
                .withParam("default_select_position", position)
                .withParam("default_select_folder", folderId)
                .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel)
                .withParam("max_select_count", maxCount)
                .withParam("min_select_count", minCount)
                .withParam("template_data", templateModel)
                .withParam("camera_music", cameraMusic)
                .buildIntent(), fragmentCode)

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        @JvmStatic
        fun newInstance(templateModel: TemplateModel?, music: CameraMusic?, workModel: WorkModel?): NewMvAlbumFragment2 {
            return NewMvAlbumFragment2().also {
                val args = Bundle()
                args.putSerializable("template_data", templateModel)
                args.putParcelable("camera_music", music)
                args.putSerializable("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel)
                it.arguments = args
            }
        }
    }
}
