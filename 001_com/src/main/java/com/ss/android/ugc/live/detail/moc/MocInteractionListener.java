/*
 * Adds left and right click reports to the next-item callback inherited from IToBeNextItem.
 */
package com.ss.android.ugc.live.detail.moc;

import com.ss.android.ugc.live.detail.IToBeNextItem;

public interface MocInteractionListener extends IToBeNextItem {
    void onLeftRightClick(long itemId, DetailMocServiceHelper.ActionType actionType);
}
