/*
 * Maps a server error response through Gson. url is transient, so Gson neither reads nor writes
 * it, and prompts starts from a string resource.
 */
package com.ss.android.ugc.core.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;

public class RequestError {
    @SerializedName("alert")
    public String alert;


    @SerializedName("message")
    public String message;

    public transient String url;

    @SerializedName("prompts")
    public String prompts = ResourceUtils.getString(R.string.kpy);

}
