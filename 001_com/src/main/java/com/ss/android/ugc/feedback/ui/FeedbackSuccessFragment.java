/*
 * Shows the screen that follows a sent feedback. inst stores a source string in the arguments.
 * onCreateView inflates the layout, reports a feedback_success event carrying that source, and
 * wires a text view whose tap ends the flow according to the host activity.
 */
package com.ss.android.ugc.feedback.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.ies.uikit.base.AbsFragment;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.utils.V3Utils;

public class FeedbackSuccessFragment extends AbsFragment {

    private View rootView;

    public static FeedbackSuccessFragment inst(String source){
        FeedbackSuccessFragment fragment = new FeedbackSuccessFragment();
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // container itself.
        rootView = FragmentInflaterProvider.createFragmentInflater(getActivity()).inflate(R.layout.hn2, container, false);
        TextView textView = rootView.findViewById(R.id.eja);
        // Falls back to an empty source when the fragment has no arguments, for example when it
        // was not created through inst.
        String source = "";
        Bundle args = getArguments();
        if (args != null) {
            source = args.getString("source");
        }
        // Logged each time the view is created, so a recreated view reports the event again.
        V3Utils.newEvent(V3Utils.TYPE.CLICK, "video", "feedback_success").put("event_module", "top_tab").put("source", source).submit("feedback_success");
        textView.setOnClickListener(new FeedbackSuccessClickListener());
        return rootView;
    }

    public class FeedbackSuccessClickListener implements View.OnClickListener {

        /**
         * SubmitFeedbackActivity gets onSubmitSuccess, an EmptyFeedBackSubmitActivity is finished,
         * and any other host, or no host, gets nothing.
         */
        public void FeedbackSubmitSuccessFragment$1__onClick$___twin___(View v) {
            if (getActivity() instanceof SubmitFeedbackActivity){
                ((SubmitFeedbackActivity) getActivity()).onSubmitSuccess();
            }
            else if (getActivity() instanceof EmptyFeedBackSubmitActivity){
                ((EmptyFeedBackSubmitActivity) getActivity()).finish();
            }
        }

        public void onClick(View v) {
            // Goes through SuccessClickLancet so the tap is also logged.
            SuccessClickLancet.com_ss_android_ugc_live_lancet_OperationContextLancet_onClickView(this, v);
        }
    }



}
