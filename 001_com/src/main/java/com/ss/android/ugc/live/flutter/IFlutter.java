/*
 * Contract for Flutter setup and launch. Every operation takes a Context, and the activity can be
 * started directly or through its Intent.
 */
package com.ss.android.ugc.live.flutter;

import android.content.Context;
import android.content.Intent;

public interface IFlutter {

    /**
     * 初始化
     */
    void initFlutter(Context context);

    /**
     * 创建试图
     */
    void preCreateFlutterView(Context context);

    /**
     * 启动FlutterActivity
     */
    void startFlutterActivity(Context context);

    /**
     * 获取FlutterIntent
     */
    Intent getStartIntent(Context context);
}
