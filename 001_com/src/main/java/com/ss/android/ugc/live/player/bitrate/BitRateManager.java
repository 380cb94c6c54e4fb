/*
 * Chooses which quality variant of a video to play, using gear settings taken from preferences, a
 * bundled asset or a server. The constructor loads stored settings, falling back to the asset, on
 * an io thread and applies them on the main thread. syncBitRateConfig hands a server fetch to
 * TaskManager with settingsHandler and code 1. The handler applies a RateSettingsResponse that
 * arrives as message 1, and a valid one is persisted. Applying settings rebuilds rateSelector
 * through the subclass and may store a new default gear name. getBRPrepareUrls maps the selector's
 * gear to a QualityModel.
 */
package com.ss.android.ugc.live.player.bitrate;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.bytedance.common.utility.io.IOUtils;
import com.bytedance.framwork.core.utils.CollectionUtils2;
import com.bytedance.ies.util.thread.TaskManager;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.common.applog.GlobalContext;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.core.depend.player.ISpeedManager;
import com.ss.android.ugc.core.model.media.QualityModel;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.player.BitRateConfig;
import com.ss.android.ugc.lib.video.bitrate.regulator.model.BitRate;
import com.ss.android.ugc.lib.video.bitrate.regulator.model.RateSelectResult;
import com.ss.android.ugc.lib.video.bitrate.regulator.selector.RateSelector;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public abstract class BitRateManager implements BitRateConfig {
    private final Context context;
    private final ISpeedManager speedManager;
    /**
     * Set whenever a server response arrives, valid or not. It starts at 0, so the first sync
     * always passes the one-hour check.
     */
    public long mLastReceiveConfigTime;
    /**
     * Limits requests to one per two minutes while the hour check keeps passing, for example when
     * a fetch yields nothing.
     */
    private long lastQueryTime;
    /**
     * Null until settings are applied. In that case selectGear returns null and selection falls to
     * the default gear.
     */
    private RateSelector rateSelector;
    private String defaultGearName = "";
    /**
     * Bound to the main looper, so server settings are applied on the main thread, the same thread
     * the loadSettings path applies on.
     */
    private final Handler settingsHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (msg.obj instanceof RateSettingsResponse) {
                        // The time is stamped before validation, so even an invalid response
                        // postpones the next fetch by an hour.
                        BitRateManager.this.mLastReceiveConfigTime = System.currentTimeMillis();
                        final RateSettingsResponse rateSettingsResponse = (RateSettingsResponse) msg.obj;
                        // Only a response accepted by applySettings is written to preferences, and
                        // the write runs on an io thread.
                        if (applySettings(rateSettingsResponse)) {
                            Single.fromCallable(() -> {
                                SharedPrefHelper.from(GlobalContext.getContext()).putEnd(BIT_RATE_MANAGER_SP_RATE_SETTING, JSON.toJSONString(rateSettingsResponse));
                                return true;
                            }).subscribeOn(Schedulers.io()).subscribe();
                        }
                    }
                    break;
            }
        }
    };

    protected boolean applySettings(RateSettingsResponse response) {
        // A null or invalid response leaves the previous selector and gear untouched.
        if (response == null || !response.isValid()) {
            return false;
        } else {
            GearConfig gearConfig = response.getDefaultGearConfig();
            if (gearConfig != null) {
                // saveDefaultGear ignores empty names, so an empty name keeps the earlier gear.
                saveDefaultGear(gearConfig.getDefaultGearName());
            }
            rateSelector = buildRateSelector(response);

            return true;
        }
    }

    protected abstract RateSelector buildRateSelector(RateSettingsResponse response);

    private void loadSettings() {
        // If the load yields null or the parse fails, the error ends in NoOpConsumer.IGNORE and no
        // settings are applied.
        Single.fromCallable(() -> {
            String raw_data = SharedPrefHelper.from(GlobalContext.getContext()).getString(BIT_RATE_MANAGER_SP_RATE_SETTING, null);
            if (raw_data == null) {//默认的clarity和gear写到assets中
                raw_data = readAssetFile(GlobalContext.getContext(), "rate_settings.json");
            }
            return JSON.parseObject(raw_data, RateSettingsResponse.class);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(this::applySettings, NoOpConsumer.IGNORE);
    }


    @Override
    public void syncBitRateConfig() {
        long curentTime = System.currentTimeMillis();
        final long REQUEST_INTERVAL = 3600 * 1000L;// 每隔1个小时请求接口
        // Example: with a response received at t=0, a call at t=3,700,000 ms passes the hour
        // check. If the last query was at t=3,650,000, only 50 s earlier, no request is sent, but
        // the gear name is still reloaded.
        if ((curentTime - mLastReceiveConfigTime) > REQUEST_INTERVAL && NetworkUtils.isNetworkAvailable(GlobalContext.getContext())) {
            //每隔2分钟执行一次
            if ((curentTime - lastQueryTime) > 2 * 60 * 1000L) {
                lastQueryTime = curentTime;
                TaskManager.inst().commit(settingsHandler, new Callable() {
                    @Override
                    public Object call() throws Exception {
                        RateSettingsResponse response = RateSettingsApi.queryBitRateConfig();
                        return response;
                    }
                }, 1);
            }
            // Reloads the default gear from preferences and keeps the current value when none is
            // stored.
            defaultGearName = SharedPrefHelper.from(GlobalContext.getContext()).getString(BIT_RATE_MANAGER_DEFAULT_GEAR, defaultGearName);
        }
    }

    private void saveDefaultGear(String defaultGear) {
        if (!TextUtils.isEmpty(defaultGear)) {
            defaultGearName = defaultGear;
            SharedPrefHelper.from(GlobalContext.getContext()).putEnd(BIT_RATE_MANAGER_DEFAULT_GEAR, defaultGearName);
        }
    }

    @Override
    public QualityModel getBRPrepareUrls(String key, VideoModel videoModel) {
        // Passes true, so the chosen gear, bitrate and speed are recorded under key.
        return selectQuality(key, videoModel, true);
    }

    private static final String BIT_RATE_MANAGER_DEFAULT_GEAR = "BIT_RATE_MANAGER_DEFAULT_GEAR";
    private static final String BIT_RATE_MANAGER_SP_RATE_SETTING = "BIT_RATE_MANAGER_SP_RATE_SETTING";

    public BitRateManager(Context context, ISpeedManager speedManager) {
        this.context = context;
        this.speedManager = speedManager;
        loadSettings();
    }

    private static String readAssetFile(Context context, String fileName) {
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);

            int lenght = is.available(); //获取文件的字节数
            byte[] buffer = new byte[lenght]; //创建byte数组
            is.read(buffer);//将文件中的数据读到byte数组中
            return new String(buffer, "UTF-8");
        } catch (IOException e) {
            // A null result makes loadSettings end in its error path.
            return null;
        } finally {
            IOUtils.close(is);
        }
    }

    /**
     * Stores the gear name, the bitrate and the current network speed for this key in
     * BitRateInfoStore.
     */
    private void recordMediaSettings(String key, BitRate rate) {
        BitRateInfoStore.setMediaGear(key, rate.getGearName());
        BitRateInfoStore.setMediaRate(key, String.valueOf(rate.getBitRate()));
        BitRateInfoStore.setMediaSpeed(key, String.valueOf(speedManager.getSpeedInKBS()));
    }

    @Override
    public void monitorVideoSpeed(double totalSpeed, double speedCount, long lastTimeStamp) {
        speedManager.monitorVideoSpeed(totalSpeed, speedCount, lastTimeStamp);
    }



    private QualityModel selectQuality(String key, VideoModel videoModel, boolean shoudlRecord) {
        BitRate rate = null;
        // findQualityByGear already falls back to the first entry when the selected gear has no
        // match. So the default gear is tried only when that fallback also fails, for example when
        // the first entry's URL list is null.
        RateSelectResult rateInfo = selectGear(context, rateSelector, videoModel);
        if (rateInfo != null) {
            rate = rateInfo.bitRate;
        }
        QualityModel simpleMedia = null;
        if (rate != null) {
            simpleMedia = findQualityByGear(key, videoModel, rate.getGearName(), shoudlRecord);
        }
        return (simpleMedia != null ? simpleMedia : findQualityByGear(key, videoModel, defaultGearName, shoudlRecord));
    }


    private static RateSelectResult selectGear(Context context, RateSelector rateSelector, VideoModel videoModel) {
        // With no selector or no quality entries there is nothing to choose from, so null is
        // returned.
        if (rateSelector == null || CollectionUtils2.isEmpty(videoModel.getQualityInfo())) {
            return null;
        }
        List<BitRate> quaList = new ArrayList<>();
        for (QualityModel qualityModel : videoModel.getQualityInfo()) {
            QualityModelBitRateInfo qualityModelBitRateInfo = new QualityModelBitRateInfo(qualityModel);
            quaList.add(qualityModelBitRateInfo);
        }
        // Each QualityModel is wrapped as a BitRate, and the selector also receives inputs built
        // by BitRateInputBuilder.
        RateSelectResult rate = rateSelector.select(quaList, BitRateInputBuilder.getInputMap(context, videoModel, rateSelector));
        return rate;
    }

    private QualityModel findQualityByGear(String key, VideoModel videoModel, String gearName, boolean shoudlRecord) {
        final List<QualityModel> urls = videoModel.getQualityInfo();
        if (urls != null) {
            for (QualityModel qualityModel : urls) {
                // A gear match also needs a non-empty URL list, and only a matched entry is
                // recorded. The first-entry fallback below is not recorded and needs only a
                // non-null URL list.
                if (TextUtils.equals(qualityModel.getGearName(), gearName)) {
                    if (qualityModel.getUrls() != null && qualityModel.getUrls().size() > 0) {
                        if (shoudlRecord) {
                            QualityModelBitRateInfo qualityModelBitRateInfo = new QualityModelBitRateInfo(qualityModel);
                            recordMediaSettings(key, qualityModelBitRateInfo);
                        }
                        return qualityModel;
                    }
                }
            }
            if (!urls.isEmpty() && urls.get(0) != null&&urls.get(0).getUrls()!=null) {
                return urls.get(0);
            }
        }
        return null;
    }

}
