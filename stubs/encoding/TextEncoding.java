// Stand-in for the charset constants holder.
package encoding;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class TextEncoding {
    public static final Charset CHARSET = StandardCharsets.UTF_8;
}
