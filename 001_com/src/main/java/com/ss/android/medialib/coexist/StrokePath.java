/*
 * Turns a series of input points into a brush stroke made of splats, using the brush parameters it
 * was started with. appendPoint keeps the last three accepted points as control points and fills
 * the curve from the middle one to the newest one with splats; each splat adds an x,y position, a
 * running arc length and a random size to growing float lists. The buffer getters copy those lists
 * into direct native-order FloatBuffers and return them rewound to position 0. Instances come only
 * from startNewPath, which sets the brush that appendPoint reads, so that must happen before the
 * first point.
 */
package com.ss.android.medialib.coexist;

import android.graphics.PointF;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class StrokePath {
    private String className = getClass().getSimpleName();

    //common data
    public BrushConfig brush;

    /**
     * Holds the array passed to startNewPath as is; getColor returns that same array.
     */
    private float[] color;
    public float[] getColor(){
        return color;
    }

    public float getAudioPumpScale(){
        return brush.audioPumpScale;
    }

    public float getAudioPumpSpeed(){
        return brush.audioPumpSpeed;
    }

    public int getAudioColorStyle(){
        return brush.audioColorStyle;
    }

    /**
     * Returns 1.0 for every brush; no brush field is read.
     */
    public float getBrushSplatterScale() {
        return 1.0f;
    }

    //buffer data
    FloatArrayList positions;
    /**
     * positions holds two floats (x, y) per splat while arcLengths and sizes hold one each, which
     * is why getPointCount counts arcLengths.
     */
    FloatArrayList arcLengths;
    FloatArrayList sizes;

    /**
     * Direct buffers in native byte order let native or OpenGL code read the floats without
     * conversion.
     */
    ByteBuffer positionBytes;
    ByteBuffer arcLengthBytes;
    ByteBuffer sizeBytes;

    FloatBuffer positionBuffer;
    FloatBuffer arcLengthBuffer;
    FloatBuffer sizeBuffer;

    //intermediate variable
    private PointF oldestPoint;
    private PointF middlePoint;
    private PointF latestPoint;
    PointF currentPoint;

    public int getPointCount() {
        return arcLengths.size();
    }
    /**
     * Copies the whole list on every call, so nothing from an earlier buffer has to be kept. When
     * the bytes needed exceed capacity, the capacity is doubled once: 400000 bytes becomes 800000.
     */
    public FloatBuffer getArcLengthListBuffer(){
        arcLengthBuffer.position(0);
        float[] const_arcLengths = arcLengths.toArray();
        if(const_arcLengths.length * 4 > arcLengthBytes.capacity()) {
            arcLengthBytes = ByteBuffer.allocateDirect(arcLengthBytes.capacity() * 2);
            arcLengthBytes.order(ByteOrder.nativeOrder());
            arcLengthBuffer = arcLengthBytes.asFloatBuffer();
        }
        arcLengthBuffer.put(const_arcLengths);
        arcLengthBuffer.position(0);
        return arcLengthBuffer;
    }

    /**
     * Same copy-and-grow scheme as the arc-length buffer, over two floats per splat.
     */
    public FloatBuffer getPositionListBuffer(){
        positionBuffer.position(0);
        float[] const_positions = positions.toArray();
        if(const_positions.length * 4 > positionBytes.capacity()) {
            positionBytes = ByteBuffer.allocateDirect(positionBytes.capacity() * 2);
            positionBytes.order(ByteOrder.nativeOrder());
            positionBuffer = positionBytes.asFloatBuffer();
        }
        positionBuffer.put(const_positions);
        positionBuffer.position(0);
        return positionBuffer;
    }

    /**
     * Same copy-and-grow scheme, with one size per splat.
     */
    public FloatBuffer getSizeListBuffer(){
        sizeBuffer.position(0);
        float[] const_sizes =sizes.toArray();
        if(const_sizes.length * 4 > sizeBytes.capacity()) {
            sizeBytes = ByteBuffer.allocateDirect(sizeBytes.capacity() * 2);
            sizeBytes.order(ByteOrder.nativeOrder());
            sizeBuffer = sizeBytes.asFloatBuffer();
        }
        sizeBuffer.put(const_sizes);
        sizeBuffer.position(0);
        return sizeBuffer;
    }

    /**
     * Running distance along the stroke, advanced by splatLength per splat; dirty is set whenever
     * a splat is added.
     */
    private float arcLength;
    private boolean dirty;

    private int stepCount; //number of control points iterated through during the path
    private StrokePath() {
        // 100000 floats is room for 50000 x,y pairs before the list grows.
        positions = new FloatArrayList(100000); //allocated size for 50000 vertices
        arcLengths = new FloatArrayList(100000); //allocated size for 100000 floats
        sizes = new FloatArrayList(100000);

        positionBytes = ByteBuffer.allocateDirect(100000 * 4); //allocated size for 100000 floats
        positionBytes.order(ByteOrder.nativeOrder());
        positionBuffer = positionBytes.asFloatBuffer();

        arcLengthBytes = ByteBuffer.allocateDirect(100000 * 4); //allocated size for 100000 floats
        arcLengthBytes.order(ByteOrder.nativeOrder());
        arcLengthBuffer = arcLengthBytes.asFloatBuffer();

        sizeBytes = ByteBuffer.allocateDirect(100000 * 4); //allocated size for 100000 floats
        sizeBytes.order(ByteOrder.nativeOrder());
        sizeBuffer = sizeBytes.asFloatBuffer();
    }

    public void appendPoint(PointF p) {
        float spacing = brush.pixelsBetweenSplats;
        int minSplats = brush.minimumSplatsBetweenControlPoints;
        float minSize = brush.minimumSize;
        float maxSize = brush.maximumSize;

        // The first point is never jittered.
        float randomness = stepCount == 0 ? 0 : brush.randomOffset;

        if (stepCount == 0) {
            // Seeding all three control points with p makes the first segment zero length, so the
            // first call places minimumSplatsBetweenControlPoints splats exactly at p.
            oldestPoint = p;
            middlePoint = p;
            latestPoint = p;
        }

        // A point is accepted on the first call or when it lies at least 5 pixels (25 = 5 squared)
        // from the newest point; a closer point is dropped without moving the control points.
        if (!(distSquared(latestPoint, p) < 25) || !(stepCount > 0)) {

            // The filled segment runs from middlePoint to latestPoint, with p used only as the
            // next control point, so the drawn curve lags one accepted point behind the input.
            double dist = Math.sqrt(distSquared(middlePoint, latestPoint));

            int spacesToFill = (int) (dist / spacing);
            // For example, a distance of 10.7 with spacing 1 truncates to 10 splats, and a
            // distance of 2 is raised to the minimum of 3.
            spacesToFill = Math.max(spacesToFill, minSplats);

            float splatLength = (float) (dist / (float) spacesToFill);

            for (int i = 0; i < spacesToFill; i++) {
                // t runs over [0, 1) and never reaches 1, so latestPoint is left out here and
                // becomes the t = 0 splat of the next segment.
                float t = (float) i / (float) spacesToFill;

                float tx = interpolateCubic(
                        oldestPoint.x,
                        middlePoint.x,
                        latestPoint.x,
                        p.x,
                        t);

                float ty = interpolateCubic(
                        oldestPoint.y,
                        middlePoint.y,
                        latestPoint.y,
                        p.y,
                        t);

                currentPoint = new PointF(tx, ty);

                // The arc length is read before it is advanced, so the stroke's first splat has
                // arc length 0.
                float ars = arcLength;

                if (randomness > .000001f) {
                    float minDistSquared = Float.MAX_VALUE;
                    float dx = 0;
                    float dy = 0;
                    int loopCount = 0;
                    // at most 10 tries to find an offset inside the randomness radius
                    while (minDistSquared > randomness * randomness + .000001f) {

                        // The offset is drawn in a square of side 2 * randomness and accepted only
                        // inside the circle of that radius; after the tenth draw the last offset
                        // is kept even if it lies outside the circle.
                        dx = (float) (Math.random() * 2 - 1) * randomness;
                        dy = (float) (Math.random() * 2 - 1) * randomness;

                        minDistSquared = dx * dx + dy * dy;

                        if (loopCount >= 9) {
                            break;
                        }
                        loopCount++;
                    }

                    tx += dx;
                    ty += dy;
                }

                // Size is uniform in [minSize, maxSize).
                float sizeScalar = (float) Math.random();
                float size = sizeScalar * (maxSize - minSize) + minSize;

                positions.add(tx);
                positions.add(ty);

                arcLengths.add(ars);

                sizes.add(size);

                arcLength += splatLength;
                dirty = true;
            }

            stepCount++;

            // Shifts the control-point window forward by one accepted point.
            oldestPoint = middlePoint;
            middlePoint = latestPoint;
            latestPoint = p;
        }
    }

    /**
     * The only way to build a path; every call allocates fresh lists and buffers.
     */
    public static StrokePath startNewPath(BrushConfig brush, float[] color) {

        StrokePath path = new StrokePath();
        path.brush = brush;
        path.color = color;

        return path;
    }

    private static float distSquared(PointF p1, PointF p2) {
        return (p1.x - p2.x) * (p1.x - p2.x) + (p1.y - p2.y) * (p1.y - p2.y);
    }

    //get a point on a cubic spline using Catmull-Rom interpolation between p1 and p2
    private static float interpolateCubic(float p0, float p1, float p2, float p3, float t) {
        // At t = 0 this returns p1 and at t = 1 it returns p2; with all four inputs equal, every
        // coefficient cancels and it returns that value for any t.
        return (-p0 * 0.5f + 3f * p1 * 0.5f - 3f * p2 * 0.5f + p3 * 0.5f) * t * t * t
                + (p0 - 5f * p1 * 0.5f + 2f * p2 - p3 * 0.5f) * t * t
                + (-p0 * 0.5f + 0.5f * p2) * t
                + p1;
    }
}
