/*
 * Runtime exception that carries an error code and a details map beside the message, both stored
 * as given.
 */
package app.dispatch3;

import java.util.HashMap;

public final class PluginException extends RuntimeException {
    public final HashMap details;
    public final String code;

    public PluginException(String code, String message, HashMap details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
