/*
 * Reports to web content which share channels the device can use. It walks a fixed table from
 * integer channel ids to app package names and answers with a JSON array of {"type": id} objects,
 * one for each channel whose package is installed or that needs no package. The companion
 * constants feed only that table, and callASync reads it again on each call, so the result
 * reflects apps installed while the app is running.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.v2

import android.text.TextUtils
import com.ss.android.common.util.ToolUtils
import com.ss.android.ugc.core.bridge.BridgeContext
import com.ss.android.ugc.core.bridge.BridgeMethodAdapter
import com.ss.android.ugc.core.bridge.IBridgeCallback
import com.ss.android.ugc.core.di.GraphProvider
import org.json.JSONArray
import org.json.JSONObject

class AvailableShareChannelsMethod : BridgeMethodAdapter() {

    override fun getName(): String {
        return "availableShareChannels"
    }

    override fun callASync(bridgeContext: BridgeContext, inputJson: JSONObject, callback: IBridgeCallback) {
        val channelsJsonArray = JSONArray()
        // mapOf keeps insertion order, so the array lists channels in table order, from 7 up to
        // 18.
        for (intValue in PLATFORM_MAP.keys) {
            // Channels without a package name need no installed app
            if (TextUtils.isEmpty(PLATFORM_MAP[intValue])
                    || ToolUtils.isInstalledApp(GraphProvider.depends().context(), PLATFORM_MAP[intValue])) {
                val jsonObject = JSONObject()
                // Only the integer id is sent back; the package name stays on the native side.
                jsonObject.put("type", intValue)
                channelsJsonArray.put(jsonObject)
            }
        }
        // The array is never empty, because YOUTUBE and SMS map to empty package names and pass
        // the check on every call; with none of the other apps installed the reply is
        // [{"type":13},{"type":18}].
        callback.onSuccess(channelsJsonArray)
    }

    companion object {
        /**
         * Ids run consecutively from 7 to 18, one per channel.
         */
        val FACEBOOK = 7
        val TWITTER = 8
        val INS = 9
        val WHATSAPP = 10
        val WHATSAPP_STORY = 11
        val MESSENGER = 12
        val YOUTUBE = 13
        val LINE = 14
        val KAKAOTALK = 15
        val KAKAOTALK_STORY = 16
        val VK = 17
        val SMS = 18
        val FACEBOOK_PACKAGE_NAME = "com.facebook.katana"
        val TWITTER_PACKAGE_NAME = "com.twitter.android"
        val INS_PACKAGE_NAME = "com.instagram.android"
        val WHATSAPP_PACKAGE_NAME = "com.whatsapp"
        /**
         * A story channel shares its package with its base channel, as here and for
         * KAKAOTALK_STORY, so both appear together or neither does.
         */
        val WHATSAPP_STORY_PACKAGE_NAME = "com.whatsapp"
        val MESSENGER_PACKAGE_NAME = "com.facebook.orca"
        val YOUTUBE_PACKAGE_NAME = ""
        val LINE_PACKAGE_NAME = "jp.naver.line.android"
        val KAKAOTALK_PACKAGE_NAME = "com.kakao.talk"
        val KAKAOTALK_STORY_PACKAGE_NAME = "com.kakao.talk"
        val VK_PACAKGE_NAME = "com.vkontakte.android"
        val SMS_PACAKGE_NAME = ""


        val PLATFORM_MAP = mapOf(AvailableShareChannelsMethod.FACEBOOK to AvailableShareChannelsMethod.FACEBOOK_PACKAGE_NAME,
                AvailableShareChannelsMethod.TWITTER to AvailableShareChannelsMethod.TWITTER_PACKAGE_NAME,
                AvailableShareChannelsMethod.INS to AvailableShareChannelsMethod.INS_PACKAGE_NAME,
                AvailableShareChannelsMethod.WHATSAPP to AvailableShareChannelsMethod.WHATSAPP_PACKAGE_NAME,
                AvailableShareChannelsMethod.WHATSAPP_STORY to AvailableShareChannelsMethod.WHATSAPP_STORY_PACKAGE_NAME,
                AvailableShareChannelsMethod.MESSENGER to AvailableShareChannelsMethod.MESSENGER_PACKAGE_NAME,
                AvailableShareChannelsMethod.YOUTUBE to AvailableShareChannelsMethod.YOUTUBE_PACKAGE_NAME,
                AvailableShareChannelsMethod.LINE to AvailableShareChannelsMethod.LINE_PACKAGE_NAME,
                AvailableShareChannelsMethod.KAKAOTALK to AvailableShareChannelsMethod.KAKAOTALK_PACKAGE_NAME,
                AvailableShareChannelsMethod.KAKAOTALK_STORY to AvailableShareChannelsMethod.KAKAOTALK_STORY_PACKAGE_NAME,
                AvailableShareChannelsMethod.VK to AvailableShareChannelsMethod.VK_PACAKGE_NAME,
                AvailableShareChannelsMethod.SMS to AvailableShareChannelsMethod.SMS_PACAKGE_NAME
        )

    }
}
