/*
 * Builds the text for a copy-link share. It wraps the share url for the "copy_link" channel, asks
 * ShortUrlService for a link command, and publishes the result both as LiveData and on a
 * PublishSubject. If the request errors, both outputs instead get a string formatted locally from
 * the content and the wrapped url, so observers see a fallback rather than nothing.
 */
package com.ss.android.ugc.live.share.vm;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.ss.android.ugc.core.depend.user.IUserCenter;
import com.ss.android.ugc.core.di.GraphProvider;
import com.ss.android.ugc.core.model.share.IShareAble;
import com.ss.android.ugc.core.rxutils.RxViewModel;
import com.ss.android.ugc.core.shorturl.ShortUrlService;
import com.ss.android.ugc.core.utils.TimeFormatUtils;
import com.ss.dependency.graph.CombinationGraph;

import io.reactivex.subjects.PublishSubject;

import java.net.URLEncoder;

public class ShareToCopyLinkViewModel extends RxViewModel {
    private MutableLiveData<String> linkCommand = new MutableLiveData();
    /**
     * Subscribers only see commands emitted after they subscribe, whereas linkCommand also hands
     * the latest value to new observers.
     */
    private PublishSubject<String> shortUrlSubject = PublishSubject.create();
    private IUserCenter userCenter;
    private ShortUrlService shortUrlService;

    public LiveData<String> getLinkCommand() {
        return this.linkCommand;
    }

    public PublishSubject<String> getShortUrlPublicProject() {
        return this.shortUrlSubject;
    }

    /**
     * LiveData.setValue must run on the main thread, so this setter is for main-thread callers
     * only.
     */
    public void setLinkCommand(String command) {
        this.linkCommand.setValue(command);
    }

    public ShareToCopyLinkViewModel(IUserCenter userCenter, ShortUrlService shortUrlService) {
        this.userCenter = userCenter;
        this.shortUrlService = shortUrlService;
    }

    public void queryLinkCommand(String content, IShareAble shareAble) {
        String shareUrl = GraphProvider.binding(CombinationGraph.class).provideShare().getWrapShareUrl(shareAble, "copy_link");
        // The local url is URL-encoded because ShortUrlServiceImpl appends it as the value of a
        // schema_url query parameter; results arrive on the main thread, which the setValue calls
        // below rely on.
        this.register(this.shortUrlService.getLinkCommand(content, shareUrl, URLEncoder.encode(shareAble.getSSLocalUrl())).subscribe((command) -> {
            this.linkCommand.setValue(command);
            this.shortUrlSubject.onNext(command);
        }, (throwable) -> {
            this.linkCommand.setValue(TimeFormatUtils.format(content, shareUrl));
            this.shortUrlSubject.onNext(TimeFormatUtils.format(content, shareUrl));
        }));
    }
}
