// Stand-in for the ad download SDK's event config (which event tags a download reports); no members are read here.
package com.ss.android.download.api.download;

public interface DownloadEventConfig {
}
