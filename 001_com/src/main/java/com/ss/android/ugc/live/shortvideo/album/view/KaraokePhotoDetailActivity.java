/*
 * Shows every photo in the shared MediaSelectManager photo list as a swipeable full-screen pager,
 * with a horizontal strip of the selected photos below it. The checkbox adds the shown photo to
 * the shared selection or removes it, and adding stops at 9 photos. The finish button is enabled
 * only once 3 or more photos are selected. onCreate binds the views and then calls initArgs,
 * initPhotos and initAdapter in that order, so a pager position is also an index in the photo
 * list. Finishing asks PhotoFilmViewModel to build a film from the selection, and its LiveData
 * result drives goVideoEditPage, which opens the karaoke editor when the status is 0.
 */
package com.ss.android.ugc.live.shortvideo.album.view;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;
import com.ss.android.ugc.live.shortvideo.album.KaraokePreviewViewPager;
import com.ss.android.ugc.live.shortvideo.album.PhotoFilmViewModel;
import com.ss.android.ugc.live.shortvideo.album.adapter.PhotoPreviewPagerAdapter;
import com.ss.android.ugc.live.shortvideo.album.adapter.SelectedPhotoAdapter;
import com.ss.android.ugc.live.shortvideo.album.chooser.LocalImage;
import com.ss.android.ugc.live.shortvideo.album.chooser.MediaSelectManager;
import com.ss.android.ugc.live.shortvideo.album.widget.CheckBoxViewV2;
import com.ss.android.ugc.live.shortvideo.manager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.ui.OnItemCallbackHelper;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.PhotoMetadataUtils;
import com.ss.android.ugc.live.shortvideo.ve.model.KaraokeWorkModel;
import com.ss.android.ugc.live.shortvideo.ve.ui.NewKaraokeEditorActivity;
import com.ss.android.ugc.live.shortvideo.widget.HSImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *
 * 卡拉OK专用图片过贝页面 发布时图片数量最小为3
 *
 */

public class KaraokePhotoDetailActivity extends ShortVideoSSActivity implements ViewPager.OnPageChangeListener, SelectedPhotoAdapter.OnPhotoSelectListener {

    private KaraokePreviewViewPager mKaraokePreviewViewPager;
    /**
     * Holds one inflated preview view per photo-list entry, in list order, for the pager adapter.
     */
    private List<View> previewLists = new ArrayList<>();
    /**
     * Holds the photo-list index to open on, taken from the intent; it defaults to 0.
     */
    private int clickPosition;
    /**
     * Holds the photo on the visible page, which the checkbox acts on; it is left unset when the
     * start position is outside the photo list.
     */
    private LocalImage curShowItem;
    private ImageView btnBack;
    private TextView btnFinish;
    private RelativeLayout bottomContainer;
    private WorkModel mWorkModel;
    private KaraokeWorkModel mKaraokeWorkModel;
    private RelativeLayout topBar;
    private CheckBoxViewV2 checkBoxView;
    private RecyclerView recyclerView;
    private SelectedPhotoAdapter selectedPhotoAdapter;
    private PhotoPreviewPagerAdapter photoPreviewPagerAdapter;
    private PhotoFilmViewModel photoFilmViewModel;
    /**
     * Records whether the top bar and bottom container are faded in; each tap on a preview flips
     * it.
     */
    private boolean isShowing= true;


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the page listener that initAdapter registered.
        mKaraokePreviewViewPager.removeOnPageChangeListener(this);
    }

    private void initAdapter() {
        photoPreviewPagerAdapter = new PhotoPreviewPagerAdapter(previewLists);
        mKaraokePreviewViewPager.setAdapter(photoPreviewPagerAdapter);
        // Keeps up to 3 pages on each side of the current page alive, so nearby images are not
        // rebuilt on every swipe.
        mKaraokePreviewViewPager.setOffscreenPageLimit(3);
        mKaraokePreviewViewPager.setCurrentItem(clickPosition);
        photoPreviewPagerAdapter.notifyDataSetChanged();
        //选中的列表adapter
        selectedPhotoAdapter= new SelectedPhotoAdapter(this,this);
        recyclerView.setLayoutManager(new SSLinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
        recyclerView.setAdapter(selectedPhotoAdapter);
        // Attaches an ItemTouchHelper, driven by OnItemCallbackHelper, to the selected-photo
        // strip.
        longclickToSort(selectedPhotoAdapter,recyclerView);
        selectedPhotoAdapter.addItems(MediaSelectManager.getSelectedPhotoList());
        // getSelectedPosition maps a photo-list index into the selection; the strip is highlighted
        // only when the result is zero or more.
        if (MediaSelectManager.getSelectedPosition(clickPosition) >=0){
            selectedPhotoAdapter.setCurSelectPostion(MediaSelectManager.getSelectedPosition(clickPosition));
        }
        // Registered last because onPageSelected uses selectedPhotoAdapter, which does not exist
        // yet when setCurrentItem runs above.
        mKaraokePreviewViewPager.addOnPageChangeListener(this);
    }

    private void initArgs() {
        Intent intent = getIntent();
        if (intent != null) {
            clickPosition = intent.getIntExtra("default_select_position", 0);
            mWorkModel = (WorkModel) intent.getSerializableExtra("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL");
            mKaraokeWorkModel = (KaraokeWorkModel) intent.getSerializableExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_KARAOKE_WORK_MODEL");
            // The bounds check means that with 5 photos, only positions 0 to 4 set curShowItem.
            if (clickPosition >= 0 && clickPosition <= MediaSelectManager.getPhotoList().size() - 1){
                curShowItem = MediaSelectManager.getPhotoList().get(clickPosition);
            }
            // The checkbox starts checked only when the shown photo is already in the selection.
            if (MediaSelectManager.containsPhotoItem(curShowItem)){
                checkBoxView.setBoxCheckable(true);
            }else {
                checkBoxView.setBoxCheckable(false);
            }
        }
    }
    private void initPhotos() {
        for(LocalImage item:MediaSelectManager.getPhotoList()) {
            // Each view is inflated with the application context and no parent, then kept in
            // previewLists for the pager.
            View view = KaraokePhotoDetailActivity$_lancet.com_ss_android_ugc_live_lancet_CrashFixLancet_from(getApplicationContext())
                    .inflate(R.layout.hfh, null);
            HSImageView hsImageView = view.findViewById(R.id.fzz);
            String path = item.getPath();
            File file = new File(path);
            Uri uri = Uri.fromFile(file);
            // Reads the image size from the file so the image loader requests the picture at width
            // p.x and height p.y.
            Point p = PhotoMetadataUtils.getBitmapSize(uri,this);
            EnvUtils.frescoHelper().loadImage(p.x, p.y, hsImageView, uri);
            view.setOnClickListener(new android.view.View.OnClickListener() {

                public void onClick(View v) {
                    // Tapping any page toggles the top and bottom bars through onPreviewClick.
                    onPreviewClick(v);
                    ActionLogger.onViewClick(v, false);
                }
            });
            previewLists.add(view);
        }
    }
    /**
     * The label is the string resource followed by the count. With 2 selected the suffix is " (2)"
     * and the button shows but is disabled at alpha 0.32. With 3 or more it is opaque and enabled,
     * and with none it is hidden.
     */
    private void updateTopCount() {
        if (MediaSelectManager.getSelectedPhotoCount()>0){
            btnFinish.setVisibility(View.VISIBLE);
            String topCount = " ("+String.valueOf(MediaSelectManager.getSelectedPhotoCount())+")";
            String str = EnvUtils.str(R.string.kjm);
            String text = str+topCount;
            btnFinish.setText(text);
            if (MediaSelectManager.getSelectedPhotoCount()>=3){
                btnFinish.setAlpha(1f);
                btnFinish.setEnabled(true);
            }else {
                btnFinish.setEnabled(false);
                btnFinish.setAlpha(0.32f);
            }
        }else {
            btnFinish.setVisibility(View.GONE);
        }

    }

    //返回按钮
    void onBackClick(View view) {
      onBackPressed();
    }


    @Override
    public void onPageScrollStateChanged(int state) {
    }

    //发布按钮
    void onFinishClick(View view) {
        // Starts film generation from the current selection; the result arrives later through the
        // LiveData observed in onCreate.
        photoFilmViewModel.genPhotoFilm(MediaSelectManager.getSelectedPhotoList(),mKaraokeWorkModel,this);
    }

    //返回选择的
    @Override
    public void onSelect(LocalImage bean) {
        // Moves the pager to the tapped strip photo's index in the full photo list; a negative
        // index leaves the page unchanged.
        int index = MediaSelectManager.getIndexInAll(bean);
        if (mKaraokePreviewViewPager!=null){
            if (index >=0){
                mKaraokePreviewViewPager.setCurrentItem(index);
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int pos) {
        // Highlights this photo's strip item, or clears the highlight with -1 when the photo is
        // not selected.
        int indexInSelect = MediaSelectManager.getSelectedPosition(pos);
        if (indexInSelect >=0){
            selectedPhotoAdapter.setCurSelectPostion(indexInSelect);
        }else {
            selectedPhotoAdapter.setCurSelectPostion(-1);
        }
        // Keeps curShowItem and the checkbox in step with the visible page, so onCheckBoxClick
        // toggles the photo the user sees.
        curShowItem = MediaSelectManager.getPhotoList().get(pos);
        if (MediaSelectManager.containsPhotoItem(curShowItem)) {
            checkBoxView.setBoxCheckable(true);
        } else {
            checkBoxView.setBoxCheckable(false);
        }

    }

    private void goVideoEditPage(Integer galleryStatus) {
        // A negative status is reported as rate 1 with the status under errorDesc; any JSON or
        // monitor failure here is ignored.
        if (galleryStatus < 0) {
            try {
                JSONObject errorDesc = new JSONObject();
                errorDesc.put("errorDesc",galleryStatus);
                EnvUtils.monitorService().monitorStatusRate("hotsoon_karaoke_photo_film_generate_rate",1,errorDesc);
            } catch (Throwable t) {
            }
        }else {
            // A status of zero or more is reported as the rate value itself, and only 0 goes on to
            // open the editor.
            EnvUtils.monitorService().monitorStatusRate("hotsoon_karaoke_photo_film_generate_rate",galleryStatus,null);
            if (galleryStatus==0){
                // Tags the karaoke model with its source and passes it to the editor under request
                // code 1000; the editor's result returns through onActivityResult.
                mKaraokeWorkModel.setSourceFrom("from_album_detail");
                Intent intent = new Intent(this, NewKaraokeEditorActivity.class);
                intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_KARAOKE_WORK_MODEL", mKaraokeWorkModel);
                startActivityForResult(intent, 1000);
            }
        }

    }


    //查看大图
    void onPreviewClick(View view) {
       // Fades both bars out or in over 300 ms; only alpha changes, so the views keep their place
       // in the layout.
       if (isShowing){
           topBar.animate().alpha(0f).setDuration(300).start();
           bottomContainer.animate().alpha(0f).setDuration(300).start();
           isShowing =false;
       }else {
           bottomContainer.animate().alpha(1f).setDuration(300).start();
           topBar.animate().alpha(1f).setDuration(300).start();
           isShowing =true;
       }
    }
    //选择按钮
    void onCheckBoxClick(View v) {
        // When the photo is already selected, it is removed from both the shared manager and the
        // strip, and the highlight is cleared.
        if (MediaSelectManager.containsPhotoItem(curShowItem)) {
            checkBoxView.setBoxCheckable(false);
            MediaSelectManager.removePhotoItem(curShowItem);
            selectedPhotoAdapter.removeItem(curShowItem);
            selectedPhotoAdapter.setCurSelectPostion(-1);
        } else {
            // Adds only while fewer than 9 are selected. The new item goes last, so with 3 already
            // selected it is highlighted at position 3. At 9, a toast formatted with 9 is shown
            // instead.
            if (MediaSelectManager.getSelectedPhotoCount()< 9) {
                checkBoxView.setBoxCheckable(true);
                MediaSelectManager.addPhotoItem(curShowItem);
                selectedPhotoAdapter.addItem(curShowItem);
                selectedPhotoAdapter.setCurSelectPostion(MediaSelectManager.getSelectedPhotoCount()-1);
            } else {
                IESUIUtils.displayToast(this, getString(R.string.k70,9));
            }
        }
        // Refreshes the finish button's label and enabled state after either branch.
        updateTopCount();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.album.view.KaraokePhotoDetailActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.her);
        mKaraokePreviewViewPager = (KaraokePreviewViewPager) findViewById(R.id.fev);
        recyclerView = (RecyclerView) findViewById(R.id.g6w);
        btnFinish = (TextView) findViewById(R.id.evy);
        btnBack = findViewById(R.id.e6v);
        bottomContainer = findViewById(R.id.e9q);
        topBar = findViewById(R.id.go0);
        checkBoxView = findViewById(R.id.eg1);
        checkBoxView.setDrawType(CheckBoxViewV2.DrawType.PIC);

        checkBoxView.setOnClickListener(new android.view.View.OnClickListener() {

            public void onClick(View v) {
                onCheckBoxClick(v);
                ActionLogger.onViewClick(v, false);
            }
        });

        btnBack.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackClick(v);
               ActionLogger.onViewClick(v, false);
            }
        });

        btnFinish.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onFinishClick(v);
                ActionLogger.onViewClick(v, false);
            }
        });

        // Sets the initial finish-button state; updateTopCount below repeats this and also sets
        // the label.
        if (MediaSelectManager.getSelectedPhotoCount()>0){
            btnFinish.setVisibility(View.VISIBLE);
            if (MediaSelectManager.getSelectedPhotoCount()>=3){
                btnFinish.setAlpha(1f);
                btnFinish.setEnabled(true);
            }else {
                btnFinish.setEnabled(false);
                btnFinish.setAlpha(0.32f);
            }
        }else {
            btnFinish.setVisibility(View.GONE);
        }

        // The ViewModel is scoped to this activity, and observing with this activity as owner
        // delivers generation results only while it is started.
        photoFilmViewModel = ViewModelProviders.of(this).get(PhotoFilmViewModel.class);
        photoFilmViewModel.getPhotoSynthetiseLiveData().observe(this, this::goVideoEditPage);
        updateTopCount();
        // The order matters: initArgs sets clickPosition and curShowItem, initPhotos fills
        // previewLists, and initAdapter uses both.
        initArgs();
        initPhotos();
        initAdapter();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.album.view.KaraokePhotoDetailActivity", "onCreate", false);
    }
    private void longclickToSort( SelectedPhotoAdapter adapter, RecyclerView recyclerView) {
        OnItemCallbackHelper callbackHelper = new OnItemCallbackHelper(adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callbackHelper);
        helper.attachToRecyclerView(recyclerView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 44 is passed on to this activity's caller and the page closes; any other
        // result gets the default handling.
        if (resultCode == 44) {
            setResult(44);
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.album.view.KaraokePhotoDetailActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.album.view.KaraokePhotoDetailActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean b) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.album.view.KaraokePhotoDetailActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(b);
    }
}
