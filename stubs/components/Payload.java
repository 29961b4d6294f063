// Stand-in for Firebase's ComponentContainer.
package components;

public interface Payload {
}
