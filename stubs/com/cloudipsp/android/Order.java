package com.cloudipsp.android;

/**
 * Stand-in for the card-payment service's order: an amount in cents of a currency, the
 * merchant's order id and a description, which must all be given.
 */
public class Order {
    public enum Lang {
        ru,
        uk,
        en
    }

    final int amount;
    final Currency currency;
    final String id;
    final String description;
    final String email;
    String serverCallbackUrl;
    Lang lang;

    public Order(int amount, Currency currency, String id, String description, String email) {
        if (amount <= 0)
            throw new IllegalArgumentException("amount should be more than 0");
        if (currency == null || id == null || id.isEmpty() || description == null || description.isEmpty())
            throw new IllegalArgumentException("currency, id and description are required");
        this.amount = amount;
        this.currency = currency;
        this.id = id;
        this.description = description;
        this.email = email;
    }

    public void setServerCallbackUrl(String url) {
        serverCallbackUrl = url;
    }

    public void setLang(Lang lang) {
        this.lang = lang;
    }
}
