/*
 * Shows a follow-up report screen where the user types a description and may attach images to a
 * video or user report, then submits it. Intent extras give the report type, target ids, reason
 * and a showDetail mode that decides which inputs are shown and required. Description text flows
 * from the text watcher into ReportViewModel and back through its LiveData into the shared
 * ReportRequest, which submit validates and sends. Picked image paths return through
 * onActivityResult into the adapter's list, and the view model's reported and exception LiveData
 * either close the screen or re-enable submit.
 */
package com.ss.android.ugc.live.report;

import android.Manifest;
import android.app.Activity;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.album.Album;
import com.ss.android.ugc.album.MimeType;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.analytics.EventLogger;
import com.ss.android.ugc.core.di.injection.InjectableActivity;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.input.KeyboardUtils;
import com.ss.android.ugc.core.layoutmanager.SSGridLayoutManager;
import com.ss.android.ugc.core.utils.JsonUtils;
import com.ss.android.ugc.core.utils.ResourceUtils;
import com.ss.android.ugc.core.utils.V3Utils;
import com.ss.android.ugc.core.widget.dialog.DialogManager;
import com.ss.android.ugc.live.report.adapter.ImageListAdapter;
import com.ss.android.ugc.live.report.c.ReportRequest;
import com.ss.android.ugc.live.report.viewmodel.ReportViewModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class ReportJumpActivity extends InjectableActivity {
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    public ReportViewModel viewModel;
    private int reasonType;
    private String reasonText;
    /**
     * Text of the description field as it was before the latest edit, saved by beforeTextChanged
     * and put back when an edit goes past the line limit.
     */
    public String descText;
    private String source;
    private String enterFrom;
    /**
     * 1 shows the image section and requires text plus at least one image; 2 hides it and requires
     * only text; any other value keeps the layout defaults and requires nothing.
     */
    private int showDetail;
    private String reportType;
    /**
     * The three ids below default to -1 when their intent extra is missing.
     */
    private long mediaId;
    private long authorId;
    private long userId;
    private String logPb;
    private String requestId;
    ImageListAdapter adapter;
    /**
     * Created fresh in readIntent; its description is filled by the extra-description observer and
     * it travels with every kind of report.
     */
    private ReportRequest reportInfo;
    private int screenThirdHeight;

    @BindView(R.id.g7x)
    RecyclerView recyclerView;

    @BindView(R.id.g7v)
    ConstraintLayout reportPublishLayout;

    @BindView(R.id.g7p)
    TextView reportDescriptionTitle;

    @BindView(R.id.g7w)
    TextView reportImageTitle;

    @BindView(R.id.g7t)
    EditText reportJumpDesc;

    @BindView(R.id.gja)
    TextView submitBtn;

    @BindView(R.id.g80)
    TextView reportTitle;

    /**
     * Starts empty and is the list first bound to the image adapter.
     */
    private List<String> imagePaths = new ArrayList<>();

    /**
     * A video report targets its author, any other type targets userId; the result goes into the
     * analytics event as user_id.
     */
    private long getTargetId() {
        return TextUtils.equals(reportType, "video") ? authorId : userId;
    }

    /**
     * Only "video" and "user" give a name, other types give an empty string; reportType must be
     * non-null, since switching on a null String throws NullPointerException.
     */
    private String getEventName() {
        String eventName = "";
        switch (reportType) {
            case "video":
                eventName = "video_report";
                break;
            case "user":
                eventName = "user_report";
                break;
        }
        return eventName;
    }

    @OnClick(R.id.g7m)
    public void back(View view) {
        finish();
    }

    /**
     * True shows the shared loading dialog, false dismisses it.
     */
    private void setLoading(boolean loading) {
        if (loading) {
            DialogManager.show(ReportJumpActivity.this);
        } else {
            DialogManager.dismiss(ReportJumpActivity.this);
        }
    }

    /**
     * Missing extras keep defaults: -1 for ids, 0 for reason type and showDetail, null for
     * strings; the four logging fields stay null when event_bundle is absent.
     */
    private void readIntent(Intent intent) {
        reportInfo = new ReportRequest();
        reportType = intent.getStringExtra("reportVideo.activity.type");
        authorId = intent.getLongExtra("reportVideo.author.id", -1);
        mediaId = intent.getLongExtra("reportVideo.media.id", -1);
        userId = intent.getLongExtra("reportVideo.user.id", -1);
        reasonType = intent.getIntExtra("reason_type", 0);
        reasonText = intent.getStringExtra("reason_text");
        showDetail = intent.getIntExtra("show_detail", 0);
        Bundle bundle = intent.getBundleExtra("event_bundle");
        if (bundle != null) {
            enterFrom = bundle.getString("enter_from");
            source = bundle.getString("source");
            requestId = bundle.getString("request_id");
            logPb = bundle.getString("log_pb");
        }
    }

    /**
     * On each finger-down, compares raw screen coordinates with the description field's on-screen
     * box and hides the keyboard only when the touch lands outside it.
     */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            int[] location = new int[2];
            reportJumpDesc.getLocationOnScreen(location);
            float x = ev.getRawX();
            float y = ev.getRawY();
            if (x >= location[0] && x <= location[0] + reportJumpDesc.getWidth() && y >= location[1]
                    && y <= location[1] + reportJumpDesc.getHeight()) {
                // touch inside the description field keeps the keyboard open
            } else {
                KeyboardUtils.hideKeyboard(this);
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every exit from onCreate, including the early return, closes the trace with false.
        ActivityAgent.onTrace("com.ss.android.ugc.live.report.ReportJumpActivity", "onCreate", true);
        super.onCreate(savedInstanceState);

        // Without an intent there is nothing to report, so the screen closes before any view is
        // set up.
        if (getIntent() == null) {
            finish();
            ActivityAgent.onTrace("com.ss.android.ugc.live.report.ReportJumpActivity", "onCreate", false);
            return;
        }

        setContentView(R.layout.hcw);
        // Must run before any @BindView field is touched below.
        ButterKnife.bind(this);

        screenThirdHeight = ResourceUtils.getScreenHeight() / 3;

        readIntent(getIntent());

        SpannableString description = new SpannableString(getString(R.string.kc0));
        SpannableString imageDescription = new SpannableString(getString(R.string.kc1));
        // Colours the second and third characters from the end; for a 10-character string the span
        // covers indices 7 to 8. The string needs at least three characters.
        description.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.aoj)),
                getString(R.string.kc0).length() - 3, getString(R.string.kc0).length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        imageDescription.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.aoj)),
                getString(R.string.kc1).length() - 3, getString(R.string.kc1).length() - 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        reportDescriptionTitle.setText(description);
        reportImageTitle.setText(imageDescription);

        // Other showDetail values keep the layout's own visibility, hint and title.
        switch (showDetail) {
            case 1:
                reportPublishLayout.setVisibility(View.VISIBLE);
                reportJumpDesc.setHint(R.string.kc2);
                reportTitle.setText(R.string.kvs);
                break;
            case 2:
                reportPublishLayout.setVisibility(View.GONE);
                reportJumpDesc.setHint(R.string.kbn);
                reportTitle.setText(R.string.j3v);
                break;
            default:
                break;
        }


        // The watcher calls viewModel, which is assigned further down, so no text may reach this
        // field before that assignment.
        reportJumpDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the pre-edit text for afterTextChanged to fall back on.
                descText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text;
                // Input over 200 characters is cut to the first 200; setText re-enters this
                // watcher with the shortened text and setSelection puts the caret at the end.
                if (s.length() > 200) {
                    text = s.toString().substring(0, 200);
                    reportJumpDesc.setText(text);
                    reportJumpDesc.setSelection(200);

                    IESUIUtils.displayToast(ReportJumpActivity.this, R.string.klc);
                } else {
                    text = s.toString();
                }
                // Pushes the text into the view model, whose getExtraDesc observer copies it into
                // reportInfo.
                viewModel.setExtraDesc(text);
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The listener is removed so the setText below cannot trigger this same callback
                // again, and it is re-added afterwards.
                reportJumpDesc.removeTextChangedListener(this);
                // restore the previous text when the input exceeds the maximum line count
                if (reportJumpDesc.getLineCount() > reportJumpDesc.getMaxLines()
                        && !TextUtils.isEmpty(descText) &&
                        descText.trim().length() > 0) {
                    reportJumpDesc.setText(descText.trim());
                }
                reportJumpDesc.addTextChangedListener(this);
            }
        });

        // The view model is scoped to this activity and built by the injected factory.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(ReportViewModel.class);

        // Four columns, with the grid's own vertical scrolling turned off.
        SSGridLayoutManager sslinearLayoutManager = new SSGridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(sslinearLayoutManager);

        adapter = new ImageListAdapter();
        adapter.bindList(imagePaths);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(
                new ImageListAdapter.OnImageActionListener() {
                    @Override
                    public void onImageItemDelete() {

                    }

                    @Override
                    public void onImageItemClick() {

                    }

                    @Override
                    public void onAddItemClick() {
                        // Reading images needs storage permission; if it was refused with
                        // never-ask, the dialog shows these title and message strings, and denial
                        // does nothing.
                        PermissionRequest.with(ReportJumpActivity.this)
                                .neverAskDialog(new PermissionRequest.NeverAskDialog() {
                                    @Override
                                    protected String getPermissionMessage(Activity activity, String... permission) {
                                        return activity.getResources()
                                                .getString(R.string.ix8);
                                    }

                                    @Override
                                    protected String getPermissionTitle(Activity activity, String... permission) {
                                        return activity.getResources()
                                                .getString(R.string.ix9);
                                    }
                                })
                                .request(new PermissionCallback() {
                                    @Override
                                    public void onPermissionsGrant(String... permission) {

                                        Album.
                                                from(ReportJumpActivity.this).
                                                choose(MimeType.ofImage()).
                                                maxSelectable(8 - adapter.getImageList()
                                                        .size())
                                                .nextStepAlwaysEnable(true)
                                                .showSingleMediaType(true)
                                                .countable(true)
                                                .capture(false).
                                                forResult(1013);
                                    }

                                    @Override
                                    public void onPermissionDenied(String... permission) {

                                    }
                                }, Manifest.permission.READ_EXTERNAL_STORAGE);
                    }
                }
        );

        // Keeps reportInfo's description in step with the view model, which submit relies on when
        // it validates the description.
        viewModel.getExtraDesc().observe(this, descText -> {
            if (reportInfo != null) {
                reportInfo.setMoreDesc(descText);
            }
        });

        viewModel.reported().observe(this, reported -> {
            // false or null keeps the loading dialog up and true dismisses it; null and true both
            // count as success below.
            setLoading(reported == null || !reported);
            if (reported == null || reported) {
                IESUIUtils.displayToast(this, R.string.kby);
                // After the success toast, waits two seconds before closing with RESULT_OK; if the
                // timer fails the screen closes without a result.
                register(Observable.just(2).delay(2, TimeUnit.SECONDS)
                        .subscribe(unused -> {
                            setResult(RESULT_OK);
                            finish();
                        }, throwable -> {
                            finish();
                        }));
            }
        });

        // A failed report clears loading and re-enables submit, which is the only place it becomes
        // clickable again.
        viewModel.getReportException().observe(this, e -> {
            setLoading(false);
            submitBtn.setEnabled(true);
            ApiErrorHelper.handleException(this, e);
        });
        ActivityAgent.onTrace("com.ss.android.ugc.live.report.ReportJumpActivity", "onCreate", false);
    }

    @OnClick(R.id.gja)
    public void submit(View view) {
        // Blocks submit when showDetail 1 lacks text or images, or showDetail 2 lacks text; other
        // modes skip this check.
        if ((showDetail == 1 && (TextUtils.isEmpty(reportInfo.getMoreDesc()) || adapter.getImageList()
                .isEmpty())) || (showDetail == 2 && TextUtils.isEmpty(reportInfo.getMoreDesc()))) {
            IESUIUtils.displayToast(ReportJumpActivity.this, R.string.kbp);
            return;
        }

        // No request is made offline, and the button stays enabled.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            IESUIUtils.displayToast(this, R.string.k0t);
            return;
        }

        // Disabled first so repeated taps cannot send a second report while one is pending.
        submitBtn.setEnabled(false);
        setLoading(true);
        // Any attached image sends the report through reportWithPic with the ReportRequest object
        // and image paths, whatever the type.
        if (!CollectionUtils.isEmpty(adapter.getImageList())) {
            viewModel.reportWithPic(reportType,
                    reasonType,
                    mediaId,
                    authorId,
                    userId,
                    reportInfo,
                    this,
                    adapter.getImageList());
        } else {
            // Without images the request goes as JSON; a type other than "video" or "user" sends
            // no request, yet the events below are still logged.
            String reportInfoJson = JsonUtils.toJSONString(reportInfo);
            switch (reportType) {
                case "video":
                    viewModel.report(reportType, reasonType, mediaId, authorId, reportInfoJson);
                    break;
                case "user":
                    viewModel.reportUser(reportType, reasonType, userId, reportInfoJson);
                    break;
            }
        }
        String eventName = getEventName();
        long targetId = getTargetId();
        // Logged as soon as the request starts, before its outcome is known; video_id is added
        // only for video reports.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.VIDEO_INTERACT, eventName)
                .putModule("reason")
                .putEnterFrom(enterFrom)
                .putSource(source)
                .put("_staging_flag","1")
                .put("user_id", targetId)
                .putif(TextUtils.equals(reportType, "video"), e -> e.put("video_id", mediaId))
                .put("reason", reasonText)
                .putLogPB(logPb)
                .putRequestId(requestId)
                .submit(eventName);

        // This older event uses the media id for videos, unlike user_id above, which uses the
        // author id.
        long eventTargetId = TextUtils.equals(reportType, "video") ? mediaId : userId;
        EventLogger.onEvent(ReportJumpActivity.this,
                eventName,
                reasonText,
                eventTargetId,
                -1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the album result with data is handled; resultCode is not checked, and the path
        // extra may be empty.
        if (requestCode == 1013 && data != null) {
            ArrayList<String> imgPaths = data.getStringArrayListExtra("extra_result_selection_path");
            if (!CollectionUtils.isEmpty(imgPaths) && adapter != null) {
                List<String> imagelist = adapter.getImageList();
                // New paths are appended to the adapter's current list and rebound, so earlier
                // picks stay.
                imagelist.addAll(imgPaths);
                adapter.bindList(imagelist);
            }
        }
    }

    @Override
    public void onResume() {
        // Trace start and end bracket the base onResume call.
        ActivityAgent.onTrace("com.ss.android.ugc.live.report.ReportJumpActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.ss.android.ugc.live.report.ReportJumpActivity", "onResume", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.ss.android.ugc.live.report.ReportJumpActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }

}
