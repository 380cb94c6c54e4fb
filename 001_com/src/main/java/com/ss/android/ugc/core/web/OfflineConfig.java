/*
 * Offline bundle settings: an enable flag, root and access-key directories, host prefix patterns
 * and access-key matchers.
 */
package com.ss.android.ugc.core.web;

import java.util.List;
import java.util.regex.Pattern;

public interface OfflineConfig {
    boolean isEnableOfflineBundle();
    String offlineRootDir();
    String offlineAccessKeyDir();
    List<Pattern> offlineHostPrefix();
    void addOfflineHostPrefix(Pattern prefix);
    void addOfflineMatcher(String accessKey, String matchString);
}
