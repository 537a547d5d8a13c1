/*
 * Lists five currency codes, each printing as its constant name.
 */
package com.cloudipsp.android;

public enum  Currency {
    UAH,
    RUB,
    USD,
    EUR,
    GBP;

    Currency() {
    }

    public String toString() {
        // Matches name(), so GBP prints as "GBP".
        return this.name();
    }
}
