/*
 * A settings row that shows the about title and, when clicked, opens an about page through
 * SchemaHelper with that same title string. The page address depends on AppConfig2.IS_I18N.
 */
package com.ss.android.ugc.live.manager.block;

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
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.schema.SchemaHelper;

/**
 * 设置关于
 */
public class SetAboutBlock extends InjectableBlock2{

    @BindView(R.id.gmg)
    TextView textView;

    /**
     * The title passed to openScheme comes from the same string resource as the row label, so the
     * two always match.
     */
    @OnClick(R.id.gm_)
    protected void onClickDesc() {
        //打开链接
        SchemaHelper.openScheme(getContext(),
                AppConfig2.IS_I18N ?
                        "https://intl-app.example/in_app/about" :
                        "https://app.example/inapp/about/",
                ResourceUtils.getString(R.string.iji));
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        textView.setText(ResourceUtils.getString(R.string.iji));
    }

    /**
     * Inflates the same row layout as RegionBlock; passing false leaves attaching the row to the
     * caller.
     */
    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.i2c, container, false);
    }


}
