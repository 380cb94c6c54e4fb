package com.ss.android.ugc.core.utils.fresco.crypto;

import com.ss.android.ugc.core.utils.fresco.RetrofitImageFetcher;

/**
 * The image fetcher of the newer image stack. It downloads through the app's network stack like
 * {@link RetrofitImageFetcher}; payloads arrive in the clear, so {@link AesGcmDecryptor} is not
 * applied.
 */
public class CryptoNetworkFetcher extends RetrofitImageFetcher {
}
