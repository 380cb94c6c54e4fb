/*
 * Declares two Integer-valued experiments and reads their values. getAllExperiments registers each
 * key with a default from its toggle class and a description. Each getter returns that default
 * when its toggle's isEnable is false. Otherwise it asks ExperimentManager for the value under the
 * matching key, with the toggle's stickiness and the caller's refresh flag. Registration and
 * lookup keys must stay identical.
 */
package com.bytedance.dataplatform.vigo;

import com.bytedance.android.livesdkproxy.experiment.I18nEnabledFlag;
import com.bytedance.android.livesdkproxy.experiment.I18nEnabledToggle;
import com.bytedance.dataplatform.ExperimentEntity;
import com.bytedance.dataplatform.ExperimentManager;

import java.util.HashSet;
import java.util.Set;

public class VigoExperiments {
    public static Set<ExperimentEntity> getAllExperiments() {
        Set<ExperimentEntity> list = new HashSet<>();
        list.add(
            new ExperimentEntity(
                "vigo_first_charge_bottom_right_entrance",
                Integer.class,
                new I18nEnabledToggle().getDefault(),
                "name:vigo直播间右下角入口展现实验\n"
                    + "desc:vigo直播间右下角入口展现实验\n"
                    + "owner:charge.owner@company.example"
            )
        );
        list.add(
            new ExperimentEntity(
                "vigo_first_charge_deal_click",
                Integer.class,
                new I18nEnabledFlag().getDefault(),
                "name:vigo直播间右下角点击后弹窗or充值面板\n"
                    + "desc:vigo直播间右下角点击后弹窗or充值面板\n"
                    + "owner:charge.owner@company.example"
            )
        );
        return list;
    }

    /**
     * I18nEnabledToggle supplies both the registered default and this getter's fallback, so the
     * two stay consistent.
     */
    public static Integer getVigoFirstChargeBottomRightEntrance(boolean refresh) {
        I18nEnabledToggle abTest = new I18nEnabledToggle();
        if (!abTest.isEnable()) {
            return abTest.getDefault();
        } else {
            return ExperimentManager.getExperimentValue(
                "vigo_first_charge_bottom_right_entrance",
                Integer.class,
                abTest.getDefault(),
                abTest.isSticky(),
                refresh
            );
        }
    }

    /**
     * Pairs the key vigo_first_charge_deal_click with I18nEnabledFlag, the same class that
     * provides its default in getAllExperiments.
     */
    public static Integer getVigoFirstChargeDealClick(boolean refresh) {
        I18nEnabledFlag abTest = new I18nEnabledFlag();
        if (!abTest.isEnable()) {
            return abTest.getDefault();
        } else {
            return ExperimentManager.getExperimentValue(
                "vigo_first_charge_deal_click",
                Integer.class,
                abTest.getDefault(),
                abTest.isSticky(),
                refresh
            );
        }
    }
}
