package com.ss.android.ugc.live.detail.comment.vm

import android.content.Context
import com.ss.android.ugc.core.audio.RecordConfig
import com.ss.android.ugc.core.audio.RecordInfo
import com.ss.android.ugc.core.audio.RecordStateListener
import com.ss.android.ugc.core.audio.Recorder
import com.ss.android.ugc.core.depend.ILogin
import com.ss.android.ugc.core.depend.user.IUserCenter
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.core.upload.ImageAuthKeyRepository
import com.ss.android.ugc.imageupload.BaseUploadCallback
import com.ss.android.ugc.imageupload.UploadConfig
import com.ss.android.ugc.imageupload.UploadService
import com.ss.android.ugc.imageupload.UploadVideoTask
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import org.json.JSONObject
import java.io.File

/**
 * Records a voice comment and uploads it. The record button and the comment input both observe
 * observeStateChange, which emits (state, data):
 * 1 recording started; 2 recording finished, data is the RecordInfo (the button then calls
 * onRecordFinish); 3 upload started; 4 upload done, data is the RecordInfo with the vid to
 * publish; 5 upload over (success or not), so a loading dialog can close.
 * A recording released while cancel is requested is dropped and its file deleted.
 */
class AudioRecordViewModel(private val recorder: Recorder,
                           private val imageAuthRepository: ImageAuthKeyRepository,
                           private val userCenter: IUserCenter) : RxViewModel() {

    private val stateSubject = PublishSubject.create<Pair<Int, Any>>()
    private var cancel = false
    private var uploadService: UploadService? = null

    /**
     * Login prompt used by the comment input when the user records while logged out.
     */
    var loginInfo: ILogin.LoginInfo? = null

    fun observeStateChange(): Observable<Pair<Int, Any>> = stateSubject

    /**
     * Sets the longest recording, in ms, and where recordings are saved.
     */
    fun init(timeLimit: Long, context: Context) {
        val dir = File(context.cacheDir, "audio_comment")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        recorder.initRecorderParams(RecordConfig.RecordConfigBuilder()
                .maxDuration(timeLimit)
                .saveDir(dir.absolutePath)
                .build())
        recorder.setRecordStateChangeListener(object : RecordStateListener {
            override fun onStateChange(state: Int, info: RecordInfo?) {
                when (state) {
                    1 -> stateSubject.onNext(Pair(1, info ?: RecordInfo(0, "")))
                    3 -> onRecordStopped(info)
                }
            }
        })
    }

    private fun onRecordStopped(info: RecordInfo?) {
        if (info == null) {
            return
        }
        if (cancel) {
            File(info.localPath).delete()
            return
        }
        stateSubject.onNext(Pair(2, info))
    }

    fun startRecord(context: Context) {
        cancel = false
        recorder.startRecord(context)
    }

    fun stop() {
        recorder.stop()
    }

    /**
     * While true, the recording is dropped when released.
     */
    fun shouldCancel(shouldCancel: Boolean) {
        cancel = shouldCancel
    }

    /**
     * The record view is gone: a running recording is dropped.
     */
    fun detach() {
        cancel = true
        recorder.stop()
    }

    /**
     * Uploads the finished recording as a video file; its vid is what the comment carries.
     */
    fun onRecordFinish(context: Context, info: RecordInfo?) {
        if (info == null || info.localPath.isEmpty()) {
            return
        }
        stateSubject.onNext(Pair(3, info))
        register(imageAuthRepository.getImageAuthKey(UploadConfig.USER_APP_KEY)
                .subscribe({ authKey -> upload(info, authKey) }, { stateSubject.onNext(Pair(5, info)) }))
    }

    private fun upload(info: RecordInfo, authKey: String) {
        val service = UploadService(UploadConfig.USER_APP_KEY)
        uploadService = service
        val task = UploadVideoTask.Builder()
                .filePath(info.localPath)
                .auth(authKey)
                .enableHttps(true)
                .build()
        service.startUpload(task, object : BaseUploadCallback() {
            override fun onUploadSuccess(response: String?) {
                val vid = try {
                    JSONObject(response ?: "").optString("vid")
                } catch (e: Exception) {
                    ""
                }
                stateSubject.onNext(Pair(5, info))
                if (vid.isNotEmpty()) {
                    stateSubject.onNext(Pair(4, RecordInfo(info.duration, info.localPath, vid)))
                }
            }

            override fun onUploadFail(errorCode: Int, errorMessage: String?) {
                stateSubject.onNext(Pair(5, info))
            }
        })
    }

    override fun onCleared() {
        uploadService?.cancel()
        super.onCleared()
    }
}
