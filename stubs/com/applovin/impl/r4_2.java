// Stand-in for the AppLovin SDK's obfuscated com.applovin.impl.r4 (type only).
package com.applovin.impl;

public class r4_2 {}
