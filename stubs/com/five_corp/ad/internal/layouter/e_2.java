// Stand-in for the Five SDK's obfuscated layouter: b takes a touch point.
package com.five_corp.ad.internal.layouter;

public class e_2 {
    public void b(float x, float y) {
    }
}
