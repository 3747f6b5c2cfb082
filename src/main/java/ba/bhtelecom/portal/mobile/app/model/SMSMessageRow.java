package ba.bhtelecom.portal.mobile.app.model;

/**
 * One row of getSMSListing; nothing in the app reads one.
 */
public class SMSMessageRow {
}
