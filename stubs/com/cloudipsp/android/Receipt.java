package com.cloudipsp.android;

/**
 * Stand-in for the card-payment service's receipt: the status of a processed payment.
 */
public class Receipt {
    public enum Status {
        created,
        processing,
        declined,
        approved,
        expired,
        reversed
    }

    public final Status status;

    Receipt(Status status) {
        this.status = status;
    }
}
