// Stand-in for the Five ad SDK's obfuscated internal.context.q: receives a signal context.
package com.five_corp.ad.internal.context;

public interface q_2 {
    void a(t_2 context);
}
