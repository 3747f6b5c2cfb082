package cards;

/**
 * One saved card as the saved-cards list shows it.
 */
public final class CardDetails {
   public long cardId;
   public String panToken;
   /** The card number masked and grouped by four. */
   public String maskedNumber;
   public String fullName;
   /** The name the delete confirmation shows. */
   public String displayName;
   /** "MM/YY". */
   public String expiry;
   /** visa, master, maestro or another type. */
   public String cardType;
   /** style1 to style3, kept per card. */
   public String style;
   public boolean preferred;
}
