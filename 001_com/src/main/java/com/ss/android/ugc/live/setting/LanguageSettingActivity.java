/*
 * Shows a list of languages and applies the chosen one only when the title bar's right button is
 * pressed. Tapping a row only moves the selection inside LanguageAdapter. The adapter is handed
 * this activity as its ChangeUiInterface, so changeConfirmButtonState can recolour the save button
 * and switch whether it is clickable. On save, the selected item's locale goes to
 * LocaleUtils.changeLanguage and a language_confirm event carrying that locale is logged.
 */
package com.ss.android.ugc.live.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.common.lib.MobClickCombinerHs;
import com.ss.android.sdk.activity.BaseActivity;
import com.ss.android.ugc.live.R;
import com.ss.android.ugc.live.utils.LocaleUtils;

import java.util.HashMap;
import java.util.Map;

public class LanguageSettingActivity extends BaseActivity implements ChangeUiInterface {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ListView languageList;

    /**
     * Opens this screen with an explicit intent that carries no extras.
     */
    public static void start(Context context) {
        // If PatchProxy reports a replacement for this method through changeQuickRedirect, the
        // call is handed to it and the body is skipped; the same guard opens every method and
        // listener in these files.
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 16175, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 16175, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, LanguageSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16176, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16176, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setTitle(getResources().getString(R.string.language_setting_title));
        this.languageList = (ListView) findViewById(R.id.language_list);
        // mRightBtn is inherited from BaseActivity; 0 is View.VISIBLE, and the grey hs_g1 text
        // matches the disabled look that changeConfirmButtonState(false) sets.
        this.mRightBtn.setVisibility(0);
        this.mRightBtn.setText(getString(R.string.language_setting_save_text));
        this.mRightBtn.setTextColor(getResources().getColor(R.color.hs_g1));
        // The adapter is final so both anonymous listeners can read it, and it gets this activity
        // as its ChangeUiInterface before it is attached to the list.
        final LanguageAdapter adapter = new LanguageAdapter(this);
        adapter.setmChangeUiInterface(this);
        this.languageList.setAdapter(adapter);
        this.languageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (PatchProxy.isSupport(new Object[]{adapterView, view, Integer.valueOf(position), new Long(l)}, this, changeQuickRedirect, false, 16178, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{adapterView, view, Integer.valueOf(position), new Long(l)}, this, changeQuickRedirect, false, 16178, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
                    return;
                }
                // Only the adapter's selection changes here; no language is applied until the save
                // button is pressed.
                adapter.selectItem(position);
            }
        });
        this.mRightBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 16179, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 16179, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // getmSelectItem() is dereferenced without a null check, so this path relies on
                // the button staying unclickable until a row has been chosen.
                LocaleUtils.changeLanguage(adapter.getmSelectItem().getLocale(), LanguageSettingActivity.this);
                Map<String, String> map = new HashMap<>();
                map.put("event_belong", "video");
                map.put("event_type", "click");
                map.put("event_page", "language_setting");
                map.put("event_module", "top_bar");
                // String.valueOf turns a null locale into the text null instead of throwing.
                map.put("language", String.valueOf(adapter.getmSelectItem().getLocale()));
                MobClickCombinerHs.onEventV3("language_confirm", map);
            }
        });
        // View.setOnClickListener makes a view clickable, so this call must come after it for the
        // button to start disabled; only changeConfirmButtonState(true) enables it.
        this.mRightBtn.setClickable(false);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_language_setting;
    }

    @Override
    public void changeConfirmButtonState(boolean isEnable) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isEnable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16177, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isEnable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16177, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.mRightBtn.setTextColor(isEnable ? getResources().getColor(R.color.red) : getResources().getColor(R.color.hs_g1));
        this.mRightBtn.setClickable(isEnable);
    }
}
