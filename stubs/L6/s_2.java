// Stand-in for the Firestore plug-in's obfuscated get options L6.s: a = source, b = server-timestamp behaviour.
package L6;

public class s_2 {
    public Object a;
    public Object b;
}
