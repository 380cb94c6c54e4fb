/*
 * Maps the integer type codes of chat messages to how the client handles them. Each IMType
 * constant ties a code to the Message2 subclass for its payload, a fromUser flag, and a pair of
 * list view types for the sender and receiver sides. Incoming codes go through typeOf, which falls
 * back to UNKNOWN, so every code yields a constant whose getters can be read without a null check.
 */
package com.ss.android.chat.session;

import com.ss.android.chat.model.ChatH5Data;
import com.ss.android.chat.model.EncryptedImageMessage;
import com.ss.android.chat.model.HashTagNewData;
import com.ss.android.chat.model.HashTagSchemaData;
import com.ss.android.chat.model.ChatPopupData;
import com.ss.android.chat.model.LiveTagData;
import com.ss.android.chat.model.MediaData;
import com.ss.android.chat.model.MiniAppData;
import com.ss.android.chat.model.MomentData;
import com.ss.android.chat.model.MomentInviteData;
import com.ss.android.chat.model.NoticeData;
import com.ss.android.chat.model.ChatProfileData;
import com.ss.android.chat.model.ImageMessage;
import com.ss.android.chat.model.MessageGroupShareData;
import com.ss.android.chat.model.TextAndImageData;
import com.ss.android.chat.model.TextMessage;
import com.ss.android.chat.model.Message2;
import com.ss.android.chat.model.SystemCard;
import com.ss.android.chat.model.SystemNotice;
import com.ss.android.chat.model.UpdateHintMessage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ChatConstants {
    public enum IMType {
        TEXT(10001, TextMessage.class, true, 0, 1),//文字消息
        /**
         * Sticker, file, audio, location, system and link messages share UNKNOWN's payload class
         * and view types 18 and 17, so they render the same way as an unrecognized code.
         */
        STICKER(10002, UpdateHintMessage.class, true, 18, 17),//表情
        IMAGE(10003, ImageMessage.class, true, 5, 6), //图片
        VIDEO(10004, MediaData.class, true, 3, 4), //视频
        FILE(10005, UpdateHintMessage.class, true, 18, 17),//文件
        AUDIO(10006, UpdateHintMessage.class, true, 18, 17),  //语音消息
        LOCATION(10007, UpdateHintMessage.class, true, 18, 17),  //位置消息
        SYSTEM(10008, UpdateHintMessage.class, true, 18, 17),  //系统消息
        LINK(10009, UpdateHintMessage.class, true, 18, 17),  //链接消息
        /**
         * Constants with fromUser false use one view type for both sides; for example, C_NOTICE
         * gives 2 whichever view-type getter is called.
         */
        C_NOTICE(10021, NoticeData.class, false, 2, 2),
        C_POPUP(10022, ChatPopupData.class, false, 7, 7),
        C_HASHTAG_SHARE(10023, HashTagSchemaData.class, true, 8, 9),
        C_MOMENT_SHARE(10024, MomentData.class, true, 12, 13),
        C_MOMENT_INVITE(10025, MomentInviteData.class, true, 14, 15),
        C_LIVE(10026, LiveTagData.class, true, 10, 11),  //直播状态提示卡片
        C_SYSTEM_USER_NOTICE(10027, SystemNotice.class, false, 19, 19),
        C_SYSTEM_USER_CARD(10028, SystemCard.class, false, 20, 20),
        C_PROMOTION_CARD(10030, TextAndImageData.class, true, 21, 22),
        /**
         * This constant is declared after 10030 even though its code is lower. typeOf matches on
         * the code alone, and every code in the list is distinct, so declaration order does not
         * change its result.
         */
        C_GROUP_SHARE(10029, MessageGroupShareData.class, true, 23, 24),
        /**
         * ENCRYPTED_IMAGE reuses IMAGE's view types 5 and 6 and differs only in its code and
         * payload class.
         */
        ENCRYPTED_IMAGE(10031, EncryptedImageMessage.class, true, 5, 6),
        C_H5_SHARE(10040, ChatH5Data.class, true, 25, 26),
        C_NEW_HASH_TAG_SHARE(10041, HashTagNewData.class, true, 27, 28),
        C_PROFILE_SHARE(10042, ChatProfileData.class, true, 29, 30),
        C_MINIAPP_SHARE(10043, MiniAppData.class, true, 31, 32),

        UNKNOWN(99999, UpdateHintMessage.class, true, 18, 17);  //未知类型

        /**
         * type is the code that typeOf compares against. The two view-type fields are what
         * getSenderViewType and getReceiverViewType return.
         */
        private int                            type;
        private Class<? extends Message2>       dataClass;
        private boolean                        fromUser;
        private int                            senderViewType;
        private int                            receiverViewType;

        IMType(int type, Class<? extends Message2> clazz, boolean fromUser, int senderViewType, int receiverViewType) {
            this.type = type;
            this.dataClass = clazz;
            this.fromUser = fromUser;
            this.senderViewType = senderViewType;
            this.receiverViewType = receiverViewType;
        }

        public Class<? extends Message2> getDataClass() {
            return dataClass;
        }

        public int getReceiverViewType() {
            return receiverViewType;
        }

        public int getSenderViewType() {
            return senderViewType;
        }

        public int getType() {
            return type;
        }

        public boolean isFromUser() {
            return fromUser;
        }

        /**
         * Scans values() in declaration order and returns the constant whose code equals type. For
         * example, typeOf(10029) returns C_GROUP_SHARE, while an unlisted code such as 12345
         * returns UNKNOWN rather than null. Each call builds a fresh values() array and scans it
         * linearly.
         */
        public static IMType typeOf(int type) {
            for (IMType msgType : values()) {
                if (msgType.type == type) return msgType;
            }
            return UNKNOWN;
        }
    }

    /**
     * SOURCE retention drops the annotation at compile time, so it cannot be read by reflection at
     * run time. It declares no members.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MessageDataSource {
    }
}
