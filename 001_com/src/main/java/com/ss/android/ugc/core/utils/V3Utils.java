/*
 * Builds analytics events as String-to-String maps and sends them through EventLogger.onEventV3. A
 * caller gets an EventBuilder from newEvent, which can prefill event_type, event_belong and
 * event_page from the TYPE and BELONG enums or from plain strings. The caller then chains put
 * calls that turn each value into a String and ends with submit(eventName), which logs the map
 * unless ignoreCondition(true) was set. Conditional helpers such as putif, putIf, putIfNotNull and
 * with(Media) add keys only when a flag, predicate or non-null source allows it, and
 * V3Utils.accept runs the Rx Consumer callbacks they take.
 */
package com.ss.android.ugc.core.utils;

import android.arch.core.util.Function;
import android.text.TextUtils;

import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.model.hashtag.HashTag;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoChatTopicInfo;
import com.ss.android.ugc.core.model.music.Music;
import com.ss.android.ugc.core.model.user.BaseUser;

import io.reactivex.functions.Consumer;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.HashMap;
import java.util.Map;

public class V3Utils {
    /**
     * Uses the private no-argument constructor, so the map starts empty, with no event_type,
     * event_belong or event_page keys.
     */
    public static EventBuilder newEvent() {
        return new EventBuilder();
    }

    /**
     * Runs an Rx Consumer, whose accept may throw any Throwable, and rethrows a failure through
     * ExceptionHelper.wrapOrThrow. This lets putif callers avoid handling checked exceptions.
     */
    public static <T> void accept(final Consumer<T> consumer, final T argument) {
        try {
            consumer.accept(argument);
        } catch (Throwable throwable) {
            throw ExceptionHelper.wrapOrThrow(throwable);
        }
    }

    /**
     * Uses BELONG.EMPTY, whose mBelong is null, so the constructor stores event_belong with a null
     * value instead of leaving the key out.
     */
    public static EventBuilder newEvent(final TYPE type, String pageName) {
        return newEvent(type, BELONG.EMPTY, pageName);
    }

    public static EventBuilder newEvent(final TYPE type, final BELONG belong, String event_page) {
        return new EventBuilder(type.mType, belong.mBelong, event_page);
    }

    public static EventBuilder newEvent(final TYPE type, final String belong, String event_page) {
        return new EventBuilder(type.mType, belong, event_page);
    }

    public static class EventBuilder {

        /**
         * This live map is returned by getArgs and replaced wholesale by setArgs, and submit sends
         * whichever instance is held at that moment.
         */
        private HashMap<String, String> args = new HashMap<>();

        public HashMap<String, String> getArgs() {
            return args;
        }

        public EventBuilder put(String key, char[] ss) {
            args.put(key, String.valueOf(ss));
            return this;
        }

        /**
         * Each value becomes String.valueOf(value) and then goes through put(String, String). As a
         * result, a null map value is stored as the text "null" while an empty string is skipped,
         * and a null map adds nothing.
         */
        public <T> EventBuilder put(final Map<String, T> map) {
            if (map != null) {
                for (String key : map.keySet()) {
                    put(key, String.valueOf(map.get(key)));
                }
            }
            return this;
        }

        public EventBuilder compatibleWithV1() {
            // This resolves to the int overload, so _staging_flag is stored as "1".
            return put("_staging_flag", 1);
        }

        private EventBuilder() {

        }

        /**
         * Defaults to false. When true, submit drops the event, but puts still update the map.
         */
        private boolean ignored;

        public EventBuilder ignoreCondition(boolean ignored){
            this.ignored = ignored;
            return this;
        }

        public void setArgs(HashMap<String, String> args) {
            this.args = args;
        }

        public EventBuilder with(ValueConsumer<EventBuilder> b) {
            b.accept(this);
            return this;
        }

        /**
         * Writes straight into the map, so unlike put(String, String) a null or empty value is
         * still stored. putActionType, putModule, putItemId and putPlatForm write the same way.
         */
        public EventBuilder putAccountType(String accountType) {
            args.put("account_type", accountType);
            return this;
        }

        public EventBuilder putActionType(String actionType) {
            args.put("action_type", actionType);
            return this;
        }

        /**
         * Goes through put(String, String), so a null or empty page leaves any earlier event_page,
         * such as the constructor's, in place.
         */
        public EventBuilder putEventPage(String eventPage) {
            return put("event_page", eventPage);
        }

        public EventBuilder putLogPB(String logpb) {
            return put("log_pb", logpb);
        }

        public EventBuilder putModule(String eventModule) {
            args.put("event_module", eventModule);
            return this;
        }

        public EventBuilder putRequestId(String reqID) {
            return put("request_id", reqID);
        }

        public EventBuilder putShowType(String showType) {
            return put("show_type", showType);
        }

        public EventBuilder putSource(String source) {
            return put("source", source);
        }

        public EventBuilder putType(String type) {
            return put("type", type);
        }

        public EventBuilder putUserId(long userId) {
            return put("user_id", userId);
        }

        public EventBuilder putVideoId(long videoId) {
            return put("video_id", videoId);
        }

        public EventBuilder putVideoType(int videoType) {
            return put("video_type", videoType);
        }

        /**
         * Null or empty values are skipped, so an earlier enter_from survives.
         */
        public EventBuilder putEnterFrom(String enterFrom) {
            if (!TextUtils.isEmpty(enterFrom)) {
                args.put("enter_from", enterFrom);
            }
            return this;
        }

        /**
         * For BELONG.EMPTY, the String overload receives null and stores nothing, unlike the
         * constructor, which stores the null.
         */
        public EventBuilder putEventBelong(BELONG belong) {
            return put("event_belong", belong.mBelong);
        }

        public EventBuilder putEventType(TYPE type) {
            return put("event_type", type.mType);
        }

        public EventBuilder putItemId(long itemId) {
            args.put("item_id", String.valueOf(itemId));
            return this;
        }

        public EventBuilder putPlatForm(PlatformContainer plat) {
            args.put("platform", plat.platForm);
            return this;
        }


        /**
         * Passes the live args map under eventName. The builder stays usable and can be submitted
         * again.
         */
        public void submit(String eventName) {
            if (!ignored) {
                EventLogger.onEventV3(eventName, args);
            }
        }

        /**
         * The media item itself must be non-null. The user, hashtag, music and chat topic keys are
         * written only when that part of the item exists, while video_id and video_type are always
         * written.
         */
        public EventBuilder with(Media item) {
            return this
                    .putIfNotNull(item.getAuthor(), "user_id", BaseUser::getId)
                    .putIfNotNull(item.getHashTag(), "hashtag_id", HashTag::getId)
                    .putIfNotNull(item.getHashTag(), "hashtag_content", HashTag::getTitle)
                    .putIfNotNull(item.getMusic(), "music", Music::getMusicName)
                    .putIfNotNull(item.getMusic(), "music_id", Music::getId)
                    .putIfNotNull(item.getVideoChatTopicInfo(), "chat_topic_id", VideoChatTopicInfo::getId)
                    .putVideoId(item.getId())
                    .putVideoType(item.getMediaType());
        }

        /**
         * The supplier runs against this builder only when flag is true, and any failure in it is
         * rethrown unchecked by V3Utils.accept.
         */
        public EventBuilder putif(boolean flag, Consumer<EventBuilder> supplier) {
            if (flag) {
                V3Utils.accept(supplier, this);
            }
            return this;
        }

        public EventBuilder put(String key, char value) {
            args.put(key, String.valueOf(value));
            return this;
        }

        public EventBuilder put(String key, double value) {
            args.put(key, String.valueOf(value));
            return this;
        }

        /**
         * Unlike put(String, String), this stores a non-null empty string, and it converts any
         * other non-null value with String.valueOf.
         */
        public <T> EventBuilder putIfNotNull(String key, T value) {
            if (value != null) {
                args.put(key, String.valueOf(value));
            }
            return this;
        }


        public EventBuilder put(String key, float value) {
            args.put(key, String.valueOf(value));
            return this;
        }

        public EventBuilder put(String key, int value) {
            args.put(key, String.valueOf(value));
            return this;
        }

        public EventBuilder put(String key, long value) {
            args.put(key, String.valueOf(value));
            return this;
        }

        /**
         * A null value is stored as the text "null". Arguments whose static type is String pick
         * put(String, String) instead, which filters out null and empty values.
         */
        public EventBuilder put(String key, Object value) {
            args.put(key, String.valueOf(value));
            return this;
        }

        public EventBuilder put(String key, String value) {
            if (!TextUtils.isEmpty(value)) {
                args.put(key, value);
            }
            return this;
        }

        public EventBuilder put(String key, boolean value) {
            args.put(key, String.valueOf(value));
            return this;
        }

        public <T> EventBuilder putIfNotNull(T t, String key, Function<T, Object> function) {
            if (t != null) {
                args.put(key, String.valueOf(function.apply(t)));
            }
            return this;
        }

        /**
         * Exactly one of the two suppliers runs, chosen by flag, and it goes through
         * V3Utils.accept like the one-branch form.
         */
        public EventBuilder putif(boolean flag, Consumer<EventBuilder> supplier, Consumer<EventBuilder> elseSupplier) {
            if (flag) {
                V3Utils.accept(supplier, this);
            } else {
                V3Utils.accept(elseSupplier, this);
            }
            return this;
        }

        /**
         * All three values are stored as given, including null, so these keys exist from the
         * start, and later puts with the same key replace them.
         */
        private EventBuilder(String type, String belong, String page) {
            args.put("event_type", type);
            args.put("event_belong", belong);
            args.put("event_page", page);
        }

        /**
         * Stores String.valueOf(t) only when the predicate returns true. A null Boolean from the
         * predicate throws when unboxed.
         */
        public <T> EventBuilder putIf(String key, T t, Function<T, Boolean> predicate) {
            if (predicate.apply(t)) {
                args.put(key, String.valueOf(t));
            }
            return this;
        }

    }

    /**
     * Each constant's mBelong is the text written as event_belong, and EMPTY carries null.
     */
    public enum BELONG {
        VIDEO_TAKE("video_take"),
        VIDEO("video"),
        VIDEO_VIEW("video_view"),
        ACCOUNT("account"),
        EMPTY(null),
        LIVE("live"),
        LIVE_VIEW("live_view"),
        LIVE_FUNC("live_function"),
        VIDEO_INTERACT("video_interact"),
        RELATION("relation"),
        CELL_TAKE("cell_take"),
        WALLET("wallet"),
        ACTIVITY("activity"),
        SYSTEM("system"),
        LIVE_INTERACT("live_interact"),
        BUSINESS("business"),
        FUNCTION("function"),
        PUSH("push"),
        HASHTAG("hashtag"),
        FXJ("fxj");

        public String mBelong;

        BELONG(String belong) {
            mBelong = belong;
        }
    }

    /**
     * Each constant's mType is the text written as event_type by the constructor or by
     * putEventType.
     */
    public enum TYPE {
        CORE("core"),
        SHOW("show"),
        PV("pv"),
        OTHER("other"),
        DRAW("draw"),
        FEED("feed"),
        CLICK("click"),
        CLOSE("close");
        public String mType;

        TYPE(String type) {
            mType = type;
        }

    }

    /**
     * Each constant's platForm is the text that putPlatForm stores under "platform".
     */
    public enum PlatformContainer {
        WX("weixin"),
        WXCIRCLE("weixin_moment"),
        QQ("qq"),
        QZONE("qzone"),
        WEIBO("weibo"),
        COPY_LINK("copy_link");
        public String platForm;

        PlatformContainer(String platform) {
            platForm = platform;
        }
    }
}
