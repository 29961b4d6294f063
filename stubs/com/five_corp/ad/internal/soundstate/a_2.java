// Stand-in for a Five SDK (obfuscated) sound-state type.
package com.five_corp.ad.internal.soundstate;

public class a_2 {
}
