// Stand-in for the Five SDK's obfuscated touch listener.
package com.five_corp.ad.internal.view;

public interface f {
    void a(float x, float y);
}
