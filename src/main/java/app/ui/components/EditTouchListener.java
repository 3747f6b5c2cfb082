package app.ui.components;

/**
 * One phone contact in the sender picker (DodajPosiljaocaActivity): the contact's display name and
 * number as the address book holds them.
 */
public final class EditTouchListener {
    public String name;
    public String number;
}
