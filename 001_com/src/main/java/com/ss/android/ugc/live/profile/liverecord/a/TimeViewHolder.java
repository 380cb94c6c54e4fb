/*
 * Binds a Room row with its start time and its run length. bind converts the room's create and
 * finish times from seconds to milliseconds and formats their difference as the duration text. It
 * then hands TimeFormatUtils2's result for the create time to bindTime, which picks one of four
 * styles by its type. Each style formats the numbers, sizes parts of the text with spans and sets
 * its own background.
 */
package com.ss.android.ugc.live.profile.liverecord.a;

import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.TimeFormatUtils2;
import com.ss.android.ugc.core.viewholder.BaseViewHolder2;
import com.ss.android.ugc.live.live.model.Room;

public class TimeViewHolder extends BaseViewHolder2<Room> {
    TextView timeText;
    TextView durationText;
    Room room;

    public TimeViewHolder(ViewGroup parent) {
        super(TimeInflater.createInflater(parent.getContext()).inflate(R.layout.idn, parent, false));
        this.timeText = (TextView)this.itemView.findViewById(R.id.gnf);
        this.durationText = (TextView)this.itemView.findViewById(R.id.g6l);
    }

    private void bindTime(TimeFormatUtils2.TimeResult.TimeValue timeTime) {
        // Types outside 0 to 3 leave timeText as the previous binding left it.
        switch(timeTime.type) {
            case 0:
                this.bindClock(timeTime);
                break;
            case 1:
                this.bindDays(timeTime);
                break;
            case 2:
                this.bindWeekday(timeTime);
                break;
            case 3:
                this.bindDuration(timeTime);
        }

    }

    private void bindClock(TimeFormatUtils2.TimeResult.TimeValue timeTime) {
        StringBuilder sb = new StringBuilder();
        // Pads both fields to two digits; for example, 9 and 5 give 09:05.
        if(timeTime.first < 10) {
            sb.append(0);
        }

        sb.append(timeTime.first);
        sb.append(":");
        if(timeTime.second < 10) {
            sb.append(0);
        }

        sb.append(timeTime.second);
        // Only this path sets fake bold and the 12sp base size (unit 2 is sp); the other paths do
        // not reset them.
        this.timeText.getPaint().setFakeBoldText(true);
        this.timeText.setBackgroundResource(R.drawable.c5j);
        this.timeText.setTextSize(2, 12.0F);
        // Gravity 17 is center, and every path sets it.
        this.timeText.setGravity(17);
        this.timeText.setText(sb.toString());
    }

    private void bindDays(TimeFormatUtils2.TimeResult.TimeValue timeTime) {
        String text = ResourceUtils.getQuantityString(R.plurals.igp, timeTime.first, new Object[]{Integer.valueOf(timeTime.first)});
        SpannableString span = new SpannableString(text);
        // The first length-3 characters are bold at 17sp and the last two are 10sp, so the
        // character at length-3 keeps the base size. For example, a length of 6 makes indexes 0 to
        // 2 large, 3 plain and 4 to 5 small. Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE.
        span.setSpan(new StyleSpan(1), 0, text.length() - 3, 33);
        span.setSpan(new AbsoluteSizeSpan((int)ResourceUtils.sp2px(17.0F)), 0, text.length() - 3, 33);
        span.setSpan(new AbsoluteSizeSpan((int)ResourceUtils.sp2px(10.0F)), text.length() - 2, text.length(), 33);
        this.timeText.setBackgroundResource(R.drawable.c5j);
        this.timeText.setGravity(17);
        this.timeText.setText(span);
    }

    private void bindWeekday(TimeFormatUtils2.TimeResult.TimeValue timeTime) {
        String[] modeString = ResourceUtils.getStringArray(R.array.em);
        // defaultLen is the digit count of second for values below 100; for example, 7 gives 1 and
        // 23 gives 2. first indexes the string array, so it must be within its bounds.
        int defaultLen = timeTime.second < 10?1:2;
        String text = ResourceUtils.getString(R.string.jq1, new Object[]{Integer.valueOf(timeTime.second), modeString[timeTime.first]});
        SpannableString span = new SpannableString(text);
        // The first defaultLen characters are bold at 17sp, the one character after them keeps the
        // base size, and the rest is 10sp.
        span.setSpan(new StyleSpan(1), 0, defaultLen, 33);
        span.setSpan(new AbsoluteSizeSpan((int)ResourceUtils.sp2px(17.0F)), 0, defaultLen, 33);
        span.setSpan(new AbsoluteSizeSpan((int)ResourceUtils.sp2px(10.0F)), defaultLen + 1, text.length(), 33);
        this.timeText.setBackgroundResource(R.drawable.c5k);
        this.timeText.setGravity(17);
        this.timeText.setText(span);
    }

    private void bindDuration(TimeFormatUtils2.TimeResult.TimeValue timeTime) {
        // Uses the same digit count as bindWeekday. Here the large part is 12sp and the 10sp part
        // starts right after the digits, with no gap.
        int defaultLen = timeTime.first < 10?1:2;
        String text = ResourceUtils.getQuantityString(R.plurals.ihw, timeTime.first, new Object[]{Integer.valueOf(timeTime.first)});
        SpannableString span = new SpannableString(text);
        span.setSpan(new StyleSpan(1), 0, defaultLen, 33);
        span.setSpan(new AbsoluteSizeSpan((int)ResourceUtils.sp2px(12.0F)), 0, defaultLen, 33);
        span.setSpan(new AbsoluteSizeSpan((int)ResourceUtils.sp2px(10.0F)), defaultLen, text.length(), 33);
        this.timeText.setBackgroundResource(R.drawable.c5l);
        this.timeText.setGravity(17);
        this.timeText.setText(span);
    }

    @Override
    public void bind(Room data, int pos) {
        this.room = data;
        // A null room is still stored but changes no views.
        if(this.room != null) {
            // Times are in seconds and are multiplied by 1000; for example, create 100 and finish
            // 3700 pass 3,600,000 ms.
            this.durationText.setText(ResourceUtils.getString(R.string.jqv, new Object[]{TimeFormatUtils2.timeToString(1000L * (this.room.finishTime - this.room.createTime))}));
            this.bindTime(TimeFormatUtils2.getTime(1000L * this.room.createTime));
        }

    }
}
