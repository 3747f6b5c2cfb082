/*
 * Holds three public strings for an account: number, name and type.
 */
package app.account;

public final class AccountDetails {
    public String number;
    public String name;
    public String type;
}
