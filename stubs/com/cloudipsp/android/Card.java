package com.cloudipsp.android;

/**
 * Stand-in for the card-payment service's card, as CardInputView confirms it.
 */
public class Card {
    private final String cardNumber;

    Card(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }
}
