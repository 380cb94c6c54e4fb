/*
 * Settings row for a free data service whose content comes from the FREE_FLOW setting.
 * onViewCreated shows the row only when that setting has a value and the build is not
 * international. It replaces the title and hint only with non-empty texts; otherwise the layout's
 * own text stays. A click reads the setting again, opens its URL with its button text as title and
 * logs a click event. The click does nothing if the setting is missing or either string is empty.
 */
package com.ss.android.ugc.live.manager.block;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.manager.config.ManagerConfig;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.setting.SettingKeys2;

public class SetFreeFlowBlock extends InjectableBlock2 {

    @BindView(R.layout.i5_)
    TextView mFreeFlowHintTv;

    @BindView(R.layout.i5a)
    View mFreeFlowLayout;
    @BindView(R.layout.i5b)
    TextView mFreeFlowTitleTv;

    @OnClick(2131494541)
    public void goFreeFlowWebPage() {
        // The setting is read at click time, so a value changed after binding is the one used
        // here.
        ManagerConfig config = SettingKeys2.FREE_FLOW.getValue();
        if (config != null) {
            String schema = config.getSettingUrl();
            String title = config.getButtonText();
            if (!TextUtils.isEmpty(schema) && !TextUtils.isEmpty(title)) {
                SchemaHelper.openScheme(mContext, schema, title, true);
                // The event is logged only after the scheme was opened, so clicks that do nothing
                // produce no event.
                V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "setting").putModule("option").submit("free_data_service");
            }
        }
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, this.mView);
        ManagerConfig config = SettingKeys2.FREE_FLOW.getValue();
        if (config != null && !AppConfig2.IS_I18N) {
            mFreeFlowLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(config.getButtonText())) {
                mFreeFlowTitleTv.setText(config.getButtonText());
            }
            if (!TextUtils.isEmpty(config.getHintText())) {
                mFreeFlowHintTv.setText(config.getHintText());
            }
        } else {
            // A row hidden with GONE takes no space and receives no clicks, so the click handler
            // never runs for it.
            mFreeFlowLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.i1v, parent, false);
    }
}
