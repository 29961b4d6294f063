// Stand-in for the AppLovin SDK's obfuscated g0.
package com.applovin.impl;

public class g0_2 {}
