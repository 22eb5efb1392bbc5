/*
 * Launches two screens directly with intents after logging in. The payment page's web view must
 * load a renewal address that ends with the login, and its exit button must return to the home
 * menu. The inbox is only checked to open.
 */
package tv.calsabex.amazontv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;

import tv.calsabex.amazontv.AppTest;
import tv.calsabex.amazontv.AppUser;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.ui.inbox.InboxActivity;

/** Screens that the app registers but does not open itself. */
public class OtherScreensTest extends AppTest {

    @Test
    public void thePaymentPageOpensForTheLoginAndClosesFromItsButton() {
        user.logIn(AppUser.LOGIN, AppUser.PASSWORD);
        PaymentActivity payment = (PaymentActivity) host.launch(new Intent(host.application(), PaymentActivity.class));
        WebView webView = payment.findViewById(R.id.webView);
        // The loaded address ends with the login 100100, so it is built from the logged-in
        // account.
        assertEquals("https://tv-provider.example/en/mobile/renewal/100100", shadowOf(webView).getLastLoadedUrl());

        // The exit button closes the page, and the test waits until the home menu is back in
        // front.
        payment.findViewById(R.id.exitButton).performClick();
        host.until(MainActivity.class);
    }

    @Test
    public void theInboxOpens() {
        user.logIn(AppUser.LOGIN, AppUser.PASSWORD);
        assertTrue(host.launch(new Intent(host.application(), InboxActivity.class)) instanceof InboxActivity);
    }
}
