package com.xiaomi.ad.mediation;

/**
 * Stand-in for the Xiaomi mediation ad SDK (not the real SDK): why a load failed.
 */
public class MMAdError {
    private final String errorMessage;

    public MMAdError(String _errorMessage) {
        errorMessage = _errorMessage;
    }

    @Override
    public String toString() {
        return errorMessage;
    }
}
