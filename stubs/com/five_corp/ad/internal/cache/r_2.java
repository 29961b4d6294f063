// Stand-in for the Five SDK's cache entry (obfuscated).
package com.five_corp.ad.internal.cache;

public class r_2 {}
