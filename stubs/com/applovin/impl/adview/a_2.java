// Stand-in for the AppLovin SDK's obfuscated adview.a.
package com.applovin.impl.adview;

public class a_2 {}
