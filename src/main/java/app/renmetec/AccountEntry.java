package app.renmetec;

/**
 * Mutable account holder; number is the raw msisdn passed to the rename listener.
 */
public final class AccountEntry {
    public String name, type, number;
    /** The number as shown (international format). */
    public String formattedNumber;
}
