// Stand-in for the Five ad SDK's obfuscated internal.context.g (type only).
package com.five_corp.ad.internal.context;

public class g_2 {}
