// Stand-in for the video player engine (ttvideoengine)'s DataLoaderListener (not served by any registry).
package com.ss.ttvideoengine;

import com.ss.ttvideoengine.utils.DataLoaderCDNLog;
import com.ss.ttvideoengine.utils.Error;
import java.util.Map;
import org.json.JSONObject;

public interface DataLoaderListener {
    String apiStringForFetchVideoModel(Map<String, String> param, String videoId, Resolution resolution);

    String authStringForFetchVideoModel(String videoId, Resolution resolution);

    void dataLoaderError(String videoId, int errorType, Error error);

    String getCheckSumInfo(String fileKey);

    boolean loadLibrary(String name);

    void onLogInfo(int what, String logType, JSONObject log);

    void onNotify(int what, long code, long parameter, String info);

    void onTaskProgress(DataLoaderHelper.DataLoaderTaskProgressInfo progressInfo);

    void onNotifyCDNLog(DataLoaderCDNLog log);

    void onNotifyCDNLog(JSONObject logJson);
}
