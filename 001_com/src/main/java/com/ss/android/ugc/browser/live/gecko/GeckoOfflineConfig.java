package com.ss.android.ugc.browser.live.gecko;

import android.content.Context;

import com.ss.android.common.applog.GlobalContext;
import com.ss.android.ugc.browser.live.WebViewKeys;
import com.ss.android.ugc.browser.live.config.HybridUrlConfig;
import com.ss.android.ugc.core.config.AppVersionProvider;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.web.OfflineConfig;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

/**
 * Where gecko keeps the offline web packages, and which page urls are served from them.
 * Packages live in files/offline/&lt;access key&gt;/&lt;channel&gt;.
 */
public class GeckoOfflineConfig implements OfflineConfig {
    /** Gecko deployment keys; the test key serves the builds whose version provider is open. */
    public static final String GECKO_ONLINE_KEY = "gecko_online";
    public static final String GECKO_TEST_KEY = "gecko_test";
    /** Table that gecko keeps its package records in. */
    public static final String GECKO_TABLE = "gecko_offline_package";

    private static final String OFFLINE_DIR = "offline";

    private static volatile GeckoOfflineConfig instance;

    private final List<Pattern> hostPrefixes = new CopyOnWriteArrayList<>();
    private final Map<String, String> matchers = new ConcurrentHashMap<>();

    public static GeckoOfflineConfig getInstance() {
        if (instance == null) {
            synchronized (GeckoOfflineConfig.class) {
                if (instance == null) {
                    instance = new GeckoOfflineConfig();
                }
            }
        }
        return instance;
    }

    private GeckoOfflineConfig() {
        HybridUrlConfig config = WebViewKeys.GECKO_CONFIG.getValue();
        if (config == null) {
            config = new HybridUrlConfig();
        }
        if (config.getPrefixList() != null) {
            for (String prefix : config.getPrefixList()) {
                hostPrefixes.add(Pattern.compile(prefix));
            }
        }
    }

    /** Same choice as the gecko client: the online key only where the version provider is not open. */
    public String getAccessKey() {
        AppVersionProvider versionProvider = GraphProvider.combinationGraph().provideIHostApp();
        return versionProvider != null && !versionProvider.isOpen() ? GECKO_ONLINE_KEY : GECKO_TEST_KEY;
    }

    @Override
    public boolean isEnableOfflineBundle() {
        return !hostPrefixes.isEmpty();
    }

    @Override
    public String offlineRootDir() {
        Context context = GlobalContext.getContext();
        return new File(context.getFilesDir(), OFFLINE_DIR).getAbsolutePath();
    }

    @Override
    public String offlineAccessKeyDir() {
        return offlineRootDir() + File.separator + getAccessKey();
    }

    @Override
    public List<Pattern> offlineHostPrefix() {
        return hostPrefixes;
    }

    @Override
    public void addOfflineHostPrefix(Pattern prefix) {
        if (prefix != null) {
            hostPrefixes.add(prefix);
        }
    }

    /** Pages whose url contains matchString are served from the packages of accessKey. */
    @Override
    public void addOfflineMatcher(String accessKey, String matchString) {
        if (accessKey != null && matchString != null) {
            matchers.put(matchString, accessKey);
            addOfflineHostPrefix(Pattern.compile(".*" + Pattern.quote(matchString)));
        }
    }
}
