/*
 * Runs the screen for composing a circle post from up to nine images, text with @-mentions, and an
 * optional debate tag. onCreate reads the circle, initial images and any fixed debate from the
 * intent, then wires the image grid and the debate section. The album picker, friend picker, image
 * preview and debate list each return through onActivityResult under their own request code (1011
 * to 1014), and those results change the shared image list, the mentions or the debate fields.
 * hasContent() decides both whether the post button is enabled and whether leaving the screen asks
 * for confirmation. postPicText hands everything to the view model once, navigates to a feed and
 * finishes.
 */
package com.ss.android.ugc.circle.post.pictext.ui;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.bytedance.router.SmartRouter;
import com.ss.android.permission.PermissionRequest;
import com.ss.android.permission.callback.PermissionCallback;
import com.ss.android.ugc.album.Album;
import com.ss.android.ugc.album.MimeType;
import com.ss.android.ugc.album.SelectionCreator;
import com.ss.android.ugc.album.listener.OnBaseActionListener;
import com.ss.android.ugc.boom.R;
import com.ss.android.ugc.circle.component.DaggerCirclePicTextComponent;
import com.ss.android.ugc.circle.debate.hotlist.vm.CircleDebateViewModel;
import com.ss.android.ugc.circle.listener.InputBoxActionListener;
import com.ss.android.ugc.circle.post.pictext.vm.PicTextPostViewModel;
import com.ss.android.ugc.circle.preview.CircleImageSelectPreviewActivity;
import com.ss.android.ugc.circle.widget.SpacingItemDecoration;
import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.layoutmanager.SSGridLayoutManager;
import com.ss.android.ugc.core.model.circle.CircleDebate;
import com.ss.android.ugc.core.ui.BaseActivity;
import com.ss.android.ugc.core.utils.DoubleClickUtils;
import com.ss.android.ugc.core.utils.V3Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The album picker calls back through onCancelClick, onSureClick and onAlbumShow; the input box
 * calls back through onTextChanged, onClickEditText and onClickAtFriend.
 */
public class CirclePicTextPostActivity extends BaseActivity implements OnBaseActionListener, InputBoxActionListener {

  /**
   * Extra key for the string array of image paths the screen opens with.
   */
  private final static String CIRCLE_POST_IMAGE_LIST_KEY = "image_path_list";

  @BindView(R.id.b4x)
  RecyclerView imageRecyclerView;
  @BindView(R.id.b50)
  TextView postTv;
  @BindView(R.id.b4y)
  PicTextPostInputBox postInputBox;
  @BindView(R.id.aia)
  View debateDivider;
  @BindView(R.id.aid)
  View debateLabelContainer;
  @BindView(R.id.aic)
  TextView debateTv;
  @BindView(R.id.ai7)
  View debateArrow;
  @BindView(R.id.aih)
  RecyclerView debateRecyclerView;

  @Inject
  ViewModelProvider.Factory viewModelFactory;
  @Inject
  IUserCenter userCenter;

  /**
   * Its image list is the one source of selected paths; album results append to that same list in
   * place before rebinding.
   */
  public PicTextImageAdapter imageSelectAdapter;
  /**
   * Stays null until storage permission is granted and the add tile is tapped.
   */
  public SelectionCreator albumCreator;
  /**
   * Set on the first post tap and never cleared, so a second tap before finish() cannot post
   * twice.
   */
  private boolean posting;
  /**
   * Stays -1 when the launching intent has no circle_id.
   */
  private long circleId = -1;
  private String circleTitle = "";
  private DebateRecommendAdapter debateAdapter;
  /**
   * Last debate id pushed to the adapter's highlight; it is 0 after a deselect in the list, and
   * case 1014 compares against it to skip a redundant highlight update.
   */
  private long selectedDebateId;
  private boolean openDebateEnabled;
  private boolean createDebateEnabled;
  /**
   * Debate chosen on this screen, from the recommend list or the debate list screen; null means
   * none.
   */
  private CircleDebate selectedDebate;
  /**
   * Debate fixed by the intent; when set, it overrides selectedDebate at post time and locks the
   * debate label.
   */
  private CircleDebate initialDebate;
  private PicTextPostViewModel viewModel;

  /**
   * Returning from the album, whether cancelled or confirmed, logs the page show again.
   */
  @Override
  public void onCancelClick() {
    reportReleasePageShow();
  }

  @Override
  public void onSureClick() {
    reportReleasePageShow();
  }

  @Override
  public void onTextChanged() {
    updatePostBtnEnable();
  }

  @Override
  public void onClickEditText() {
    mobClickEvent("text");
  }

  /**
   * albumCreator is null if the album was never opened, so the listener is detached only when one
   * was set.
   */
  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (albumCreator != null) {
      albumCreator.removeOnBaseActionListener();
    }
  }

  /**
   * A null or empty result leaves the recycler's visibility unchanged; a non-empty list adds a
   * spacing decoration sized to the list length, shows the recycler and fills the adapter.
   */
  private void loadTopDebates() {
    CircleDebateViewModel debateViewModel = ViewModelProviders.of(this, viewModelFactory)
        .get(CircleDebateViewModel.class);
    debateViewModel.getTopDebates()
        .observe(this, circleDebates -> {
          if (!Lists.isEmpty(circleDebates)) {
            debateRecyclerView.addItemDecoration(new SpacingItemDecoration(circleDebates.size()));
            debateRecyclerView.setVisibility(View.VISIBLE);
            debateAdapter.setDebateList(circleDebates);
          }
        });
    debateViewModel.queryTopDebates(circleId);
  }

  /**
   * Logged from both closePost and onBackPressed before deciding whether to confirm.
   */
  private void reportReleaseCancel() {
    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.CELL_TAKE, "release_page")
        .putModule("cancel")
        .submit("cell_release_page_click");
  }

  /**
   * With nothing entered, the screen finishes at once; otherwise the discard dialog decides.
   */
  @OnClick(R.id.b4v)
  public void closePost() {
    reportReleaseCancel();
    if (!hasContent()) {
      finish();
    } else {
      showDiscardDialog();
    }
  }

  @Override
  public void onAlbumShow() {
      V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.CELL_TAKE, "gallery").putModule("gallery").putEnterFrom("release_page").submit("cell_gallery_show");
  }

  @Override
  public void onBackPressed() {
    reportReleaseCancel();
    if (!hasContent()) {
      super.onBackPressed();
    } else {
      showDiscardDialog();
    }
  }

  @Override
  public void onClickAtFriend() {
    mobClickEvent("at");
    SmartRouter.buildRoute(this, "//at_friend")
        .withParam("key_at_type", 5)
        .withParam("circle_id", circleId)
        .open(1012);
  }

  /**
   * The button is enabled only when there is content and is dimmed to 0.48 alpha when disabled.
   */
  public void updatePostBtnEnable() {
    boolean hasContent = hasContent();
    postTv.setEnabled(hasContent);
    postTv.setAlpha(hasContent ? 1f : 0.48f);
  }

  /**
   * Reached only from the adapter's click listener, so debateAdapter is non-null here; a null
   * debate or one with a blank name clears the highlight and restores the default label text.
   */
  private void updateDebateSelection() {
    if (selectedDebate == null || TextUtils.isEmpty(selectedDebate.getName())) {
      debateAdapter.setSelectedDebateId(null);
      debateTv.setText(R.string.cb4);
    } else {
      debateAdapter.setSelectedDebateId(selectedDebate.getId());
      debateTv.setText(selectedDebate.getName());
      reportDiscussionChosen();
    }
  }

  private void reportReleasePageShow() {
    V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.CELL_TAKE, "release_page")
        .putModule("release_page")
        .put("hashtag_id", circleId)
        .put("hashtag_content", circleTitle)
        .submit("cell_release_page_show");
  }

  /**
   * Text that is only whitespace does not count: "  " trims to empty, so the result is false
   * unless at least one image is selected. The null checks make it false before views and adapter
   * exist.
   */
  private boolean hasContent() {
    return imageSelectAdapter != null && postInputBox != null && (!imageSelectAdapter
        .getImageList().isEmpty() || postInputBox.getInputContent().trim().length() > 0);
  }

  private void reportPublishClick() {
    V3Utils.newEvent(V3Utils.TYPE.CLICK, "pic_text_publish")
        .put("user_id", userCenter.currentUserId())
        .put("circle_id", circleId)
        .put("circle_content", circleTitle)
        .submit("pm_add_discussion_cell_click");
  }

  /**
   * Only the positive button finishes the screen. The negative button and a dismissal by back or
   * outside tap log the same cancel event and keep the draft.
   */
  private void showDiscardDialog() {
    V3Utils.newEvent(V3Utils.TYPE.SHOW, V3Utils.BELONG.CELL_TAKE, "release_page")
        .putModule("popup_up")
        .submit("cancel_cell_take_popup");
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(getString(R.string.cbh));
    builder.setMessage(getString(R.string.cau));
    builder.setPositiveButton(getString(R.string.cay),
        (dialog, which) -> {
          V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.CELL_TAKE, "release_page")
              .putModule("popup_up")
              .submit("cancel_cell_take_popup_confirm");
          finish();
        });
    builder.setNegativeButton(getString(R.string.caw),
        (dialog, which) -> {
          V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.CELL_TAKE, "release_page")
              .putModule("popup_up")
              .submit("cancel_cell_take_popup_cancel");
        });
    builder.setOnCancelListener(
        dialog -> {
          V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.CELL_TAKE, "release_page")
              .putModule("popup_up")
              .submit("cancel_cell_take_popup_cancel");
        });
    DialogShowHelper.showDialogSafely(builder.create());
  }

  /**
   * Called after each non-empty selection in the recommend list.
   */
  private void reportDiscussionChosen() {
    if (selectedDebate != null) {
      V3Utils.newEvent(V3Utils.TYPE.CLICK, "pic_text_publish")
          .put("user_id", userCenter.currentUserId())
          .put("circle_id", circleId)
          .put("circle_content", circleTitle)
          .put("discussion_id", selectedDebate.getId())
          .put("discussion_content", selectedDebate.getName())
          .submit("pm_publish_page_choose_discussion");
    }
  }

  /**
   * Does nothing unless enable_open_debate was true. With a fixed debate the label is disabled and
   * its arrow hidden, so no list is built and debateAdapter stays null; the null checks in
   * onActivityResult rely on this.
   */
  private void setupDebateSection() {
    if (openDebateEnabled) {
      debateDivider.setVisibility(View.VISIBLE);
      debateLabelContainer.setVisibility(View.VISIBLE);
      if (initialDebate != null) {
        debateLabelContainer.setEnabled(false);
        debateTv.setText(initialDebate.getName());
        debateArrow.setVisibility(View.GONE);
      } else {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL,
            false);
        debateRecyclerView.setLayoutManager(layoutManager);
        debateAdapter = new DebateRecommendAdapter();
        // Toggles the selection: with debate 7 selected, tapping 7 again sets selectedDebate to
        // null and selectedDebateId to 0, while tapping 9 selects 9.
        debateAdapter.setOnItemClickListener((view, position, debate) -> {
          //再次点击已选中的讨论即取消选择
          boolean isCurrentSelected =
              selectedDebate != null && selectedDebate.getId() == debate.getId();
          selectedDebate = isCurrentSelected ? null : debate;
          selectedDebateId = selectedDebate != null ? selectedDebate.getId() : 0;
          updateDebateSelection();
        });
        debateRecyclerView.setAdapter(debateAdapter);
        loadTopDebates();
      }
    }
  }

  /**
   * The debate id passed on is the fixed debate's id, else the chosen one's, else 0. The screen
   * navigates and finishes right after handing the post to the view model, without waiting on a
   * result here.
   */
  @OnClick(R.id.b50)
  public void postPicText() {
    if (!posting) {
      posting = true;
      mobClickEvent("publish");
      long debateId = 0;
      if (initialDebate != null) {
        debateId = initialDebate.getId();
      } else if (selectedDebate != null) {
        debateId = selectedDebate.getId();
      }
      viewModel.postPicText(circleId, postInputBox.getInputContent(),
          imageSelectAdapter.getImageList(),
          postInputBox.getAtUsers(), debateId);
      if (initialDebate != null) {
        openDebateFeed(debateId);
        finish();
      } else {
        // CLEAR_TOP with SINGLE_TOP brings an existing community screen in the task forward
        // instead of stacking a new one.
        SmartRouter.buildRoute(this, "//community")
            .withParam("id", circleId)
            .withParam("CIRCLE_AGGREGATION_TAB_TYPE", "new")
            .addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP)
            .open();
        finish();
      }
    }
  }

  /**
   * Sends the current selection, or 0, so the list screen can mark it; the choice comes back under
   * request code 1014.
   */
  @OnClick(R.id.aid)
  public void seeMoreDebates() {
    if (!DoubleClickUtils.isDoubleClick(R.id.aid)) {
      long debateId = selectedDebate != null ? selectedDebate.getId() : 0;
      SmartRouter.buildRoute(this, "//circle_debate_list")
          .withParam("circle_id", circleId)
          .withParam("debate_id", debateId)
          .withParam("enable_create_debate", createDebateEnabled)
          .withParam("enter_from", "pic_text_publish")
          .withParam("circle_title", circleTitle)
          .open(1014);
      reportPublishClick();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Traces are paired around the whole method body, one at the start and one at the end.
    ActivityAgent.onTrace("com.ss.android.ugc.circle.post.pictext.ui.CirclePicTextPostActivity", "onCreate", true);
    // Injection runs before super.onCreate so the factory and user center exist before anything
    // uses them.
    DaggerCirclePicTextComponent.builder().build().inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.bpx);
    // Binding must follow setContentView, because the views are looked up in the inflated layout.
    ButterKnife.bind(this);
    postInputBox.setActionListener(this);
    viewModel = ViewModelProviders.of(this, viewModelFactory)
        .get(PicTextPostViewModel.class);
    // A three-column grid with vertical scrolling turned off, so the image grid does not scroll by
    // itself.
    SSGridLayoutManager layoutManager = new SSGridLayoutManager(this, 3) {
      @Override
      public boolean canScrollVertically() {
        return false;
      }
    };
    imageRecyclerView.setLayoutManager(layoutManager);
    imageSelectAdapter = new PicTextImageAdapter();
    Intent intent = getIntent();
    // Null when the intent has no image list; it is passed to the adapter as is.
    List<String> imageList = getImagePaths(intent);
    circleId = intent.getLongExtra("circle_id", -1);
    circleTitle = intent.getStringExtra("circle_title");
    openDebateEnabled = intent.getBooleanExtra("enable_open_debate", false);
    createDebateEnabled = intent.getBooleanExtra("enable_create_debate", false);
    // Must run before setupDebateSection, which branches on initialDebate.
    readDebateFromIntent(intent);
    imageSelectAdapter.bindList(imageList);
    imageRecyclerView.setAdapter(imageSelectAdapter);
    imageSelectAdapter.setOnItemClickListener(
        new PicTextImageAdapter.ImageActionListener() {
          @Override
          public void onImageItemDelete() {
            mobClickEvent("del_pic");
            updatePostBtnEnable();
          }

          @Override
          public void onAddItemClick() {
            mobClickEvent("add_pic");
            // Asks for storage read permission before opening the album; a denial does nothing.
            PermissionRequest.with(CirclePicTextPostActivity.this)
                .neverAskDialog(new PermissionRequest.NeverAskDialog() {
                  @Override
                  protected String getPermissionMessage(Activity activity, String... permissions) {
                    return activity.getResources().getString(R.string.cbi);
                  }

                  @Override
                  protected String getPermissionTitle(Activity activity, String... permissions) {
                    return activity.getResources().getString(R.string.cbj);
                  }
                }).request(new PermissionCallback() {
              @Override
              public void onPermissionDenied(String... deniedPermission) {
              }

              @Override
              public void onPermissionsGrant(String... grantPermission) {
                albumCreator = Album.from(CirclePicTextPostActivity.this)
                    .choose(MimeType.ofImage());
                // Caps the album at the remaining slots out of nine: with 4 images already chosen,
                // at most 5 more can be picked.
                albumCreator.
                    maxSelectable(9 - imageSelectAdapter.getImageList().size())
                    .nextStepAlwaysEnable(true)
                    .showSingleMediaType(true)
                    .autoHideToolbarOnSingleTap(true)
                    .countable(true).capture(false).setOnBaseActionListener(CirclePicTextPostActivity.this)
                    .forResult(1011);
              }
            }, "android.permission.READ_EXTERNAL_STORAGE");

          }

          @Override
          public void onImageItemClick(int position) {
            // Hands the preview a copy so it cannot change the adapter's list directly.
            CircleImageSelectPreviewActivity
                .startPreviewActivity(CirclePicTextPostActivity.this,
                    new ArrayList<>(imageSelectAdapter.getImageList()),
                    position);

          }
        });
    // Sets the first button state from any images supplied by the intent.
    updatePostBtnEnable();
    setupDebateSection();
    reportReleasePageShow();
    ActivityAgent.onTrace("com.ss.android.ugc.circle.post.pictext.ui.CirclePicTextPostActivity", "onCreate", false);
  }

  private List<String> getImagePaths(Intent intent) {
    return intent.getStringArrayListExtra(CIRCLE_POST_IMAGE_LIST_KEY);
  }

  /**
   * A result with no data intent is ignored for every request code.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (data == null) {
      return;
    }
    switch (requestCode) {
      case 1011:
        ArrayList<String> result = data.getStringArrayListExtra("extra_result_selection_path");
        if (!CollectionUtils.isEmpty(result) && imageSelectAdapter != null) {
          List<String> imgList = imageSelectAdapter.getImageList();
          // Appends the picked paths to the adapter's own list and then rebinds it.
          imgList.addAll(result);
          imageSelectAdapter.bindList(imgList);
        }
        updatePostBtnEnable();
        break;
      // Result of the at-friend picker. A mention is added only with a non-empty nickname and
      // either a positive user id or type 1; for example, id 0 with type 0 is dropped.
      case 1012:
        postInputBox.showImm();
        long atId = data.getLongExtra("extra_at_user_id", 0);
        String encryptedUserId = data.getStringExtra("extra_at_encrypted_user_id");
        String nickName = data.getStringExtra("extra_at_user_nickname");
        int atUserType = data.getIntExtra("extra_at_user_type", 0);
        if (!TextUtils.isEmpty(nickName)) {
          if (atId > 0 || atUserType == 1) {
            postInputBox.addMentionFriend(nickName, atId, encryptedUserId, atUserType);
            updatePostBtnEnable();
          }
        }
        break;
      // The preview's list replaces the current images entirely.
      case 1013:
        ArrayList<String> imagePathList = data.getStringArrayListExtra(
            "pictext_preview_result_list");
        if (imageSelectAdapter != null) {
          imageSelectAdapter.bindList(imagePathList);
        }
        updatePostBtnEnable();
        break;
      // Type 1 means a debate was picked, type 2 means the selection was cleared, and any other
      // value changes nothing. A picked debate stays highlighted in the list only when that list
      // contains its id; otherwise the highlight is cleared. The adapter is updated only when the
      // id differs from selectedDebateId.
      case 1014:
        int debateChooseType = data.getIntExtra("debate_choose_type", 0);
        if (debateChooseType == 1) {
          long debateId = data.getLongExtra("debate_id", 0);
          String debateName = data.getStringExtra("debate_name");
          debateTv.setText(debateName);
          // A null name is stored as "" so later getName() calls get a string.
          selectedDebate = new CircleDebate(debateId, String.valueOf(debateId),
              debateName == null ? "" : debateName);
          if (debateAdapter != null && selectedDebateId != debateId) {
            if (debateAdapter.containsDebateId(debateId)) {
              debateAdapter.setSelectedDebateId(debateId);
            } else {
              debateAdapter.setSelectedDebateId(null);
            }
          }
          selectedDebateId = debateId;
        } else if (debateChooseType == 2) {
          debateTv.setText(R.string.cb4);
          selectedDebate = null;
          if (debateAdapter != null) {
            debateAdapter.setSelectedDebateId(null);
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Logs a release-page click tagged with the given module label.
   */
  public void mobClickEvent(String label) {
    V3Utils.newEvent(V3Utils.TYPE.CLICK, V3Utils.BELONG.CELL_TAKE, "release_page")
        .putModule(label)
        .submit("cell_release_page_click");
  }

  /**
   * Uses the same CLEAR_TOP and SINGLE_TOP flags as the community route, aimed at the debate feed.
   */
  private void openDebateFeed(long debateId) {
    SmartRouter.buildRoute(this, "//circle_debate_feed")
        .addFlags(
            Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP)
        .withParam("id", debateId)
        .withParam("CIRCLE_AGGREGATION_TAB_TYPE", "new")
        .withParam("enter_from", "pic_text_publish")
        .open();
  }

  /**
   * A fixed debate requires both a positive id and a non-empty name; for example, id 5 with no
   * name leaves initialDebate null.
   */
  private void readDebateFromIntent(Intent intent) {
    long debateId = intent.getLongExtra("debate_id", 0);
    String debateName = intent.getStringExtra("debate_name");
    if (debateId > 0 && !TextUtils.isEmpty(debateName)) {
      initialDebate = new CircleDebate(debateId, String.valueOf(debateId), debateName);
    }
  }

  @Override
  public void onResume() {
    ActivityAgent.onTrace("com.ss.android.ugc.circle.post.pictext.ui.CirclePicTextPostActivity", "onResume", true);
    super.onResume();
    ActivityAgent.onTrace("com.ss.android.ugc.circle.post.pictext.ui.CirclePicTextPostActivity", "onResume", false);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    ActivityAgent.onTrace("com.ss.android.ugc.circle.post.pictext.ui.CirclePicTextPostActivity",
        "onWindowFocusChanged", true);
    super.onWindowFocusChanged(hasFocus);
  }
}
