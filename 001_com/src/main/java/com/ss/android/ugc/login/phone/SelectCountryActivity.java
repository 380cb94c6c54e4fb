/*
 * Screen that lists country codes from the COUNTRY_CODE_LIST setting in a vertical RecyclerView
 * and returns the tapped code to the caller. Tapping a row puts that code in the "code" extra,
 * sets result 1 and finishes. The cancel button sets RESULT_CANCELED and finishes. onCreate binds
 * the views, attaches the adapter and then loads the array the adapter reads.
 */
package com.ss.android.ugc.login.phone;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.ies.uikit.base.SSActivity;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.model.account.CountryCode;
import com.ss.android.ugc.core.setting.CoreSettingKeys;

public class SelectCountryActivity extends SSActivity {
  /**
   * The adapter reads this array for both the row count and each row's data, and a null array
   * gives zero rows.
   */
  public CountryCode[] countryCodeList;

  @OnClick(2131493436)
  public void onCancel() {
    setResult(RESULT_CANCELED);
    finish();
  }

  private void loadCountryCodes() {
    // The setting's array is stored as it is returned, so rows follow its order.
    countryCodeList = CoreSettingKeys.COUNTRY_CODE_LIST.getValue();
  }

  @BindView(R.layout.bov)
  RecyclerView mListView;

  private void setupRecyclerView() {
    SelectCountryAdapter adapter = new SelectCountryAdapter();
    mListView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    mListView.setAdapter(adapter);
  }

  private class CountryViewHolder extends RecyclerView.ViewHolder {
    View rootView;
    TextView countryName;
    TextView countryCode;

    CountryViewHolder(View itemView) {
      super(itemView);
      this.rootView = itemView;
      countryName = itemView.findViewById(R.id.ekz);
      countryCode = itemView.findViewById(R.id.ehb);
    }
  }

  class SelectCountryAdapter extends RecyclerView.Adapter<CountryViewHolder> {
    private SelectCountryAdapter() {}

    @Override
    public CountryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Each row is inflated for the parent's context without being attached to the parent, and
      // RecyclerView attaches it itself.
      View view = AsyncInflaterUtil
          .createInflater(parent.getContext())
          .inflate(R.layout.hre, parent, false);

      return new CountryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CountryViewHolder holder, int position) {
      // position is bounded by getItemCount, so it stays within countryCodeList.
      final CountryCode code = countryCodeList[position];
      holder.countryName.setText(code.country);
      holder.countryCode.setText(code.code);
      // A new listener is set on every bind and captures this row's code, so a recycled holder
      // reports the country it shows now, not the one it showed before.
      holder.rootView.setOnClickListener(new View.OnClickListener() {
        public void onClickTwin(View v) {
          onItemClick(code);
        }

        // Routed through the click hook so the click is also reported.
        @Override
        public void onClick(View v) {
          SelectCountryClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
        }
      });
    }

    @Override
    public int getItemCount() {
      // A null list counts as zero rows rather than throwing.
      return countryCodeList != null ? countryCodeList.length : 0;
    }
  }

  public void onItemClick(CountryCode code) {
    Intent data = new Intent();
    data.putExtra("code", code.code);
    // 1 equals Activity.RESULT_FIRST_USER, so a caller reading the code has to check for 1, not
    // RESULT_OK, which is -1.
    setResult(1, data);
    finish();
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    // The ActivityAgent trace calls mark the start (true) and the end (false) of onCreate around
    // all of the setup.
    ActivityAgent.onTrace("com.ss.android.ugc.login.phone.SelectCountryActivity", "onCreate", true);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.hd0);
    // Binding has to come before setupRecyclerView, because that method uses mListView.
    ButterKnife.bind(this);
    setupRecyclerView();
    loadCountryCodes();
    ActivityAgent.onTrace("com.ss.android.ugc.login.phone.SelectCountryActivity", "onCreate", false);
  }

  @Override public void onResume() {
    ActivityAgent.onTrace("com.ss.android.ugc.login.phone.SelectCountryActivity", "onResume", true);
    super.onResume();
    ActivityAgent.onTrace("com.ss.android.ugc.login.phone.SelectCountryActivity", "onResume", false);
  }

  @Override public void onWindowFocusChanged(boolean hasFocus) {
    ActivityAgent.onTrace("com.ss.android.ugc.login.phone.SelectCountryActivity", "onWindowFocusChanged", true);
    super.onWindowFocusChanged(hasFocus);
  }
}
