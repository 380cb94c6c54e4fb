/*
 * Singleton KakaoTalk channel whose share method builds a KakaoLink message from optional text and
 * an optional image URL, then sends it with the given context.
 */
package com.bytedance.ies.share.channel;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ies.share.core.ShareAppBase;
import com.kakao.kakaolink.KakaoLink;
import com.kakao.kakaolink.KakaoTalkLinkMessageBuilder;
import com.kakao.util.KakaoParameterException;

public class KakaoShare extends ShareAppBase {
    private static class SingletonHolder {
        public static KakaoShare instance = new KakaoShare();
    }

    public static KakaoShare getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public String getPackageName() {
        return "com.kakao.talk";
    }

    public void share(Context context, String content, String imageUrl) {
        // A KakaoParameterException from any step is swallowed, so nothing is sent and the caller
        // gets no signal.
        try {
            KakaoLink kakaoLink = KakaoLink.getKakaoLink(context);
            KakaoTalkLinkMessageBuilder kakaoTalkBuilder = kakaoLink.createKakaoTalkLinkMessageBuilder();

            // Text and image parts are each added only when non-empty, so with both empty the
            // message is sent with neither.
            if (!TextUtils.isEmpty(content)) {
                kakaoTalkBuilder.addText(content);
            }
            if (!TextUtils.isEmpty(imageUrl)) {
                // The image URL is added with the fixed size arguments 81 and 100.
                kakaoTalkBuilder.addImage(imageUrl, 81, 100);
            }

            kakaoLink.sendMessage(kakaoTalkBuilder, context);
        } catch (KakaoParameterException e) {
        }
    }

}
