/*
 * Five shared brush presets (circle, angle, glitter, invisible, sparkler) are each built lazily on
 * the first getter call and then reused, each holding fixed stroke parameters and OpenGL blend
 * factors. All getters build under the same BrushPresets.class lock. Textures come in a set order:
 * initBeatBrushImages must first store the image ids, and then initOffscreenTextures or
 * initOnscreenTextures creates a texture per preset from them. The two texture methods write
 * separate fields, so each preset can hold an offscreen and an onscreen texture id made from the
 * same image.
 */
package com.ss.android.medialib.coexist;

import android.content.Context;
import android.opengl.GLES20;

public class BrushPresets {
    /**
     * Each field stays null until its getter first runs and then holds the one instance returned
     * to every caller, so a field a caller changes on a returned config is seen by every other
     * user of that preset.
     */
    private static BrushConfig circleBrush;
    private static BrushConfig angleBrush;
    private static BrushConfig glitterBrush;
    private static BrushConfig invisibleBrush;
    private static BrushConfig sparklerBrush;
    /**
     * The outer null check skips the lock once the preset exists; the inner check stops a thread
     * that waited on the lock from building a second instance after another thread already built
     * it.
     */
    public static BrushConfig getAngleBrush() {
        if (angleBrush == null) {
            synchronized (BrushPresets.class) {
                if (angleBrush == null) {
                    angleBrush = new BrushConfig();
                    angleBrush.brushName = "Angle";
                    angleBrush.hasColor = false;
                    angleBrush.scatter = false;
                    angleBrush.randomOffset = 0f;
                    angleBrush.pixelsBetweenSplats = 1f;
                    angleBrush.minimumSplatsBetweenControlPoints = 3;
                    // Equal minimum and maximum sizes give every splat the same size, since
                    // StrokePath picks random * (max - min) + min, here 25.
                    angleBrush.minimumSize = 25f;
                    angleBrush.maximumSize = 25f;
                    angleBrush.audioPumpSpeed = 1f;
                    angleBrush.audioPumpScale = 80f;
                    angleBrush.audioColorStyle = 0;
                    // Standard alpha blending: result = source * sourceAlpha + destination * (1 -
                    // sourceAlpha), so overlapping splats cover each other.
                    angleBrush.blendFuncSource = GLES20.GL_SRC_ALPHA;
                    angleBrush.blendFuncDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
                }
            }

        }
        return angleBrush;
    }

    public static BrushConfig getSparklerBrush() {
        if (sparklerBrush == null) {
            synchronized (BrushPresets.class) {
                if (sparklerBrush == null) {
                    sparklerBrush = new BrushConfig();
                    sparklerBrush.brushName = "Sparkler";
                    sparklerBrush.hasColor = true;
                    sparklerBrush.scatter = false;
                    sparklerBrush.randomOffset = 0f;
                    sparklerBrush.pixelsBetweenSplats = 1f;
                    sparklerBrush.minimumSplatsBetweenControlPoints = 3;
                    sparklerBrush.minimumSize = 20f;
                    sparklerBrush.maximumSize = 20f;
                    sparklerBrush.audioPumpSpeed = 1000f;
                    sparklerBrush.audioPumpScale = 50f;
                    sparklerBrush.audioColorStyle = 1;
                    sparklerBrush.blendFuncSource = GLES20.GL_SRC_ALPHA;
                    // GL_ONE keeps the destination at full weight and adds the alpha-scaled
                    // source, so overlapping sparkler splats brighten instead of covering.
                    sparklerBrush.blendFuncDestination = GLES20.GL_ONE;
                    // Only this preset assigns brushId.
                    sparklerBrush.brushId = 10;
                }
            }

        }
        return sparklerBrush;
    }

    public static BrushConfig getCircleBrush() {
        if (circleBrush == null) {
            synchronized (BrushPresets.class) {
                if (circleBrush == null) {
                    circleBrush = new BrushConfig();
                    circleBrush.brushName = "Circle";
                    circleBrush.hasColor = false;
                    circleBrush.scatter = false;
                    circleBrush.randomOffset = 0f;
                    circleBrush.pixelsBetweenSplats = 1f;
                    circleBrush.minimumSplatsBetweenControlPoints = 3;
                    circleBrush.minimumSize = 30f;
                    circleBrush.maximumSize = 30f;
                    circleBrush.audioPumpSpeed = 1f;
                    circleBrush.audioPumpScale = 100f;
                    circleBrush.audioColorStyle = 1;
                    circleBrush.blendFuncSource = GLES20.GL_SRC_ALPHA;
                    circleBrush.blendFuncDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
                }
            }

        }
        return circleBrush;
    }

    public static BrushConfig getGlitterBrush() {
        if (glitterBrush == null) {
            synchronized (BrushPresets.class) {
                if (glitterBrush == null) {
                    glitterBrush = new BrushConfig();
                    glitterBrush.brushName = "Glitter";
                    glitterBrush.hasColor = false;
                    glitterBrush.scatter = false;
                    // StrokePath jitters each splat by up to about 35 pixels from the curve,
                    // though not on the first appended point.
                    glitterBrush.randomOffset = 35f;
                    glitterBrush.pixelsBetweenSplats = 1f;
                    // With zero minimum splats, a segment shorter than one pixel gets no splats:
                    // for example 0.6 / 1 truncates to 0, so the fill loop never runs.
                    glitterBrush.minimumSplatsBetweenControlPoints = 0;
                    glitterBrush.minimumSize = 0f;
                    // Splat sizes are drawn uniformly from [0, 4).
                    glitterBrush.maximumSize = 4f;
                    glitterBrush.audioPumpSpeed = 0.001f;
                    glitterBrush.audioPumpScale = 4f;
                    glitterBrush.audioColorStyle = 1;
                    glitterBrush.blendFuncSource = GLES20.GL_SRC_ALPHA;
                    glitterBrush.blendFuncDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
                }
            }

        }
        return glitterBrush;
    }

    public static BrushConfig getInvisibleBrush() {
        if (invisibleBrush == null) {
            synchronized (BrushPresets.class) {
                if (invisibleBrush == null) {
                    invisibleBrush = new BrushConfig();
                    invisibleBrush.brushName = "Invisible";
                    invisibleBrush.hasColor = false;
                    invisibleBrush.scatter = false;
                    invisibleBrush.randomOffset = 0f;
                    invisibleBrush.pixelsBetweenSplats = 1f;
                    invisibleBrush.minimumSplatsBetweenControlPoints = 3;
                    invisibleBrush.minimumSize = 0f;
                    // Minimum and maximum are both 0, so every splat this preset records has size
                    // 0.
                    invisibleBrush.maximumSize = 0f;
                    invisibleBrush.audioPumpSpeed = 1f;
                    invisibleBrush.audioPumpScale = 70f;
                    invisibleBrush.audioColorStyle = 2;
                    invisibleBrush.blendFuncSource = GLES20.GL_SRC_ALPHA;
                    invisibleBrush.blendFuncDestination = GLES20.GL_ONE_MINUS_SRC_ALPHA;
                }
            }

        }
        return invisibleBrush;
    }

    /**
     * Image ids indexed by preset: 0 circle, 1 angle, 2 glitter, 3 invisible, 4 sparkler.
     */
    private static int[] brushImageIds;
    /**
     * Keeps the array reference as given; it must hold at least five entries and be set before
     * either texture method runs, or indexing fails.
     */
    public static void initBeatBrushImages(int[] imageIds){
        brushImageIds = imageIds;
    }
    /**
     * Stores in each preset's offscreen slot the texture id that GlProgramHelper.genTexture
     * returns for that preset's image; calling a getter here also creates the preset if it does
     * not exist yet.
     */
    public static void initOffscreenTextures(Context context) {
        if (context == null) {
            throw new NullPointerException("Context could not be null");
        }
        getCircleBrush().offscreenTextureId = GlProgramHelper.genTexture(context, brushImageIds[0], true);
        getAngleBrush().offscreenTextureId = GlProgramHelper.genTexture(context, brushImageIds[1], true);
        getGlitterBrush().offscreenTextureId = GlProgramHelper.genTexture(context, brushImageIds[2], true);
        getInvisibleBrush().offscreenTextureId = GlProgramHelper.genTexture(context, brushImageIds[3], true);
        getSparklerBrush().offscreenTextureId = GlProgramHelper.genTexture(context, brushImageIds[4], true);
    }

    /**
     * Same index mapping as initOffscreenTextures, but creates a second texture per preset and
     * writes it to the onscreen slot.
     */
    public static void initOnscreenTextures(Context context) {
        if (context == null) {
            throw new NullPointerException("Context could not be null");
        }
        getCircleBrush().onscreenTextureId = GlProgramHelper.genTexture(context, brushImageIds[0], true);
        getAngleBrush().onscreenTextureId = GlProgramHelper.genTexture(context, brushImageIds[1], true);
        getGlitterBrush().onscreenTextureId = GlProgramHelper.genTexture(context, brushImageIds[2], true);
        getInvisibleBrush().onscreenTextureId = GlProgramHelper.genTexture(context, brushImageIds[3], true);
        getSparklerBrush().onscreenTextureId = GlProgramHelper.genTexture(context, brushImageIds[4], true);
    }
}
