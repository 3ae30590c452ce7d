// Stand-in for part of the tappx SDK (not served by any registry here).
package com.tappx.ads;

public class ReferrerValidator {
    public boolean validate(String token) {
        return token != null && !token.isEmpty();
    }

    public String describe(String token) {
        return validate(token) ? "referrer: " + token : "no referrer";
    }
}
