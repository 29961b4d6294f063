/*
 * Writes mode, the nested snapshot payload and the start and end millisecond values into a
 * four-slot list in that order.
 */
package app.dispatch3;

import java.util.ArrayList;

public final class TriggerSnapshot {
    public int mode;
    public PigeonDocumentSnapshot payload;
    public Long startMillis;
    public Long endMillis;

    public final ArrayList toList() {
        ArrayList arrayList = new ArrayList(4);
        // A mode of 0 is written as null; any other mode is mapped through d_2.d and boxed. A null
        // payload likewise becomes null instead of a nested list.
        arrayList.add(this.mode == 0 ? null : Integer.valueOf(com.bumptech.glide.d_2.d(this.mode)));
        PigeonDocumentSnapshot snapshot = this.payload;
        arrayList.add(snapshot != null ? snapshot.toList() : null);
        arrayList.add(this.startMillis);
        arrayList.add(this.endMillis);
        return arrayList;
    }
}
