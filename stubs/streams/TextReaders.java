// Stand-in for the reader utility: reads the whole text.
package streams;

import java.io.BufferedReader;
import java.io.IOException;

public class TextReaders {
    public static String readAll(BufferedReader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        char[] buf = new char[8192];
        for (int n; (n = reader.read(buf)) != -1; ) sb.append(buf, 0, n);
        return sb.toString();
    }
}
