// Stand-in for the Five ad SDK's obfuscated ad-context listener com.five_corp.ad.h.
package com.five_corp.ad;

public interface h {
    void a(com.five_corp.ad.internal.context.i_2 context);
}
