/*
 * Shows a renewal web page in a WebView with an exit button. onCreate sets the layout, injects
 * dependencies, binds views, enables JavaScript and installs a client that adds a click-listener
 * script after each page load, then builds the page address from the saved language and login.
 */
package tv.calsabex.amazontv.ui.payment;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Locale;

import javax.inject.Inject;

import tv.calsabex.amazontv.App;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.SharedPreferencesManager;
import tv.calsabex.amazontv.utils.LanguageResolver;

public class PaymentActivity extends Activity {

    @Inject
    SharedPreferences sharedPreferences;

    @Inject
    SharedPreferencesManager sharedPreferencesManager;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.btnExit)
    Button exitButton;

    /**
     * The script registers a capture-phase click listener on the document that passes the clicked
     * element's class name, or its id when the class name is undefined or null, to my.myClick.
     */
    private static String getMyJavaScriptCode() {
        return  "javascript: " +
                "function myClick(event) {\n" +
                "\tif (event.target.className === undefined || event.target.className === null) {\n" +
                "\t\tmy.myClick(event.target.id);\n" +
                "\t} else {\n" +
                "\t\tmy.myClick(event.target.className);\n" +
                "\t}\n" +
                "}\n" +
                "\n" +
                "document.addEventListener(\"click\", myClick, true);";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_fragment);

        ((App) getApplication()).getAppComponent().inject(this);

        // Binding must come before setupWebView and setupEventListeners, which use webView and
        // exitButton, and the injection above must come before load, which reads
        // sharedPreferencesManager.
        ButterKnife.bind(this);

        setupWebView();
        setupEventListeners();

        load();
    }

    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
    }

    private void setupEventListeners() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // onPageFinished fires for each completed page, so the listener script is added
                // again after every navigation inside the WebView.
                view.evaluateJavascript(getMyJavaScriptCode(), null);
            }
        });

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void load() {
        LanguageResolver languageResolver = new LanguageResolver();
        Locale locale = languageResolver.resolve(sharedPreferencesManager.getLang());

        // Integer.valueOf throws NumberFormatException when the saved login is not a whole number;
        // for language en and login 42 the last path segments become en/mobile/renewal/42.
        String url = String.format("https://tv-provider.example/%s/mobile/renewal/%d", locale.getLanguage(), Integer.valueOf(sharedPreferencesManager.getLogin()));
        webView.loadUrl(url);
    }
}
