// Stand-in for sqflite's database worker: starts, takes tasks and quits.
package worker;

public interface Listener {
    void start();

    void post(Task2 task);

    void quit();
}
