package theme_engine.script.stream;

import java.io.BufferedInputStream;
import java.io.InputStream;

/**
 * Wraps the stream of a theme file for the parser. Plain theme files pass through, buffered; the
 * path (without suffix) names the theme file being read.
 */
public class StreamWrapper {

    public static InputStream wrap(InputStream in, String path) {
        return new BufferedInputStream(in);
    }
}
