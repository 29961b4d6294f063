// Stand-in for Firebase's InteropAppCheckTokenProvider.
package T2;

public interface b_2 {
}
