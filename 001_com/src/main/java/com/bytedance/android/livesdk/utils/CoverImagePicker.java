/*
 * Lets the user pick a cover image from the gallery or camera, sends it through the system crop
 * activity, checks the cropped size and reports the file path plus a capture time to the
 * PickListener. showChooserDialog starts a session by setting timestamp, which names each file of
 * that session and keys modifiedTimes. onActivityResult then moves through request code 40003 or
 * 40004, and then 40002. The hosting fragment or activity must forward its results to
 * onActivityResult for this chain to continue, while the progress dialog methods only manage
 * upload feedback.
 */
package com.bytedance.android.livesdk.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentUris;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.bytedance.android.live.room.ImagePicker;
import com.bytedance.android.livesdk.TTLiveFileProvider;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.boom.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class CoverImagePicker implements ImagePicker {
  /**
   * Shared by all instances and created lazily on the first EXIF parse.
   */
  private static SimpleDateFormat dateFormat;
  /**
   * Set per chooser session; it is embedded in the file names and used as the key into
   * modifiedTimes.
   */
  private String timestamp;
  /**
   * Holds the capture or modification time between starting the crop and reading its result; the
   * entry is removed once reported.
   */
  private final Map<String, String> modifiedTimes = new HashMap<>();
  private Activity activity;
  private final Fragment fragment;
  private ProgressDialog progressDialog;
  private final ImagePicker.PickListener pickListener;
  private final int aspectX;
  private final int aspectY;
  private final int minWidth;
  private final int minHeight;
  private final String cacheDirPath;
  /**
   * With prefix "cover", timestamp "123" and an empty suffix, the camera writes
   * cover.data_123.jpeg and the crop writes cover.data_123.
   */
  private final String dataFileName;
  private ImagePicker.ChooserClickListener chooserClickListener;
  private final Resources resources;
  private final String fileSuffix;

  public CoverImagePicker(Activity activity, Fragment fragment, String prefix, int aspectX, int aspectY, int minWidth,
                          int minHeight, ImagePicker.PickListener pickListener) {
    // Delegates with an empty suffix, so the cropped file gets no extension.
    this(activity, fragment, prefix, aspectX, aspectY, minWidth, minHeight, pickListener, "");
  }

  public CoverImagePicker(Activity activity, Fragment fragment, String prefix, int aspectX, int aspectY, int minWidth,
                          int minHeight, ImagePicker.PickListener pickListener, String suffix) {
    this.activity = activity;
    this.fragment = fragment;
    this.pickListener = pickListener;
    this.aspectX = aspectX;
    this.aspectY = aspectY;
    this.minWidth = minWidth;
    this.minHeight = minHeight;
    this.cacheDirPath = PickerUtils.getExternalStorageDir().getPath() + "/DCIM/Camera";
    this.dataFileName = prefix + ".data";
    // Falls back to the fragment's activity. One of the two must yield a non-null activity,
    // because resources are read from it right after.
    if (this.activity == null && this.fragment != null) {
      this.activity = this.fragment.getActivity();
    }

    this.resources = this.activity.getResources();
    this.fileSuffix = suffix;
  }

  private Uri getOutputUri() {
    return this.getFileUri(this.getFileNameWithSuffix());
  }

  @Override
  public void dismissProgressDialog() {
    if(this.progressDialog != null) {
      this.progressDialog.dismiss();
    }

  }

  // Request codes: 40003 gallery pick, 40004 camera capture, 40002 crop result.
  @Override
  public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
      boolean handled;
      if(requestCode == 40003) {
        // A resultCode of 0 is Activity.RESULT_CANCELED; the listener is told of the cancel and
        // false is returned.
        if(resultCode == 0) {
          if(this.pickListener != null) {
            this.pickListener.onCanceled();
          }

          handled = false;
        } else if(data == null) {
          if(this.pickListener != null) {
            this.pickListener.onCanceled();
          }

          handled = false;
        } else {
          Uri imageUri = data.getData();
          // The gallery URI is resolved to a filesystem path so that existence can be checked and
          // EXIF read.
          String imagePath = ImagePickUtils.convertUriToPath(activity, imageUri);
          if (StringUtils.isEmpty(imagePath)) {
            if (this.pickListener != null) {
              this.pickListener.onCanceled();
            }
            UIUtils.displayToastWithIcon(this.activity, R.drawable.dhk, R.string.ttlive_photo_error_no_photo);
            handled = false;
          } else {
            File imageFile = new File(imagePath);
            if (!imageFile.exists()) {
              if (this.pickListener != null) {
                this.pickListener.onCanceled();
              }
              UIUtils.displayToastWithIcon(this.activity, R.drawable.dhk, R.string.ttlive_photo_error_no_photo);
              handled = false;
            } else {
              Uri newUri = imageUri;
              // File-scheme URIs are converted to a content URI before cropping.
              if ("file".equals(imageUri.getScheme())) {
                newUri = ImagePickUtils.convertPathToUri(activity, imagePath);
              }

              this.startCrop(newUri, false);
              // Recorded after startCrop under the session timestamp; the crop result reads it
              // back.
              modifiedTimes.put(this.timestamp, getPhotoDateTime(imagePath));
              handled = true;
            }
          }
        }
     } else if(requestCode == 40004) {
      if(resultCode == 0) {
        if(this.pickListener != null) {
          this.pickListener.onCanceled();
        }

        return false;
      }
      try {
        // The camera wrote into cacheDirPath under getImageFileName, and getCameraOutputUri
        // rebuilds the URI for that same name, so timestamp must not change in between. Any
        // exception returns false without notifying the listener.
        this.startCrop(this.getCameraOutputUri(), true);
        // Camera shots use the current time as their capture time.
        modifiedTimes.put(this.timestamp, String.valueOf(System.currentTimeMillis()));
        return true;
      } catch (Exception ignored) {
        return false;
      }
    } else if(requestCode == 40002) {
      if(resultCode == 0) {
        if(this.pickListener != null) {
          this.pickListener.onCanceled();
        }

        return false;
      }

      // Same name as the crop's output extra, so this is the file the crop activity wrote.
      File outputFile = new File(this.cacheDirPath + "/" + this.getFileNameWithSuffix());
      if (outputFile.exists()) {
        if (!isImageSizeValid(outputFile.getAbsolutePath(), this.minWidth, this.minHeight)) {
          // isImageSizeValid has already shown a toast; the gallery is reopened, the modifiedTimes
          // entry is kept, and the result still counts as handled.
          ImagePickUtils.startGalleryActivity(this.activity, this.fragment, 40003);
          return true;
        }
        // remove returns the stored time and clears the entry; the time is null if none was
        // stored.
        this.notifyPicked(outputFile.getAbsolutePath(), this.modifiedTimes.remove(this.timestamp));
      }

      // When the output file is missing the listener is not called, yet true is returned.
      return true;
    } else {
      handled = false;
    }

      return handled;
  }

  public void startGalleryPick() {
    // Does not refresh timestamp, so file names reuse the last chooser session's value, or the
    // string "null" if no session ran.
    ImagePickUtils.startGalleryActivity(this.activity, this.fragment, 40003);
  }

  @Override
  public void showChooserDialog() {
    // A new timestamp each time the chooser opens gives each session fresh file names.
    this.timestamp = String.valueOf(System.currentTimeMillis());
    String[] options = this.resources.getStringArray(R.array.ttlive_account_avatar_type);
    AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
    // Indices follow the order of the string array: 0 is gallery, 1 is camera, 2 is cancel.
    builder.setItems(options, (dialog, id) -> {
      switch (id) {
        case 0:
          if (chooserClickListener != null) {
            chooserClickListener.onClick(0);
          }
          ImagePickUtils.startGalleryActivity(CoverImagePicker.this.activity, fragment, 40003);
          break;
        case 1:
          if (chooserClickListener != null) {
            chooserClickListener.onClick(1);
          }
          ImagePickUtils.startCameraActivity(CoverImagePicker.this.activity, CoverImagePicker.this.fragment, 40004, CoverImagePicker.this.cacheDirPath, CoverImagePicker.this.getImageFileName());
          break;
        case 2:
          if (CoverImagePicker.this.pickListener != null) {
            CoverImagePicker.this.pickListener.onCanceled();
          }
          break;
        default:
      }
    });
    // Not cancelable, so the dialog closes only through one of its items.
    builder.setCancelable(false);
    builder.show();
  }

  @Override
  public void showProgressDialog() {
    // Created once and reused on later calls; being cancelable, it fires the listener set by
    // setUploadCancelListener.
    if(this.progressDialog == null) {
      this.progressDialog = new ProgressDialog(this.activity);
      this.progressDialog.setMessage(this.activity.getString(R.string.ttlive_live_uploading_live_cover));
      this.progressDialog.setIndeterminate(true);
      this.progressDialog.setCancelable(true);
    }

    if(!this.progressDialog.isShowing()) {
      this.progressDialog.show();
    }

  }

  @Override
  public void setChooserClickListener(ImagePicker.ChooserClickListener listener) {
    this.chooserClickListener = listener;
  }

  @Override
  public void setUploadCancelListener(DialogInterface.OnCancelListener listener) {
    // Has effect only after showProgressDialog has created the dialog.
    if(this.progressDialog != null) {
      this.progressDialog.setOnCancelListener(listener);
    }

  }

  private void showToast(int resId) {
    Toast toast = PickerUtils.makeToast(this.activity, resId, 0);
    // 49 is Gravity.TOP combined with Gravity.CENTER_HORIZONTAL.
    toast.setGravity(49, 0, 0);
    PickerUtils.showHookedToast(toast);
  }

  /**
   * Ensures the directory and an empty file exist so the crop activity has a target. Returns a
   * plain file URI, or null if creation fails, in which case startCrop sends no output extra.
   */
  private Uri getFileUri(String name) {
    if(name == null) {
      name = "";
    }

    File file = new File(this.cacheDirPath + "/" + name);
    if(!file.exists()) {
      try {
        File dir = new File(this.cacheDirPath);
        if(!dir.exists()) {
          dir.mkdirs();
        }

        file.createNewFile();
      } catch (IOException e) {
        return null;
      }
    }

    return Uri.fromFile(file);
  }

  /**
   * Creates the camera file if needed and returns a URI from TTLiveFileProvider with the authority
   * "<package name>.ttlive_provider".
   */
  private Uri getCameraOutputUri() {
    String name = this.getImageFileName();
    File file = new File(this.cacheDirPath + "/" + name);
    if(!file.exists()) {
      try {
        File dir = new File(this.cacheDirPath);
        if(!dir.exists()) {
          dir.mkdirs();
        }

        file.createNewFile();
      } catch (IOException e) {
        return null;
      }
    }

    return TTLiveFileProvider.getUri(this.activity, this.activity.getPackageName() + ".ttlive_provider", file);
  }

  // Prefers the EXIF capture time and falls back to the file's modification time.
  private static String getPhotoDateTime(String imagePath) {
    // Returns epoch milliseconds as a string, or null if the file does not exist. EXIF values are
    // read in the "yyyy:MM:dd HH:mm:ss" layout, and a parse failure or IOException falls through
    // to lastModified.
    String dateTime = null;
    File file = new File(imagePath);
    if (file.exists()) {
      try {
        ExifInterface exifInterface = new ExifInterface(imagePath);
        dateTime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
        if (!TextUtils.isEmpty(dateTime)) {
          if (dateFormat == null) {
            dateFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US);
          }
          return String.valueOf(dateFormat.parse(dateTime).getTime());
        }
      } catch (IOException ignored) {
      } catch (ParseException ignored) {
      }
      dateTime = String.valueOf(file.lastModified());
    }
    return dateTime;
  }

  private void notifyPicked(String filePath, String modifiedTime) {
    if (this.pickListener != null) {
      this.pickListener.onPicked(filePath, modifiedTime);
    }

  }

  /**
   * The flag is true only for camera results.
   */
  private void startCrop(Uri uri, boolean fromCameraOrGallery) {
    if(uri != null) {
      Intent intent = new Intent("com.android.camera.action.CROP");
      try {
        if (!fromCameraOrGallery) {
          // For gallery URIs the last path segment is taken as the media id. On API 19+ a segment
          // like "image:42" is cut to "42", and the URI is rebuilt as the external images URI with
          // id 42. A non-numeric segment leaves the URI unchanged.
          String scheme = uri.getLastPathSegment();
          if (Build.VERSION.SDK_INT >= 19 && !StringUtils.isEmpty(scheme) && scheme.contains(":")) {
            scheme = scheme.split(":")[1];
          }

          try {
            uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(scheme));
          } catch (NumberFormatException ignored) {
          }
        }

        // Flags 1 and 2 grant read and write URI permission to the crop app.
        intent.addFlags(1);
        intent.addFlags(2);

        PickerUtils.setDataAndTypeCompat(intent, uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", aspectX);
        intent.putExtra("aspectY", aspectY);
        intent.putExtra("return-data", false);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("scaleUpIfNeeded", true);
        Uri outputUri = this.getOutputUri();
        if (outputUri != null) {
          intent.putExtra("output", outputUri);
        }

      } catch (Exception ignored) {
      }

      // Setup errors are ignored and the intent is launched anyway; if no crop activity can be
      // started, a toast is shown and no result will arrive.
      try {
        if (fragment != null) {
          fragment.startActivityForResult(intent, 40002);
        } else {
          activity.startActivityForResult(intent, 40002);
        }
      } catch (Exception e) {
        this.showToast(R.string.ttlive_picture_cannot_find_crop_app);
      }

    }
  }

  private boolean isImageSizeValid(String fileName, int minWidth, int minHeight) {
    InputStream stream = null;

    try {
      stream = new FileInputStream(fileName);
      BitmapFactory.Options options = new BitmapFactory.Options();
      // Only the bounds are decoded, so no pixel memory is allocated.
      options.inJustDecodeBounds = true;
      BitmapFactory.decodeStream(stream, null, options);
      // If the bounds cannot be decoded, outWidth and outHeight are -1, so with non-negative
      // minimums the image counts as too small.
      if(minWidth <= options.outWidth && minHeight <= options.outHeight) {
        // 16777216 is 4096 × 4096: a 4096×4096 image passes and a 4097×4096 image fails.
        if(options.outWidth * options.outHeight <= 16777216) {
          return true;
        } else {
          this.showToast(R.string.ttlive_picture_too_large);
          return false;
        }
      } else {
        this.showToast(R.string.ttlive_picture_too_small);
        return false;
      }
    } catch (FileNotFoundException e) {
      // A missing file passes the check.
      return true;
    } finally {
      if(stream != null) {
        try {
          stream.close();
        } catch (IOException ignored) {
        }
      }

    }
  }

  private String getImageFileName() {
    return this.getBaseFileName() + ".jpeg";
  }

  private String getBaseFileName() {
    return this.dataFileName + "_" + this.timestamp;
  }

  private String getFileNameWithSuffix() {
    return this.dataFileName + "_" + this.timestamp + this.fileSuffix;
  }
}
