/*
 * Shows a single singer. The singer and entry source are read from the intent, the title is set to
 * the singer's name, and a KaraokeSingerDetailFragment built from both values is placed in the
 * content container. initArg must run before initView because the view code reads mSinger and
 * source.
 */
package com.ss.android.ugc.live.shortvideo.hostkaraoke.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.fragment.KaraokeSingerDetailFragment;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.model.Singer;
import com.ss.android.ugc.live.shortvideo.hostkaraoke.utils.FragmentUtil;

public class KaraokeSingerDetailActivity extends InjectableActivity {

    /**
     * Singer taken from a serializable intent extra; null if the intent or the extra is missing.
     */
    private Singer mSinger;

    private ImageView mBack;
    private TextView mTitle;
    private String source;

    private void initArg() {
        Intent intent = getIntent();
        // With no intent, both fields stay null and the fragment below is still created with null
        // arguments.
        if (intent != null) {
            mSinger = (Singer) intent.getSerializableExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_SINGER");
            source = intent.getStringExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE");
        }
    }

    private void initView() {
        mBack = (ImageView) findViewById(R.id.gp1);
        mTitle = (TextView) findViewById(R.id.gp5);

        mBack.setOnClickListener(v -> finish());

        // With no singer the title keeps whatever text the layout gives it.
        if (mSinger != null) {
            mTitle.setText(mSinger.getSingerName());
        }

        // replace rather than add, so any fragment already in R.id.g_r, including one restored
        // after recreation, is swapped out instead of stacked.
        FragmentUtil.safeCommit(getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.g_r, KaraokeSingerDetailFragment.newInstance(mSinger, source)));
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeSingerDetailActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bvh);
        initArg();
        initView();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeSingerDetailActivity", "onCreate", false);
    }

    /**
     * The extra keys match those read in initArg. The singer is stored as a serializable extra,
     * which matches the cast in initArg.
     */
    public static void start(Context context, Singer singer, String enterFrom) {
        Intent intent = new Intent(context, KaraokeSingerDetailActivity.class);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_SINGER", singer);
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_VIDEO_ENTER_SOURCE", enterFrom);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeSingerDetailActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeSingerDetailActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.hostkaraoke.activity.KaraokeSingerDetailActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
