// Stand-in for a serial descriptor: its kind and its element names.
package descriptors;

public interface PathNode {
    PathKind getKind();

    String elementName(int index);
}
