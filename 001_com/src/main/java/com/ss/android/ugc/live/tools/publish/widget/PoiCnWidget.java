/*
 * Lets the user attach a point of interest (Poi) to the video being published, either from a
 * horizontal list of recommendations near the device location or from a search screen, and shows a
 * reward tag for it. The chosen Poi is stored both under "poi" in the data center and on the
 * WorkModel. Every path that changes it (list click, search result, removal, a failed draft check)
 * writes both stores and then calls initPoi to redraw the label, highlight and reward tag.
 * onCreate finds the views, reads "work_model" and "is_from_draft", and creates the adapter before
 * initPoi and the recommend request, since both use it. The ENABLE_POI setting must equal 1 for
 * the search row and the recommendations to show.
 */
package com.ss.android.ugc.live.tools.publish.widget;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.Response;
import com.ss.android.ugc.live.shortvideo.model.Poi;
import com.ss.android.ugc.live.shortvideo.model.PoiDetail;
import com.ss.android.ugc.live.shortvideo.model.PoiRewardStruct;
import com.ss.android.ugc.live.shortvideo.model.PoiTextTagStruct;
import com.ss.android.ugc.live.shortvideo.model.ShortVideoSettingKeys;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;
import com.ss.android.ugc.live.shortvideo.util.V3Utils;
import com.ss.android.ugc.live.tools.poi.PoiSearchActivity;
import com.ss.android.ugc.live.tools.poi.adapter.PoiRecommendAdapter;
import com.ss.android.ugc.live.tools.poi.api.IPoiSearchApi;
import com.ss.android.ugc.live.tools.provider.LocationHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class PoiCnWidget extends BaseWidget {

    private RecyclerView poiList;

    private PoiRecommendAdapter poiAdapter;
    private View poiSearchView;
    private TextView poiNameView;
    private TextView rewardView;
    /**
     * Read from "is_from_draft" in onCreate; when true, the Poi restored with the draft is checked
     * against the server.
     */
    private boolean isFromDraft;
    private WorkModel workModel;
    /**
     * Reward from the latest recommend response. showReward falls back to it whenever no Poi is
     * selected.
     */
    private PoiRewardStruct rewardInfo;
    private CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getLayoutId() {
        return R.layout.bol;
    }

    /**
     * Shortcut that skips the draft check and does update the list highlight.
     */
    public void initPoi() {
        initPoi(false, true);
    }

    public void gotoPoiSearch() {
        // Request code 3 is the one onActivityResult matches.
        startActivityForResult(new Intent(context, PoiSearchActivity.class), 3);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        poiList.setLayoutManager(layoutManager);
        poiAdapter = new PoiRecommendAdapter();

        // Tapping the already-selected Poi (same id) turns the choice into null, so the tap
        // deselects. Both stores get the new value, the event is only sent on a selection, and
        // initPoi redraws.
        poiAdapter.setOnItemClickListener((view, position, poi) -> {
            Poi selectedPoi = (Poi)dataCenter.get("poi");
            if(selectedPoi != null && selectedPoi.getId() == poi.getId()){
                poi = null;
            }
            dataCenter.put("poi", poi);
            workModel.setPoi(poi);
            if(poi != null) {
                reportPoiChosen(poi);
            }
            initPoi();
        });

        poiList.setAdapter(poiAdapter);
    }

    /**
     * 只初始化推荐的 poi 列表，不刷新选择状态
     */
    public void initPoiRecommendList() {
        // Either coarse or fine location permission is enough; with neither, no request is made
        // and the list stays as it is.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            Pair<Double, Double> lngAndlat = null;
            // A failure while reading the location is swallowed and leaves lngAndlat null.
            try {
                lngAndlat = LocationHelper.getLocation(context);
            } catch (Exception ignored) {
            }
            double longitude = 0;
            double latitude = 0;

            // The request is only sent with a real location, so the 0 defaults above never reach
            // the server.
            if(lngAndlat != null){
                longitude = lngAndlat.first;
                latitude = lngAndlat.second;
                // In local test mode a set test location replaces the device one, with index 0 as
                // longitude and 1 as latitude.
                if (com.ss.android.ugc.live.tools.poi.helper.PoiTestLocationHelper.isLocalTest()) {
                    Double[] location = com.ss.android.ugc.live.tools.poi.helper.PoiTestLocationHelper.getTestLocation();
                    if (location != null) {
                        longitude = location[0];
                        latitude = location[1];
                    }
                }
                disposables.add(EnvUtils.liveStreamService().createApi(IPoiSearchApi.class).getPoiRecommend(longitude, latitude,
                        null)
                        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(data -> {
                            // Hidden first so an empty or failed list leaves it hidden.
                            poiList.setVisibility(View.GONE);
                            // The setting is checked again when the response arrives, not only
                            // when the request was sent.
                            if (ShortVideoSettingKeys.ENABLE_POI.getValue() == 1) {
                                if (data != null && data.data != null && data.data.getPoiList() != null) {
                                    poiAdapter.setPoiList(data.data.getPoiList());
                                    poiList.setVisibility(View.VISIBLE);
                                }
                                // rewardInfo is replaced even when the Poi list is null, and
                                // showReward(null, false) then draws that recommend-list reward.
                                if (data != null && data.data != null) {
                                    rewardInfo = data.data.getRewardInfo();
                                    showReward(null, false);
                                }
                            }
                        }, throwable -> {
                        }));
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        poiList = (RecyclerView) contentView.findViewById(R.id.g6t);
        poiNameView = (TextView) contentView.findViewById(R.id.ebm);
        rewardView = (TextView) contentView.findViewById(R.id.bhw);
        poiSearchView = contentView.findViewById(R.id.g98);
        workModel = (WorkModel) dataCenter.get("work_model");
        isFromDraft = (boolean) dataCenter.get("is_from_draft");

        poiSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoPoiSearch();
            }
        });
        // Order matters: the adapter must exist before initPoi and the recommend callback use it.
        initAdapter();
        // Draws the stored Poi and, when editing a draft, checks with the server that it is still
        // available.
        initPoi(isFromDraft);
        initPoiRecommendList();
    }


    public void initPoi(boolean fromDraft) {
        initPoi(fromDraft, true);
    }

    /**
     * Fetches the detail for the given id. A response without a Poi counts as unavailable and
     * clears the choice in both stores.
     */
    private void loadPoiDetail(long poiId) {
        IPoiSearchApi poiSearchApi = EnvUtils.liveStreamService().createApi(IPoiSearchApi.class);
        disposables.add(poiSearchApi.getPoiDetail(null, null, poiId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Response<PoiDetail>>() {
                    @Override
                    public void accept(Response<PoiDetail> poiDetailResponse) throws Exception {
                        if (poiDetailResponse != null && poiDetailResponse.data != null && poiDetailResponse.data.getPoi() != null) {
                            // poi可用，啥都不干
                        } else {
                            // poi不可用，清空选择，吐司提示
                            Poi poi = (Poi) dataCenter.get("poi");
                            // The name is read before the Poi is cleared below, so the message
                            // built from R.string.km0 can include it.
                            IESUIUtils.displayToast(context, String.format(context.getString(R.string.km0), poi.getName()));
                            dataCenter.put("poi", null);
                            workModel.setPoi(null);
                            initPoi();
                        }
                    }
                }, throwable -> {
                }));
    }

    private void reportPoiChosen(Poi poi){
        // The Poi's log extras become event parameters. A null or empty map still submits the
        // event, just without extra keys.
        V3Utils.Submitter submitter = V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "video_release");
        Map<String,String> logExtra = poi.getLogExtra();
        if(logExtra != null && logExtra.size() > 0){
            for(Map.Entry<String,String> entry : logExtra.entrySet()){
                submitter.put(entry.getKey(),entry.getValue());
            }
        }
        submitter.submit("add_location_info",EnvUtils.logService());
    }



    /**
     * @param fromDraft 为 true 时校验已选 poi 是否仍可用
     * @param changePoiListStatus 控制选中状态
     */
    public void initPoi(boolean fromDraft, boolean changePoiListStatus) {
        // With the setting off, only the search row is hidden; the label and highlight are left as
        // they are.
        if (ShortVideoSettingKeys.ENABLE_POI.getValue() != 1) {
            poiSearchView.setVisibility(View.GONE);
        } else {
            poiSearchView.setVisibility(View.VISIBLE);
            Poi poi = (Poi)dataCenter.get("poi");
            PoiRewardStruct rewardStruct = null;
            // A selected Poi's reward comes from its ext data, if it has any.
            if(poi != null && poi.getPoiExt() != null){
                rewardStruct = poi.getPoiExt().getPoiReward();
            }
            // Passing selected as true means a chosen Poi without reward data hides the tag
            // instead of using rewardInfo. Example: a Poi with no ext gives a null struct and
            // selected true, so the tag hides; with no Poi the recommend reward shows.
            showReward(rewardStruct, poi == null ? false : true);
            // A Poi with an empty name is drawn as if none were selected.
            if (poi != null && !TextUtils.isEmpty(poi.getName())) {
                // False keeps the current highlight; onActivityResult passes false when search
                // returns the same id.
                if (changePoiListStatus) {
                    poiAdapter.setSelectedPoiId(poi.getId());
                }
                poiNameView.setText(poi.getName());
                // Only the draft path checks availability, because a Poi chosen in this session
                // came from a fresh list or search.
                if (fromDraft) {
                    loadPoiDetail(poi.getId());
                }
            } else {
                if (changePoiListStatus) {
                    poiAdapter.setSelectedPoiId(null);
                }
                poiNameView.setText(R.string.klz);
            }
        }
    }

    /**
     * When selected is false the argument is ignored and rewardInfo is used instead.
     */
    private void showReward(PoiRewardStruct rewardStruct, boolean selected) {
        if (!selected) {
            //no poi selected: use the reward info from the recommend list
            rewardStruct = rewardInfo;
        }
        // The tag shows only when all four hold: a struct, the service's isEnablePoiInspire flag,
        // reward text and isReward().
        if (rewardStruct != null && EnvUtils.liveStreamService().isEnablePoiInspire() && rewardStruct.getRewardText() != null && rewardStruct.isReward()) {
            //reward enabled
            PoiTextTagStruct textTagStruct = rewardStruct.getRewardText();
            // An empty tag text falls back to the ca6 string.
            String tagText = TextUtils.isEmpty(textTagStruct.getTagText())
                    ? context.getString(R.string.ca6) : textTagStruct.getTagText();
            String color = textTagStruct.getColor();
            rewardView.setText(tagText);
            if(!TextUtils.isEmpty(color)) {
                // Prefixing "#" lets Color.parseColor accept bare hex, e.g. "FF5500" becomes
                // "#FF5500".
                if(!color.startsWith("#")){
                    color = "#" +color;
                }
                // Color text that cannot be parsed throws, which is swallowed, so the background
                // keeps its previous tint.
                try {
                    int drawCol = Color.parseColor(color);
                    Drawable drawable = rewardView.getBackground();
                    // SRC_OVER draws the solid color over the background drawable.
                    drawable.setColorFilter(drawCol, PorterDuff.Mode.SRC_OVER);
                } catch (Exception e) {

                }
            }
            rewardView.setVisibility(View.VISIBLE);
        } else {
            rewardView.setVisibility(View.GONE);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 with result data is handled; resultCode is not checked.
        if (data != null && requestCode == 3) {
            boolean remove = data.getBooleanExtra("com.ss.android.ugc.live.intent.extra.EXTRA_POI_REMOVE", false);
            if (remove) {
                dataCenter.put("poi", null);
                workModel.setPoi(null);
                initPoi();
            } else {
                try {
                    String jsonStr = data.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_POI_MODEL");
                    Poi old = (Poi) dataCenter.get("poi");
                    // An exception while reading or parsing skips the update, since it happens
                    // before either store is written.
                    Poi poi = EnvUtils.liveStreamService().parse(jsonStr, Poi.class);
                    workModel.setPoi(poi);
                    dataCenter.put("poi", poi);
                    // The highlight is redrawn when either side is null or the id changed.
                    // Example: old id 5 and new id 5 give false, so the highlight stays; old 5 and
                    // new 8 give true.
                    initPoi(false, poi == null || old == null || poi.getId() != old.getId());
                } catch (Exception ignore) {
                }
            }
            // Retries the recommendations if the list is still hidden, for example after an empty
            // or failed earlier request or a missing location.
            if (poiList.getVisibility() != View.VISIBLE) {
                initPoiRecommendList();
            }
        }
    }
}
