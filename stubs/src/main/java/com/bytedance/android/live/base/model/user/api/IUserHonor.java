// Stand-in for the live-stream SDK's user honor level.
package com.bytedance.android.live.base.model.user.api;

import com.bytedance.android.live.base.model.user.GradeIcon;
import java.util.List;

public interface IUserHonor {
    long getCurrentDiamond();

    long getUpgradeNeedConsume();

    List<GradeIcon> getGradeIconList();
}
