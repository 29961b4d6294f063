package app.dispatch3;

import java.util.ArrayList;

/**
 * Snapshot metadata: slots hasPendingWrites and isFromCache, both required.
 */
public final class Metadata {
    public Boolean hasPendingWrites;
    public Boolean isFromCache;

    public static Metadata fromList(ArrayList arrayList) {
        Metadata metadata = new Metadata();
        Boolean hasPendingWrites = (Boolean) arrayList.get(0);
        if (hasPendingWrites == null) {
            throw new IllegalStateException("Nonnull field \"hasPendingWrites\" is null.");
        }
        metadata.hasPendingWrites = hasPendingWrites;
        Boolean isFromCache = (Boolean) arrayList.get(1);
        if (isFromCache == null) {
            throw new IllegalStateException("Nonnull field \"isFromCache\" is null.");
        }
        metadata.isFromCache = isFromCache;
        return metadata;
    }

    public ArrayList toList() {
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(hasPendingWrites);
        arrayList.add(isFromCache);
        return arrayList;
    }
}
