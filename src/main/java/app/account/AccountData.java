/*
 * Holds one account's name, label and phone number as plain public strings.
 */
package app.account;

public final class AccountData {
    public String accountName;
    public String label;
    public String phoneNumber;
}
