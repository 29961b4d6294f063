// Stand-in for the Firestore plug-in's pigeon Result: a success value or an error.
package pigeon;

public interface Callback {
    void success(Object result);

    void error(Throwable error);
}
