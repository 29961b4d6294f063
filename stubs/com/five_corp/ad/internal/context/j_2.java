// Stand-in for the Five ad SDK's obfuscated context.j.
package com.five_corp.ad.internal.context;

public class j_2 {}
