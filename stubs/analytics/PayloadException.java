// Stand-in for Firebase A/B Testing's AbtException: an experiment payload that cannot be used.
package analytics;

public class PayloadException extends Exception {
    public PayloadException(String message) { super(message); }
}
