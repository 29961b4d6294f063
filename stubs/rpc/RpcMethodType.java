// Stand-in for gRPC's MethodDescriptor.MethodType.
package rpc;

/**
 * Lacks gRPC's UNKNOWN, CLIENT_STREAMING and BIDI_STREAMING.
 */
public enum RpcMethodType { UNARY, SERVER_STREAMING }
