// Stand-in for the obfuscated G1.b (a deferred job: execute()).
package G1;

public interface b_2 {
    Object execute();
}
