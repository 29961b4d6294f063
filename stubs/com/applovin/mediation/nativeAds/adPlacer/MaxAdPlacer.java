// Stand-in for AppLovin MAX's MaxAdPlacer: b hands the placer a position and a set of positions, kept in memory.
package com.applovin.mediation.nativeAds.adPlacer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MaxAdPlacer {
    private final List<Object[]> calls = new ArrayList<>();

    public static void b(MaxAdPlacer p, int position, Collection<Integer> positions) {
        p.calls.add(new Object[] {position, positions});
    }
}
