// Stand-in for the Five ad SDK's obfuscated internal.util.b (a result; type only).
package com.five_corp.ad.internal.util;

public class b_2 {}
