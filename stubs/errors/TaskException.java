// Stand-in for FirebaseException: a failed task's message and cause.
package errors;

public class TaskException extends Exception {
    public TaskException(String message, Exception cause) { super(message, cause); }
}
