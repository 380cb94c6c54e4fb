/*
 * Hosts a local photo album picker: the selection count drives a finish button, and a folder list
 * can be slid over the image grid. onCreate applies the subclass's AlbumConfig and reads the work
 * model, template, music and count bounds from the arguments. onCreateView inflates the layout and
 * wires the views. onActivityCreated then creates the LocalAlbumViewModel and the two child list
 * fragments that share it. The count LiveData feeds updateFinishButton, which relies on the views
 * that initView has already bound. show and hide add, show or hide this fragment in a host
 * FragmentActivity.
 */
package com.ss.android.ugc.live.tools.newalbum.base

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.common.utility.collection.CollectionUtils
import com.ss.android.medialib.coexist.VideoSdkCore
import com.ss.android.ugc.boom.R
import com.ss.android.ugc.live.shortvideo.dagger.ShortVideoResourceLoader
import com.ss.android.ugc.live.shortvideo.fragment.ShortVideoFragment
import com.ss.android.ugc.live.shortvideo.model.FolderInfo
import com.ss.android.ugc.live.shortvideo.model.LocalImage
import com.ss.android.ugc.live.shortvideo.model.TemplateModel
import com.ss.android.ugc.live.shortvideo.model.WorkModel
import com.ss.android.ugc.live.shortvideo.util.DoubleClickUtil
import com.ss.android.ugc.live.shortvideo.util.EnvUtils
import com.ss.android.ugc.live.shortvideo.util.FragmentUtil
import com.ss.android.ugc.live.shortvideo.util.MediaSelectManager
import com.ss.android.ugc.live.shortvideo.view.IBackPressedView
import com.ss.android.ugc.live.tools.music.model.CameraMusic
import com.ss.android.ugc.live.tools.newalbum.ui.LocalFolderListFragment
import com.ss.android.ugc.live.tools.newalbum.ui.LocalImgListFragment
import com.ss.android.ugc.live.tools.newalbum.viewmodel.LocalAlbumViewModel

/**
 * base page for photo album
 */
abstract class AbsPhotoAlbumFragment : ShortVideoFragment(),
  IBackPressedView,
  LocalFolderListFragment.OnFolderClickListener,
  LocalImgListFragment.OnImgClickListener {

  //0 normal, 1 folder list shown
  private  var folderState = 0
  /**
   * Created in observeMediaCount and handed to both child fragments, so selection counts and
   * folder changes pass through this one instance.
   */
  var localAlbumViewModel: LocalAlbumViewModel? = null
  var workModel: WorkModel? = null
  var templateModel: TemplateModel? = null
  var cameraMusic: CameraMusic? = null
  var localFolderListFragment: LocalFolderListFragment? = null

  var localImgListFragment: LocalImgListFragment? = null
  /**
   * Defaults are replaced by template values in onCreate or by updateCount, and are passed into
   * LocalImgListFragment.newInstance during initFragments.
   */
  var minCount = 2
  var maxCount = 7
  /**
   * Set from configAlbum in onCreate, before initView reads it to decide how the finish button
   * behaves.
   */
  var selectType: Int = SelectType.MULTI_SIMPLE
  protected lateinit var btnFinish: TextView
  protected lateinit var backView: ImageView
  protected lateinit var selectFolder: ImageView
  protected lateinit var suggestText: TextView
  protected lateinit var tab: View
  protected lateinit var folderContainer: View
  private var showSuggest = true
  /**
   * Captured in onActivityCreated; hide resolves its activity from this, so before then hide finds
   * no activity and does nothing.
   */
  private var hostContext: Context? = null
  private val extras = HashMap<String, String>()

  object SelectType {
    const val MULTI_SIMPLE = 1
    const val SINGLE_SIMPLE = 0
  }

  class AlbumConfig(val selectType: Int, val showSuggest: Boolean) {
    class Builder {
      private var selectType: Int = SelectType.MULTI_SIMPLE
      private var showSuggest: Boolean = true

      fun setSelectType(selectType: Int): Builder {
        this.selectType = selectType
        return this
      }

      fun setShowSuggest(showSuggest: Boolean): Builder {
        this.showSuggest = showSuggest
        return this
      }

      fun build(): AlbumConfig {
        // Only the two SelectType values pass; for example, setSelectType(2).build() throws.
        if(selectType == SelectType.MULTI_SIMPLE || selectType == SelectType.SINGLE_SIMPLE) {
          return AlbumConfig(selectType, showSuggest)
        } else {
          throw RuntimeException("wrong type")
        }
      }
    }
  }

  /**
   * request code for start fragment
   */
  abstract fun getFragmentCode(): Int

  /**
   * get selected media list
   *
   * @return media list
   */
  protected fun getSelectedImages(): List<LocalImage> {
    // Gives an empty list while the image list fragment has not been created yet.
    return localImgListFragment?.selectedPhotoList ?: emptyList()
  }

  protected open fun observeMediaCount() {
    localAlbumViewModel = ViewModelProviders.of(this).get(LocalAlbumViewModel::class.java)
    localAlbumViewModel?.mediaNumLiveData?.observe(this, Observer {
      // Null values are skipped; each non-null count redraws the finish button.
      if (it != null) updateFinishButton(it)
    }, false)
    // Seeding 0 hides the finish button straight away; btnFinish is already bound because
    // onCreateView runs before onActivityCreated.
    localAlbumViewModel?.mediaNumLiveData?.value = 0
  }

  protected open fun initFragments() {
    localFolderListFragment = LocalFolderListFragment.newInstance()
    // Both children receive the same view model, so this must run after observeMediaCount or they
    // would get null.
    localFolderListFragment?.viewModel = localAlbumViewModel
    localImgListFragment = LocalImgListFragment
      .newInstance(
        VIDEO_FRAGMENT_ALL_PIV_ID, minCount, maxCount, selectType, workModel
      )
    localImgListFragment?.viewModel = localAlbumViewModel
    // Only the image grid is shown here; the folder list is shown later by toggleFolderList.
    localImgListFragment?.show(childFragmentManager, R.id.b4o)
  }

  private fun findFragmentActivity(context: Context?): FragmentActivity? {
    var candidate = context
    // Unwraps wrapper contexts until it reaches an Activity or a non-wrapper; an application
    // context, for example, yields null.
    while (candidate is ContextWrapper && candidate !is Activity) {
      candidate = candidate.baseContext
    }
    return candidate as? FragmentActivity
  }

  fun getSelectMvImgs(): Array<String> {
    val list = getSelectedImages()
    return if (CollectionUtils.isEmpty(list)) {
      arrayOf()
    } else {
      // Copies each selected image's path into the array, keeping selection order.
      Array(list.size) { "" }.apply {
        for (index in 0 until list.size) {
          this[index] = list[index].path
        }
      }
    }
  }

  protected fun toggleFolderList() {
    // State 0 opens the list: the arrow turns to 180°, the list fills the folder container, and
    // the container is raised above the grid. State 1 turns the arrow back and hides the list.
    when(folderState) {
      0-> {
        selectFolder.apply {
          animate().rotation(180f).setDuration(400).start()
        }
        localFolderListFragment?.show(childFragmentManager, R.id.aoy)
        folderContainer.bringToFront()
        folderState = 1
      }
      1-> {
        selectFolder.apply {
          animate().rotation(0f).setDuration(400).start()
        }
        localFolderListFragment?.hide(childFragmentManager)
        folderState = 0
      }
      else-> {}
    }
  }

  abstract fun onSelectFinishClick()

  abstract fun configAlbum(): AlbumConfig

  /**
   * A null config keeps the defaults: multi-select with the suggestion shown.
   */
  private fun applyConfig(config: AlbumConfig?) {
    if (config != null) {
      selectType = config.selectType
      showSuggest = config.showSuggest
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    ShortVideoResourceLoader.inst()
    super.onCreate(savedInstanceState)
    VideoSdkCore.setProduct(1)
    // configAlbum is called before any view exists, so subclasses must be able to build it from
    // fields alone.
    applyConfig(configAlbum())
    arguments?.run {
      workModel = getSerializable("com.ss.android.ugc.live.intent.extra.EXTRA_WORK_MODEL") as? WorkModel
      templateModel = getSerializable("template_data") as? TemplateModel
      cameraMusic = getParcelable("camera_music")
      // Template bounds win; for example, a template with maxMaterial 5 turns the default 7 into
      // 5.
      maxCount = templateModel?.maxMaterial ?: maxCount
      minCount = templateModel?.minMaterial ?: minCount
    }
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Order matters: the view model must exist before initFragments hands it to the children.
    observeMediaCount()
    initFragments()
    hostContext = activity
  }

  protected open fun updateFinishButton(count: Int) {
    // With minCount 2, a count of 1 shows "(1)" faded to 0.32 and disabled; a count of 3 shows it
    // enabled at full opacity.
    if (count > 0) {
      btnFinish.visibility = View.VISIBLE
      val finishStr = EnvUtils.str(R.string.kjm) + " (" + count + ")"
      btnFinish.text = finishStr
      if (count < minCount) {
        btnFinish.alpha = 0.32f
        btnFinish.isEnabled = false
      } else {
        btnFinish.isEnabled = true
        btnFinish.alpha = 1f
      }
    } else {
      btnFinish.visibility = View.GONE
    }
  }

  override fun onFolderClick(folderInfo: FolderInfo) {
    // Toggling from a click in the open list closes it; the folder id is then posted for the image
    // list to reload.
    toggleFolderList()
    localAlbumViewModel?.folderChangeLiveData?.value = (folderInfo.id)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  protected open fun initView(root: View) {
    btnFinish = root.findViewById(R.id.evy)
    backView = root.findViewById(R.id.e75)
    selectFolder = root.findViewById(R.id.gcm)
    suggestText = root.findViewById(R.id.gje)
    tab = root.findViewById(R.id.gk8)
    folderContainer = root.findViewById(R.id.aoy)
    // Single select hides the finish button and attaches no click listener to it.
    when (selectType) {
      SelectType.SINGLE_SIMPLE -> btnFinish.visibility = View.GONE
      SelectType.MULTI_SIMPLE ->
        btnFinish.setOnClickListener(object : View.OnClickListener {
          override fun onClick(v: View) {
            // DoubleClickUtil filters rapid repeat taps, keyed by view id.
            if (!DoubleClickUtil.isDoubleClick(v.id)) {
              onSelectFinishClick()
            }
          }
        })
    }
    backView.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        if (!DoubleClickUtil.isDoubleClick(v.id)) {
          onBackPressed()
        }
      }
    })

    if (showSuggest) {
      // Formats the maxCount in force when the view is built; a later updateCount does not redraw
      // this text.
      suggestText.text = String.format(
        EnvUtils.str(R.string.ktk),
        maxCount
      )
    } else {
      suggestText.visibility = View.GONE
    }

    tab.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View) {
        if (!DoubleClickUtil.isDoubleClick(v.id)) {
          toggleFolderList()
        }
      }
    })
  }

  /**
   * A null argument leaves that bound unchanged. The child fragment got its counts from
   * newInstance, so a later call changes only this fragment's copies, such as the minCount used by
   * updateFinishButton.
   */
  fun updateCount(maxCount: Int?, minCount: Int?) {
    maxCount?.let { this.maxCount = it }
    minCount?.let { this.minCount = it }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val root = inflater.inflate(R.layout.ho4, container, false)
    initView(root)
    return root
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Results for getFragmentCode replace the grid's selection with MediaSelectManager's list. The
    // list is copied before it is cleared, and the new size is then published to update the finish
    // button.
    if (requestCode == getFragmentCode()) {
      localImgListFragment?.selectedPhotoList?.clear()
      localImgListFragment?.selectedPhotoList?.addAll(MediaSelectManager.getSelectedPhotoList())
      MediaSelectManager.getSelectedPhotoList().clear()
      localAlbumViewModel?.mediaNumLiveData?.value = localImgListFragment?.selectedPhotoList?.size
    }
  }

  open fun show(context: Context?, resId: Int, withAnimation: Boolean) {
    // Does nothing when already visible or when no FragmentActivity can be found. The fragment is
    // added to resId only on first use, and then shown and committed at once.
    if (!isVisible) {
      val activity = findFragmentActivity(context)
      if (activity != null) {
        val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
        if (withAnimation) {
          fragmentTransaction.setCustomAnimations(R.anim.c9,
            R.anim.ci)
        }
        if (!isAdded) {
          fragmentTransaction.add(resId, this)
        }
        FragmentUtil.safeCommitNow(fragmentTransaction.show(this))
      }
    }
  }

  open fun hide(withAnimation: Boolean) {
    // Resolves the activity from hostContext rather than from a passed context.
    if (isVisible && isAdded) {
      val activity = findFragmentActivity(hostContext)
      if (activity != null) {
        val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
        if (withAnimation) {
          fragmentTransaction.setCustomAnimations(R.anim.c9,
            R.anim.ci)
        }
        FragmentUtil.safeCommitNow(fragmentTransaction.hide(this))
      }
    }
  }

  companion object {
    /**
     * Passed as the first argument to LocalImgListFragment.newInstance.
     */
    private const val VIDEO_FRAGMENT_ALL_PIV_ID = "all_piv_id"

  }

}
