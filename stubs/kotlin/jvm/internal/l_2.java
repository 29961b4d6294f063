// Stand-in for an obfuscated Kotlin runtime helper: j(array) gives the array's contents as a String.
package kotlin.jvm.internal;

import java.util.Arrays;

public class l_2 {
    public static String j(Object[] array) {
        return Arrays.toString(array);
    }
}
