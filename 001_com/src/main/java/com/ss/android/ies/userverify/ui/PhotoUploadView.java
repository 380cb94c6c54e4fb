/*
 * A RelativeLayout that lets the user pick a photo from the gallery, hands it to an avatar upload
 * presenter, and shows the upload's progress and result. Tapping the upload button asks for
 * storage write permission through the fragment's activity, and once that is granted it opens the
 * gallery with mRequestCode. The host must forward onActivityResult here so the picked file can be
 * checked and sent to startUpload. The presenter reports back through onAvatarUploadSuccess or
 * onAvatarUploadFailed, and a success emits the new URI with the request code on a PublishSubject.
 * Without setFragment the button does nothing.
 */
package com.ss.android.ies.userverify.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.uikit.util.IESUIUtils;
import com.ss.android.common.util.NetworkUtils;
import com.ss.android.ies.userverify.contract.AvatarUploadContract;
import com.ss.android.ies.userverify.intent.PhotoRequest;
import com.ss.android.ies.userverify.presenter.AvatarUploadPresenter;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.dialog2.ApiErrorHelper;
import com.ss.android.ugc.core.model.user.AvatarUri;
import com.ss.android.ugc.core.utils.AppUtils;
import com.ss.android.ugc.core.utils.ImageLoadUtils;
import com.ss.android.ugc.core.utils.V3Utils;

import io.reactivex.subjects.PublishSubject;

import java.io.File;

public class PhotoUploadView extends RelativeLayout implements AvatarUploadContract.AvatarUploadView {
    private ObjectAnimator rotateAnimator;
    private View uploadButton;
    private TextView statusText;
    private TextView titleText;
    private ImageView avatarView;
    private View loadingContainer;
    private View loadingIcon;
    /**
     * Cleared each time an upload starts and set only on success, so getUri returns null until the
     * current upload has succeeded.
     */
    private String uploadUri;
    /**
     * Lets the presenter callbacks skip UI changes once the view has left the window.
     */
    private boolean attachedToWindow;
    private AvatarUploadContract.AvatarUploader presenter;
    /**
     * Kept so the success callback can show the local file as the preview.
     */
    private String photoPath;
    public Fragment mFragment;
    /**
     * Used both to launch the gallery and to filter the results that come back; it is also copied
     * into every emitted PhotoRequest.
     */
    public int mRequestCode;

    /**
     * A PublishSubject sends only to current subscribers, so a success emitted before someone
     * subscribes is not replayed.
     */
    private PublishSubject<PhotoRequest> uploadEventSubject = PublishSubject.create();

    public String getUri() {
        return uploadUri;
    }

    public PublishSubject<PhotoRequest> photoUploadEvent() {
        return uploadEventSubject;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attachedToWindow = false;
    }

    public void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    public void setRequestCode(int requestCode) {
        mRequestCode = requestCode;
    }

    public PhotoUploadView(Context context) {
        this(context, null);
    }

    @Override
    public void onAvatarUploadFailed(Exception exception) {
        // Results that arrive after detach are dropped, including the exception, so no error
        // message is shown for them.
        if (!attachedToWindow) {
            return;
        }
        // The animator exists only if startUpload has run at least once.
        if (rotateAnimator != null) {
            rotateAnimator.end();
        }
        loadingIcon.setVisibility(GONE);
        loadingContainer.setVisibility(GONE);
        // Resets the title, status text, status icon and image to the failed state, which also
        // clears the status drawable a previous success set.
        titleText.setText(R.string.k_t);
        statusText.setText(R.string.k72);
        statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        avatarView.setImageResource(R.drawable.chc);
        // The shared helper decides what to show the user for this exception.
        ApiErrorHelper.handleException(getContext(), exception);
    }

    private void startUpload(String photo) {
        // When offline, only a toast is shown; the current state, uploadUri and photoPath stay as
        // they were and the presenter is not called.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            IESUIUtils.displayToast(getContext(), R.string.k0t);
        } else {
            loadingContainer.setVisibility(VISIBLE);
            loadingIcon.setVisibility(VISIBLE);
            // Created on first use and reused afterwards: one linear full turn every 1000 ms,
            // repeating until end() is called by a result callback.
            if (rotateAnimator == null) {
                rotateAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0f, 360f);
                rotateAnimator.setDuration(1000);
                rotateAnimator.setInterpolator(new LinearInterpolator());
                rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
            }
            statusText.setText(R.string.k76);
            rotateAnimator.start();
            // Cleared before the presenter call so getUri cannot return the previous photo's URI
            // while the new upload is running.
            uploadUri = null;
            photoPath = photo;
            presenter.uploadPhoto(photo);
        }
    }

    @Override
    public void onAvatarUploadSuccess(AvatarUri avatarUri) {
        if (!attachedToWindow) {
            return;
        }
        uploadUri = avatarUri.getUri();
        // The preview is shown only if the picked file still exists; otherwise the image stays as
        // it was.
        if ((new File(photoPath)).exists()) {
            ImageLoadUtils.loadSdcardImage(avatarView, photoPath);
        }

        if (rotateAnimator != null) {
            rotateAnimator.end();
        }

        loadingIcon.setVisibility(GONE);
        loadingContainer.setVisibility(GONE);
        statusText.setText(R.string.k75);
        statusText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.cgq, 0);
        titleText.setText(R.string.k_t);
        // Pairing the URI with mRequestCode lets subscribers tell apart several of these views on
        // one screen.
        PhotoRequest request = new PhotoRequest(uploadUri, mRequestCode);
        uploadEventSubject.onNext(request);
    }

    private void initView(AttributeSet attrs) {
        // Inflated with this view as the parent, so the layout's views become its children and the
        // findViewById calls below can find them.
        LayoutInflaterHelper.createInflater(getContext()).inflate(R.layout.ier, this);
        avatarView = (ImageView) findViewById(R.id.fzs);
        statusText = (TextView) findViewById(R.id.fzv);
        uploadButton = findViewById(R.id.h1u);
        loadingContainer = findViewById(R.id.fzu);
        loadingIcon = findViewById(R.id.fnc);
        titleText = (TextView) findViewById(R.id.egq);
        uploadButton.setOnClickListener(clickListener);

        if (attrs != null) {
            // Index 1 holds the placeholder image and index 0 the status text, both read as
            // resource IDs; a missing attribute keeps the layout's default.
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.PhotoUploadView);
            if (array.hasValue(1)) {
                int drawable = array.getResourceId(1, 0);
                avatarView.setImageResource(drawable);
            }

            if (array.hasValue(0)) {
                int uploadText = array.getResourceId(0, 0);
                statusText.setText(uploadText);
            }
            array.recycle();
        }
        // The presenter is created last and takes this view as its callback target.
        presenter = new AvatarUploadPresenter(this);
    }

    public PhotoUploadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoUploadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are ignored, as are cancelled results and results
        // without data.
        if (requestCode == mRequestCode) {
            if (resultCode != Activity.RESULT_CANCELED && data != null) {
                final Uri uri = data.getData();
                // The content URI is converted to a file path; an empty path and a file that does
                // not exist both get the same toast with an icon.
                String photo = AppUtils.convertUriToPath(getContext(), uri);
                if (StringUtils.isEmpty(photo)) {
                    UIUtils.displayToastWithIcon(getContext(), R.drawable.caz,
                            R.string.k6x);
                } else if (!new File(photo).exists()) {
                    UIUtils.displayToastWithIcon(getContext(), R.drawable.caz,
                            R.string.k6x);
                } else {
                    startUpload(photo);
                }
            }
        }
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // A missing fragment, or a fragment with no activity, makes the click do nothing.
            if (mFragment != null && mFragment.getActivity() != null) {
                // Analytics hooks: SHOW is logged before the system prompt, "confirm" when access
                // is granted at the prompt, and "cancel" when it is denied.
                PermissionRequest.with(mFragment.getActivity())
                        .noPermissionBefore(new Runnable() {
                            @Override
                            public void run() {
                                onEventV3(Manifest.permission.WRITE_EXTERNAL_STORAGE, V3Utils.TYPE.SHOW, null, null);
                            }
                        })
                        .grantPermissionNow(new Runnable() {
                            @Override
                            public void run() {
                                onEventV3(Manifest.permission.WRITE_EXTERNAL_STORAGE, V3Utils.TYPE.CLICK, null, "confirm");
                            }
                        })
                        .request(new PermissionCallback() {
                            @Override
                            public void onPermissionDenied(String... deniedPermissions) {
                                onEventV3(Manifest.permission.WRITE_EXTERNAL_STORAGE, V3Utils.TYPE.CLICK, null, "cancel");
                            }

                            @Override
                            public void onPermissionsGrant(String... grantedPermissions) {
                                // Started through the fragment, so the result is delivered to that
                                // fragment, which must pass it on to onActivityResult here.
                                GraphProvider.combinationGraph().provideIPhotoService().startGalleryActivity(mFragment.getActivity(),
                                        mFragment, mRequestCode);
                            }
                        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    };

    // Reports a system permission popup event; permissions without a known popup type are ignored.
    public static void onEventV3(String permission, V3Utils.TYPE typeNow, String eventStatus, String actionType) {
        String soure;
        // Maps fine location to "system_position", phone state to "call" and storage write to
        // "save"; any other permission leaves soure null and no event is sent.
        if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
            soure = "system_position";
        } else if (permission.equals(Manifest.permission.READ_PHONE_STATE)) {
            soure = "call";
        } else if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            soure = "save";

        } else {
            soure = null;
        }

        if (!TextUtils.isEmpty(soure)) {
            // The source is added only when eventStatus is non-empty, which never happens for the
            // callers here because they pass null. action_type is added only when it is non-empty,
            // while popup_type is always set before the "system_popup" event is submitted.
            V3Utils.EventBuilder EventBuilder = V3Utils.newEvent(typeNow, V3Utils.BELONG.VIDEO, null);
            if (!TextUtils.isEmpty(eventStatus)) {
                EventBuilder.putSource(eventStatus);
            }
            if (!TextUtils.isEmpty(actionType)){
                EventBuilder.put("action_type", actionType);
            }
            EventBuilder.put("popup_type", soure).submit("system_popup");
        }
    }
}
