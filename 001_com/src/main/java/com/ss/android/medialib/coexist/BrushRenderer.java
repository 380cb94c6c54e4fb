/*
 * Draws stroke paths as GL point sprites through one shader program whose point size and color
 * react to a ring of 64 volume samples. The constructor compiles the program and caches attribute
 * and uniform locations, so it needs a current GL context. The update methods and draw write
 * uniforms to whichever program is current, so useProgram has to come first. updateVolume fills
 * one ring slot per call, and the projection methods set the matrices and viewScale that draw
 * later uploads as uScale. dispose releases the GL objects.
 */
package com.ss.android.medialib.coexist;

import android.opengl.GLES20;
import android.opengl.Matrix;

import org.libsdl.app.coexist.FlipSignalSmoother;

public final class BrushRenderer {

    private final String logTag = getClass().getSimpleName();

    private int program, vertexShader, fragmentShader;
    /**
     * Locations cached by the constructor; GL reports -1 for a name the linked program does not
     * expose.
     */
    private int positionAttrib,  pointSizeAttrib,  arcLengthAttrib;
    private int projectionUniform, modelUniform;
    private int scaleUniform;
    private int brushSplatterScaleUniform;
    private int audioPumpSpeedUniform;
    private int audioPumpScaleUniform;
    private int audioColorStyleUniform;
    private int colorUniform;
    private int brushHasColorUniform;

    private int volumeOffsetUniform;
    /**
     * Location of uVolumeArray's first element; updateVolume adds the slot offset to this value to
     * reach a single element.
     */
    private int volumeArrayUniform;

    private int textureUniform;

    /**
     * Multiplies every point size in the shader; it is 1 for on-screen drawing and the smaller
     * image scale factor after updateProjectionMatrixPublish.
     */
    private float viewScale;

    /**
     * Must run before any update method or draw, because glUniform calls target the current
     * program.
     */
    public void useProgram(){
        GLES20.glUseProgram(program);
    }

    /**
     * Each handle is checked with glIsProgram or glIsShader first, so only objects GL still knows
     * are deleted.
     */
    public void dispose(){
        if(GLES20.glIsProgram(program)) {
            GLES20.glDeleteProgram(program);
        }
        if(GLES20.glIsShader(vertexShader)){
            GLES20.glDeleteShader(vertexShader);
        }
        if(GLES20.glIsShader(fragmentShader)) {
            GLES20.glDeleteShader(fragmentShader);
        }
    }

    // Point sprite shader: point size and color are modulated by a 64-tap volume array
    // sampled along the stroke's arc length.
    private final String vertexShaderSource = ""
            + "attribute vec4 position;\n"
            + "attribute float arclength; \n"
            + "attribute float pointSize; \n"
            + "uniform mat4 uProjection; \n"
            + "uniform mat4 uModel; \n"
            + "uniform float uScale; \n"
            + "uniform float uVolumeArray[64]; \n"
            + "uniform float uVolumeOffset; \n"
            + "uniform vec4 uColor; \n"
            + "uniform mediump vec3 uColorHSL; \n"
            + "uniform float uAudioPumpSpeed; \n"
            + "uniform float uAudioPumpScale; \n"
            + "uniform int uAudioColorStyle; \n"
            + "uniform float uBrushSplatterScale; \n"
            + "varying lowp vec4 vColor; \n"
            + "void main() { \n"
            + "    gl_Position = uProjection * uModel * position; \n"
            + "    highp float t = arclength / (6144.0 * uAudioPumpSpeed) * 64.0; \n"
            + "    float fracT = fract(t); \n"
            + "    highp float wholeT = floor(t) + 1.0; \n"
            + "    wholeT = uVolumeOffset - wholeT; \n"
            + "    highp float currentTap = mod(wholeT, 64.0); \n"
            + "    highp float previousTap    = mod(wholeT - 1.0, 64.0); \n"
            + "    currentTap     = currentTap     < 0.0 ?  currentTap + 64.0 : currentTap; \n"
            + "    previousTap    = previousTap    < 0.0 ? previousTap + 64.0 : previousTap; \n"
            + "    highp float fractCurrentTap = fract(currentTap); \n"
            + "    int intCurrentTap = int(floor(currentTap)); \n"
            + "    float a = (currentTap > 63.0) ? mix(uVolumeArray[intCurrentTap], uVolumeArray[0], fractCurrentTap) : mix(uVolumeArray[intCurrentTap], uVolumeArray[intCurrentTap + 1], fractCurrentTap); \n"
            + "    highp float fractPreviousTap = fract(previousTap); \n"
            + "    int intPreviousTap = int(floor(previousTap)); \n"
            + "    float b = (previousTap > 63.0) ? mix(uVolumeArray[intPreviousTap], uVolumeArray[0], fractPreviousTap) : mix(uVolumeArray[intPreviousTap], uVolumeArray[intPreviousTap + 1], fractPreviousTap); \n"
            + "    float audioValue = mix(a, b, fracT); \n"
            + "    gl_PointSize = (pointSize + audioValue * audioValue * uAudioPumpScale) * uBrushSplatterScale * uScale; \n"
            + "    if (uAudioColorStyle == 0) { \n"
            + "        vColor = uColor; \n"
            + "    } else if (uAudioColorStyle == 1) { \n"
            + "        vColor = vec4(uColor.xyz + audioValue, uColor.a); \n"
            + "    } else if (uAudioColorStyle == 2) { \n"
            + "        float sqrtAudioValue = sqrt(audioValue); \n"
            + "        vColor = vec4(uColor.xyz * (audioValue + 0.5) + audioValue * 0.2, 1.0); \n"
            + "    } else if (uAudioColorStyle == 3) { \n"
            + "        vColor = vec4(uColor.xyz + audioValue * 2.0, audioValue + 0.2); \n"
            + "        gl_Position.y += a * 0.1; \n"
            + "    } else { \n"
            + "        vec3 hsl = uColorHSL; \n"
            + "        hsl.x = fract(hsl.x + audioValue); \n"
            + "        float ll = hsl.z * 2.0; \n"
            + "        float ss = hsl.y * ((ll <= 1.0) ? ll : 2.0 - ll); \n"
            + "        vec3 hsv = vec3(hsl.x, (2.0 * ss) / (ll + ss), (ll + ss) * 0.5); \n"
            + "        vec3 c = hsv; \n"
            + "        vec4 K = vec4(1.0, 2.0 / 3.0, 1.0 / 3.0, 3.0); \n"
            + "        vec3 p = abs(fract(c.xxx + K.xyz) * 6.0 - K.www); \n"
            + "        vec3 outColor = c.z * mix(K.xxx, clamp(p - K.xxx, 0.0, 1.0), c.y); \n"
            + "        vColor = vec4(outColor, uColor.a); \n"
            + "    } \n"
            + "}\n";

    /**
     * With uBrushHasColor 1, texture luminance above 0.5 blends the stroke color toward white and
     * below 0.5 toward black. Lightness in uColorHSL above 0.8 fades back to the raw texture
     * color, for example z = 0.9 gives mixValue 0.5. Otherwise the texture's color is ignored and
     * only its alpha scales the stroke color.
     */
    private final String fragmentShaderSource = ""
            + "precision mediump float; \n"
            + "varying lowp vec4 vColor; \n"
            + "uniform sampler2D uTexture;\n"
            + "uniform int uBrushHasColor; \n"
            + "uniform vec3 uColorHSL; \n"
            + "void main() { \n"
            + "    vec4 tex = texture2D(uTexture, gl_PointCoord); \n"
            + "    if (uBrushHasColor == 1) { \n"
            + "        vec3 userColor = vColor.rgb; \n"
            + "        float brushLum = dot(tex.rgb, vec3(0.2126, 0.7152, 0.0722)); \n"
            + "        vec3 colorized; \n"
            + "        if (brushLum > 0.5) { \n"
            + "            colorized = mix(userColor, vec3(1.0, 1.0, 1.0), brushLum * 2.0 - 1.0); \n"
            + "        } else { \n"
            + "            colorized = mix(vec3(0.0, 0.0, 0.0), userColor, brushLum * 2.0); \n"
            + "        } \n"
            + "        // For very light colors (> 0.8 lightness), we mix to the base brush color \n"
            + "        float mixValue = max((uColorHSL.z - 0.8) * 5.0, 0.0); \n"
            + "        gl_FragColor = vec4(mix(colorized, tex.rgb, mixValue), vColor.a * tex.a); \n"
            + "    } else { \n"
            + "        gl_FragColor = vec4(vec3(1.0, 1.0, 1.0) * vColor.rgb, vColor.a * tex.a); \n"
            + "    } \n"
            + "}\n";

    /**
     * Model transform: identity for on-screen drawing, rescaled by updateProjectionMatrixPublish.
     * It is uploaded only by the projection methods, not by draw.
     */
    float[] modelMatrix;

    // Smooths the incoming volume values before they are uploaded to the volume array.
    private final FlipSignalSmoother volumeSmoother;

    public BrushRenderer() {
        modelMatrix = new float[16];
        volumeSmoother = new FlipSignalSmoother(0.4f, 0.9f,0.1f);

        // The shader source strings are initialised before this constructor body runs, so they are
        // ready here.
        program = GlProgramHelper.genProgram(vertexShaderSource, fragmentShaderSource);

        positionAttrib = GLES20.glGetAttribLocation(program, "position");
        arcLengthAttrib = GLES20.glGetAttribLocation(program, "arclength");
        pointSizeAttrib = GLES20.glGetAttribLocation(program, "pointSize");
        projectionUniform = GLES20.glGetUniformLocation(program, "uProjection");
        modelUniform = GLES20.glGetUniformLocation(program, "uModel");
        scaleUniform = GLES20.glGetUniformLocation(program, "uScale");
        brushSplatterScaleUniform = GLES20.glGetUniformLocation(program, "uBrushSplatterScale");
        audioPumpSpeedUniform = GLES20.glGetUniformLocation(program, "uAudioPumpSpeed");
        audioPumpScaleUniform = GLES20.glGetUniformLocation(program, "uAudioPumpScale");
        audioColorStyleUniform = GLES20.glGetUniformLocation(program, "uAudioColorStyle");
        colorUniform = GLES20.glGetUniformLocation(program, "uColor");
        brushHasColorUniform = GLES20.glGetUniformLocation(program, "uBrushHasColor");
        volumeOffsetUniform = GLES20.glGetUniformLocation(program, "uVolumeOffset");
        volumeArrayUniform = GLES20.glGetUniformLocation(program, "uVolumeArray");
        textureUniform = GLES20.glGetUniformLocation(program, "uTexture");

        Matrix.setIdentityM(modelMatrix, 0);
        // A scale of 1 on every axis leaves the identity unchanged.
        Matrix.scaleM(modelMatrix, 0, 1,1,1);

        viewScale = 1.0f;
    }

    /**
     * Uploads modelMatrix as it currently stands, so a scale set by updateProjectionMatrixPublish
     * stays in effect. Only viewScale is reset to 1.
     */
    public void updateProjectionMatrix(float[] projectionMatrix){
        GLES20.glUniformMatrix4fv(projectionUniform, 1, false, projectionMatrix, 0);
        GLES20.glUniformMatrix4fv(modelUniform, 1, false, modelMatrix, 0);

        viewScale = 1.f;
    }

    /**
     * The three client-side buffers are read tightly packed (stride 0): two floats of position,
     * one of arc length and one of size per point. Each must hold at least getPointCount()
     * entries.
     */
    public void draw(final StrokePath stroke) {
        // Blending is set per stroke from its brush, so strokes with different brushes can blend
        // differently within one frame.
        GLES20.glBlendFunc(stroke.brush.blendFuncSource, stroke.brush.blendFuncDestination);

        GLES20.glEnableVertexAttribArray(positionAttrib);
        GLES20.glEnableVertexAttribArray(pointSizeAttrib);
        GLES20.glEnableVertexAttribArray(arcLengthAttrib);

        GLES20.glVertexAttribPointer(positionAttrib, 2,
                GLES20.GL_FLOAT, false, 0, stroke.getPositionListBuffer());
        GLES20.glVertexAttribPointer(arcLengthAttrib, 1,
                GLES20.GL_FLOAT, false, 0, stroke.getArcLengthListBuffer());
        GLES20.glVertexAttribPointer(pointSizeAttrib, 1,
                GLES20.GL_FLOAT, false, 0, stroke.getSizeListBuffer());

        GLES20.glUniform1f(audioPumpSpeedUniform, stroke.getAudioPumpSpeed());
        GLES20.glUniform1f(audioPumpScaleUniform, stroke.getAudioPumpScale());
        GLES20.glUniform1f(brushSplatterScaleUniform, stroke.getBrushSplatterScale());
        GLES20.glUniform4fv(colorUniform, 1, stroke.getColor(), 0);
        GLES20.glUniform1i(audioColorStyleUniform, stroke.getAudioColorStyle());

        // Unit 10 is used for the brush texture; the sampler value set on the following lines must
        // name the same unit.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE10);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, stroke.brush.onscreenTextureId);
        GLES20.glUniform1i(textureUniform, 10);

        GLES20.glUniform1i(brushHasColorUniform, stroke.brush.hasColor ? 1 : 0);

        // viewScale comes from the most recent projection update, not from the stroke.
        GLES20.glUniform1f(scaleUniform, viewScale);
        GLES20.glDrawArrays(GLES20.GL_POINTS, 0, stroke.getPointCount());

        // Disabling the arrays afterwards stops later draws from reading this stroke's buffer
        // pointers.
        GLES20.glDisableVertexAttribArray(positionAttrib);
        GLES20.glDisableVertexAttribArray(pointSizeAttrib);
        GLES20.glDisableVertexAttribArray(arcLengthAttrib);
    }

    /**
     * offset is the ring slot just written, and the shader reads backward from it along the
     * stroke. Worked example: t = arclength / (6144 * speed) * 64, so with speed 1 an arc length
     * of 96 gives t = 1 and wholeT = offset - 2, wrapped into 0..63. Points farther along the
     * stroke therefore show older samples.
     */
    public void updateVolume(float volume, int offset) {
        // Each raw value passes through the smoother before upload, so the stored sample depends
        // on earlier calls too.
        volume = volumeSmoother.updateNewValue(volume);
        GLES20.glUniform1f(volumeOffsetUniform, offset);
        GLES20.glUniform1f(volumeArrayUniform + offset, volume);
    }

    /**
     * Maps the stroke onto an output image: positions are scaled by the per-axis factors, and
     * point sizes are scaled uniformly.
     */
    public void updateProjectionMatrixPublish(float[] projectionMatrix, float imageScaleX, float imageScaleY) {
        GLES20.glUniformMatrix4fv(projectionUniform, 1, false, projectionMatrix, 0);

        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.scaleM(modelMatrix, 0, imageScaleX, imageScaleY, 1.f);

        // point sizes follow the smaller of the two image scale factors
        float scale;

        // For scales of 2.0 and 1.5 this picks 1.5; on a tie imageScaleY is taken, which is the
        // same value.
        if (imageScaleX < imageScaleY) {
            scale = imageScaleX;
        } else {
            scale = imageScaleY;
        }

        viewScale = scale;
        GLES20.glUniformMatrix4fv(modelUniform, 1, false, modelMatrix, 0);
    }
}
