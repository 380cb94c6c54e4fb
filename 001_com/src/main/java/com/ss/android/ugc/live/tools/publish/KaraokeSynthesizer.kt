/*
 * Builds a karaoke video away from the caller's thread: synthesis queues synthKaraok on a
 * one-thread executor, and synthKaraok runs its steps in a fixed order. It sets up r.getInstance()
 * with the video, an audio path and four effect images. Next it makes sure one audio file exists,
 * either reusing audioFilePaths[0] or resampling voice and music and mixing them into
 * mixedAudioFile. Last it calls fastSynthetise, retrying once after a fresh init if it returns -6
 * while COMPOSE_HARDWARE is on. Every return path emits one code and completes the emitter, and
 * one JSON object gathers log fields across all steps.
 */
package com.ss.android.ugc.live.tools.publish

import android.text.TextUtils
import android.util.Pair
import com.bytedance.common.utility.concurrent.SimpleThreadFactory
import com.bytedance.common.utility.io.IOUtils
import com.ss.android.medialib.coexist.FFMpegManager
import com.ss.android.medialib.coexist.r
import com.ss.android.medialib.coexist.player.EffectConfig
import com.ss.android.ugc.live.liveshortvideo_so.BuildConfig
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.util.CopyRaw2Disk
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.tools.utils.AudioEffectAdjuster
import com.ss.android.vesdk.VEEditor
import io.reactivex.Emitter
import java.util.concurrent.ExecutorService
import org.json.JSONException
import org.json.JSONObject

class KaraokeSynthesizer : SynthesisProvider {
    /**
     * A single thread means queued synthKaraok runs never overlap their calls on r.getInstance().
     */
    private val executor: ExecutorService

    init {
        executor = SingleThreadExecutorFactory.newSingleThreadExecutor(SimpleThreadFactory("hotsoon_short_video_synth_thread", true))
    }

    override val curVEEditor: VEEditor?
        get() = null

    /**
     * Returns the initSynRender code, which synthKaraok treats as success only when 0; the effect
     * images are passed in name index order 0, 3, 2, 1.
     */
    private fun initRender(workModel: WorkModel): Int {
        val effectConfig = EffectConfig()
        effectConfig.setEffectFiles(ShortVideoConfig.sDir + CopyRaw2Disk.EFFECT_FILE_NAMES[0] + ".png",
                ShortVideoConfig.sDir + CopyRaw2Disk.EFFECT_FILE_NAMES[3] + ".png",
                ShortVideoConfig.sDir + CopyRaw2Disk.EFFECT_FILE_NAMES[2] + ".png",
                ShortVideoConfig.sDir + CopyRaw2Disk.EFFECT_FILE_NAMES[1] + ".png")
                .setEffectType(0)

        var bgmPath: String? = null
        // The safe call makes a null list and an empty list fall through to mixedAudioFile alike.
        if (workModel.audioFilePaths?.isNotEmpty() == true) {
            bgmPath = workModel.audioFilePaths[0]
        } else {
            bgmPath = workModel.karapkMixAudioModel.mixedAudioFile
        }

        // TextUtils.isEmpty also catches null, so a missing mix falls back to a random wav name
        // under workRoot.
        if (TextUtils.isEmpty(bgmPath)) {
            bgmPath = workModel.workRoot + ShortVideoConfig.getRandomWavFileName()
        }

        return r.getInstance().initSynRender(workModel.videoFilePaths[0],
                null, bgmPath, 0, workModel.getOutPutVideoFilePath(),
                workModel.videoWidth, workModel.videoHeight, effectConfig)
    }

    override fun synthesis(workModel: WorkModel, emitter: Emitter<Int>) {
        // Returns at once; results reach the caller only through the emitter, from the executor
        // thread.
        executor.execute(Runnable {
            synthKaraok(workModel, emitter)
        })
    }

    /**
     * Returns (true, 700) when usable audio exists, (false, 704) when there is neither an audio
     * path nor a karaoke model, and otherwise (false, the nonzero code) from the first failing
     * step, after putFileInfo records that step's input file.
     */
    private fun prepareAudio(workModel: WorkModel, javaObjectLogInfo: JSONObject): Pair<Boolean, Int> {
        val ret: Pair<Boolean, Int>

        // An existing first audio file skips all resampling, including a mix that an earlier
        // successful call stored as the audio path.
        if (workModel.audioFilePaths != null && workModel.audioFilePaths.isNotEmpty() && IOUtils.exists(workModel.audioFilePaths?.get(0))) {
            ret = Pair(true, 700)
        } else if (workModel.karapkMixAudioModel != null) {
            val karapkMixAudioModel = workModel.karapkMixAudioModel
            /* step 1 重采样音效 */
            ret = FFMpegManager.getInstance().resampleEqReverbAudioToWav(
                    karapkMixAudioModel.originVoiceFile,
                    karapkMixAudioModel.reverbWavFile,
                    karapkMixAudioModel.inpoint,
                    karapkMixAudioModel.audioLength,
                    AudioEffectAdjuster.adjustReverb2WithOld(karapkMixAudioModel),
                    AudioEffectAdjuster.adjustEqWithOld(karapkMixAudioModel),
                    karapkMixAudioModel.isNoiseCanceling, null).let {
                if (it != 0) {
                    putFileInfo(javaObjectLogInfo, karapkMixAudioModel.originVoiceFile, "resampleEqReverbAudioToWav")
                    Pair(false, it)
                } else {
                    /* step 2 重采样音乐 */
                    val musicResample = if (karapkMixAudioModel.musicPitch != Int.MIN_VALUE) {
                        FFMpegManager.getInstance().resamplePitchAudioToWav(karapkMixAudioModel.bgMusicFile, karapkMixAudioModel.offsetMusicFile, karapkMixAudioModel.inpointMusic, -1L, karapkMixAudioModel.musicPitch)
                    } else {
                        FFMpegManager.getInstance().resampleAudioToWav2(karapkMixAudioModel.bgMusicFile, karapkMixAudioModel.offsetMusicFile, karapkMixAudioModel.inpointMusic)
                    }
                    if (musicResample != 0) {
                        if (karapkMixAudioModel.musicPitch != Int.MIN_VALUE) {
                            putFileInfo(javaObjectLogInfo, karapkMixAudioModel.bgMusicFile, "resamplePitchAudioToWav")
                        } else {
                            putFileInfo(javaObjectLogInfo, karapkMixAudioModel.bgMusicFile, "resampleAudioToWav2")
                        }
                        Pair(false, musicResample)
                    } else {
                        /* step3 混合音乐 */
                        FFMpegManager.getInstance().mixAudioFile(ShortVideoConfig.sDir,
                                karapkMixAudioModel.reverbWavFile, karapkMixAudioModel.audioVol,
                                karapkMixAudioModel.offsetMusicFile, karapkMixAudioModel.musicVol,
                                0L, karapkMixAudioModel.mixedAudioFile, -1L).let { mixAudioFile ->
                            if (mixAudioFile != 0) {
                                putFileInfo(javaObjectLogInfo, karapkMixAudioModel.mixedAudioFile, "mixAudioFile")
                                Pair(false, mixAudioFile)
                            } else {
                                // Storing the mix as the only audio path lets reportSynthesisError
                                // and later calls find it at audioFilePaths[0].
                                workModel.setAudioFilePaths(arrayOf(karapkMixAudioModel.mixedAudioFile))
                                Pair(true, 700)
                            }
                        }
                    }
                }
            }
        } else {
            ret = Pair(false, 704)
        }

        return ret
    }

    fun synthKaraok(workModel: WorkModel, emitter: Emitter<Int>) {
        r.getInstance().setHardEncoderStatus(false)
        var degrade = false

        // One object collects fields from every step and goes with each monitor call in this run.
        val javaObjectLogInfo = JSONObject()
        try {
            javaObjectLogInfo.put("USER_ID", EnvUtils.liveStreamService().getCurUserId())
            javaObjectLogInfo.put("compose_hard_encode", if (ShortVideoSettingKeys.COMPOSE_HARDWARE.getValue()) "1" else "0")
            javaObjectLogInfo.put("is_from_karaok", 1)
            javaObjectLogInfo.put("is_vesdk", "0")
        } catch (e: JSONException) {
        }

        // 开始合成
        val processTime = System.currentTimeMillis()

        // step 1 init
        val initRet = initRender(workModel)
        // engineStatus is 0 and initRet becomes the reported status code.
        if (initRet != 0) { // step 1.1 init failed
            r.getInstance().uninitRender()
            emitter.onNext(819)
            emitter.onComplete()
            reportSynthesisError(javaObjectLogInfo, workModel, 0, "init veEditor failed", initRet)
            return
        }

        // step 2 prepare audio
        val audioPair = prepareAudio(workModel, javaObjectLogInfo)
        // Audio failures skip reportSynthesisError and report audioPair.second directly, with the
        // fields putFileInfo wrote.
        if (!audioPair.first) { // step 2.1 prepare audio failed
            emitter.onNext(819)
            emitter.onComplete()
            EnvUtils.monitorService().monitorStatusRate("hotsoon_synthesis_error_rate",
                    audioPair.second, javaObjectLogInfo)
            return
        }

        // step 3 compose
        r.getInstance().adjustBitrate(ShortVideoSettingKeys.COMPOSE_RATE_CONTROL.value * 1f / 1000)
        r.getInstance().setRemuxOnly(ShortVideoSettingKeys.ENBALE_REMUX_ONLY.value)
        // The flag passed is the inverse of COMPOSE_HARDWARE, so it is false when hardware
        // composing is on.
        var retCode = r.getInstance().fastSynthetise(!ShortVideoSettingKeys.COMPOSE_HARDWARE.value)
        // The retry happens only once; if the second initRender fails, retCode stays -6 and the
        // failure branch below reports it.
        if (retCode == -6 && ShortVideoSettingKeys.COMPOSE_HARDWARE.value) {
            degrade = true
            r.getInstance().uninitRender()
            val initResult = initRender(workModel)
            if (initResult == 0) {
                r.getInstance().adjustBitrate(ShortVideoSettingKeys.COMPOSE_RATE_CONTROL.value * 1f / 1000)
                r.getInstance().setRemuxOnly(ShortVideoSettingKeys.ENBALE_REMUX_ONLY.value)
                retCode = r.getInstance().fastSynthetise(true)
            } else {
                r.getInstance().uninitRender()
            }
        }
        try {
            javaObjectLogInfo.put("hardEncode", if (degrade) "degrade" else "no")
            javaObjectLogInfo.put("step", "synthesis")
            javaObjectLogInfo.put("recordDuration", workModel.videoLength)
        } catch (e: JSONException) {
        }

        if (retCode != 0) { // step 3.1 fastSynthetise failed
            r.getInstance().uninitRender()
            emitter.onNext(819)
            emitter.onComplete()
            // -7 is reported as status 0 while errorDesc still says the call failed; any other
            // nonzero code is passed through.
            reportSynthesisError(javaObjectLogInfo, workModel, 0, "fastSynthetise failed", if (retCode != -7) retCode else 0)
            return
        }

        // step 3.2 compose success
        reportSynthesisError(javaObjectLogInfo, workModel, 0, "", 0)
        r.getInstance().uninitRender()
        emitter.onNext(546)
        emitter.onComplete()
        val processCosts = System.currentTimeMillis() - processTime
        // Speed is videoLength per millisecond, e.g. 12000 over 4000 ms gives 3.0; the guard
        // avoids dividing by zero.
        if (processCosts > 0) {
            try {
                val processSpeed = workModel.videoLength * 1.0f / processCosts
                javaObjectLogInfo.put("process_speed", processSpeed)
                javaObjectLogInfo.put("process_time", processCosts)
            } catch (e: Exception) {
            }

            EnvUtils.monitorService().monitorStatusRate("hotsoon_movie_publish_process_speed", 0, javaObjectLogInfo)
            EnvUtils.monitorService().monitorStatusRate("hotsoon_movie_publish_process_time", 0, javaObjectLogInfo)
            if (BuildConfig.I18N) {
                EnvUtils.logService().onMobCombinerEvent(EnvUtils.context(), "video_edit_duration", "video", processCosts, 0L)
            }
        }
    }

    companion object
}

/**
 * Each put replaces any earlier value under the same key in the shared object, so the last failing
 * step's file and name are what get reported.
 */
private fun putFileInfo(javaObjectLogInfo: JSONObject, filePath: String, step: String) {
    try {
        javaObjectLogInfo.put("inputFile", filePath)
        javaObjectLogInfo.put("inputFileSize", EnvUtils.fileOperation().getFileSize(filePath))
        javaObjectLogInfo.put("step", step)
    } catch (e: JSONException) {
    }
}

/**
 * Needs at least one entry in both videoFilePaths and audioFilePaths; sizes come from getDirSize,
 * and only JSONException is swallowed.
 */
private fun reportSynthesisError(javaObjectLogInfo: JSONObject, workModel: WorkModel, engineStatus: Int, errorDesc: String, retCode: Int) {
    try {
        javaObjectLogInfo.put("inputFile", workModel.videoFilePaths[0])
        javaObjectLogInfo.put("inputFileSize", EnvUtils.fileOperation().getDirSize(workModel.videoFilePaths[0]))
        javaObjectLogInfo.put("inputAudioFile", workModel.audioFilePaths[0])
        javaObjectLogInfo.put("inputAudioFileSize", EnvUtils.fileOperation().getDirSize(workModel.audioFilePaths[0]))
        javaObjectLogInfo.put("engine_status", engineStatus.toString())
        javaObjectLogInfo.put("errorDesc", errorDesc)
        javaObjectLogInfo.put("record_info", workModel.videoSegmentInfo)
    } catch (e: JSONException) {
    }

    // retCode is passed as the status argument, so a call with 0 reports the same status the
    // success path uses.
    EnvUtils.monitorService().monitorStatusRate("hotsoon_synthesis_error_rate", retCode, javaObjectLogInfo)
}
