/*
 * Gson request body whose url can be replaced before serializing, while format stays fixed.
 */
package com.ss.android.ugc.live.shortvideo.model

import com.google.gson.annotations.SerializedName

class SubmitBody {
    @SerializedName("url") var url = "http://storage.example/obj/lab-speech-video-caption/phone.mp3"
    @SerializedName("format") val format = ""
}
