/*
 * Bridge method that opens a full-screen image viewer from a web page, reporting code 1 on success
 * and 0 otherwise. It needs a live, active AbsActivity context and a LargeImageView target, taken
 * from the weak reference or else from the context itself. A request with a non-empty
 * description_list goes to the captioned preview. Otherwise the plain viewer is fed from the http
 * URLs in images, or from the image_list objects when no URL qualifies. Any exception while
 * parsing ends in code 0.
 */
package com.ss.android.ugc.browser.live.jsbridge.method.handlers;

import android.content.Context;

import com.bytedance.ies.uikit.base.AbsActivity;
import com.bytedance.ies.web.jsbridge.IJavaMethod;
import com.bytedance.ies.web.jsbridge.JsMsg;
import com.ss.android.ugc.browser.live.LargeImageView;
import com.ss.android.ugc.core.image.ImageInfo;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.utils.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ImagePreviewMethod implements IJavaMethod {
    private WeakReference<Context> contextRef;
    protected WeakReference<LargeImageView> largeImageCtxRef;

    /**
     * Lets the viewer target be replaced after construction; a null reference makes
     * showLargeImages fall back to the context.
     */
    public void setLargeImageCtxRef(WeakReference<LargeImageView> largeImageCtxRef) {
        this.largeImageCtxRef = largeImageCtxRef;
    }

    public ImagePreviewMethod(WeakReference<Context> contextRef, WeakReference<LargeImageView> largeImageCtxRef) {
        this.contextRef = contextRef;
        this.largeImageCtxRef = largeImageCtxRef;
    }

    @Override
    public void call(JsMsg msg, JSONObject result) throws Exception {
        if (showLargeImages(msg.params, result)) {
            result.put("code", 1);
        } else {
            result.put("code", 0);
        }
    }

    private boolean showLargeImages(JSONObject postData, JSONObject result) throws Exception {
        try {
            JSONArray imageListArray = null;
            AbsActivity act;
            Context context = null;
            if (this.contextRef == null || this.contextRef.get() == null) {
                return false;
            }
            context = this.contextRef.get();
            if (context instanceof AbsActivity) {
                act = (AbsActivity) context;
            } else {
                act = null;
            }
            if (act == null || !act.isActive()) {
                return false;
            }
            LargeImageView largeImageCtx = null;
            if (this.largeImageCtxRef != null) {
                largeImageCtx = this.largeImageCtxRef.get();
            }
            // A screen that itself implements LargeImageView serves as the target, so no separate
            // reference is needed.
            if (largeImageCtx == null && (context instanceof LargeImageView)) {
                largeImageCtx = (LargeImageView) context;
            }
            if (largeImageCtx == null) {
                return false;
            }
            // The captioned preview takes priority; the plain list below is built only when it
            // returns false.
            if (showImagePreview(postData, result, largeImageCtx)) {
                return true;
            }
            int index = postData.optInt("index", 0);
            List<ImageInfo> list = new ArrayList<>();
            JSONArray array = postData.optJSONArray("images");
            if (array != null && array.length() > 0) {
                int length = array.length();
                for (int i = 0; i < length; i++) {
                    String url = array.getString(i);
                    // Strings rejected by AppUtils.isHttpUrl are skipped, so three entries with
                    // one rejected yield two images.
                    if (AppUtils.isHttpUrl(url)) {
                        list.add(new ImageInfo(url, null));
                    }
                }
            }
            // image_list is read only when no URL from images qualified, so the two sources are
            // never merged.
            if (list.isEmpty()) {
                imageListArray = postData.optJSONArray("image_list");
            }
            if (imageListArray != null && imageListArray.length() > 0) {
                int length2 = imageListArray.length();
                for (int i2 = 0; i2 < length2; i2++) {
                    // A null from ImageInfo.fromJson is skipped rather than added.
                    ImageInfo imageInfo = ImageInfo.fromJson(imageListArray.getJSONObject(i2), false);
                    if (imageInfo != null) {
                        list.add(imageInfo);
                    }
                }
            }
            // An out-of-range index resets to the first image; for example, index 5 with three
            // images becomes 0. A missing index was already defaulted to 0.
            if (index < 0 || index >= list.size()) {
                index = 0;
            }
            if (list.isEmpty()) {
                return false;
            }
            largeImageCtx.showLargeImage(list, index);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Returns true only when description_list is present and non-empty. A missing description_list
     * makes getJSONArray throw, so false is returned and the caller falls back to the plain
     * viewer. The loop runs over description_list's length, so an images array shorter than it
     * makes getString throw and also yields false. needDownload is true only for the integer 1,
     * and the index is not range-checked here.
     */
    private boolean showImagePreview(JSONObject data, JSONObject result, LargeImageView largeImageVew) {
        boolean success = false;
        if (largeImageVew != null) {
            try {
                JSONArray descriptionListObject = data.getJSONArray("description_list");
                if (!(descriptionListObject == null || descriptionListObject.length() == 0)) {
                    JSONArray urlList = data.getJSONArray("images");
                    int selectIndex = data.optInt("index");
                    boolean needDownload = data.optInt("needDownload") == 1;
                    List<ImageModel> imageModels = new ArrayList<>();
                    List<String> descriptionList = new ArrayList<>();
                    if (!(descriptionListObject == null || descriptionListObject.length() <= 0)) {
                        for (int i = 0; i < descriptionListObject.length(); i++) {
                            String url = urlList.getString(i);
                            String descriptionContent = descriptionListObject.getString(i);
                            ImageModel model = ImageModel.genBy(url);
                            imageModels.add(model);
                            descriptionList.add(descriptionContent);
                        }
                    }
                    largeImageVew.showImagePreview(imageModels, descriptionList, selectIndex, needDownload);
                    success = true;
                }
            } catch (Exception e) {
                return false;
            }
        }
        return success;
    }
}
