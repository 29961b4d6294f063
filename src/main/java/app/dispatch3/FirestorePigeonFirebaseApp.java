package app.dispatch3;

/**
 * This is a mutable holder, read from slot 0 of most channel messages.
 */
public final class FirestorePigeonFirebaseApp implements L6.m_2 {
    public String appName;

    public String databaseURL;

    public PigeonFirebaseSettings settings;
}
