package androidx.activity.result;

/**
 * ActivityResultCaller under the decompiled name the card payment screens cast themselves to
 * when they build the payment SDK client.
 */
public interface d_2 extends ActivityResultCaller {
}
