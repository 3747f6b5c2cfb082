// Stand-in for the Monri payment SDK (not served here): the client options (authenticity token, dev mode).
package com.monri.android.model;

public final class MonriApiOptions {
    private final String authenticityToken;
    private final boolean developmentMode;

    private MonriApiOptions(String authenticityToken, boolean developmentMode) {
        this.authenticityToken = authenticityToken;
        this.developmentMode = developmentMode;
    }

    public static MonriApiOptions create(String authenticityToken, boolean developmentMode) {
        return new MonriApiOptions(authenticityToken, developmentMode);
    }
}
