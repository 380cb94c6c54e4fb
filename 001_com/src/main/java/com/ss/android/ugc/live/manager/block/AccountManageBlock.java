/*
 * Settings row that opens the account screen. When AccountFlags.isNeedBindPhoneForThirdPlatUser is
 * set, the row shows a red dot stored in the "myprofile" preferences, and a click clears that dot
 * both on screen and in storage. Each time the block is shown, it refreshes a hint line that is
 * filled only in international builds without mobile login and with a non-empty country code list.
 */
package com.ss.android.ugc.live.manager.block;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.persistent.SharedPrefsEditorCompat;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.PlatformItemConstants;
import com.ss.android.ugc.core.model.account.CountryCode;
import com.ss.android.ugc.core.setting.CoreSettingKeys;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.account.config.AccountFlags;
import com.ss.android.ugc.live.account.ui.AccountActivity;
import com.ss.android.ugc.live.widget.RedDotTextView;

public class AccountManageBlock extends InjectableBlock2 {
    @BindView(R.id.gmg)
    RedDotTextView textView;
    @BindView(R.id.gmk)
    TextView mobileProtectHint;

    /**
     * hasCountryCodes is true only when all three hold: international build, mobile login not
     * active, and a non-null country code list with at least one entry. For example, an empty
     * array gives false.
     */
    private boolean hasCountryCodes() {
        boolean hasCodes = false;
        if (AppConfig2.IS_I18N && !PlatformItemConstants.MOBILE.mLogin) {
            CountryCode[] codes = CoreSettingKeys.COUNTRY_CODE_LIST.getValue();
            hasCodes = codes != null && codes.length > 0;
        }
        return hasCodes;
    }

    @Override
    protected View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.i2c, viewGroup, false);
    }

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, mView);
        textView.setText(R.string.ijt);
        // The dot is updated only when this flag is set; otherwise its visibility is left as the
        // layout defines it.
        if (AccountFlags.isNeedBindPhoneForThirdPlatUser) {
            if (getIsNeedRpToBindPhone()) {
                textView.setRedDotVisibility(View.VISIBLE);
            } else {
                textView.setRedDotVisibility(View.GONE);
            }
        }
    }

    public boolean getIsNeedRpToBindPhone() {
        // The stored value defaults to true, so the dot shows until saveRedPointState(false) has
        // been written once.
        return getContext().getSharedPreferences("myprofile", 0).getBoolean("isNeedRp_bindPhone_second", true);
    }

    /**
     * Writes to the same file and key that getIsNeedRpToBindPhone reads; the compat apply hands
     * the write off instead of blocking the UI thread.
     */
    private void saveRedPointState(boolean needRedPoint) {
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("myprofile", 0).edit();
        editor.putBoolean("isNeedRp_bindPhone_second", needRedPoint);
        SharedPrefsEditorCompat.apply(editor);
    }

    @Override
    protected void onBlockShow() {
        super.onBlockShow();
        if (hasCountryCodes()) {
            // Style 1 is Typeface.BOLD, so the hint is shown in bold.
            mobileProtectHint.setTypeface(Typeface.defaultFromStyle(1));
            mobileProtectHint.setText(ResourceUtils.getString(R.string.ijx));
        } else {
            // The text is cleared explicitly, so a hint from an earlier showing does not remain
            // when the condition turns false.
            mobileProtectHint.setText("");
        }
    }

    @OnClick({R.id.gm_})
    protected void onClickDesc() {
        // The dot is hidden and saved as off only after the account screen has been started, so
        // the dot stays hidden on later visits too.
        AccountActivity.startActivity(getContext());
        textView.setRedDotVisibility(View.GONE);
        saveRedPointState(false);
        if (AppConfig2.IS_I18N) {
            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.ACCOUNT, "setting_account").submit("account_click");
        }
    }
}
