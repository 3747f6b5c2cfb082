/*
 * Immutable pairing of a connection key with an integer code, where the key is passed to
 * checkNotNull before it is stored.
 */
package app.api;

import app.connection.ConnectionKey;
import app.util.Preconditions;

public final class ApiKeyHolder {

    public final ConnectionKey key;
    public final int code;

    public ApiKeyHolder(ConnectionKey key, int code) {
        Preconditions.checkNotNull(key);
        this.key = key;
        this.code = code;
    }
}
