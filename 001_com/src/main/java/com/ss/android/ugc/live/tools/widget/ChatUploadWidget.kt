/*
 * Drives the exit and album-upload buttons on the chat recording screen, reacting to keys in the
 * shared dataCenter and, on exit, either discarding the recording or saving it as a draft.
 * onCreate binds both buttons, registers this widget for six dataCenter keys that are all handled
 * in onChanged, and watches draftViewModel.draftInsert, which closes the activity once an insert
 * reports 0. The exit button calls closeLive when cur_recording_time is above zero. closeLive may
 * delete workModel.workRoot and finish, or show a dialog. That dialog's positive button
 * concatenates the clips off the main thread, fills the WorkModel and hands a NewDraftModel to
 * draftViewModel. The recorder, the work model and the album fragment's model are read from
 * dataCenter, so those entries must exist before first use.
 */
package com.ss.android.ugc.live.tools.widget

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Bitmap
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.Widget
import com.ss.android.medialib.coexist.FFMpegManager
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.utils.onClick
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILiveStreamService
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig
import com.ss.android.ugc.live.shortvideo.draft.ModelConverter
import com.ss.android.ugc.live.shortvideo.manager.DraftManager
import com.ss.android.ugc.live.shortvideo.manager.UmengDottedValueManager
import com.ss.android.ugc.live.shortvideo.mediainfo.MediaInfoUtil
import com.ss.android.ugc.live.shortvideo.model.NewDraftModel
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.util.MakeVideoPathUtil
import com.ss.android.ugc.live.shortvideo.util.ProduceDurationManager
import com.ss.android.ugc.live.shortvideo.util.SystemDialogUtil
import com.ss.android.ugc.live.shortvideo.util.ToolFileUtil
import com.ss.android.ugc.live.shortvideo.util.V3Utils
import com.ss.android.ugc.live.tools.draft.DraftViewModel
import com.ss.android.ugc.live.tools.newalbum.usage.CameraAlbumFragment
import com.ss.android.ugc.live.tools.utils.ChallengeMaterialUtils
import com.ss.android.ugc.live.tools.window.ChatRecorderActivity
import com.ss.android.ttve.editorInfo.EditorInfoBuilder
import com.ss.android.vesdk.VERecorder

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.UUID
import java.util.concurrent.Callable

/**
 * Acts as the KVData observer for its own dataCenter subscriptions, so every key registered in
 * onCreate ends up in onChanged.
 */
class ChatUploadWidget: Widget(), Observer<KVData> {

    private lateinit var chatUploadButton: TextView
    private lateinit var exitButton: ImageView
    /**
     * Assigned in onCreate from the host activity, so it must not be read before onCreate has run.
     */
    lateinit var draftViewModel: DraftViewModel

    override fun  getLayoutId(): Int {
        return R.layout.c77
    }

    /**
     * Looked up from dataCenter on every access and not cached, so it returns whatever recorder is
     * stored under ve_recorder at call time.
     */
    val vERecorder: VERecorder
    get() = dataCenter.get<VERecorder>("ve_recorder")

    override fun onResume() {
        super.onResume()
        // Reading albumFragment here creates it on the first resume, even if the upload button was
        // never tapped.
        albumFragment.handlerVisibleToUser()
    }

    /**
     * Built once on first access with the WorkModel present in dataCenter at that moment; a later
     * replacement of work_model is not seen by it.
     */
    val albumFragment: CameraAlbumFragment by lazy{
        CameraAlbumFragment.newInstance(null, null, dataCenter.get<WorkModel>("work_model"), false, false)
    }

    /**
     * Requires the host context to be a ChatRecorderActivity; finishing it ends the whole
     * recording screen.
     */
    fun finishActivity() {
        val activity = context as ChatRecorderActivity
        if (null != activity) {
            activity.finish()
        }
    }

    override fun onCreate() {
        super.onCreate()
        chatUploadButton = containerView.findViewById(R.id.adv)
        exitButton = containerView.findViewById(R.id.afg)
        chatUploadButton.onClick {
            // Setting window_status to true makes onChanged hide both buttons while the album is
            // shown.
            dataCenter.put("cur_show_window", 4)
            dataCenter.put("window_status", true)
            (dataCenter.get("work_model") as WorkModel).shotChallengeId = 0L
            // Passes the voice length recorded so far, or 0 when none is stored.
            albumFragment.originVoiceLength = dataCenter.get("origin_voice_length", 0L)
            albumFragment.show(context, R.id.e2l, true)
            V3Utils.newEvent(V3Utils.TYPE.CLICK,
                    V3Utils.BELONG.VIDEO_TAKE, "chat_video_take")
                    .put("enter_from", "chat_video_take")
                    .submit("gallery")
        }
        exitButton.onClick {
            // A positive recorded duration means there is footage to keep or discard, so closeLive
            // decides; with nothing recorded the activity is finished directly.
            if(dataCenter.get("cur_recording_time", 0L) > 0){
                closeLive()
            }else{
                val activity = context as FragmentActivity
                if (null != activity) {
                    activity.finish()
                }
            }

        }
        // While editing an existing draft the album entry is hidden; INVISIBLE keeps its layout
        // space.
        val isDraftEditing: Boolean = dataCenter.get("is_draft_editing", false)
        if (isDraftEditing) {
            chatUploadButton.visibility = View.INVISIBLE
        }

        // is_recording and window_status are registered with observe, and the next four keys with
        // observeForever, chained on the returned object; all of them are dispatched by onChanged.
        dataCenter.observe("is_recording", this)
        dataCenter.observe("window_status", this)
                .observeForever("delete_last_finish", this)
                .observeForever("count_down_start", this)
                .observeForever("on_back", this)
                .observeForever("hide_window", this)
        // Shares the DraftViewModel owned by the host activity, so inserts started in closeLive
        // report back to the observer below.
        draftViewModel = ViewModelProviders.of(context as ChatRecorderActivity).get(DraftViewModel::class.java)
        draftViewModel.draftInsert.observe(context as ChatRecorderActivity, object : android.arch.lifecycle.Observer<Int> {
            override fun onChanged(integer: Int?) {
                // Runs for every emitted value, null included, so the loading dialog shown by the
                // save path is dismissed whatever the result.
                EnvUtils.progressDialogHelper().hideLoadingDialog()
                // Only a value of exactly 0 leads out of the screen; any other value, or null,
                // leaves it open.
                if (null != integer && integer == 0) {
                    EnvUtils.monitorService().monitorStatusRate("hotsoon_draft_create_fail_rate", 0, null)
                    EnvUtils.uiService().startMainActivityProfileTab(context)
                    DraftManager.getInstance().updateEntranceCover()
                    finishActivity()
                }
            }
        })
    }

    /**
     * Decides what leaving the recorder does with the current WorkModel: nothing when
     * has_finish_restore is false, otherwise delete and finish, or ask through a dialog.
     */
    fun closeLive() {
        // Defaults to true when the key is absent, so the method does nothing only when the key is
        // explicitly false.
        val hasGetConfig: Boolean = dataCenter.get("has_finish_restore", true)
        if (hasGetConfig) {
            val workModel = dataCenter.get("work_model", WorkModel()) as WorkModel
            val service: ILiveStreamService = EnvUtils.graph().liveStreamService
            // A logged-out user gets no dialog: the work directory is deleted and the activity
            // finished.
            if (!service.isLogin()) {
                ToolFileUtil.deleteDirectory(workModel.workRoot)
                finishActivity()
                return
            }

            val isDraftEditing: Boolean = dataCenter.get("is_draft_editing", false)
            // The condition reduces to "not editing a draft and no timeSpeedModels": editing=false
            // with an empty list discards silently and logs two cancel events, while editing=true
            // or a non-empty list leads to the dialog.
            if (!isDraftEditing && (isDraftEditing || CollectionUtils.isEmpty(workModel.timeSpeedModels))) {
                ToolFileUtil.deleteDirectory(workModel.workRoot)
                finishActivity()
                EnvUtils.logService().onMobCombinerEventV3("camera_cancel", null)
                EnvUtils.logService().onAppLogEvent(context, "umeng", "log_ac_take_video_close",
                        ShortVideoConfig.LABEL, 0, MakeVideoPathUtil.getInstance().actionId, null)
            } else {
                // Only the string resources differ between draft editing and a new recording.
                var messageTitle: String?
                var messageContent: String?
                var positiveBtnText: String?
                if (isDraftEditing) {
                    messageTitle = context!!.resources.getString(R.string.jl3)
                    messageContent =context!!.resources.getString(R.string.iv1)
                    positiveBtnText = context!!.resources.getString(R.string.je9)
                } else {
                    messageTitle = context!!.resources.getString(R.string.jhn)
                    messageContent = context!!.resources.getString( R.string.kd7)
                    positiveBtnText = context!!.resources.getString( R.string.job)
                }

                // The negative button deletes workRoot and finishes in both modes; the positive
                // button does work only when not editing a draft.
                SystemDialogUtil.showSelfSystemDialog(context,
                        "",
                        messageTitle,
                        messageContent,
                        positiveBtnText,
                        object : SystemDialogUtil.OnNegativeBtnClickListener {
                            override fun onNegativeBtnClick() {
                                if (isDraftEditing) {
                                    ToolFileUtil.deleteDirectory(workModel.workRoot)
                                    finishActivity()
                                } else {
                                    ToolFileUtil.deleteDirectory(workModel.workRoot)
                                    finishActivity()
                                }
                            }
                        },
                        object : SystemDialogUtil.OnPositiveBtnClickListener {
                            override fun onPositiveBtnClick() {
                                // When editing a draft, this positive-click handler does nothing.
                                if (!isDraftEditing) {
                                    val activity = context as ChatRecorderActivity
                                    if (null != activity) {
                                        // The loading dialog stays up until draftInsert emits and
                                        // its observer hides it.
                                        EnvUtils.progressDialogHelper().showLoadingDialog(activity as Activity,
                                                EnvUtils.context().resources.getString(R.string.km2))
                                    }
                                    // subscribeOn runs this callable on an io thread; observeOn
                                    // delivers its result on the main thread, where the insert is
                                    // started.
                                    Observable.fromCallable(object: Callable<NewDraftModel>{
                                        override fun call(): NewDraftModel {
                                            // ret[0] is used as the concatenated video path and
                                            // ret[1] as the audio path.
                                            val ret = vERecorder.concat()
                                            // Element 0 of info is treated as a status, elements 2
                                            // and 3 as width and height; the cover frame is
                                            // requested at position 0.
                                            val info = FFMpegManager.getInstance().initVideoToCover(ret[0])
                                            val cover = FFMpegManager.getInstance().getCover(0)
                                            val width = info[2]
                                            val height = info[3]
                                            // Width and height are written to the model before the
                                            // status check, so they are set even when the video is
                                            // rejected.
                                            workModel.videoHeight = height
                                            workModel.videoWidth = width
                                            // A non-zero status throws; the error ends the stream
                                            // in IgnoreErrorConsumer, so no draft is inserted and
                                            // the activity stays open.
                                            if (info[0] != 0) { // error
                                                EnvUtils.progressDialogHelper().hideLoadingDialog()
                                                throw Throwable("illegal video!")
                                            }
                                            // cover must hold width*height ARGB pixels; for
                                            // example 720x1280 needs 921600 ints.
                                            val bitmap = Bitmap.createBitmap(cover, width, height, Bitmap.Config.ARGB_8888)
                                            FFMpegManager.getInstance().uninitVideoToCover()

                                            // workRoot is concatenated without a separator, so it
                                            // is expected to end with one.
                                            val filePath = ("${workModel.workRoot}cover.png")
                                            ShortVideoConfig.bitmap2File(filePath, bitmap)
                                            workModel.finalCoverPath = filePath
                                            workModel.audioFilePaths = arrayOf(ret[1])
                                            workModel.videoFilePaths = arrayOf(ret[0])
                                            workModel.outPutVideoFilePath = workModel.workRoot + "output.mp4"
                                            // The cover timestamp is 0 and both volumes are 100.
                                            workModel.coverTimeStamp = 0
                                            workModel.musicVolume = 100
                                            workModel.waveVolume = 100
                                            workModel.videoSegmentInfo = UmengDottedValueManager.inst().materialJsonString
                                            workModel.publishFrom = 546
                                            workModel.chooseFilterFrom = if (ChallengeMaterialUtils.isFilterUsed()) 1 else 0
                                            workModel.shotChallengeId = ChallengeMaterialUtils.getFinalChallengeId()
                                            // endProduce is called here, so building the draft
                                            // also ends the produce-duration measurement.
                                            workModel.updateProduceDuration(ProduceDurationManager.getInstance().endProduce())
                                            // An existing creationId is kept; only an empty one is
                                            // replaced with the current epoch milliseconds as a
                                            // string.
                                            if (TextUtils.isEmpty(workModel.creationId)) {
                                                workModel.creationId = System.currentTimeMillis().toString()
                                            }
                                            workModel.mediaInfo = MediaInfoUtil.mapToJsonStr(EditorInfoBuilder.buildEditorInfoJson())
                                            return ModelConverter.workmodelToDraftModel(workModel)
                                        }
                                    }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(object: Consumer<NewDraftModel> {
                                        override fun accept(model: NewDraftModel) {
                                            // Each insert gets a fresh random UUID and the current
                                            // time as a string; the result comes back through
                                            // draftInsert, observed in onCreate.
                                            draftViewModel.insertDraftItem(model, UUID.randomUUID().toString(), System.currentTimeMillis().toString())
                                        }
                                    }, IgnoreErrorConsumer)
                                }
                            }
                        })

            }
        }
    }

    /**
     * Null KVData is ignored, and unknown keys fall into the empty else branch.
     */
    override fun onChanged(kvData: KVData?) {
        kvData?.let {
            when (it.key) {
                "is_recording" -> {
                    val isRecording = it.data as Boolean?
                    if (null != isRecording) {
                        // Recording hides exit and stopping shows it; in both cases the upload
                        // button is hidden once is_recording has a value.
                        if (isRecording) {
                            exitButton.visibility = View.GONE
                        } else {
                            exitButton?.visibility = View.VISIBLE
                        }
                        chatUploadButton.visibility = View.GONE
                    }
                }
                "window_status" -> {
                    val isWindowShow = it.data as Boolean?
                    if (null != isWindowShow) {
                        // While a window is open both buttons are hidden and nothing else is
                        // checked.
                        if (isWindowShow) {
                            chatUploadButton.visibility = View.GONE
                            exitButton.visibility = View.GONE
                            return
                        }
                        val curRecordingDuration: Long = dataCenter.get("cur_recording_time", 0L)
                        // Upload is offered again only when nothing has been recorded:
                        // cur_recording_time 0 shows it, 1500 hides it.
                        if (curRecordingDuration == 0L) {
                            chatUploadButton.visibility = View.VISIBLE
                        } else {
                            chatUploadButton.visibility = View.GONE
                        }
                        exitButton.visibility = View.VISIBLE
                    }
                }
                "delete_last_finish" -> {
                    // Shown on this key without the cur_recording_time check used for
                    // window_status.
                    chatUploadButton.visibility = View.VISIBLE
                }
                "count_down_start" -> {
                    chatUploadButton.visibility = View.GONE
                    exitButton.visibility = View.GONE
                }
                "on_back" -> {
                    // Back goes through the same path as tapping exit, including the closeLive
                    // dialog.
                    exitButton.performClick()
                }
                "hide_window" -> {
                    // Hides the album only if it is visible, then sets window_status to false,
                    // which comes back here and restores the buttons.
                    if (albumFragment.isVisible) {
                        albumFragment.hide(true)
                    }
                    dataCenter.put("window_status", false)
                }
                else -> {
                }
            }
        }


    }

}
