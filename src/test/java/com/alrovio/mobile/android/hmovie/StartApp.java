package com.alrovio.mobile.android.hmovie;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import it.neokree.materialnavigationdrawer.MaterialNavigationDrawer;
import it.neokree.materialnavigationdrawer.elements.MaterialSection;

import stub.api.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app on Robolectric, its host here: `mvn -B test -Dtest=StartApp`. It starts the
 * stand-in API server (stubs/server; -Dapi.port, default a free port) behind the JVM's HTTP proxy,
 * launches the manifest's launcher activity (with -Dlaunch.uri=... as its data, for the deep link), lets the
 * main looper run for -Dstart.seconds (default 5), prints what the screen shows and writes
 * target/start-app.png. -Dstart.log=true prints the app's log too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        if (Boolean.getBoolean("start.log")) {
            ShadowLog.stream = System.out;
        }
        ApiServer server = ApiServer.start(Integer.getInteger("api.port", 0), new File("stubs/data"));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        System.out.println("Stand-in API server on port " + server.port());
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        String uri = System.getProperty("launch.uri");
        if (uri != null && !uri.isEmpty()) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(uri));
        }
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();

        // the host's part: run the main looper and draw a frame every 100 ms (animations such
        // as the drawer's advance as frames are drawn)
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 5);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            root.draw(new Canvas(bitmap));
            Thread.sleep(100);
        }

        System.out.println("== " + launcher.getSimpleName());
        if (activity instanceof MaterialNavigationDrawer) {
            MaterialNavigationDrawer drawer = (MaterialNavigationDrawer) activity;
            System.out.println("Toolbar title: " + ((TextView) activity.findViewById(R.id.toolbar_title)).getText());
            System.out.println("Drawer sections:");
            for (MaterialSection section : drawer.getSectionList()) {
                System.out.println((section == drawer.getCurrentSection() ? "  * " : "    ") + section.getTitle());
            }
        }
        System.out.println("Screen:");
        print(activity.findViewById(R.id.frame_container) != null
                ? activity.findViewById(R.id.frame_container) : activity.getWindow().getDecorView());

        File png = new File("target/start-app.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
        server.stop();
    }

    /** Prints the texts on the screen, one line each, in the order of the view tree. */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().trim().replaceAll("\\s*\n\\s*", " / "));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
