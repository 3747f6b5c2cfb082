// Stand-in for the Monri payment SDK (not served here). No card is ever charged: confirmPayment
// answers every payment as declined. As the provider would, it first reports the outcome to the
// merchant's server (the app's server, Client.baseUrl + "payments/callback", with the payment
// token), then hands the result to the app on the main thread: the merchant's order number (the
// one the token names: the stand-in server issues tokens as "<order number>-<secret>") and no pan
// token. Only the members the app calls are here.
package com.monri.android;

import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultCaller;

import com.monri.android.model.ConfirmPaymentParams;
import com.monri.android.model.MonriApiOptions;
import com.monri.android.model.PaymentResult;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import ba.bhtelecom.mojbhtelecom.accountmanager.Client;

public class Monri {
    public Monri(ActivityResultCaller caller, MonriApiOptions options) {
    }

    public void confirmPayment(ConfirmPaymentParams params, ActionResultConsumer<PaymentResult> callback) {
        PaymentResult result = answer(params);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            report(params.getPaymentId(), result.getStatus());
            main.post(() -> callback.accept(result, null));
        }).start();
    }

    /** The payment's outcome: always declined here. */
    PaymentResult answer(ConfirmPaymentParams params) {
        String paymentId = params.getPaymentId();
        return new PaymentResult("declined", paymentId == null ? null : paymentId.split("-")[0], null);
    }

    /** The provider's notification to the merchant; a failure to deliver it is not the payer's concern. */
    private static void report(String paymentId, String status) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(Client.baseUrl + "payments/callback").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            String body = "{\"token\":\"" + paymentId + "\",\"status\":\"" + status + "\",\"responseCode\":\""
                    + (status.equals("approved") ? "0000" : "05") + "\"}";
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception ignored) {
        }
    }
}
