// Stand-in for the Firestore plug-in's document jobs (12 index configuration, 14 set, 17 update, 15 get, 13 delete):
// it replies null to the callback in its last slot.
package jobs;

public class DataJob implements Runnable {
    private final Object c;

    public DataJob(int code, Object a, Object b, Object c) { this.c = c; }

    @Override
    public void run() { ((pigeon.Callback) c).success(null); }
}
