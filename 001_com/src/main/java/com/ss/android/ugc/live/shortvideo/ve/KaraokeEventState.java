/*
 * Keeps one shared store of karaoke editor context: where the editor was entered from, the page
 * and record types, the part-revise page, the last page and a sing-again flag. Code elsewhere
 * writes these values and later reads them back through inst(). Every field is a plain field with
 * no locking. getAndSetPage swaps the last page in a single call, and adjustEnterFrom is a static
 * mapping that reads or writes no stored state.
 */
package com.ss.android.ugc.live.shortvideo.ve;

import android.text.TextUtils;

public class KaraokeEventState {
    private boolean isSingAgainInEditor;
    private String editPageType;
    private String editorEnterFrom;
    private String editorInAudioModeEnterFrom;
    private String editorRecordType;
    private String partRevisePage;
    private String lastPage;

    /**
     * The constructor is private, so the only instance is the one built by the Single holder.
     */
    private KaraokeEventState() {
    }

    /**
     * Holder idiom: the JVM runs this class's initializer on the first inst() call, and class
     * initialization is thread-safe, so SINGLE is built once without explicit locking.
     */
    private static final class Single {
        public static final KaraokeEventState SINGLE = new KaraokeEventState();
    }

    public static final KaraokeEventState inst() {
        return Single.SINGLE;
    }

    public String getEditPageType() {
        return editPageType;
    }

    public String getEditorEnterFrom() {
        return editorEnterFrom;
    }

    public String getEditorInAudioModeEnterFrom() {
        return editorInAudioModeEnterFrom;
    }

    public String getEditorRecordType() {
        return editorRecordType;
    }

    public String getLastPage() {
        return lastPage;
    }

    public String getPartRevisePage() {
        return partRevisePage;
    }

    public boolean isSingAgainInEditor() { return isSingAgainInEditor; }

    public void setEditPageType(String editPageType) {
        this.editPageType = editPageType;
    }

    public void setEditorEnterFrom(String editorEnterFrom) {
        this.editorEnterFrom = editorEnterFrom;
    }

    public void setEditorInAudioModeEnterFrom(String editorInAudioModeEnterFrom) {
        this.editorInAudioModeEnterFrom = editorInAudioModeEnterFrom;
    }

    public void setEditorRecordType(String editorRecordType) {
        this.editorRecordType = editorRecordType;
    }

    public void setLastPage(String lastPage) {
        this.lastPage = lastPage;
    }

    public void setPartRevisePage(String partRevisePage) {
        this.partRevisePage = partRevisePage;
    }
    public void setSingAgainInEditor(boolean singAgainInEditor) { isSingAgainInEditor = singAgainInEditor; }

    /**
     * Returns the previous lastPage and stores the new one. For example, with lastPage "a",
     * getAndSetPage("b") returns "a" and leaves "b". The read and the write are separate steps,
     * not one atomic operation.
     */
    public String getAndSetPage(String page) {
        String lastPage = this.lastPage;
        this.lastPage = page;
        return lastPage;
    }

    /**
     * TextUtils.equals accepts null, so a null src is returned unchanged; "hottest" and "newest"
     * both become "karaoke_music_library".
     */
    public static String adjustEnterFrom(String src) {
        if (TextUtils.equals(src, "hottest") || TextUtils.equals(src, "newest")) {
            src = "karaoke_music_library";
        }

        return src;
    }
}
