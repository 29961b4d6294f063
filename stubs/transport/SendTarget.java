// Stand-in for the transport runtime's TransportContext.
package transport;

public class SendTarget {
    public final String backendName;

    public SendTarget(String backendName) {
        this.backendName = backendName;
    }
}
