/*
 * Adds only an injectable constructor to ItemDislikeRepository, so the DI graph can build it from
 * a DislikeApi.
 */
package com.ss.android.ugc.live.dislike.b;

import com.ss.android.ugc.live.dislike.api.DislikeApi;
import com.ss.android.ugc.live.dislike.repository.ItemDislikeRepository;

import javax.inject.Inject;

public class DislikeRepository extends ItemDislikeRepository {
    @Inject
    public DislikeRepository(DislikeApi dislikeApi) {
        super(dislikeApi);
    }
}
