// Stand-in for gRPC's protobuf-lite marshaller for one message type.
package protomarshal;

public class ProtoMarshaller {
    /**
     * Ignores the instance, whereas gRPC's marshaller parses with it.
     */
    public ProtoMarshaller(Object defaultInstance) {}
}
