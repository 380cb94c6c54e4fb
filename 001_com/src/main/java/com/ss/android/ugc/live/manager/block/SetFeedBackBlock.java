/*
 * Settings row that opens feedback. onCreateView inflates the row. onViewCreated binds the views
 * with ButterKnife and sets the label. It shows a red dot when the shared preference flag
 * default_feedback_reddot_is_show is true, and passes an x position near the right edge to
 * setCenterX. A click reads the same flag again. If the flag is set, the click clears it, hides
 * the dot and opens the conversation route. Otherwise it opens the general feedback route with app
 * key, title and source parameters. That preference flag is the only state the two paths share.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.bytedance.router.SmartRoute;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.feedback.IFeedBackService;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.widget.RedDotTextView;

import javax.inject.Inject;

public class SetFeedBackBlock extends InjectableBlock2 {
    @BindView(2131497302)
    RedDotTextView textView;
    /**
     * Computed once when the class loads: 30 dp in pixels, for example 90 px at a density of 3.
     */
    private static final int rightMarginPx = ResourceUtils.dp2Px(30.0F);
    @Inject
    IFeedBackService feedBackService;

    @Override
    protected void onViewCreated()
    {
        ButterKnife.bind(this, mView);

        this.textView.setText(R.string.j_y);
        boolean isRedDotShow = SharedPrefHelper.from(getContext()).getBoolean("default_feedback_reddot_is_show", false);
        this.textView.setRedDotVisibility(isRedDotShow ? View.VISIBLE : View.GONE);

        // With a 1080 px wide screen and a 90 px margin, this passes 990.
        this.textView.setCenterX(ResourceUtils.getScreenWidth() - rightMarginPx);
    }

    @OnClick({2131497294})
    protected void onClickDesc()
    {
        // The flag is read again at click time rather than reusing the value seen when the view
        // was built, so a change made elsewhere is respected.
        boolean isRedDotShow = SharedPrefHelper.from(getContext()).getBoolean("default_feedback_reddot_is_show", false);
        if (isRedDotShow) {
            this.textView.setRedDotVisibility(View.GONE);
            SharedPrefHelper.from(getContext()).putEnd("default_feedback_reddot_is_show", false);
            String showConversationUrl = "//feedback/conversation";
            SmartRouter.buildRoute(getContext(), showConversationUrl).open();
        } else {
            String source = getString("source");
            SmartRoute route = SmartRouter.buildRoute(this.mContext, "//feedback")
                    .withParam("key_appkey", AppConfig2.FEEDBACK_APPKEY)
                    .withParam("bundle_user_webview_title", true)
                    .withParam("source", source).withParam("title", ResourceUtils.getString(R.string.ku_));
            // The source param is added even when the value from getString is null, while
            // utm_source is added only when a source exists.
            if (source != null) {
                route.withParam("utm_source", source);
            }
            startActivity(route.buildIntent());
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent)
    {
        return inflater.inflate(R.layout.i1u, parent, false);
    }
}
