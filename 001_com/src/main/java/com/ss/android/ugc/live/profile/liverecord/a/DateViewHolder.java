/*
 * Holds the header row that counts days toward a remind time, or shows a fixed header text and a
 * full-width layout when the value is negative. LiveRecordAdapter calls bind with its stored
 * remind time whenever it binds the header.
 */
package com.ss.android.ugc.live.profile.liverecord.a;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateViewHolder extends RecyclerView.ViewHolder {
    private TextView headerText;
    private TextView dayText;
    private FrameLayout container;

    DateViewHolder(View view) {
        super(view);
        this.headerText = (TextView)view.findViewById(R.id.guh);
        this.dayText = (TextView)view.findViewById(R.id.gy7);
        this.container = (FrameLayout)view.findViewById(R.id.amw);
    }

    // remindTime is in seconds; zero hides everything, a negative value shows the header text
    public void bind(long remindTime) {
        if(remindTime == 0L) {
            this.dayText.setVisibility(View.GONE);
            this.headerText.setVisibility(View.GONE);
            this.container.setVisibility(View.GONE);
        } else {
            boolean isRemindTime = remindTime < 0L;
            // Rebuilding the calendar from year, month and day of month (Calendar fields 1, 2 and
            // 5) drops the time of day, so currentCalendar is local midnight today.
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(1);
            int month = calendar.get(2);
            int day = calendar.get(5);
            GregorianCalendar currentCalendar = new GregorianCalendar(year, month, day);
            long millis = currentCalendar.getTimeInMillis() - remindTime * 1000L;
            this.headerText.setVisibility(isRemindTime?View.VISIBLE:View.GONE);
            // Example: a remind time exactly two days before today's midnight gives millis of
            // 172,800,000, shown as day 2 + 1 = 3. A negative value shows the fixed string
            // instead, and the count is not used.
            this.dayText.setText(remindTime < 0L?ResourceUtils.getString(R.string.k2e):ResourceUtils.getString(R.string.ka7, new Object[]{Integer.valueOf((int)(millis / 86400000L) + 1)}));
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)this.itemView.getLayoutParams();
            // Only a negative value spans the whole row, and only when the layout manager is a
            // staggered grid.
            if(isRemindTime && params instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams)params).setFullSpan(true);
            }

        }
    }
}
