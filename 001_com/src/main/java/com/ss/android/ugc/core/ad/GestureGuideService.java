package com.ss.android.ugc.core.ad;

/**
 * 手势引导化板service
 *
 */
public interface GestureGuideService {
    /**
     * 初始化引导模板目录
     */
    void init();

    /**
     * 获取引导模板目录
     */
    String getGestureTemplate(String type);

    /**
     * 获取引导动画目录
     */
    String getGestureGuideAnim(String type);
}
