/*
 * Maps a two-slot list, flag then items, to fields and back in the same order.
 */
package app.dispatch3;

import java.util.ArrayList;
import java.util.List;

public final class ResultPair {
    public Boolean enabled;
    public List items;

    /**
     * A list shorter than two elements throws IndexOutOfBoundsException, extra elements are
     * ignored and either slot may be null.
     */
    public static ResultPair fromList(ArrayList arrayList) {
        ResultPair resultPair = new ResultPair();
        resultPair.enabled = (Boolean) arrayList.get(0);
        resultPair.items = (List) arrayList.get(1);
        return resultPair;
    }

    public final ArrayList toList() {
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(this.enabled);
        arrayList.add(this.items);
        return arrayList;
    }
}
