// Stand-in for RxJava's Flowable.fromIterable: a source over the list's items.
package sources;

import java.util.List;

public class IterableSource {
    /**
     * The list is dropped here, while RxJava's fromIterable emits each item.
     */
    public IterableSource(List<?> source) {}
}
