// Stand-in for Play services' sign-in options (a sign-in service, not served here), handed to the
// sign-in client (phonehint.SmsCodeExtractor). It carries nothing.
package hintoptions;

public final class SmsRetrieverHelper {
}
