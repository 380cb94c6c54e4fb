/*
 * Wraps OpenGL ES 2.0 setup for a GL thread. genProgram compiles the vertex and fragment sources
 * with compileShader, attaches and links them, and returns the program handle, or -1 after
 * deleting a program that failed to link. genTexture creates and binds a 2D texture, sets
 * filtering and wrapping, uploads a bitmap decoded from a raw resource and can build mipmaps.
 * Every call needs a current GL context on the calling thread.
 */
package com.ss.android.medialib.coexist;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.ss.android.medialib.coexist.image.ImageUtils;

public final class GlProgramHelper {
    private static String TAG;

    static {
        TAG = "GLProgramBuilder";
    }

    /**
     * Returns the new shader handle whatever the status query reports, so a bad shader surfaces
     * only when genProgram's link check fails.
     */
    private static int compileShader(int i, String str) {
        int glCreateShader = GLES20.glCreateShader(i);
        GLES20.glShaderSource(glCreateShader, str);
        GLES20.glCompileShader(glCreateShader);
        int[] iArr = new int[1];
        GLES20.glGetProgramiv(glCreateShader, 35713, iArr, 0);
        if (iArr[0] != 1) {
            GLES20.glGetProgramiv(glCreateShader, 35716, iArr, 0);
            if (iArr[0] > 0) {
            }
        }
        return glCreateShader;
    }

    /**
     * Builds and links a program from vertex and fragment shader sources; returns -1 if linking fails.
     */
    public static int genProgram(String str, String str2) {
        // Both shaders are compiled and attached before linking; callers must test for -1 before
        // using the returned handle.
        int glCreateProgram = GLES20.glCreateProgram();
        int compileShader = compileShader(35633, str);
        int compileShader2 = compileShader(35632, str2);
        GLES20.glAttachShader(glCreateProgram, compileShader);
        GLES20.glAttachShader(glCreateProgram, compileShader2);
        GLES20.glLinkProgram(glCreateProgram);
        int[] iArr = new int[1];
        GLES20.glGetProgramiv(glCreateProgram, 35714, iArr, 0);
        if (iArr[0] == 1) {
            return glCreateProgram;
        }
        GLES20.glGetProgramiv(glCreateProgram, 35716, iArr, 0);
        if (iArr[0] > 0) {
        }
        GLES20.glDeleteProgram(glCreateProgram);
        return -1;
    }

    /**
     * Returns the texture id with the decoded image uploaded as level 0; mipmaps are generated
     * only when z is true.
     */
    public static int genTexture(Context context, int i, boolean z) {
        int[] iArr = new int[1];
        GLES20.glGenTextures(1, iArr, 0);
        int i2 = iArr[0];
        GLES20.glBindTexture(3553, i2);
        GLES20.glTexParameterf(3553, 10241, 9729.0f);
        GLES20.glTexParameterf(3553, 10240, 9729.0f);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        Bitmap decodeFromRaw = ImageUtils.decodeFromRaw(context, i);
        if (decodeFromRaw != null) {
            GLUtils.texImage2D(3553, 0, decodeFromRaw, 0);
            if (z) {
                GLES20.glGenerateMipmap(3553);
            }
            // The bitmap is recycled once its pixels are uploaded, since the texture no longer
            // needs it.
            decodeFromRaw.recycle();
            return i2;
        }
        // A null decode result ends in NullPointerException rather than a texture without an
        // image.
        throw new NullPointerException("genTexture texImage2D Bitmap null");
    }
}
