/*
 * Lets the user enter a mini game id, saves it in shared preferences under "miniapp_game_id" and
 * opens it with openMiniAPPGame through the combination graph's IMiniApp. It uses the same hint
 * and clear-icon behaviour as the mini app row, but its own key, so the two ids are stored apart.
 * onViewCreated binds the views before initInputView uses them.
 */
package com.ss.android.ugc.live.manager.block;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.profile.edit.SimpleTextWatcher;

public class MiniAppGameBlock extends InjectableBlock2 {

  @BindView(2131495852) EditText inputAppId;

  @BindView(2131495851) ImageView clearAppId;


  /**
   * Clearing fires the watcher, which hides the clear icon.
   */
  @OnClick(2131495851)
  public void clearInputText() {
    inputAppId.setText("");
  }

  @Override protected void onViewCreated() {
    ButterKnife.bind(this, mView);
    initInputView();
  }

  private void initInputView() {
    // An empty default means a first run shows the hint and no text.
    String appId = SharedPrefHelper.from(getContext()).getString("miniapp_game_id", "");
    if (!TextUtils.isEmpty(appId)) {
      inputAppId.setText(appId);
    } else {
      inputAppId.setHint(ResourceUtils.getString(R.string.jx1));
    }
    // Added after the prefill, so the prefill does not fire it.
    inputAppId.addTextChangedListener(new SimpleTextWatcher() {
      @Override public void onTextChanged(CharSequence chars, int i, int i1, int i2) {
        if (TextUtils.isEmpty(chars)) {
          clearAppId.setVisibility(View.GONE);
        } else {
          clearAppId.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  @OnClick(2131495854)
  public void open() {
    String appId = inputAppId.getText().toString();
    // Empty input does nothing. Otherwise the untrimmed id is saved first, then passed to
    // openMiniAPPGame.
    if (!TextUtils.isEmpty(appId)) {
      SharedPrefHelper.from(getContext()).putEnd("miniapp_game_id", appId);
      GraphProvider.combinationGraph().provideIMiniApp().openMiniAPPGame(getActivity(), appId);
    }
  }

  @Override
  protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.i2e, container, false);
  }
}
