/*
 * Gson model for a push statement. The JSON keys statement_text and confirm_text map to the two
 * string fields through SerializedName, and the getters, setters and constructor just read and
 * write those fields.
 */
package com.ss.android.ugc.live.push;

import com.google.gson.annotations.SerializedName;

public class PushStatementInfo {

    @SerializedName("statement_text")
    String statementText;
    @SerializedName("confirm_text")
    String confirmText;

    public String getConfirmText() {
        return this.confirmText;
    }

    public String getStatementText() {
        return this.statementText;
    }

    public void setConfirmText(String confirmText) {
        this.confirmText = confirmText;
    }

    public void setStatementText(String statementText) {
        this.statementText = statementText;
    }

    public PushStatementInfo(String statementText, String confirmText) {
        this.statementText = statementText;
        this.confirmText = confirmText;
    }
}
