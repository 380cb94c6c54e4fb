/*
 * Header row of the friends page with invite, my-QR-code and scan tabs. The constructor reads
 * logging parameters from a Map passed as the first extra argument. bind hides the invite tab,
 * then shows it if a card lookup finds a matching guide card, storing that card's scheme URL in
 * the tab's tag for onInviteClick to open. The QR code and scan tabs open their screens for
 * logged-in users and otherwise start login, and the red dot shown by showRedPoint is hidden by an
 * invite click.
 */
package com.ss.android.ugc.live.contacts.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.ILogin;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.core.widget.NumberDotView;
import com.ss.android.ugc.live.app.card.Card2;
import com.ss.android.ugc.live.app.card.CardManager;
import com.ss.android.ugc.live.contacts.model.RecommendEntry;
import com.ss.android.ugc.live.qrcode.MyCaptureActivity;
import com.ss.android.ugc.live.qrcode.MyQrcodeActivity;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.setting.SettingKeys2;

import java.util.Map;

public class TopTabViewHolder extends BaseViewHolder2<RecommendEntry> {
    @BindView(2131496702)
    RelativeLayout mTabInvite;
    @BindView(2131496704)
    RelativeLayout mTabQrcode;
    @BindView(2131496705)
    RelativeLayout mTabScan;
    @BindView(R.layout.i1m)
    View mFirstDivider;
    @BindView(2131496563)
    NumberDotView redPoint;
    private IUserCenter userCenter;
    private ILogin login;
    private Context context;
    private FragmentActivity activity;
    /**
     * Optional callback run after an invite click; when it is null, nothing is called.
     */
    private OnInviteClickListener inviteClickListener;

    /**
     * Filled from the event-params map in the constructor; a missing key leaves the field null.
     */
    protected String eventPage;
    protected String enterFrom;
    protected String source;
    protected String eventModule;
    protected String logPb;
    protected String requestId;

    public TopTabViewHolder(View view, IUserCenter userCenter, ILogin login, FragmentActivity activity, Object... objects) {
        super(view);
        // Views are bound before parseEventParams, which throws IllegalArgumentException when the
        // first extra argument is absent or is not a Map.
        ButterKnife.bind(this, view);
        this.parseEventParams(objects);
        this.context = view.getContext();
        this.activity = activity;
        this.userCenter = userCenter;
        this.login = login;
    }

    public View getView() {
        return itemView;
    }

    public void showRedPoint() {
        redPoint.isDrawCircle(true);
        redPoint.setVisibility(View.VISIBLE);
    }

    @OnClick({2131496702})
    public void onInviteClick() {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "friends_page").putModule("top_tab").submit("chuanxiao");
        // The tag holds a scheme URL only if bind found a matching card; otherwise nothing is
        // opened, but the red dot is still hidden and the listener is still called.
        if (mTabInvite.getTag() != null) {
            String schemeUrl = (String) mTabInvite.getTag();
            SchemaHelper.openScheme(context, schemeUrl, "");
        }
        redPoint.setVisibility(View.GONE);

        if (inviteClickListener != null) {
            inviteClickListener.onInviteClick();
        }
    }

    @OnClick({2131496704})
    public void onQrcodeClick() {
        if (userCenter.isLogin()) {
            Intent intent = new Intent(activity, MyQrcodeActivity.class);
            activity.startActivity(intent);
        } else {
            // The login request carries a prompt and a bundle that tags the action as qr_code, and
            // the scan tab sends the same request.
            ILogin.LoginInfo loginParams = ILogin.LoginInfo.builder(19).promptMsg(ResourceUtils.getString(R.string.js6)).extraInfo(getLoginBundle("qr_code")).build();
            login.login(activity, null, loginParams);
        }
    }

    @OnClick({2131496705})
    public void onScanClick() {
        if (userCenter.isLogin()) {
            MyCaptureActivity.enterCaptureActivity(activity);
        } else {
            ILogin.LoginInfo loginParams = ILogin.LoginInfo.builder(19).promptMsg(ResourceUtils.getString(R.string.js6)).extraInfo(getLoginBundle("qr_code")).build();
            login.login(activity, null, loginParams);
        }
    }

    public void setInviteClickLitener(OnInviteClickListener inviteClickListener) {
        this.inviteClickListener = inviteClickListener;
    }

    /**
     * enter_from takes eventPage rather than enterFrom, and source is always share whatever the
     * source field holds.
     */
    public Bundle getLoginBundle(String actionType) {
        Bundle bundle = new Bundle();
        bundle.putString("enter_from", this.eventPage);
        bundle.putString("source", "share");
        bundle.putString("action_type", actionType);
        return bundle;
    }

    private void parseEventParams(Object... objects) {
        if (objects.length > 0 && objects[0] instanceof Map) {
            Map eventParamsMap = (Map) objects[0];
            // Each value is cast to String, so a non-string value under any of these keys throws
            // ClassCastException.
            this.eventPage = (String) eventParamsMap.get("event_page");
            this.enterFrom = (String) eventParamsMap.get("enter_from");
            this.source = (String) eventParamsMap.get("source");
            this.eventModule = (String) eventParamsMap.get("event_module");
            this.logPb = (String) eventParamsMap.get("log_pb");
            this.requestId = (String) eventParamsMap.get("request_id");
        } else {
            throw new IllegalArgumentException();
        }
    }


    @Override
    public void bind(RecommendEntry item, int position) {
        // Reset first so a recycled row does not keep the previous entry's invite tab or URL while
        // the card lookup is pending.
        mTabInvite.setVisibility(View.GONE);
        mFirstDivider.setVisibility(View.GONE);
        mTabInvite.setTag(null);
        //根据用户引导卡片是否存在来判断要不要显示邀请好友
        CardManager.getInstance().getCards().subscribe(cardsResult -> {
            // A null card list leaves the tab hidden, and errors from the card stream go to
            // NoOpConsumer, which also leaves it hidden.
            if (cardsResult.getCards() == null) {
                return;
            }
            // The first card that matches this id and has a non-empty scheme URL, while the user
            // is logged in, wins; for example, with cards 5 and 7 and a setting of 7, only card 7
            // shows the tab.
            int id = SettingKeys2.USER_GUIDE_CARD_ID.getValue();
            for (Card2 card : cardsResult.getCards()) {
                if (userCenter.isLogin() && card.getId() == id && !TextUtils.isEmpty(card.getSchemaUrl())) {
                    mTabInvite.setVisibility(View.VISIBLE);
                    mFirstDivider.setVisibility(View.VISIBLE);
                    mTabInvite.setTag(card.getSchemaUrl());
                    break;
                }
            }
        }, NoOpConsumer.NO_OP);
    }

    /**
     * Implemented by the hosting screen to react to invite clicks after the holder's own handling.
     */
    public interface OnInviteClickListener {
        void onInviteClick();
    }


}
