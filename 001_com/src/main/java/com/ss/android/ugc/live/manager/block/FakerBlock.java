/*
 * Lets the user enter a numeric faker id, saves it in shared preferences under "api_faker_id" and
 * passes it to the injected Faker. onViewCreated binds the views before initInputView runs,
 * because the input is null until binding. The value -1 means no id, both in storage and in the
 * call to updateFakerId. A text watcher shows the clear icon only while the input has text.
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

import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.ies.utility.SharedPrefHelper;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.depend.faker.Faker;
import com.ss.android.ugc.core.lightblock.InjectableBlock2;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.profile.edit.SimpleTextWatcher;

import javax.inject.Inject;

public class FakerBlock extends InjectableBlock2 {

  /**
   * Supplied by injection; okFaker uses it, so injection must finish before the confirm view can
   * be clicked.
   */
  @Inject Faker faker;

  @BindView(R.layout.hzn) EditText inputFakerId;

  @BindView(R.layout.hzm) ImageView clearFakerId;

  /**
   * Setting empty text also fires the watcher added in initInputView, which hides the clear icon.
   */
  @OnClick(2131494277)
  public void clearInputText() {
    inputFakerId.setText("");
  }

  @Override protected void onViewCreated() {
    ButterKnife.bind(this, mView);
    initInputView();
  }

  private void initInputView() {
    // A missing preference reads as -1. Only positive ids are shown: a stored 12345 appears as
    // "12345", while a stored -1, 0 or -5 leaves the field empty with the hint.
    long id = SharedPrefHelper.from(getContext()).getLong("api_faker_id", -1L);
    if (id > 0) {
      inputFakerId.setText(String.valueOf(id));
    } else {
      inputFakerId.setHint(ResourceUtils.getString(R.string.kga));
    }
    // The watcher is added after the prefill, so the prefill does not fire it, and the clear icon
    // starts with whatever visibility the layout gives it.
    inputFakerId.addTextChangedListener(new SimpleTextWatcher() {
      @Override public void onTextChanged(CharSequence chars, int i, int i1, int i2) {
        if (TextUtils.isEmpty(chars)) {
          clearFakerId.setVisibility(View.GONE);
        } else {
          clearFakerId.setVisibility(View.VISIBLE);
        }
      }
    });
  }

  @OnClick(2131494280)
  public void okFaker() {
    String text = inputFakerId.getText().toString();
    // Empty input resets to -1 in both the preference and the Faker, then shows a toast.
    if (TextUtils.isEmpty(text)) {
      SharedPrefHelper.from(getContext()).putEnd("api_faker_id", -1L);
      faker.updateFakerId(-1L);
      IESUIUtils.displayToast(getContext(), R.string.kg9);
    } else {
      long id;
      // Text such as "12a", or digits beyond Long.MAX_VALUE, throws here. The method then shows a
      // toast and returns, so the earlier stored id stays. A signed value such as "-5" parses and
      // is saved.
      try {
        id = Long.parseLong(text);
      } catch (NumberFormatException e) {
        IESUIUtils.displayToast(getContext(), R.string.kgb);
        return;
      }
      // The preference and the Faker always receive the same id, with the preference written
      // first.
      SharedPrefHelper.from(getContext()).putEnd("api_faker_id", id);
      faker.updateFakerId(id);
      IESUIUtils.displayToast(getContext(), R.string.kgc);
    }
  }

  @Override
  protected View onCreateView(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.i1p, container, false);
  }
}
