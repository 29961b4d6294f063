// Stand-in for the AppLovin SDK's obfuscated com.applovin.impl.q2 (type only).
package com.applovin.impl;

public class q2_2 {}
