/*
 * Builds its whole layout in code in onCreate: a title, one clickable TextView per non-null
 * option, and a submit view that starts disabled. Picking an option stores it in selectedOption,
 * and refreshOptions then recolors every option and enables submit. Submit passes the survey title
 * and the option's number to the listener, then dismisses the dialog through SurveyDialogHelper.
 * Touching outside does not cancel the dialog.
 */
package com.ss.android.ugc.live.main.survey.lancet;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ss.android.ugc.live.main.survey.model.data.SurveyData;
import com.ss.android.ugc.live.main.survey.model.data.SurveyOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks where the user heard of the app: one option may be picked, and submit reports it.
 */
public class UserSourceSurveyDialog extends Dialog {

    /**
     * onShow fires after each show(). submitSurvey gets the survey title as its first argument, or
     * an empty string when no survey data came.
     */
    public interface SurveyListener {
        void onShow();

        void submitSurvey(String surveyVersion, String optionNumber);
    }

    private final SurveyData surveyData;
    private final SurveyListener listener;
    private final List<TextView> optionViews = new ArrayList<>();
    /**
     * Null until the user taps an option; submit does nothing while it is null.
     */
    private SurveyOption selectedOption;
    private TextView submitView;

    public UserSourceSurveyDialog(Context context, SurveyData surveyData, SurveyListener listener) {
        super(context);
        this.surveyData = surveyData;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 16dp in pixels, e.g. 32 at density 2.0.
        int padding = dp(16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        root.setBackgroundColor(Color.WHITE);

        TextView titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.BLACK);
        titleView.setText(surveyData == null ? "" : surveyData.getTitle());
        root.addView(titleView);

        // Null survey data or a null option list leaves only the title and the submit view.
        List<SurveyOption> options = surveyData == null ? null : surveyData.getQuestions();
        if (options != null) {
            for (final SurveyOption option : options) {
                if (option == null) {
                    continue;
                }
                final TextView optionView = new TextView(context);
                optionView.setText(option.getContent());
                optionView.setTextSize(15);
                optionView.setPadding(0, dp(12), 0, dp(12));
                optionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select(option, optionView);
                    }
                });
                optionViews.add(optionView);
                root.addView(optionView, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }

        submitView = new TextView(context);
        submitView.setText(android.R.string.ok);
        submitView.setGravity(Gravity.CENTER);
        submitView.setPadding(0, dp(12), 0, dp(12));
        // Disabled until an option is picked; refreshOptions keeps it in step with selectedOption
        // from then on.
        submitView.setEnabled(false);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        root.addView(submitView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        setCanceledOnTouchOutside(false);
        // Colors the options once before any selection, so each starts dark gray and submit starts
        // light gray.
        refreshOptions();
    }

    @Override
    public void show() {
        // The listener hears onShow only after the dialog's own show has run.
        super.show();
        if (listener != null) {
            listener.onShow();
        }
    }

    private void select(SurveyOption option, TextView optionView) {
        selectedOption = option;
        refreshOptions();
    }

    private void refreshOptions() {
        for (TextView view : optionViews) {
            // The selection is matched by text rather than by object, so two options with the same
            // content are both highlighted.
            boolean selected = selectedOption != null
                    && TextUtils.equals(view.getText(), selectedOption.getContent());
            view.setTextColor(selected ? Color.RED : Color.DKGRAY);
        }
        // submitView stays null until onCreate builds it.
        if (submitView != null) {
            submitView.setEnabled(selectedOption != null);
            submitView.setTextColor(selectedOption != null ? Color.RED : Color.LTGRAY);
        }
    }

    private void submit() {
        // A click with no selection reports nothing and keeps the dialog open.
        if (selectedOption == null) {
            return;
        }
        if (listener != null) {
            listener.submitSurvey(surveyData == null ? "" : surveyData.getTitle(), selectedOption.getNumber());
        }
        SurveyDialogHelper.dismissDialog(this);
    }

    private int dp(int value) {
        // Rounds to the nearest pixel, e.g. 12dp at density 2.625 is 31.5, plus 0.5 is 32.
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
