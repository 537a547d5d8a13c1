package com.cloudipsp.android;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * Stand-in for the card-payment service's card input: number, month, year (two digits) and CVV.
 * confirm checks them and reports the first bad one through the handler.
 */
public class CardInputView extends LinearLayout {
    public interface ConfirmationErrorHandler {
        void onCardInputErrorClear(CardInputView view, EditText editText);

        void onCardInputErrorCatched(CardInputView view, EditText editText, String message);
    }

    private final EditText number, mm, yy, cvv;

    public CardInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        number = field(R.id.edit_card_number, "Номер карты", 19, 4);
        mm = field(R.id.edit_mm, "ММ", 2, 1);
        yy = field(R.id.edit_yy, "ГГ", 2, 1);
        cvv = field(R.id.edit_cvv, "CVV", 4, 1.5f);
    }

    private EditText field(int id, String hint, int length, float weight) {
        EditText editText = new EditText(getContext());
        editText.setId(id);
        editText.setHint(hint);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return editText;
    }

    public void setCardNumber(String cardNumber) {
        number.setText(cardNumber);
    }

    /**
     * A debug build's helper that fills in test cards; the stand-in has none.
     */
    public void setHelpedNeeded(boolean helpedNeeded) {
    }

    public Card confirm(ConfirmationErrorHandler handler) {
        for (EditText editText : new EditText[]{number, mm, yy, cvv})
            handler.onCardInputErrorClear(this, editText);
        String cardNumber = number.getText().toString();
        int month = toInt(mm), year = toInt(yy);
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR) % 100, thisMonth = now.get(Calendar.MONTH) + 1;
        if (!luhn(cardNumber)) {
            handler.onCardInputErrorCatched(this, number, "Неверный номер карты");
        } else if (month < 1 || month > 12) {
            handler.onCardInputErrorCatched(this, mm, "Неверный месяц");
        } else if (yy.length() != 2 || year < 0) {
            handler.onCardInputErrorCatched(this, yy, "Неверный год");
        } else if (year < thisYear || (year == thisYear && month < thisMonth)) {
            handler.onCardInputErrorCatched(this, mm, "Срок действия карты истёк");
        } else if (!cvv.getText().toString().matches("[0-9]{3,4}")) {
            handler.onCardInputErrorCatched(this, cvv, "Неверный CVV");
        } else {
            return new Card(cardNumber);
        }
        return null;
    }

    private static int toInt(EditText editText) {
        try {
            return Integer.parseInt(editText.getText().toString());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static boolean luhn(String cardNumber) {
        if (!cardNumber.matches("[0-9]{12,19}"))
            return false;
        int sum = 0;
        for (int i = 0; i < cardNumber.length(); i++) {
            int digit = cardNumber.charAt(cardNumber.length() - 1 - i) - '0';
            if (i % 2 == 1)
                digit = digit * 2 > 9 ? digit * 2 - 9 : digit * 2;
            sum += digit;
        }
        return sum % 10 == 0;
    }
}
