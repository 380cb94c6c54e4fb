/*
 * Fills in the prompt variant of the full-screen login screen. It inflates a stub, then sets the
 * scene text, prompt message and prompt image from the login info, and uses setting defaults
 * wherever the info is empty.
 */
package com.ss.android.ugc.login.phone;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.core.setting.CoreSettingKeys$$CC;
import com.ss.android.ugc.core.utils.FrescoImages;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.widget.HSImageView;

import java.util.Arrays;

public class LoginPromptFragment extends FullScreenMainLoginFragment {
    TextView sceneText;
    TextView promptText;
    HSImageView promptImage;

    @Override
    void initViews(View view) {
        ViewStub ws = view.findViewById(R.id.b32);
        View layoutRoot = ws.inflate();
        sceneText = layoutRoot.findViewById(R.id.b0e);
        promptText = layoutRoot.findViewById(R.id.fo4);
        promptImage = layoutRoot.findViewById(R.id.fo3);

        // Only scene 1 shows the scene caption; any other scene hides the view entirely.
        if (loginInfoSource.getLoginInfo().getLoginScene() == 1) {
            sceneText.setText(ResourceUtils.getString(R.string.d7q));
        } else {
            sceneText.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(loginInfoSource.getLoginInfo().getPromptMsg())) {
            promptText.setText(CoreSettingKeys$$CC.getLoginPromptDefault$$STATIC$$());
        } else {
            promptText.setText(loginInfoSource.getLoginInfo().getPromptMsg());
        }

        String promplImageUrl = loginInfoSource.getLoginInfo().getPromptImg();
        if (TextUtils.isEmpty(promplImageUrl)) {
            // An empty URL from the login info is replaced by the setting default; if that is also
            // empty, the placeholder drawable is used in the else branch below.
            promplImageUrl = CoreSettingKeys$$CC.getLoginImageDefault$$STATIC$$();
        }
        if (!TextUtils.isEmpty(promplImageUrl)) {
            ImageModel imageModel = new ImageModel(null, Arrays.asList(promplImageUrl));
            // The transparent resource is set when FrescoImages yields a URL for the model,
            // otherwise the local drawable is set; bindGifImage is called in both cases.
            if (!TextUtils.isEmpty(FrescoImages.getImageUrl(imageModel))) {
                promptImage.setImageResource(android.R.color.transparent);
            } else {
                promptImage.setImageResource(R.drawable.cyu);
            }
            FrescoImages.bindGifImage(promptImage, imageModel);
        } else {
            promptImage.setImageResource(R.drawable.cyu);
        }
    }
}
