/*
 * Full-screen photo preview for choosing album pictures. A pager shows every photo with a check
 * box for the current one, and a horizontal thumbnail strip mirrors the shared selection held in
 * MediaSelectManager. onCreate reads the launch extras, builds one page view per photo, wires the
 * pager and strip, and registers LiveData observers on four view models. The next button takes one
 * of two routes. When the work model already carries an MV source path, it downloads music,
 * resizes the chosen pictures, asks for mask images and may run a split step before opening
 * BlockBusterEditActivity. Otherwise it synthesises a photo film and opens EditorActivity;
 * mWorkModel, templateModel and picZipper are the shared state each route fills in before the next
 * screen starts.
 */
package com.ss.android.ugc.live.tools.album.ui;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ToastUtils;
import com.ss.android.ugc.live.shortvideo.cameraalog.AlogSubmitter;
import com.ss.android.ugc.live.shortvideo.manager.MusicImportManager;
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.model.BlockBusterModel;
import com.ss.android.ugc.live.shortvideo.model.BlockBusterPhotoModel;
import com.ss.android.ugc.live.shortvideo.model.LocalImage;
import com.ss.android.ugc.live.shortvideo.model.MaskData;
import com.ss.android.ugc.live.shortvideo.model.MusicModel;
import com.ss.android.ugc.live.shortvideo.model.PhotoSythetiseResult;
import com.ss.android.ugc.live.shortvideo.model.TemplateModel;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.ui.OnItemCallbackHelper;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.MediaSelectManager;
import com.ss.android.ugc.live.shortvideo.util.VideoUtils;
import com.ss.android.ugc.live.shortvideo.util.WorkModelHelper;
import com.ss.android.ugc.live.shortvideo.widget.HSImageView;
import com.ss.android.ugc.live.tools.album.adapter.PreviewViewPager;
import com.ss.android.ugc.live.tools.album.adapter.SelectedPhotoAdapter2;
import com.ss.android.ugc.live.tools.album.adapter.ViewListPagerAdapter;
import com.ss.android.ugc.live.tools.album.util.MediaFilePaths;
import com.ss.android.ugc.live.tools.album.viewmodel.PhotoFilmViewModel;
import com.ss.android.ugc.live.tools.album.widget.CheckBoxView;
import com.ss.android.ugc.live.tools.blockbuster.BlockBusterEditActivity;
import com.ss.android.ugc.live.tools.edit.EditorActivity;
import com.ss.android.ugc.live.tools.music.model.CameraMusic;
import com.ss.android.ugc.live.tools.photoalbum.MvPicResizeViewModel;
import com.ss.android.ugc.live.tools.photoalbum.likesplit.AfrData;
import com.ss.android.ugc.live.tools.photoalbum.likesplit.AfrViewModel;
import com.ss.android.ugc.live.tools.photoalbum.likesplit.MaskImageManager;
import com.ss.android.ugc.live.tools.photoalbum.likesplit.MaskInfo;
import com.ss.android.ugc.live.tools.toolplay.ToolPlayViewModel;
import com.ss.android.ugc.live.tools.utils.BitmapSizeUtils;
import com.ss.android.ugc.live.tools.utils.CameraEditMonitor;
import com.ss.android.ugc.live.tools.utils.VideoFrameManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 * Serves as the pager's page-change listener and as the thumbnail strip's select listener, so taps
 * on either side keep the pager, the check box and the strip highlight in step.
 */
public class CameraPhotoDetailActivity extends ShortVideoSSActivity implements ViewPager.OnPageChangeListener, SelectedPhotoAdapter2.PhotoSelectListener {

    /**
     * Holds one inflated page per entry of allPhotos, in the same order, so a pager position is
     * also an index into allPhotos.
     */
    private List<View> pageViews = new ArrayList<>();
    private ViewListPagerAdapter pagerAdapter;
    private SelectedPhotoAdapter2 thumbAdapter;
    private String selectFolder;
    /**
     * The photo now on screen. It is null when the default position is out of range, or when a
     * page past the end of allPhotos is selected.
     */
    private LocalImage currentImage;
    /**
     * Every photo the pager can show; readIntentExtras replaces it with MediaSelectManager's full
     * photo list.
     */
    private List<LocalImage> allPhotos = new ArrayList<>(0);
    private PreviewViewPager pager;
    private RecyclerView recyclerView;
    private TextView selectCountView;
    private ImageView backButton;
    private CheckBoxView checkBox;
    public WorkModel mWorkModel;
    /**
     * An index into the chosen folder's list, not into allPhotos.
     */
    private int defaultPosition;
    private boolean barsVisible = true;
    private RelativeLayout topBar;
    private RelativeLayout bottomBar;
    /**
     * Selection bounds read from the extras, with defaults 7 and 2. The maximum caps additions in
     * onCheckClick; the minimum decides whether the next button is enabled.
     */
    private int maxSelectCount, minSelectCount;
    private PhotoFilmViewModel photoFilmViewModel;
    private ToolPlayViewModel toolPlayViewModel;
    private AfrViewModel afrViewModel;
    private MvPicResizeViewModel mvPicResizeViewModel;
    private TemplateModel templateModel;
    private CameraMusic cameraMusic;
    /**
     * Packs picture frames found under a given path; it is called before each hand-off to an
     * editor screen.
     */
    private VideoFrameManager picZipper;

    /**
     * A back press always ends with finish, whatever the superclass does first.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pager holds this activity as a listener from the end of setupPagers; removing it
        // here ends that link.
        pager.removeOnPageChangeListener(this);
    }

    /**
     * Builds the path array in selection order, one path per selected photo. For example, two
     * selected photos give a two-element array of their file paths, and an empty selection gives a
     * zero-length array.
     */
    private String[] getSelectedPhotoPaths() {
        List<LocalImage> mediaList = MediaSelectManager.getSelectedPhotoList();
        String[] paths;
        if (CollectionUtils.isEmpty(mediaList)) {
            paths = new String[0];
        } else {
            paths = new String[mediaList.size()];
            for (int i = 0; i < mediaList.size(); i++) {
                paths[i] = mediaList.get(i).getPath();
            }
        }
        return paths;
    }

    /**
     * Runs after the block-buster pictures are resized. It packs the MV picture frames, then on an
     * io thread sets the template's unzip path as the MV source and asks for mask images, giving
     * up after ten seconds.
     */
    private void startMvGeneration() {
        AlogSubmitter.INSTANCE.submitAlog("MV", "mv pic resize success");
        picZipper.zipPicFrames(WorkModelHelper.getMvPicPath(mWorkModel), true);

        register(Observable.fromCallable(() -> {
            mWorkModel.setMvSourcePath(templateModel.getEffect().getUnzipPath());
            return MaskImageManager.INSTANCE.getImagesRequest(mWorkModel);
        }).timeout(10, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .subscribe(listListPair -> {
                    // getFirst holds the mask data list, which is stored on the work model at
                    // once; getSecond is passed on only if a split request is made.
                    mWorkModel.setMaskData(listListPair.getFirst());
                    // With no masks, the mask data is cleared to null and the flow goes straight
                    // to the edit screen.
                    if (CollectionUtils.isEmpty(listListPair.getFirst())) {
                        mWorkModel.setMaskData(null);
                        handleGoPreview();
                    } else {
                        // The split step runs only when the filtered list is non-empty. Its result
                        // arrives through the AFR LiveData observer registered in onCreate, which
                        // then calls handleGoPreview itself.
                        List<MaskData> afrDatas = MaskImageManager.INSTANCE.filterToServerHandleList(listListPair.getFirst(), mWorkModel);
                        if (afrDatas == null || afrDatas.size() == 0) {
                            handleGoPreview();
                        } else {
                            afrViewModel.handleMultiSplitLike(mWorkModel, listListPair.getSecond());
                        }
                    }
                }, throwable -> {
                    // Any failure, including the ten-second timeout, still moves on to the edit
                    // screen.
                    handleGoPreview();
                }));


    }

    /**
     * Shows the selection count on the next button and enables it only at or above minSelectCount.
     * For example, with minimum 2 and one photo selected, the label ends in (1) and is disabled at
     * 0.32 alpha; with nothing selected the view is hidden.
     */
    private void updateSelectCount() {
        if (MediaSelectManager.getSelectedPhotoCount() > 0) {
            selectCountView.setVisibility(View.VISIBLE);
            String selectHint = EnvUtils.str(R.string.kjm) + " (" + String.valueOf(MediaSelectManager.getSelectedPhotoCount()) + ")";
            selectCountView.setText(selectHint);
            if (MediaSelectManager.getSelectedPhotoCount() >= minSelectCount) {
                selectCountView.setAlpha(1f);
                selectCountView.setEnabled(true);
            } else {
                selectCountView.setEnabled(false);
                selectCountView.setAlpha(0.32f);
            }
        } else {
            selectCountView.setVisibility(View.GONE);
        }

    }

    /**
     * Needs the page views from createPageViews and the currentImage from readIntentExtras, so it
     * must run after both.
     */
    private void setupPagers() {
        pagerAdapter = new ViewListPagerAdapter(pageViews);
        pager.setAdapter(pagerAdapter);

        // Keeps three pages on each side alive, so nearby photos are not re-inflated or reloaded
        // while swiping.
        pager.setOffscreenPageLimit(3);

        // Opens on the photo picked in the grid. If it is null or not in allPhotos, the pager
        // stays on its first page.
        int curPos = allPhotos.indexOf(currentImage);
        if (curPos >= 0) {
            pager.setCurrentItem(curPos);
        }
        pagerAdapter.notifyDataSetChanged();
        // The strip holds only the selected photos, in selection order, so its positions differ
        // from pager positions and are looked up separately below.
        thumbAdapter = new SelectedPhotoAdapter2(this, this);
        recyclerView.setLayoutManager(new SSLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(thumbAdapter);
        attachItemTouchHelper(thumbAdapter, recyclerView);
        thumbAdapter.addItems(MediaSelectManager.getSelectedPhotoList());
        int pos = MediaSelectManager.getSelectedPhotoList().indexOf(currentImage);
        if (pos >= 0) {
            thumbAdapter.setCurSelectPostion(pos);
        }
        // The listener is added last, so the setCurrentItem call above does not fire
        // onPageSelected.
        pager.addOnPageChangeListener(this);
    }

    /**
     * Inflates one page per photo. It passes each bitmap's measured width and height to the image
     * loader, so the photo is requested at that size. Each page gets its own click listener bound
     * to this activity.
     */
    private void createPageViews() {
        for (LocalImage item : allPhotos) {
            View root = InflaterFactory.createInflater(getApplicationContext()).inflate(R.layout.hfh, null);
            HSImageView imageView = (HSImageView) root.findViewById(R.id.fzz);
            String thumbPath = item.getPath();
            Uri uri = Uri.fromFile(new File(thumbPath));
            Point point = BitmapSizeUtils.getBitmapSize(uri, this);
            EnvUtils.frescoHelper().loadImage(point.x, point.y, imageView, uri);
            root.setOnClickListener(new CameraPhotoDetailThirdClickListener(this));
            pageViews.add(root);
        }
    }

    final void onBackClick(View v) {
        onBackPressed();
    }

    /**
     * A repeated tap on the same view id is ignored. The branch depends on the incoming work
     * model. A non-empty MV source path starts the music download, whose result arrives in the
     * music path observer in onCreate. Otherwise the photo film is generated, and its result
     * arrives in goVideoEditPage.
     */
    final void onNextClick(View v) {
        if(!DoubleClickUtil.isDoubleClick(v.getId())) {
            if (!TextUtils.isEmpty(mWorkModel.getMvSourcePath())) {
                CameraEditMonitor.getInstance().start("block_buster_download_music");
                toolPlayViewModel.downLoadMusic(cameraMusic);
            } else {
                photoFilmViewModel.genPhotoFilm(MediaSelectManager.getSelectedPhotoList(), mWorkModel.getWorkRoot(), this);
            }
        }
    }

    /**
     * Toggles the current photo in the shared selection and keeps the strip and the check box in
     * step. An added photo goes to the end, so the highlight moves to count minus one. For
     * example, with max 7 and seven photos selected, a tap on an unselected photo only shows the
     * limit toast.
     */
    final void onCheckClick(View v) {
        if (MediaSelectManager.containsPhotoItem(currentImage)) {
            checkBox.setBoxCheckable(false);
            MediaSelectManager.removePhotoItem(currentImage);
            thumbAdapter.removeItem(currentImage);
            thumbAdapter.setCurSelectPostion(-1);
        } else {
            if (MediaSelectManager.getSelectedPhotoCount() < maxSelectCount) {
                checkBox.setBoxCheckable(true);
                MediaSelectManager.addPhotoItem(currentImage);
                thumbAdapter.addItem(currentImage);
                thumbAdapter.setCurSelectPostion(MediaSelectManager.getSelectedPhotoCount() - 1);
            } else {
                IESUIUtils.displayToast(this, getString(R.string.k70, maxSelectCount));
            }
        }
        updateSelectCount();
    }

    /**
     * Fades both bars over 300 ms and flips barsVisible. Only alpha changes, so the hidden bars
     * keep their place in the layout.
     */
    final void toggleBars(View v) {
        if (barsVisible) {
            bottomBar.animate().alpha(0f).setDuration(300).start();
            topBar.animate().alpha(0f).setDuration(300).start();
            barsVisible = false;


        } else {
            topBar.animate().alpha(1f).setDuration(300).start();
            bottomBar.animate().alpha(1f).setDuration(300).start();
            barsVisible = true;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onSelect(LocalImage image) {
        int idx = allPhotos.indexOf(image);
        if (pager != null && idx >= 0) {
            pager.setCurrentItem(idx, false);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // A position past the end of allPhotos gives a null currentImage, which is then treated as
        // unselected: the strip highlight is cleared and the box is unchecked.
        currentImage = position < allPhotos.size() ? allPhotos.get(position) : null;
        int pos = MediaSelectManager.getSelectedPhotoList().indexOf(currentImage);
        if (pos >= 0) {
            thumbAdapter.setCurSelectPostion(pos);
            checkBox.setBoxCheckable(true);
        } else {
            thumbAdapter.setCurSelectPostion(-1);
            checkBox.setBoxCheckable(false);
        }
    }

    /**
     * Handles each photo film synthesis result. A negative code is reported as status 1, with the
     * code as errorDesc. Zero or above is reported as the status itself, and only exactly zero
     * packs frames, fills the work model and opens the editor, with the work model's source as the
     * request code.
     */
    public void goVideoEditPage(PhotoSythetiseResult result) {
        if (result.getResult() < 0) {
            // Any throwable from building or sending the report is caught, so reporting cannot
            // break this callback.
            try {
                JSONObject json = new JSONObject();
                json.put("errorDesc", result.getResult());
                EnvUtils.monitorService().monitorStatusRate("hotsoon_photo_film_generate_rate",
                        1, json);
            } catch (Throwable t) {
                //do nothing
            }

        } else {

            EnvUtils.monitorService().monitorStatusRate("hotsoon_photo_film_generate_rate",
                    result.getResult(), null);

            if (result.getResult() == 0) {

                picZipper.zipPicFrames(result.getPath(), true);
                prepareWorkModel();
                Intent intent = new Intent(CameraPhotoDetailActivity.this, EditorActivity.class);
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", mWorkModel);
                startActivityForResult(intent, mWorkModel.getMicoSource());

            }
        }
    }

    /**
     * A resize failure still moves on. It packs frames from the MV picture path and sets the same
     * volumes, publish source and MV source path as handleGoPreview. It then opens the
     * block-buster editor with request 55, but sets no output path, template id or cover time, and
     * asks for no masks.
     */
    private void onMvResizeError(Throwable e) {
        AlogSubmitter.INSTANCE.submitAlog("MV", "mv pic resize error: " + e.toString());
        EnvUtils.progressDialogHelper().hideLoadingDialog();
        picZipper.zipPicFrames(WorkModelHelper.getMvPicPath(mWorkModel), true);
        mWorkModel.setMusicVolume(100);
        mWorkModel.setWaveVolume(100);
        mWorkModel.setPublishFrom(4102);
        mWorkModel.setMvSourcePath(templateModel.getEffect().getUnzipPath());
        Intent intent = new Intent(CameraPhotoDetailActivity.this, BlockBusterEditActivity.class);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", mWorkModel);
        startActivityForResult(intent, 55);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.album.ui.CameraPhotoDetailActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hes);
        pager = (PreviewViewPager) findViewById(R.id.fyg);
        recyclerView = (RecyclerView) findViewById(R.id.g6w);
        selectCountView = (TextView) findViewById(R.id.evy);
        backButton = (ImageView) findViewById(R.id.e6v);
        topBar = (RelativeLayout) findViewById(R.id.e9q);
        bottomBar = (RelativeLayout) findViewById(R.id.go0);
        checkBox = (CheckBoxView) findViewById(R.id.eg1);
        checkBox.setDrawType(CheckBoxView.DrawType.PIC);

        checkBox.setOnClickListener(new CameraPhotoDetailFirstClickListener(this));
        backButton.setOnClickListener(new CameraPhotoDetailSecondClickListener(this));

        selectCountView.setOnClickListener(new CameraPhotoDetailFourthClickListener(this));
        // All observers are registered before readIntentExtras runs; that call must come before
        // createPageViews and setupPagers below.
        photoFilmViewModel = ViewModelProviders.of(this).get(PhotoFilmViewModel.class);
        photoFilmViewModel.getPhotoSynthetiseLiveData().observe(this, new Observer<PhotoSythetiseResult>() {
            @Override
            public void onChanged(PhotoSythetiseResult result) {
                goVideoEditPage(result);
            }
        });
        toolPlayViewModel = ViewModelProviders.of(this).get(ToolPlayViewModel.class);
        mvPicResizeViewModel = ViewModelProviders.of(this).get(MvPicResizeViewModel.class);
        afrViewModel = ViewModelProviders.of(this).get(AfrViewModel.class);

        // A failed music download hides the progress dialog and shows a toast, and the flow stops
        // there.
        toolPlayViewModel.getMusicDownLoadError().observe(this, throwable -> {
            EnvUtils.progressDialogHelper().hideProgressDialog();
            IESUIUtils.displayToast(CameraPhotoDetailActivity.this, R.string.kj1);
        });

        // When the music download finishes, the progress dialog is swapped for a loading dialog.
        // The path is recorded on the work model and its MV music info, and the selected paths are
        // stored as MV images. A block-buster model is then built with one unprocessed photo entry
        // per path before resizing.
        toolPlayViewModel.getMusicPathLiveData().observe(this, path -> {
            EnvUtils.progressDialogHelper().hideProgressDialog();
            EnvUtils.progressDialogHelper().showLoadingDialog(CameraPhotoDetailActivity.this, EnvUtils.str(R.string.km2));
            mWorkModel.setMusicPath(path);
            mWorkModel.getMvMusicInfo().setMusicPath(path);
            mWorkModel.setMvImgs(getSelectedPhotoPaths());
            mWorkModel.setMvMusicUsed(1);

            BlockBusterModel busterModel = new BlockBusterModel();
            List<BlockBusterPhotoModel> pics = new ArrayList<>();
            for (String path1 : mWorkModel.getMvImgs()) {
                BlockBusterPhotoModel photoModel = new BlockBusterPhotoModel();
                photoModel.setUnprocessedPath(path1);
                pics.add(photoModel);
            }
            busterModel.setPics(pics);
            busterModel.setTemplateModel(templateModel);
            mWorkModel.setBusterModel(busterModel);
            // On success startMvGeneration continues the MV route; on failure onMvResizeError
            // opens the editor directly.
            mvPicResizeViewModel.resizeBlockBusterPics(mWorkModel).subscribe(model -> {
                startMvGeneration();
            }, throwable -> {
                onMvResizeError(throwable);
            });
        });

        // Download progress values go straight to the shared progress dialog.
        toolPlayViewModel.getMusicDownProgress().observe(this, progress -> {
            EnvUtils.progressDialogHelper().setProgress(progress);
        });

        // Processes each batch of split results on an io thread, writes the saved mask paths into
        // the work model's mask data, then decides on the main thread whether to open the edit
        // screen.
        afrViewModel.getAfrLiveData().observe(this, new Observer<List<AfrData>>() {
            // This is a field of this one observer instance. Once it is set false, it stays false
            // for every later emission, and later batches no longer open the edit screen on
            // success.
            private boolean shouldGoPreview = true;

            @Override
            public void onChanged(List<AfrData> list) {
                register(Observable.fromCallable(new Callable<List<MaskData>>() {
                    @Override
                    public List<MaskData> call() throws Exception {
                        // A message on the first entry stops the preview: the dialog is hidden and
                        // the message is toasted on the main thread. An empty list makes get(0)
                        // throw, and a null list fails in the loop below; both end in the error
                        // handler and so in handleGoPreview.
                        if (list != null && list.get(0) != null && !TextUtils.isEmpty(list.get(0).getMessage())) {
                            final String result = list.get(0).getMessage();
                            shouldGoPreview = false;
                            EnvUtils.progressDialogHelper().hideLoadingDialog();
                            new Handler(Looper.getMainLooper()).post(() -> {
                                ToastUtils.centerToast(mContext, result);
                            });
                        }
                        List<MaskData> data = mWorkModel.getMaskData();
                        boolean isExceptionShow = false;
                        for (AfrData afrData : list) {
                            List<MaskInfo> infos = afrData.getAfrDataList();
                            if (infos != null && infos.size() > 0) {
                                for (MaskInfo info : infos) {
                                    String path = MaskImageManager.INSTANCE.getFilePathByName(afrData.getKey(), mWorkModel);
                                    // A mask counts only when its area exceeds the minimum for
                                    // that photo. Its picture is then written to file, and the
                                    // saved path is set on the matching MaskData taken from the
                                    // work model's own list, so that list changes in place.
                                    if (info.getMaskArea() > MaskImageManager.INSTANCE.getminMaskArea(path)) {
                                        String pic = info.getPic();
                                        if (!TextUtils.isEmpty(pic)) {
                                            String savePath = MaskImageManager.INSTANCE.saveBitmapToFile(pic, mWorkModel, path, info);
                                            MaskData maskData = MaskImageManager.INSTANCE.getMaskDataByPath(path, info.getAlgorithm(), data);
                                            maskData.setMaskPath(savePath);
                                        }
                                    } else {
                                        // For a mask that is too small, only the first such case
                                        // per emission hides the dialog, toasts and stops the
                                        // preview.
                                        if (!isExceptionShow) {
                                            isExceptionShow = true;
                                            shouldGoPreview = false;
                                            EnvUtils.progressDialogHelper().hideLoadingDialog();
                                            new Handler(Looper.getMainLooper()).post(() -> {
                                                ToastUtils.centerToast(mContext, afrData.getMessage());
                                            });
                                        }
                                    }
                                }
                            }
                        }
                        return data;
                    }
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(maskDatas -> {
                            // Back on the main thread, the updated list is stored, and the edit
                            // screen opens only if no message stopped the preview.
                            mWorkModel.setMaskData(maskDatas);
                            if (shouldGoPreview) {
                                handleGoPreview();
                            }

                        }, e -> {
                            // Any error while processing still opens the edit screen.
                            handleGoPreview();
                        }));
            }
        });
        // A split request error only hides the dialog and shows a toast; it does not navigate.
        afrViewModel.getAfrErrorLiveData().observe(this, throwable -> {
            EnvUtils.progressDialogHelper().hideLoadingDialog();
            IESUIUtils.displayToast(CameraPhotoDetailActivity.this, R.string.c_h);
        });
        // readIntentExtras must run first: updateSelectCount needs minSelectCount, and the page
        // and pager setup need allPhotos and currentImage.
        readIntentExtras();
        updateSelectCount();
        createPageViews();
        setupPagers();
        // A new frame manager for the same work root replaces the one made in readIntentExtras.
        picZipper = new VideoFrameManager(null, mWorkModel.getWorkRoot());
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.album.ui.CameraPhotoDetailActivity", "onCreate", false);
    }

    /**
     * Final step of the MV route. It sets both volumes to 100 and fixes the publish source, and
     * the output file is the work root with output.mp4 appended. It copies the template's effect
     * id, default cover position and unzip path, then opens the block-buster editor with request
     * code 55.
     */
    public void handleGoPreview() {
        EnvUtils.progressDialogHelper().hideLoadingDialog();
        mWorkModel.setMusicVolume(100);
        mWorkModel.setWaveVolume(100);
        mWorkModel.setPublishFrom(4102);
        mWorkModel.setOutPutVideoFilePath(mWorkModel.getWorkRoot() + "output.mp4");
        mWorkModel.setMvTemplateId(templateModel.getEffect().getEffectId());
        mWorkModel.setDefaultMvCoverTime(templateModel.getDefaultCoverPos());
        mWorkModel.setMvSourcePath(templateModel.getEffect().getUnzipPath());
        Intent intent = new Intent(CameraPhotoDetailActivity.this, BlockBusterEditActivity.class);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL", mWorkModel);
        startActivityForResult(intent, 55);
    }

    /**
     * Photo film route. It points the video, audio and output paths at files under the work root,
     * sets both volumes to 100 and marks the work as a new draft. Music is added only when
     * MusicImportManager holds a model.
     */
    private void prepareWorkModel() { //照片电影相关
        mWorkModel.setVideoFilePaths(new String[]{MediaFilePaths.getPhotoMp4File(mWorkModel.getWorkRoot())});
        mWorkModel.setAudioFilePaths(new String[]{MediaFilePaths.getPhotoWavFile(mWorkModel.getWorkRoot())});
        mWorkModel.setOutPutVideoFilePath(MediaFilePaths.getOutVideoPutFile(mWorkModel.getWorkRoot()));
        mWorkModel.setMusicVolume(100);
        mWorkModel.setWaveVolume(100);
        mWorkModel.setNewDraft(true);
        if (MusicImportManager.inst().getMusicModel() != null) {
            MusicModel model = MusicImportManager.inst().getMusicModel();
            mWorkModel.setMusicPath(model.getPath());
            mWorkModel.setMusicStart(0);
            mWorkModel.setMusicName(model.getName());
            mWorkModel.setMusicDuration(model.getDuration());
            // A stored duration of 0 is replaced by the length measured from the music file.
            if (mWorkModel.getMusicDuration() == 0) {
                mWorkModel.setMusicDuration((int) VideoUtils.getVideoLength(EnvUtils.context(), mWorkModel.getMusicPath()));
            }
            // Only the first audio track URL is kept, and only when the track has at least one.
            if (model.getAudioTrack() != null && model.getAudioTrack().getUrls() != null && model.getAudioTrack().getUrls().size() > 0) {
                mWorkModel.setMusicTrackUrl((String) model.getAudioTrack().getUrls().get(0));
            }
            mWorkModel.setMusicId(model.getId_str());
        }
    }

    /**
     * Reads the launch extras. When the intent is null, every field keeps its default, including a
     * null mWorkModel.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            allPhotos = MediaSelectManager.getAllPhotos();

            //选中图片的索引
            defaultPosition = intent.getIntExtra("default_select_position", 0);

            //选中图片所在的文件夹名字
            selectFolder = intent.getStringExtra("default_select_folder");

            // Defaults of 7 and 2 apply when the extras are absent.
            maxSelectCount = intent.getIntExtra("max_select_count", 7);
            minSelectCount = intent.getIntExtra("min_select_count", 2);
            mWorkModel = (WorkModel) intent.getSerializableExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL");
            picZipper = new VideoFrameManager(null, mWorkModel.getWorkRoot());
            templateModel = (TemplateModel) intent.getSerializableExtra("template_data");
            cameraMusic = intent.getParcelableExtra("camera_music");
            // An empty or missing folder name falls back to the fixed key all_piv_id.
            if (StringUtils.isEmpty(selectFolder)) {
                selectFolder = "all_piv_id";
            }

            // Bounds check on the folder list. For example, a list of 3 accepts positions 0 to 2;
            // position 3 leaves currentImage null, so the check box below starts unchecked.
            if (MediaSelectManager.getPhotoList(selectFolder) != null && defaultPosition >= 0 && defaultPosition <= MediaSelectManager.getPhotoList(selectFolder).size() - 1) {
                currentImage = (LocalImage) MediaSelectManager.getPhotoList(selectFolder).get(defaultPosition);
            }

            if (MediaSelectManager.containsPhotoItem(currentImage)) {
                checkBox.setBoxCheckable(true);
            } else {
                checkBox.setBoxCheckable(false);
            }
        }
    }

    /**
     * Attaches an ItemTouchHelper whose callback wraps the strip's adapter, so touch gestures on
     * thumbnails are handled by that callback.
     */
    private void attachItemTouchHelper(final SelectedPhotoAdapter2 adapter2, final RecyclerView recyclerView) {
        OnItemCallbackHelper itemTouchCallback = new OnItemCallbackHelper(adapter2);
        ItemTouchHelper helper = new ItemTouchHelper(itemTouchCallback);
        helper.attachToRecyclerView(recyclerView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 276 from a child screen is passed up unchanged and this screen closes too, so the
        // chain of screens unwinds together.
        if (resultCode == 276) {
            setResult(276);
            finish();
        }
    }

    @Override
    public void onResume() {
        // The trace calls bracket super.onResume, marking its start and end.
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.album.ui.CameraPhotoDetailActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.album.ui.CameraPhotoDetailActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only the start of onWindowFocusChanged is traced here; no end call follows.
        ActivityAgent.onTrace("com.ss.android.ugc.live.tools.album.ui.CameraPhotoDetailActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }


}
