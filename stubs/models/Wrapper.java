// Stand-in for a library wrapper around one value.
package models;

public interface Wrapper {
    Object unwrap();
}
