/*
 * Album screen that lets the user pick videos or photos and sends them to the cut, multi-cut,
 * preview or editor screens. Tapping a video with selectType 0 runs ak.isCanImport on an IO thread
 * and passes the code to handleVideo; an accepted clip of 3000 ms or more fills the inherited
 * workModel in wrapCutWorkModel and opens CameraCutActivity. On finish, the photo tab asks
 * PhotoFilmViewModel for a film, whose LiveData result reaches goVideoEditPage and EditorActivity;
 * the video tab stores the picks in MediaSelectManager and opens CameraMultiCutVideoActivity.
 * uriString, importing and workModel are shared across these steps, and observeMediaCount must run
 * before a photo finish click.
 */
package com.ss.android.ugc.live.tools.newalbum.usage

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.os.Bundle
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.uikit.util.IESUIUtils
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig
import com.ss.android.ugc.live.shortvideo.manager.MusicImportManager
import com.ss.android.ugc.live.shortvideo.model.MediaModel
import com.ss.android.ugc.live.shortvideo.model.PhotoSythetiseResult
import com.ss.android.ugc.live.shortvideo.model.TemplateModel
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.util.MakeVideoPathUtil
import com.ss.android.ugc.live.shortvideo.util.MediaSelectManager
import com.ss.android.ugc.live.shortvideo.util.VideoUtils
import com.ss.android.ugc.live.shortvideo.util.WorkModelHelper
import com.ss.android.ugc.live.shortvideo.widget.CameraVBoostMonitor
import com.ss.android.ugc.live.tools.album.ui.CameraCutActivity
import com.ss.android.ugc.live.tools.album.ui.CameraMultiCutVideoActivity
import com.ss.android.ugc.live.tools.album.ui.CameraPreviewVideoActivity
import com.ss.android.ugc.live.tools.album.util.MediaFilePaths
import com.ss.android.ugc.live.tools.album.viewmodel.PhotoFilmViewModel
import com.ss.android.ugc.live.tools.edit.EditorActivity
import com.ss.android.ugc.live.tools.music.model.CameraMusic
import com.ss.android.ugc.live.tools.newalbum.base.AbsPhotoAlbumFragment.AlbumConfig
import com.ss.android.ugc.live.tools.newalbum.base.AbsVideoPhotoAlbumFragment
import com.ss.android.ugc.live.tools.utils.VideoFrameManager
import com.ss.android.vesdk.ak
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import java.io.File

class GalleryImportFragment : AbsVideoPhotoAlbumFragment() {

    companion object {

        /**
         * Request code for every startActivityForResult call here except onImgClick, which uses
         * getFragmentCode().
         */
        private const val REQUEST_OUT_VIDEO = 55

        @JvmStatic
        fun newInstance(templateModel: TemplateModel?, cameraMusic: CameraMusic?, workModel: WorkModel?, showFlowMemoryTips: Boolean, showPicVideo: Boolean): GalleryImportFragment {
            var argumentsBundle = Bundle()
            var mediaSelectFragment: GalleryImportFragment = GalleryImportFragment()
            argumentsBundle.putSerializable("template_data", templateModel)
            argumentsBundle.putParcelable("camera_music", cameraMusic)
            argumentsBundle.putSerializable("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel)
            argumentsBundle.putBoolean("show_flow_memory", showFlowMemoryTips)
            argumentsBundle.putBoolean("showPicVideo", showPicVideo)
            mediaSelectFragment.setArguments(argumentsBundle)
            return mediaSelectFragment
        }
    }

    /**
     * Made new on each onSelectFinishClick from the current work root; if a film result arrives
     * before any finish click it is still null and goVideoEditPage skips the zip step.
     */
    private var picZipHelper: VideoFrameManager? = null

    /**
     * Set only in observeMediaCount; a photo-tab finish click before that throws because the
     * lateinit is unset.
     */
    private lateinit var photoFilmViewModel: PhotoFilmViewModel

    /**
     * Becomes true once a video import is accepted in handleVideo and false when the fragment is
     * shown again; while true, selectType 0 video taps do nothing.
     */
    private var importing = false

    /**
     * The pending check from the last video tap; a new tap disposes it, so only the latest check
     * reaches handleVideo.
     */
    private var subscription: Disposable? = null

    @JvmField
    var originVoiceLength: Long? = null

    override fun getFragmentCode(): Int {
        return 10100;
    }

    /**
     * Runs from setUserVisibleHint each time the page becomes visible, so after returning from a
     * launched screen another video can be imported and a stale dialog is closed.
     */
    fun handlerVisibleToUser() {
        importing = false
        progressDialog?.hideLoadingDialog();
    }

    /**
     * Path of the most recently tapped video, read later by handleVideo, wrapCutWorkModel and the
     * preview launch.
     */
    @JvmField
    var uriString: String? = null

    // Video paths whose import failure has already been reported
    private val reportedUris: HashSet<String> = HashSet()

    /**
     * Emptying the set lets the same paths be reported again after the fragment is attached anew.
     */
    override fun onDetach() {
        super.onDetach()

        reportedUris.clear()
    }


    /**
     * Logs the upload event, makes sure a WorkModel exists, fills it for cutting and opens the cut
     * screen.
     */
    private fun setupViewPager() {

        logService?.onMobCombinerEventV3("gallery_upload", null)

        // wrapCutWorkModel does nothing on a null model, so one is created first.
        if (workModel == null) {
            workModel = WorkModel()
        }
        wrapCutWorkModel()
        postLinePosition()
    }

    override fun configAlbum(): AlbumConfig {
        return AlbumConfig.Builder()
                .setSelectType(1)
                .setShowSuggest(true)
                .build()
    }

    /**
     * Opens CameraCutActivity with the prepared work model and voice length under
     * REQUEST_OUT_VIDEO.
     */
    private fun postLinePosition() {

        val intent = Intent(context, CameraCutActivity::class.java)
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel)
        intent.putExtra("extra_origin_voice_length", originVoiceLength)
        startActivityForResult(intent, REQUEST_OUT_VIDEO)
    }

    override fun observeMediaCount() {
        super.observeMediaCount()
        // Scoped to the host activity, so the same view model instance serves every fragment of
        // that activity; throws when detached.
        photoFilmViewModel = activity?.let { ViewModelProviders.of(it).get(PhotoFilmViewModel::class.java) }
                ?: throw RuntimeException("Invalid Activity")
        // Synthesis results posted after genPhotoFilm arrive here while the fragment's lifecycle
        // is active; null values are skipped.
        photoFilmViewModel.photoSynthetiseLiveData.observe(this, Observer<PhotoSythetiseResult> { result ->
            if (result != null) {
                goVideoEditPage(result)
            }
        })
    }

    /**
     * Returns true after delegating to the activity, so the caller treats the back press as
     * handled.
     */
    override fun onBackPressed(): Boolean {
        logService?.onMobCombinerEvent(context, "gallery_back", "click", 0, 0)

        logService?.onMobCombinerEventV3("gallery_exit", null)

        activity?.onBackPressed()
        return true
    }

    /**
     * Sets up the work model for a photo film: video, audio and output paths come from workRoot,
     * both volumes are 100 and it is marked as a new draft. Music info from MusicImportManager is
     * copied in, or cleared when there is none.
     */
    private fun initServices() {

        workModel?.let {
            it.videoFilePaths = arrayOf(MediaFilePaths.getPhotoMp4File(it.workRoot))

            it.audioFilePaths = arrayOf(MediaFilePaths.getPhotoWavFile(it.workRoot))

            it.outPutVideoFilePath = MediaFilePaths.getOutVideoPutFile(it.workRoot)

            it.musicVolume = 100

            it.waveVolume = 100

            it.newDraft = true

            it.publishFrom = 4096

            WorkModelHelper.clearMvMusicInfo(it)

            val manager: MusicImportManager = MusicImportManager.inst()
            val musicModel = manager.musicModel

            if (musicModel != null) {

                it.musicPath = musicModel.path

                it.musicStart = 0

                it.musicName = musicModel.name

                it.musicDuration = musicModel.duration

                // A zero duration from the music model is replaced by the length read from the
                // audio file itself.
                if (it.musicDuration == 0) {
                    it.musicDuration = VideoUtils.getAudioFileLength(it.musicPath)
                }

                // Only the first track URL is kept; a missing track, null list or empty list
                // leaves musicTrackUrl unchanged.
                musicModel.audioTrack?.let { _ ->
                    musicModel.audioTrack.urls?.let { _ ->
                        if (musicModel.audioTrack.urls.size > 0) {
                            it.musicTrackUrl = musicModel.audioTrack.urls[0]
                        }
                    }
                }

                it.musicId = musicModel.id_str
            } else {
                WorkModelHelper.clearMusicInfo(it)
            }
        }

    }

    override fun onSelectFinishClick() {

        picZipHelper = VideoFrameManager(null, workModel?.workRoot)

        // Branches on the visible tab; any other page index does nothing.
        when(viewPager.currentItem) {
            PHOTO_INDEX -> {

                val list = getSelectedImages()

                // The result comes back later through photoSynthetiseLiveData, not from this call.
                photoFilmViewModel.genPhotoFilm(list, workModel?.workRoot, activity)
            }
            VIDEO_INDEX -> {
                // Stores the selected videos on an IO thread, shows the loading dialog on
                // subscribe, then hides it and opens the multi-cut screen on the main thread; on
                // error HideLoadingErrorConsumer only closes the dialog.
                register(Observable.create(ObservableOnSubscribe<Int> { emitter ->
                    MediaSelectManager.updateMultiCutVideoModels(getSelectVideos())
                    // The emitted value is ignored; it only signals that the update finished.
                    emitter.onNext(0)
                    emitter.onComplete()
                }).subscribeOn(Schedulers.io())
                        .doOnSubscribe(Consumer { EnvUtils.progressDialogHelper().showLoadingDialog(context as Activity, (context as Activity).resources.getString(R.string.km2)) })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { _ ->

                            EnvUtils.progressDialogHelper().hideLoadingDialog()
                            val intent = Intent(context, CameraMultiCutVideoActivity::class.java)

                            // Same null guard as setupViewPager, since wrapCutWorkModel skips a
                            // null model.
                            if (workModel == null) {
                                workModel = WorkModel()
                            }
                            wrapCutWorkModel()
                            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel)
                            intent.putExtra("extra_origin_voice_length", originVoiceLength)
                            startActivityForResult(intent, REQUEST_OUT_VIDEO)
                        }, HideLoadingErrorConsumer))
            }
        }
    }

    /**
     * Sets the work model for cutting an imported video: import path from uriString, output file
     * named by appending output.mp4 to workRoot with no separator added, and both volumes at 100.
     * Music handling matches initServices, except that MV music info is cleared only when a music
     * model exists.
     */
    fun wrapCutWorkModel() {

        workModel?.let {
            it.videoImportPath = uriString
            it.outPutVideoFilePath = it.workRoot + "output.mp4"

            it.musicVolume = 100

            it.waveVolume = 100
            it.publishFrom = 273

            val manager: MusicImportManager = MusicImportManager.inst()
            val musicModel = manager.musicModel

            if (musicModel != null) {
                it.musicPath = musicModel.path
                it.musicStart = 0
                it.musicName = musicModel.name
                it.musicDuration = musicModel.duration

                WorkModelHelper.clearMvMusicInfo(it)

                if (it.musicDuration == 0) {
                    it.musicDuration = VideoUtils.getAudioFileLength(it.musicPath)
                }

                musicModel.audioTrack?.let { _ ->
                    musicModel.audioTrack.urls?.let { _ ->
                        if (musicModel.audioTrack.urls.size > 0) {
                            it.musicTrackUrl = musicModel.audioTrack.urls[0]
                        }
                    }
                }

                it.musicId = musicModel.id_str

            } else {
                WorkModelHelper.clearMusicInfo(it)
            }
        }
    }

    fun setOriginVoiceLength(originVoiceLength: Long) {
        this.originVoiceLength = originVoiceLength
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            handlerVisibleToUser()
        }
    }

    /**
     * The dialog is hidden before the view check so it closes even when the view is gone.
     */
    fun goVideoEditPage(result: PhotoSythetiseResult) {

        progressDialog?.hideLoadingDialog();

        if (!isViewValid) {
            return;
        }

        // Negative results are sent as a failure with the code under errorDesc; zero or above is
        // sent as the status itself. Only 0 goes on, so for example a result of 2 is reported but
        // opens no editor.
        if (result.result < 0) {

            try {
                val extra = JSONObject()
                extra.put("errorDesc", result.result)

                // Any failure while building or sending this report is swallowed.
                liveMonitor?.monitorStatusRate("hotsoon_photo_film_generate_rate", 1, extra)
            } catch (throwable: Throwable) {
            }
        } else {

            liveMonitor?.monitorStatusRate("hotsoon_photo_film_generate_rate", result.result, null)

            if (result.result == 0) {

                initServices()

                // The frame count is the number of paths in the synthesis result, e.g. 5 images
                // give 5.
                workModel?.videoPicNum = result.path.size

                picZipHelper?.zipPicFrames(result.path, true)

                val intent = Intent(activity, EditorActivity::class.java)
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel)
                startActivityForResult(intent, REQUEST_OUT_VIDEO)
            }
        }

    }

    /**
     * A code of 0 means the clip may be imported; any other value is mapped to an error text and
     * reported.
     */
    fun handleVideo(isCanImport: Int) {

        progressDialog?.hideLoadingDialog()

        if (isCanImport == 0) {
            // Only indexes 0, 1 and 3 of this array are read below.
            val info = IntArray(10)

            if (uriString == null) {
                IESUIUtils.displayToast(context, getString(R.string.lv9))
                return
            }

            ak.getVideoFileInfo(uriString!!, info)

            // Index 3 holds the video duration in milliseconds
            if (info[3] < 3000) {

                // Clips under 3000 ms only get a toast; nothing is imported.
                IESUIUtils.displayToast(context, getString(R.string.joe))
            } else {
                setupViewPager()

                importing = true

                val data = JSONObject()
                // The smaller of indexes 0 and 1, e.g. 720 and 1280 give 720.
                val rotationFix = Math.min(info[0], info[1]);
                try {
                    data.put("short_length", rotationFix)
                } catch (e: JSONException) {
                }

                // A success is reported with status 0 together with short_length.
                liveMonitor?.monitorStatusRate("hotsoon_movie_import_error_rate", 0, data)
            }
        } else {

            val desc: String
            // Known codes get their own text; -100 also appends the file extension, e.g. clip.mkv
            // adds mkv, or nothing when uriString is null.
            when (isCanImport) {
                -1 -> desc = getString(R.string.iu5)
                -100 -> {
                    var extension = ""
                    uriString?.let {
                        extension = File(it).extension
                    }
                    desc = getString(R.string.iu6) + extension
                }
                -201 -> desc = getString(R.string.iu8)
                -206 -> desc = getString(R.string.iu4)
                -205 -> desc = getString(R.string.iu3)
                else -> desc = getString(R.string.iu7)
            }


            // The toast appears only when attached; desc is used only in the monitor data below.
            if (context != null) {
                UIUtils.displayToast(context, R.string.lv9)
            }


            val data = JSONObject()
            try {
                data.put("errorCode", isCanImport)
                data.put("errorDesc", desc)
                data.put("USER_ID", liveStreamService?.curUserId)
            } catch (e: JSONException) {
            }

            // Each path's failure is reported at most once until onDetach clears the set; a null
            // uriString matches no entry and is never stored, so it is reported every time.
            var suc = true
            for (uri in reportedUris) {
                if (uri == uriString) {
                    suc = false
                }
            }

            if (suc) {

                uriString?.let { reportedUris.add(it) }

                liveMonitor?.monitorStatusRate("hotsoon_movie_import_error_rate", 1, data)
            }
        }
    }

    /**
     * selectType 0 checks and imports the clip, 1 opens a preview, and any other value only
     * updates uriString.
     */
    override fun onVideoClickListener(mediaModel: MediaModel, selectType: Int) {

        uriString = mediaModel.filePath

        when(selectType) {
            0 -> {

                if (!importing) {

                    // Drops an earlier check still running so its result cannot reach handleVideo.
                    if (subscription != null && !subscription!!.isDisposed) {
                        subscription!!.dispose()
                    }

                    CameraVBoostMonitor.monitorVBoostEnd("vboost_video_thumb")

                    logService?.onMobCombinerEvent(context, "gallery_upload")

                    logService?.onAppLogEvent(context, "umeng", "log_ac_album_pick", ShortVideoConfig.LABEL, 0, MakeVideoPathUtil.getInstance().actionId, null)

                    progressDialog?.showLoadingDialog(activity, resources.getString(R.string.km2))

                    // Runs on an IO thread and delivers to the main thread; errors go to
                    // IgnoreErrorConsumer, so handleVideo is not called for them.
                    val single: Single<Int> = Single.create(SingleOnSubscribe<Int> { emitter -> emitter.onSuccess(ak.isCanImport(uriString))}).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                    subscription = single.subscribe(Consumer(this::handleVideo), IgnoreErrorConsumer)
                }
            }

            1 -> {

                val intent = Intent(context, CameraPreviewVideoActivity::class.java)
                intent.putExtra("preview_video_path", uriString)
                startActivity(intent)
            }
        }

    }

    /**
     * Opens the album detail route with the tapped position and folder, the select count bounds
     * and the current models; the result comes back under getFragmentCode().
     */
    override fun onImgClick(folderId: String, position: Int, selectType: Int) {

        CameraVBoostMonitor.monitorVBoostEnd("vboost_pic_thumb")

        startActivityForResult(SmartRouter.buildRoute(context, "//camera/album_detail")
                .withParam("default_select_position", position)
                .withParam("default_select_folder", folderId)
                .withParam("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel)
                .withParam("max_select_count", maxCount)
                .withParam("min_select_count", minCount)
                .withParam("template_data", templateModel)
                .withParam("camera_music", cameraMusic)
                .buildIntent(), getFragmentCode())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
