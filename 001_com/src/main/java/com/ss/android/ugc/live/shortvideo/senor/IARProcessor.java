package com.ss.android.ugc.live.shortvideo.senor;

/**
 * AR/slam operations fed by sensor listeners. The int methods return 1 when the call was executed
 * and 0 when it was not; the implementations here also return 0 when no recorder is present.
 */
public interface IARProcessor {

    /**
     * Takes a rotation array from the sensors; implementations may ignore it.
     */
    void setDeviceRotation(float[] rotation);

    /**
     * slam场景设置点位[0~0.5]，slam场景设置(pitch, Yaw, roll)
     *
     * @param pitch pitch角度
     * @param yaw   Yaw 角度
     * @param roll  roll 角度
     */
    void updateRotation(float pitch, float yaw, float roll);

    /**
     * slam 开始后，传递陀螺仪，重力向量，加速传感器以及角速度数据，陀螺仪原始角度信息
     */
    int slamProcessIngestOri(double[] quaternion, double timestamp);

    /**
     * x，y为normalize的点位坐标
     *
     * @param x 屏幕点位x,范围为0～1
     * @param y 屏幕点位y，范围为0～1
     * @return 是否执行了这个函数， 1 为执行，0 为未执行
     */
    int slamProcessTouchEvent(float x, float y);

    /**
     * 传递手势事件，防抖动
     *
     * @param x 屏幕点位x（slam-归一化）
     * @param y 屏幕点位y（slam-归一化）
     * @return 是否执行了这个函数，1为执行，0 为未执行
     */
    int slamProcessRotationEvent(float x, float y);

    /**
     * 传递手势事件，防抖动
     *
     * @param x 屏幕点位x（slam-归一化）
     * @param y 屏幕点位y（slam-归一化）
     * @return 是否执行了这个函数，1为执行，0 为未执行
     */
    int slamProcessScaleEvent(float x, float y);

    /**
     * Both implementations shown here ignore this call.
     */
    void enableSlam(boolean enable);

    /**
     * @param eventType 0:down,1:move,2:up
     * @return 是否执行了这个函数，1为执行，0 为未执行
     */
    int slamProcessTouchEventByType(int eventType, float x, float y, int pointCnt);

    /**
     * x, y, z 为加速计三轴的值
     *
     * @param sensorStamp sensor的时间戳
     */
    int slamProcessIngestAcc(double x, double y, double z, double sensorStamp);

    /**
     * x, y, z 为重力三轴的值
     *
     * @param sensorStamp sensor的时间戳
     */
    int slamProcessIngestGra(double x, double y, double z, double sensorStamp);

    /**
     * x, y, z 为角速度计三轴的值
     *
     * @param sensorStamp sensor的时间戳
     */
    int slamProcessIngestGyr(double x, double y, double z, double sensorStamp);

    /**
     * @param dragStartX      平移时起始的屏幕X坐标
     * @param dragStartY      平移时起始的屏幕Y坐标
     * @param dragEndX        平移时结束的屏幕X坐标
     * @param dragEndY        平移时结束的屏幕Y坐标
     * @param translateFactor 平移操作的缩放系统
     */
    int slamProcessPanEvent(float dragStartX, float dragStartY, float dragEndX, float dragEndY, float translateFactor);

    /**
     * slam的设备配置参数
     *
     * @param frameId                        当前设备帧时间
     * @param isSupportInterruptVisionResult 是否支持视觉跟随的before hook
     * @param deviceName                     设备名
     */
    int slamDeviceConfig(boolean resetSlam, int frameId, boolean hasCamPara, boolean isSupportInterruptVisionResult, boolean orientationDeltaModeEnabled, boolean usePreset, String deviceName);
}
