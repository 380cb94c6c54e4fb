/*
 * Shows the app's version and build line, with debug tools behind tap sequences. onViewCreated
 * binds the views, writes getReleaseBuildString into appInfo, puts a SetDebugInfoClickListener on
 * the root view and, in international builds, hides proInfo. Six quick taps on debugAppInfo open
 * the plugin list route outside international builds. Six quick taps counted by onDebugInfoTap
 * fill debugAppInfo with a key/value dump, turn on verbose logging and copy the dump to the
 * clipboard. Two separate counter and timestamp pairs keep the two sequences apart.
 */
package com.ss.android.ugc.live.manager.block;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.android.ClipboardCompat;
import com.bytedance.router.SmartRouter;
import com.ss.android.common.AppContext;
import com.ss.android.common.applog.AppLog;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.channel.ChannelInfo;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.language.LanguageUtil;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.player.ListenableMediaPlayer;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.AppInfo;
import com.ss.android.ugc.live.app.SsConfigReader;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class SetDebugInfoBlock extends InjectableBlock2 {
    @BindView(R.layout.hec)
    TextView appInfo;
    @BindView(R.id.g1q)
    View proInfo;
    @BindView(R.layout.huw)
    TextView debugAppInfo;

    /**
     * Set by dependency injection; getReleaseBuildString reads it during onViewCreated, so it must
     * be filled before then.
     */
    @Inject
    AppContext appConfig;

    @Inject
    IUserCenter userCenter;

    @Inject
    ChannelInfo channelProvider;

    @Inject
    ListenableMediaPlayer playerManager;

    /**
     * A timestamp of -1 means there is no earlier tap. onDebugInfoTap checks for it directly,
     * while onClickDebugAppInfo relies on the large gap it produces.
     */
    private int debugTapCount;
    private long lastDebugTapTime = -1;
    private int copyTapCount;
    private long lastCopyTapTime = -1;

    /**
     * Counts taps less than 500 ms apart, and a longer gap restarts the count at 1. Taps at 0,
     * 300, 600, 900, 1200 and 1500 ms reach 6 on the last tap, which resets the state and opens
     * "//plugin_list". The first tap sees a gap of now+1 from the -1 start, so it counts as 1.
     * International builds ignore these taps.
     */
    @OnClick(2131493903)
    public void onClickDebugAppInfo() {

        if (!AppConfig2.IS_I18N) {
            long now = System.currentTimeMillis();
            long dt = now - lastDebugTapTime;
            if (dt < 500) {
                debugTapCount++;
            } else {
                debugTapCount = 1;
            }
            lastDebugTapTime = now;
            if (debugTapCount == 6) {
                lastDebugTapTime = -1;
                debugTapCount = 0;
                SmartRouter.buildRoute(getContext(), "//plugin_list").open();
            }
        }

    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        appInfo.setText(getReleaseBuildString());
        mView.setOnClickListener(new SetDebugInfoClickListener(this));
        applyI18nLayout();
    }

    /**
     * Builds "v<version> Build <channel>_<release_build>", using "1.0" when there is no version
     * and "" when release_build is missing. For example, version "2.3", channel "beta" and
     * release_build "42" give "v2.3 Build beta_42".
     */
    public String getReleaseBuildString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("v");

        String version = appConfig.getVersion();
        if (version == null) {
            version = "1.0";
        }
        stringBuilder.append(version);
        stringBuilder.append(" Build ");

        stringBuilder.append(appConfig.getChannel()).append("_");
        stringBuilder.append(SsConfigReader.inst(mContext).getString("release_build", ""));

        return stringBuilder.toString();
    }


    /**
     * The first tap of a sequence (timestamp -1) only starts the count and skips the six-tap
     * check. Each later tap within 500 ms adds one, and a slower tap restarts the count at 1. On
     * the sixth tap, showDebugInfo runs before the copy so the clipboard gets the newly filled
     * text, then the state resets so another six taps are needed.
     */
    void onDebugInfoTap() {
        long now = System.currentTimeMillis();
        if (lastCopyTapTime == -1) {
            lastCopyTapTime = now;
            copyTapCount = 1;
        } else {
            long dt = now - lastCopyTapTime;
            if (dt < 500) {
                copyTapCount++;
                lastCopyTapTime = now;
            } else {
                lastCopyTapTime = now;
                copyTapCount = 1;
            }

            if (copyTapCount == 6) {
                showDebugInfo();
                lastCopyTapTime = -1;
                copyTapCount = 0;
                // Copies whatever debugAppInfo holds; if the dump is already visible,
                // showDebugInfo leaves it unchanged and the same text is copied again.
                ClipboardCompat.setText(getActivity(), "Debug info", debugAppInfo.getText());

                Toast toast = ToastHelper.makeToast(getActivity(), "debug信息已经复制到粘贴板", Toast.LENGTH_SHORT);
                if (toast != null) {
                    ToastHelper.showToast(toast);
                }
            }
        }
    }

    /**
     * Does its work only while debugAppInfo is not visible; once the dump is shown, later calls do
     * nothing.
     */
    private void showDebugInfo() {
        if (debugAppInfo.getVisibility() != View.VISIBLE) {
            long uid = userCenter.currentUserId();

            String deviceId = AppLog.getServerDeviceId();
            // Null strings become "" so the dump prints an empty value instead of "null".
            if (deviceId == null) {
                deviceId = "";
            }
            int apiVersionCode = appConfig.getVersionCode();
            int versionCode = appConfig.getManifestVersionCode();
            String channel = appConfig.getChannel();
            if (channel == null) {
                channel = "";
            }
            String country = LanguageUtil.getSystemLocale().getCountry();
            if (country == null) {
                country = "";
            }
            int updateVersionCode = appConfig.getUpdateVersionCode();
            // A LinkedHashMap keeps insertion order, so the lines appear in the order they are put
            // below, each as "Key: value".
            Map<String, Object> debugInfo = new LinkedHashMap<>();
            debugInfo.put("UID", uid);
            debugInfo.put("DeviceId", deviceId);
            debugInfo.put("ApiVersionCode", apiVersionCode);
            debugInfo.put("ManifestVersionCode", versionCode);
            debugInfo.put("UpdateVersionCode", updateVersionCode);
            debugInfo.put("Country", country);
            debugInfo.put("Channel", channel);
            debugInfo.put("PreChannel", channelProvider.getPreInstallChannel());
            debugInfo.put("GitBranch", "HEAD");
            debugInfo.put("GitSha", "76fc80bdb9c");
            debugInfo.put("TTVideo", AppInfo.I18N.booleanValue() ? "com.ss.ttm:player:2.9.27.72" : "com.ss.ttm:player:2.9.27.76");
            if (AppInfo.I18N) {
            }
            debugInfo.put("TTVideoEngine", "com.ss.ttm:ttvideoengine:1.9.28.1");
            debugInfo.put("VESDK", "com.bytedance.ugc.framework.libs:vesdk:6.5.0.122-hotsoon");
            debugInfo.put("Effect", "com.bytedance:effectsdk:6.5.0_rel_7_hotsoon_202003301714_08b2e26fcb");
            StringBuilder sb = new StringBuilder();
            Set<String> keys = debugInfo.keySet();
            for (String key : keys) {
                Object value = debugInfo.get(key);
                sb.append(key).append(": ").append(value).append("\n");
            }
            String infoStr = sb.toString();
            debugAppInfo.setText(infoStr);
            debugAppInfo.setVisibility(View.VISIBLE);
            enableDebugMode();
        }
    }

    final void onCopyClick(View view) {
        onDebugInfoTap();
    }

    /**
     * Sets the shared log level to verbose, turns on player logging and publishes
     * "SHOW_DEBUG_BLOCK" through notifyData.
     */
    private void enableDebugMode() {
        Logger.setLogLevel(Log.VERBOSE);
        playerManager.enableLog();
        notifyData("SHOW_DEBUG_BLOCK");
    }

    private void applyI18nLayout() {
        if (AppConfig2.IS_I18N) {
            proInfo.setVisibility(View.GONE);
            // The layout params are edited in place, giving appInfo a 10 dp top margin converted
            // to pixels.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) appInfo.getLayoutParams();
            params.topMargin = ResourceUtils.dp2Px(10.0F);
        }
    }


    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.hum, container, false);
    }
}
