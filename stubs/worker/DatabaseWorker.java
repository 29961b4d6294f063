// Stand-in for sqflite's database worker: starts, takes tasks and quits.
package worker;

public interface DatabaseWorker {
    void start();

    void post(DatabaseTask task);

    void quit();
}
