package com.ss.android.ugc.core.image;

import android.text.TextUtils;

import com.bytedance.common.utility.DigestUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One image to show or download: its uri (an http url or a server uri), the json list of urls it
 * can be fetched from, and the cache key (md5 of the uri) under which it is stored.
 */
public class ImageInfo {
    public final String mUri;
    public final String mUrlList;
    public final String mKey;
    public int mWidth;
    public int mHeight;
    public boolean mIsGif;
    public boolean mIsVideo;
    public boolean mNeedAlpha;

    public ImageInfo(String uri, String urlList) {
        this.mUri = uri;
        this.mUrlList = urlList;
        this.mKey = TextUtils.isEmpty(uri) ? null : DigestUtils.md5Hex(uri);
    }

    /** The key under which a redirected copy is stored; the same files as the image itself. */
    public String getExtraKey() {
        return mKey;
    }

    public boolean isFixedDisplaySize() {
        return mWidth > 0 && mHeight > 0;
    }

    /**
     * Reads {"uri", "url_list": [{"url"} or "url", ...], "width", "height", "is_gif"}. Returns null
     * when there is neither a uri nor a url to take one from. isVideo marks the image as a video.
     */
    public static ImageInfo fromJson(JSONObject obj, boolean isVideo) {
        if (obj == null) {
            return null;
        }
        String uri = obj.optString("uri");
        JSONArray urls = obj.optJSONArray("url_list");
        if (TextUtils.isEmpty(uri) && urls != null) {
            List<UrlWithHeaders> list = extractImageUrlList(null, urls.toString());
            if (!list.isEmpty()) {
                uri = list.get(0).mUrl;
            }
        }
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        ImageInfo info = new ImageInfo(uri, urls != null ? urls.toString() : null);
        info.mWidth = obj.optInt("width");
        info.mHeight = obj.optInt("height");
        info.mIsGif = obj.optBoolean("is_gif");
        info.mIsVideo = isVideo;
        return info;
    }

    /**
     * The urls to try, in order: those of the json url list, then the uri itself when it is an
     * http url not already listed. Entries without a url are left out.
     */
    public static List<UrlWithHeaders> extractImageUrlList(String uri, String urlList) {
        List<UrlWithHeaders> list = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        if (!TextUtils.isEmpty(urlList)) {
            try {
                JSONArray array = new JSONArray(urlList);
                for (int i = 0; i < array.length(); i++) {
                    Object item = array.opt(i);
                    String url = null;
                    if (item instanceof JSONObject) {
                        url = ((JSONObject) item).optString("url");
                    } else if (item instanceof String) {
                        url = (String) item;
                    }
                    if (!TextUtils.isEmpty(url) && !seen.contains(url)) {
                        seen.add(url);
                        list.add(new UrlWithHeaders(url));
                    }
                }
            } catch (JSONException e) {
                // not a json list: only the uri is tried
            }
        }
        if (!TextUtils.isEmpty(uri) && (uri.startsWith("http://") || uri.startsWith("https://"))
                && !seen.contains(uri)) {
            list.add(new UrlWithHeaders(uri));
        }
        return list;
    }
}
