/*
 * Base for local experiments that put a user into a group once and keep the result. The
 * constructor checks enable() and the end time. It then reuses a stored number or draws one from 0
 * to 9999, saves it through AbTestHelper under the experiment key, and maps it to a group with
 * pickGroup. The subclass hooks run inside this constructor, before subclass instance fields are
 * set, so they may rely only on static data.
 */
package com.ss.android.ugc.live.ab.base;

import android.util.Log;

import com.ss.android.ugc.live.abtest.AbTestHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public abstract class BaseAbExperiment implements AbExperiment {

    /**
     * Long.MIN_VALUE marks "not parsed yet". A parse failure stores -1, and then isExpired is
     * always true.
     */
    private long expireTime = Long.MIN_VALUE;

    private void preInit() {
    }

    @Override
    public int getLocalId() {
        // 0 means no group, because the experiment is disabled, expired or the number was not
        // covered.
        return group == null ? 0 : group.getLocalId();
    }


    protected abstract String getEndTime();

    protected abstract List<AbGroup> getGroups();

    protected abstract String getExperimentKey();

    private boolean isExpired() {
        return System.currentTimeMillis() > getExpireTime();
    }

    /**
     * override 此方法，返回本地是否已经保存结果
     */
    protected int loadStoredResult() {
        return AbTestHelper.getABResult(getExperimentKey(), -1);
    }

    /**
     * @return 该实验在后台是何时失效
     */
    private long getExpireTime() {
        if (expireTime == Long.MIN_VALUE) {
            String endTime = getEndTime();

            // SimpleDateFormat parses in the default time zone, so the cutoff moment depends on
            // the device setting.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-hh:mm:ss");

            try {
                Date current = format.parse(endTime);
                expireTime = current.getTime();
            } catch (Exception e) {
                expireTime = -1;
            }
        }
        return expireTime;
    }

    /**
     * @return 服务端实验组ID
     */
    @Override
    public String getServerId() {
        return group == null ? null : group.getServerId();
    }

    private final AbGroup group;

    protected BaseAbExperiment() {
        preInit();
        int result = -1;
        // A disabled or expired experiment neither loads nor overwrites any stored number.
        if (!enable() || isExpired()) {
            group = null;
        } else {
            result = loadStoredResult();
            if (result == -1) {
                // nextInt(10000) gives 0 to 9999. The number is saved only after a fresh draw, so
                // the group stays the same while the group list is unchanged.
                result = new Random().nextInt(10000);
                group = pickGroup(result);
                saveResult(result);
            } else {
                group = pickGroup(result);
            }
        }

        Log.v("BaseAbTask", "" + (group == null ? getExperimentKey() + "-> is not experiment" : group));
    }

    protected void saveResult(int value) {
        AbTestHelper.setABResult(getExperimentKey(), value);
    }

    private AbGroup pickGroup(int hit) {
        Iterator<AbGroup> iterator = getGroups().iterator();
        // 根据hit值，计算出命中的group是第几组

        // 需要对百分比乘100
        float remaining = 100.0f * hit * 1.0f / 10000;
        while (iterator.hasNext()) {
            AbGroup task = iterator.next();
            remaining -= task.getPercent();
            // The test is strict: hit 1500 gives 15, and 15 - 15 = 0, so that hit falls through to
            // the next group.
            if (remaining < 0) {
                return task;
            }
        }

        // 因为各组总量不一定等于100，所以没有命中则返回null
        // 代表该用户没命中实验
        return null;
    }
}
