/*
 * Contract for reading the preinstall channel and for checking or recording the current user's CTA
 * authorization.
 */
package com.ss.android.ugc.core.channel;

public interface ChannelInfo {
    /**
     * 返回预安装渠道
     */
    String getPreInstallChannel();

    /**
     * 是否是针对CTA的包
     */
    boolean isAPKForCTA();

    /**
     * 是否通过当前用户的CTA授权
     */
    boolean isCTAAuth();

    /**
     * 标记已经通过当前用户的CTA授权
     */
    void setCTAAuth();
}
