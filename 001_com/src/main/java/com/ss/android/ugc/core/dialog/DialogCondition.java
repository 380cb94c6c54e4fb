package com.ss.android.ugc.core.dialog;

import android.app.Activity;

import org.json.JSONObject;

/**
 * 对外展示Dialog的一些条件。
 */
public interface DialogCondition {
    /**
     * Tells whether this condition applies to the given code.
     */
    boolean match(int code);
    /**
     * 弹出dialog。
     * @param activity 当前的activity
     * @param params   弹出dialog所需要的参数
     */
    void showDialog(Activity activity, JSONObject params);
}
