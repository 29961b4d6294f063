// Stand-in for the AppLovin SDK's obfuscated core object com.applovin.impl.sdk.k (type only).
package com.applovin.impl.sdk;

public class k_2 {}
