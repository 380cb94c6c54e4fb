package com.ss.android.ugc.live.tools.edit.view.infosticker.model;

/**
 * The server's answer to the info sticker location request; nothing reads its content here.
 */
public class WeatherInfo {
}
