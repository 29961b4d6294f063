// Stand-in for gRPC's MethodDescriptor and its builder.
package rpc;

import protomarshal.ProtoMarshaller;

public class RpcMethod {
    public static String fullMethodName(String service, String method) {
        return service + "/" + method;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public RpcMethodType type;
        public String fullMethodName;
        public boolean traced;
        public ProtoMarshaller requestMarshaller;
        public ProtoMarshaller responseMarshaller;

        public RpcMethod build() {
            // Keeps none of the builder's fields, unlike gRPC's MethodDescriptor.
            return new RpcMethod();
        }
    }
}
