package app.account;

/**
 * Plain pair of strings, both null until set.
 */
public final class LabelValuePair {
    public String label;
    public String value;
}
