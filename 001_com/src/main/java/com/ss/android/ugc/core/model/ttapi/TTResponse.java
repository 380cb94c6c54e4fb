package com.ss.android.ugc.core.model.ttapi;

import com.google.gson.annotations.SerializedName;

/**
 * A response in the account-platform form: "message" is "success" or "error"; on error "data"
 * holds a {@link TTRequestError} instead of the payload.
 */
public class TTResponse<T> {
    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public T data;

    public transient TTRequestError error;
}
