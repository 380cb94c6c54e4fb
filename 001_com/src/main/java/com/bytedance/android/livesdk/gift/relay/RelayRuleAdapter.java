/*
 * Feeds relay gift rules into a RecyclerView and tracks one selected rule. setData copies a list
 * into the adapter, and onCreateViewHolder sizes each item to a third of the screen width.
 * onBindViewHolder binds a rule and registers the adapter as the holder's click listener, so taps
 * come back to onPanelItemClickListener. Selection is kept both in mSelectedRule and in each
 * rule's mSelected flag, and clicks and setCurrentSelected update both together.
 */
package com.bytedance.android.livesdk.gift.relay;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.bytedance.android.livesdk.gift.relay.model.GiftRelayConfig;
import com.bytedance.android.livesdk.utils.ContextInflaterUtil;
import com.ss.android.ugc.boom.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RelayRuleAdapter
        extends RecyclerView.Adapter<RelayRuleViewHolder>
        implements RelayRuleViewHolder.OnPanelItemClickListener {
    /**
     * The adapter's own copy of the rules: setData replaces its contents, and the field is never
     * reassigned.
     */
    private final List<GiftRelayConfig.Rule> rules = new ArrayList<>();
    public OnItemClickListener mListener;
    public GiftRelayConfig.Rule mSelectedRule;
    private LayoutInflater inflater;
    private Context context;
    private GiftRelayConfig ruleConfig;

    public RelayRuleAdapter(Context context, GiftRelayConfig config) {
        this.context = context;
        this.ruleConfig = config;
        this.inflater = LayoutInflaterProvider.createInflater(this.context);
    }

    public List<GiftRelayConfig.Rule> getmGiftRelayRules() {
        return this.rules;
    }

    @Override
    public int getItemCount() {
        return this.rules.size();
    }

    /**
     * Matches by reference, not equals, so an equal but distinct rule object yields -1.
     */
    int indexOfRule(GiftRelayConfig.Rule rule) {
        for (int i = 0; i < this.rules.size(); i++) {
            if (rule == this.rules.get(i)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(RelayRuleViewHolder holder, int position) {
        GiftRelayConfig.Rule rule = this.rules.get(position);
        if (rule != null) {
            holder.bindData(rule);
            holder.setPanelItemClickListener(this);
        }
    }

    @Override
    public void onPanelItemClickListener(RelayRuleViewHolder holder, GiftRelayConfig.Rule rule) {
        if (this.mListener != null) {
            this.mListener.onItemClickChanged(rule);
        }
        if (this.mSelectedRule != null) {
            this.mSelectedRule.mSelected = false;
            // Clicking the selected rule again clears the selection
            if (this.mSelectedRule == rule) {
                this.mSelectedRule = null;
                return;
            }
        }
        if (rule != null) {
            rule.mSelected = true;
            this.mSelectedRule = rule;
        }
        // Only reached when a different rule became selected, because the deselect path above
        // returns before touching any holder.
        if (holder != null) {
            holder.setSelectedState(true);
        }
    }

    @Override
    public RelayRuleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating without a parent yields no layout params from the XML, so width and height are
        // set explicitly below.
        RelayRuleViewHolder holder = new RelayRuleViewHolder(this.inflater.inflate(R.layout.i7g, null), this.ruleConfig);
        WindowManager windowManager = (WindowManager) this.context.getSystemService("window");
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        // Three items per row, minus 28dp of horizontal spacing
        int width = (point.x - (int) ContextInflaterUtil.dip2Px(this.context, 28.0F)) / 3;
        int height = (int) ContextInflaterUtil.dip2Px(this.context, 120.0F);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width, height);
        holder.itemView.setLayoutParams(layoutParams);
        return holder;
    }

    public void setCurrentSelected(int position) {
        // Out-of-range positions are ignored and leave the current selection unchanged. This
        // method does not notify the adapter of the change.
        if ((this.rules == null) || (position < 0) || (position >= this.rules.size())) {
            return;
        }
        GiftRelayConfig.Rule rule = this.rules.get(position);
        if (this.mSelectedRule != null)
            this.mSelectedRule.mSelected = false;
        if (rule != null) {
            rule.mSelected = true;
            this.mSelectedRule = rule;
        }
    }

    public void setData(List<GiftRelayConfig.Rule> list) {
        // A null or empty list is ignored, so the previous rules stay in place.
        if ((list == null) || (list.isEmpty())) {
            return;
        }
        this.rules.clear();
        this.rules.addAll(list);
        // With no current selection every incoming flag is cleared. With a selection, the incoming
        // flags are kept as they are.
        if (this.mSelectedRule == null) {
            Iterator<GiftRelayConfig.Rule> iterator = this.rules.iterator();
            while (iterator.hasNext()) {
                iterator.next().mSelected = false;
            }
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClickChanged(GiftRelayConfig.Rule rule);
    }
}
