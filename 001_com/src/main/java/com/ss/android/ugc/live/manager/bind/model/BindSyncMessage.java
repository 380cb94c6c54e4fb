/*
 * Communication message type whose payload carries a linked user's uid, user name and avatar URL.
 * The payload can be built from fields or rebuilt from a Bundle, and toBundle writes the same
 * three keys back.
 */
package com.ss.android.ugc.live.manager.bind.model;

import android.os.Bundle;

import com.ss.android.ugc.sdk.communication.msg.CommunicationMessage;

public class BindSyncMessage extends CommunicationMessage {

    public static class VcdUserMessage extends CommunicationMessage.Payload {

        @Override
        public void toBundle(Bundle bundle) {
            // The base payload writes its own fields first; these three keys are then added to the
            // same Bundle.
            super.toBundle(bundle);
            bundle.putString("vcd_uid", vcdUid);
            bundle.putString("vcd_username", vcdUserName);
            bundle.putString("vcd_avatar_url", vcdAvatarUrl);
        }

        private final String vcdUid;
        private final String vcdUserName;
        private final String vcdAvatarUrl;

        public VcdUserMessage(Bundle bundle) {
            super(bundle);
            // These keys must match the ones written in toBundle, or a round trip through a Bundle
            // loses the values; any key that is absent reads back as null.
            vcdUid = bundle.getString("vcd_uid");
            vcdUserName = bundle.getString("vcd_username");
            vcdAvatarUrl = bundle.getString("vcd_avatar_url");
        }

        public VcdUserMessage(String vcdKey, String vcdTitle,
                              String vcdUserName, String vcdAvatarUrl, String vcdUid) {
            // The user name and avatar URL go to the base payload and are also stored here, so
            // both layers hold the same values.
            super(vcdKey, vcdTitle, vcdUserName, vcdAvatarUrl);
            this.vcdUid = vcdUid;
            this.vcdUserName = vcdUserName;
            this.vcdAvatarUrl = vcdAvatarUrl;
        }

        public String getVcdAvatarUrl() {
            return vcdAvatarUrl;
        }

        public String getVcdUid() {
            return vcdUid;
        }

        public String getVcdUserName() {
            return vcdUserName;
        }

    }

}
