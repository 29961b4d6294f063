// Stand-in for Firebase Functions' App Check token listener (does nothing with a token).
package L3;

public class b_2 {
}
