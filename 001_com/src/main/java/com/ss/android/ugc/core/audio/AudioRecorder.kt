/*
 * Records microphone audio as AAC in an MPEG-4 .m4a file under the directory given to
 * initRecorderParams, so that call should come before startRecord. startRecord takes transient
 * audio focus, configures and starts the shared MediaRecorder, and reports state 1. stop runs when
 * the caller invokes it, or when the info listener sees the duration or file-size limit reached.
 * It abandons focus, releases the recorder and reports state 3 with the elapsed milliseconds. The
 * fields mediaRecorder, startTime and outputPath carry state from the start call to the stop call.
 */
package com.ss.android.ugc.core.audio

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.media.MediaRecorder

import java.io.File
import java.io.IOException

class AudioRecorder : Recorder {
    private var stateListener: RecordStateListener? = null

    private var audioManager: AudioManager? = null

    // 输出目录
    private var saveDir: String = ""

    private var outputPath: String? = null

    private var startTime: Long = 0

    private var maxDuration: Long = 0//录制的最大时间，如果最大时间大于0，录制完成后会回调

    private var mediaRecorder: MediaRecorder? = null

    @SuppressLint("InlinedApi")
    override fun startRecord(context: Context) {

        // IllegalStateException and IOException are caught silently, so a failed start sends no
        // state-1 callback to the listener.
        try {
            audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            setAudioFocus(audioManager, true)
            val outputDirFile = File(saveDir)
            if (!outputDirFile.exists()) {
                outputDirFile.mkdirs()
            }
            val fileName = generateFileName()
            val file = File(outputDirFile, fileName)
            outputPath = file.absolutePath

            // prepareRecorder must run first because MediaRecorder needs its source and output
            // format set before setOutputFile, and prepare must come before start.
            prepareRecorder()
            mediaRecorder!!.setOutputFile(file.absolutePath)
            mediaRecorder!!.prepare()
            mediaRecorder!!.start()
            // The start time is taken after start() returns, and stop measures the reported
            // duration from it.
            startTime = System.currentTimeMillis()
            // state 1: recording started
            stateListener?.onStateChange(1, RecordInfo(0, outputPath ?: ""))
            if (maxDuration > 0) {
                mediaRecorder!!.setMaxDuration(maxDuration.toInt())
            }
        } catch (e: IllegalStateException) {
        } catch (e: IOException) {
        }
    }

    override fun initRecorderParams(config: RecordConfig) {
        saveDir = (config.saveDir ?: "")
        maxDuration = config.maxDuration
    }

    override fun setRecordStateChangeListener(listener: RecordStateListener) {
        stateListener = listener
    }

    override fun stop() {
        setAudioFocus(audioManager, false)
        // The null check makes a second stop, for example after the limit listener already stopped
        // recording, send no second state-3 callback.
        if (mediaRecorder != null) {
            try {
                // The listeners are cleared before stopping so the recorder being released raises
                // no further callbacks, and a throwing stop() is caught so release still runs.
                mediaRecorder?.setOnErrorListener(null)
                mediaRecorder?.setOnInfoListener(null)
                mediaRecorder?.setPreviewDisplay(null)
                mediaRecorder?.stop()
            } catch (ex: Exception) {
            }
            mediaRecorder?.release()
            mediaRecorder = null
            // If startTime is 1000 and the clock reads 4500, the duration is 3500 ms; if recording
            // never started, startTime is 0 and the duration is 0.
            val duration = if (startTime > 0) System.currentTimeMillis() - startTime else 0L
            // state 3: recording stopped
            stateListener?.onStateChange(3, RecordInfo(duration, outputPath ?: ""))
        }
    }

    @SuppressLint("InlinedApi")
    private fun prepareRecorder() {
        // An existing recorder is reused, and source, format and encoder are set in the order
        // MediaRecorder requires.
        if (mediaRecorder == null) {
            mediaRecorder = MediaRecorder()
        }
        mediaRecorder!!.setAudioSource(MediaRecorder.AudioSource.MIC)
        mediaRecorder!!.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        mediaRecorder!!.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        mediaRecorder!!.setOnErrorListener(NoOpErrorListener())
        mediaRecorder!!.setOnInfoListener(object : MediaRecorder.OnInfoListener {
            override fun onInfo(mr: MediaRecorder?, what: Int, extra: Int) {
                // Reaching either limit calls stop(), so the listener gets state 3 just as it does
                // after a manual stop.
                if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED || what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
                    stop()
                }
            }
        })
    }

    /**
     * Ignores recorder errors, so they trigger no state change.
     */
    class NoOpErrorListener : MediaRecorder.OnErrorListener {
        override fun onError(mediaRecorder: MediaRecorder?, what: Int, extra: Int) {

        }
    }

    /**
     * true requests transient focus on the music stream; false abandons it, passing the same
     * listener object that identifies the earlier request.
     */
    private fun setAudioFocus(audioManager: AudioManager?, isGain: Boolean) {
        if (audioManager != null) {
            if (isGain) {
                audioManager.requestAudioFocus(NoOpFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
            } else
            {
                audioManager.abandonAudioFocus(NoOpFocusListener)
            }
        }
    }

    /**
     * Gives names like 123456789.m4a, so two starts within the same millisecond would write to the
     * same file name.
     */
    private fun generateFileName(): String {
        return System.currentTimeMillis().toString() + ".m4a"
    }


    /**
     * This single shared instance lets abandonAudioFocus match the listener used in
     * requestAudioFocus.
     */
    private object NoOpFocusListener : AudioManager.OnAudioFocusChangeListener {
        override fun onAudioFocusChange(focusChange: Int) {
        }

    }

    companion object
}
