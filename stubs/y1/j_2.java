// Stand-in for the Five SDK's obfuscated y1.j (a native-ad callback).
package y1;

public interface j_2 {}
