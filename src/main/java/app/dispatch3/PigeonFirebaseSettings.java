package app.dispatch3;

/**
 * The Firestore settings an app descriptor carries; persistenceEnabled null means the default.
 */
public final class PigeonFirebaseSettings {
    public Boolean persistenceEnabled;
}
