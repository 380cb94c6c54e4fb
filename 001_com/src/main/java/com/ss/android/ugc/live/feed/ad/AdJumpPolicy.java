/*
 * Decides from the remote webview config whether an ad link may open its landing page as the first
 * jump. getForbidJumpType asks checkJumpStrategy, which reads a 4-bit code for the page out of the
 * first-jump strategy and may defer to a host whitelist. It then combines that answer with the
 * deeplink flag into one of four codes.
 */
package com.ss.android.ugc.live.feed.ad;

import android.net.Uri;
import android.text.TextUtils;

import com.ss.android.ugc.core.ad.AdJumpService;
import com.ss.android.ugc.core.model.ad.SSAdWebViewConfig;
import com.ss.android.ugc.live.setting.AdSettingKeys;

import java.util.List;

public class AdJumpPolicy implements AdJumpService {

    @Override
    public boolean isEnableDeepLinkWifiDialog() {
        return AdSettingKeys.AD_CONFIG.getValue().isEnableDeepLinkWifiDialog();
    }

    /**
     *  根据配置的首跳策略判断是否允许首跳
     * @param currentType 广告链接
     * @param fromPage 广告所属的页面，决定读取策略中的哪4位
     * @return true 允许, false 不允许或不支持
     */
    private boolean checkJumpStrategy(String currentType, int fromPage) {
        SSAdWebViewConfig config = AdSettingKeys.AD_WEBVIEW_CONFIG.getValue();
        int strategy = config.getFirstJumpStrategy();
        boolean can = false;
        // fromPage is a bit offset, so 0, 4 and 8 each pick one 4-bit field. For strategy 0x201,
        // offset 0 gives 1 (check the whitelist), offset 4 gives 0 (deny) and offset 8 gives 2
        // (allow). Any value above 2 also denies.
        int type = (strategy >>> fromPage) & 0xf;
        switch (type) {
            case 0:
                can = false;
                break;
            case 1:
                can = isHostInWhiteList(currentType, fromPage);
                break;
            case 2:
                can = true;
                break;
            default:
                can = false;
        }
        return can;
    }

    /**
     * 广告url是否在白名单中
     * @param url （广告链接）
     * @return true (在), false (不在, 或者其他异常无法确定)
     */
    private boolean isHostInWhiteList(String url, int fromPage) {
        SSAdWebViewConfig config = AdSettingKeys.AD_WEBVIEW_CONFIG.getValue();
        List<String> hostList = null;
        // Offsets 0 and 4 share one whitelist and offset 8 uses the splash list. Any other offset
        // leaves the list null, which makes the check false.
        switch (fromPage) {
            case 0:
            case 4:
                hostList = config.getFirstJumpWhiteHost();
                break;
            case 8:
                hostList = config.getSplashFirstJumpWhiteHost();
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(url) && hostList != null && !hostList.isEmpty()) {
            try {
                String host = Uri.parse(url).getHost();
                if (TextUtils.isEmpty(host)) return false;
                // An entry matches when the host contains it anywhere as a substring, not only as
                // the exact host or a suffix.
                for (String white : hostList) {
                    if (host != null && host.contains(white)) {
                        return true;
                    }
                }
            } catch (Exception e) {
                // 解析失败按不在白名单处理
            }
        }
        return false;
    }

    /**
     *
     * @param url （广告链接）
     * @param fromPage (广告所属的页面)
     * @param enableDeeplink （深度连接是否能打开）
     * @return 禁止跳转广告落地页的类型
     */
    @Override
    public int getForbidJumpType(String url, int fromPage, boolean enableDeeplink) {
        boolean checkJump = checkJumpStrategy(url, fromPage);
        // The codes act as two flags: add 1 when the strategy denies the jump and 2 when the
        // deeplink cannot open. So 0 means both are fine and 3 means neither is.
        if (checkJump && enableDeeplink) return 0;
        else if (!checkJump && enableDeeplink) return 1;
        else if (checkJump && !enableDeeplink) return 2;
        else return 3;
    }
}
