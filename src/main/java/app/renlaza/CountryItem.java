/*
 * Plain data for one selectable country: display name and numeric code.
 */
package app.renlaza;

public final class CountryItem {
    public String name;
    public long code;
}
