// Stand-in for Play services' OnSuccessListener (a sign-in service, not served here): the callback
// that a Play services task calls with its result. See phonehint.SmsCodeExtractor.
package callbacks;

public interface SuccessListener {
	void onSuccess(Object result);
}
