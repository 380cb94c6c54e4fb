// Stand-in for the live-stream SDK's image model.
package com.bytedance.android.live.base.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class ImageModel {
    @SerializedName("uri")
    private String uri;

    @SerializedName("url_list")
    private List<String> urls;

    @SerializedName("image_type")
    private int imageType;

    public ImageModel() {
    }

    public ImageModel(String uri, List<String> urls) {
        this.uri = uri;
        this.urls = urls;
    }

    public static ImageModel fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        ImageModel model = new ImageModel();
        model.uri = json.optString("uri");
        JSONArray array = json.optJSONArray("url_list");
        List<String> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                list.add(array.optString(i));
            }
        }
        model.urls = list;
        return model;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public int getImageType() {
        return imageType;
    }

    public void setImageType(int imageType) {
        this.imageType = imageType;
    }
}
