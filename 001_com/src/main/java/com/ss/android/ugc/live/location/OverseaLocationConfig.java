/*
 * Puts two monitoring endpoints at the front of the OVERSEA_CONFIG_URL and OVERSEA_REPORT_URL
 * lists; initLocationClient calls it before BDLocationConfig.init.
 */
package com.ss.android.ugc.live.location;

public class OverseaLocationConfig {
  public static void config() {
    com.bytedance.bdlocation.b.d.OVERSEA_CONFIG_URL.add(0, "https://metrics.example/monitor/appmonitor/v2/settings");
    com.bytedance.bdlocation.b.d.OVERSEA_REPORT_URL.add(0, "https://metrics.example/collect/");
  }
}
