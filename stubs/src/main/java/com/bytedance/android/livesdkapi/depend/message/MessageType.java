// Stand-in for the live-stream SDK's room message types.
package com.bytedance.android.livesdkapi.depend.message;

public enum MessageType {
    CHAT(1), GIFT(2), MEMBER(3), SCREEN(4), DOODLE_GIFT(5);

    private final int intType;

    MessageType(int intType) {
        this.intType = intType;
    }

    public int getIntType() {
        return intType;
    }
}
