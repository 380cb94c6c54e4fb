/*
 * Gson model for a package-based share platform read from configuration: name key, icon
 * ImageModel, minimum version code, package and target class. toSharePlatform turns it into a
 * SharePlatform whose sharelet launches the configured package and class. That SharePlatform uses
 * nameKey for both name fields and takes the lazily resolved display name.
 */
package com.ss.android.ugc.share.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.ImageModel;
import com.ss.android.ugc.share.AppInstallUtils;
import com.ss.android.ugc.share.platform.SharePlatform;
import com.ss.android.ugc.share.sharelet.common.PackageShareLet;

public class SharePlatformConfig {
  @SerializedName("name_key")
  private String nameKey;

  @SerializedName("image_model")
  private ImageModel imageModel;

  @SerializedName("support_min_version_code")
  private int minVersionCode;

  @SerializedName("package_name")
  private String packageName;

  @SerializedName("target_class_name")
  private String targetClassName;

  /**
   * Not serialized. It is filled on the first getDisplayName call or by setDisplayName.
   */
  private String displayName;

  public ImageModel getImageModel() {
    return imageModel;
  }

  public int getMinVersionCode() {
    return minVersionCode;
  }

  public String getNameKey() {
    return nameKey;
  }

  public String getPackageName() {
    return packageName;
  }

  public String getTargetClassName() {
    return targetClassName;
  }

  public String getDisplayName() {
    // The installed app's label is looked up only while the cached value is null. If the lookup
    // returns null, it is retried on every call.
    if(displayName == null) {
      displayName = AppInstallUtils.getAppName(packageName, GraphProvider.depends().context());
    }
    return displayName;
  }

  public SharePlatform toSharePlatform(){
    SharePlatform sharePlatform = new SharePlatform(0, 0, 0, nameKey,
                         nameKey, new PackageShareLet(getPackageName(), targetClassName), false,
                        getDisplayName(), imageModel);
    return sharePlatform;
  }

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public void setImageModel(ImageModel imageModel) {
    this.imageModel = imageModel;
  }

  public void setMinVersionCode(int minVersionCode) {
    this.minVersionCode = minVersionCode;
  }

  public void setNameKey(String nameKey) {
    this.nameKey = nameKey;
  }

  public void setPackageName(String packageName) {
    this.packageName = packageName;
  }

  public void setTargetClassName(String targetClassName) {
    this.targetClassName = targetClassName;
  }

}
