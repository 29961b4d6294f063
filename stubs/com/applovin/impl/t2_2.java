// Stand-in for the AppLovin SDK's obfuscated com.applovin.impl.t2 (type only).
package com.applovin.impl;

public class t2_2 {}
