// Stand-in for Pigeon's one-element success reply.
package wrappers;

import java.util.ArrayList;
import java.util.List;

public class Wrap {
    public static List<Object> singleton(Object value) {
        List<Object> list = new ArrayList<>();
        list.add(value);
        return list;
    }
}
