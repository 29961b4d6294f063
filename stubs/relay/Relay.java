// Stand-in for a Guava/Media3 Function.
package relay;

public interface Relay {
    Object apply(Object value);
}
