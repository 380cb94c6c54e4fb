/*
 * Shows the result screen after a withdrawal: the amount, a prompt naming the payout channel and,
 * for WeChat, the account nickname. onAttach injects the praise dialog manager. onCreateView then
 * reads "money" and "platform" from the arguments, looks up the nickname among the logged-in
 * platforms and fills in the text views. It then asks the wallet to sync and updates the praise
 * dialog flag. The back and done views both finish the hosting activity.
 */
package com.ss.android.ugc.live.wallet.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.uikit.base.AbsFragment;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.PlatformItem;
import com.ss.android.ugc.core.model.PlatformItemConstants;
import com.ss.android.ugc.core.praise.BegPraiseDialogManager;
import com.ss.android.ugc.core.utils.TimeFormatUtils;
import com.ss.android.ugc.live.wallet.di2.WalletComponentImpl;

import javax.inject.Inject;

public class WithdrawResultFragment extends AbsFragment {

  @BindView(R.layout.hgl) TextView mPromptView;
  @BindView(R.layout.bsh) TextView mWithdrawAmount;
  @BindView(R.layout.bsj) TextView mWithdrawName;
  @BindView(R.layout.hkq) TextView mTitle;

  /**
   * Injected in onAttach, before onCreateView uses it.
   */
  @Inject BegPraiseDialogManager begPraiseManager;

  private String platform;

  public void onDestroyView() {
    super.onDestroyView();
  }

  @OnClick({2131492930, 2131493493})
  public void onClickBack() {
    // Finishes the hosting activity rather than popping this fragment.
    getActivity().finish();
  }

  public void onAttach(Context context) {
    super.onAttach(context);
    WalletComponentImpl.builder().build().inject(this);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.hog, null);
    ButterKnife.bind(this, view);
    // The arguments bundle is required, since a null from getArguments() would throw on the next
    // line; a missing "money" key reads as 0.
    Bundle bundle = getArguments();
    int money = bundle.getInt("money");
    platform = bundle.getString("platform");
    String nickName = null;
    // nickname of the logged-in WeChat account, if any
    for (PlatformItem item : GraphProvider.combinationGraph().provideIMobileManager().getLoginPlatforms()) {
      if (StringUtils.equal(item.mName, PlatformItemConstants.WEIXIN.mName)) {
        nickName = item.mNickname;
        break;
      }
    }
    mWithdrawName.setText(getString(R.string.lzx, nickName));
    Context context = GraphProvider.combinationGraph().appContext().getContext();
    String str2;
    // The platform picks the channel name for the prompt, and the nickname row is shown only for
    // "weixin". Any other value, including null, gets the generic name.
    if (TextUtils.equals(platform, "alipay")) {
      str2 = context.getString(R.string.m0t);
      mWithdrawName.setVisibility(View.GONE);
    } else if (TextUtils.equals(platform, "weixin")) {
      str2 = context.getString(R.string.lyd);
      mWithdrawName.setVisibility(View.VISIBLE);
    } else {
      mWithdrawName.setVisibility(View.GONE);
      str2 = context.getString(R.string.ktd);
    }
    mWithdrawAmount.setText(
        "￥" + TimeFormatUtils.format("%.2f", Float.valueOf(money / 100.0F)));
    mPromptView.setText(getString(R.string.lzy, new Object[] { str2 }));
    mTitle.setText(R.string.kup);
    // Runs on every view creation, so recreating the view syncs again and sets the flag again.
    GraphProvider.combinationGraph().provideIWallet().sync();
    begPraiseManager.updateShowFlag(1);
    return view;
  }
}
