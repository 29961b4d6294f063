// Stand-in for the transport runtime's EventInternal.
package transport;

public class TransportEvent {}
