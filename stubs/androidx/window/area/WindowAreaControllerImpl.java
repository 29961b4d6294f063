// Stand-in for androidx.window's WindowAreaControllerImpl: a keeps the status it is given.
package androidx.window.area;

public class WindowAreaControllerImpl {
    public Integer status;

    public static void a(WindowAreaControllerImpl controller, int status) {
        controller.status = status;
    }
}
