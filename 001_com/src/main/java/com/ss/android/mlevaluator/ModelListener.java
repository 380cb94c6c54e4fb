package com.ss.android.mlevaluator;

/**
 * When loading runs through ensureEvaluatorAvailable, these callbacks run on an ml-evaluator
 * worker thread.
 */
public interface ModelListener {
    /**
     * 模型加载失败回调，回调前已清除所有模型缓存
     * @param e 异常信息
     */
    void onModelLoadFailed(Throwable e);

    /**
     * 模型下载失败回调
     * @param e 异常信息
     */
    void onModelDownloadFailed(Throwable e);

    /**
     * 模型下载成功回调
     */
    void onModelDownloadSuccess();
}
