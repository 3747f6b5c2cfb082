/*
 * Mutable data holder for one bill's fields.
 */
package app.renmetec;

public final class BillItem {
	public String invoiceNumber;
	public String dueDate;
	public String documentId;
	public String description;
	public String reference;
}
