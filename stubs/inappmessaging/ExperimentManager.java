// Stand-in for in-app messaging's A/B Testing helper: holds the analytics connector experiments go to.
package inappmessaging;

public class ExperimentManager {
    public final AbtAnalytics abtAnalytics;

    public ExperimentManager(AbtAnalytics abtAnalytics) { this.abtAnalytics = abtAnalytics; }
}
