/*
 * Extends RequestError with a code and a description, which Gson reads from "error_code" and
 * "description".
 */
package com.ss.android.ugc.core.model.ttapi;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.model.RequestError;

public class TTRequestError extends RequestError {
    @SerializedName("error_code")
    public int errorCode;

    @SerializedName("description")
    public String description;
}
