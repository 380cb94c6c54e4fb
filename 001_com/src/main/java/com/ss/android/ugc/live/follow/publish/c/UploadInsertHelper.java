/*
 * Chooses where uploaded items go in a feed list. canUploadItemInsert and the non-1 path of
 * uploadItemInsertPos use one set of feed types, widened when the NEW_FOLLOW_TYPE setting is 1,
 * while uploadPublishBarPos uses its own set. Each position scan returns the index of the first
 * matching item, the list size when nothing matches, and 0 for a null or empty list.
 */
package com.ss.android.ugc.live.follow.publish.c;

import com.ss.android.ugc.core.model.feed.FeedItem;
import com.ss.android.ugc.live.setting.SettingKeys2;

import java.util.List;

public class UploadInsertHelper {

    public static boolean canUploadItemInsert(FeedItem item) {
        if (SettingKeys2.NEW_FOLLOW_TYPE.getValue() == 1) {
            if (item.type == 3 || item.type == 2001 || item.type == 2 || item.type == 10001 || item.type == 1005 || item.type == 100) {
                return true;
            }
        } else {
            if (item.type == 3 || item.type == 2001) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: types [5, 9006, 3] give 1, and types [5, 7] give 2 because no item matches and the
     * last-index check sets the size.
     */
    public static int uploadPublishBarPos(List<FeedItem> data) {
        int insertPos = 0;
        if (data != null) {
            for (int i = 0, size = data.size(); i < size; i++) {
                FeedItem f = data.get(i);
                if (f.type == 3
                        || f.type == 9006
                        || f.type == 1005) {
                    insertPos = i;
                    break;
                }

                // Without this step, a list with no match would keep 0 and put the bar at the top
                // instead of after the last item.
                if (i == size - 1) {
                    insertPos = size;
                }
            }
        }
        return insertPos;
    }

    /**
     * from == 1 selects the publish bar rule; any other value uses the canUploadItemInsert types.
     * Example: with the setting at 0, types [2, 3] give 1, but with it at 1 they give 0 because
     * type 2 also matches.
     */
    public static int uploadItemInsertPos(List<FeedItem> data, int from) {
        int insertPos = 0;
        if (from == 1) {
            insertPos = uploadPublishBarPos(data);
        } else {
            if (data != null) {
                if (SettingKeys2.NEW_FOLLOW_TYPE.getValue() == 1) {
                    for (int i = 0, size = data.size(); i < size; i++) {
                        FeedItem f = data.get(i);
                        if (f.type == 3 || f.type == 2001 || f.type == 2 || f.type == 10001 || f.type == 1005 || f.type == 100) {
                            insertPos = i;
                            break;
                        }
                        if (i == size - 1) {
                            insertPos = size;
                        }
                    }
                } else {
                    for (int i = 0, size = data.size(); i < size; i++) {
                        FeedItem f = data.get(i);
                        if (f.type == 3 || f.type == 2001) {
                            insertPos = i;
                            break;
                        }
                        if (i == size - 1) {
                            insertPos = size;
                        }
                    }
                }
            }
        }

        return insertPos;
    }
}
