// Stand-in for the obfuscated G8.v (Vungle MRAID command arguments).
package G8;

public class v_2 {}
