/*
 * Keeps a stack of stroke paths built from touch points and renders all of them each frame through
 * one of two BrushRenderers, one for the on-screen view and one for the publish output. init must
 * run before draw and initPublish before publishDraw, since each creates the renderer that method
 * uses. updateViewport must precede updateViewportPublish, because the publish scale is computed
 * from the on-screen size. Callers open a stroke with startNewPath and feed it with appendPoint.
 * Both draw paths read the same paths stack and a fixed 64-step volume curve, each advancing its
 * own frame counter.
 */
package com.ss.android.medialib.coexist;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.util.Stack;

public class PaintEngine {
    String tag = getClass().getSimpleName();

    /**
     * Draw loops walk this stack by index from the bottom, so older strokes are drawn first and
     * newer ones blend over them.
     */
    Stack<StrokePath> paths = new Stack<>();
    StrokePath currentPath = null;
    int viewWidth;
    int viewHeight;
    int publishWidth;
    int publishHeight;

    public synchronized int pathCount() {
        return paths.size();
    }

    int[] brushTextureIds = null;

    private BrushRenderer renderer;
    private BrushRenderer publishRenderer;

    public synchronized void resetDrawingEngine() {
        if (paths != null)
            paths.clear();
        currentPath = null;
    }

    public synchronized void deleteLastPath() {
        // The top path is popped only while a current path exists, and the new top becomes
        // current, so later appendPoint calls extend the previous stroke; an emptied stack leaves
        // currentPath null.
        if (currentPath != null) {
            paths.pop();
            if (paths.empty()) {
                currentPath = null;
            } else
                currentPath = paths.peek();
        }
    }

    private int frameIndex = 0;
    float[] projectionMatrix = new float[16];

    public synchronized void draw() {

        if (renderer != null) {
            renderer.useProgram();
            // The modulo below keeps frameIndex in 0..63, so after frame 63 the lookup wraps back
            // to entry 0.
            float volume = (float) volumeCurve[frameIndex];
            renderer.updateVolume(volume, frameIndex);
            renderer.updateProjectionMatrix(projectionMatrix);

            // Blending is switched on only around the stroke loop and turned off afterwards.
            GLES20.glEnable(GLES20.GL_BLEND);
            for (int index = 0; index < paths.size(); index++) {
                StrokePath path = paths.get(index);
                renderer.draw(path);
            }
            GLES20.glDisable(GLES20.GL_BLEND);
            frameIndex++;
            frameIndex = frameIndex % 64;
        }
    }

    private int publishFrameIndex = 0;
    float[] publishProjectionMatrix = new float[16];
    float publishScaleX = 1.0f;
    float publishScaleY = 1.0f;

    public void publishDraw() {
        // The volume sample is taken one step ahead of the publish frame index.
        publishRenderer.useProgram();
        // With publishFrameIndex at 63 this reads volumeCurve[0], while 63 itself is still passed
        // as the frame index.
        float volume = (float) volumeCurve[(publishFrameIndex + 1) % 64];
        publishRenderer.updateVolume(volume, publishFrameIndex);
        publishRenderer.updateProjectionMatrixPublish(publishProjectionMatrix, publishScaleX, publishScaleY);

        GLES20.glEnable(GLES20.GL_BLEND);
        for (int index = 0; index < paths.size(); index++) {
            StrokePath path = paths.get(index);
            publishRenderer.draw(path);
        }
        GLES20.glDisable(GLES20.GL_BLEND);
        publishFrameIndex++;
        publishFrameIndex = publishFrameIndex % 64;
    }

    public synchronized void appendPoint(float x, float y) {
        if (currentPath != null) {
            currentPath.appendPoint(new PointF(x, y));
        }
    }

    /**
     * draw does nothing until this has created the renderer; brushTextureIds is shared with
     * initPublish, so whichever runs last sets the field.
     */
    public void init(Context context, int brushTextureIds[]) {
        renderer = new BrushRenderer();
        BrushPresets.initBeatBrushImages(brushTextureIds);
        this.brushTextureIds = brushTextureIds;
        BrushPresets.initOnscreenTextures(context);
        frameIndex = 0;
    }

    public void initPublish(Context context, int brushTextureIds[]) {
        publishRenderer = new BrushRenderer();
        BrushPresets.initBeatBrushImages(brushTextureIds);
        this.brushTextureIds = brushTextureIds;
        BrushPresets.initOnscreenTextures(context);
        publishFrameIndex = 0;
    }

    public synchronized void startNewPath(BrushConfig config, float volume[]) {
        // While the current path is still empty no new path is pushed, and this call's config and
        // volume are not applied.
        if (currentPath == null
                || currentPath.getPointCount() != 0) {
            StrokePath path = StrokePath.startNewPath(config, volume);
            paths.push(path);
            currentPath = path;
        }
    }

    public void updateViewport(int x, int y, int width, int height) {
        viewWidth = width;
        viewHeight = height;
        // Top is 0 and bottom is the view height, so the origin is the top-left corner and y grows
        // downward, as in view coordinates.
        Matrix.setIdentityM(projectionMatrix, 0);
        Matrix.orthoM(projectionMatrix, 0, 0, viewWidth, viewHeight, 0, -1, 1);
    }

    public void updateViewportPublish(int x, int y, int width, int height) {
        // Uses the on-screen size stored by updateViewport rather than the width and height
        // arguments. For example, a 1080x1920 view gives scales of 0.5 and 0.5, and a width still
        // 0 yields an Infinity scale because this is float division.
        publishWidth = viewWidth;
        publishHeight = viewHeight;
        publishScaleX = 540f / publishWidth;
        publishScaleY = 960f / publishHeight;
        Matrix.setIdentityM(publishProjectionMatrix, 0);
        // Bottom is 0 and top is the height here, so y grows upward, the reverse of the on-screen
        // projection.
        Matrix.orthoM(publishProjectionMatrix, 0, 0, width, 0, height, -1, 1);
    }

    /**
     * Fixed volume samples looked up by the wrapped frame counters; each is cast to float and
     * passed to the renderer's updateVolume.
     */
    private static double volumeCurve[] = new double[]{
            0.4429963, 0.2397063, 0.0992903, 0.347241, 0.5882259, 0.5687069, 0.2541387, 0.6528268,
            0.3379034, 0.1778982, 0.05381421, 0.0162788, 0.004924338, 0.0004506077, 0.1621538, 0.04905154,
            0.01483809, 0.7255028, 0.5484459, 0.2451727, 0.07416476, 0.02243484, 0.00678654, 0.002052928,
            0.0006210108, 0.0001878558, 0.23453316, 0.15244655, 0.027212659, 0.017688228, 0.33248627, 0.72695583,
            0.6751192, 0.56519526, 0.8526676, 0.1160548, 0.03510658, 0.01061974, 0.6121632, 0.3366898,
            0.05601677, 0.01694507, 0.005125884, 0.00155058, 0.0004690505, 0.0001418878, 0.21611607,
            0.14047544,
            0, 0,
            0, 0.8480413, 0.385128, 0.1165012, 0.03524162, 0.003224829, 0.0009755107, 0.000295092, 0, 0,
            0, 0,
            0, 0,
            0, 0,
            0, 0.7919002, 0.357477, 0.1081368, 0};
}
