// Stand-in for the Five ad SDK's obfuscated ad controller com.five_corp.ad.f (lifecycle steps j, n, g).
package com.five_corp.ad;

public class f {
    public void g() {}

    public void j() {}

    public void n() {}
}
