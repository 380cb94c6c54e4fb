package com.ss.android.ugc.live.shortvideo.bridge.provide.model;

import com.ss.android.ugc.live.shortvideo.bridge.depend.model.IMedia;

/**
 * 定义发送数据的对象接口
 */
public interface IUploadItem {
    /**
     * 获取发送项的Id
     *
     * @return 发送项的Id
     */
    String getId();

    /**
     * 创建时间
     *
     * @return 创建时间
     */
    long getCreateTime();

    /**
     * 职称发布内容文本
     *
     * @return 内容文本
     */
    String getText();

    /**
     * 缩略图资源Uri
     *
     * @return 缩略图资源Uri
     */
    String getThumb();

    /**
     * 资源描述
     *
     * @return 资源描述
     */
    String getDescription();

    /**
     * 发送项宽度
     *
     * @return 发送项宽度
     */
    int getWidth();

    /**
     * 发送项高度
     *
     * @return 发送项高度
     */
    int getHeight();

    /**
     * 状态
     *
     * @return 状态
     */
    int getUploadStatus();

    /**
     * 发送进度
     *
     * @return 发送进度，单位百分比
     */
    int getProgress();

    /**
     * Error code reported for this upload item; this interface does not tie its values to
     * getUploadStatus.
     */
    int getErrorCode();

    /**
     * Media model backing this upload item, taken from the depend-side IMedia type.
     */
    IMedia getMedia();

    /**
     * 发布者的Id
     *
     * @return 发布者的Id
     */
    long getUserId();

    /**
     * 作品所属圈子Id
     *
     * @return 圈子Id, 如果为0则表示未指定
     */
    long getCircleId();

    /**
     * 聊天topic id
     *
     * @return 当前发布作品所对应的topic id
     */
    String getChatTopicId();
}
