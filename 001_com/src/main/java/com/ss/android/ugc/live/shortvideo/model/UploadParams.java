package com.ss.android.ugc.live.shortvideo.model;

import java.io.Serializable;

/**
 * The "params" object of the upload sdk settings; nothing reads its content here.
 */
public class UploadParams implements Serializable {
    private static final long serialVersionUID = 1L;
}
