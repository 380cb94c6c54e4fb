/*
 * Builds analytics events as string maps and sends them through the log service. The newEvent
 * overloads create a Submitter seeded with event_type, event_belong and event_page from the enum
 * strings. Chained put methods add or overwrite keys, converting each value to a String. submit
 * forwards the map under an event name unless the last ignoreCondition call passed true.
 */
package com.ss.android.ugc.live.shortvideo.util;

import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;

import java.util.HashMap;
import java.util.concurrent.Callable;

public class V3Utils {

    public class EventConstants {
        private EventConstants() {
        }
    }

    private V3Utils() {
    }

    /**
     * Share platform values, written under "platform" by putPlatForm.
     */
    public enum PLATFORM {

        WX("weixin"),
        WXCIRCLE("weixin_moment"),
        QQ("qq"),
        QZONE("qzone"),
        WEIBO("weibo"),
        COPY_LINK("copy_link");

        public String platForm;

        PLATFORM(String platform) {
            this.platForm = platform;
        }
    }

    public enum TYPE {
        CORE("core"),
        SHOW("show"),
        PV("pv"),
        OTHER("other"),
        CLICK("click");

        public String mType;

        TYPE(String type) {
            this.mType = type;
        }
    }

    public enum BELONG {
        VIDEO_TAKE("video_take"),
        CHAT_VIDEO_TAKE("chat_video_take"),
        VIDEO("video"),
        LIVE("live"),
        ACCOUNT("account");

        public String mBelong;

        BELONG(String belong) {
            this.mBelong = belong;
        }
    }

    /**
     * This overload starts with an empty map, without the three event keys.
     */
    public static Submitter newEvent() {
        return new Submitter();
    }

    /**
     * event_belong defaults to BELONG.VIDEO, that is "video".
     */
    public static Submitter newEvent(TYPE type, String page) {
        return new Submitter(type.mType, BELONG.VIDEO.mBelong, page);
    }

    public static Submitter newEvent(TYPE type, BELONG belong, String page) {
        return new Submitter(type.mType, belong.mBelong, page);
    }

    public static Submitter newEvent(TYPE type, String belong, String page) {
        return new Submitter(type.mType, belong, page);
    }

    public static class Submitter {

        /**
         * Keys are unique, so a later put with the same key replaces the earlier value, including
         * the three seeded keys.
         */
        private HashMap<String, String> args = new HashMap<>();
        private boolean mShouldIgnore;

        private Submitter() {
        }

        private Submitter(String eventType, String eventBelong, String eventPage) {
            args.put("event_type", eventType);
            args.put("event_belong", eventBelong);
            args.put("event_page", eventPage);
        }

        /**
         * The last value set wins; while it is true, both submit overloads send nothing.
         */
        public Submitter ignoreCondition(boolean shouldIgnore) {
            mShouldIgnore = shouldIgnore;

            return this;
        }

        public Submitter putAccountType(String accountType) {
            args.put("account_type", accountType);

            return this;
        }

        public Submitter putEnterFrom(String enterFrom) {
            args.put("enter_from", enterFrom);

            return this;
        }

        public Submitter putModule(String module) {
            args.put("event_module", module);

            return this;
        }

        public Submitter putSource(String source) {
            return put("source", source);
        }

        public Submitter putType(String type) {
            return put("type", type);
        }

        public Submitter putUserId(long userId) {
            return put("user_id", userId);
        }

        public Submitter putPlatForm(PLATFORM platForm) {
            args.put("platform", platForm.platForm);

            return this;
        }

        public Submitter put(String key, char val) {
            args.put(key, String.valueOf(val));

            return this;
        }

        public Submitter put(String key, double val) {
            args.put(key, String.valueOf(val));

            return this;
        }

        public Submitter put(String key, float val) {
            args.put(key, String.valueOf(val));

            return this;
        }

        public Submitter put(String key, int val) {
            args.put(key, String.valueOf(val));

            return this;
        }

        public Submitter put(String key, long val) {
            args.put(key, String.valueOf(val));

            return this;
        }

        /**
         * val must be non-null because its toString is called.
         */
        public Submitter put(String key, Object val) {
            args.put(key, val.toString());

            return this;
        }

        public Submitter put(String key, boolean val) {
            args.put(key, String.valueOf(val));

            return this;
        }

        /**
         * String.valueOf(char[]) builds a string from the characters, not from the array's
         * identity.
         */
        public Submitter put(String key, char[] val) {
            args.put(key, String.valueOf(val));

            return this;
        }

        public Submitter put(String key, String val) {
            args.put(key, val);

            return this;
        }

        public Submitter putIf(boolean condition, String key, String val) {
            if (condition) {
                args.put(key, val);
            }

            return this;
        }

        /**
         * valid is unboxed, so a null Boolean throws. If the Callable throws, the key is simply
         * not added.
         */
        public Submitter putIf(Boolean valid, String key, Callable<String> valSource) {
            if (valid) {
                try {
                    args.put(key, valSource.call());
                } catch (Exception e) {
                }
            }

            return this;
        }

        /**
         * Passes this builder's own map to the graph's log service, so keys added after submitting
         * appear in a later submit of the same builder.
         */
        public void submit(String eventName) {
            if (!mShouldIgnore) {
                EnvUtils.graph().getLogService().onMobCombinerEventV3(eventName, args);
            }
        }

        public void submit(String eventName, ILogService logService) {
            if (!mShouldIgnore) {
                logService.onMobCombinerEventV3(eventName, args);
            }
        }

        /**
         * Adds _staging_flag as "1" through the int overload.
         */
        public Submitter compatibleWithV1() {
            return put("_staging_flag", 1);
        }
    }
}
