/*
 * Immutable lookup key made of an API key, a feature and a tag. equals compares all three fields
 * with Preconditions.equal, and the hash code is derived once from the same three fields, so equal
 * keys always report equal hashes.
 */
package app.api;

import java.util.Arrays;

import app.common.Feature;
import app.key.ApiKey;
import app.util.Preconditions;

public final class ApiFeatureKey {

    public final ApiKey apiKey;
    public final Feature feature;

    public final String tag;

    public final int hash;

    public ApiFeatureKey(ApiKey apiKey, Feature feature, String tag) {
        this.apiKey = apiKey;
        this.feature = feature;
        this.tag = tag;
        // Precomputed because every field is final, so hashCode stays constant for the key's
        // lifetime and needs no recomputation on each map lookup.
        this.hash = Arrays.hashCode(new Object[]{this.apiKey, this.feature, this.tag});
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        // instanceof is enough here because the class is final, so no subclass can break the
        // symmetry of equals.
        if (!(o instanceof ApiFeatureKey)) {
            return false;
        }
        ApiFeatureKey other = (ApiFeatureKey) o;
        return Preconditions.equal(this.apiKey, other.apiKey) && Preconditions.equal(this.feature, other.feature) && Preconditions.equal(this.tag, other.tag);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }
}
