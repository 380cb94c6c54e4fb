/*
 * Keeps the ordered list of placed captions and derives id arrays from it for other code. The text
 * and template arrays have one entry per item in list order, and the word-id array skips items
 * that have no words id. Every item must hold a non-null caption, or building an array throws.
 */
package com.ss.android.ugc.live.shortvideo.model;

import android.text.TextUtils;

import com.bytedance.common.utility.Lists;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CaptionModel implements Serializable {

    private static final long serialVersionUID = 5399361533266124527L;

    /**
     * 文字id是CaptionItemModel.caption.getText()
     */
    public List<CaptionItemModel> stickers = new ArrayList<>();

    @Override
    public String toString() {
        return "InfoStickerModel{" +
                               ", stickers=" + stickers +
                               '}';
    }

    /**
     * Returns one string per item, for example ["hi", "null"] when the second caption has no text.
     */
    public String[] getCaptionArrayIds() {
        String[] ids;
        if (Lists.isEmpty(stickers)) {
            ids = new String[0];
        } else {
            ids = new String[stickers.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = String.valueOf(stickers.get(i).caption.getText());
            }
        }
        return ids;
    }

    /**
     * Each templateIndex is turned into text, so indices 0 and 2 give ["0", "2"].
     */
    public String[] getCaptionTemplateIds() {
        String[] ids;
        if (Lists.isEmpty(stickers)) {
            ids = new String[0];
        } else {
            ids = new String[stickers.size()];
            for (int i = 0; i < ids.length; i++) {
                ids[i] = String.valueOf(stickers.get(i).caption.getTemplateIndex());
            }
        }
        return ids;
    }

    /**
     * Items with a null or empty wordsId are skipped, so this array can be shorter than stickers
     * and its positions need not match: wordsIds "a", null, "b" give ["a", "b"].
     */
    public String[] getCaptionWordIds() {
        String[] ids;
        if (Lists.isEmpty(stickers)) {
            ids = new String[0];
        } else {
            List<String> captionIds = new ArrayList<>();
            String wordsId;
            for (int i = 0; i < stickers.size(); i++) {
                wordsId = stickers.get(i).caption.getWordsId();
                if (!TextUtils.isEmpty(wordsId)) {
                    captionIds.add(wordsId);
                }
            }

            ids = captionIds.toArray(new String[0]);
        }

        return ids;
    }

    /**
     * Duplicates are allowed, and the list keeps insertion order.
     */
    public void addSticker(CaptionItemModel item) {
        stickers.add(item);
    }

    public void removeSticker(CaptionItemModel item) {
        // CaptionItemModel does not override equals, so only the same instance is removed, and
        // only its first occurrence.
        stickers.remove(item);
    }

}
