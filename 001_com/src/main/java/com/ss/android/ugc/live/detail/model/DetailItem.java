/*
 * Wraps one entry of the detail list as a pair of an int type code and an untyped payload object,
 * with value equality over both. Two items are equal only when their type codes match and their
 * payloads are the same reference or equal by the payload's own equals. hashCode mixes the same
 * two values, which keeps equal items hashing alike.
 */
package com.ss.android.ugc.live.detail.model;

import com.facebook.common.util.HashCodeUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DetailItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Object mObject;
    private int mType;

    /**
     * Codes meant for setType; setType accepts any int, and nothing here checks it against this
     * list.
     */
    public interface Type {
        int COMMENT = 2;
        int COMMENT_TYPE = 1001;
        int CURRENT_DANMAKU_TYPE = 1002;
        int EMPTY = 101;
        int ERROR = 102;
        int LOADING = 103;
        int TITLE_DANMAKU_TYPE = 1003;
        int VIDEO = 1;
    }

    public int getType() {
        return this.mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public Object getObject() {
        return this.mObject;
    }

    public void setObject(Object object) {
        this.mObject = object;
    }

    @Override
    public boolean equals(Object obj) {
        // When a patch is registered for this method id, its result replaces the code below; the
        // same guard opens each other guarded method in these files.
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 11017, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 11017, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (obj == null || !(obj instanceof DetailItem)) {
            return false;
        } else {
            DetailItem detailItem = (DetailItem) obj;
            if (detailItem.getType() != this.mType) {
                return false;
            }
            // Two null payloads count as equal through the reference test; a null payload here
            // against a non-null one is unequal.
            return this.mObject == detailItem.getObject() || (this.mObject != null && this.mObject.equals(detailItem.getObject()));
        }
    }

    @Override
    public int hashCode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 11018, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 11018, new Class[0], Integer.TYPE)).intValue();
        }
        return HashCodeUtil.hashCode(Integer.valueOf(this.mType), this.mObject);
    }
}
