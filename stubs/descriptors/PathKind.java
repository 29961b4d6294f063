// Stand-in for a serial descriptor's structure kind.
package descriptors;

public enum PathKind {
    LIST
}
