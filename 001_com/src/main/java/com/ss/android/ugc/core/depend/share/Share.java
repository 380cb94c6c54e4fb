/*
 * Declares the sharing operations that callers use without knowing the implementation: listing and
 * looking up share targets, remembering the last platform used, checking whether a platform can be
 * used, opening its app, wrapping share URLs and running shares of content, images with text, or
 * screenshots. The share calls report their outcome through the success and failure actions they
 * are given.
 */
package com.ss.android.ugc.core.depend.share;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.ss.android.ugc.core.model.share.IShareAble;
import com.ss.android.ugc.core.model.share.IShareItem;
import com.ss.android.ugc.core.model.share.IShareScreenShotDialog;

import io.reactivex.functions.Action;

import java.util.List;

public interface Share {

    void init();

    List<IShareItem> getShareList(String source);

    IShareItem getShareItem(String key);

    IShareItem getLastSharePlatform();

    int getLastSharePlatformShinyIcon();

    IApkShareLet apkShareLet();

    /**
     * Returns a boolean as well as taking success and failure actions, so callers can react either
     * way.
     */
    boolean share(Activity activity, String platform, IShareAble shareAble, String text1, String text2, Action successAction, Action failAction);

    /**
     * The same as the overload above, with one more boolean argument at the end.
     */
    boolean share(Activity activity, String platform, IShareAble shareAble, String text1, String text2, Action successAction, Action failAction, boolean flag);

    boolean shareImageAndText(FragmentActivity activity, String platform, String text1, String text2, boolean flag, Action successAction, Action failAction);

    IShareScreenShotDialog shareScreenshot(FragmentManager fragmentManager, String text1, String text2, int value1, int value2, String text3, String text4, String text5, Runnable runnable1, Runnable runnable2);

    boolean checkShareAvailable(Activity activity, String platform);

    boolean isShareAvailable(String platform);

    boolean openThirdApp(Context context, String platform);

    String getWrapShareUrl(IShareAble shareAble, String platform);
}
