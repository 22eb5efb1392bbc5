/*
 * Shows a payment web page inside the activity and closes it when the exit button is pressed.
 * onCreate injects the preferences first, then builds the page address from the stored language
 * and login. It then configures the WebView and loads that address, and the exit button just
 * finishes the activity.
 */
package tv.calsabex.amazontv.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import java.util.Locale;

import javax.inject.Inject;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.services.Language;

public class PaymentActivity extends Activity {

    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_fragment);
        // Injection has to run before the next lines, because they read the preferences field,
        // which is null until this call.
        configureDagger();

        Language.LocaleResolver resolver = new Language.LocaleResolver();
        Locale locale = resolver.resolve(sharedPreferencesManager.getLang());
        // The payment_url resource is a format pattern that takes the language code first and the
        // login second. Uri.encode escapes everything except letters, digits and a few marks, so a
        // login "a b@c" goes in as "a%20b%40c".
        String url = String.format(getString(R.string.payment_url), locale.getLanguage(), Uri.encode(sharedPreferencesManager.getLogin()));

        Log.d("test","language = "+locale.getLanguage());

        WebView webView = findViewById(R.id.webView);
        Button exitButton = findViewById(R.id.exitButton);

        exitButton.setOnClickListener(view -> {
            finish();
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // JavaScript and DOM storage are on for the page's scripts, and mixed content is never
        // allowed, so plain http resources on an https page are blocked.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        webView.setWebViewClient(new WebViewClient() {

            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                    }
                });
                animatorSet.setDuration(150);
                animatorSet.start();
            }

        });
        webView.loadUrl(url);
    }

    /**
     * The cast relies on the application object being an App instance.
     */
    private void configureDagger() {
        App application = (App) getApplication();
        application.getAppComponent().inject(this);
    }
}
