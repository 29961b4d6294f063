// Stand-in for the Firestore plug-in's obfuscated result callback H6.A: d(result) or a(error).
package H6;

public interface A_2 {
    void a(L6.n_2 error);

    void d(Object result);
}
