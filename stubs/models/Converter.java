// Stand-in for a library object that converts itself to another value.
package models;

public interface Converter {
    Object convert();
}
