package tv.calsabex.amazontv.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.calsabex.amazontv.AppUser;
import tv.calsabex.amazontv.R;
import tv.calsabex.amazontv.start.Host;
import tv.calsabex.amazontv.ui.inbox.InboxActivity;

/** Screens that the app registers but does not open itself. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {

    private final Host host = new Host();
    private final AppUser user = new AppUser(host);

    @After
    public void stop() {
        host.stop();
    }

    @Test
    public void thePaymentPageOpensForTheLoginAndClosesFromItsButton() {
        user.logIn(AppUser.LOGIN, AppUser.PASSWORD);
        PaymentActivity payment = (PaymentActivity) host.launch(new Intent(host.application(), PaymentActivity.class));
        WebView webView = payment.findViewById(R.id.webView);
        assertEquals("https://tv-provider.example/en/mobile/renewal/100100", shadowOf(webView).getLastLoadedUrl());

        payment.findViewById(R.id.exitButton).performClick();
        host.until(MainActivity.class);
    }

    @Test
    public void theInboxOpens() {
        user.logIn(AppUser.LOGIN, AppUser.PASSWORD);
        assertTrue(host.launch(new Intent(host.application(), InboxActivity.class)) instanceof InboxActivity);
    }
}
