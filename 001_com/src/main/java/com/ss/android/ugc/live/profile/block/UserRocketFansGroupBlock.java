/*
 * Profile block that shows a rocket fans group entry for the observed user. Each non-null IUser
 * emission copies the user's rocket info into fields. A non-empty title then shows the view with
 * that text, sets a click listener and logs a show event, while an empty title hides the view. A
 * click copies text to the clipboard and opens the group chat scheme when rocket sharing is
 * available, and otherwise opens a download URL from settings; in both cases it then logs a click
 * event.
 */
package com.ss.android.ugc.live.profile.block;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.model.user.RocketInfo;
import com.ss.android.ugc.core.model.user.api.IUser;
import com.ss.android.ugc.core.utils.ClipboardUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.setting.SettingKeys2;

public class UserRocketFansGroupBlock extends InjectableBlock2 {
  @BindView(R.id.h3b) TextView title;

  /**
   * Filled by loadRocketInfo and read by the visibility check and openRocketGroup; they keep
   * earlier values when an emission brings no usable rocket info.
   */
  private String groupChatSchemaUrl;
  private String clipboardText;
  private String rocketTitle;

  @Override
  protected void onViewCreated() {
    super.onViewCreated();
    ButterKnife.bind(this, mView);
    register(
        getObservableNotNull(IUser.class)
            .subscribe(
                iUser -> {
                  loadRocketInfo(iUser);
                  if (!TextUtils.isEmpty(rocketTitle)) {
                    mView.setVisibility(View.VISIBLE);
                    title.setText(rocketTitle);
                    mView.setOnClickListener(new UserRocketFansGroupBlockClickListener(this));
                    V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.EMPTY, "other_profile")
                        .submit("pm_rfan");
                  } else {
                    mView.setVisibility(View.GONE);
                  }
                },
                EmptyConsumer.NO_OP));
  }

  // Opens the group chat when sharing is available, otherwise the download page.
  private void openRocketGroup() {
    // Without an activity nothing opens and nothing is logged, since both schemes are opened
    // against the activity.
    if (getActivity() != null) {
      if (GraphProvider.combinationGraph().provideShare().isShareAvailable("rocket")) {
        // Both the scheme and the clipboard text are required; if either is empty the click does
        // nothing and logs nothing.
        if (TextUtils.isEmpty(groupChatSchemaUrl) || TextUtils.isEmpty(clipboardText)) {
          return;
        }
        // Any exception while copying or opening is caught, and the click event below is still
        // logged.
        try {
          ClipboardUtils.setPrimaryText(clipboardText);
          GraphProvider.combinationGraph()
              .provideIHSSchemaHelper().openScheme(getActivity(), groupChatSchemaUrl, "");
        } catch (Exception e) {
        }
      } else {
        String downloadUrl = SettingKeys2.R_DOWNLOAD_URL.getValue();
        // An empty download URL setting makes the click do nothing, with no event logged.
        if (TextUtils.isEmpty(downloadUrl)) {
          return;
        }
        GraphProvider.combinationGraph()
            .provideIHSSchemaHelper().openScheme(getActivity(), downloadUrl, "");
      }
      V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.EMPTY, "other_profile")
          .submit("pm_rfan");
    }
  }

  final void onGroupClick(View v) {
    openRocketGroup();
  }

  private void loadRocketInfo(IUser user) {
    // A null user or an id of 0 or less leaves all three fields unchanged.
    if (user == null || user.getId() <= 0) {
      return;
    }
    RocketInfo rocketInfo = user.getRocketInfo();
    if (rocketInfo != null) {
      groupChatSchemaUrl = rocketInfo.getGroupChatSchemaUrl();
      clipboardText = rocketInfo.getClipboardText();
      rocketTitle = rocketInfo.getTitle();
    }
  }

  @Override
  protected View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
    // Ignores the inflater passed in and uses the one from RocketFansGroupInflaterProvider
    // instead.
    LayoutInflater inflater = RocketFansGroupInflaterProvider.createInflater(getContext());
    return inflater.inflate(R.layout.ie2, viewGroup, false);
  }

  static LayoutInflater createLayoutInflater(Context context) {
    return LayoutInflater.from(context);
  }
}
