/*
 * Spec for one text picture that outside code can build only through Builder, since the
 * constructor is private and the info has no setters of its own. Builder writes each value
 * straight into one info object and build returns it. Fields never set stay null, 0 or false, and
 * no value, such as the colour or alignment string, is checked.
 */
package com.ss.android.ugc.live.shortvideo.model;

/**
 * What PngCreator draws into a png: the text, its font file, size and colour ("#rrggbb"), an
 * optional shadow, the alignment ("left", "center" or "right"), the picture size and the file it is
 * saved to. Built with Builder.
 */
public class UserPngInfo {
    private String text;
    private String fontFile;
    private int fontSize;
    private String fontColor;
    private boolean hasShadow;
    private String textAlign;
    private int width;
    private int height;
    private String saveTo;

    private UserPngInfo() {
    }

    public String getText() {
        return text;
    }

    public String getFontFile() {
        return fontFile;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getFontColor() {
        return fontColor;
    }

    public boolean isHasShadow() {
        return hasShadow;
    }

    public String getTextAlign() {
        return textAlign;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getSaveTo() {
        return saveTo;
    }

    public static class Builder {
        /**
         * One info per builder: build returns this same object every time. Calling a setter after
         * build therefore changes an info already handed out, and two build calls give the same
         * instance.
         */
        private final UserPngInfo info = new UserPngInfo();

        public Builder setText(String text) {
            info.text = text;
            return this;
        }

        public Builder setFontFile(String fontFile) {
            info.fontFile = fontFile;
            return this;
        }

        public Builder setFontSize(int fontSize) {
            info.fontSize = fontSize;
            return this;
        }

        public Builder setFontColor(String fontColor) {
            info.fontColor = fontColor;
            return this;
        }

        public Builder setHasShadow(boolean hasShadow) {
            info.hasShadow = hasShadow;
            return this;
        }

        public Builder setTextAlign(String textAlign) {
            info.textAlign = textAlign;
            return this;
        }

        public Builder setWidth(int width) {
            info.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            info.height = height;
            return this;
        }

        public Builder setSaveTo(String saveTo) {
            info.saveTo = saveTo;
            return this;
        }

        /**
         * Returns the builder's info without copying or validating it, so a missing text or saveTo
         * is only noticed by whatever reads the info.
         */
        public UserPngInfo build() {
            return info;
        }
    }
}
