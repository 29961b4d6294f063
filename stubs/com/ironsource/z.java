// Stand-in for an obfuscated ironSource SDK class: i hands the object a code and a text, kept in memory.
package com.ironsource;

import java.util.ArrayList;
import java.util.List;

public class z {
    private final List<Object[]> calls = new ArrayList<>();

    public static void i(z e, int code, String text) {
        e.calls.add(new Object[] {code, text});
    }
}
