package ba.bhtelecom.portal.mobile.app.model;

/**
 * Request body of postSendSMS; nothing in the app sends one.
 */
public class SMSMessage {
}
