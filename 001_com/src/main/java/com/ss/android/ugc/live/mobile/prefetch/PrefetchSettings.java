/*
 * Declares setting keys for phone-number prefetch: the interval between prefetches in minutes, and
 * which carrier codes allow prefetch on 4G and on Wi-Fi. Each key also carries a panel label and
 * repeats its default there.
 */
package com.ss.android.ugc.live.mobile.prefetch;

import com.ss.android.ugc.core.setting.SettingKey;

import java.util.Arrays;
import java.util.List;

/**
 * Both carrier defaults list every code from 0 to 3, so all carriers are allowed unless the
 * setting overrides them. Arrays.asList returns fixed-size lists.
 */
public interface PrefetchSettings {

  /**
   * 手机号预取间隔,单位:min
   */
  SettingKey<Long> PREFETCH_MOBILE_DURATION = new SettingKey<Long>("prefetch_mobile_duration", 10L)
      .panel("手机号预取时间间隔,单位:min", 10L);

  /**
   * 允许预取手机号的4G carrier list (0: 未知, 1: cmcc, 2: cucc, 3: ctcc)
   */
  SettingKey<List<Integer>> CARRIER_LIST_4G = new SettingKey<List<Integer>>("carrier_list_4g", Arrays.asList(0,1,2,3))
      .panel("4G预取开关(未知,cmcc,cucc,ctcc)", Arrays.asList(0,1,2,3));

  /**
   * 允许预取手机号的WIFI carrier list (0: 未知, 1: cmcc, 2: cucc, 3: ctcc)
   */
  SettingKey<List<Integer>> CARRIER_LIST_WIFI = new SettingKey<List<Integer>>("carrier_list_wifi", Arrays.asList(0,1,2,3))
      .panel("wifi预取开关(未知,cmcc,cucc,ctcc)", Arrays.asList(0,1,2,3));


}
