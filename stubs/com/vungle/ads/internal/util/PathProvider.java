// Stand-in for the Vungle SDK's PathProvider.
package com.vungle.ads.internal.util;

public class PathProvider {
}
