/*
 * Saves a shared video to the device through WaterMarkShareHelper after a chain of gates: a valid
 * activity, media and video model, a settings switch that can turn downloading off, a usable cover
 * image and an author, and the author's consent when the author is not the signed-in user. Once
 * those pass, it asks for write-external-storage permission. Only on grant does it build a helper
 * and start the download and watermark job. Every rejection, a denied permission and a failed job
 * all end by running onFailure, and a finished job passes the produced file path to onSuccess.
 */
package com.ss.android.ugc.live.share.download;

import android.app.Activity;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.download.VideoSaver;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.model.media.Media;
import com.ss.android.ugc.core.model.media.VideoModel;
import com.ss.android.ugc.core.model.user.User;
import com.ss.android.ugc.core.rxutils.RxUtils;
import com.ss.android.ugc.live.setting.SettingKeys2;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class ShareVideoSaver implements VideoSaver {
    /**
     * Holds the helper of the latest granted request; each grant replaces it with a new one bound
     * to the calling activity.
     */
    public WaterMarkShareHelper mDowloadShareHelper;

    public ShareVideoSaver() {
    }

    @Override
    public void saveVideo(final Activity activity, final Media media, final boolean clipping, final Consumer<String> onSuccess, final Action onFailure) {
        if (activity != null && media != null && media.getVideoModel() != null) {
            // When the setting is on, the request fails at once, before any author, cover or
            // permission check.
            if (SettingKeys2.DISABLE_DOWNLOAD_VIDEO.getValue()) {
                RxUtils.run(onFailure);
            } else {
                final User user = media.getAuthor();
                if (this.hasCover(media) && user != null) {
                    // Authors other than the signed-in user must allow downloads when sharing,
                    // while the user's own videos skip that check; the two are compared by numeric
                    // id.
                    if (user.getId() != GraphProvider.combinationGraph().provideIUserCenter().currentUser().getId() && !user.isAllowOthersDownloadWhenSharingVideo()) {
                        IESUIUtils.displayToast(activity, R.string.k28);
                        RxUtils.run(onFailure);
                    } else {
                        PermissionRequest.with(activity).request(new PermissionCallback() {
                            @Override
                            public void onPermissionsGrant(String... permissions) {
                                ShareVideoSaver.this.mDowloadShareHelper = new WaterMarkShareHelper(activity);
                                User author = media.getAuthor();
                                // The author is read again here; for example, short id 12345 gives
                                // "ID:12345", and a missing author gives an empty string, which
                                // becomes the first argument of the download call.
                                String uid = author != null ? "ID:" + author.getShortId() : "";
                                // Passes the video's download list, its uri, the caller's clipping
                                // flag and the model's own watermark flag; the callback below maps
                                // the helper's outcome onto the caller's consumer and action.
                                ShareVideoSaver.this.mDowloadShareHelper.downloadAndWaterMarkShare(uid, media.getVideoModel().getDownloadList(), media.getVideoModel().getUri(), clipping, media.getVideoModel().isWaterMark(), new WaterMarkShareHelper.WaterMarkSharePathCallback() {
                                    @Override
                                    public void processingFileComplete(String path) {
                                        // onSuccess is optional; with a null consumer the finished
                                        // path is simply dropped.
                                        if (onSuccess != null) {
                                            RxUtils.accept(onSuccess, path);
                                        }

                                    }

                                    @Override
                                    public void processFialed() {
                                        RxUtils.run(onFailure);
                                    }
                                });
                            }

                            @Override
                            public void onPermissionDenied(String... permissions) {
                                if (onFailure != null) {
                                    RxUtils.run(onFailure);
                                }

                            }
                        }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                    }
                } else {
                    RxUtils.run(onFailure);
                }

            }
        } else {
            RxUtils.run(onFailure);
        }
    }

    /**
     * True only when media, its author and its video model exist and the cover chosen by cover
     * type has at least one url; MEDIUM reads the medium cover model, and every other type reads
     * the plain cover model.
     */
    private boolean hasCover(Media media) {
        if (media == null || media.getAuthor() == null || media.getVideoModel() == null) {
            return false;
        } else {
            VideoModel videoModel = media.getVideoModel();
            ImageModel imageModel;
            if (videoModel.getCoverType() != VideoModel.CoverType.MEDIUM) {
                imageModel = videoModel.getCoverModel();
            } else {
                imageModel = videoModel.getCoverMediumModel();
            }

            return imageModel != null && imageModel.getUrls() != null && !imageModel.getUrls().isEmpty();
        }
    }
}
