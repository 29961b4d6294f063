// Stand-in for a serial descriptor's structure kind.
package descriptors;

public enum PathKind {
    CLASS, LIST, MAP
}
