/*
 * Plain holder for one bill row, filled by BillPaymentFragment.addBill with a formatted month, an
 * amount ending in " KM", status, debt, reference and an overdue flag; toString labels the fields
 * with local-language keys.
 */
package app.bills.ui;

import text.TextFormatter;

public final class BillInfo {
    public String billDate;
    public String amount;
    public String debt;
    public String status;
    public String reference;
    public boolean overdue;

    public final String toString() {
        StringBuilder sb = new StringBuilder("Info{datumRacuna='");
        sb.append(this.billDate);
        sb.append("', iznosRacuna='");
        sb.append(this.amount);
        sb.append("', dugPoRacunu='");
        sb.append(this.debt);
        sb.append("', status='");
        sb.append(this.status);
        sb.append("', referenca='");
        return TextFormatter.join(sb, this.reference, "'}");
    }
}
