/*
 * Url services that each return an Observable string: shorten a url, optionally by share channel;
 * expand a short url; build a link command.
 */
package com.ss.android.ugc.core.shorturl;

import io.reactivex.Observable;

public interface ShortUrlService {
    Observable<String> getShortUrl(String url);

    Observable<String> getOriginUrl(String shortUrl);

    Observable<String> getShortUrl(String url, String shareChannelType);

    Observable<String> getLinkCommand(String content, String url, String schemaUrl);
}
