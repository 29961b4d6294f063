// Stand-in for the Firestore plug-in's pigeon result callback.
package result;

public interface ResultCallback {
    void success(Object result);

    void error(Throwable e);
}
