/*
 * Runs a search screen where the text in one field decides whether a recommendation list or a
 * paged result list is shown, and it also turns scan results into actions through a QR presenter.
 * onCreate binds views, reads the enter_from and source extras, then wires the result list, the
 * recommendation list and the input, in that order. search() is the one place that both feeds
 * SearchViewModel and flips which list is visible. The static start method picks and launches a
 * search entry screen, which is never this activity: one of three activities in international
 * builds, otherwise a Flutter route or NewDiscoveryActivity.
 */
package com.ss.android.ugc.live.search;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.dataplatform.experiments.ExperimentConfigs;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.depend.plugin.PluginType;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.model.WrapItem;
import com.ss.android.ugc.core.paging.adapter.PagingAdapter2;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.live.detail.stat.FeedStatReporter;
import com.ss.android.ugc.live.newdiscovery.NewDiscoveryActivity;
import com.ss.android.ugc.live.profile.edit.SimpleTextWatcher;
import com.ss.android.ugc.live.qrcode.decode.QrCodeTabPresenter;
import com.ss.android.ugc.live.qrcode.view.IQrcodeTabView;
import com.ss.android.ugc.live.qualitystat.HotsoonUserScene;
import com.ss.android.ugc.live.schema.SchemaHelper;
import com.ss.android.ugc.live.search.model.SearchItem;
import com.ss.android.ugc.live.search.v2.view.SearchActivityV2;
import com.ss.android.ugc.live.search.v2.view.SearchResultActivity;
import com.ss.android.ugc.live.search.v2.view.SearchResultActivityV2;
import com.ss.android.ugc.live.search.viewmodel.SearchRecommendViewModel;
import com.ss.android.ugc.live.search.viewmodel.SearchViewModel;
import com.ss.android.ugc.live.setting.SettingKeys2;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends InjectableActivity implements View.OnTouchListener, IQrcodeTabView {
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @BindView(R.id.gbf)
    EditText searchEt;
    @BindView(R.id.gbm)
    RecyclerView searchRecyclerView;
    @BindView(R.id.gbx)
    SwipeRefreshLayout searchSwipeRefresh;
    @BindView(R.id.g5t)
    RecyclerView recommendRecyclerView;
    @BindView(R.id.e6y)
    View slideBackBtn;
    @BindView(R.id.ed4)
    View cancelBtn;

    @Inject
    PagingAdapter2<SearchItem> searchAdapter;
    @Inject
    PagingAdapter2<WrapItem> recommendAdapter;
    /**
     * Created in setupSearchResults with this activity as its view; onActivityResult passes scan
     * contents to it.
     */
    QrCodeTabPresenter qrcodeHandler;
    private SearchRecommendViewModel recommendViewModel;

    /**
     * Either stays null when the launching intent lacks the extra. Both go into the analytics
     * payloads built in the setup methods.
     */
    private String enterFrom;
    private String source;

    private SearchViewModel searchViewModel;

    /**
     * The cancel and the slide-back button both close the screen; updateCancelButtonVisibility
     * decides which one shows.
     */
    @OnClick({R.id.ed4, R.id.e6y})
    public void onCancel() {
        finish();
    }

    @Override
    public void qrcodeNotFound() {
        IESUIUtils.displayToast(this, getString(R.string.k_m));
    }

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
            // Search and done both pass showErrorTip as true. An empty query therefore shows a
            // toast, and a one-character query is still searched.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                search(searchEt.getText().toString(), true);

                // The confirm event is logged whatever search() returned, even for empty input. If
                // building the JSON fails, the event is sent with an empty object.
                JSONObject json = new JSONObject();
                try {
                    json.put("search_confirm_content", searchEt.getText().toString());
                } catch (JSONException e) {
                }
                EventLogger.onEvent(SearchActivity.this, "search_confirm", "confirm", 0L, 0L, json);
                return true;
            }
            return false;
        }
    };

    private void updateCancelButtonVisibility() {
        // Only international builds swap the cancel button for the slide-back button; other builds
        // keep the layout's own visibility.
        if (AppConfig2.IS_I18N) {
            cancelBtn.setVisibility(View.GONE);
            slideBackBtn.setVisibility(View.VISIBLE);
        }
    }

    private void setupSearchInput() {
        setClearIconVisible(false);
        searchEt.setOnEditorActionListener(editorActionListener);
        searchEt.setOnTouchListener(this);
        searchEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    private void setupSearchResults() {
        qrcodeHandler = new QrCodeTabPresenter(this);
        searchViewModel = ViewModelProviders.of(this, viewModelFactory).get(SearchViewModel.class);
        // enterFrom and source must already be read here, which onCreate ensures by calling
        // readIntentExtras first.
        Map<String, String> searchPayload = new HashMap<>();
        searchPayload.put("event_page", "search_result");
        searchPayload.put("enter_from", enterFrom);
        searchPayload.put("source", source);
        searchPayload.put("event_module", "recommend");
        searchAdapter.setPayload(searchPayload);
        searchRecyclerView.setAdapter(searchAdapter);
        searchAdapter.setViewModel(searchViewModel);

        // The spinner shows only while the stat reports loading, and a null stat turns it off. The
        // same stat is reported under the search_model name.
        searchViewModel.refreshStat().observe(this, (stat) -> {
            searchSwipeRefresh.setRefreshing(stat != null && stat.isLoading());
            FeedStatReporter.onRefreshStatChange(SearchActivity.this, stat, HotsoonUserScene.Search.API, "search_model");
        });
        // Pull-to-refresh reruns the current text without an error tip, so the two-character rule
        // in search() applies to it.
        searchSwipeRefresh.setOnRefreshListener(() -> search(searchEt.getText().toString(), false));
        searchEt.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit runs a search, which does nothing for one-character text, and shows
                // the clear icon whenever the text is non-empty.
                search(s.toString(), false);
                setClearIconVisible(s.length() != 0);
            }
        });
    }

    private void setupRecommend() {
        recommendViewModel = ViewModelProviders.of(this, viewModelFactory).get(SearchRecommendViewModel.class);
        // The recommendation load starts right away, so that list can fill while the input is
        // still empty.
        recommendViewModel.start();

        Map<String, String> searchPayload = new HashMap<>();
        searchPayload.put("event_page", "search");
        searchPayload.put("enter_from", enterFrom);
        searchPayload.put("source", source);
        searchPayload.put("event_module", "recommend");
        recommendAdapter.setPayload(searchPayload);
        recommendAdapter.setViewModel(recommendViewModel);
        recommendRecyclerView.setAdapter(recommendAdapter);
        // Recommendation stats are only reported, under recommend_model; unlike the result list,
        // no spinner is tied to them.
        recommendViewModel.refreshStat().observe(this, (stat) ->
                FeedStatReporter.onRefreshStatChange(SearchActivity.this, stat, HotsoonUserScene.Search.API, "recommend_model"));
    }

    @Override
    public void jumpByUrlOrScheme(String url) {
        SchemaHelper.openScheme(this, url, null);
    }

    @Override
    public void notValidQrcode(boolean isAppQrcode) {
        IESUIUtils.displayToast(this, getString(isAppQrcode ? R.string.k7h : R.string.iuv));
    }

    private void readIntentExtras(Intent intent) {
        if (intent != null) {
            enterFrom = intent.getStringExtra("enter_from");
            source = intent.getStringExtra("source");
        }
    }

    protected void setClearIconVisible(boolean flag) {
        // Snapshot taken before the drawables are cleared, so the start-edge drawable at index 0
        // survives. Top and bottom drawables are dropped.
        Drawable[] drawables = searchEt.getCompoundDrawables();
        Drawable deleteIcon = getResources().getDrawable(R.drawable.d4k);

        searchEt.setCompoundDrawables(null, null, null, null);
        // Intrinsic bounds give the icon its natural size, and onTouch reads that width to size
        // the tap area.
        searchEt.setCompoundDrawablesWithIntrinsicBounds(
                drawables[0], null, flag ? deleteIcon : null, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.search.SearchActivity", "onCreate", true);
        // International builds pick an animation type from layout direction: 3 for left-to-right,
        // 0 for right-to-left. It is assigned before super.onCreate.
        if(AppConfig2.IS_I18N) {
            if (!RTLUtil.isAppRTL(SearchActivity.this)) {
                this.mActivityAnimType = 3;
            } else {
                this.mActivityAnimType = 0;
            }
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hcx);
        ButterKnife.bind(this);
        readIntentExtras(getIntent());

        // setupSearchResults creates searchViewModel and registers the text watcher that calls
        // search(), so it runs before anything can change the input text.
        setupSearchResults();
        setupRecommend();
        setupSearchInput();
        updateCancelButtonVisibility();
        V3Utils.newEvent(V3Utils.TYPE.SHOW, "search_discover").put("enter_from", enterFrom).submit("search_page_show");
        ActivityAgent.onTrace("com.ss.android.ugc.live.search.SearchActivity", "onCreate", false);
    }

    /**
     * Returns true only when a search was sent. Empty text shows recommendations and hides
     * results. Two or more characters, or any non-empty text when showErrorTip is true, is
     * searched and shows results. Example: typing a gives false and leaves both lists as they
     * were, typing ab searches, and confirming a from the keyboard searches.
     */
    public boolean search(String key, boolean showErrorTip) {
        if (TextUtils.isEmpty(key)) {
            recommendRecyclerView.setVisibility(View.VISIBLE);
            searchRecyclerView.setVisibility(View.INVISIBLE);
            if (showErrorTip) {
                IESUIUtils.displayToast(this, ResourceUtils.getString(R.string.ke7));
            }
            return false;
        } else if (key.length() > 1 || showErrorTip) {
            searchViewModel.search(key);
            recommendRecyclerView.setVisibility(View.INVISIBLE);
            searchRecyclerView.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Index 2 is the end-edge drawable, the clear icon set by setClearIconVisible. Null
            // means the icon is hidden, so no tap test is made.
            Drawable drawable = searchEt.getCompoundDrawables()[2];
            if (drawable != null) {
                // Example: with a right edge of 1000 and an icon 48 wide, an up event at raw x
                // above 944 counts as a tap on the icon; the extra 8 px widens the area.
                int width = drawable.getBounds().width();

                // A tap on the trailing clear icon empties the input
                if (motionEvent.getRawX() > searchEt.getRight() - width - 8) {
                    // Clearing the text also fires the text watcher, which calls search with empty
                    // text and so brings back the recommendation list.
                    searchEt.setText("");
                    setClearIconVisible(false);
                }
            }
        }

        // Returning false lets the EditText still process the touch, for example to place the
        // cursor.
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Result is null when the request code does not belong to the zxing scanner, and the call
        // then falls through to the default handling.
        final IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (result != null) {
            // Posting to the field's queue runs the handler on the main thread after
            // onActivityResult has returned.
            searchEt.post(new Runnable() {
                @Override
                public void run() {
                    qrcodeHandler.handleScanResult(result.getContents(), data, SearchActivity.this);
                }
            });
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private static void sendSearchEnterEvent(Context context, String eventName, String eventFunc, String eventModuleType) {
        // Sends one click event through V3Utils and one through EventLogger; only the
        // international branch of start calls it.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, eventFunc)
                .putModule(eventName)
                .put("module_type", eventModuleType).submit("search_enter");
        EventLogger.onEvent(context, "search", "enter");
    }

    public static void start(Context context, String enterFrom, String eventName, String eventFunc, String eventModuleType) {
        // SEARCH_DEFAULT_PAGE set to 1 wins. Otherwise VIGO_SEARCH_NEW_RESULT set to 1 picks
        // SearchResultActivityV2, and any other values fall back to SearchResultActivity.
        if (AppConfig2.IS_I18N) {
            Intent intent;
            if (SettingKeys2.SEARCH_DEFAULT_PAGE.getValue() == 1) {
                intent = new Intent(context, SearchActivityV2.class);
            } else if (SettingKeys2.VIGO_SEARCH_NEW_RESULT.getValue() == 1) {
                intent = new Intent(context, SearchResultActivityV2.class);
            } else {
                intent = new Intent(context, SearchResultActivity.class);
            }
            sendSearchEnterEvent(context, eventName, eventFunc, eventModuleType);
            intent.putExtra("enter_from", enterFrom);
            intent.putExtra("source", eventName);
            // Android needs the new-task flag when an activity is started from a context that is
            // not an Activity; each branch below repeats this check.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return;
        }
        // The Flutter route is taken only when the experiment value is positive. loadStartTime is
        // read before any plugin work, so the timings below measure from this call.
        boolean rdSearchFlutterEnable = ExperimentConfigs.getRdFlutterFirstBlood(true) > 0;
        long loadStartTime = System.currentTimeMillis();
        if (rdSearchFlutterEnable) {
            // On success the Flutter page opens. On cancel the native NewDiscoveryActivity opens
            // instead, with the same extras as the non-Flutter branch.
            GraphProvider.combinationGraph().provideIPlugin().check(context, PluginType.Flutter, "search", new IPlugin.Callback() {
                @Override
                public void onSuccess(String pluginName) {
                    long pluginCheckStartTime = System.currentTimeMillis();
                    GraphProvider.combinationGraph().provideIFlutter().initFlutter(context.getApplicationContext());
                    long initFlutterStartTime = System.currentTimeMillis();
                    Intent intent = GraphProvider.combinationGraph().provideIFlutter().getStartIntent(context);
                    long getIntentStartTime = System.currentTimeMillis();
                    intent.putExtra("route", "/new_discovery");
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("enter_from", enterFrom);
                    params.put("source", eventName);
                    // Sent in seconds as a double, so 1500 ms becomes 1.5, while the native
                    // branches pass milliseconds as a long.
                    params.put("load_begin_time", loadStartTime * 1.0 / 1000.0);
                    Map<String, Long> durations = new HashMap<>();
                    // The three durations come from consecutive timestamps: load start to the
                    // callback, Flutter init, then building the intent.
                    durations.put("rd_flutter_plugin_check_duration", pluginCheckStartTime - loadStartTime);
                    durations.put("rd_flutter_init_duration", initFlutterStartTime - pluginCheckStartTime);
                    durations.put("rd_flutter_get_intent_duration", getIntentStartTime - initFlutterStartTime);
                    params.put("rd_flutter_durations", durations);
                    params.put("rd_flutter_search_start", System.currentTimeMillis());
                    intent.putExtra("params", params);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }

                @Override
                public void onCancel(String pluginName) {
                    Intent intent = new Intent(context, NewDiscoveryActivity.class);
                    intent.putExtra("enter_from", enterFrom);
                    intent.putExtra("source", eventName);
                    intent.putExtra("load_begin_time", loadStartTime);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            });
        } else {
            Intent intent = new Intent(context, NewDiscoveryActivity.class);
            intent.putExtra("enter_from", enterFrom);
            intent.putExtra("source", eventName);
            intent.putExtra("load_begin_time", loadStartTime);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.search.SearchActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.search.SearchActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.search.SearchActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
