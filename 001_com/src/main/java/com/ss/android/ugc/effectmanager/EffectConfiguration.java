/*
 * Holds the settings that one effect client reads: the request identity strings, the host, the
 * effect dir, the retry count and the network, json and cache helpers. A Builder fills a single
 * private instance field by field, and build() hands out that same instance, so the class has no
 * public constructor or setters. Fields stay null or zero unless their builder method is called.
 * Only the cache is given a value inside build(). Each configuration owns one TaskManager, created
 * together with it.
 */
package com.ss.android.ugc.effectmanager;

import com.ss.android.ugc.effectmanager.common.TaskManager;
import com.ss.android.ugc.effectmanager.listener.ICache;
import com.ss.android.ugc.effectmanager.listener.IEffectNetWorker;
import com.ss.android.ugc.effectmanager.listener.IJsonConverter;
import com.ss.android.ugc.effectmanager.repository.FileCache;

import java.io.File;

/**
 * Settings of the effect list client: request params, host, effect dir, retries and the network,
 * json and cache helpers. The cache defaults to a FileCache in the effect dir.
 */
public class EffectConfiguration {
    /**
     * The identity strings below are stored exactly as the builder receives them; nothing here
     * checks, trims or fills them.
     */
    private String accessKey;
    private String appVersion;
    private String sdkVersion;
    private String channel;
    private String appChannel;
    private String platform;
    private String deviceId;
    private String region;
    private String deviceType;
    private String host;
    /**
     * May be null; build() does not check it before handing the configuration to FileCache.
     */
    private File effectDir;
    /**
     * Taken as given: build() does no range check, so zero or a negative count is stored
     * unchanged.
     */
    private int retryCount;
    private IEffectNetWorker effectNetWorker;
    private IJsonConverter jsonConverter;
    private ICache cache;
    /**
     * Created with the configuration and never replaced, so every caller of getTaskManager shares
     * one single-thread queue, and tasks committed through it run one at a time.
     */
    private final TaskManager taskManager = new TaskManager();

    /**
     * Private, so instances come only from Builder.
     */
    private EffectConfiguration() {
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getChannel() {
        return channel;
    }

    public String getAppChannel() {
        return appChannel;
    }

    public String getPlatform() {
        return platform;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getRegion() {
        return region;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getHost() {
        return host;
    }

    public File getEffectDir() {
        return effectDir;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public IEffectNetWorker getEffectNetWorker() {
        return effectNetWorker;
    }

    public IJsonConverter getJsonConverter() {
        return jsonConverter;
    }

    public ICache getCache() {
        return cache;
    }

    public TaskManager getTaskManager() {
        return taskManager;
    }

    public static class Builder {
        /**
         * The builder writes straight into one configuration object, and build() returns that
         * object, not a copy. Setter calls made after build() therefore change the configuration
         * already handed out, and calling build() twice returns the same instance.
         */
        private final EffectConfiguration c = new EffectConfiguration();

        /**
         * Each setter stores its value as given, null included, and returns this builder so that
         * calls chain; when a field is set twice, the last call wins.
         */
        public Builder accessKey(String accessKey) {
            c.accessKey = accessKey;
            return this;
        }

        public Builder appVersion(String appVersion) {
            c.appVersion = appVersion;
            return this;
        }

        public Builder sdkVersion(String sdkVersion) {
            c.sdkVersion = sdkVersion;
            return this;
        }

        public Builder channel(String channel) {
            c.channel = channel;
            return this;
        }

        public Builder appChannel(String appChannel) {
            c.appChannel = appChannel;
            return this;
        }

        public Builder platform(String platform) {
            c.platform = platform;
            return this;
        }

        public Builder deviceId(String deviceId) {
            c.deviceId = deviceId;
            return this;
        }

        public Builder region(String region) {
            c.region = region;
            return this;
        }

        public Builder deviceType(String deviceType) {
            c.deviceType = deviceType;
            return this;
        }

        public Builder host(String host) {
            c.host = host;
            return this;
        }

        public Builder effectDir(File effectDir) {
            c.effectDir = effectDir;
            return this;
        }

        public Builder retryCount(int retryCount) {
            c.retryCount = retryCount;
            return this;
        }

        public Builder effectNetWorker(IEffectNetWorker effectNetWorker) {
            c.effectNetWorker = effectNetWorker;
            return this;
        }

        public Builder jsonConverter(IJsonConverter jsonConverter) {
            c.jsonConverter = jsonConverter;
            return this;
        }

        public Builder cache(ICache cache) {
            c.cache = cache;
            return this;
        }

        public EffectConfiguration build() {
            // A cache set through cache(...) is kept; only a null cache gets the default. Because
            // this runs last, the FileCache receives the configuration with every field set before
            // build(). Calling cache(null) and then build() again makes a new one.
            if (c.cache == null) {
                c.cache = new FileCache(c);
            }
            return c;
        }
    }
}
