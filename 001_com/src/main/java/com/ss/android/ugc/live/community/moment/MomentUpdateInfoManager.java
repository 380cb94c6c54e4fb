/*
 * Contract for deciding whether a circle's update tip may be shown, and for recording each time it
 * is shown, each click on it and the circle page's last show time.
 */
package com.ss.android.ugc.live.community.moment;

import com.ss.android.ugc.core.model.circle.Circle;

public interface MomentUpdateInfoManager {

    //用户点击了数字提示
    void onClickMomentUpdateInfo(Circle circle);

    //提示语展示 更新前几次显示的时间状态
    void onMomentUpdateInfoShow(Circle circle, long showTime);

    //根据当前时间和服务器返回的提示时间做对比，判断是否应该展示提示语
    boolean isShowUpdateInfo(Circle circle, long currTime);

    //更新圈子界面的显示时间
    void updateCommuPageShowTime(long circleId, long showTime);


}
