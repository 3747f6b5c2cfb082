package ba.bhtelecom.portal.mobile.app.model;

/**
 * One item of the current invoice (getInvoiceItemsInformation); the app reads none of its values.
 */
public class InvoiceItemRow {
}
