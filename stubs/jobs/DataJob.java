// Stand-in for the Firestore plug-in's document jobs (12 index configuration, 14 set, 17 update, 15 get, 13 delete):
// it keeps what it is handed and replies to the callback in its last slot (get finds no stored document).
package jobs;

public class DataJob implements Runnable {
    public final int code;
    public final Object a, b, c;

    public DataJob(int code, Object a, Object b, Object c) {
        this.code = code;
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() { ((pigeon.Callback) c).success(null); }
}
