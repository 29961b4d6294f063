// Stand-in for the Five ad SDK's obfuscated com.five_corp.ad.i (type only).
package com.five_corp.ad;

public class i_2 {}
