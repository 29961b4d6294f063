// Stand-in for an AppLovin SDK (obfuscated) layout listener type.
package com.applovin.impl;

public class W0 {
}
