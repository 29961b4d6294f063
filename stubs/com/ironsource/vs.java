// Stand-in for the ironSource SDK's obfuscated vs listener.
package com.ironsource;

public interface vs {}
