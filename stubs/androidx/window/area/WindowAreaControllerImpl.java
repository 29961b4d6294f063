// Stand-in for androidx.window's WindowAreaControllerImpl: a is its status-update lambda.
package androidx.window.area;

public class WindowAreaControllerImpl {
    public static void a(WindowAreaControllerImpl controller, int status) {
    }
}
