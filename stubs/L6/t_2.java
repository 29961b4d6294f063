// Stand-in for the Firestore plug-in's obfuscated query parameters L6.t.
package L6;

public class t_2 {}
