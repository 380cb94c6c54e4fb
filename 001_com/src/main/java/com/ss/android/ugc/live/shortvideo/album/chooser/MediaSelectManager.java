/*
 * Holds process-wide static picker state: every loaded photo in load order, plus the ordered lists
 * of selected photos and selected videos. Loaders append pages to the photo list, and pickers add,
 * remove and query selections. A selected item's badge number and its position among selections
 * both come from its index in the selection list, so insertion order is the selection order. init
 * empties all three lists; without it a new session keeps items from earlier use.
 */
package com.ss.android.ugc.live.shortvideo.album.chooser;

import com.ss.android.ugc.live.shortvideo.model.MediaModel;

import java.util.ArrayList;
import java.util.List;

public class MediaSelectManager {

    /**
     * Indexed by getIndexInAll and getSelectedPosition, so positions there are positions in this
     * list.
     */
    private static List<LocalImage> photoList = new ArrayList<>();
    private static List<LocalImage> selectedPhotoList = new ArrayList<>();
    private static List<MediaModel> selectedVideoList = new ArrayList<>();

    private MediaSelectManager() {
    }

    public static List<LocalImage> getPhotoList() {
        return photoList;
    }

    public static List<LocalImage> getSelectedPhotoList() {
        return selectedPhotoList;
    }

    public static List<MediaModel> getSelectedVideoList() {
        return selectedVideoList;
    }

    /**
     * Refills the existing list in place instead of swapping the reference, so lists earlier
     * returned by getPhotoList see the new contents; a null argument makes addAll throw
     * NullPointerException.
     */
    public static void setPhotoList(List<LocalImage> list) {
        if (photoList != null && photoList.size() > 0) {
            photoList.clear();
        }
        photoList.addAll(list);
    }

    public static void addPhotoList(List<LocalImage> list) {
        if (photoList != null) {
            photoList.addAll(list);
        }
    }

    public static int getSelectedPhotoCount() {
        return selectedPhotoList.size();
    }

    public static int getSelectedVideoCount() {
        return selectedVideoList.size();
    }

    public static void init() {
        if (photoList != null) {
            photoList.clear();
        }
        if (selectedPhotoList != null) {
            selectedPhotoList.clear();
        }
        if (selectedVideoList != null) {
            selectedVideoList.clear();
        }
    }

    /**
     * Swaps the reference instead of copying, so the caller's list becomes the live selection and
     * later adds and removes go into it.
     */
    public static void setSelectedPhotoList(List<LocalImage> list) {
        selectedPhotoList = list;
    }

    public static void setSelectedVideoList(List<MediaModel> list) {
        selectedVideoList = list;
    }

    public static void addPhotoItem(LocalImage item) {
        selectedPhotoList.add(item);
    }

    public static void addVideoItem(MediaModel item) {
        selectedVideoList.add(item);
    }

    /**
     * List.remove(Object) drops only the first equal entry, so an item added twice stays selected
     * once after one removal.
     */
    public static void removePhotoItem(LocalImage item){
        if (selectedPhotoList.contains(item)) {
            selectedPhotoList.remove(item);
        }
    }

    public static void removeVideoItem(MediaModel item){
        if (selectedVideoList.contains(item)) {
            selectedVideoList.remove(item);
        }
    }

    public static boolean containsPhotoItem(LocalImage item) {
        return selectedPhotoList.contains(item);
    }

    public static boolean containsVideoItem(MediaModel item) {
        return selectedVideoList.contains(item);
    }

    /**
     * Gives the 1-based selection order, or 0 when the item is not selected: the third selected
     * photo has indexOf 2 and returns 3, while an unselected one gives -1 + 1 = 0.
     */
    public static int getCheckNumOfPhoto(LocalImage localImage) {
        return new ArrayList<>(selectedPhotoList).indexOf(localImage) + 1;
    }

    public static int getCheckNumOfVideo(MediaModel video) {
        return new ArrayList<>(selectedVideoList).indexOf(video) + 1;
    }

    public static int getIndexInAll(LocalImage item) {
        return new ArrayList<>(photoList).indexOf(item);
    }

    /**
     * Maps a position in photoList to that photo's 0-based index among selections, or -1 when it
     * is out of range or unselected; with 5 photos, position 5 fails 5 > 4 and returns -1.
     */
    public static int getSelectedPosition(int position) {
        if (position < 0 || position > photoList.size() - 1) {
            return -1;
        }

        LocalImage selectedImage = photoList.get(position);
        if (containsPhotoItem(selectedImage)) {
            return new ArrayList<>(selectedPhotoList).indexOf(selectedImage);
        }
        return -1;
    }

}
