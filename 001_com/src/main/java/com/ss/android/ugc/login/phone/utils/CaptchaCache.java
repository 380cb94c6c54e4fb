/*
 * Keeps send-code state in memory per mobile number, with one map for SMS codes and one for voice
 * codes. A single shared instance comes from inst() and is created on first use through the holder
 * class. add files a SendCodeState under its own mobile and replaces any earlier entry, while get
 * and remove look one up by mobile. The maps are plain HashMaps and take no lock.
 */
package com.ss.android.ugc.login.phone.utils;

import java.util.HashMap;
import java.util.Map;

public class CaptchaCache {
    Map<String, SendCodeState> smsCodeMap = new HashMap<>();
    Map<String, SendCodeState> voiceCodeMap = new HashMap<>();

    private static final class CaptchaCacheHolder {
        public static final CaptchaCache SINGLE = new CaptchaCache();
    }

    public void add(SendCodeState codeState, CaptchaType type) {
        if (codeState != null) {
            String mobile = codeState.getMobile();
            getMap(type).put(mobile, codeState);
        }
    }

    public SendCodeState get(String mobile, CaptchaType type) {
        return getMap(type).get(mobile);
    }

    public static final CaptchaCache inst() {
        return CaptchaCacheHolder.SINGLE;
    }

    public void remove(String mobile, CaptchaType type) {
        getMap(type).remove(mobile);
    }

    /**
     * Only the two listed types pick a map; any other value throws a RuntimeException, and a null
     * type makes the switch throw a NullPointerException.
     */
    private Map<String, SendCodeState> getMap(CaptchaType type) {
        switch (type) {
            case SMS_CAPTCHA:
                return this.smsCodeMap;
            case VOICE_CAPTCHA:
                return this.voiceCodeMap;
            default:
                throw new RuntimeException("Invalid captcha type");
        }
    }
}
