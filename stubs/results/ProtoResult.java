// Stand-in for an empty protobuf result message.
package results;

public class ProtoResult {}
