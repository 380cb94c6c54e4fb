package com.ss.android.ugc.core.depend.wallet;

/**
 * Why the user is asked to confirm their phone by SMS; type is the logged name, sendSmsScene the
 * scene sent with the code request.
 */
public enum PhoneValidateType {
    UNBIND_ALI_PAY("unbind_alipay", 31),
    UNBIND_BANK_CARD("unbind_bank_card", 32),
    CHANGE_BANK_CARD("change_bank_card", 33);

    public final String type;
    public final int sendSmsScene;

    PhoneValidateType(String type, int sendSmsScene) {
        this.type = type;
        this.sendSmsScene = sendSmsScene;
    }

    public static PhoneValidateType getByType(String type) {
        for (PhoneValidateType value : values()) {
            if (value.type.equals(type)) {
                return value;
            }
        }
        return null;
    }
}
