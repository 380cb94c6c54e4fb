/*
 * View unit showing a moment's title and background image; tapping either the container or the
 * title opens the moment in CommunityActivity. bind() stores the moment and fills the views, and
 * the click handler reads that stored moment.
 */
package com.ss.android.ugc.live.community.widgets.viewholders.commonviewunit;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.moment.Moment;
import com.ss.android.ugc.core.utils.ImageLoader2;
import com.ss.android.ugc.core.viewholder.BaseViewUnit;
import com.ss.android.ugc.core.widget.HSImageView;
import com.ss.android.ugc.live.community.CommunityActivity;
import com.ss.android.ugc.live.community.util.ActivityResolver;
import com.ss.android.ugc.live.community.util.params.CommonParams;

public class CommuHashNameViewUnit extends BaseViewUnit<Moment> {

    @BindView(R.layout.ia8)
    ViewGroup container;
    @BindView(R.layout.iab)
    TextView hashTitle;
    @BindView(R.id.fro)
    HSImageView momentAvatar;
    private Moment moment;
    private FragmentActivity activity;
    private CommonParams mocParaHelper;


    /**
     * The two ids are the views whose clicks call this handler; the binder wires the container and
     * the title to it.
     */
    @OnClick({2131494764, 2131494767})
    void onClickHash() {
        // A click before any bind does nothing, because no moment has been stored yet.
        if (moment != null) {
            // Only the page value is taken from the params; the other string and id arguments are
            // passed as empty values or zero.
            CommunityActivity.startMoment(activity, moment, 0L, "", "", mocParaHelper.getPage(), "", "");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.hgw;
    }

    @Override
    public void bind(Moment item, int position) {
        moment = item;
        hashTitle.setText(item.getTitle());
        // bmp565 asks the loader for a 16-bit RGB_565 bitmap, which has no alpha and uses half the
        // memory of ARGB_8888.
        ImageLoader2.load(item.getHashBackgroundImage()).bmp565(true).into(momentAvatar);
    }

    public CommuHashNameViewUnit(Context context, ViewGroup parent, CommonParams mocParaHelper) {
        super(context, parent);
        ButterKnife.bind(this, contentView);
        // The activity is resolved from the inflated view's context, not the constructor's context
        // argument.
        activity = ActivityResolver.getActivity(contentView.getContext());
        this.mocParaHelper = mocParaHelper;
    }
}
