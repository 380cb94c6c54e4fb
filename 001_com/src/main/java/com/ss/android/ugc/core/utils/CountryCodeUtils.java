/*
 * Works out a dialing code of the form +N for the current mobile network and returns it without
 * storing it. When subscribed, the Single loads an MCC-to-code table from an asset, takes the
 * network operator's first three characters as the MCC, looks it up, adds a plus sign, and keeps
 * the result only when the COUNTRY_CODE_LIST setting contains it. A miss at any step yields an
 * empty string.
 */
package com.ss.android.ugc.core.utils;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bytedance.common.utility.io.IOUtils;
import com.ss.android.ugc.core.model.account.CountryCode;
import com.ss.android.ugc.core.setting.CoreSettingKeys;

import io.reactivex.Single;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CountryCodeUtils {
  public static Single<String> setCurrentCountyCode() {
    return Single.fromCallable(() -> loadMccTable())
        .map(mccTable -> {
          String countryCode = "";
          TelephonyManager telephonyManager =
              (TelephonyManager) ResourceUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
          if (telephonyManager != null) {
            String mccMnc = telephonyManager.getNetworkOperator();
            if (!TextUtils.isEmpty(mccMnc)) {
              // An operator string shorter than three characters makes substring throw, which the
              // Single delivers as an error.
              String mcc = mccMnc.substring(0, 3);
              countryCode = mccTable.get(mcc);
              if (TextUtils.isEmpty(countryCode)) {
                countryCode = "";
              } else {
                // For example a table value of 12 becomes +12, which is then matched exactly
                // against the supported codes.
                countryCode = '+' + countryCode;
                boolean isSupported = isSupportedCountryCode(countryCode);
                if (!isSupported) {
                  countryCode = "";
                }
              }
            }
          }
          return countryCode;
        });
  }

  private static ArrayMap<String, String> loadMccTable() throws JSONException {
    String mccTableJson = readAssetText(ResourceUtils.getContext(), "mcc-table.json");
    JSONArray countryJsonArray = new JSONArray(mccTableJson);
    ArrayMap<String, String> mccTable = new ArrayMap<>();
    final int N = countryJsonArray.length();
    for (int i = 0; i < N; i++) {
      JSONObject country = countryJsonArray.getJSONObject(i);
      // A missing mcc or country_code key throws JSONException and fails the Single; a repeated
      // mcc keeps the last entry.
      mccTable.put(country.getString("mcc"), country.getString("country_code"));
    }
    return mccTable;
  }

  private static boolean isSupportedCountryCode(String countryCode) {
    CountryCode[] countryCodeList = CoreSettingKeys.COUNTRY_CODE_LIST.getValue();
    // A null list means no code is supported.
    if (countryCodeList != null) {
      for (CountryCode supportedCountryCode : countryCodeList) {
        if (countryCode.equals(supportedCountryCode.code)) {
          return true;
        }
      }
    }
    return false;
  }

  private static String readAssetText(Context context, String assetPath) {
    InputStream is = null;
    String text = null;
    try {
      is = context.getAssets().open(assetPath);
      byte[] buffer = new byte[is.available()];
      is.read(buffer);

      text = new String(buffer, "UTF-8");
    } catch (IOException e) {
      // ignore
    } finally {
      // The stream is closed whether or not reading failed; on IOException the method returns
      // null.
      IOUtils.close(is);
    }
    return text;
  }
}
