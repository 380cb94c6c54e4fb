/*
 * Plain mutable holder for one brush's settings: name, on-screen and off-screen texture ids,
 * colour flag, scatter and blend factors, splat size and spacing, and audio pump and colour
 * parameters.
 */
package com.ss.android.medialib.coexist;

public class BrushConfig {
	public String brushName;
	public int onscreenTextureId;
	public int offscreenTextureId;
	public boolean hasColor;

	public boolean scatter;
	public int blendFuncDestination;
	public int blendFuncSource;

	public float randomOffset;
	public float minimumSize;
	public float maximumSize;
	public float pixelsBetweenSplats;
	public int minimumSplatsBetweenControlPoints;

	public float audioPumpSpeed;
	public float audioPumpScale;

	public int audioColorStyle;

	int brushId;


}
