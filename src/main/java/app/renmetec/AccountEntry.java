package app.renmetec;

/**
 * Mutable account holder; number is the raw msisdn passed to the rename listener, formattedNumber
 * the same number as shown.
 */
public final class AccountEntry {
    public String name, type, number, formattedNumber;
}
