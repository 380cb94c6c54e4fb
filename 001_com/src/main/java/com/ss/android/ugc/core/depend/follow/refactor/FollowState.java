/*
 * Holds one snapshot of a follow operation: the action, the user's relation status, the UI stage,
 * the source tag, and either an interrupter id or an error. There are no setters. Predicates
 * decode the integer codes, so callers can test stages such as start, progress, success, failure,
 * resume or cancel without comparing numbers. The combined checks pair a UI stage with the action,
 * so a successful unfollow does not count as a follow success.
 */
package com.ss.android.ugc.core.depend.follow.refactor;

import android.text.TextUtils;

/**
 * @Description: 关注拦截器的响应状态
 */
public class FollowState {
    // 用户关注状态
    private int userStatus;
    // UI展示状态
    private int uiStatus;
    // 拦截器响应点
    private int interrupterId = -1;

    private Throwable throwable;

    private FollowAction action;

    private String actFrom;

    public FollowState(FollowAction action, int userStatus, int uiStatus, String actfrom) {
        this.action = action;
        this.userStatus = userStatus;
        this.uiStatus = uiStatus;
        this.actFrom = actfrom;
    }

    /**
     * Only this constructor sets the interrupter id; the other two leave it at -1, so
     * isResumeFromLogin is false for their states.
     */
    public FollowState(FollowAction action, int userStatus, int uiStatus, String actfrom, int interrupterID) {
        this.userStatus = userStatus;
        this.uiStatus = uiStatus;
        this.action = action;
        this.interrupterId = interrupterID;
        this.actFrom = actfrom;
    }

    /**
     * Error-carrying form; states built by the other constructors return null from getThrowable.
     */
    public FollowState(FollowAction action, int userStatus, int uiStatus, String actfrom, Throwable e) {
        this.userStatus = userStatus;
        this.uiStatus = uiStatus;
        this.action = action;
        this.actFrom = actfrom;
        this.throwable = e;
    }

    public String getActFrom() {
        return actFrom;
    }

    public FollowAction getAction() {
        return action;
    }

    public int getInterrupterId() {
        return interrupterId;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public int getUIStatus() {
        return uiStatus;
    }

    public int getUserStatus() {
        return userStatus;
    }

    // UI状态: 1 开始, 2 进行中, 4 成功, 5 失败, 6 恢复, 7 取消
    public boolean isStart() {
        return uiStatus == 1;
    }

    // 用户状态 0 表示未关注
    public boolean notFollowed() {
        return userStatus == 0;
    }

    public boolean isCancel() {
        return uiStatus == 7;
    }

    public boolean isFail() {
        return uiStatus == 5;
    }

    /**
     * True for every status except 0 and 4, so it is not the plain negation of notFollowed: status
     * 4 gives false here and false there too.
     */
    public boolean isFollowing() {
        return userStatus != 0 && userStatus != 4;
    }

    public boolean isProgressing() {
        return uiStatus == 2;
    }

    public boolean isResume() {
        return uiStatus == 6;
    }

    // 拦截器 1 表示登录
    public boolean isResumeFromLogin() {
        return isResume() && getInterrupterId() == 1;
    }

    public boolean isSuccess() {
        return uiStatus == 4;
    }

    public boolean isFollowStart() {
        return isStart() && action.isFollow();
    }

    public boolean isFollowSuccess() {
        return isSuccess() && action.isFollow();
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a state with no source matches a null
     * argument.
     */
    public boolean equalsFrom(String from) {
        return TextUtils.equals(actFrom, from);
    }
}
