// Stand-in for the AppLovin SDK's obfuscated h.
package com.applovin.impl;

public class h {}
