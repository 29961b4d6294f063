// Stand-in for the Five ad SDK's obfuscated internal.context.t (type only).
package com.five_corp.ad.internal.context;

public class t_2 {}
