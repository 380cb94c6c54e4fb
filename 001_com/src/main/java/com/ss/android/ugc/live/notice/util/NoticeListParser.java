/*
 * Flattens a notice list response into one display list of items and section headers. parseToList
 * walks the top, new, read and plain notice lists in that order, tags each item with the list it
 * came from, and passes it to addNotification. addNotification drops items that fail validation
 * and lifts the first folded child out of type 62 items. Headers are added only when firstLoad is
 * false, so a first load yields items alone. The caller owns the target list; items are appended
 * and nothing already in it is cleared.
 */
package com.ss.android.ugc.live.notice.util;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.live.notice.model.NoticeItem;
import com.ss.android.ugc.live.notice.model.NoticeListData;
import com.ss.android.ugc.live.notice.model.NoticeSectionHeader;

import java.util.List;

public class NoticeListParser {


    /**
     * Top header: not a first load and the top list has at least one item.
     */
    private static boolean hasTopHeader(NoticeListData noticeList, boolean firstLoad) {
        return !firstLoad && noticeList.getTopList() != null && !noticeList.getTopList().isEmpty();
    }

    /**
     * The read header depends on the new and top lists, not on the read list itself. Top [a] with
     * an empty read list still adds header 99 if the read list is non-null.
     */
    private static boolean hasReadHeader(NoticeListData noticeList, boolean firstLoad) {
        return !firstLoad && (hasNewHeader(noticeList, firstLoad) || hasTopHeader(noticeList, firstLoad));
    }

    /**
     * The new header needs both the new and the read lists non-empty. New [x] with an empty read
     * list gets no header 98.
     */
    private static boolean hasNewHeader(NoticeListData noticeList, boolean firstLoad) {
        return !firstLoad
                && noticeList.getNewList() != null
                && noticeList.getNewList().size() > 0
                && noticeList.getReadList() != null
                && noticeList.getReadList().size() > 0;
    }

    /**
     * Appends a valid notification, handling folded type 62 items specially.
     */
    private static void addNotification(List<NoticeItem> list, NoticeItem notification) {
        if (!NoticeValidator.isValid(notification)) {
            return;
        }
        // type 62 folds other notifications: the first one is listed on its own
        if (notification.getType() == 62) {
            List childNotList = notification.getContent().getFoldedNotificationList();
            if (!CollectionUtils.isEmpty(childNotList) && childNotList.get(0) != null) {
                ((List) list).add(childNotList.get(0));
                // The folded list of the input item is shortened in place, so parsing the same
                // data again lifts the next child. Folded [a, b]: a is added and [b] remains.
                childNotList.remove(0);
            }
        }
        // A type 62 item is kept only while children remain. Folded [a] adds a and then drops the
        // parent, because the list is now empty. An initially empty folded list adds nothing. A
        // null first child is not removed, so the parent is still added.
        if (notification.getType() != 62 || !CollectionUtils.isEmpty(notification.getContent().getFoldedNotificationList())) {
            list.add(notification);
        }
    }

    /**
     * Appends to list in order: top, new, read, then plain notices. Each item is tagged with its
     * source list name first, and new items are also marked new. A null noticeList adds nothing.
     */
    public static void parseToList(List<NoticeItem> list, NoticeListData noticeList, boolean firstLoad) {
        if (noticeList == null) {
            return;
        }
        List<NoticeItem> topList = noticeList.getTopList();
        if (topList != null && !topList.isEmpty()) {
            if (hasTopHeader(noticeList, firstLoad)) {
                // Header code 1000 goes above the top items, 98 above the new items and 99 above
                // the read items; the plain notice list never gets a header.
                list.add(new NoticeSectionHeader(1000));
            }
            for (int i = 0; i < topList.size(); i++) {
                NoticeItem notification = topList.get(i);
                notification.setWitchList("top_message");
                addNotification(list, notification);
            }
        }
        if (noticeList.getNewList() != null) {
            if (hasNewHeader(noticeList, firstLoad)) {
                list.add(new NoticeSectionHeader(98));
            }
            // The lists are read through getters each pass, and their raw elements are cast to
            // NoticeItem.
            for (int i = 0; i < noticeList.getNewList().size(); i++) {
                NoticeItem notification = (NoticeItem) noticeList.getNewList().get(i);
                notification.setWitchList("new_message");
                notification.setNew(true);
                addNotification(list, notification);
            }
        }
        if (noticeList.getReadList() != null) {
            if (hasReadHeader(noticeList, firstLoad)) {
                list.add(new NoticeSectionHeader(99));
            }
            for (int i = 0; i < noticeList.getReadList().size(); i++) {
                NoticeItem notification = (NoticeItem) noticeList.getReadList().get(i);
                notification.setWitchList("read_message");
                addNotification(list, notification);
            }
        }

        if (noticeList.getNoticeList() != null) {
            for (int i = 0; i < noticeList.getNoticeList().size(); i++) {
                NoticeItem notification = (NoticeItem) noticeList.getNoticeList().get(i);
                notification.setWitchList("message");
                addNotification(list, notification);
            }
        }
    }
}
