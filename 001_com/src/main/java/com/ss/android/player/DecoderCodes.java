/*
 * Status codes for decoding: zero is success, positive values are output events, and negative
 * values fall into groups by hundreds, with -100s for setup, -200 for input and -300s for
 * decoding.
 */
package com.ss.android.player;

/**
 * The fields are public static and not final, so any code can reassign them.
 */
public class DecoderCodes {

	// OK status code
	public static int OK = 0;

	// 框架返回状态码
	public static int DECODE_OUTPUT_EOS = 2;
	public static int DECODE_OUTPUT_NEW_FRAME = 3;

	// 框架错误状态码
	public static int MIMETYPE_NO_SUPPORT = -100;
	public static int VIDEO_SIZE_NO_SUPPORT = -101;
	public static int CREATE_DECODER_FAILED = -102;
	public static int COLOR_FORMAT_NO_SUPPORT = -103;
	public static int GET_SUPPORT_COLOR_FORMAT_FAIL = -104;

	// 底层硬解码错误状态码
	public static int INPUT_INDEX_INVALID = -200;
	public static int DECODE_FAILED = -300;
    public static int DECODE_NO_OUTPUT = -301;
    public static int DST_BUFFER_INVALID = -302;

}
