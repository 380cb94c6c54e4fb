/*
 * Turns ShortUrlApi responses into plain string streams. Shortening and expanding a url fall back
 * to the input url when the response carries no usable value. The link command path depends on
 * AppConfig2.IS_I18N. Network calls are subscribed on the io scheduler and delivered on the
 * Android main thread.
 */
package com.ss.android.ugc.live.shorturl;

import android.text.TextUtils;

import com.ss.android.ugc.core.config.AppConfig2;
import com.ss.android.ugc.core.shorturl.ShortUrlService;
import com.ss.android.ugc.core.utils.TimeFormatUtils;
import com.ss.android.ugc.live.shorturl.api.ShortUrlApi;
import com.ss.android.ugc.live.shorturl.model.LinkCommandResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ShortUrlServiceImpl implements ShortUrlService {
    private ShortUrlApi shortUrlApi;

    public ShortUrlServiceImpl(ShortUrlApi shortUrlApi) {
        this.shortUrlApi = shortUrlApi;
    }

    @Override
    public Observable<String> getShortUrl(String url) {
        // Uses "other" as the default share channel type.
        return this.getShortUrl(url, "other");
    }

    @Override
    public Observable<String> getOriginUrl(String shortUrl) {
        return this.shortUrlApi.getOriginUrl(shortUrl).map((urlResponse) -> {
            // Null data or an empty originUrl gives back the short url that was passed in, rather
            // than an error.
            return urlResponse.data != null && !TextUtils.isEmpty(urlResponse.data.originUrl) ? urlResponse.data.originUrl : shortUrl;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<String> getShortUrl(String url, String shareChannelType) {
        return this.shortUrlApi.shortenUrl(url, shareChannelType).map((urlResponse) -> {
            return urlResponse.data != null && !TextUtils.isEmpty(urlResponse.data.shortUrl) ? urlResponse.data.shortUrl : url;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<String> getLinkCommand(String content, String url, String schemaUrl) {
        // In international builds the command endpoint is skipped: the url is shortened and merged
        // with content through TimeFormatUtils.format. The trailing scheduler calls belong only to
        // the other branch, because getShortUrl already sets its own.
        return AppConfig2.IS_I18N ? this.getShortUrl(url, "other").map((shortUrl) -> {
            return TimeFormatUtils.format(content, shortUrl);
        }) : this.shortUrlApi.linkCommand(url + "&schema_url=" + schemaUrl).map((urlResponse) -> {
            // No fallback here: a null data object or a null command ends the stream with an
            // error, which ShareToCopyLinkViewModel turns into its local string.
            return ((LinkCommandResponse)urlResponse.data).getCommand();
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
