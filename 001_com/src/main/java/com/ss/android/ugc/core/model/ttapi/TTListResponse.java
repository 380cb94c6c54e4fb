/*
 * Gson envelope with a message and a list of T under "data". The error field is transient, so Gson
 * neither reads nor writes it.
 */
package com.ss.android.ugc.core.model.ttapi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TTListResponse<T> {
    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public List<T> data;

    public transient TTRequestError error;
}
