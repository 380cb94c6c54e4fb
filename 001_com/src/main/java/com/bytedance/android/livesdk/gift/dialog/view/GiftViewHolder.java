/*
 * Binds one BasePanel to a gift grid cell and turns the cell's clicks into GiftViewModel actions.
 * bindView fills the icon, name, price, labels and send button from the panel's Gift or Prop. Prop
 * entries also go through updatePropState for the count, the expiry text and the enabled state.
 * The three click listeners installed in the constructor lead to onItemClick, onFirstSendClick and
 * onComboClick. These read the item and clickable state that binding leaves behind, and they call
 * viewModel.sendAction with numeric action codes. A send whose sendAction returns true swaps the
 * animated send view for the combo view. onRepeatSendComplete swaps them back when the combo ends.
 */
package com.bytedance.android.livesdk.gift.dialog.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.core.utils.ImageLoader;
import com.bytedance.android.live.core.utils.ImageUtil;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.room.RoomService;
import com.bytedance.android.live.utility.ServiceLocator;
import com.bytedance.android.livesdk.chatroom.banner.BannerHelper;
import com.bytedance.android.livesdk.chatroom.event.PanelActionEvent;
import com.bytedance.android.livesdk.eventbus.EventCenter;
import com.bytedance.android.livesdk.gift.GiftIconLoadMonitor;
import com.bytedance.android.livesdk.gift.dialog.GiftDialogLogger;
import com.bytedance.android.livesdk.gift.dialog.viewmodel.GiftViewModel;
import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdk.gift.model.Prop;
import com.bytedance.android.livesdk.gift.model.panel.BannerPanel;
import com.bytedance.android.livesdk.gift.model.panel.BasePanel;
import com.bytedance.android.livesdk.gift.model.panel.PropPanel;
import com.bytedance.android.livesdk.utils.TimeFormatUtils;
import com.bytedance.android.livesdk.widget.CountDownTextView;
import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;

public class GiftViewHolder extends RecyclerView.ViewHolder {

    /**
     * Computed in a field initializer, which runs after super(itemView), so itemView is already
     * set. It is the target pixel height used to scale the left logo's width.
     */
    public final float mLeftLogoHeight = UIUtils.dip2Px(itemView.getContext(), 13);

    private HSImageView iconIv;
    public HSImageView mLeftLogoIv;
    public HSImageView mLeftDiamondIv;
    private View leftLogoContainer;
    private TextView nameText;
    private TextView priceText;
    private TextView propCountText;
    private View sendView;
    private LiveSendGiftAnimationView sendAnimView;
    private LiveGiftComboView comboView;
    private CountDownTextView countDownText;

    /**
     * Set by bindView and null until the first bind. It is read by every click path, and some of
     * those paths cast it without a null check.
     */
    private BasePanel item;
    /**
     * Cleared by updatePropState for props that are used up or expired. It gates only onItemClick;
     * the send and combo clicks ignore it.
     */
    private boolean clickable = true;
    /**
     * The adapter's view type. Values 5 and 3 take special click and text paths, and every other
     * value is treated as a selectable gift.
     */
    private int panelType;
    private final GiftViewModel viewModel;

    /**
     * Package-level entry points for the click listener classes, which keep the actual handlers
     * private.
     */
    final void onRootClick(View v) {
        onItemClick(v);
    }

    final void onComboViewClick(View v) {
        onComboClick(v);
    }

    final void onSendViewClick(View v) {
        onFirstSendClick(v);
    }

    private void notifyPanelEvent() {
        EventCenter.getInstance().post(new PanelActionEvent(0));
        viewModel.sendAction(2, false);
    }

    private void onBannerClick() {
        // Assumes item is a BannerPanel whenever panelType is 3; another type here would fail the
        // cast.
        BannerHelper.bannerClick(itemView.getContext(), (BannerPanel) item);
        viewModel.sendAction(2, false);
    }

    /**
     * Runs as the combo view's completion callback, restoring the send animation view in place of
     * the combo view.
     */
    private void onRepeatSendComplete() {
        comboView.setVisibility(View.GONE);
        sendAnimView.setVisibility(View.VISIBLE);

        viewModel.logSendRepeatGift();
        viewModel.sendAction(15, false);
    }

    private void consumeProp() {
        if (item.getObj() instanceof Prop) {
            Prop prop = (Prop) item.getObj();
            final int count = viewModel.getGroupCount();
            // Deducts the current group count only when enough remain. For example, count 10 with
            // group 3 becomes 7, while count 3 with group 5 stays 3 and is still refreshed.
            if (prop.count - count >= 0) {
                prop.count -= count;
            }
            // propType 4 is passed as reusable, matching the test in bindView and
            // onFirstSendClick.
            updatePropState(prop, prop.propType == 4);
        }
    }

    private void onSelectGift() {
        // Any running combo is released before selection moves, so a combo never carries over to
        // the newly selected item.
        comboView.release();
        comboView.setVisibility(View.GONE);
        viewModel.updateSelectedPanel(item);
        viewModel.sendAction(7, false);
        // Only Gift objects are logged as previews; props and other panels are selected silently.
        if (item != null && item.getObj() instanceof Gift) {
            GiftDialogLogger.logGiftPreview(ServiceLocator.getService(RoomService.class).room().getCurrentRoom(), (Gift) item.getObj());
        }
    }

    private void onItemClick(View view) {
        // Clicks do nothing on an unbound holder, on the already-selected item, or while clickable
        // is false.
        if (item != null && !item.isSelected() && clickable) {
            if (panelType == 5) {
                notifyPanelEvent();
            } else if (panelType == 3) {
                onBannerClick();
            } else {
                onSelectGift();
            }
        }
    }

    void updateSendState(boolean isSelected) {
        comboView.release();
        comboView.setVisibility(View.GONE);
        // A selected cell shows the animated send view and hides the plain send view; an
        // unselected cell shows the reverse. The combo view is hidden in both cases.
        if (isSelected) {
            sendAnimView.setVisibility(View.VISIBLE);
            sendAnimView.startAnimator(1.08f);
            sendView.setVisibility(View.GONE);
        } else {
            sendAnimView.setVisibility(View.GONE);
            sendView.setVisibility(View.VISIBLE);
        }
    }

    private void onFirstSendClick(View view) {
        // Props with propType 4 send action 16 only: they never enter combo mode and never
        // decrement their count.
        if (item instanceof PropPanel && item.getObj() instanceof Prop && ((Prop) item.getObj()).propType == 4) {
            viewModel.sendAction(16, false);
        } else if (viewModel.sendAction(8, true)) {
            sendAnimView.setVisibility(View.GONE);
            comboView.setVisibility(View.VISIBLE);
            comboView.firstSend(this::onRepeatSendComplete);
            consumeProp();
        }
    }

    private void onComboClick(View view) {
        // Uses the same gate as the first send. Here combo is started before the views are
        // swapped, while the first send swaps first.
        if (viewModel.sendAction(8, true)) {
            comboView.combo(this::onRepeatSendComplete);
            sendAnimView.setVisibility(View.GONE);
            comboView.setVisibility(View.VISIBLE);

            consumeProp();
        }
    }

    public GiftViewHolder(View itemView, int panelType, GiftViewModel vm) {
        super(itemView);
        this.panelType = panelType;
        viewModel = vm;
        iconIv = itemView.findViewById(R.id.aqd);
        mLeftLogoIv = itemView.findViewById(R.id.fh1);
        mLeftDiamondIv = itemView.findViewById(R.id.ajb);
        leftLogoContainer = itemView.findViewById(R.id.gch);
        nameText = itemView.findViewById(R.id.aqh);
        priceText = itemView.findViewById(R.id.aj_);
        propCountText = itemView.findViewById(R.id.b6k);
        sendView = itemView.findViewById(R.id.ah5);
        sendAnimView = itemView.findViewById(R.id.b_u);
        comboView = itemView.findViewById(R.id.b_v);
        sendAnimView.setViewModel(this.viewModel);
        countDownText = itemView.findViewById(R.id.aqi);
        // Each holder gets its own three listener objects, each holding a reference back to this
        // holder.
        itemView.setOnClickListener(new GiftItemClickListener(this));
        sendAnimView.setOnClickListener(new GiftItemSendClickListener(this));
        comboView.setOnClickListener(new GiftItemComboClickListener(this));
    }

    public void bindView(final BasePanel data) {
        // A null panel is ignored, so the holder keeps showing and acting on its previous item.
        if (data != null) {
            this.item = data;

            boolean isReusable = false;
            // Marks props with propType 4. They show a description and a use label instead of a
            // price, and they stay enabled regardless of count or expiry.
            if (item instanceof PropPanel && item.getObj() instanceof Prop && ((Prop) item.getObj()).propType == 4) {
                isReusable = true;
            }
            ImageLoader.bindImage(iconIv, data.getImage(), new ImageUtil.ImageLoadListener() {

                @Override
                public void onLoadStarted(ImageModel p0) {
                }

                @Override
                public void onLoadFailed(ImageModel p0, Exception p1) {
                    // Icon load results are reported to GiftIconLoadMonitor only for panels of
                    // type 1.
                    if (data.type == 1) {
                        GiftIconLoadMonitor.onGiftIconLoadFail(data.getId(), p0.getUri(), p1.getMessage());
                    }
                }

                @Override
                public void onLoadSuccess(ImageModel p0, int width, int height, boolean p3) {
                    if (data.type == 1) {
                        GiftIconLoadMonitor.onGiftIconLoadSuccess(data.getId(), p0.getUri());
                    }
                }
            });

            // Panel types 5 and 3 set only the name from getDescribe; price, labels and send views
            // are left as they were.
            if (this.panelType == 5 || this.panelType == 3) {
                nameText.setText(data.getDescribe());
            } else {
                if (data.getDiamondLabel() != null) {
                    mLeftDiamondIv.setVisibility(View.VISIBLE);

                    ImageLoader.bindImage(mLeftDiamondIv, data.getDiamondLabel(), new ImageUtil.ImageLoadListener() {
                        @Override
                        public void onLoadStarted(ImageModel imageModel) {

                        }

                        @Override
                        public void onLoadFailed(ImageModel imageModel, Exception e) {
                            mLeftDiamondIv.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadSuccess(ImageModel imageModel, int w, int h, boolean b) {
                            ViewGroup.LayoutParams lp = mLeftDiamondIv.getLayoutParams();
                            // Keeps the label's aspect ratio at the layout height. For example, a
                            // 60x20 image with a 39 px height gets a width of 39*3 = 117 px.
                            lp.width = (int) (lp.height * ((float) w / h));
                            mLeftDiamondIv.setLayoutParams(lp);
                            mLeftDiamondIv.setVisibility(View.VISIBLE);
                        }
                    });
                } else {
                    mLeftDiamondIv.setVisibility(View.GONE);
                }

                nameText.setText(data.getName());
                Context context = itemView.getContext();
                if (context != null) {
                    boolean isRepeat = false;
                    int diamond = 0;
                    // Gift items hide the prop count and show the business text in the countdown
                    // view when it is present. Prop items take count and expiry from
                    // updatePropState.
                    if (data.getObj() instanceof Gift) {
                        Gift gift = (Gift) data.getObj();
                        diamond = gift.getDiamondCount();
                        isRepeat = gift.isRepeat();
                        propCountText.setVisibility(View.GONE);
                        if (TextUtils.isEmpty(gift.getBusinessText())) {
                            countDownText.setVisibility(View.GONE);
                        } else {
                            countDownText.setText(gift.getBusinessText());
                            countDownText.setVisibility(View.VISIBLE);
                        }
                    } else if (data.getObj() instanceof Prop) {
                        Prop prop = (Prop) data.getObj();
                        // A prop counts as repeatable only through its wrapped gift, and a missing
                        // gift means not repeatable.
                        isRepeat = prop.gift != null && prop.gift.isRepeat();
                        diamond = prop.diamond;
                        updatePropState(prop, isReusable);

                    }
                    int roomDiamond = diamond;
                    if (isRepeat) {
                        // Only the send button shows the group total. For example, a 10-diamond
                        // repeatable gift with group count 5 shows 10 in the price and 50 on the
                        // send view.
                        roomDiamond = diamond * this.viewModel.getGroupCount();
                    }
                    // Exactly one of three price styles applies: a diamond cost, the reusable-prop
                    // description, or the free label.
                    if (diamond > 0) {
                        priceText.setText(context.getString(R.string.ttlive_cost_diamond_with_space, String.valueOf(diamond)));
                        priceText.setTextColor(context.getResources().getColor(R.color.fa));

                        sendAnimView.bindData(data.getImage(), context.getString(R.string.ttlive_cost_diamond_with_space, String.valueOf(roomDiamond)),
                            context.getResources().getColor(R.color.fa), context.getString(R.string.ttlive_send));
                    } else if (isReusable) {
                        int txtColor;
                        String desc = "";
                        txtColor = context.getResources().getColor(R.color.fa);
                        if (data.getObj() instanceof Prop) {
                            Prop prop = (Prop) data.getObj();
                            // A reusable prop with no count left shows the try-get text in a
                            // different colour instead of its own description.
                            if (prop.count <= 0) {
                                txtColor = context.getResources().getColor(R.color.hb);
                                desc = context.getString(R.string.ttlive_try_get_prop);
                            } else {
                                desc = prop.description;
                            }
                        }
                        priceText.setText(desc);
                        priceText.setTextColor(txtColor);

                        sendAnimView.bindData(data.getImage(), desc, txtColor, context.getString(R.string.ttlive_use));
                    } else {
                        String diamondFree = context.getString(R.string.ttlive_live_free);
                        priceText.setText(diamondFree);
                        priceText.setTextColor(context.getResources().getColor(R.color.fa));

                        sendAnimView.bindData(data.getImage(), diamondFree, context.getResources().getColor(R.color.fa),
                            context.getString(R.string.ttlive_send));
                    }

                    // A server-given left logo replaces the left logo container. Without a logo,
                    // the container appears only for repeatable items.
                    if (data.getLeftLogo() != null) {
                        mLeftLogoIv.setVisibility(View.VISIBLE);
                        leftLogoContainer.setVisibility(View.GONE);

                        ImageLoader.bindImage(mLeftLogoIv, data.getLeftLogo(), new ImageUtil.ImageLoadListener() {

                            @Override
                            public void onLoadStarted(ImageModel p0) {

                            }

                            @Override
                            public void onLoadFailed(ImageModel p0, Exception p1) {

                            }

                            @Override
                            public void onLoadSuccess(ImageModel image, int w, int h, boolean p3) {
                                if (w != 0 && h != 0) {
                                    ViewGroup.LayoutParams layoutParams = mLeftLogoIv.getLayoutParams();
                                    // Scales the width so the logo's height matches
                                    // mLeftLogoHeight. For example, at 3x density a 90x30 image
                                    // becomes 90*(39/30) = 117 px wide. Zero sizes are skipped to
                                    // avoid dividing by zero.
                                    layoutParams.width = (int) (w * (mLeftLogoHeight / h));
                                    mLeftLogoIv.setLayoutParams(layoutParams);
                                }
                            }
                        });
                    } else {
                        if (isRepeat) {
                            mLeftLogoIv.setVisibility(View.GONE);
                            leftLogoContainer.setVisibility(View.VISIBLE);
                        } else {
                            mLeftLogoIv.setVisibility(View.GONE);
                            leftLogoContainer.setVisibility(View.GONE);
                        }
                    }

                    // Run last, so the send views reflect selection after all data is bound.
                    updateSendState(data.isSelected());
                }
            }
        }
    }

    /**
     * Also called from consumeProp after a send, so the count, expiry text and enabled state are
     * refreshed without a full rebind.
     */
    private void updatePropState(Prop prop, boolean isReusable) {
        propCountText.setText(itemView.getContext().getString(R.string.ttlive_live_gift_prop_num, prop.count));
        propCountText.setVisibility(View.VISIBLE);

        Context context = itemView.getContext();
        if (context != null) {

            String timeDesc = null;
            boolean hasExpired = false;

            // A nextExpire of 0 or less means the prop has no expiry, and the countdown view is
            // hidden.
            if (prop.nextExpire > 0) {
                // Seconds left, measured against the device clock shifted by the prop's time
                // difference. For example, nextExpire 1000 at an adjusted time of 400 leaves 600
                // seconds.
                long interval = (prop.nextExpire) - (System.currentTimeMillis() / 1000 + prop.getNowTimeDiff());
                // When no time remains, a zero countdown is shown and hasExpired disables the prop
                // below unless it is reusable.
                if (interval <= 0) {
                    timeDesc = context.getResources()
                            .getString(R.string.ttlive_live_gift_prop_tip_count_down, "00:00");
                    hasExpired = true;
                } else if (interval < 60 * 60L) {
                    timeDesc = context.getResources().getString(R.string.ttlive_live_gift_prop_tip_count_down,
                            TimeFormatUtils.second2SimpleString(interval));
                    countDownText.startCountDown(R.string.ttlive_live_gift_prop_tip_count_down, interval, 0);
                } else if (interval < 24 * 60 * 60L) {
                    // Whole hours, rounded down. For example, 5400 seconds shows 1 hour.
                    int hour = (int) (interval / 3600);
                    timeDesc = context.getResources().getQuantityString(R.plurals.ttlive_live_gift_prop_tip_hour, hour,
                            hour);
                } else {
                    // Whole days, rounded down. For example, 200000 seconds shows 2 days.
                    int day = (int) (interval / (24 * 3600));
                    timeDesc = context.getResources().getQuantityString(R.plurals.ttlive_live_gift_prop_tip_day,
                            day, day);
                }
                countDownText.setText(timeDesc);
                countDownText.setVisibility(View.VISIBLE);

            } else {
                countDownText.setVisibility(View.GONE);
            }

            // A prop stays usable if it is reusable, or if it has a positive count and has not
            // expired. Otherwise the send view is dimmed to 0.32 alpha and item clicks are
            // blocked.
            if (isReusable || (prop.count > 0 && !hasExpired)) {
                sendView.setAlpha(1f);
                clickable = true;
            } else {
                sendView.setAlpha(0.32f);
                clickable = false;
            }
        }
    }
}
