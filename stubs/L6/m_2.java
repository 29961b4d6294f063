// Stand-in for the Firestore plug-in's obfuscated app descriptor L6.m (FirestorePigeonFirebaseApp implements it).
package L6;

public interface m_2 {}
