package app.renmetec;

/**
 * label is the editable name; alias holds the number used by dialogs.
 */
public final class NumberEntry {
    public String label;
    public String number;
    public String alias;
}
