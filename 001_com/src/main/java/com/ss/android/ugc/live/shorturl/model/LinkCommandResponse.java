/*
 * Gson model for the data of the link command response; its one field binds the JSON key
 * "command", the text ShortUrlServiceImpl returns.
 */
package com.ss.android.ugc.live.shorturl.model;

import com.google.gson.annotations.SerializedName;

public class LinkCommandResponse {
    @SerializedName("command")
    private String command;

    public LinkCommandResponse() {
    }

    public String getCommand() {
        return this.command;
    }

    public void setCommand(String command) {
        this.command = command;
    }
}
