// Stand-in for the Five SDK's obfuscated layouter: b keeps the point it is given.
package com.five_corp.ad.internal.layouter;

public class e_2 {
    public float x;
    public float y;

    public void b(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
