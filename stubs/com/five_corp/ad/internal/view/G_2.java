// Stand-in for the Five SDK's ad view (obfuscated).
package com.five_corp.ad.internal.view;

public class G_2 {}
