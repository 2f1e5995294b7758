/*
 * Formats message with args using String.format and always throws the result as an unchecked
 * RuntimeException.
 */
package mlnx.com.zenberen.http.util;

public class Errors {
    public static void throwError(String message, Object... args) throws RuntimeException {
        throw new RuntimeException(String.format(message, args));
    }

}
