/*
 * Lets the user type a mini app id, saves it in shared preferences under "miniapp_id" and opens it
 * through the IMiniApp from the combination graph. The input starts with the saved id, or with a
 * hint when there is none. The clear icon follows whether the input has text. onViewCreated binds
 * the views before initInputView uses them.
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

public class MiniAppBlock extends InjectableBlock2 {

  @BindView(2131495858) EditText inputAppId;

  @BindView(2131495857) ImageView clearAppId;


  /**
   * The clear icon is both a bound field and this click source; empty text then fires the watcher,
   * which hides the icon.
   */
  @OnClick(2131495857)
  public void clearInputText() {
    inputAppId.setText("");
  }

  @Override protected void onViewCreated() {
    ButterKnife.bind(this, mView);
    initInputView();
  }

  private void initInputView() {
    // Defaults to an empty string, so when no id has been stored the field shows the hint.
    String appId =
        SharedPrefHelper.from(getContext()).getString("miniapp_id", "");
    if (!TextUtils.isEmpty(appId)) {
      inputAppId.setText(appId);
    } else {
      inputAppId.setHint(ResourceUtils.getString(R.string.jx1));
    }
    // Added after the prefill, so the prefill does not fire it; the icon starts with its layout
    // visibility.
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

  @OnClick(2131495860)
  public void open() {
    String text = inputAppId.getText().toString();
    // Empty input neither saves nor opens. The text is not trimmed, so "abc " is saved and opened
    // exactly as typed.
    if (!TextUtils.isEmpty(text)) {
      // Saved before openMiniAPP is called, so the typed id persists whatever opening does.
      SharedPrefHelper.from(getContext()).putEnd("miniapp_id", text);
      GraphProvider.combinationGraph()
          .provideIMiniApp()
          .openMiniAPP(getActivity(), text);
    }
  }

  @Override
  protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.i2f, container, false);
  }
}
