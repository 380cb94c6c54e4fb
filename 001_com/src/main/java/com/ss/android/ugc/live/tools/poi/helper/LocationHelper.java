/*
 * Supplies a test location: only when the app channel is local_test does it read a stored string
 * and parse it into two doubles; in every other case it returns null.
 */
package com.ss.android.ugc.live.tools.poi.helper;

import android.text.TextUtils;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

public class LocationHelper {

    /**
     * 判断当前渠道是否为 local_test
     */
    public static boolean isLocalTest() {
        // The channel is lower-cased before comparing, so LOCAL_TEST matches too.
        return TextUtils.equals("local_test", EnvUtils.logService().getChannel().toLowerCase());
    }

    public static Double[] getTestLocation (){
        String location;
        if (isLocalTest()) {
            location = getTestPoiLocation();
            if (!TextUtils.isEmpty(location)) {
                try {
                    String[] loc = location.split(",");
                    // E.g. "120.5,30.2" gives {120.5, 30.2}; a value with no comma or a non-number
                    // throws, the catch swallows it, and null is returned.
                    return new Double[]{Double.parseDouble(loc[0]),Double.parseDouble(loc[1])};
                } catch (Exception e) {
                }
            }
        }
        return null;
    }
    /**
     * 读取测试用的地址位置
     */
    private static String getTestPoiLocation() {
        return SharedPrefHelper.from(EnvUtils.context(),"ss_poi").getString("test_location",null);
    }

}
