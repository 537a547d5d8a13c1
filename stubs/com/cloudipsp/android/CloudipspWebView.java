package com.cloudipsp.android;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for the card-payment service's web view, where a bank's 3-D Secure page would ask for
 * a confirmation. The stand-in's payments ask for none, so it never waits.
 */
public class CloudipspWebView extends WebView {
    public CloudipspWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean waitingForConfirm() {
        return false;
    }

    public void skipConfirm() {
    }
}
