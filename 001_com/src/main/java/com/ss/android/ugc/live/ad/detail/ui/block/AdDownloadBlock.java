/*
 * Makes sure a JSON object is stored under "download_extra_json" when the view is created. It
 * creates and stores an empty one when none exists, so subclasses can write into
 * downloadExtraJson.
 */
package com.ss.android.ugc.live.ad.detail.ui.block;

import org.json.JSONObject;

public abstract class AdDownloadBlock extends AdBottomCommentGuideBlock {
    protected JSONObject downloadExtraJson;

    @Override
    protected void doOnViewCreated() {
        downloadExtraJson = getData("download_extra_json", JSONObject.class);
        if (downloadExtraJson == null) {
            downloadExtraJson = new JSONObject();
            putData("download_extra_json", downloadExtraJson);
        }
    }
}
