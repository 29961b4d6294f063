// Stand-in for Firestore's server-timestamp behaviour.
package store;

public enum Policy {
    /**
     * Only NONE exists here, while Firestore also has ESTIMATE and PREVIOUS.
     */
    NONE
}
