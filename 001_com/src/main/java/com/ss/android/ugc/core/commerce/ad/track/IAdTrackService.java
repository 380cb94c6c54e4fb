/*
 * Declares tracking calls that each take a list of strings: two exposure forms, with or without a
 * View, a video exposure with an extra int, click and stop. init receives a Context and a
 * PushRecheckDialogConfig.
 */
package com.ss.android.ugc.core.commerce.ad.track;

import android.content.Context;
import android.view.View;
import java.util.List;

public interface IAdTrackService {
    void init(Context context, PushRecheckDialogConfig config);

    void onExpose(List<String> shengcun_url);

    void onVideoExpose(List<String> shengcun_url, View view, int i);

    void onExpose(List<String> shengcun_url, View view);

    void onClick(List<String> shengcun_url);

    void stop(List<String> shengcun_url);
}
