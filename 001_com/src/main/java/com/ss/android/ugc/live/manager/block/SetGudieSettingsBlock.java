/*
 * Builds one clickable row per guide entry from the GUIDE_SETTING_LIST setting. onCreate reads the
 * list into guideSettingList. It returns false, skipping the block, for international builds or
 * for a null or empty list, and onViewCreated relies on that list being set. Each row shows the
 * entry's title. It also shows a red dot when the entry asks for one and a per-type preference
 * flag is still false. Clicking a row sets that flag, hides the dot and opens the entry's schema
 * URL through setClick, which reads the entry back from the row's tag.
 */
package com.ss.android.ugc.live.manager.block;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.profile.myprofile.model.MineGuideConfig;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.setting.SettingKeys2;

public class SetGudieSettingsBlock extends InjectableBlock2 {

    @BindView(R.layout.i9s)
    LinearLayout mGuiderSettings;
    /**
     * Filled by onCreate; onViewCreated iterates it without a null check, so onCreate must have
     * passed first.
     */
    private MineGuideConfig[] guideSettingList;

    @Override
    public boolean onCreate()
    {
        if (AppConfig2.IS_I18N) {
            return false;
        }
        this.guideSettingList = SettingKeys2.GUIDE_SETTING_LIST.getValue();
        if ((this.guideSettingList == null) || (this.guideSettingList.length == 0)) {
            return false;
        }
        return super.onCreate();
    }

    @Override
    protected void onViewCreated()
    {
        ButterKnife.bind(this, this.mView);
        MineGuideConfig[] arrayOfMineGuideConfig = this.guideSettingList;
        int j = arrayOfMineGuideConfig.length;
        int i = 0;
        while (i < j)
        {
            final MineGuideConfig config = arrayOfMineGuideConfig[i];
            // Inflated with no parent; the row is attached to mGuiderSettings at the end of the
            // loop.
            final View view = this.mInflater.inflate(R.layout.hq0, null);
            ((TextView)view.findViewById(com.ss.android.ugc.live.R.id.text)).setText(config.getTitle());
            final View viewRedDot = view.findViewById(R.id.ga4);
            final int type = config.getType();
            boolean isShowRedDot = config.isRedDot();
            SharedPrefHelper prefHelper = SharedPrefHelper.from(this.mContext);
            // One key per entry type; for example, type 2 gives guide_setting_type_red_show2.
            // Entries sharing a type share a key, so clicking one also hides the other's dot the
            // next time the rows are built.
            final String key = "guide_setting_type_red_show" + type;
            boolean shown = prefHelper.getBoolean(key, false);
            if (isShowRedDot && !shown)
            {
                viewRedDot.setVisibility(View.VISIBLE);
                // A show event is logged every time a dot is displayed, that is, on each view
                // creation until the row is clicked.
                V3Utils.newEvent(V3Utils.TYPE.SHOW, "video", "my_profile").put("event_module", "invitation_point").submit("invitation_point");
            }
            else
            {
                view.findViewById(R.id.ga4).setVisibility(View.GONE);
            }
            // The tag carries the entry to setClick, which reads it back from the clicked view.
            view.setTag(config);
            view.setOnClickListener(new View.OnClickListener()
            {

                // Click body: logs a click event only for type 2, then records the flag before
                // hiding the dot and opening the URL, so the dot stays hidden on later builds.
                public void SetGudieSettingsBlock$1__onClick$___twin___(View paramAnonymousView)
                {
                    if (type == 2) {
                        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "my_profile").put("event_module", "invitation_point").submit("invitation_point");
                    }
                    SharedPrefHelper.from(mContext).putEnd(key, true);
                    viewRedDot.setVisibility(View.GONE);
                    setClick(view);
                }

                @Override
                public void onClick(View view) {
                    // Hands this listener and the clicked view to the lancet helper instead of
                    // running the click body directly.
                    SetGudieSettingsClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, view);
                }
            });

            this.mGuiderSettings.addView(view);
            i += 1;
        }
    }

    public void setClick(View paramView)
    {
        // A missing or foreign tag fails the instanceof check, and the click opens nothing.
        if ((paramView.getTag() instanceof MineGuideConfig))
        {
            MineGuideConfig localMineGuideConfig = (MineGuideConfig)paramView.getTag();
            SchemaHelper.openScheme(this.mContext, localMineGuideConfig.getSchemaUrl(), localMineGuideConfig.getTitle());
        }
    }

    @Override
    protected View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup)
    {
        return paramLayoutInflater.inflate(R.layout.i1w, paramViewGroup, false);
    }
}
