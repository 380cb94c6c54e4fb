/*
 * Registers one launch-time experiment and reads its current config value. getAllExperiments
 * builds a set holding the experiment's key, config type, default and description, and attaches a
 * client data source to it. getUserLaunchImproveV2 returns the AB test's default when the test is
 * disabled. Otherwise it asks ExperimentManager for the value under the same key, passing the same
 * kind of client data source. createClientDataSource serves both methods, so the group ids and
 * weights are defined in one place.
 */
package com.bytedance.dataplatform.launch;

import com.bytedance.dataplatform.ExperimentEntity;
import com.bytedance.dataplatform.ExperimentManager;
import com.bytedance.dataplatform.source.ExperimentDataSource;
import com.bytedance.dataplatform.source.ExperimentGroup;
import com.ss.android.ugc.live.app.initialization.abtest.UserLaunchImproveV2ABTest;
import com.ss.android.ugc.live.app.initialization.abtest.UserLaunchImproveV2Config;

import java.util.HashSet;
import java.util.Set;

public class LaunchImproveExperiments {

    /**
     * Each call builds a fresh HashSet with a single entity. The entity's default and its data
     * source each come from a separately constructed UserLaunchImproveV2ABTest.
     */
    public static Set<ExperimentEntity> getAllExperiments() {
        Set<ExperimentEntity> list = new HashSet<>();
        list.add(
                new ExperimentEntity(
                        "user_launch_improve_v2",
                        UserLaunchImproveV2Config.class,
                        new UserLaunchImproveV2ABTest().getDefault(),
                        "name:启动优化 V2\n"
                                + "desc:启动优化 V2，对照组1 - 关闭，实验组2 - 网络重排，实验组3 - 其他任务调整，实验组4 - draw预加载，实验组5 - 全启用\n"
                                + "owner:launch.owner@company.example")
                .withClientDataSource(createClientDataSource(new UserLaunchImproveV2ABTest()))
        );
        return list;
    }

    /**
     * When isEnable is false the manager is never consulted, so refresh has no effect. Otherwise
     * refresh and the test's stickiness are forwarded unchanged.
     */
    public static UserLaunchImproveV2Config getUserLaunchImproveV2(boolean refresh) {
        UserLaunchImproveV2ABTest userLaunchImproveV2ABTest = new UserLaunchImproveV2ABTest();
        if (!userLaunchImproveV2ABTest.isEnable()) {
            return userLaunchImproveV2ABTest.getDefault();
        } else {
            return ExperimentManager.getExperimentValue(
                    "user_launch_improve_v2",
                    UserLaunchImproveV2Config.class,
                    userLaunchImproveV2ABTest.getDefault(),
                    userLaunchImproveV2ABTest.isSticky(),
                    refresh,
                    createClientDataSource(userLaunchImproveV2ABTest));
        }
    }

    /**
     * Describes five groups weighted 0.15 each, so the listed weights sum to 0.75. Each group's
     * value comes from the matching getGroupN on the passed test. The key array repeats the key
     * used in the other two methods and must stay in step with them.
     */
    private static ExperimentDataSource createClientDataSource(UserLaunchImproveV2ABTest userLaunchImproveV2ABTest) {
        return new ExperimentDataSource<>(
                "com.ss.android.ugc.live.app.initialization.abtest.UserLaunchImproveExV2",
                0.0,
                "launch",
                new String[] {
                        "user_launch_improve_v2"
                },
                new ExperimentGroup<>(
                        "1599382",
                        0.15,
                        userLaunchImproveV2ABTest.getGroup1()
                ),
                new ExperimentGroup<>(
                        "1599383",
                        0.15,
                        userLaunchImproveV2ABTest.getGroup2()
                ),
                new ExperimentGroup<>(
                        "1599384",
                        0.15,
                        userLaunchImproveV2ABTest.getGroup3()
                ),
                new ExperimentGroup<>(
                        "1599385",
                        0.15,
                        userLaunchImproveV2ABTest.getGroup4()
                ),
                new ExperimentGroup<>(
                        "1599386",
                        0.15,
                        userLaunchImproveV2ABTest.getGroup5()
                )
        );
    }
}
