// Stand-in for the AppLovin SDK's obfuscated y1.
package com.applovin.impl;

public class y1_2 {}
