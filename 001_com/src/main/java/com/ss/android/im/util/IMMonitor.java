/*
 * Reports IM database access and empty device-ID events to one static sink set through setMonitor;
 * until a sink is set, both report methods return at once without doing anything. Each report is
 * built the same way: a small map of details is serialized to a JSON string, then wrapped in an
 * ErrorMap with a numeric code, a fixed description and that string. The ErrorMap is logged and
 * handed to the sink under the tag im_monitor_log. For database reports, a missing table name is
 * recovered from the SQL text and mapped to a reporting name, and the statement is classed as read
 * or write.
 */
package com.ss.android.im.util;

import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Map;

public class IMMonitor {
    public static final String INFO_DB = "Database Read Write";
    public static final String INFO_DEVICE_ID = "Service Device ID";

    public static interface MonitorSink {
        void monitor(String tag, java.util.Map<String, Object> obj);
    }

    /**
     * Shared by all callers and replaced on each setMonitor call; passing null turns reporting
     * off, because both report methods check it first.
     */
    private static MonitorSink monitor;

    public static void setMonitor(MonitorSink sink) {
        monitor = sink;
    }

    /**
     * Reports with error code -1003 and the device-ID description. Nothing is sent when no sink is
     * set or when requestTag is null or empty, but an empty requestName is still reported.
     */
    public static void onDeviceIDEmpty(String requestName, String requestTag) {
        if (monitor == null || TextUtils.isEmpty(requestTag)) {
            return;
        }
        Map<String ,Object> info = new HashMap<>();
        info.put("requestName", requestName);
        info.put("requestTag", requestTag);
        String extra = null;
        extra = JSON.toJSONString(info);

        ErrorMap errorMap = new ErrorMap().errorCode(-1003).errorDesc(INFO_DEVICE_ID).errorDetail(extra);
        IMLog.i(JSON.toJSONString(errorMap));
        monitor.monitor("im_monitor_log", errorMap);
    }

    /**
     * 回调 db 读写信息
     */
    public static void onDBInfo(boolean success, String tableName,String sql) {
        if (monitor == null) {
            return;
        }
        // When the caller gives no table name, it is taken from the SQL, and the event is dropped
        // if no known name appears there. Example: a null tableName with sql "SELECT * FROM
        // group_table" becomes group_table and is reported as group.
        if (TextUtils.isEmpty(tableName)) {
            tableName = getTableName(sql);
            if (TextUtils.isEmpty(tableName)) {
                return;
            }
        }
        IMLog.v("IMMonitor::onDBInfo::" + tableName + "->" + sql
                + " ->" + success);
        // A successful access reports code 0 and a failed one -3001, both under the same database
        // description.
        int errorCode = success ? 0 : -3001;
        // A table name given by the caller that is not in the known set maps to null, so
        // dbTableName can be reported as null.
        String databaseTableName = toDbTableName(tableName);
        Map<String, Object> info = new HashMap<>();
        info.put("dbTableName", databaseTableName);
        // getSqlOperation trims sql, so sql must be non-null here even when a table name was
        // given.
        info.put("dbOperation", getSqlOperation(sql));
        String extra = null;
        extra = JSON.toJSONString(info);

        ErrorMap errorMap = new ErrorMap().errorCode(errorCode).errorDesc(INFO_DB).errorDetail(extra);
        IMLog.i(JSON.toJSONString(errorMap));
        monitor.monitor("im_monitor_log", errorMap);
    }

    /**
     * 从 sql 语句中获取数据库表名
     */
    private static String getTableName(String sql){
        // Names are checked in a fixed order and the first one contained wins, so a statement
        // naming both session_table and group_table reports session_table. A hotsoon_ name runs
        // from the prefix to the next space or to the end of the string: "DELETE FROM hotsoon_abc
        // WHERE x=1" yields hotsoon_abc, and a comma or parenthesis directly after the name stays
        // part of it.
        String tableName = null;
        if (!TextUtils.isEmpty(sql)) {
            if (sql.contains("session_table")) {
                tableName = "session_table";
            } else if (sql.contains("group_table")) {
                tableName = "group_table";
            } else if (sql.contains("request_table")) {
                tableName = "request_table";
            } else if (sql.contains("stranger_message_table")) {
                tableName = "stranger_message_table";
            } else if (sql.contains("hotsoon_")) {
                int startIndex = sql.indexOf("hotsoon_");
                int endIndex = sql.indexOf(" ", startIndex);
                if (endIndex == -1) {
                    endIndex = sql.length();
                }
                tableName = sql.substring(startIndex, endIndex);
            }
        }
        return tableName;
    }

    /**
     * 内部表名转上报用的表名
     */
    private static String toDbTableName(String tableName){
        // Both stranger_message_table and every hotsoon_ table report as message, and any other
        // name returns null. tableName must be non-null for the startsWith check; onDBInfo only
        // calls this with a non-empty name.
        String dbTableName = null;
        if (TextUtils.equals(tableName, "session_table")) {
            dbTableName = "session";
        } else if (TextUtils.equals(tableName, "group_table")) {
            dbTableName = "group";
        } else if (TextUtils.equals(tableName, "request_table")) {
            dbTableName = "requestTimestamp";
        } else if (TextUtils.equals(tableName, "stranger_message_table")
                || tableName.startsWith("hotsoon_")) {
            dbTableName = "message";
        }
        return dbTableName;
    }

    /**
     * 根据sql语句判断数据库是读 还是 写
     */
    private static String getSqlOperation(String sql){
        // Only statements that DatabaseUtils classes as SELECT count as reads; every other type,
        // including unrecognized text, counts as a write.
        String operation;
        switch (android.database.DatabaseUtils.getSqlStatementType(sql.trim())) {
            case DatabaseUtils.STATEMENT_SELECT:
                operation = "read";
                break;
            default:
                operation = "write";
                break;
        }
        return operation;
    }


    /**
     * HashMap with chainable setters: each one puts a single key and returns the same map, so a
     * report can be built in one expression and then serialized or passed to the sink as a Map.
     */
    private static class ErrorMap extends HashMap<String, Object> {
        public ErrorMap errorCode(int errorCode) {
            put("errorCode", errorCode);
            return this;
        }

        public ErrorMap errorDesc(String errorDesc) {
            put("errorDesc", errorDesc);
            return this;
        }

        public ErrorMap errorDetail(String errorDetail) {
            put("errorDetail", errorDetail);
            return this;
        }
    }
}
