// Stand-in for the AppLovin SDK's obfuscated com.applovin.impl.g4 (type only).
package com.applovin.impl;

public class g4_2 {}
