// Stand-in for Pigeon's wrapError list builder.
package lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Encoder {
    public static List<Object> listOfArray(Object[] values) {
        return new ArrayList<>(Arrays.asList(values));
    }
}
