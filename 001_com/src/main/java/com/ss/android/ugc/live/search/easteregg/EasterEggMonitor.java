package com.ss.android.ugc.live.search.easteregg;

import com.ss.android.ugc.live.search.easteregg.model.EasterEgg;

import io.reactivex.subjects.Subject;

/**
 * Links a search page's results with its easter egg: the egg found for the results, and how
 * showing it ended (1 shown, 2 not shown or failed).
 */
public interface EasterEggMonitor {

    Subject<EasterEgg> easterEgg();

    Subject<Integer> easterEggLoadStatus();
}
