// Stand-in for the transport runtime's TransportScheduleCallback.
package schedule;

public interface ScheduleCallback {
    void onSchedule(Exception error);
}
