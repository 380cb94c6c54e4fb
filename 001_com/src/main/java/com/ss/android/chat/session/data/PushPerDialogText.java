package com.ss.android.chat.session.data;

import com.google.gson.annotations.SerializedName;

/**
 * Texts of the prompt that asks to turn on push notifications for chat.
 */
public class PushPerDialogText {
    @SerializedName("statement_text")
    private String statementText;

    @SerializedName("confirm_text")
    private String confirmText;

    public PushPerDialogText(String statementText, String confirmText) {
        this.statementText = statementText;
        this.confirmText = confirmText;
    }

    public String getStatementText() {
        return statementText;
    }

    public String getConfirmText() {
        return confirmText;
    }
}
