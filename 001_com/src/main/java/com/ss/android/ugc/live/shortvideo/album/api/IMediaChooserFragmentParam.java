/*
 * Empty interface with no methods, usable purely as a type.
 */
package com.ss.android.ugc.live.shortvideo.album.api;

public interface IMediaChooserFragmentParam {
}
