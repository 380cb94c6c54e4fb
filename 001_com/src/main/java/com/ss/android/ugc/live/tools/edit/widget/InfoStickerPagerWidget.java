/*
 * Builds the information-sticker panel of the video editor: a tab strip over a pager that holds
 * one fragment per sticker category, filled once the shared sticker manager reports that loading
 * is over. onCreate reads its shared objects and views, registers this widget as the manager's
 * load listener and starts the remote load behind a spinner. onInfoStickerOver then creates the
 * fragments and calls setupTabs. The panel's visibility follows the "show_content" data-center
 * key, which this widget also writes when search is opened. A tapped sticker is logged and passed
 * back through the "addSticker" key, with a location lookup first for temperature or position
 * stickers.
 */
package com.ss.android.ugc.live.tools.edit.widget;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.content.pm.PackageManager;
import android.location.Address;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.uikit.viewpager.SSViewPager;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.location.ILocation;
import com.ss.android.ugc.effectmanager.effect.listener.IIsTagNeedUpdatedListener;
import com.ss.android.ugc.live.liveshortvideo_so.AppBuildConfig;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.shortvideo.bridge.depend.ILogService;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.WorkModelHelper;
import com.ss.android.ugc.live.tools.edit.view.infosticker.model.InfoSticker;
import com.ss.android.ugc.live.tools.edit.view.infosticker.model.InfoStickerCategory;
import com.ss.android.ugc.live.tools.edit.view.infosticker.list.InfoStickerAdapter;
import com.ss.android.ugc.live.tools.edit.view.infosticker.list.InfoStickerFragment;
import com.ss.android.ugc.live.tools.edit.view.infosticker.list.LocationHelper;
import com.ss.android.ugc.live.tools.edit.view.infosticker.list.InfoStickerPagerAdapter;
import com.ss.android.ugc.live.tools.edit.view.infosticker.list.InfoStickerManager;
import com.ss.android.ugc.live.tools.edit.view.infosticker.utils.InfoStickerUtils;
import com.ss.android.ugc.live.tools.publish.widget.BaseWidget;
import com.ss.android.ugc.live.tools.view.LoadingView;
import com.ss.android.vesdk.VEEditor;
import com.tt.android.qualitystat.UserStat;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * One object plays three roles: it observes the data center, it receives sticker taps from every
 * category fragment, and it receives the manager's load-over callback.
 */
public class InfoStickerPagerWidget extends BaseWidget implements Observer<KVData>, InfoStickerAdapter.OnItemClickListener, InfoStickerManager.LoadOverListener {
    private static final String TAG = InfoStickerPagerWidget.class.getSimpleName();
    private TabLayout tabLayout;
    private SSViewPager viewPager;
    private FragmentManager fragmentManager;
    /**
     * Filled in category-list order, so fragment i, pager page i and tab i all belong to category
     * i. The same list is handed to the pager adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private VEEditor editor;
    private WorkModel workModel;
    private LinearLayout stickerContainer;
    private LoadingView loadingView;
    @Inject
    ILocation location;
    private RelativeLayout searchLayout;
    public ILogService logService;
    private ImageView searchButton;
    /**
     * Holds only the most recent non-I18N lookup, because each call to getLocation overwrites it.
     * It is disposed in onDestroy.
     */
    private Disposable locationDisposable;

    @Override
    public int getLayoutId() {
        return R.layout.ifu;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only detaches the manager's effect-manager listener. The load listener and the data-center
     * observer are released in onDestroy.
     */
    public void finish() {
        InfoStickerManager.inst().removeEffectManagerListener();
    }

    /**
     * Returns false while the content view does not exist yet.
     */
    public boolean getInfoStickerPagerVisibility() {
        return contentView != null && contentView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing a pending lookup keeps its callback from writing city, temperature or a
        // sticker into the data center after the widget is gone.
        if (locationDisposable != null && !locationDisposable.isDisposed()) {
            locationDisposable.dispose();
        }
        // The manager is a singleton, so the listener is cleared here to stop it from calling back
        // into a destroyed widget.
        InfoStickerManager.inst().setOnLoadOverListener(null);
        dataCenter.removeObserver(this);
    }


    /**
     * Requires fragments to be filled already in the same order as the manager's category list;
     * the list is read from the manager on each use.
     */
    private void setupTabs() {
        adapter = new InfoStickerPagerAdapter(fragmentManager, fragments, InfoStickerManager.inst().getInfoStickerCategoryList());
        viewPager.setAdapter(adapter);
        // setupWithViewPager creates one tab per adapter page, so the custom tab views can only be
        // attached after this call.
        tabLayout.setupWithViewPager(viewPager);
        for (int i = 0; i < InfoStickerManager.inst().getInfoStickerCategoryList().size(); i++) {
            InfoStickerCategory infoStickerCategory = InfoStickerManager.inst().getInfoStickerCategoryList().get(i);
            LayoutInflater layoutInflater = PagerLayoutInflaterProvider.createInflater(context);
            View tabView = layoutInflater.inflate(R.layout.hrm, null);
            TextView text = tabView.findViewById(com.ss.android.ugc.live.liveshortvideo_so.R.id.text);
            text.setText(infoStickerCategory.getName());
            // The first tab starts in one color and the others in another; the selection listener
            // later gives every tab a third color and marks selection through alpha, 1 versus
            // 0.32.
            text.setTextColor(context.getResources().getColor(i == 0 ? R.color.asn : R.color.ajl));

            // The update dot starts hidden, and only the manager's answer below can reveal it.
            tabView.findViewById(R.id.epg).setVisibility(View.INVISIBLE);
            // Each anonymous listener captures the tabView of its own iteration, so the manager's
            // answer toggles the dot of that category's tab only.
            InfoStickerManager.inst().isTagUpdated(infoStickerCategory.getId(), infoStickerCategory.getUpdateTime(), new IIsTagNeedUpdatedListener() {
                @Override
                public void onTagNeedUpdate() {
                    tabView.findViewById(R.id.epg).setVisibility(View.VISIBLE);
                }

                @Override
                public void onTagNeedNotUpdate() {
                    tabView.findViewById(R.id.epg).setVisibility(View.INVISIBLE);
                }
            });
            // getTabAt returns null when there are fewer pages than categories; such a tab keeps
            // its default view.
            TabLayout.Tab it = tabLayout.getTabAt(i);
            if (it != null) {
                it.setCustomView(tabView);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int pos = tab.getPosition();
                // Tabs at positions beyond the category list are ignored, so get(pos) cannot go
                // out of range.
                if (pos < InfoStickerManager.inst().getInfoStickerCategoryList().size()) {
                    InfoStickerCategory infoStickerCategoryList = InfoStickerManager.inst().getInfoStickerCategoryList().get(pos);
                    if (infoStickerCategoryList != null && tab.getCustomView() != null) {
                        TextView text = tab.getCustomView().findViewById(com.ss.android.ugc.live.liveshortvideo_so.R.id.text);
                        text.setText(infoStickerCategoryList.getName());
                        text.setAlpha(1f);
                        text.setTextColor(context.getResources().getColor(R.color.asd));
                        tab.getCustomView().findViewById(R.id.epg).setVisibility(View.INVISIBLE);
                        // Selecting a tab hides its dot and passes the category's id and update
                        // time to the manager through updateTag; the completion callback does
                        // nothing.
                        InfoStickerManager.inst().updateTag(infoStickerCategoryList.getId(), infoStickerCategoryList.getUpdateTime(), () -> {

                        });

                        // Logs which category tab was opened, using the category's name and id.
                        Map<String, String> params = new HashMap<>();
                        params.put("event_type", "other");
                        params.put("event_page", "video_edit");
                        params.put("sticker_class_text", infoStickerCategoryList.getName());
                        params.put("sticker_class_id", infoStickerCategoryList.getId());
                        logService.onMobCombinerEventV3("video_edit_information_sticker_tab", params);
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Unselecting only dims the label to 0.32 alpha; the dot is left as it is.
                if (tab.getCustomView() != null) {
                    int pos = tab.getPosition();
                    if (pos < InfoStickerManager.inst().getInfoStickerCategoryList().size()) {
                        InfoStickerCategory infoStickerCategoryList = InfoStickerManager.inst().getInfoStickerCategoryList().get(pos);
                        TextView text = tab.getCustomView().findViewById(com.ss.android.ugc.live.liveshortvideo_so.R.id.text);
                        text.setText(infoStickerCategoryList.getName());
                        text.setAlpha(0.32f);
                        text.setTextColor(context.getResources().getColor(R.color.asd));
                    }
                }

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Tab 0 was already selected by setupWithViewPager before the listener was added, so
        // onTabSelected never runs for it. This block hides its dot and calls updateTag itself,
        // without the tab log event.
        TabLayout.Tab it = tabLayout.getTabAt(0);
        if (it != null && it.getCustomView() != null) {
            if (InfoStickerManager.inst().getInfoStickerCategoryList().size() >= 1) {
                it.getCustomView().findViewById(R.id.epg).setVisibility(View.INVISIBLE);
                InfoStickerCategory infoStickerCategoryList = InfoStickerManager.inst().getInfoStickerCategoryList().get(0);
                InfoStickerManager.inst().updateTag(infoStickerCategoryList.getId(), infoStickerCategoryList.getUpdateTime(), () -> {

                });
            }
        }
    }

    /**
     * Assigned in setupTabs, which creates a new adapter on each call.
     */
    private InfoStickerPagerAdapter adapter;

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection has to run before getLocation can read the location field.
        EnvUtils.graph().inject(this);
        logService = EnvUtils.graph().getLogService();
        // "work_model", "editor" and "fm" are read once, so they must already be in the data
        // center when the widget is created.
        workModel = dataCenter.get("work_model");
        editor = dataCenter.get("editor");
        fragmentManager = dataCenter.get("fm");
        dataCenter.observe("show_content", this, true);
        tabLayout = contentView.findViewById(R.id.gkh);
        viewPager = contentView.findViewById(R.id.h6c);
        stickerContainer = contentView.findViewById(R.id.fyj);
        searchLayout = contentView.findViewById(R.id.fyk);
        searchButton = contentView.findViewById(R.id.gbl);
        loadingView = contentView.findViewById(R.id.fnl);
        stickerContainer.setClickable(true);
        // The listener is registered before the load starts, so a completion reported during
        // loadRemoteInfoSticker still reaches this widget.
        InfoStickerManager.inst().setOnLoadOverListener(this);
        InfoStickerManager.inst().loadRemoteInfoSticker();
        // The spinner stays up until onInfoStickerOver turns it off.
        loadingView.showLoading(true);
        // The search button is shown only when the setting is exactly 1; any other value hides it.
        if (ShortVideoSettingKeys.ENABLE_INFO_STICKER_SEARCH.getValue() == 1 ) {
            searchButton.setVisibility(View.VISIBLE);
        } else {
            searchButton.setVisibility(View.GONE);
        }

        searchLayout.setOnClickListener(new InfoStickerPagerClickListener(this));
        searchButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                logService.onMobCombinerEventV3("sticker_search_frame_click", null);
                // 32768 is 0x8000, which lacks the 0x200 bit, so this widget's own onChanged hides
                // the panel while the other content is shown.
                dataCenter.put("show_content", 32768);
            }
        });
    }

    @Override
    public void onInfoStickerOver(){
        if (dataCenter != null) {
            // Ends the user-stat timing only while the container is visible, which pairs with the
            // start in onChanged when the panel opens during loading.
            if (containerView != null && containerView.getVisibility() ==View.VISIBLE) {
                UserStat.onEventEnd(HotsoonUserScene.Camera.API);
            }
            loadingView.showLoading(false);
            // The dot flag is always set, but the icon flag is true only when at least one
            // category loaded; for example, an empty list gives false and no fragments.
            dataCenter.put("is_show_info_sticker_dot", true);
            int categoryListSize = InfoStickerManager.inst().getInfoStickerCategoryList().size();
            if (categoryListSize > 0) {
                dataCenter.put("is_show_info_sticker_icon",true);
            }else{
                dataCenter.put("is_show_info_sticker_icon",false);
            }
            for(int i = 0; i < categoryListSize; i++){
                InfoStickerCategory infoStickerCategory = InfoStickerManager.inst().getInfoStickerCategoryList().get(i);
                ArrayList<InfoSticker> infoStickers = InfoStickerManager.inst().getListById(infoStickerCategory.getId());
                // In chat work models, vote stickers are removed from the category's list before
                // its fragment receives it.
                if(WorkModelHelper.isChat(workModel)) {
                    InfoStickerUtils.removeVoteSticker(infoStickers);
                }
                // Passing this widget makes onClickItem the handler for taps in every category
                // fragment.
                InfoStickerFragment infoStickerFragment = InfoStickerFragment.getInstance(infoStickers, infoStickerCategory,this);
                fragments.add(infoStickerFragment);
            }
            setupTabs();
        }
    }

    final void onSearchClick(View v) {
        // 1349 is 0x545; its 0x200 bit is clear, so writing it hides this panel as well.
        dataCenter.put("show_content", 1349);
    }

    /**
     * Asks for both coarse and fine location. A grant continues to getLocation; a denial returns
     * without adding the sticker.
     */
    private void requestLocationPermission(InfoSticker infoSticker) {
        PermissionRequest.with((Activity) context).neverAskDialog(new PermissionRequest.NeverAskDialog() {
            @Override
            protected String getPermissionMessage(Activity context, String... permissions) {
                // The never-ask dialog shows its message from a string resource.
                return EnvUtils.str(R.string.kid);
            }
        }).request(new PermissionCallback() {
            @Override
            public void onPermissionsGrant(String... permissions) {
                getLocation(infoSticker);
            }

            @Override
            public void onPermissionDenied(String... permissions) {
                return;
            }
        }, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");

    }

    public void getLocation(InfoSticker infoSticker) {
        // The I18N path reads the address synchronously from the injected location, and its
        // temperature is always 0.
        if (AppBuildConfig.I18N) {
            Address address = location.getAddress();
            if (address != null) {
                dataCenter.put("city", address.getLocality());
                dataCenter.put("province", address.getLocality());
                dataCenter.put("temperature", 0);
                dataCenter.put("addSticker", infoSticker);
            } else if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                UIUtils.displayToast(context, R.string.czu);
            }
        } else {
            // Other builds look up the location asynchronously; the returned disposable is kept so
            // onDestroy can cancel it.
            locationDisposable = LocationHelper.getLocation(context, response -> {
                // Only status code 0 writes the values and the sticker; any other code drops the
                // tap silently.
                if (response.statusCode == 0) {
                    dataCenter.put("city", response.data.getCity());
                    dataCenter.put("province", response.data.getProvince());
                    dataCenter.put("temperature", response.data.getTemperature());
                    // The location keys are written before the sticker key, so they already hold
                    // this lookup's values when "addSticker" changes.
                    dataCenter.put("addSticker", infoSticker);
                }
            });
        }
    }

    @Override
    public void onChanged(KVData data) {
        // Updates are ignored while the view is invalid, and entries with an empty key are
        // skipped.
        if (!isViewValid()) {
            return;
        }
        if (TextUtils.isEmpty(data.getKey())) {
            return;
        }
        switch (data.getKey()) {
            case "show_content":
                // The cast requires this key's data to be an int. For example, 512 (0x200) shows
                // the panel, while 32768 gives 0 after the mask and hides it.
                int value = (int)data.getData();
                // the panel is shown only while its flag bit is set
                if ((value & 0x200) > 0) {
                    contentView.setVisibility(View.VISIBLE);
                    contentView.requestLayout();
                    // Timing starts only if loading is still under way; onInfoStickerOver ends it
                    // when the load finishes.
                    if (loadingView != null && loadingView.isLoading()) {
                        UserStat.onEventStart(HotsoonUserScene.Camera.API);
                    }
                } else {
                    contentView.setVisibility(View.GONE);
                }
                break;
            default:
        }
    }

    @Override
    public void onClickItem(InfoSticker infoSticker) {
        Map<String, String> params = new HashMap<>();
        params.put("event_type", "click");
        // The event page is "chat_video_edit" for chat work models and "video_edit" otherwise.
        params.put("event_page", WorkModelHelper.isChat(workModel) ? "chat_video_edit" : "video_edit");
        params.put("information_sticker_id", infoSticker.getEffect().getEffectId());
        params.put("sticker_class_text", infoSticker.getTypeName());
        params.put("sticker_class_id", infoSticker.getTypeId());
        logService.onMobCombinerEventV3("select_information_sticker", params);
        // Measures the size of the sticker's unzipped directory only for the log line below.
        long effectSize =  EnvUtils.fileOperation().getDirSize(infoSticker.getEffect().getUnzipPath());
        logService.onALogEvent("CameraEdit", "effect size : " + effectSize);
        // Temperature and position stickers wait for the permission and a location lookup; any
        // other sticker is added at once, provided the data center exists.
        if (InfoStickerUtils.isTemperatureOrPositionSticker(infoSticker.getEffect())) {
            requestLocationPermission(infoSticker);
        } else if(dataCenter != null) {
            dataCenter.put("addSticker", infoSticker);
        }
    }
}
