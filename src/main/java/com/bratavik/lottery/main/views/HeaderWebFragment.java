/*
 * A fragment whose whole view is a WebView created in code. createArguments is the only writer of
 * its url key, and both tab selection and the web-page route use it. With no arguments, or no url
 * in them, the view stays blank.
 */
package com.bratavik.lottery.main.views;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the web page at its url argument. Links open in the same view.
 */
public class HeaderWebFragment extends Fragment {
    private static final String KEY_URL = "KEY_URL";

    public static Bundle createArguments(String url) {
        Bundle arguments = new Bundle();
        arguments.putString(KEY_URL, url);
        return arguments;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new WebView is made on each onCreateView, so the page loads again from the url
        // whenever the view is recreated.
        WebView webView = new WebView(getActivity());
        webView.setWebViewClient(new WebViewClient());
        if (getArguments() != null && getArguments().getString(KEY_URL) != null) {
            webView.loadUrl(getArguments().getString(KEY_URL));
        }
        return webView;
    }
}
