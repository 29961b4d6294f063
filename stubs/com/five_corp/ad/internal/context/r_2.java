// Stand-in for the Five ad SDK's obfuscated internal.context.r: receives a signal error.
package com.five_corp.ad.internal.context;

public interface r_2 {
    void a(com.five_corp.ad.internal.m_2 error);
}
