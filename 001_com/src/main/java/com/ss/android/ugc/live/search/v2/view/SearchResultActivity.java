/*
 * Runs a search screen that hosts a web search page inside a browser activity and drives it from a
 * native search box. onCreate points the start intent at the page URL from getSearchApi before the
 * base class builds. parseIntentArgs then binds the views, plays the search-bar entry animation
 * and wires the text, touch, editor and focus listeners. Outside the i18n build it also loads up
 * to ten hot-word tags. Typing posts a delayed message on the shared WeakHandler, and handleMsg
 * turns it into performSearch, which hands the keyword to the page only after onPageFinished has
 * set pageLoaded. finish plays the bar animation in reverse and calls the base finish only when
 * that animation ends.
 */
package com.ss.android.ugc.live.search.v2.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.collection.WeakHandler;
import com.bytedance.ies.uikit.layout.WrapLineFlowLayout;
import com.bytedance.ies.uikit.recyclerview.LoadingStatusView;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.bytedance.ies.uikit.util.RTLUtil;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.browser.live.activity.LiveBrowserActivity;
import com.ss.android.ugc.browser.live.fragment.AbstractBrowserFragment;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.network.provider.NetworkComponent;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.live.search.api.SearchApi;
import com.ss.android.ugc.live.search.v2.model.Word;
import com.ss.android.ugc.live.setting.SettingKeys2;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements TextWatcher to react to query edits, OnTouchListener for taps on the clear icon,
 * WeakHandler.IHandler to receive the debounced search messages, and PageLoadListener so the
 * hosted page can report when it is ready to take searches.
 */
public class SearchResultActivity extends LiveBrowserActivity implements TextWatcher, View.OnTouchListener, WeakHandler.IHandler, AbstractBrowserFragment.PageLoadListener, HasAndroidInjector {
    @Inject
    DispatchingAndroidInjector<Object> injector;
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @BindView(2131496813)
    EditText mSearchEdit;
    @BindView(2131497122)
    LoadingStatusView mStatusView;
    @BindView(2131497424)
    View mToolPanel;
    @BindView(2131495760)
    View mMainLayout;
    @BindView(2131496818)
    View mSearchIcon;
    @BindView(2131496805)
    View mSearchBar;
    @BindView(R.layout.hm1)
    View mCancel;
    @BindView(R.layout.hfk)
    View mBack;
    @BindView(2131497164)
    TextView mSuggestionTitle;
    @BindView(2131497163)
    WrapLineFlowLayout mSuggestion;
    @BindView(R.layout.bqg)
    View mWebViewLayout;
    /**
     * Set to true synchronously when animateSearchBar queues its animation, and cleared on end or
     * cancel. While it is true, any further animateSearchBar call is ignored completely.
     */
    public boolean mIsAnimating;
    /**
     * Delivers messages to handleMsg. Message 1 is the debounced search after typing or focus, and
     * message 2 is the retry while the page is still loading. Every
     * removeCallbacksAndMessages(null) cancels both.
     */
    private Handler handler = new WeakHandler(this);
    /**
     * True until the first non-empty text after a cleared box, and set back to true when the text
     * becomes empty. The input event is therefore logged once per clear-and-type cycle.
     */
    private boolean shouldReportInput = true;
    private boolean isTagRecommend;
    /**
     * These two fields count the performSearch attempts made before the page loaded, and record
     * when the last attempt happened. They are reset on a successful search.
     */
    private int failedSearchCount;
    private long lastSearchTime;
    /**
     * Set only by onPageFinished. Until then performSearch queues retries instead of sending the
     * keyword.
     */
    private boolean pageLoaded;
    /**
     * Built from the shared Retrofit instance when the activity is constructed. It is used only
     * for the hot-word request in parseIntentArgs.
     */
    SearchApi searchApi = GraphProvider.binding(NetworkComponent.class).retrofit().create(SearchApi.class);

    public static String getSearchApi() {
        // The configured domain is joined to the path with no separator added. The setting
        // therefore has to carry its scheme and must not end in a slash.
        String host = SettingKeys2.I_18_N_API_DOMAIN.getValue();
        return AppConfig2.IS_I18N ? host + "/falcon/vigo_falcon_i18n/page/search" : host + "/falcon/live_inapp/page/search/index.html";
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return this.injector;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.hcy;
    }

    @Override
    public void onBackPressed() {
        // Back goes through exitPage instead of the default handling.
        this.exitPage();
    }

    @Override
    public void onPageStarted() {
    }

    @OnClick({2131493493})
    public void onCancelClick(View btn) {
        // The keyboard is hidden first because finish only animates and defers the real finish, so
        // the window token is still valid here.
        this.hideSoftKeyboard(this.mSearchEdit);
        this.finish();
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO, "search").putModule("top_tab").submit("search_exit");
    }

    @OnClick({2131496813})
    void onClickSearchEdit(View btn) {
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "search_result").putModule("top_tab").put("module_type", "fLiteApplicationrame").submit("search_enter");
    }

    /**
     * Setting the text fires onTextChanged, which queues a debounced message 1. Clearing the
     * handler right after drops that message, so only the explicit performSearch(false) runs for a
     * tag tap.
     */
    final void onTagClick(final Word word, View view) {
        this.mSearchEdit.setText(word.getWord());
        this.handler.removeCallbacksAndMessages((Object)null);
        this.mWebViewLayout.requestFocus();
        this.performSearch(false);
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.FUNCTION, "search").putModule("tag").put("tag_id", word.getId()).put("tag_content", word.getWord()).submit("tag_search_click");
    }

    /**
     * With isShow true the bar slides in, and with false every animator plays in reverse. The work
     * is posted to the edit box so it runs after layout, when mCancel has a measured width.
     * endAction runs only when the animation ends normally.
     */
    private void animateSearchBar(final boolean isShow, final Runnable endAction) {
        if (!this.mIsAnimating) {
            if (AppConfig2.IS_I18N) {
                // In the i18n build the back button is GONE before the animation, although its
                // translation animator is still added below.
                this.mBack.setVisibility(8);
            }

            this.mSearchEdit.post(() -> {
                mSearchBar.setVisibility(0);
                mMainLayout.setVisibility(0);
                // This width is read inside the posted runnable because it would be zero before
                // the first layout pass.
                int cancelBtnWidth = mCancel.getWidth();
                boolean isRtl = RTLUtil.isAppRTL(SearchResultActivity.this);
                int screenWidth = ((WindowManager)getSystemService("window")).getDefaultDisplay().getWidth();

                List<Animator> transAnim=new ArrayList<>();
                // Moves the back button between 8dp and -40dp. In RTL it is mirrored using its
                // 32dp width as the offset. For example, with a 1080px screen at density 3, the
                // LTR range 24 to -120 becomes 960 to 1104.
                transAnim.add(createTranslationXAnimator(mBack, (float) ResourceUtils.dp2Px(8.0F), (float) ResourceUtils.dp2Px(-40.0F), screenWidth, ResourceUtils.dp2Px(32.0F), isShow, isRtl));
                // Slides the cancel button in from just past the right edge to screenWidth minus
                // its width. In RTL, with the button width as offset, this mirrors to a slide from
                // -width to 0 at the left edge.
                transAnim.add(createTranslationXAnimator(mCancel, (float)screenWidth, (float)(screenWidth - cancelBtnWidth), screenWidth, cancelBtnWidth, isShow, isRtl));
                // In RTL the icon is hidden instead of slid. Its alpha animator below is still
                // added.
                if (isRtl) {
                    mSearchIcon.setVisibility(View.INVISIBLE);
                } else {
                    transAnim.add(createTranslationXAnimator(mSearchIcon, (float)ResourceUtils.dp2Px(58.0F), (float)ResourceUtils.dp2Px(26.0F), screenWidth, isShow, isRtl));
                }
                transAnim.add(createAlphaAnimator(mSearchIcon, 0.0F, 1.0F, isShow));

                transAnim.add(createAlphaAnimator(mMainLayout, 0.0F, 1.0F, isShow));
                transAnim.add(createTranslationYAnimator(mMainLayout, (float) ResourceUtils.dp2Px(10.0F), (float) ResourceUtils.dp2Px(0.0F), isShow));

                if (isRtl) {
                    // isRtl is passed as false so these values are used unmirrored. In RTL the box
                    // moves between 16dp and the cancel width, and in LTR between 48dp and 16dp.
                    transAnim.add(createTranslationXAnimator(mSearchEdit, (float)ResourceUtils.dp2Px(16.0F), (float)cancelBtnWidth, screenWidth, isShow, false));
                } else {
                    transAnim.add(createTranslationXAnimator(mSearchEdit, (float)ResourceUtils.dp2Px(48.0F), (float)ResourceUtils.dp2Px(16.0F), screenWidth, isShow, false));
                }
                // The box narrows to leave 16dp plus the cancel button. For example, with a 1080px
                // screen at density 3 and a 150px cancel button, it goes from 1080-192=888 to
                // 1080-48-150=882.
                int fromWidth = screenWidth - ResourceUtils.dp2Px(64.0F);
                int toWidth = screenWidth - ResourceUtils.dp2Px(16.0F) - cancelBtnWidth;
                transAnim.add(createWidthAnimator(mSearchEdit, fromWidth, toWidth, isShow));

                AnimatorSet animatorSet = new AnimatorSet();
                // All animators share a single 300ms duration and start together.
                animatorSet.setDuration(300L);
                animatorSet.playTogether(transAnim);
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) { }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        // A cancel clears the guard but skips endAction, so a cancelled exit
                        // animation does not call the base finish.
                        SearchResultActivity.this.mIsAnimating = false;
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        SearchResultActivity.this.mIsAnimating = false;
                        if (endAction != null) {
                            endAction.run();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) { }
                });
                animatorSet.start();
            });
            // The guard is set before the posted runnable runs, so a second call made in the same
            // frame is ignored.
            this.mIsAnimating = true;
        }
    }

    private static Animator createTranslationYAnimator(View view, float fromY, float toY, boolean isShow) {
        // When isShow is true the animator runs from fromY to toY. When it is false the two ends
        // swap, which plays the reverse motion. The other animator helpers follow the same
        // pattern.
        return ObjectAnimator.ofFloat(view, "translationY", new float[]{isShow ? fromY : toY, (float)(isShow ? toY : fromY)});
    }

    private static Animator createTranslationXAnimator(View view, float fromX, float toX, float parentWidth, boolean isShow, boolean isRtl) {
        return createTranslationXAnimator(view, fromX, toX, parentWidth, 0.0F, isShow, isRtl);
    }

    private static Animator createTranslationXAnimator(View view, float fromX, float toX, float parentWidth, float offset, boolean isShow, boolean isRtl) {
        // Mirror the positions across the parent width for right-to-left layouts
        if (isRtl) {
            // For example, with a parentWidth of 1080, a fromX of 174 and an offset of 0, the
            // mirrored start is 906.
            fromX = parentWidth - fromX - offset;
            toX = parentWidth - toX - offset;
        }

        return ObjectAnimator.ofFloat(view, "translationX", new float[]{isShow ? fromX : toX, (float)(isShow ? toX : fromX)});
    }

    private static Animator createAlphaAnimator(View view, float fromAlpha, float toAlpha, boolean isShow) {
        return ObjectAnimator.ofFloat(view, "alpha", new float[]{isShow ? fromAlpha : toAlpha, (float)(isShow ? toAlpha : fromAlpha)});
    }

    private static Animator createWidthAnimator(final View view, int fromWidth, int toWidth, boolean isShow) {
        // Each animated int is written into the view's LayoutParams width, which triggers a
        // relayout on every frame. The view must already have LayoutParams.
        ValueAnimator animator = ValueAnimator.ofInt(new int[]{isShow ? fromWidth : toWidth, isShow ? toWidth : fromWidth});
        animator.addUpdateListener(valueAnimator -> {
            int animatedValue = (Integer)valueAnimator.getAnimatedValue();
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = animatedValue;
            view.setLayoutParams(params);
        });
        return animator;
    }

    protected void reportExit(boolean inputSearch) {
        // Keeps the left compound drawable and shows the close icon on the right only when
        // inputSearch is true. Applying it with intrinsic bounds gives the icon the bounds width
        // that onTouch uses to hit-test.
        Drawable[] drawables = this.mSearchEdit.getCompoundDrawables();
        Drawable iconClose = this.getResources().getDrawable(R.drawable.d4k);
        this.mSearchEdit.setCompoundDrawables((Drawable)null, (Drawable)null, (Drawable)null, (Drawable)null);
        this.mSearchEdit.setCompoundDrawablesWithIntrinsicBounds(drawables[0], (Drawable)null, inputSearch ? iconClose : null, (Drawable)null);
    }

    @Override
    public void onPageFinished() {
        // Opens performSearch to real searches and clears any loading or error state.
        this.pageLoaded = true;
        this.mStatusView.reset();
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.hideSoftKeyboard(this.mSearchEdit);
    }

    @Override
    public void finish() {
        // Clearing the text runs onTextChanged with empty input, which shows the tool panel and,
        // outside i18n, sends an empty search event. The handler is then cleared so that no
        // pending search fires during the exit.
        this.mSearchEdit.setText("");
        this.handler.removeCallbacksAndMessages((Object)null);
        // The real finish is deferred until the exit animation ends.
        this.animateSearchBar(false, () -> {
            super.finish();
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.mWebViewLayout.setVisibility(8);
        this.releaseAllWebViewCallback();
        // Pending messages are dropped so that handleMsg does not run a search after the activity
        // is destroyed.
        this.handler.removeCallbacksAndMessages((Object)null);
    }

    @Override
    protected void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.search.v2.view.SearchResultActivity", "onResume", true);
        super.onResume();
        // The keyboard hide is posted so that it runs after the window is attached and resumed.
        this.mSearchEdit.post(new Runnable() {
            @Override
            public void run() {
                SearchResultActivity.this.hideSoftKeyboard(SearchResultActivity.this.mSearchEdit);
            }
        });
        ActivityAgent.onTrace("com.ss.android.ugc.live.search.v2.view.SearchResultActivity", "onResume", false);
    }

    private void initWebView() {
        // When offline, a toast and the error view are shown, but the listeners below are still
        // wired so that a later retry can work.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            IESUIUtils.displayToast(this, R.string.k1v);
            this.mStatusView.showError();
        }

        this.mWebViewLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View webView, MotionEvent motionEvent) {
                SearchResultActivity.this.hideSoftKeyboard(SearchResultActivity.this.mSearchEdit);
                // Returning false lets the touch continue to the web content after the keyboard is
                // hidden.
                return false;
            }
        });
        AbstractBrowserFragment mFragInner = this.getWebViewFragment();
        if (mFragInner != null) {
            mFragInner.setOnPageLoadListener(this);
            mFragInner.setUseProgressBar(false);
        }
    }

    private void initStatusView() {
        View errorView = IntentLayoutHelper.createLayoutInflater(this).inflate(R.layout.hsw, (ViewGroup) null);
        // A tap on the error view retries the search as an explicit one.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchResultActivity.this.performSearch(false);
            }
        });
        this.mStatusView.setBuilder(LoadingStatusView.Builder.createDefaultBuilder(this).setEmptyText(R.string.kes).setErrorView(errorView).setUseProgressBar(this.getResources().getDimensionPixelSize(R.dimen.bea)));
    }

    @Override
    protected void parseIntentArgs() {
        super.parseIntentArgs();
        // Views are bound here, so no bound view may be used before parseIntentArgs runs.
        ButterKnife.bind(this);
        this.animateSearchBar(true, (Runnable)null);
        this.mSearchEdit.setOnEditorActionListener(this.editorActionListener);
        this.mSearchEdit.setOnTouchListener(this);
        this.mSearchEdit.addTextChangedListener(this);
        // 3 is IME_ACTION_SEARCH, which is the actionId that editorActionListener handles.
        this.mSearchEdit.setImeOptions(3);
        if (!AppConfig2.IS_I18N) {
            // On gaining focus with text present, a search is queued for 200ms later. With an
            // empty box, the tool panel is shown instead.
            this.mSearchEdit.setOnFocusChangeListener((view, focused) -> {
                if (focused) {
                    String query = this.mSearchEdit.getText().toString();
                    this.handler.removeCallbacksAndMessages((Object) null);
                    if (query.length() > 0) {
                        Message msg = this.handler.obtainMessage(1);
                        this.handler.sendMessageDelayed(msg, 200L);
                    } else {
                        this.mToolPanel.setVisibility(0);
                    }
                }

            });
        }
        // The box starts without a clear icon.
        this.reportExit(false);
        this.initStatusView();
        this.initWebView();
        if (!AppConfig2.IS_I18N) {
            // The request runs on the io scheduler and the tags are built on the main thread. A
            // null or empty response leaves the suggestion title hidden, and errors are ignored.
            // If 15 words arrive, only the first 10 become tags, and each tag logs a show event.
            this.searchApi.getHotWords("video").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe((response) -> {
                if (response != null && response.data != null && !response.data.isEmpty()) {
                    this.mSuggestionTitle.setVisibility(View.VISIBLE);
                    int size = Math.min(10, response.data.size());

                    for(int i = 0; i < size; ++i) {
                        Word word = response.data.get(i);
                        TextView tag = (TextView) IntentLayoutHelper.createLayoutInflater(this).inflate(R.layout.hrd, this.mSuggestion, false);
                        tag.setText(word.getWord());
                        tag.setOnClickListener(new SearchResultClickListener(this, word));
                        this.mSuggestion.addView(tag);
                        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.FUNCTION, "search").putModule("tag").put("tag_id", word.getId()).put("tag_content", word.getWord()).submit("tag_search_show");
                    }
                }

            }, (error) -> {
            });
        }

    }

    // Clears the static sConfigCallback of the WebView's browser frame through reflection
    public void releaseAllWebViewCallback() {
        // Below API 16 the static field is reached through WebView.mWebViewCore and then
        // mBrowserFrame. On newer versions it is looked up on BrowserFrame directly. The field is
        // static, so set is called with a null target. A missing class or field is ignored and
        // leaves nothing changed.
        if (Build.VERSION.SDK_INT < 16) {
            try {
                Field ex = WebView.class.getDeclaredField("mWebViewCore");
                Field webViewCoreType = ex.getType().getDeclaredField("mBrowserFrame");
                Field mBrowserFrameType = webViewCoreType.getType().getDeclaredField("sConfigCallback");
                mBrowserFrameType.setAccessible(true);
                mBrowserFrameType.set((Object)null, (Object)null);
            } catch (NoSuchFieldException ignored) {
            } catch (IllegalAccessException ignored) {
            }
        } else {
            try {
                Class e = Class.forName("android.webkit.BrowserFrame");
                Field sConfigCallback = e.getDeclaredField("sConfigCallback");
                if (sConfigCallback != null) {
                    sConfigCallback.setAccessible(true);
                    sConfigCallback.set((Object)null, (Object)null);
                }
            } catch (NoSuchFieldException ignored) {
            } catch (ClassNotFoundException ignored) {
            } catch (IllegalAccessException ignored) {
            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * Logs the first non-empty input once per cycle and shows the clear icon. An empty box resets
     * the cycle. Every change cancels pending messages and queues message 1 for 200ms later, so
     * only the last keystroke in a burst searches. For example, if "a" and "b" are typed 100ms
     * apart, the message for "a" is dropped and the search fires 200ms after "b".
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (this.shouldReportInput && s.length() > 0) {
            this.shouldReportInput = false;
            if (this.isTagRecommend) {
                this.isTagRecommend = false;
                EventLogger.onEvent(this, "search_recommend", "click_label");
                Map<String,String> params=new HashMap<>();
                params.put("_staging_flag", "1");
                params.put("enter_from","search_tag_recommend");
                EventLogger.onEventV3("click_label",params);
            } else {
                EventLogger.onEvent(this, "search_recommend", "search_put");
                Map<String,String> params=new HashMap<>();
                params.put("_staging_flag", "1");
                EventLogger.onEventV3("search_put",params);
            }

            this.reportExit(true);
        }

        if (s.length() == 0) {
            this.reportExit(false);
            this.shouldReportInput = true;
        }

        this.handler.removeCallbacksAndMessages((Object) null);
        if (s.length() > 0) {
            // handleMsg reads the box again when the message is delivered, so the search uses the
            // text at that moment.
            Message msg = this.handler.obtainMessage(1, "search");
            this.handler.sendMessageDelayed(msg, 200L);
        } else {
            this.mToolPanel.setVisibility(View.VISIBLE);
            if (!AppConfig2.IS_I18N) {
                // An empty box is reported to the page as a passive search with empty keywords.
                this.sendSearchEvent("", true);
            }
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private TextView.OnEditorActionListener editorActionListener = new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            boolean consume = false;
            // actionId 3 is search and 6 is done. Both run an explicit search and return true to
            // consume the action. The confirm event is logged even when performSearch refuses
            // empty input or offline state.
            if (actionId == 3 || actionId == 6) {
                SearchResultActivity.this.performSearch(false);
                JSONObject obj = new JSONObject();
                try {
                    obj.put("search_confirm_content",mSearchEdit.getText().toString());
                } catch (JSONException e) {
                }

                EventLogger.onEvent(SearchResultActivity.this,"search_confirm","confirm",0L,0L,obj);
                consume = true;
            }
           return consume;
        }
    };

    @Override
    public void onPageReceivedError(int errorCode) {
    }

    public void hideSoftKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) this.getSystemService("input_method");
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    @Override
    public void handleMsg(Message msg) {
        // Messages are skipped once the view is no longer valid.
        if (this.isViewValid()) {
            switch(msg.what) {
                case 2:
                case 1:
                    String keyWord = this.mSearchEdit.getEditableText().toString().trim();
                    // Messages 1 and 2 share this path and both search with fromInput true. The
                    // i18n build needs at least two trimmed characters, so "a" is ignored and "ab"
                    // searches. When CLOSE_QUICK_SEARCH is not 0, nothing runs here, which also
                    // stops the page-loading retries.
                    if (!TextUtils.isEmpty(keyWord) && (!AppConfig2.IS_I18N || keyWord.length() > 1)) {
                        if (SettingKeys2.CLOSE_QUICK_SEARCH.getValue().intValue() == 0) {
                            this.performSearch(true);
                        }
                    }
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.search.v2.view.SearchResultActivity", "onCreate", true);
        AndroidInjection.inject(this);
        // The intent data is replaced with the search page URI before super.onCreate, so the base
        // browser loads that page.
        this.mActivityAnimType = 1;
        if (this.getIntent() != null) {
            Intent startIntent = this.getIntent();
            Uri uri = Uri.parse(getSearchApi());
            IntentLayoutHelper.setIntentData(startIntent, uri);
        }

        super.onCreate(savedInstanceState);
        V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.VIDEO, "").putModule("top_tab").submit("search_show");
        ActivityAgent.onTrace("com.ss.android.ugc.live.search.v2.view.SearchResultActivity", "onCreate", false);
    }

    /**
     * Checks run in order: empty keyword, then network, then page readiness. Only a loaded page
     * receives the keyword through sendSearchEvent.
     */
    public void performSearch(boolean fromInput) {
        String keyWord = this.mSearchEdit.getEditableText().toString().trim();
        if (StringUtils.isEmpty(keyWord)) {
            IESUIUtils.displayToast(this, R.string.ke7);
        } else if (!NetworkUtils.isNetworkAvailable(this)) {
            IESUIUtils.displayToast(this, R.string.k1v);
        } else if (!this.pageLoaded) {
            // Page not ready yet: retry later, giving up after several attempts
            if (this.failedSearchCount > 3 && System.currentTimeMillis() - this.lastSearchTime > 1000L) {
                IESUIUtils.displayToast(this, R.string.lxr);
                this.failedSearchCount = 0;
            } else {
                // Only one retry is kept pending, scheduled 1s ahead. After the count exceeds 3
                // and more than a second has passed since the last attempt, the toast is shown and
                // the count resets instead of retrying.
                this.handler.removeMessages(2);
                Message msg = this.handler.obtainMessage(2);
                this.handler.sendMessageDelayed(msg, 1000L);
                ++this.failedSearchCount;
                this.lastSearchTime = System.currentTimeMillis();
            }
        } else {
            this.failedSearchCount = 0;
            this.lastSearchTime = 0L;
            // On success the counters reset, the web layout is shown and the tool panel is hidden.
            // Only explicit searches hide the keyboard and move focus, so typing can continue
            // after a debounced search.
            this.sendSearchEvent(keyWord, fromInput);
            this.mWebViewLayout.setVisibility(View.VISIBLE);
            this.mToolPanel.setVisibility(View.INVISIBLE);
            if (!fromInput) {
                this.hideSoftKeyboard(this.mSearchEdit);
                this.mWebViewLayout.requestFocus();
            }
        }

    }

    // A tap on the trailing drawable clears the search text
    @Override
    public boolean onTouch(View mSearchEdit, MotionEvent event) {
        // Action 1 is ACTION_UP. The raw X position is compared with the view's right edge minus
        // the drawable width and 8px of slack. Returning false lets the EditText still handle the
        // touch for focus and the cursor.
        if (event.getAction() == 1) {
            Drawable drawable = this.mSearchEdit.getCompoundDrawables()[2];
            if (drawable != null && event.getRawX() > (float)(this.mSearchEdit.getRight() - drawable.getBounds().width() - 8)) {
                this.mSearchEdit.setText("");
                this.reportExit(false);
            }
        }

        return false;
    }

    private void sendSearchEvent(String key, boolean fromInput) {
        String action;
        String source;
        // Input-driven searches are tagged as passive from search_sug, and explicit ones as
        // initiative from search_result. The JSON goes to sendEventMsg as H5_search, and a
        // JSONException drops the event.
        if (fromInput) {
            source = "search_sug";
            action = "passive";
        } else {
            action = "initiative";
            source = "search_result";
        }

        JSONObject object = new JSONObject();

        try {
            object.put("user_action", action);
            object.put("enter_from", source);
            object.put("keywords", key);
            object.put("page_source", "search");
            this.sendEventMsg("H5_search", object);
        } catch (JSONException e) {
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // This only wraps the base call in begin and end trace markers, as onCreate and onResume
        // do.
        ActivityAgent.onTrace("com.ss.android.ugc.live.search.v2.view.SearchResultActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
