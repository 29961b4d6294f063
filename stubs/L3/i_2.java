// Stand-in for FirebaseFunctionsException.Code (no code names one).
package L3;

public enum i_2 {
}
