/*
 * Drives the download red point from the commerce download service's status stream. When the
 * profile download style setting is 1, each status pair with a non-null second updates
 * downloadEnabled, pushes it to statusSubject and writes a nav_more_download node into the red
 * point manager. The subscription is made in the constructor and disposed through onCleared. If
 * the download service is absent, the flag stays false.
 */
package com.ss.android.ugc.live.main.redpoint.repository2;

import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.download.CommerceDownloadManager;
import com.ss.android.ugc.core.nav.PointType;
import com.ss.android.ugc.core.nav.RedPointManager;
import com.ss.android.ugc.core.nav.RedPointNodeImpl;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.live.setting.AdSettingKeys;

public class ProfileDownloadRedPointRepository extends BaseRedPointRepository {

    private boolean downloadEnabled;

    public ProfileDownloadRedPointRepository() {
        CommerceDownloadManager downloadManager =
            GraphProvider.combinationGraph().provideICommerceDownloadService();
        if (downloadManager != null) {
            this.addDisposable(
                downloadManager.downloadStatus()
                    .filter(it -> CoreSettingKeys.PROFILE_DOWNLOAD_STYLE.getValue() == 1)
                    .filter(it -> it != null && it.second != null)
                    .subscribe(it -> {
                        // Only a second value of -3 counts as enabled; any other value clears the
                        // flag.
                        downloadEnabled = it.second == -3;
                        statusSubject.onNext(downloadEnabled);
                        RedPointManager redPointManager = GraphProvider
                            .combinationGraph()
                            .provideIRedPointManager();
                        if (redPointManager != null) {
                            String redPointCellId = redPointManager.getRedPointCellId(AdSettingKeys.DM_NAV_CELL_ID.getValue());
                            // Enabled maps to an Empty point type, anything else to Zero.
                            PointType pointType = downloadEnabled ? PointType.Empty.INSTANCE : PointType.Zero.INSTANCE;
                            redPointManager.put(new RedPointNodeImpl("nav_more_download", redPointCellId, false, pointType, true));
                        }
                    }, NoOpConsumer.INSTANCE));

            downloadManager.start();
        }
    }

    @Override
    public String getName() {
        return "ProfileDownloadManagerRedPointRepository";
    }

    @Override
    public boolean shouldShowRedPoint() {
        // The setting is checked again, so switching it away from 1 hides the point even while the
        // flag is still true.
        return CoreSettingKeys.PROFILE_DOWNLOAD_STYLE.getValue() == 1 && downloadEnabled;
    }
}
