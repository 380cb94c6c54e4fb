/*
 * Grid of prediction activity tiles, four per row, shown as a RecyclerView. A refresh is requested
 * through CommentPoster, and new data is pushed in through onRefreshPreActivities. That method
 * trims the incoming list and copies it into the list the adapter already holds, then notifies the
 * adapter.
 */
package com.alvabex.feature.fantasy.predict;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.bytedance.common.utility.UIUtils;
import com.alvabex.feature.fantasy.model.PreActivityInfo;
import com.alvabex.feature.fantasy.manager.CommentPoster;
import com.alvabex.feature.fantasy.widget.MeasureGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class PredictActivityBlock extends RecyclerView {
   private List<PreActivityInfo> predictActivities;
   private PredictActivityAdapter adapter;


   public PredictActivityBlock(Context context) {
      super(context);
      this.initView(context);
   }

   public PredictActivityBlock(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.initView(context);
   }

   public PredictActivityBlock(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      this.initView(context);
   }

   private void initView(Context context) {
      // Spacing of 16dp, passed with the same column count of 4 that the layout manager uses on
      // the next line.
      this.addItemDecoration(new PredictItemDecoration((int)UIUtils.dip2Px(context, 16.0F), 4));
      this.setLayoutManager(new MeasureGridLayoutManager(context, 4));
      // Fixed size lets data changes skip relayout of the RecyclerView itself;
      // MeasureGridLayoutManager still sizes it from its rows.
      this.setHasFixedSize(true);
      this.predictActivities = new ArrayList<>();
      // The adapter keeps this same list object, so later updates must change its contents in
      // place rather than replace the field.
      this.adapter = new PredictActivityAdapter(context, this.predictActivities);
      this.setAdapter(this.adapter);
   }

   /**
    * Only starts a fetch and changes nothing on screen itself.
    */
   public void onNeedRefreshPreActivities() {
      CommentPoster.inst().doGetPreActivityInfo();
   }

   public void onRefreshPreActivities(List<PreActivityInfo> infoList) {
      // A null or empty list leaves the current items and visibility as they are.
      if(!com.bytedance.common.utility.collection.b.isEmpty(infoList)) {
         UIUtils.setViewVisibility(this, 0);
         // at most 8 items are shown
         if(infoList.size() > 8) {
            // Removes from the end of the caller's own list, so the caller sees it trimmed; for 11
            // items, indexes 10, 9 and 8 are removed.
            for(int i = infoList.size() - 1; i > 7; --i) {
               infoList.remove(i);
            }
         }

         this.predictActivities.clear();
         this.predictActivities.addAll(infoList);
         this.adapter.notifyDataSetChanged();
      }

   }
}
