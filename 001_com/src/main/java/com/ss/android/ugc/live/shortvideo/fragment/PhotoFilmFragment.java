/*
 * Lets the user pick a bounded number of local pictures and order them, then hands the ordered
 * picks to an IPhotoFileView. A grid on top pages pictures for one folder through the
 * LocalImgManager singleton, which calls back onGetData; a horizontal strip below holds the picks,
 * reorderable by drag. Selection, unselection and folder switches arrive as EventBus events, so
 * the fragment registers when its view is built and unregisters when it is torn down. A hidden
 * child FolderListFragment is shown or hidden by setCurrentMode, and updateSelectePhoto keeps the
 * done button and the count label in step with the strip.
 */
package com.ss.android.ugc.live.shortvideo.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.common.utility.CollectionUtils;
import com.bytedance.common.utility.Logger;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.base.AbsFragment;
import com.bytedance.ies.uikit.recyclerview.loadmore.LoadMoreListener;
import com.bytedance.ies.uikit.toast.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.live.core.ui.layoutmanager.SSGridLayoutManager;
import com.ss.android.ugc.live.core.ui.layoutmanager.SSLinearLayoutManager;
import com.ss.android.ugc.live.shortvideo.R;
import com.ss.android.ugc.live.shortvideo.adapter.LocalImgAdapter;
import com.ss.android.ugc.live.shortvideo.adapter.SelectedImgAdapter;
import com.ss.android.ugc.live.shortvideo.manager.LocalImgManager;
import com.ss.android.ugc.live.shortvideo.model.FolderChangeEvent;
import com.ss.android.ugc.live.shortvideo.model.FolderInfo;
import com.ss.android.ugc.live.shortvideo.model.GridSpacingItemDecoration;
import com.ss.android.ugc.live.shortvideo.model.IPhotoFileView;
import com.ss.android.ugc.live.shortvideo.model.ImgUnSelectedEvent;
import com.ss.android.ugc.live.shortvideo.model.LocalImage;
import com.ss.android.ugc.live.shortvideo.model.LocalImgSelectEvent;
import com.ss.android.ugc.live.shortvideo.ui.OnItemCallbackHelper;
import com.ss.android.ugc.live.shortvideo.util.EventBusUtil;

import java.util.List;

public class PhotoFilmFragment extends AbsFragment implements LoadMoreListener ,LocalImgManager.OnGetDataListener<List<LocalImage>>{
    /**
     * Each method first asks PatchProxy whether this redirect handles it; if so, the dispatched
     * result is returned and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives the final list; set from the host context in onAttach, or replaced through
     * setPhotoFileView.
     */
    private IPhotoFileView mPhotoFileView;
    private TextView mPhotoSelectCount;
    private TextView mDone;
    private RecyclerView mSelectedPhoto;
    private RecyclerView mPhotoList;
    private static final int SPAN_SIZE = 3;
    private String folderId;
    private SelectedImgAdapter mSelectedAdapter;
    private LocalImgAdapter localImgAdapter;
    private String videoPath;
    private LinearLayout mBottomContainer;
    private FolderListFragment folderListFragment;
    public static final int MODE_FOLDER = 1;
    public static final int MODE_IMAGE = 2;
    public static final String FOLDER_ID = "floder_id";
    public static final String MIN_COUNT = "mic_count";
    public static final String MAX_COUNT = "max_count";
    /**
     * Defaults here match the fallbacks read in onCreate, so an argument bundle missing a key
     * gives the same 2 and 7.
     */
    private int minCount = 2;
    private int maxCount = 7;
    /**
     * Starts in MODE_IMAGE because initView adds the folder list already hidden.
     */
    public int currentMode = MODE_IMAGE;
    /**
     * Guards against overlapping page requests: set before each loadImg call and cleared only in
     * onGetData.
     */
    private boolean isLoading = false;
    public void setPhotoFileView(IPhotoFileView photoFileView) {
        this.mPhotoFileView = photoFileView;
    }

    /**
     * Packs the three values into arguments so onCreate can read them back after the fragment is
     * recreated.
     */
    public static PhotoFilmFragment newInstance(String folderId, int minCount, int maxCount) {
        if (PatchProxy.isSupport(new Object[]{folderId,minCount,maxCount}, null, changeQuickRedirect, true, 16858, new Class[]{String.class,int.class,int.class}, PhotoFilmFragment.class)) {
            return (PhotoFilmFragment) PatchProxy.accessDispatch(new Object[]{folderId,minCount,maxCount}, null, changeQuickRedirect, true, 16858, new Class[]{String.class,int.class,int.class}, PhotoFilmFragment.class);
        }else {
            Bundle bundle = new Bundle();
            bundle.putString(FOLDER_ID,folderId);
            bundle.putInt(MIN_COUNT,minCount);
            bundle.putInt(MAX_COUNT,maxCount);
            PhotoFilmFragment fragment = new PhotoFilmFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if(PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16859, new Class[]{Bundle.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16859, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Without arguments the screen has no folder or limits to work with, so it logs, closes
        // the host activity and stops before reading the bundle.
        if(getArguments()==null){
            Logger.e("photo_file","参数为空");
            getActivity().finish();
            return;
        }
        Bundle bundle = getArguments();
        // A bundle present but lacking a key falls back to "all_piv_id", 2 and 7.
        folderId = bundle.getString(FOLDER_ID,"all_piv_id");
        minCount = bundle.getInt(MIN_COUNT,2);
        maxCount = bundle.getInt(MAX_COUNT,7);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 16860, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 16860, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        View view = inflater.inflate(R.layout.fragment_photo_film,null);
        // Registered here and unregistered in onDestroyView, so events are only handled while the
        // view exists.
        EventBusUtil.register(this);
        // initView must run first: initViewPager uses mPhotoList, mSelectedPhoto and mDone, and
        // updateSelectePhoto touches mDone and mPhotoSelectCount.
        initView(view);
        initViewPager();
        return view;
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16861, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16861, new Class[0], Void.TYPE);
            return;
        }
        EventBusUtil.unRegister(this);
        // Also clears the shared LocalImgManager state when the view goes away.
        LocalImgManager.getInstance().clear();
        super.onDestroyView();
    }

    private void initView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 16862, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 16862, new Class[]{View.class}, Void.TYPE);
            return;
        }
        mBottomContainer = (LinearLayout) view.findViewById(R.id.bottom_container);
        mPhotoSelectCount = (TextView) view.findViewById(R.id.photo_select_count);
        mDone = (TextView) view.findViewById(R.id.done);
        mSelectedPhoto = (RecyclerView) view.findViewById(R.id.selected_photo);
        mPhotoList = (RecyclerView) view.findViewById(R.id.photo_list);


        // Placeholder label such as "(0/7)" with the default limit; updateSelectePhoto later
        // replaces it with the styled version.
        mPhotoSelectCount.setText(String.format("%s(0/%d)",getString(R.string.photo_film_count),maxCount));
        mDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16874, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16874, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // The enabled flag is set by updateSelectePhoto, so a tap with fewer than minCount
                // picks does nothing.
                if (!mDone.isEnabled()) {
                    return;
                }
                if (mPhotoFileView != null && mSelectedAdapter != null) {
                    // Passes the strip's current order, which can differ from pick order after
                    // drag sorting.
                    mPhotoFileView.onChoosenPhotoes(mSelectedAdapter.getData());
                }
            }
        });

        folderListFragment = new FolderListFragment();
        // Adds the folder list hidden; setCurrentMode later shows or hides this same instance.
        getChildFragmentManager().beginTransaction().add(R.id.container,folderListFragment,"folder_list").hide(folderListFragment).commit();
    }

    private void initViewPager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16863, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16863, new Class[0], Void.TYPE);
            return;
        }
        localImgAdapter = new LocalImgAdapter(getContext());


        // Registers this fragment as the receiver for the current folder before requesting data,
        // so the first page reaches onGetData.
        LocalImgManager.getInstance().addLoadImgListener(folderId,this);
        SSGridLayoutManager layoutManager = new SSGridLayoutManager(getContext(), SPAN_SIZE);
        mPhotoList.addItemDecoration(new GridSpacingItemDecoration(3, (int) UIUtils.dip2Px(getContext(),4), false));
        mPhotoList.setLayoutManager(layoutManager);
        mPhotoList.setAdapter(localImgAdapter);
        localImgAdapter.setLoadMoreListener(this);
        // Set before the request so loadMore, which the adapter may fire while the grid is still
        // empty, does not start a second load.
        isLoading = true;
        // First page: 30 items from offset 0.
        LocalImgManager.getInstance().loadImg(folderId, 30, 0);

        mSelectedAdapter = new SelectedImgAdapter(getContext());
        // Orientation 0 is horizontal, giving a single-row strip.
        mSelectedPhoto.setLayoutManager(new SSLinearLayoutManager(getContext(),0,false));
        mSelectedPhoto.setAdapter(mSelectedAdapter);
        longclickToSort(mSelectedAdapter,mSelectedPhoto);
        // Sets the initial state: with no picks and minCount 2, 0 < 2 so done starts disabled and
        // grey.
        updateSelectePhoto();

    }

    /**
     * 长按排序功能
     */
    private void longclickToSort(SelectedImgAdapter adapter, RecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{adapter, recyclerView}, this, changeQuickRedirect, false, 16864, new Class[]{SelectedImgAdapter.class, RecyclerView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapter, recyclerView}, this, changeQuickRedirect, false, 16864, new Class[]{SelectedImgAdapter.class, RecyclerView.class}, Void.TYPE);
            return;
        }
        // OnItemCallbackHelper wraps the adapter, and ItemTouchHelper drives it from touch
        // gestures on the strip.
        OnItemCallbackHelper callback = new OnItemCallbackHelper(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onAttach(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 16865, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 16865, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        super.onAttach(context);
        // Only a host that implements IPhotoFileView becomes the receiver; otherwise
        // mPhotoFileView stays as set earlier, possibly null, and done taps forward nothing.
        if (context instanceof IPhotoFileView) {
            mPhotoFileView = (IPhotoFileView) context;
        }
    }

    @Override
    public void onGetData(List<LocalImage> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 16866, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 16866, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Pages that arrive after the view is gone, or that are empty, are dropped.
        if(isViewValid()&&!CollectionUtils.isEmpty(data)){
            localImgAdapter.addData(data);
        }
        // Cleared in every case, including an empty page, so a later loadMore may request again.
        isLoading = false;
    }

    public void updateSelectePhoto() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16867, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16867, new Class[0], Void.TYPE);
            return;
        }
        if (mSelectedAdapter == null) {
            return;
        }
        // With minCount 2: one pick disables done and greys it (hs_g3); two or more enable it in
        // hs_w1.
        if(mSelectedAdapter.getItemCount() < minCount){
            mDone.setEnabled(false);
            mDone.setClickable(false);
            mDone.setTextColor(getResources().getColor(R.color.hs_g3));
        }else{
            mDone.setEnabled(true);
            mDone.setClickable(true);
            mDone.setTextColor(getResources().getColor(R.color.hs_w1));
        }
        // The label text is built inside a posted Runnable, so it is set on a later pass of the
        // view's message queue and reads the strip count at that time.
        mPhotoSelectCount.post(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 16875, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 16875, new Class[0], Void.TYPE);
                    return;
                }
                String strFirst=getString(R.string.photo_film_count)+"("+getString(R.string.has_select);
                // For example, 3 picks with maxCount 7 gives "3/7".
                String strSecond=String.format("%d/%d",mSelectedAdapter.getItemCount(),maxCount);
                SpannableStringBuilder sb=new SpannableStringBuilder(strFirst);
                sb.append(strSecond);
                sb.append(")");
                // When the strip is full, only the "n/max" part is coloured red: the span starts
                // at strFirst's length and covers strSecond's length, leaving the text before it
                // and the closing ")" unstyled.
                if(mSelectedAdapter.getItemCount() ==maxCount){
                    ForegroundColorSpan foRed=new ForegroundColorSpan(getContext().getResources().getColor(R.color.red));
                    sb.setSpan(foRed,strFirst.length(),strFirst.length()+strSecond.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
                mPhotoSelectCount.setText(sb);
            }
        });
    }

    @Override
    public void loadMore(boolean isEmpty) {
        if (PatchProxy.isSupport(new Object[]{isEmpty}, this, changeQuickRedirect, false, 16868, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{isEmpty}, this, changeQuickRedirect, false, 16868, new Class[]{boolean.class}, Void.TYPE);
            return;
        }
        // Ignores the call while a page is pending; onGetData clears the flag.
        if(!isLoading){
            isLoading = true;
            // The offset is the grid's current count, so after two full pages of 30 the next
            // request starts at 60.
            LocalImgManager.getInstance().loadImg(folderId, 30, localImgAdapter.getBasicItemCount());
        }
    }

    public void onEventMainThread(LocalImgSelectEvent event){
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 16869, new Class[]{LocalImgSelectEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 16869, new Class[]{LocalImgSelectEvent.class}, Void.TYPE);
            return;
        }
        if (mSelectedAdapter == null) {
            return;
        }
        // Picks are refused once the strip holds maxCount items; the toast shows the limit through
        // the photo_film_max_count format.
        if (mSelectedAdapter.getItemCount() < maxCount) {
            int position = localImgAdapter.getItemPos(event.getLocalImage());
            // A negative position is ignored, so no pick is added and the label is not refreshed.
            if(position >= 0){
                LocalImage localImage = (LocalImage) localImgAdapter.getLocalImages().get(position);
                // Nothing here checks whether the strip already holds this picture, so each select
                // event adds a new entry and the grid item's select counter goes up by one.
                localImage.setSelectTimes(localImage.getSelectTimes() + 1);
                localImgAdapter.notifyItemChanged(position);
                // The strip gets a clone stamped with the current time, so its entries are
                // separate objects from the grid's item.
                LocalImage clone = event.getLocalImage().clone();
                clone.setSelectTime(System.currentTimeMillis());
                mSelectedAdapter.addItem(clone);
                updateSelectePhoto();
            }
        }else{
            ToastUtils.displayToast(getContext(),getString(R.string.photo_film_max_count,maxCount));
        }
    }

    public void onEventMainThread(ImgUnSelectedEvent event){
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 16870, new Class[]{ImgUnSelectedEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 16870, new Class[]{ImgUnSelectedEvent.class}, Void.TYPE);
            return;
        }
        // Both adapters are updated so the grid item and the strip entry for the picture change
        // together, then the button and label are refreshed.
        if (localImgAdapter != null) {
            localImgAdapter.unselectImg(event.getLocalImage());
        }
        if (mSelectedAdapter != null) {
            mSelectedAdapter.unSelectImg(event.getLocalImage());
        }
        updateSelectePhoto();
    }

    public void onEventMainThread(FolderChangeEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 16871, new Class[]{FolderChangeEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 16871, new Class[]{FolderChangeEvent.class}, Void.TYPE);
            return;
        }
        // Choosing the folder already shown does nothing, so its loaded pages and scroll position
        // are kept.
        if(TextUtils.equals(event.getFolderInfo().getId(),folderId)){
            return ;
        }
        LocalImgManager.getInstance().remveLoadImgListener(folderId);
        LocalImgManager.getInstance().remveLoadImgListener(folderId);
        changeFolder(event.getFolderInfo());
	}

    /**
     * 更换图片显示文件夹
     */
    private void changeFolder(FolderInfo folderInfo){
        if (PatchProxy.isSupport(new Object[]{folderInfo}, this, changeQuickRedirect, false, 16872, new Class[]{FolderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{folderInfo}, this, changeQuickRedirect, false, 16872, new Class[]{FolderInfo.class}, Void.TYPE);
            return;
        }
        // The new folder id is only adopted when the grid adapter exists; otherwise the reload
        // below uses the old id.
        if(localImgAdapter!=null){
            folderId = folderInfo.getId();
            // Clearing the data and load-more state first keeps the next offset at 0, matching the
            // loadImg call below.
            localImgAdapter.clearData();
            localImgAdapter.resetLoadMoreState();
        }
        mPhotoList.scrollToPosition(0);
        // Blocks loadMore until the new folder's first page lands in onGetData.
        isLoading = true;
        LocalImgManager.getInstance().addLoadImgListener(folderId,this);
        LocalImgManager.getInstance().loadImg(folderId,30,0);
    }

    public int getCurrentMode(){
        return currentMode;
    }

    /**
     * 设置当前显示模式
     */
    public void setCurrentMode(int mode){
        if (PatchProxy.isSupport(new Object[]{mode}, this, changeQuickRedirect, false, 16873, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mode}, this, changeQuickRedirect, false, 16873, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Repeating the current mode returns without starting a transaction, so no animation runs.
        if(currentMode == mode){
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The slide-from-top animations apply to both showing and hiding the folder list.
        transaction.setCustomAnimations(R.anim.slide_in_top,R.anim.slide_out_top);
        // MODE_IMAGE hides the folder list and MODE_FOLDER shows it; any other value commits
        // nothing yet still becomes currentMode.
        switch (mode){
            case MODE_IMAGE:
                transaction.hide(folderListFragment).commit();
                break;
            case MODE_FOLDER:
                transaction.show(folderListFragment).commit();
                break;
        }
        currentMode = mode;
    }
}
