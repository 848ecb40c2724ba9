/*
 * Opens the HTML detail screen for item 5001 against the stub API, then checks the HTML handed to
 * the WebView and the title written into the toolbar.
 */
package com.alrovio.mobile.android.hmovie;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alrovio.mobile.android.hmovie.activity.WebviewDetailHTMLActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import static com.alrovio.mobile.android.hmovie.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebviewDetailHTMLActivityTest {

    @Rule
    public final Screens.Server server = new Screens.Server();

    @Test
    public void showsTheTitleAndHtmlBody() throws Exception {
        WebviewDetailHTMLActivity activity = Screens.start(WebviewDetailHTMLActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebviewDetailHTMLActivity.class).putExtra("id", "5001"));
        final ShadowWebView web = shadowOf((WebView) activity.findViewById(R.id.webview_detail));
        // The body reaches the WebView only after the detail request answers, so the test polls
        // the shadow's record of the last loadDataWithBaseURL call instead of reading it right
        // away.
        waitFor("the detail", () -> web.getLastLoadDataWithBaseURL() != null);
        // The HTML has to arrive exactly as written, paragraph tags included.
        assertEquals("<p>Tides of Ashgrove wraps filming after 80 days.</p><p>More details will follow closer to release.</p>",
                web.getLastLoadDataWithBaseURL().data);
        assertEquals("Tides of Ashgrove wraps filming after 80 days",
                ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }
}
