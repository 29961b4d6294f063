// Stand-in for the Firestore SDK's FirebaseFirestoreException.Code.
package store;

/**
 * Only UNAVAILABLE exists here, while Firestore's Code has many more values.
 */
public enum ErrorCode { UNAVAILABLE }
