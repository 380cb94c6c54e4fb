/*
 * Shows the experiments in tabs, with a search box and a reset button. setupViews builds a pager
 * from the fragment pairs returned by ExperimentManager2, giving one tab per pair and using the
 * pair's first element as the title. Typed text is debounced through a main-thread handler, after
 * which filter is called on each attached ExperimentListFragment. Reset calls
 * ExperimentManager2.reset and then walks the pager's view tree to refresh every RecyclerView
 * adapter. The search and onDestroy share the handler, and onDestroy drops any pending filter.
 */
package com.bytedance.dataplatform.panel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.dataplatform.ExperimentManager2;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.ActionLogger;

import java.util.List;

public class ExperimentActivity extends AppCompatActivity {

    /**
     * This main-looper handler only delays search filtering. Calling
     * removeCallbacksAndMessages(null) on it clears every pending filter run.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onDestroy() {
        // Removes any pending filter runnable so it cannot reach the fragment manager after the
        // activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private TabLayout tabLayout;
    public ViewPager viewpager;

    private void setupViews() {
        findViewById(R.id.e6v).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ActionLogger.onViewClick(v,false);
            }
        });
        // Reset runs before the notify, so the lists redraw with whatever the manager reports
        // after the reset.
        findViewById(R.id.b8g).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ExperimentManager2.reset();
                notifyAllDataSetChanged(viewpager);
                ActionLogger.onViewClick(v,false);
            }
        });
        // The list is captured once. The adapter's count, pages and titles all index into it, so
        // its size must not change while the pager uses it.
        final List<Pair<String, Fragment>> experiments = ExperimentManager2.getExperimentsFragment();
        viewpager = findViewById(R.id.h6k);
        tabLayout = findViewById(R.id.gkv);
        viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return experiments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return experiments.get(position).second;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return experiments.get(position).first;
            }
        });
        tabLayout.setupWithViewPager(viewpager);
        EditText editText = ((EditText) findViewById(R.id.gb7));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(final Editable s) {
                // Filter only after typing has paused for a second
                handler.removeCallbacksAndMessages(null);
                final String searchText = s.toString();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Only fragments currently added to the fragment manager are filtered.
                        // Pages created later do not receive this search text.
                        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                            if (fragment instanceof ExperimentListFragment) {
                                ((ExperimentListFragment) fragment).filter(searchText);
                            }
                        }
                    }
                }, 1000);
            }
        });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // onTrace brackets onCreate with start and end markers. The no-title feature has to be
        // requested before setContentView, so it comes first.
        ActivityAgent.onTrace("com.bytedance.dataplatform.panel.ExperimentActivity", "onCreate", true);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bmi);
        setupViews();
        ActivityAgent.onTrace("com.bytedance.dataplatform.panel.ExperimentActivity", "onCreate", false);
    }

    /**
     * This is a recursive depth-first walk. A RecyclerView has its adapter notified and is not
     * descended into, while any other ViewGroup is searched further, so nested lists inside
     * fragment pages are reached.
     */
    public void notifyAllDataSetChanged(ViewGroup viewGroup) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            final View view = viewGroup.getChildAt(i);
            if (view instanceof RecyclerView) {
                ((RecyclerView) view).getAdapter().notifyDataSetChanged();
            } else if (view instanceof ViewGroup) {
                notifyAllDataSetChanged((ViewGroup) view);
            }
        }
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.bytedance.dataplatform.panel.ExperimentActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.bytedance.dataplatform.panel.ExperimentActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.bytedance.dataplatform.panel.ExperimentActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
