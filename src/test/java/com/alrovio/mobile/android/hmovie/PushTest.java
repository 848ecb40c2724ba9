/*
 * Checks push handling end to end against the stub server. Starting MainActivity saves a
 * registration token under "registrationId" and registers the device. The two Setting switches
 * save their state and send it as pushalert_1 for news and pushalert_2 for series. Failing
 * statuses leave the app running, and the push service's status and unregister calls answer as
 * expected. The last tests hand a push message to the service the manifest resolves for the
 * receive action, then follow the notification's pending intent to the screen it opens.
 * registeredToken is the shared first step, and several tests look the device up on the server by
 * the token it returns.
 */
package com.alrovio.mobile.android.hmovie;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.widget.Switch;

import com.alrovio.mobile.android.hmovie.Interface.NotificationService;
import com.alrovio.mobile.android.hmovie.activity.DetailActivity;
import com.alrovio.mobile.android.hmovie.activity.MainActivity;
import com.alrovio.mobile.android.hmovie.activity.SettingActivity;
import com.alrovio.mobile.android.hmovie.activity.WebviewDetailHTMLActivity;
import com.alrovio.mobile.android.hmovie.rest.model.NotifyStatusEntity;
import com.alrovio.mobile.android.hmovie.rest.service.RestClient;
import com.alrovio.mobile.android.hmovie.util.OpenUDID_manager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.alrovio.mobile.android.hmovie.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push: registration at start, the Setting switches, the server's status calls, incoming messages. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @Rule
    public final Screens.Server server = new Screens.Server();

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The app's default preferences, where the token and the switch states are read back below.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Starts MainActivity and waits until a token is saved and the stub server holds a device
     * under it, so the token it returns is one the server knows.
     */
    private String registeredToken() throws Exception {
        Screens.startMain();
        waitFor("the registration", () -> prefs.getString("registrationId", null) != null
                && server.api.device(prefs.getString("registrationId", null)) != null);
        return prefs.getString("registrationId", null);
    }

    @Test
    public void startRegistersTheDeviceOnce() throws Exception {
        String token = registeredToken();
        Map<String, String> device = server.api.device(token);
        Map<String, String> expected = new HashMap<String, String>();
        expected.put("os", "android");
        expected.put("appname", "hmovie");
        expected.put("appversion", "1.0");
        // The device id the server got must be the one OpenUDID_manager reports here.
        expected.put("deviceuid", OpenUDID_manager.getOpenUDID());
        expected.put("devicetoken", token);
        expected.put("devicename", "android");
        expected.put("devicemodel", "android");
        expected.put("deviceversion", Build.VERSION.RELEASE);
        // A first registration turns on all three alerts.
        expected.put("pushalert", "enabled");
        expected.put("pushalert_1", "enabled");
        expected.put("pushalert_2", "enabled");
        // Map equality, so an extra or a missing field fails as well as a wrong value.
        assertEquals(expected, device);
        assertNotNull(OpenUDID_manager.getOpenUDID());

        // a second start reuses the cached token and the same device id
        String udid = OpenUDID_manager.getOpenUDID();
        // Dropping the saved token makes the next registeredToken wait for a new save; the token
        // and the device id must come back the same.
        prefs.edit().remove("registrationId").commit();
        assertEquals(token, registeredToken());
        assertEquals(udid, server.api.device(token).get("deviceuid"));
    }

    @Test
    public void settingSwitchesSaveAndSendTheirState() throws Exception {
        final String token = registeredToken();
        SettingActivity setting = Screens.start(SettingActivity.class, null);
        Switch news = (Switch) setting.findViewById(R.id.switch_news);
        Switch series = (Switch) setting.findViewById(R.id.switch_series);
        // Both switches start on.
        assertTrue(news.isChecked() && series.isChecked());

        // Turning news off must send pushalert_1 as disabled and leave pushalert_2 as it was.
        news.setChecked(false);
        waitFor("news off", () -> "disabled".equals(server.api.device(token).get("pushalert_1")));
        assertEquals("enabled", server.api.device(token).get("pushalert_2"));
        series.setChecked(false);
        waitFor("series off", () -> "disabled".equals(server.api.device(token).get("pushalert_2")));
        news.setChecked(true);
        waitFor("news on", () -> "enabled".equals(server.api.device(token).get("pushalert_1")));

        // A new SettingActivity must read the saved states back: news on, series off.
        setting = Screens.start(SettingActivity.class, null);
        assertTrue(((Switch) setting.findViewById(R.id.switch_news)).isChecked());
        assertFalse(((Switch) setting.findViewById(R.id.switch_series)).isChecked());
    }

    @Test
    public void errorStatusesAreOnlyLogged() throws Exception {
        // With status 503 the front answers every request with that status and forwards nothing.
        server.status = 503;
        Screens.startMain();
        // This text is also part of the later notify path, but no switch has been touched yet, so
        // here it can only match the registration.
        waitFor("the registration's answer", () -> server.called(0, "/index.php/api/register"));
        // Gives the app 300 ms to handle the error answer before the next step.
        Screens.run(300);
        SettingActivity setting = Screens.start(SettingActivity.class, null);
        ((Switch) setting.findViewById(R.id.switch_news)).setChecked(false);
        waitFor("the switch's answer", () -> server.called(0, "/index.php/api/register/notify"));
        Screens.run(300);
        // The switch state is still saved locally though the server failed, and the screen stays
        // open.
        assertFalse(prefs.getBoolean("notification_preference_news", true));
        assertFalse(setting.isFinishing());
    }

    @Test
    public void withoutATokenTheSwitchesSendNull() throws Exception {
        // Registers a device under the literal token "null" straight through the push service.
        // MainActivity is not started; in the other tests it is what saves a token.
        NotificationService push = new RestClient().getPushService();
        push.getPushRegister("android", "hmovie", "1.0", "u", "null", "android", "android", "15", "enabled").execute();
        SettingActivity setting = Screens.start(SettingActivity.class, null);
        ((Switch) setting.findViewById(R.id.switch_series)).setChecked(false);
        // The series switch must reach the server with "null" as its token.
        waitFor("series off for \"null\"", () -> "disabled".equals(server.api.device("null").get("pushalert_2")));
    }

    @Test
    public void statusAndUninstallAreAnswered() throws Exception {
        String token = registeredToken();
        NotificationService push = new RestClient().getPushService();
        // Turns alert 2 off directly; alert 1 stays as registered.
        push.getPushONOFF("android", token, "disabled", "2").execute();
        NotifyStatusEntity status = push.getPushnotifyStatus("android", token).execute().body();
        assertEquals("success", status.getStatus());
        // The status data is keyed by alert number, as a string.
        assertEquals("enabled", status.getData().get("1"));
        assertEquals("disabled", status.getData().get("2"));

        assertEquals("success", push.getPushUnRegister("android", token).execute().body().getStatus());
        // Unregistering removes the device; after that, a status call for its token answers
        // "error".
        assertNull(server.api.device(token));
        assertEquals("error", push.getPushnotifyStatus("android", token).execute().body().getStatus());
    }

    /** Delivers a message to the service the manifest registers for pushes; returns its notification. */
    private Notification deliver(String contentType, String id) throws Exception {
        // Looks up this package's services that take the push receive action; exactly one must
        // match.
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(app.getPackageName()), 0);
        assertEquals(1, services.size());
        // Loads that service's class by name, so the test follows what the manifest declares.
        Class<? extends Service> type = Class.forName(services.get(0).serviceInfo.name).asSubclass(Service.class);
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "sender").putExtra("message", "New trailer out")
                .putExtra("content_type", contentType).putExtra("id", id);
        // Creates the service and passes it the message as one start command, with flags 0 and
        // start id 1.
        Robolectric.buildService(type, message).create().startCommand(0, 1);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // Exactly one notification must be shown, titled "HMovie" and carrying the message text.
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("HMovie", shadowOf(notification).getContentTitle().toString());
        assertEquals("New trailer out", shadowOf(notification).getContentText().toString());
        return notification;
    }

    /**
     * The pending intent's saved intents end with the screen a tap opens; the ones before it form
     * the back stack.
     */
    private Intent target(Notification notification) {
        List<Intent> intents = Arrays.asList(shadowOf(notification.contentIntent).getSavedIntents());
        return intents.get(intents.size() - 1);
    }

    @Test
    public void newsMessageOpensTheHtmlDetail() throws Exception {
        // A "news" message opens the HTML detail with the message's id.
        Intent target = target(deliver("news", "5002"));
        assertEquals(WebviewDetailHTMLActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("5002", target.getStringExtra("id"));
    }

    @Test
    public void otherMessageOpensTheDetail() throws Exception {
        // A "movie" message opens DetailActivity with its id.
        Notification notification = deliver("movie", "1003");
        Intent target = target(notification);
        assertEquals(DetailActivity.class.getName(), target.getComponent().getClassName());
        assertEquals("1003", target.getStringExtra("id"));
        // the back stack leads to the app's first screen
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntents()[0].getComponent().getClassName());
    }
}
