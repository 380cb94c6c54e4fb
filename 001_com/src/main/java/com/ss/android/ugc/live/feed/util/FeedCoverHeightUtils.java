/*
 * Computes a feed cover's pixel height from its width. A positive normal cover scale is used
 * first, then a forced 16:10 height. Otherwise a landscape video gets a square cover. Portrait or
 * absent video models clamp the cell's height-to-width ratio to between 1 and 1.6 and cap the
 * result by the video's own aspect height, but a null or zero-width model returns 0.
 */
package com.ss.android.ugc.live.feed.util;

import com.ss.android.agilelogger.ALog;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;

public class FeedCoverHeightUtils {
    public static int getCoverHeightAB(Media media, int coverWidth) {
        return getCoverHeightAB(media, coverWidth, false);
    }
    
    public static int getCoverHeightAB(Media media, int coverWidth, boolean forcePortrait) {
        if (media.getNormalCoverScale() > 0) {
            ALog.d("FeedCoverHeight", "normalCoverScale = " + media.getNormalCoverScale() + "; coverWidth = " + coverWidth);
            // The cast truncates: width 300 and scale 1.25 give 375.
            return (int) (coverWidth * media.getNormalCoverScale());
        } else if (forcePortrait) {
            ALog.d("FeedCoverHeight", "forcePortrait = 1.6");
            // Width 300 gives 480.
            return (int) (coverWidth * 16.0 / 10);
        }
        double cellHeight = media.getCellHeight();
        double cellWidth = media.getCellWidth();
        VideoModel videoModel = media.getVideoModel();
        // A null model also enters this branch, computes the ratio, and then returns 0 below.
        if (videoModel == null || videoModel.getWidth() <= videoModel.getHeight()) {
            // A missing cell size falls back to 16 by 10, which starts the ratio at the 1.6 cap.
            if (cellWidth == 0 || cellHeight == 0) {
                cellHeight = 16.0;
                cellWidth = 10.0;
            }
            double ratio = cellHeight * 1.0 / cellWidth;
            // 最大 1.6
            if (ratio > 1.6) {
                ratio = 1.6;
            }
            // 最小 1
            if (ratio < 1.0) {
                ratio = 1.0;
            }

            // Example: cell 720 wide and 1280 high gives about 1.78, which is capped at 1.6, so
            // width 300 gives 480.
            int coverHeight = (int) (coverWidth * ratio);

            if (media.getVideoModel() == null) {
                return 0;
            }
            int modelHeight = media.getVideoModel().getHeight();
            int modelWidth = media.getVideoModel().getWidth();
            // This check guards the integer division below, so a zero-width model yields height 0.
            if (modelWidth == 0) {
                return 0;
            }
            // This is integer math: width 300 with a 540 by 960 video gives 533.
            int scaledHeight = coverWidth * modelHeight / modelWidth;

            ALog.d("FeedCoverHeight",
                    "cellHeight = " + cellHeight + "; cellWidth = " + cellWidth + "; modelHeight = " + modelHeight + "; coverWidth = " + coverWidth);
            // The cover is never taller than the video's own aspect allows: 480 against 533 picks
            // 480.
            return coverHeight < scaledHeight ? coverHeight : scaledHeight;
        }
        // landscape video: height equals the cover width
        return coverWidth;
    }
}
