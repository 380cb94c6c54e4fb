package com.ss.android.ugc.core.events;

/**
 * state and microphone arrive as ints, not booleans; see the values listed below.
 */
public interface HeadSetChangeListener{
    /***
     *@param state  0 出耳机  1 插耳机
     * @param microphone  0 无麦克风 1 有麦克风
     * @param isWiredType  有线耳机 or 无线耳机
     */
    void onHeadSetChange(int state,int microphone,boolean isWiredType);
}
