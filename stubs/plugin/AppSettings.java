// Stand-in for the Firestore plug-in's app/settings key that selects a store instance.
package plugin;

public class AppSettings {
}
