package com.ss.android.mlevaluator;

import okhttp3.OkHttpClient;

/**
 * A download happens only when modelUrl is an http URL and both modelCachePath and okHttpClient
 * are non-null.
 */
public interface ModelConfig {

    /**
     * 获取模型开关
     */
    boolean enable();

    /**
     * 获取模型 url
     */
    String modelUrl();

    /**
     * 旧模型 url
     * @return 兜底使用的旧模型 url
     */
    String oldModelUrl();

    /**
     * 获取模型概率阈值
     */
    double threshold();

    /**
     * 缓存模型路径
     * @return cachePath
     */
    String modelCachePath();

    /**
     * 获取模型事件回调
     * @return ModelListener
     */
    ModelListener listener();

    /**
     * 获取自定义 okHttpClient
     * @return OkHttpClient
     */
    OkHttpClient okHttpClient();

    /**
     * 模型缓存文件主目录
     * @return 模型主目录
     */
    String getModelDirName();
}
