package app.renmetec;

/**
 * alias is the editable name, label the number as shown, and number the raw number that the
 * rename and delete dialogs use.
 */
public final class NumberEntry {
    public String label;
    public String number;
    public String alias;
}
