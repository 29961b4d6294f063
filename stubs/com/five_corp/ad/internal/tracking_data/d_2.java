// Stand-in for the Five SDK's tracking data (obfuscated).
package com.five_corp.ad.internal.tracking_data;

public class d_2 {}
