/*
 * Declares Retrofit GET calls under the "o/" path for setting a password with a code, requesting a
 * one-time code and checking a code, each typed as Call<String>; sendCode simply forwards to
 * getOtp with the same two arguments.
 */
package app.account;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AccountApi2 {
    @GET("o/setpassword")
    Call<String> setPassword(@Query("userId") String str, @Query("code") String str2, @Query("password") String str3, @Query("deviceId") String str4);
    
    @GET("o/getotp")
    Call<String> getOtp(@Query("userId") String str, @Query("deviceId") String str2);
    
    @GET("o/verifycode")
    Call<String> verifyCode(@Query("userId") String str, @Query("code") String str2);

    /** Called so in DispatchRunnable kind 26: getOtp. */
    default Call<String> sendCode(String userId, String deviceId) {
        return getOtp(userId, deviceId);
    }
}
