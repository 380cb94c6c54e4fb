/*
 * Lets the user pick a debug region from a radio group and records the choice. onCreate restores
 * the last stored radio id, with the USA button as the default. When checking that id changes the
 * selection, the call goes through onCheckedChanged, which maps the button to a Locale and passes
 * it to changeRegion. changeRegion joins the current language with the chosen country. It stores
 * the country code and the button id in shared preferences and adds the result as the "locale"
 * custom log parameter.
 */
package com.ss.android.ugc.live.setting;

import android.os.Bundle;
import android.widget.RadioGroup;

import com.bytedance.common.utility.Logger;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.applog.AppLogParams;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.core.ui.BaseActivity2;

import java.util.Locale;

public class RegionActivity extends BaseActivity2 implements RadioGroup.OnCheckedChangeListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Preference keys: the first holds the chosen country code, and the second holds the id of the
     * checked radio button so that the same button can be checked again later.
     */
    public static final String KEY_REGION_DEBUG = "key_region_debug";
    public static final String KEY_REGION_DEBUG_ID = "key_region_debug_id";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a patch is registered in changeQuickRedirect, PatchProxy runs it in place of this
        // method and the body below is skipped; the same guard opens every method here.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16259, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16259, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region);
        int id = SharedPrefHelper.from(this).getInt(KEY_REGION_DEBUG_ID, R.id.rb_usa);
        RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rb_group_region);
        // The listener is attached before check so that, when check changes the selection, the
        // stored choice is applied again through onCheckedChanged.
        radioGroup.setOnCheckedChangeListener(this);
        radioGroup.check(id);
        Logger.d("Region", "Locale:" + Locale.getDefault().toString());
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (PatchProxy.isSupport(new Object[]{radioGroup, new Integer(checkedId)}, this, changeQuickRedirect, false, 16260, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{radioGroup, new Integer(checkedId)}, this, changeQuickRedirect, false, 16260, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Locale locale;
        // Buttons that are not listed, rb_usa included, fall to default and give Locale.US;
        // placing the default label before the rb_vn case does not change matching. changeRegion
        // uses only the country of the result.
        switch (checkedId) {
            case R.id.rb_brazil:
                locale = new Locale("pt", "BR");
                break;
            case R.id.rb_cn:
                locale = Locale.CHINA;
                break;
            case R.id.rb_in:
                locale = new Locale("in", "ID");
                break;
            case R.id.rb_india:
                locale = new Locale("en", "IN");
                break;
            case R.id.rb_jp:
                locale = Locale.JAPAN;
                break;
            case R.id.rb_korea:
                locale = Locale.KOREA;
                break;
            case R.id.rb_russia:
                locale = new Locale("ru", "RU");
                break;
            case R.id.rb_tai:
                locale = new Locale("th", "TH");
                break;
            default:
                locale = Locale.US;
                break;
            case R.id.rb_vn:
                locale = new Locale("vi", "VN");
                break;
        }
        changeRegion(locale, checkedId);
    }

    public void changeRegion(Locale locale, int checkedId) {
        if (PatchProxy.isSupport(new Object[]{locale, new Integer(checkedId)}, this, changeQuickRedirect, false, 16261, new Class[]{Locale.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{locale, new Integer(checkedId)}, this, changeQuickRedirect, false, 16261, new Class[]{Locale.class, Integer.TYPE}, Void.TYPE);
        } else if (locale != null) {
            // Keep the current language and variant, take only the country of the chosen region
            Locale currentLocale = getResources().getConfiguration().locale;
            // Example: with a current locale of en_US and the Brazil button, this gives en_BR,
            // stores "BR", and logs "en_BR".
            Locale regionLocale = new Locale(currentLocale.getLanguage(), locale.getCountry(), currentLocale.getVariant());
            SharedPrefHelper.from(this).put(KEY_REGION_DEBUG, regionLocale.getCountry()).putEnd(KEY_REGION_DEBUG_ID, checkedId);
            AppLogParams.addCustomParams("locale", regionLocale.toString());
        }
    }
}
