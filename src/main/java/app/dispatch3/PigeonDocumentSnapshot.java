/*
 * Converts a document snapshot to and from a three-slot list ordered path, data, metadata, so the
 * output of toList can be read back by fromList.
 */
package app.dispatch3;

import java.util.ArrayList;
import java.util.Map;

public final class PigeonDocumentSnapshot {
    public Map data;
    public String path; // non-null
    public Metadata metadata; // non-null

    /**
     * The slots are path, data and metadata. Path and metadata are required and fail fast
     * with IllegalStateException, while data may be null.
     */
    public static PigeonDocumentSnapshot fromList(ArrayList arrayList) {
        PigeonDocumentSnapshot snapshot = new PigeonDocumentSnapshot();
        String path = (String) arrayList.get(0);
        if (path == null) {
            throw new IllegalStateException("Nonnull field \"path\" is null.");
        }
        snapshot.path = path;
        snapshot.data = (Map) arrayList.get(1);
        Object rawMetadata = arrayList.get(2);
        Metadata metadata = null;
        if (rawMetadata != null) {
            // A null slot and a null result from Metadata.fromList end in the same
            // IllegalStateException below.
            metadata = Metadata.fromList((ArrayList) rawMetadata);
        }
        if (metadata == null) {
            throw new IllegalStateException("Nonnull field \"metadata\" is null.");
        }
        snapshot.metadata = metadata;
        return snapshot;
    }

    public final ArrayList toList() {
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(this.path);
        arrayList.add(this.data);
        Metadata metadata = this.metadata;
        // The fields are public and may be set to null, so a missing metadata is written as null
        // here; toList does not enforce the non-null rule that fromList checks.
        arrayList.add(metadata == null ? null : metadata.toList());
        return arrayList;
    }
}
