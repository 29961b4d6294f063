// Stand-in for the Five ad SDK's obfuscated internal.ad.a (an ad; type only).
package com.five_corp.ad.internal.ad;

public class a_2 {}
