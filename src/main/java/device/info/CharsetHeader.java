/*
 * Holds one constant, a content-type parameter suffix naming the JVM default charset, fixed when
 * the class loads.
 */
package device.info;

import java.nio.charset.Charset;

public class CharsetHeader {
    public static final String charsetSuffix = "; charset=" + Charset.defaultCharset().name();
}
