/*
 * Translates player error codes through a static table; codes not in the table pass through
 * unchanged.
 */
package com.ss.android.ugc.live.player;

import java.util.HashMap;
import java.util.Map;

public class ErrorCodeMapper {

    private static final Map<Integer, Integer> errorCodeMap = new HashMap<>();


    static {
        // Each of the ten entries, -10000 through -9991, maps a code to itself.
        errorCodeMap.put(-10000, -10000);
        errorCodeMap.put(-9999, -9999);
        errorCodeMap.put(-9998, -9998);
        errorCodeMap.put(-9997, -9997);
        errorCodeMap.put(-9996, -9996);
        errorCodeMap.put(-9995, -9995);
        errorCodeMap.put(-9994, -9994);
        errorCodeMap.put(-9993, -9993);
        errorCodeMap.put(-9992, -9992);
        errorCodeMap.put(-9991, -9991);

    }

    /**
     * 返回映射后的错误码，未登记的错误码原样返回
     *
     * @param errCode 播放器返回的错误码
     * @return 映射后的错误码
     */
    public static int getErrorCode(int errCode) {
        // The containsKey check guarantees get returns non-null, so the unboxing cast cannot
        // throw.
        if (errorCodeMap.containsKey(errCode)) {
            return (int) errorCodeMap.get(errCode);
        }
        return errCode;
    }
}
