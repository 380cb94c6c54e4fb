/*
 * Holds the create statements for the two comment tables and maps an ItemComment into a
 * ContentValues row for each of them. Both mappers stamp user_id with the user center's current
 * user id, or 0 when there is no user center, and the DAO's reads filter on that column.
 */
package com.ss.android.ugc.live.detail.comment.storage;

import android.content.ContentValues;
import android.text.TextUtils;

import com.ss.android.ugc.core.di.Graph;
import com.ss.android.ugc.core.model.media.ItemComment;
import com.ss.android.ugc.core.utils.JsonUtil;

public class CommentSql {
    public static String getDetailCommentTableCreateSQL() {
        // The primary key is (item_id, id), so the same id can appear under different items. There
        // is no "if not exists", so this may only run on a database that lacks the table, which is
        // the case in onCreate.
        return " CREATE TABLE comment ( user_id INTEGER ,id INTEGER , item_id INTEGER , text TEXT, create_time INTEGER, status INTEGER, constraint pk_t2 primary key ( item_id,id) )";
    }

    public static String getCommentDetailTableCreateSQL() {
        // The key is (origin_id, comment_id). "if not exists" lets the upgrade path run it even if
        // the table is already present.
        return "create table if not exists comment_detail(origin_id long,comment_id long,user_id long,create_time long,status int,comment_json text,primary key (origin_id,comment_id))";
    }

    /**
     * origin_id comes from getReplyId, which is the comment being answered, and getCommentDetails
     * reads rows back by that column. The whole comment is serialized into comment_json, and reads
     * rebuild the object from that JSON alone.
     */
    public static ContentValues toCommentDetailContentValues(ItemComment comment) {
        long userId = Graph.combinationGraph().provideIUserCenter() != null ? Graph.combinationGraph().provideIUserCenter().currentUserId() : 0L;
        ContentValues cv = new ContentValues();
        cv.put("origin_id", comment.getReplyId());
        cv.put("comment_id", comment.getId());
        cv.put("user_id", userId);
        cv.put("create_time", comment.getCreateTime());
        cv.put("status", Integer.valueOf(comment.getStatus()));
        cv.put("comment_json", JsonUtil.toJSONString(comment));
        return cv;
    }

    /**
     * Fills the columns that getComment and getComments read back. An empty or null text is not
     * put, so the column stays NULL and reads back as null text.
     */
    public static ContentValues toDetailCommentContentValues(ItemComment comment) {
        long userId = Graph.combinationGraph().provideIUserCenter() != null ? Graph.combinationGraph().provideIUserCenter().currentUserId() : 0L;
        ContentValues cv = new ContentValues();
        cv.put("item_id", comment.getItemId());
        cv.put("id", comment.getId());
        if (!TextUtils.isEmpty(comment.getText())) {
            cv.put("text", comment.getText());
        }

        cv.put("create_time", comment.getCreateTime());
        cv.put("status", Integer.valueOf(comment.getStatus()));
        cv.put("user_id", userId);
        return cv;
    }
}
