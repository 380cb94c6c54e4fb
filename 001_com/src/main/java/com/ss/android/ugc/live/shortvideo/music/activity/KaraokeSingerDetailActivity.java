/*
 * Shows one singer's details. start puts a Singer into the intent under an extra key, and onCreate
 * reads it back in initArg. initView then sets the title from the singer and places a
 * KaraokeSingerDetailFragment built from it into the container. The back view finishes the
 * activity.
 */
package com.ss.android.ugc.live.shortvideo.music.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.live.shortvideo.music.fragment.KaraokeSingerDetailFragment;
import com.ss.android.ugc.live.shortvideo.music.model.Singer;
import com.ss.android.ugc.live.shortvideo.ui.ShortVideoSSActivity;
import com.ss.android.ugc.live.shortvideo.util.FragmentUtil;

public class KaraokeSingerDetailActivity extends ShortVideoSSActivity {
    private ImageView mBack;
    private TextView mTitle;
    private Singer mSinger;

    private void initArg() {
        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is missing, mSinger stays null. If the extra holds a Serializable of
            // another type, the cast throws ClassCastException.
            mSinger = (Singer) intent.getSerializableExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_SINGER");
        }
    }

    private void initView() {
        mBack = findViewById(R.id.gp1);
        mTitle = findViewById(R.id.gp5);
        mBack.setOnClickListener(new KaraokeSingerDetailActivity$$Lambda$0(this));
        // Without a singer, the title keeps its layout text, but the fragment below is still
        // created with null.
        if (mSinger != null) {
            mTitle.setText(mSinger.getSingerName());
        }
        // replace removes any fragment already in the container, so when initView runs again after
        // recreation the container still holds one fragment instead of two.
        FragmentUtil.safeCommit(getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.g_r, KaraokeSingerDetailFragment.newInstance(mSinger)));
    }

    final void _lambda$initView$0$KaraokeSingerDetailActivity(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerDetailActivity",
                "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.heo);
        // initArg must run before initView, because initView reads mSinger for the title and the
        // fragment.
        initArg();
        initView();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerDetailActivity",
                "onCreate", false);
    }

    public static void start(Context context, Singer singer) {
        Intent intent = new Intent(context, KaraokeSingerDetailActivity.class);
        // The key must match the one initArg reads. Singer travels as a Serializable extra.
        intent.putExtra("com.ss.android.ugc.live.intent.extra.EXTRA_KSONG_SINGER", singer);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerDetailActivity",
                "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerDetailActivity",
                "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.shortvideo.music.activity.KaraokeSingerDetailActivity",
                "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
