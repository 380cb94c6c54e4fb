/*
 * Copies the enter_from string extra of the launching Intent into
 * LanguageSettingActivity.enterFrom; the field is null when the caller did not send that extra.
 */
package com.ss.android.ugc.live.manager.language;

import com.bytedance.router.SmartRouter;
import com.bytedance.router.autowire.ISyringe;

public class LanguageSettingActivity$$SmartRouter$$Autowired implements ISyringe {

    @Override
    public void inject(Object component) {
        SmartRouter.getSerializationService();
        LanguageSettingActivity target = (LanguageSettingActivity) component;

        target.enterFrom = target.getIntent().getStringExtra("enter_from");
    }
}
