package com.cloudipsp.android;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the card-payment service: no payment is made. Each pay is answered on the main
 * thread with a receipt whose status is declined (unpaid), unless a test's own call to setAnswer
 * sets another.
 */
public class Cloudipsp {
    private static Receipt.Status answer = Receipt.Status.declined;

    public Cloudipsp(int merchantId, CloudipspWebView webView) {
    }

    public static void setAnswer(Receipt.Status status) {
        answer = status;
    }

    public interface PayCallback {
        void onPaidProcessed(Receipt receipt);

        void onPaidFailure(Exception e);
    }

    /**
     * Ignores card and order and never calls onPaidFailure, unlike the service's real client.
     */
    public void pay(Card card, Order order, final PayCallback callback) {
        final Receipt receipt = new Receipt(answer);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onPaidProcessed(receipt);
            }
        });
    }

    public static class Exception extends java.lang.Exception {
        public static class Failure extends Exception {
            public String errorCode;
            public String requestId;
        }

        public static class NetworkSecurity extends Exception {
        }

        public static class ServerInternalError extends Exception {
        }

        public static class NetworkAccess extends Exception {
        }
    }
}
