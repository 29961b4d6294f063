// Stand-in for R8's unboxed-enum helpers (obfuscated as glide's d): enum constants travel as 1-based codes.
package com.bumptech.glide;

public final class d_2 {
    /** The 0-based ordinal of a 1-based enum code. */
    public static int d(int code) { return code - 1; }

    /** values() of an enum with n constants, as their codes 1..n. */
    public static int[] e(int n) {
        int[] values = new int[n];
        for (int i = 0; i < n; i++) values[i] = i + 1;
        return values;
    }
}
