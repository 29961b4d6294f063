// Stand-in for the array-to-list helper that builds a channel message.
package arrays;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Encoder {
    public static List<Object> asList(Object[] args) {
        return new ArrayList<>(Arrays.asList(args));
    }
}
