/*
 * Bottom-anchored dialog that shows gift tasks from a list of TaskGiftEvent entries. Entry 0 fills
 * a grid of up to six watch-task cells, and entries 1 and 2 fill the share and follow rows.
 * onCreate inflates the layout, collects the grid cells and wires the clicks before it binds any
 * data, because the binders use the views found earlier in that method. Each click goes through
 * TaskGiftInflaterHelper.onClickView, which calls handleClick and then logs the click.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bytedance.android.live.GsonHelper;
import com.bytedance.android.live.browser.PushRecheckDialogConfig;
import com.bytedance.android.live.utility.ServiceLocator;
import com.bytedance.android.livesdk.browser.params.BrowserParams;
import com.bytedance.android.livesdk.chatroom.model.TaskGiftCountItem;
import com.bytedance.android.livesdk.chatroom.model.TaskGiftEvent;
import com.bytedance.android.livesdk.chatroom.model.TaskGiftWatchItem;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.log.LiveClickLogger;
import com.bytedance.android.livesdk.utils.FormatUtils;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.ss.android.ugc.boom.R;

import java.util.Arrays;
import java.util.List;

public class TaskGiftDialog extends Dialog implements View.OnClickListener {

    private View taskPanel;
    private TextView subtitleView;
    private String rankUrl;
    private Room room;
    private List<TaskGiftEvent> taskGiftEvents;
    /**
     * Grid cells in layout order, filled in onCreate; cell i shows item i of the watch-task list.
     */
    private View[] taskViews;

    public TaskGiftDialog(Context context, Room room, List<TaskGiftEvent> taskGiftEvents, String rankUrl) {
        super(context, R.style.mju);
        this.room = room;
        this.taskGiftEvents = taskGiftEvents;
        this.rankUrl = rankUrl;
    }

    @Override
    public void onClick(View v) {
        TaskGiftInflaterHelper.onClickView(this, v);
    }

    /**
     * Dispatches on the clicked view's id and ignores any id other than the three below.
     */
    public void handleClick(View v) {
        int vId = v.getId();
        if (R.id.f5v == vId) {
            showGiftDescription();
            // Logged whether the description page opened or the panel was toggled.
            LiveClickLogger.with(getContext()).send("click_pop_gift_help", "pop_gift_task_board");

        } else if (R.id.f5s == vId) {
            // Tapping the visible panel hides it; it can be shown again only through the title
            // click, when no description URL is set.
            if (taskPanel.getVisibility() == View.VISIBLE) {
                taskPanel.setVisibility(View.GONE);
            }

        } else if (R.id.g41 == vId) {
            // With no rank URL nothing opens, but the click is still logged below.
            if (!TextUtils.isEmpty(rankUrl)) {
                String actionText = getContext().getString(R.string.ttlive_live_task_gift_rank);
                ServiceLocator.getService(PushRecheckDialogConfig.class)
                        .webViewManager()
                        .startLiveBrowser(
                        getContext(),
                        BrowserParams.activityParams(rankUrl).setTitle(actionText)
                );
            }
            LiveClickLogger.with(getContext()).send("click_pop_gift_board", "pop_gift_task_board");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is inflated with no parent, so the window layout set next decides the
        // dialog's width and height.
        setContentView(TaskGiftInflaterHelper.createInflater(getContext())
                .inflate(R.layout.i67, null));
        // Makes the dialog full width, sizes its height to the content and pins it to the bottom;
        // this step is skipped when there is no window.
        if (getWindow() != null) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }

        View titleView = findViewById(R.id.f5v);
        taskPanel = findViewById(R.id.f5s);
        subtitleView = findViewById(R.id.h7l);

        TextView shareTaskTitle = findViewById(R.id.gfa);
        TextView shareTaskDesc = findViewById(R.id.ger);

        TextView followTaskTitle = findViewById(R.id.eya);
        TextView followTaskDesc = findViewById(R.id.exr);

        TextView shareTaskRight = findViewById(R.id.geo);
        TextView followTaskRight = findViewById(R.id.exo);

        int tasks = 6;//6个宫格
        taskViews = new View[tasks];

        ViewGroup taskLayer = findViewById(R.id.e_k);
        int count = taskLayer.getChildCount();
        int startPos = 0;
        // collect up to six non-image children as task cells
        for (int i = 0; i < count; i++) {
            View itemView = taskLayer.getChildAt(i);
            if (itemView instanceof ImageView) {
                continue;
            }
            // This check runs only for non-image children. Image children are skipped without
            // taking a slot, and the loop stops at the seventh non-image child. With fewer than
            // six such children, the remaining slots stay null.
            if (startPos > 5) {
                break;
            }
            taskViews[startPos] = itemView;
            startPos++;
        }

        View rankActionView = findViewById(R.id.g41);
        rankActionView.setOnClickListener(this);
        titleView.setOnClickListener(this);
        taskPanel.setOnClickListener(this);

        // Binding must come after the lookups above, because bindTaskGifts reads taskViews and
        // subtitleView.
        bindTaskGifts();
        // taskGiftEvents must hold at least three entries. Index 1 fills the share row only if its
        // type is 2, and index 2 fills the follow row only if its type is 4.
        bindTaskItem(taskGiftEvents.get(1), 2, R.string.ttlive_live_task_gift_share_title,
                shareTaskTitle, shareTaskDesc, shareTaskRight);
        bindTaskItem(taskGiftEvents.get(2), 4, R.string.ttlive_live_task_gift_follow_title,
                followTaskTitle, followTaskDesc, followTaskRight);
    }

    /**
     * Fills one row from a TaskGiftCountItem parsed from the event's JSON data. A null event, or
     * one of another type, leaves the row as inflated.
     */
    private void bindTaskItem(TaskGiftEvent taskGiftEvent, int type, int title,
                              TextView taskTitleView,
                              TextView taskDescView,
                              TextView taskRightView) {
        if (taskGiftEvent != null && type == taskGiftEvent.getType()) {
            TaskGiftCountItem taskGift = GsonHelper.get().fromJson(
                    taskGiftEvent.getData(), TaskGiftCountItem.class);

            int text = R.string.ttlive_live_task_gift_text_undone;
            // Three completions count as done. The right-hand label is disabled whichever text it
            // shows.
            if (taskGift.getTaskCount() >= 3) {
                text = R.string.ttlive_live_task_gift_text_done;
            }

            taskRightView.setEnabled(false);
            taskRightView.setText(text);

            // the shown count is capped at 3
            int taskTime3 = taskGift.getTaskCount();
            if (taskGift.getTaskCount() > 3) {
                taskTime3 = 3;
            }

            // Example: a task count of 5 shows 3 with the done text, and a count of 2 shows 2 with
            // the undone text.
            String taskTitleText = FormatUtils.format(getContext().getString(title), taskTime3);
            taskTitleView.setText(taskTitleText);
            taskDescView.setText(taskGiftEvent.getSubtitle());
        }
    }

    /**
     * Runs only when entry 0 has type 1, and entry 0 must not be null. Its data is parsed as a
     * JSON array of TaskGiftWatchItem.
     */
    private void bindTaskGifts() {
        TaskGiftEvent taskGiftEvent = taskGiftEvents.get(0);
        if (taskGiftEvent.getType() == 1) {
            List<TaskGiftWatchItem> list = Arrays.asList(GsonHelper.get()
                    .fromJson(taskGiftEvent.getData(), TaskGiftWatchItem[].class));
            if (!CollectionUtils.isEmpty(list)) {
                int listSize = list.size();

                for (int i = 0; i < listSize; i++) {
                    TaskGiftWatchItem taskGift = list.get(i);
                    // A null item leaves its cell as inflated but still uses index i, so later
                    // items stay paired with their own cells.
                    if (taskGift == null) {
                        continue;
                    }
                    View taskView = taskViews[i];

                    ImageView award = taskView.findViewById(R.id.e_h);
                    ProgressBar progressBar = taskView.findViewById(R.id.e_i);
                    TextView progressText = taskView.findViewById(R.id.e_j);

                    int source;
                    int text;
                    boolean textEnable;
                    int progress = 0;

                    // The three states are checked in order: collected, watching, waiting. Only
                    // the watching state enables the label and sets a non-zero progress.
                    if (taskGift.getTakeCount() >= 1) {
                        source = R.drawable.ds0;
                        text = R.string.ttlive_live_task_gift_text_done;
                        textEnable = false;

                    } else if (taskGift.getWatch() > 0) {
                        source = R.drawable.dry;
                        // Watched time as a truncated percentage of the required time: a watch of
                        // 30 and a time of 120 gives 30 * 1F / 120 * 100 = 25.
                        progress = (int) (taskGift.getWatch() * 1F / taskGift.getTime() * 100);
                        text = R.string.ttlive_live_task_gift_text_in_progress;
                        textEnable = true;

                    } else {
                        source = R.drawable.drz;
                        text = R.string.ttlive_live_task_gift_text_wait;
                        textEnable = false;
                    }

                    award.setImageResource(source);
                    progressBar.setProgress(progress);
                    progressText.setText(text);
                    progressText.setEnabled(textEnable);
                }

                // The subtitle is set only when the parsed list is non-empty.
                subtitleView.setText(taskGiftEvent.getSubtitle());
            }
        }

    }


    private void showGiftDescription() {
        // A configured URL opens in the live browser with an empty title. Without a URL, the title
        // click toggles the task panel between shown and gone.
        String descUrl = LiveConfigSettingKeys.TASK_GIFT_DESC_URL.getValue();
        if (!TextUtils.isEmpty(descUrl)) {
            ServiceLocator.getService(PushRecheckDialogConfig.class)
                    .webViewManager()
                    .startLiveBrowser(getContext(), BrowserParams.activityParams(descUrl)
                            .setTitle(""));

        } else {
            boolean isShown = taskPanel.getVisibility() == View.VISIBLE;
            taskPanel.setVisibility(isShown ? View.GONE : View.VISIBLE);
        }
    }

}
