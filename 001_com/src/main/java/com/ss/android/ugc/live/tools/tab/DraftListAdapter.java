/*
 * Shows the user's saved video drafts in a RecyclerView and sends a tapped draft on to preview,
 * editing or publishing. Each row is bound by the inner view holder. Its clicks pass through a
 * camera and microphone permission request, then an optional reload of the draft's music, and then
 * an activity launch. New-format drafts launch at once. Old-format drafts are first copied into a
 * fresh draft folder and stored as a new draft on an IO thread. When `source` is 11, a row tap
 * instead zips the draft's files and returns the zip path to the calling activity.
 */
package com.ss.android.ugc.live.tools.tab;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.DigestUtils;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.common.utility.io.IOUtils;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.bridge.depend.IFileOperation;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.bridge.provide.OnDownloadListener;
import com.ss.android.ugc.live.shortvideo.cameraalog.AlogSubmitter;
import com.ss.android.ugc.live.shortvideo.config.ShortVideoConfig;
import com.ss.android.ugc.live.shortvideo.draft.ModelConverter;
import com.ss.android.ugc.live.shortvideo.draft.NewOldModelConverter;
import com.ss.android.ugc.live.shortvideo.manager.DownloadManager;
import com.ss.android.ugc.live.shortvideo.manager.UmengDottedValueManager;
import com.ss.android.ugc.live.shortvideo.model.DraftDynamicExtra;
import com.ss.android.ugc.live.shortvideo.model.DraftItem;
import com.ss.android.ugc.live.shortvideo.model.KarapkMixAudioModel;
import com.ss.android.ugc.live.shortvideo.model.NewDraftModel;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.model.SynthModel;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.provider.ToolFileIniter;
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.ProduceDurationManager;
import com.ss.android.ugc.live.shortvideo.util.SystemDialogUtil;
import com.ss.android.ugc.live.shortvideo.util.ToolFileUtil;
import com.ss.android.ugc.live.tools.draft.DraftViewModel;
import com.ss.android.ugc.live.tools.edit.EditorActivity;
import com.ss.android.ugc.live.tools.music.model.CameraMusic;
import com.ss.android.ugc.live.tools.music.model.MusicResponse;
import com.ss.android.ugc.live.tools.music.model.MusicUrlModel;
import com.ss.android.ugc.live.tools.music.net.CameraMusicService;
import com.ss.android.ugc.live.tools.preview.DraftPreviewActivity;
import com.ss.android.ugc.live.tools.publish.PublishActivity;
import com.ss.android.ugc.live.tools.utils.StorageFileUtils;
import com.ss.android.ugc.live.tools.window.DraftActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

/**
 * The adapter holds state that lives across calls. `draftItems` is the displayed list, and
 * `needDeleteFiles` comes from the last old-draft conversion. `tmpPath` and `targePath` come from
 * the last music download and are read by that download's callback.
 */
public class DraftListAdapter extends RecyclerView.Adapter {


    /**
     * Holds the caller's list object itself rather than a copy, so the remove methods edit that
     * same list. When it is null, `getItemCount` reports zero rows.
     */
    private List<NewDraftModel> draftItems;
    public Context mContext;

    private DraftViewModel draftViewModel;

    /**
     * The value 11 switches the adapter into return-a-zip mode. In that mode send and delete
     * controls are hidden, and a row tap ends the host activity with a result instead of opening
     * preview or publish.
     */
    public int source;

    public void setSource(int source) {
        this.source = source;
    }

    private IFileOperation fileOperation;
    private SynthModel needSynthModel;
    /**
     * Holds the source paths that `prepareWorkModel` copied into the new draft folder. Each call
     * replaces the list, so it only covers the latest old-draft conversion. Callers read it
     * through `getNeedDeleteFiles` and get null before any conversion has run.
     */
    private ArrayList<String> needDeleteFiles;
    public ILogService logService;
    /**
     * These two paths are set per download in `downloadMusicAndPublish`. The download listener
     * reads them when it fires, so they reflect the most recent call at that moment, not a copy
     * taken when the download started.
     */
    public String targePath = "";
    public String tmpPath = "";

    /**
     * Invoked only after the user confirms in the delete dialog. Removing the row and its files is
     * left to the listener.
     */
    public DraftDeleteListener drafteItemDelete;

    /**
     * `mContext` is cast to `Activity` for dialogs, permission requests and `finish`, and once to
     * `DraftActivity`. In practice it must be an activity for those paths to work.
     */
    public DraftListAdapter(Context context, DraftDeleteListener drafteItemDelete, DraftViewModel draftViewModel) {
        mContext = context;
        this.drafteItemDelete = drafteItemDelete;
        this.draftViewModel = draftViewModel;
        fileOperation = EnvUtils.fileOperation();
        logService = EnvUtils.logService();
    }

    public interface DraftDeleteListener {
        public void onDraftDelete(NewDraftModel item);
    }

    /**
     * Swaps in the new list reference and redraws every row. There is no diffing, so scroll-state
     * animations are not preserved.
     */
    public void setDatasAndNotify(List<NewDraftModel> newDatas) {
        draftItems = newDatas;
        notifyDataSetChanged();
    }

    public List<NewDraftModel> getCurDraftItems() {
        return draftItems;
    }

    public ArrayList<String> getNeedDeleteFiles() {
        return needDeleteFiles;
    }

    public SynthModel getSynthModel() {
        return needSynthModel;
    }

    /**
     * Converts an old-format draft into the new layout. It builds a `WorkModel` from the draft's
     * synth model and creates a new uniquely named root folder. Each existing source file is
     * copied into a fixed name inside that folder and the model is pointed at the copy. The result
     * is then saved as a new draft, keeping the old creation time. It runs on an IO thread from
     * `openPublishPage`, because the copies can be large.
     */
    private WorkModel prepareWorkModel(DraftItem draftItem) {
        String draftPath;
        SynthModel synthModel = draftItem.getSynthModel();
        WorkModel model = NewOldModelConverter.synthModelToworkModel(synthModel);
        model.setVideoMaxType(getVideoMaxType(synthModel.getVideoLength()));
        // The root is the current time in milliseconds, an underscore and a random name, under the
        // draft directory. No separator is added after it, so every file name below is appended
        // straight onto this string.
        draftPath = ToolFileIniter.draftDir() + String.valueOf(System.currentTimeMillis()) + "_" + ToolFileUtil.getRandomPathName();
        model.setWorkRoot(draftPath);
        model.setCoverTimeStamp(draftItem.getCoverPos());
        model.setVideoTitle(draftItem.getTitle());
        // These are fixed target names under the new root. The four karapk wav names are each
        // drawn at random so they cannot collide with one another.
        final String OUTPUT_COMPLETE_FILE = draftPath + "output.mp4";
        final String INPUT_COMPLETE_FILE = draftPath + "concat" + "/" + "concat.mp4";
        final String INPUT_COMPLOETE_AUDIO_FILE = draftPath + "concat" + "/" + "concat.wav";
        final String SEGMENTS_DRAFT_FILE = draftPath + "segments";
        final String REVERSE_COMPLETE_FILE = draftPath + "concat" + "/" + "0_reverse.mp4";
        final String COVER_IMAGE_URI = draftPath + "cover.png";
        final String KARAPK_ORIGIN_VOICEFILE = draftPath + ShortVideoConfig.getRandomWavFileName();
        final String KARAPK_REVERB_WAVFILE = draftPath + ShortVideoConfig.getRandomWavFileName();
        final String KARAPK_BG_MUSICFILE = draftPath + ShortVideoConfig.getRandomWavFileName();
        final String KARAPK_OFFSET_MUSICFILE = draftPath + ShortVideoConfig.getRandomWavFileName();
        // The root, `segments` and `concat` folders are created before any copy, because the
        // copies write into them.
        ToolFileUtil.ensureDirExists(draftPath);
        ToolFileUtil.ensureDirExists(SEGMENTS_DRAFT_FILE);
        ToolFileUtil.ensureDirExists(draftPath + "concat");
        // A fresh list on each call. Every source that gets copied is added to it, so the caller
        // can later remove the old-format files.
        needDeleteFiles = new ArrayList<>();
        if (!TextUtils.isEmpty(synthModel.getOutputFile())) {
            needDeleteFiles.add(synthModel.getOutputFile());
            fileOperation.fileChannelCopy(synthModel.getOutputFile(), OUTPUT_COMPLETE_FILE);
            model.setOutPutVideoFilePath(OUTPUT_COMPLETE_FILE);
        }
        if (!TextUtils.isEmpty(synthModel.getInputFile())) {
            needDeleteFiles.add(synthModel.getInputFile());
            fileOperation.fileChannelCopy(synthModel.getInputFile(), INPUT_COMPLETE_FILE);
            model.setVideoFilePaths(new String[]{INPUT_COMPLETE_FILE});
        }
        // Audio is copied only if at least one of the two audio paths is set. The origin voice
        // file wins when it exists on disk; otherwise the input audio file is used. The model's
        // audio path is set to `concat.wav` even if neither file exists, because the check only
        // tests the paths for being non-empty.
        if (!TextUtils.isEmpty(synthModel.getInputAudioFile()) || !TextUtils.isEmpty(synthModel.getOriginVoiceFile())) {
            if (fileOperation.checkFileExists(synthModel.getOriginVoiceFile())) {
                needDeleteFiles.add(synthModel.getOriginVoiceFile());
                fileOperation.fileChannelCopy(synthModel.getOriginVoiceFile(), INPUT_COMPLOETE_AUDIO_FILE);
            } else if (fileOperation.checkFileExists(synthModel.getInputAudioFile())) {
                needDeleteFiles.add(synthModel.getInputAudioFile());
                fileOperation.fileChannelCopy(synthModel.getInputAudioFile(), INPUT_COMPLOETE_AUDIO_FILE);
            }
            model.setAudioFilePaths(new String[]{INPUT_COMPLOETE_AUDIO_FILE});
        }
        // The whole segments tree is copied. A failed copy is ignored, but the source root has
        // already been added to the delete list at this point.
        if (!TextUtils.isEmpty(synthModel.getSegmentsDraftRoot())) {
            needDeleteFiles.add(synthModel.getSegmentsDraftRoot());
            try {
                ToolFileUtil.copyDirectiory(synthModel.getSegmentsDraftRoot(), SEGMENTS_DRAFT_FILE);
            } catch (IOException e) {
            }
        }
        // A reverse video is attached only when the file really exists. A stale path alone is not
        // enough.
        if (!TextUtils.isEmpty(synthModel.getReverseFile())) {
            if (fileOperation.checkFileExists(synthModel.getReverseFile())) {
                needDeleteFiles.add(synthModel.getReverseFile());
                fileOperation.fileChannelCopy(synthModel.getReverseFile(), REVERSE_COMPLETE_FILE);
                model.setVideoReverseFilePaths(new String[]{REVERSE_COMPLETE_FILE});
            }
        }
        if (!TextUtils.isEmpty(draftItem.getCoverPath())) {
            needDeleteFiles.add(draftItem.getCoverPath());
            fileOperation.fileChannelCopy(draftItem.getCoverPath(), COVER_IMAGE_URI);
            model.setFinalCoverPath(COVER_IMAGE_URI);
        }

        //karapk
        if (synthModel.getKarapkMixAudioModel() != null) {
            // Each non-empty karapk audio source is added to the delete list and copied to its own
            // random wav name under the new root. The karapk model is then attached to the work
            // model.
            KarapkMixAudioModel karapkModel = synthModel.getKarapkMixAudioModel();
            if (!StringUtils.isEmpty(karapkModel.getOriginVoiceFile())) {
                needDeleteFiles.add(karapkModel.getOriginVoiceFile());
                fileOperation.fileChannelCopy(karapkModel.getOriginVoiceFile(), KARAPK_ORIGIN_VOICEFILE);
                karapkModel.setOriginVoiceFile(KARAPK_ORIGIN_VOICEFILE);
            }
            if (!StringUtils.isEmpty(karapkModel.getReverbWavFile())) {
                needDeleteFiles.add(karapkModel.getReverbWavFile());
                fileOperation.fileChannelCopy(karapkModel.getReverbWavFile(), KARAPK_REVERB_WAVFILE);
                karapkModel.setOriginVoiceFile(KARAPK_ORIGIN_VOICEFILE);
            }
            if (!StringUtils.isEmpty(karapkModel.getBgMusicFile())) {
                needDeleteFiles.add(karapkModel.getBgMusicFile());
                fileOperation.fileChannelCopy(karapkModel.getBgMusicFile(), KARAPK_BG_MUSICFILE);
                karapkModel.setOriginVoiceFile(KARAPK_ORIGIN_VOICEFILE);
            }
            if (!StringUtils.isEmpty(karapkModel.getOffsetMusicFile())) {
                needDeleteFiles.add(karapkModel.getOffsetMusicFile());
                fileOperation.fileChannelCopy(karapkModel.getOffsetMusicFile(), KARAPK_OFFSET_MUSICFILE);
                karapkModel.setOriginVoiceFile(KARAPK_ORIGIN_VOICEFILE);
            }
            model.setKarapkMixAudioModel(karapkModel);
        }
        // A new random UUID becomes the draft id, so the converted draft never replaces an
        // existing record. The old draft's creation time is passed along so the list order stays
        // the same.
        String draftId = UUID.randomUUID().toString();
        model.setDraftId(draftId);
        NewDraftModel draftModel = ModelConverter.workmodelToDraftModel(model);
        draftViewModel.insertDraftItem(draftModel, draftId, draftItem.getCreateTime());
        return model;
    }

    /**
     * Picks the maximum recording length for the work. Videos up to 15000 get 15000. Anything
     * longer gets the configured `VIDEO_DURATION` setting multiplied by 1000. For example, 12000
     * gives 15000, while 20000 gives `VIDEO_DURATION.getValue()` times 1000.
     */
    private int getVideoMaxType(int length) {
        return length > 15000 ? ShortVideoSettingKeys.VIDEO_DURATION.getValue() * 1000 : 15000;
    }

    /**
     * Preview always passes `fromPreview` true, which skips the permission request in
     * `goPreviewOrPublish`.
     */
    public void goToDraftPreviewPage(NewDraftModel item) {
        goPreviewOrPublish(item, true);
    }

    /**
     * Called at the end of every music check path, whether the music was found, reused, downloaded
     * or failed.
     */
    public void goToPublishPage(NewDraftModel item, boolean fromPreview) {
        openPublishPage(item, fromPreview);
    }

    /**
     * Scans from the end and stops at the first draft whose id matches, removing it and redrawing
     * the list. The returned value is the last item examined. When nothing matches, that is the
     * first element of the list, or null for an empty or null list.
     */
    public NewDraftModel removeDraftItem(String draftId) {
        NewDraftModel itemremove = null;
        if (draftItems != null) {
            for (int i = draftItems.size() - 1; i >= 0; i--) {
                itemremove = draftItems.get(i);
                if (itemremove != null && TextUtils.equals(itemremove.getDraftId(), draftId)) {
                    draftItems.remove(i);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
        return itemremove;
    }

    /**
     * Finds an old-format draft by the video path on its `DraftItem` and removes only the last
     * matching entry. Unlike `removeDraftItem`, this loop reads `draftItems` without a null check.
     */
    public void removeOldDraftItem(String videoPath) {
        for (int i = draftItems.size() - 1; i >= 0; i--) {
            NewDraftModel curItem = draftItems.get(i);
            if (curItem != null && curItem.getDraftItem() != null
                    && TextUtils.equals(curItem.getDraftItem().getVideoPath(), videoPath)) {
                draftItems.remove(i);
                notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as an empty adapter, so the RecyclerView can be attached before any
        // data arrives.
        return draftItems == null ? 0 : draftItems.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DraftViewHolder) holder).bindData(draftItems.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, and `viewType` is not used.
        return new DraftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.hru, parent, false));
    }

    /**
     * Holds one draft row. `bindData` rewires every listener on each bind, so recycled holders
     * always act on the draft they currently show.
     */
    class DraftViewHolder extends RecyclerView.ViewHolder {
        private ImageView sendIcon;
        private ImageView coverImage;
        private ImageView deleteIcon;

        private TextView dateText;
        private TextView deleteText;

        private TextView titleText;
        public TextView mSendVideo;
        public RelativeLayout mDraftCell;

        /**
         * Returns true for a non-null string made only of digits. It is used to tell
         * epoch-millisecond timestamps apart from formatted date text: "12345" is numeric, "a1" is
         * not. The pattern also matches the empty string.
         */
        private boolean isNumeric(String str) {
            if (str == null) return false;
            Pattern pattern = Pattern.compile("[0-9]*");
            return pattern.matcher(str).matches();
        }

        /**
         * Decodes the cover straight from disk at full size. If decoding returns null, the image
         * is left as it was. The view is always resized to a 64dp square with center crop.
         */
        private void loadCover(String coverPath) {
            Bitmap bm = BitmapFactory.decodeFile(coverPath);
            if (bm != null) {
                coverImage.setImageBitmap(bm);
            }
            // The cast relies on the cover view sitting inside a `RelativeLayout` in the row
            // layout.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
            lp.height = (int) UIUtils.dip2Px(mContext, 64);
            lp.width = (int) UIUtils.dip2Px(mContext, 64);
            coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            coverImage.setLayoutParams(lp);
        }

        /**
         * Logs one event for cancel and another for confirm. Only confirm calls the delete
         * listener, and the dialog message is left empty.
         */
        public void showEnsureDeleteDialog(final NewDraftModel item) {
            SystemDialogUtil.showDefaultSystemDialog(mContext,
                    mContext.getResources().getString(R.string.kjd), "",
                    new SystemDialogUtil.OnCancelBtnClickListener() {
                        @Override public void onCancelBtnClick() {
                            logService.onMobCombinerEventV3("delete_video_draft_cancel", null);
                        }
                    }, new SystemDialogUtil.OnPositiveBtnClickListener() {
                        @Override public void onPositiveBtnClick() {
                            logService.onMobCombinerEventV3("delete_video_draft_confirm", null);
                            drafteItemDelete.onDraftDelete(item);
                        }
                    });
        }

        /**
         * Collects the absolute paths of the direct children of each given folder, which may be
         * files or subfolders. It does not descend further. Empty paths, missing folders and empty
         * folders are skipped. For example, if the first folder holds `a.mp4` and `b.wav` and the
         * second is missing, the result is those two paths.
         */
        public String[] getToBeZipFiles(String... dirPaths) {
            List<String> files = new ArrayList<String>();
            for (String dirPath : dirPaths) {
                if (TextUtils.isEmpty(dirPath)) {
                    continue;
                }
                File segmentRoot = new File(dirPath);
                File[] segmentFiles = null;
                segmentFiles = segmentRoot.listFiles();
                if (segmentFiles == null || segmentFiles.length == 0) {
                    continue;
                }
                for (File segmentFile : segmentFiles) {
                    if (segmentFile == null || !segmentFile.exists()) {
                        continue;
                    }
                    files.add(segmentFile.getAbsolutePath());
                }
            }
            return files.toArray(new String[files.size()]);
        }

        /**
         * The double-click guard is keyed by the cover view's id, so a second quick tap on the
         * cover does not open the preview twice.
         */
        final void onDraftCellClick(NewDraftModel item, View v) {
            if (!DoubleClickUtil.isDoubleClick(coverImage.getId())) {
                goToDraftPreviewPage(item);
            }
        }

        /**
         * Wires the row's click handlers, sets visibility according to `source` and chat topic,
         * and fills in date, cover and title. The code branches on whether the draft is
         * new-format: new drafts read `DraftDynamicExtra` and the model's own create time, while
         * old drafts read `DraftItem`.
         */
        public void bindData(final NewDraftModel model) {
            mDraftCell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // source 11: zip the draft's files and hand the result back to the caller
                    if (source == 11) {
                        // In this mode a tap ends the host activity with a result: a zip of the
                        // draft's files plus its cover path.
                        final Activity activity = (Activity) mContext;
                        final Intent intent = new Intent();
                        // The first video path gives the folder to zip. If there is no video path,
                        // an empty string is used, and its parent is null, which `getToBeZipFiles`
                        // skips.
                        String videoPath = model.getDraftDynamicExtra().getVideoFilePaths() != null && model.getDraftDynamicExtra().getVideoFilePaths().length > 0 ? model.getDraftDynamicExtra().getVideoFilePaths()[0] : "";
                        // The `segments` folder is found by appending to the work root, matching
                        // how `prepareWorkModel` builds its folder names.
                        final String outDir = new File(videoPath).getParent();
                        final String segmentDir = model.getDraftDynamicExtra().getWorkRoot() + "segments";
                        EnvUtils.progressDialogHelper().showLoadingDialog((Activity) mContext, EnvUtils.str(R.string.km2));
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> e) throws Exception {
                                // Zipping runs on an IO thread into a fixed file at the root of
                                // external storage. A zip error is ignored, and the same target
                                // path is still emitted.
                                String targetPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tmp.zip";
                                try {
                                    StorageFileUtils.zip(getToBeZipFiles(outDir, segmentDir), targetPath);
                                } catch (IOException e1) {
                                }
                                // Exactly one value is emitted, so the main-thread consumer runs
                                // once. It closes the loading dialog, returns the result and
                                // finishes the activity.
                                e.onNext(targetPath);
                                e.onComplete();
                            }
                        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String result) throws Exception {
                                EnvUtils.progressDialogHelper().hideLoadingDialog();
                                intent.putExtra("draft_zip_path", result);
                                intent.putExtra("draft_cover_path", model.getDraftDynamicExtra().getFinalCoverPath());
                                activity.setResult(Activity.RESULT_OK, intent);
                                activity.finish();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // On error only the dialog is closed. The activity stays open and
                                // no result is set.
                                EnvUtils.progressDialogHelper().hideLoadingDialog();
                            }
                        });

                    } else {
                        logService.onMobCombinerEventV3("release_video_draft", null);
                        // The row tap and the send controls share the same path: log a release
                        // event, guard against a double tap, and open publish through the
                        // permission check with `fromPreview` false.
                        if (model != null && !DoubleClickUtil.isDoubleClick(mDraftCell.getId())) {
                            goPreviewOrPublish(model, false);
                        }
                    }
                }
            });
            // Send and delete controls are hidden in zip mode. Nothing here shows them again for
            // other sources, so visibility depends on `source` staying fixed for the adapter's
            // lifetime.
            if (source == 11) {
                mSendVideo.setVisibility(View.GONE);
                deleteText.setVisibility(View.GONE);
                sendIcon.setVisibility(View.GONE);
            }
            // One listener is shared by the send text and the send icon. Its double-click guard
            // uses the send text's id for both.
            View.OnClickListener sendClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logService.onMobCombinerEventV3("release_video_draft", null);
                    if (model != null && !DoubleClickUtil.isDoubleClick(mSendVideo.getId())) {
                        goPreviewOrPublish(model, false);
                    }
                }
            };
            mSendVideo.setOnClickListener(sendClickListener);
            sendIcon.setOnClickListener(sendClickListener);

            // The delete text logs two events and then asks for confirmation. Nothing is deleted
            // until the positive button is pressed.
            deleteText.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    logService.onMobCombinerEventV3("delete_video_draft", null);
                    logService.onMobCombinerEventV3("delete_video_draft_show", null);
                    showEnsureDeleteDialog(model);
                }
            });
            // Outside zip mode the delete and send icons are shown, and tapping the cover opens
            // the preview.
            if (source != 11) {
                deleteIcon.setVisibility(View.VISIBLE);
                sendIcon.setVisibility(View.VISIBLE);
                coverImage.setOnClickListener(v -> onDraftCellClick(model, v));
            }
            // A draft with a chat topic id always hides the send icon, even after the line above
            // showed it. That is why this check must come after it.
            if (model.getDraftKeepExtra() != null && !TextUtils.isEmpty(model.getDraftKeepExtra().getChatTopicId())) {
                sendIcon.setVisibility(View.GONE);
            }
            DraftDynamicExtra draftDynamicExtra = model.getDraftDynamicExtra();
            String createTime;
            // New drafts keep their create time on the model itself, while old drafts keep it on
            // their `DraftItem`.
            if (model.isNewDraft()) {
                createTime = model.getCreateTime();
            } else {
                createTime = model.getDraftItem().getCreateTime();
            }
            if (mContext != null) {
                SimpleDateFormat formatter = new SimpleDateFormat(mContext.getResources().getString(R.string.kj2));
                // A numeric create time is read as epoch milliseconds and formatted with the
                // pattern from resources.
                if (isNumeric(createTime)) {
                    dateText.setText(formatter.format(new Date(Long.parseLong(createTime))));
                } else {
                    // Non-numeric dates have one resource string replaced by another before being
                    // parsed by the `Date(String)` constructor. That constructor throws
                    // `IllegalArgumentException` on text it cannot parse.
                    String ooRegex = mContext.getResources().getString(R.string.kjr);
                    String xRegex = mContext.getResources().getString(R.string.kjs);
                    String compatDate = createTime;
                    if (createTime.contains(ooRegex)) {
                        compatDate = createTime.replace(ooRegex, xRegex);
                    }
                    dateText.setText(formatter.format(new Date(compatDate)));
                }
            }
            //load cover pic
            if (model.isNewDraft()) {
                // The cover loads only if the file exists. The title falls back to a default
                // resource string when empty, for both new and old drafts.
                if (IOUtils.exists(draftDynamicExtra.getFinalCoverPath())) {
                    loadCover(draftDynamicExtra.getFinalCoverPath());
                }
                titleText.setText(TextUtils.isEmpty(draftDynamicExtra.getVideoTitle()) ? EnvUtils.context().getResources().getString(R.string.kue) : draftDynamicExtra.getVideoTitle());
            } else {
                if (IOUtils.exists(model.getDraftItem().getCoverPath())) {
                    loadCover(model.getDraftItem().getCoverPath());
                }
                titleText.setText(TextUtils.isEmpty(model.getDraftItem().getTitle()) ? EnvUtils.context().getResources().getString(R.string.kue) : model.getDraftItem().getTitle());
            }
        }

        /**
         * Looks up every row view by id once. `bindData` then only sets state on these cached
         * views.
         */
        DraftViewHolder(View itemView) {
            super(itemView);
            sendIcon = itemView.findViewById(R.id.fea);
            coverImage = itemView.findViewById(R.id.fe_);
            deleteIcon = itemView.findViewById(R.id.fd3);
            dateText = itemView.findViewById(R.id.gtz);
            deleteText = itemView.findViewById(R.id.gu5);
            mSendVideo = itemView.findViewById(R.id.gxr);
            mDraftCell = itemView.findViewById(R.id.g9e);
            titleText = itemView.findViewById(R.id.h01);
        }

    }

    /**
     * Starts the production timer and then opens the next screen. A new draft goes to preview when
     * `fromPreview` is set, to the editor when it has a chat topic id, and otherwise to publish.
     * An old draft is first converted by `prepareWorkModel` and always goes to publish.
     */
    private void openPublishPage(NewDraftModel model, boolean fromPreview) {
        ProduceDurationManager.getInstance().startProduce();
        if (model.isNewDraft()) {
            Intent intent = new Intent(mContext, PublishActivity.class);
            WorkModel workModel = ModelConverter.draftToWorkModel(model);
            if (fromPreview) {
                intent = new Intent(mContext, DraftPreviewActivity.class);
            } else if (!TextUtils.isEmpty(workModel.getChatTopicId())) {
                intent = new Intent(mContext, EditorActivity.class);
            }
            workModel.setChatEnterFrom("draft");
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_IS_FROM_DRAFT", true);
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_PUBLISH_DRFAT", true);
            // The music track is reset to -1 before the model is passed on. The extra stores
            // whatever `setMusicTrack` returns.
            intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", workModel.setMusicTrack(-1));
            mContext.startActivity(intent);
            // For chat topic drafts the draft screen closes after opening the editor. For plain
            // new drafts it stays open behind the next screen.
            if (!TextUtils.isEmpty(workModel.getChatTopicId())) {
                DraftActivity draftActivity = ((DraftActivity) mContext);
                if (draftActivity != null) {
                    draftActivity.finish();
                }
            }
        } else {
            // The conversion runs on an IO thread because it copies files and inserts a draft. The
            // later `subscribeOn(mainThread)` makes `doOnSubscribe` show the loading dialog on the
            // main thread. Results are delivered on the main thread, where the dialog is closed,
            // publish opens and the host activity finishes.
            Observable.create(new ObservableOnSubscribe<WorkModel>() {
                @Override
                public void subscribe(ObservableEmitter<WorkModel> e) throws Exception {
                    DraftItem draftItem = model.getDraftItem();
                    WorkModel workModel = prepareWorkModel(draftItem);
                    workModel.setNewDraft(true);
                    workModel.setVideoTitle(draftItem.getTitle());
                    workModel.setCoverTimeStamp(draftItem.getCoverPos());
                    // A missing material list becomes an empty string so the work model never
                    // holds null segment info.
                    workModel.setVideoSegmentInfo(draftItem.getMaterialList() == null ? "" : draftItem.getMaterialList());
                    workModel.setIsFullScreenCut(draftItem.isCutFullScreen());
                    e.onNext(workModel);
                    e.onComplete();
                }
            }).subscribeOn(Schedulers.io()).doOnSubscribe(
                    new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            EnvUtils.progressDialogHelper().showLoadingDialog((Activity) mContext, mContext.getResources().getString(R.string.km2));
                        }
                    }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<WorkModel>() {

                @Override
                public void accept(WorkModel model) throws Exception {
                    EnvUtils.progressDialogHelper().hideLoadingDialog();
                    Intent intent = new Intent(mContext, PublishActivity.class);
                    intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", model);
                    mContext.startActivity(intent);
                    ((Activity) mContext).finish();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On failure only the dialog closes, and the user stays on the draft list.
                    EnvUtils.progressDialogHelper().hideLoadingDialog();
                }
            });
        }
    }

    /**
     * Preview opens straight away. Publish first requests camera and microphone permission and
     * goes on only if both are granted. Denial does nothing, and the never-ask dialog shows a
     * resource message.
     */
    public void goPreviewOrPublish(NewDraftModel item, boolean fromPreview) {
        if (fromPreview) {
            checkMusicOrGo(item, fromPreview);
        } else {
            PermissionRequest.with((Activity) mContext)
                    .neverAskDialog(new PermissionRequest.NeverAskDialog() {
                        @Override
                        protected String getPermissionMessage(Activity context, String... permissions) {
                            return EnvUtils.str(R.string.kid);
                        }

                    })
                    .request(new PermissionCallback() {
                        @Override
                        public void onPermissionsGrant(String... permissions) {
                            checkMusicOrGo(item, fromPreview);
                        }

                        @Override
                        public void onPermissionDenied(String... permissions) {

                        }
                    }, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        }
    }

    /**
     * Clears the page list, then decides whether the draft's music must be fetched again before
     * opening. The music is reloaded only if all of these hold: the reload setting is on, the
     * draft is new-format, it has dynamic extras, the network is up, it has a music id, and its
     * music file is missing. Otherwise the next page opens directly.
     */
    public void checkMusicOrGo(NewDraftModel item, boolean fromPreview) {
        UmengDottedValueManager.inst().clearPageList();
        if (ShortVideoSettingKeys.ENABLE_MUSIC_RELOAD.getValue() && item.isNewDraft() && item.getDraftDynamicExtra() != null && NetworkUtils.isNetworkAvailable(EnvUtils.context()) && !TextUtils.isEmpty(item.getDraftDynamicExtra().getMusicId()) && !EnvUtils.fileOperation().checkFileExists(item.getDraftDynamicExtra().getMusicPath())) {
            queryMusicAndPublish(item, item.getDraftDynamicExtra().getMusicId(), fromPreview);
        } else {
            goToPublishPage(item, fromPreview);
        }
    }

    /**
     * Logs the missing music path, shows a progress dialog and queries the music by id, parsing
     * the id with `Long.valueOf`. Null data or status 0 skips the reload. Any error, including the
     * 10-second timeout, closes the dialog and opens the page without new music.
     */
    private void queryMusicAndPublish(final NewDraftModel model, String musicId, final boolean fromPreview) {
        AlogSubmitter.INSTANCE.submitAlog("DRAFT", "==========music lost: " + model.getDraftDynamicExtra().getMusicPath());
        EnvUtils.progressDialogHelper().showProgressDialog((Activity) mContext, EnvUtils.str(R.string.kq5));

        EnvUtils.graph().getLiveStreamService().createApi(CameraMusicService.class).queryMusicInfo(Long.valueOf(musicId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).timeout(10, TimeUnit.SECONDS).subscribe(new Consumer<MusicResponse<CameraMusic>>() {
            @Override
            public void accept(MusicResponse<CameraMusic> response) throws Exception {
                CameraMusic result = response.data;
                if (result == null || result.getStatus() == 0) {
                    EnvUtils.progressDialogHelper().hideProgressDialog();
                    goToPublishPage(model, fromPreview);
                } else {
                    downloadMusicAndPublish(result, model, fromPreview);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                EnvUtils.progressDialogHelper().hideProgressDialog();
                goToPublishPage(model, fromPreview);
            }
        });
    }

    /**
     * Resolves the music file for the draft. It reuses a cached file when possible and otherwise
     * downloads to a temporary name and renames it on success. Every path ends in
     * `goToPublishPage`, so the user always moves on, with or without music.
     */
    private void downloadMusicAndPublish(CameraMusic result, final NewDraftModel model, final boolean fromPreview) {
        MusicUrlModel playUrl = result.getPlayUrl();
        if (CollectionUtils.isEmpty(playUrl.getUrlList())) {
            EnvUtils.progressDialogHelper().hideProgressDialog();
            goToPublishPage(model, fromPreview);
        } else {
            // Only the first URL is used. The cached and temporary names are the MD5 hex of that
            // URL with `.mp3` or `.tmp`, so the same URL always maps to the same cache file.
            String playUrlString = playUrl.getUrlList().get(0);
            String tmpName = DigestUtils.md5Hex(playUrlString) + ".tmp";
            String FullName = DigestUtils.md5Hex(playUrlString) + ".mp3";
            tmpPath = ToolFileIniter.musicDir() + tmpName;
            targePath = ToolFileIniter.musicDir() + FullName;
            // When the server gives an MD5, the cached file is reused only if its content hash
            // matches; otherwise the code falls through to the download. Without an MD5, the file
            // merely existing is enough to reuse it.
            if (!TextUtils.isEmpty(result.getMd5())) {
                if (TextUtils.equals(result.getMd5(), DigestUtils.md5Hex(new File(targePath)))) {
                    model.getDraftDynamicExtra().setMusicPath(targePath);
                    EnvUtils.progressDialogHelper().hideProgressDialog();
                    goToPublishPage(model, fromPreview);
                    return;
                }
            } else {
                if (EnvUtils.fileOperation().checkFileExists(targePath)) {
                    model.getDraftDynamicExtra().setMusicPath(targePath);
                    EnvUtils.progressDialogHelper().hideProgressDialog();
                    goToPublishPage(model, fromPreview);
                    return;
                } else {
                    // A leftover temporary file from an earlier attempt is deleted before
                    // downloading again.
                    EnvUtils.fileOperation().removeFile(tmpPath);
                }
            }

            // The download writes to the temporary name in the music folder, so a partly written
            // file never sits at the final `.mp3` path.
            DownloadManager.downloadNew(EnvUtils.context(), playUrlString, ToolFileIniter.musicDir(), tmpName, new OnDownloadListener() {
                @Override
                public void onDownloadStart(String taskUniqKey) {

                }

                @Override
                public void onDownloadSuccess(String taskUniqKey) {
                    // On success the file is renamed to the final path, and the draft's music path
                    // is set before the page opens, so the next screen sees the restored file.
                    EnvUtils.fileOperation().renameFile(tmpPath, targePath);
                    EnvUtils.progressDialogHelper().hideProgressDialog();
                    model.getDraftDynamicExtra().setMusicPath(targePath);
                    goToPublishPage(model, fromPreview);
                }

                @Override
                public void onDownloadProgress(String taskUniqKey, int progress) {
                    // Download progress goes straight to the progress dialog shown in
                    // `queryMusicAndPublish`.
                    EnvUtils.progressDialogHelper().setProgress(progress);
                }

                @Override
                public void onDownloadFailed(String taskUniqKey, Exception e, boolean needRepair) {
                    // On failure the page opens anyway with the music path unchanged, and the
                    // partial temporary file is then removed.
                    EnvUtils.progressDialogHelper().hideProgressDialog();
                    goToPublishPage(model, fromPreview);
                    EnvUtils.fileOperation().removeFile(tmpPath);
                }
            });
        }
    }

}
