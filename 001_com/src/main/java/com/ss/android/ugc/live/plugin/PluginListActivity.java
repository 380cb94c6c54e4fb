/*
 * Lists each plugin package name that the injected plugin service reports as installed, beside its
 * installed version, under a title that tells whether the build is the full package. onCreate sets
 * the layout and then runs initViews. initViews reads the plugin service, turns its names into
 * PluginItem rows through buildPluginItems and hands them to PluginAdapter for the list. Back and
 * the close control both end the activity, and back also reopens the app's launch screen when this
 * activity is the root of its task.
 */
package com.ss.android.ugc.live.plugin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.ugc.core.depend.plugin.IPlugin;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.dependency.graph.CombinationGraph;

import java.util.ArrayList;
import java.util.List;

/**
 * 展示已安装插件及其版本号的activity
 */
public class PluginListActivity extends BaseActivity {
    private TextView titleView;
    private ListView listView;

    /**
     * 拦截back按键,若处于任务栈根部则重新打开应用启动页
     */
    @Override
    public void onBackPressed() {
        // The isFinishing guard keeps a repeated back press from finishing twice or starting a
        // second launch intent.
        if (!isFinishing()) {
            Intent nextIntent = null;
            // The launch intent is fetched before finish, while the task root check still holds,
            // so leaving the last activity of the task lands on the app's start screen instead of
            // closing the app.
            if (isTaskRoot()) {
                nextIntent = ToolUtils.getLaunchIntentForPackage(this, getPackageName());
            }
            finish();
            if (nextIntent != null) {
                startActivity(nextIntent);
            }
        }
    }

    /**
     * Must run after setContentView, since every lookup here reads the inflated layout.
     */
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.title);
        listView = (ListView) findViewById(com.ss.android.ugc.boom.R.id.g0g);

        findViewById(com.ss.android.ugc.boom.R.id.e6v).setOnClickListener(new CloseClickListener(this));
        IPlugin iPlugin = GraphProvider.binding(CombinationGraph.class).provideIPlugin();

        if (titleView != null) {
            // The title is the literal "全量包" for a full build, otherwise a string resource.
            if (iPlugin.isFull()) {
                titleView.setText("全量包");
            } else {
                titleView.setText(com.ss.android.ugc.boom.R.string.k7p);
            }
        }
        // The adapter keeps this list directly, and rows are built only here, so onResume does not
        // refresh them.
        PluginAdapter pluginAdapter = new PluginAdapter(this, buildPluginItems(iPlugin.getInstalledPackageNames()));
        this.listView.setAdapter(pluginAdapter);
    }

    final void onCloseClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The true and false onTrace calls bracket the creation work so the agent can time it.
        ActivityAgent.onTrace("com.ss.android.ugc.live.plugin.PluginListActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(com.ss.android.ugc.boom.R.layout.hcq);
        initViews();
        ActivityAgent.onTrace("com.ss.android.ugc.live.plugin.PluginListActivity", "onCreate", false);
    }

    /**
     * Looks up each name's version in turn and stores it as text, so version 12 becomes "12". An
     * empty name list yields an empty list and an empty screen.
     */
    private List<PluginItem> buildPluginItems(List<String> list) {
        List<PluginItem> items = new ArrayList<>();
        for (String name : list) {
            int version = GraphProvider.binding(CombinationGraph.class).provideIPlugin().getInstalledPluginVersion(name);
            PluginItem item = new PluginItem(name, String.valueOf(version));
            items.add(item);
        }
        return items;
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.ss.android.ugc.live.plugin.PluginListActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.plugin.PluginListActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.plugin.PluginListActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * 复用convertView展示插件名与版本号
     */
    static class PluginAdapter extends BaseAdapter {

        private List<PluginItem> items;
        private Context context;

        PluginAdapter(Context context, List<PluginItem> list) {
            this.context = context;
            this.items = list;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows, so the list view draws nothing instead of failing.
            return items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return items != null ? items.get(i) : null;
        }

        @Override
        public long getItemId(int i) {
            // Row ids are simply positions, because rows carry no stable id.
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;

            // Recycled rows are reused and only new ones are inflated. Every row then gets both
            // fields rewritten, so no text from an earlier position stays behind.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(com.ss.android.ugc.boom.R.layout.hzn, null);
            }

            final TextView pluginNameView = (TextView) view.findViewById(com.ss.android.ugc.boom.R.id.g0h);
            final TextView versionCodeView = (TextView) view.findViewById(com.ss.android.ugc.boom.R.id.g0i);

            // If the row layout lacks either text view, that field is simply left unset.
            if (pluginNameView != null) {
                final String name = items.get(position).pluginName;
                pluginNameView.setText(name);
            }

            if (versionCodeView != null) {
                final String version = items.get(position).versionCode;
                versionCodeView.setText(version);
            }
            return view;
        }
    }

    /**
     * Holds one row's name and version text, which are filled by the constructor.
     */
    private class PluginItem {
        String pluginName;
        String versionCode;

        public String getPluginName() {
            return pluginName;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public void setPluginName(String pluginName) {
            this.pluginName = pluginName;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }

        PluginItem(String name, String version) {
            this.pluginName = name;
            this.versionCode = version;
        }
    }
}
