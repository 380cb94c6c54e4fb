/*
 * Shows the selectable languages and applies the choice when the confirm button is tapped.
 * onCreate wires item taps to LanguageViewModel and observes its list; each time a list is
 * published, the adapter is refilled and confirm is enabled again. The ContentLanguage extra
 * chooses the mode. With it, languages already chosen as content languages are removed and the
 * pick is handed back to the caller. Without it, the app language is changed and the app restarts.
 */
package com.ss.android.ugc.live.manager.language;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.app.initialization.PreloadCache;
import com.ss.android.ugc.live.language.ContentLanguageManager;

import javax.inject.Inject;

public class LanguageSettingActivity extends InjectableActivity {

    @Inject
    PreloadCache cleaner;
    @BindView(com.ss.android.ugc.live.R.id.title)
    TextView mTitle;
    @BindView(R.id.g92)
    TextView mRightBtn;
    @BindView(R.id.ffp)
    RecyclerView mLanuageListView;
    String enterFrom;

    @OnClick(R.id.e6v)
    void finishActivity(){
        finish();
    }

    /**
     * Starts from ResourceUtils' context rather than from a caller's context, and adds
     * FLAG_ACTIVITY_NEW_TASK so the start does not depend on that context being an activity.
     */
    public static void startLanguageSettingActivity() {
        Intent intent = new Intent(ResourceUtils.getContext(), LanguageSettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ResourceUtils.getContext().startActivity(intent);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, LanguageSettingActivity.class));
    }

    public void changeConfirmButtonState(boolean isEnable){
        mRightBtn.setTextColor(isEnable ? getResources().getColor(R.color.aoj) : getResources().getColor(R.color.aho));
        mRightBtn.setClickable(isEnable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.language.LanguageSettingActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        SmartRouter.autowire(this);

        LanguageViewModel viewModel = ViewModelProviders.of(this).get(LanguageViewModel.class);

        boolean fromContentLanguage = getIntent().getBooleanExtra("ContentLanguage", false);
        if (fromContentLanguage){
            // This runs before the adapter observes the list, so the first list shown already
            // lacks those languages and has no item selected.
            viewModel.removeSelectedLanguages(ContentLanguageManager.INSTANCE.getSelectedContentLanguages());
        }

        setContentView(R.layout.hc6);
        ButterKnife.bind(this);
        mRightBtn.setVisibility(View.VISIBLE);
        mRightBtn.setText(getString(R.string.jn9));
        mRightBtn.setTextColor(getResources().getColor(R.color.aoj));
        mTitle.setText(R.string.jna);
        LanguageListAdapter languageListAdapter = new LanguageListAdapter();

        // Null items from the adapter are ignored; otherwise the view model moves the selection
        // and republishes the list, which reaches the observer below.
        languageListAdapter.setItemClickListener(localeItem -> {
            if(localeItem != null) {
                viewModel.selectLanguageSettingItem(localeItem);
            }
        });

        mLanuageListView.setLayoutManager(new LinearLayoutManager(this));
        mLanuageListView.setAdapter(languageListAdapter);

        viewModel.getProjectListObservable().observe(this,itemBeanList->{
            languageListAdapter.setData(itemBeanList);
            changeConfirmButtonState(true);
        });

        mRightBtn.setOnClickListener(new LanguageSettingClickListener(this, fromContentLanguage, viewModel));
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.language.LanguageSettingActivity", "onCreate", false);
    }

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.language.LanguageSettingActivity", "onResume", true);
        super.onResume();
        // LiveData hands the stored list to the observer once the activity is started, which
        // happens before onResume. This call therefore leaves confirm disabled until a tap on an
        // item republishes the list.
        changeConfirmButtonState(false);
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.language.LanguageSettingActivity", "onResume", false);
    }

    /**
     *  点击确定按钮：内容语言模式下返回所选语言，否则切换应用语言。
     */
    final void onConfirmClicked(boolean fromContentLanguage, LanguageViewModel viewModel, View view) {
        // Receives the same mode flag and view model that onCreate passes to the confirm listener.
        // In content language mode it returns result code 1 with the chosen item's name under
        // ContentLanguage; if nothing is selected, getCurrentSelect supplies its English fallback.
        if (fromContentLanguage) {
            setResult(1, new Intent().putExtra("ContentLanguage", viewModel.getCurrentSelect().getName()));
            finish();
        } else {
            // The cache is cleaned before changeLanguage, which applies the locale and restarts
            // MainActivity in a cleared task. The live service is then told the new locale, and a
            // language_confirm click event is logged, with enter_from added only when it is
            // non-empty.
            cleaner.clean();
            viewModel.changeLanguage(LanguageSettingActivity.this);
            GraphProvider.combinationGraph().provideIHSLiveService().onLocaleChanged(viewModel.getCurrentSelect().getLocale());

            V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "language_setting").putModule("top_bar")
                    .putif(!TextUtils.isEmpty(enterFrom), builder -> builder.putEnterFrom(enterFrom))
                    .put("language", viewModel.getCurrentSelect().getLocale().toString())
                    .submit("language_confirm");
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.manager.language.LanguageSettingActivity",
                "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

}
