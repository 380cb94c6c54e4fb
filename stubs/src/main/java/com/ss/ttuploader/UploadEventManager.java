// Stand-in for the ByteDance TTUploader SDK: the uploader's event log, always empty here.
package com.ss.ttuploader;

import org.json.JSONArray;

public class UploadEventManager {
    public static final UploadEventManager instance = new UploadEventManager();

    public JSONArray popAllImageEvents() {
        return new JSONArray();
    }

    public JSONArray popAllEvents() {
        return new JSONArray();
    }
}
