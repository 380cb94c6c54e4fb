/*
 * Validates a social-media link typed into an EditText against regular expressions from the
 * SOCIAL_MEDIA_REGULAR setting. The setting map is read on first use and kept once it is non-null,
 * and each platform's Pattern is compiled lazily from its map entry and reused on later calls. A
 * failed match shows a toast and returns false, while every case without enough information to
 * check, such as a null or empty field, no map, or no regex for the platform, is treated as valid.
 */
package com.ss.android.ugc.live.profile.edit

import android.text.TextUtils
import android.widget.EditText

import com.bytedance.ies.uikit.util.IESUIUtils
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.core.rxutils.RxViewModel
import com.ss.android.ugc.core.utils.ResourceUtils
import com.ss.android.ugc.live.setting.SettingKeys2

import java.util.regex.Pattern

class EditSocialAccountViewModel : RxViewModel() {
    /**
     * Null until a call finds the setting non-null; after that the setting is not read again.
     */
    private var uriRegexMap: MutableMap<String, String>? = null
    private var facebookPattern: Pattern? = null
    private var instagramPattern: Pattern? = null
    private var twitterPattern: Pattern? = null
    private var youtubePattern: Pattern? = null
    private var tiktokPattern: Pattern? = null

    /**
     * type must be one of facebook, instagram, twitter, youtube or tiktok; any other string falls
     * through every branch and returns false.
     */
    fun checkUrlValid(editText: EditText?, type: String): Boolean {
        editText ?: return true
        if (TextUtils.isEmpty(editText.text)) return true
        if (uriRegexMap == null) {
            uriRegexMap = SettingKeys2.SOCIAL_MEDIA_REGULAR.value
        }
        // If the setting has no map, validation is skipped and the link passes.
        if (uriRegexMap == null) {
            return true
        }
        when (type) {
            "facebook" -> {
                // An empty or absent facebook_uri entry leaves the pattern null, so the link
                // passes; the cached-pattern check comes first so a successfully compiled regex is
                // built only once.
                if (facebookPattern == null && !TextUtils.isEmpty(uriRegexMap?.get("facebook_uri"))) {
                    facebookPattern = Pattern.compile(uriRegexMap?.get("facebook_uri"))
                }
                val p = facebookPattern ?: return true

                val m = p.matcher(editText.text)
                // find() accepts a match anywhere in the text, so a pattern matching a domain
                // accepts the whole input whenever that domain appears inside it, unless the regex
                // itself is anchored.
                if (m.find()) {
                    return true
                } else {
                    // The toast joins a platform-specific string and an error string with ": ".
                    IESUIUtils.displayToast(editText.context, ResourceUtils.getString(R.string.c7b) + ": " + ResourceUtils.getString(R.string.cd4))
                    return false
                }
            }

            "instagram" -> {
                if (instagramPattern == null && !TextUtils.isEmpty(uriRegexMap?.get("ins_uri"))) {
                    instagramPattern = Pattern.compile(uriRegexMap?.get("ins_uri"))
                }
                val p = instagramPattern ?: return true

                val m = p.matcher(editText.text)
                if (m.find()) {
                    return true
                } else {
                    IESUIUtils.displayToast(editText.context, ResourceUtils.getString(R.string.c7j) + ": " + ResourceUtils.getString(R.string.cd4))
                    return false
                }
            }
            "twitter" -> {
                if (twitterPattern == null && !TextUtils.isEmpty(uriRegexMap?.get("twitter_uri"))) {
                    twitterPattern = Pattern.compile(uriRegexMap?.get("twitter_uri"))
                }
                val p = twitterPattern ?: return true

                val m = p.matcher(editText.text)
                if (m.find()) {
                    return true
                } else {
                    IESUIUtils.displayToast(editText.context, ResourceUtils.getString(R.string.c7l) + ": " + ResourceUtils.getString(R.string.cd4))
                    return false
                }
            }
            "youtube" -> {
                if (youtubePattern == null && !TextUtils.isEmpty(uriRegexMap?.get("youtube_uri"))) {
                    youtubePattern = Pattern.compile(uriRegexMap?.get("youtube_uri"))
                }
                val p = youtubePattern ?: return true

                val m = p.matcher(editText.text)
                if (m.find()) {
                    return true
                } else {
                    // Unlike the other branches, the youtube toast uses a different second string
                    // resource.
                    IESUIUtils.displayToast(editText.context, ResourceUtils.getString(R.string.c7m) + ": " + ResourceUtils.getString(R.string.cd3))
                    return false
                }
            }
            "tiktok" -> {
                if (tiktokPattern == null && !TextUtils.isEmpty(uriRegexMap?.get("tiktok_uri"))) {
                    tiktokPattern = Pattern.compile(uriRegexMap?.get("tiktok_uri"))
                }
                val p = tiktokPattern ?: return true

                val m = p.matcher(editText.text)
                if (m.find()) {
                    return true
                } else {
                    IESUIUtils.displayToast(editText.context, ResourceUtils.getString(R.string.c7k) + ": " + ResourceUtils.getString(R.string.cd4))
                    return false
                }
            }
        }
        return false
    }

    companion object

}
