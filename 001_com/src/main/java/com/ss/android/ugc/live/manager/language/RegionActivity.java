/*
 * Lets the user pick a region from a radio group and switches the app locale to match. Each radio
 * id in regionIds pairs with the Locale at the same index in regionLocales. onCheckedChanged turns
 * a checked id into its locale. changeRegion stores the choice and publishes it as a network
 * parameter. When the id differs from the one loaded in onCreate, it also cleans the cache,
 * changes the language and restarts MainActivity. The saved id is read back on the next open to
 * precheck the matching button.
 */
package com.ss.android.ugc.live.manager.language;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.common.applog.NetUtil;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.language.LanguageUtil;
import com.ss.android.ugc.live.app.initialization.PreloadCache;
import com.ss.android.ugc.live.main.MainActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class RegionActivity extends InjectableActivity implements RadioGroup.OnCheckedChangeListener {

    private int selectedRegionId;
    private List<Integer> regionIds;
    private List<Locale> regionLocales;
    @Inject
    PreloadCache cleaner;


    public static void start(Context context) {
        context.startActivity(new Intent(context, RegionActivity.class));
    }

    public RegionActivity() {
        // This list must keep the same length and order as regionLocales, 16 entries each; for
        // example, index 9, R.id.g4y, pairs with Locale.US.
        this.regionIds = Arrays
                .asList(R.id.g4o, R.id.g4n, R.id.g4z, R.id.g4x, R.id.g4p, R.id.g4q,
                        R.id.g4g, R.id.g4v, R.id.g4i, R.id.g4y, R.id.g4k, R.id.g4s,
                        R.id.g4w, R.id.g4e, R.id.g4r, R.id.g4u);//选择按钮试图id
        this.regionLocales = Arrays
                .asList(new Locale("en", "IN"), new Locale("in", "ID"),
                        new Locale("vi", "VN"), new Locale("th", "TH"),
                        Locale.JAPAN, Locale.KOREA,
                        new Locale("pt", "BR"), new Locale("ru", "RU"),
                        Locale.CHINA, Locale.US,
                        new Locale("ar", "EG"), new Locale("ar", "MA"),
                        new Locale("ar", "SA"), new Locale("ar", "AE"),
                        new Locale("ar", "KW"), new Locale("ar", "QA"));//对应国家locale
    }

    /**
     * 获取选中地区的Locale并切换地区
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // An id not in regionIds gives index -1 and falls back to Locale.US; for example, R.id.g4x
        // is index 3 and yields th_TH.
        int index = this.regionIds.indexOf(id);
        Locale locale = (index >= 0 && index < this.regionLocales.size())
                ? this.regionLocales.get(index) : Locale.US;
        this.changeRegion(locale, id);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.language.RegionActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hcu);

        // Defaults to R.id.g4y, the entry for Locale.US, when nothing has been saved.
        this.selectedRegionId = SharedPrefHelper.from(this).getInt("key_region_debug_id", R.id.g4y);

        RadioGroup radioGroup = (RadioGroup) this.findViewById(R.id.g4m);
        // The listener is set before check(), so checking the saved button can report it to
        // onCheckedChanged. Since that id equals selectedRegionId, the pass stores the region
        // again without cleaning or restarting.
        radioGroup.setOnCheckedChangeListener(this);
        radioGroup.check(this.selectedRegionId);
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.language.RegionActivity", "onCreate", false);
    }

    /**
     * 根据Locale切换地区
     */
    public void changeRegion(Locale locale, int id) {
        if(locale != null) {
            this.getResources().getConfiguration();
            // The country code and the radio id are stored together; the id is what onCreate
            // restores.
            SharedPrefHelper.from(this).put("key_region_debug", locale.getCountry())
                    .putEnd("key_region_debug_id", id);
            NetUtil.addCustomParams("locale", locale.toString());
            // selectedRegionId is only written in onCreate, so the restart runs for any id other
            // than the one loaded when the screen opened.
            if(this.selectedRegionId != id) {
                cleaner.clean();
                LanguageUtil.changeLanguage(locale, this);
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(335577088);
                startActivity(intent);

            }

            GraphProvider.combinationGraph().provideIHSLiveService()
                    .onLocaleChanged(locale);

        }
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.language.RegionActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.language.RegionActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.language.RegionActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

}
