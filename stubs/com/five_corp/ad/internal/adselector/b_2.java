// Stand-in for a Five SDK (obfuscated) ad-selector type.
package com.five_corp.ad.internal.adselector;

public class b_2 {
}
