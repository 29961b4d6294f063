// Stand-in for gRPC protobuf-lite's extension registry holder.
package protomarshal;

import com.google.protobuf.ExtensionRegistryLite;

public class MarshalRegistry {
    public static final ExtensionRegistryLite registry = ExtensionRegistryLite.getEmptyRegistry();
}
