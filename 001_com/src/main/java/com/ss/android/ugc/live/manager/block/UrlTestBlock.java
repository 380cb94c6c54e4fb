package com.ss.android.ugc.live.manager.block;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.browser.live.activity.LiveBrowserActivity;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;

public class UrlTestBlock extends InjectableBlock2 {
    @BindView(2131498067)
    EditText mUrlTestEditText;
    @BindView(2131498065)
    View mUrlTestGoBtn;
    @BindView(2131498068)
    View mUrlTestView;

    @Override
    protected void onViewCreated() {
        ButterKnife.bind(this, this.mView);
    }

    @OnClick({2131498065})
    public void enterUrlTest(View view) {
        // The input is trimmed, so text made only of spaces counts as empty and gets the
        // empty-input toast.
        String url = this.mUrlTestEditText.getText().toString().trim();
        if (TextUtils.isEmpty(url)) {
            IESUIUtils.displayToast(this.mContext, "输入的URL不能为空");
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            Intent intent = new Intent(this.mContext, LiveBrowserActivity.class);
            // The parsed Uri is attached through IntentSetDataHelper rather than being set
            // directly on the intent.
            IntentSetDataHelper.setDataWithFileProvider(intent, Uri.parse(url));
            intent.putExtra("title", "网页本地测试");
            // The extras give the browser a fixed title and an orientation value of 0.
            intent.putExtra("orientation", 0);
            this.startActivity(intent);
        } else {
            IESUIUtils.displayToast(this.mContext, "URL不合法");
        }
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.i1o, container, false);
    }
}
