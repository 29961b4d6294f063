// Stand-in for the Five ad SDK's obfuscated internal.context.i (type only).
package com.five_corp.ad.internal.context;

public class i_2 {}
