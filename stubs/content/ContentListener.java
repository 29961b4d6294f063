// Stand-in for Firebase's ComponentFactory.
package content;

public interface ContentListener {
    Object transform(components.Payload container);
}
