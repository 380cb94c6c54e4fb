/*
 * Groups the photos picked for a template with that TemplateModel and converts between the photos
 * and plain lists of paths.
 */
package com.ss.android.ugc.live.shortvideo.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BlockBusterModel implements Serializable {
    private static final long serialVersionUID = -8180281371545472022L;

    private List<BlockBusterPhotoModel> pics;
    private TemplateModel templateModel;

    public List<BlockBusterPhotoModel> getPics() {
        return pics;
    }

    public TemplateModel getTemplateModel() {
        return templateModel;
    }

    /**
     * 返回图片路径，优先使用处理过的路径
     */
    public List<String> getImageList() {
        // pics must be set first; a null list throws NullPointerException.
        List<String> imageList = new ArrayList<>();
        // Each photo gives its processed path if one is set, and otherwise its unprocessed one.
        for (BlockBusterPhotoModel mode : pics) {
            imageList.add(mode.getPath());
        }
        return imageList;
    }


    public void setPics(List<BlockBusterPhotoModel> pics) {
        this.pics = pics;
    }

    public void setTemplateModel(TemplateModel templateModel) {
        this.templateModel = templateModel;
    }

    public void setImageList(List<String> imageList) {
        // Matches by index: imageList needs at least pics.size() entries, extra entries are
        // ignored, and a shorter list throws IndexOutOfBoundsException.
        for (int i = 0; i < pics.size(); i++) {
            pics.get(i).setProcessPath(imageList.get(i));
        }
    }

}
