package com.ss.android.ugc.core.minor;

import com.ss.android.ugc.core.config.PreferenceItem;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The unlogged-in preferences default to status 0 and an empty password when nothing is stored.
 * minorGuideDialogStatus returns a BehaviorSubject, which replays its latest value to each new
 * subscriber.
 */
public interface MinorStatusManager {

    /**
     * 未登录的情况下用户缓存开关状态
     */
    PreferenceItem<Integer> UNLOGIN_MINOR_STATUS = new PreferenceItem<>("unlogin_minor_status", 0);

    /**
     * 未登录的情况下缓存用户设置的密码
     */
    PreferenceItem<String> UNLOGIN_MINOR_PWD = new PreferenceItem<>("unlogin_minor_pwd", "");

    /**
     * 更新未登录状态下 限制模式的开关状态以及密码
     * @param status 开关
     * @param password 密码
     */
    void updateMinorStatus(int status, String password);

    /**
     * 获取当前状态是否为开启状态
     * @return true 开启状态， false 关闭状态
     */
    boolean currentStatusOpen();

    /**
     * 是否展示青少年开启弹窗
     * @return TRUE 是 | FALSE 否
     */
    boolean enableMinorGuide();

    /**
     * 当前青少年开启弹窗是否正在显示
     * @return TRUE 展示中 | FALSE 没展示
     */
    boolean isMinorGuideDialogShowing();

    /**
     * 青少年开启弹窗状态
     */
    BehaviorSubject<Integer> minorGuideDialogStatus();

    /**
     * 更新当前青少年开启弹窗状态
     * @param dialogShowing 当前窗口是否正在显示
     */
    void updateMinorGuideDialogStatus(boolean dialogShowing);

    /**
     * Emits the minor-mode status as Integer values. Nothing here guarantees that a new subscriber
     * gets the current value.
     */
    Observable<Integer> minorStatusChanged();

    /**
     * 校验本地的密码
     * @param password 需校验的密码
     * @return TRUE 匹配 | FALSE 不匹配
     */
    boolean checkLocalPassword(String password);
}
