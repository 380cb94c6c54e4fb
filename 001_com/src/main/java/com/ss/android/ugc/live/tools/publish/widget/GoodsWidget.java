/*
 * Shows the commodity entry on the publish page, which links a goods item to the work or removes
 * it. onCreate injects commerceService and wires both clicks. When the current user may show sale
 * items, it also subscribes to the commerce service's status-change events. Each event, and each
 * delete click, writes a GoodsInfo or null into the shared work model and redraws through
 * updateGoodsView. Show and click events are logged with a take or upload type derived from
 * publish source 546, and a one-time tip popup is counted in shared preferences.
 */
package com.ss.android.ugc.live.tools.publish.widget;

import android.support.v4.util.ArraySet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.bytedance.router.SmartRouter;
import com.ss.android.common.util.UrlBuilder;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.commerce.ICommerceService;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.LitePopUpWindow;
import com.ss.android.ugc.live.shortvideo.model.GoodsInfo;
import com.ss.android.ugc.live.shortvideo.model.WorkModel;
import com.ss.android.ugc.live.shortvideo.util.EnvUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import javax.inject.Inject;

public class GoodsWidget extends BaseWidget implements View.OnClickListener {

    private View entryView;

    private ImageView goodsIcon;

    private TextView goodsTitleView;

    private ImageView arrowView;

    private FrameLayout deleteContainer;

    @Inject
    ICommerceService commerceService;

    /**
     * Goods set by the last status event; the delete click reports its id, or 0 when it is null.
     */
    private GoodsInfo goodsInfo;

    private WorkModel workModel;

    /**
     * Keys of click events already sent, keeping pm_commodity_add_click to one report per widget.
     */
    private ArraySet<String> reportedEvents = new ArraySet<>();

    boolean attached = true;

    @Override
    public int getLayoutId() {
        return R.layout.boi;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        attached = false;
    }

    /**
     * Reads the goods from workModel rather than the goodsInfo field, so both are written together
     * wherever goods change. showArrow is true exactly when goods are linked, and then the arrow
     * is hidden and the delete button shown.
     */
    private void updateGoodsView() {
        boolean showArrow = false;
        if (workModel != null && null != workModel.getGoodsInfo()) {
            goodsTitleView.setText(workModel.getGoodsInfo().getGoodsTitle());
            showArrow = true;
        } else {
            goodsTitleView.setText(R.string.c9m);
        }
        goodsIcon.setImageResource(showArrow ? R.drawable.vy : R.drawable.w0);
        arrowView.setVisibility(showArrow ? View.GONE : View.VISIBLE);
        deleteContainer.setVisibility(showArrow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run first: commerceService is used a few lines below.
        EnvUtils.graph().inject(this);
        entryView = contentView.findViewById(R.id.b92);
        goodsIcon = (ImageView) contentView.findViewById(R.id.aw4);
        goodsTitleView = (TextView) contentView.findViewById(R.id.bh0);
        arrowView = (ImageView) contentView.findViewById(R.id.avm);
        deleteContainer = (FrameLayout) contentView.findViewById(R.id.an3);
        entryView.setOnClickListener(this);
        deleteContainer.setOnClickListener(this);
        workModel = (WorkModel) dataCenter.get("work_model");
        // Entry, status subscription and show event exist only for users allowed to show sale
        // items; otherwise the entry is hidden, but the tip and the view refresh below still run.
        if (EnvUtils.liveStreamService().getCurUser().isEnableShowCommerceSaleItem()) {
            entryView.setVisibility(View.VISIBLE);
            commerceService.getCommodityStatusChangeEvent()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(resultList -> {
                        // A goods id above 0 links a new GoodsInfo with that id and title; a null
                        // event or an id of 0 or less clears the link. Errors are ignored.
                        if (resultList != null && resultList.getGoodsId() > 0L) {
                            goodsInfo = new GoodsInfo();
                            goodsInfo.setGoodsId(resultList.getGoodsId());
                            goodsInfo.setGoodsTitle(resultList.getGoodsTitle());
                            workModel.setGoodsInfo(goodsInfo);
                            updateGoodsView();
                        } else {
                            goodsInfo = null;
                            workModel.setGoodsInfo(null);
                            updateGoodsView();
                        }
                    }, throwable -> {
                    });

            // videotake_type is "take" for publish source 546 and "upload" for any other.
            V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.BUSINESS, "video_release").putModule("commodity_add")
                    .putEnterFrom("video_release")
                    .put("user_id", EnvUtils.liveStreamService().getCurUserId())
                    .put("videotake_type", workModel.getPublishFrom() == 546 ? "take" : "upload")
                    .submit("pm_commodity_add");
        } else {
            entryView.setVisibility(View.GONE);
        }
        showTipsOnce(goodsTitleView);
        updateGoodsView();
    }

    /**
     * Shows the tip only while the stored count is 0 or less and writes 1 before showing it, so it
     * appears once per preferences store: 1000 ms delay, 6000 ms on screen, margin 30, outside
     * touches allowed.
     */
    private void showTipsOnce(final TextView textView) {
        if (textView == null) {
            return;
        }
        int showTipsTimes = SharedPrefHelper.from(context).getInt("add_goods_tips_show_count", 0);
        if (showTipsTimes <= 0) {
            SharedPrefHelper.from(context).putEnd("add_goods_tips_show_count", 1);
            LitePopUpWindow popUpWindow = new LitePopUpWindow();
            View contentView = LayoutInflater.from(context).inflate(R.layout.bmy, null, false);
            popUpWindow.reset()
                    .setDelayShow(1000)
                    .setOutSideTouchable(true)
                    .setPositionRelateToTarget(0)
                    .setContentAlignPosition(0)
                    .setMarginToTarget(30)
                    .setShowDuration(6000)
                    .show(textView, contentView);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Entry tap opens a web page through SmartRouter, adding the linked goods id under
        // "draft_id" when there is one; the click event is logged only on the first tap.
        if (id == R.id.b92) {
            UrlBuilder invokeLeftUrl = new UrlBuilder("https://shop.example/falcon/live_inapp/page/cmp_shop_new/index.html#/myShop");
            if (workModel != null && workModel.getGoodsInfo() != null) {
                invokeLeftUrl.addParam("draft_id", workModel.getGoodsInfo().getGoodsId());
            }
            SmartRouter.buildRoute(context, invokeLeftUrl.build()).open();
            if (!reportedEvents.contains("pm_commodity_add_click")) {
                reportedEvents.add("pm_commodity_add_click");
                V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.BUSINESS, "video_release").putModule("commodity_add")
                        .putEnterFrom("video_release")
                        .put("user_id", EnvUtils.liveStreamService().getCurUserId())
                        .put("videotake_type", workModel.getPublishFrom() == 546 ? "take" : "upload")
                        .submit("pm_commodity_add");
            }
        } else if (id == R.id.an3) {
            // Uses the goodsInfo field, so goods that reached workModel without a status event are
            // reported with id 0.
            long goodsId = goodsInfo != null ? goodsInfo.getGoodsId() : 0L;
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.BUSINESS, "video_release").putModule("commodity_add")
                    .putEnterFrom("video_release")
                    .put("user_id", EnvUtils.liveStreamService().getCurUserId())
                    .put("commodity_id", goodsId)
                    .put("videotake_type", workModel.getPublishFrom() == 546 ? "take" : "upload")
                    .submit("pm_commodity_delete");
            // Cleared after logging, so the event still carries the removed id.
            goodsInfo = null;
            workModel.setGoodsInfo(null);
            updateGoodsView();
        }
    }
}
