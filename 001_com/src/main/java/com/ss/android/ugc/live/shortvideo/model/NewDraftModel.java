/*
 * Serializable record of a saved draft: a draft id, the DraftItem, the keep and dynamic extras, a
 * creation time kept as a String, and a flag marking it as a new draft. Fields are set and read
 * through plain accessors and start as null or false until set.
 */
package com.ss.android.ugc.live.shortvideo.model;

import java.io.Serializable;

public class NewDraftModel implements Serializable {
    /**
     * Java serialization walks into draftItem, draftKeepExtra and draftDynamicExtra, so each
     * non-null value must itself be Serializable, or writing throws NotSerializableException. The
     * fixed serialVersionUID keeps drafts serialized earlier readable after compatible class
     * changes.
     */
    private static final long serialVersionUID = 5773798161899619668L;
    private String draftId;
    private DraftItem draftItem;
    private DraftKeepExtra draftKeepExtra;
    private DraftDynamicExtra draftDynamicExtra;
    private String createTime;
    private boolean isNewDraft;

    public NewDraftModel() {
    }

    public String getCreateTime() {
        return createTime;
    }

    public DraftDynamicExtra getDraftDynamicExtra() {
        return draftDynamicExtra;
    }

    public String getDraftId() {
        return draftId;
    }

    public DraftItem getDraftItem() {
        return draftItem;
    }

    public DraftKeepExtra getDraftKeepExtra() {
        return draftKeepExtra;
    }

    public boolean isNewDraft() {
        return isNewDraft;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDraftDynamicExtra(DraftDynamicExtra draftDynamicExtra) {
        this.draftDynamicExtra = draftDynamicExtra;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    public void setDraftItem(DraftItem draftItem) {
        this.draftItem = draftItem;
    }

    public void setDraftKeepExtra(DraftKeepExtra draftKeepExtra) {
        this.draftKeepExtra = draftKeepExtra;
    }

    public void setNewDraft(boolean newDraft) {
        isNewDraft = newDraft;
    }
}
