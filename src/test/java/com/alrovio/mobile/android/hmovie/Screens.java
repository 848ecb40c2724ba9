package com.alrovio.mobile.android.hmovie;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alrovio.mobile.android.hmovie.activity.MainActivity;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URI;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.CopyOnWriteArrayList;

import stub.api.ApiServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: the stand-in API server behind the JVM's proxy, and driving the app's screens. */
final class Screens {

    private Screens() {
    }

    /**
     * Starts the stand-in API server on a free port and points the JVM's HTTP proxy at a front
     * that hands each request on to it and keeps the API calls it gets. While {@code status} is
     * above 0 the front answers every request with that HTTP status instead, as a failing server
     * does, and below 0 it drops the connection; while {@code held} is set, requests wait for it.
     */
    static final class Server extends ExternalResource {
        ApiServer api;
        volatile int status;
        volatile CountDownLatch held;
        /** The API calls (path and query) the front got, in order. */
        final List<String> calls = new CopyOnWriteArrayList<String>();
        private HttpServer front;

        @Override
        protected void before() throws IOException {
            api = ApiServer.start(0, new File("stubs/data"));
            front = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            front.setExecutor(Executors.newCachedThreadPool());
            front.createContext("/", new HttpHandler() {
                public void handle(HttpExchange ex) throws IOException {
                    try {
                        if (held != null) {
                            held.await();
                        }
                        URI uri = ex.getRequestURI();
                        if (uri.getPath().contains(".php")) {
                            calls.add(uri.getPath() + "?" + uri.getRawQuery());
                        }
                        if (status > 0) {
                            ex.sendResponseHeaders(status, -1);
                        } else if (status == 0) {
                            forward(ex);
                        }
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    } finally {
                        ex.close();
                    }
                }
            });
            front.start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(front.getAddress().getPort()));
        }

        private void forward(HttpExchange ex) throws IOException {
            URI uri = ex.getRequestURI();
            HttpURLConnection c = (HttpURLConnection) new URL("http", "127.0.0.1", api.port(),
                    uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery()))
                    .openConnection(Proxy.NO_PROXY);
            c.setRequestMethod(ex.getRequestMethod());
            byte[] body = readAll(ex.getRequestBody());
            if (body.length > 0) {
                c.setRequestProperty("Content-Type", ex.getRequestHeaders().getFirst("Content-Type"));
                c.setDoOutput(true);
                c.getOutputStream().write(body);
            }
            int code = c.getResponseCode();
            InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
            byte[] answer = in == null ? new byte[0] : readAll(in);
            ex.getResponseHeaders().set("Content-Type", c.getContentType());
            ex.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
            ex.getResponseBody().write(answer);
        }

        /** Whether one of the API calls from index from on holds the given text. */
        boolean called(int from, String text) {
            for (int i = from; i < calls.size(); i++) {
                if (calls.get(i).contains(text)) {
                    return true;
                }
            }
            return false;
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }

        @Override
        protected void after() {
            if (held != null) {
                held.countDown();
            }
            front.stop(0);
            api.stop();
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    private static View screen;
    private static Canvas frame;

    /** Starts an activity; the helpers below then draw its frames, as a device does. */
    static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        show(controller.get());
        return controller;
    }

    /**
     * Stops the activity and parcels its saved state, as the system does when it leaves the
     * screen, then starts a new one from that state, as a rotation or a restore does.
     */
    static <T extends Activity> ActivityController<T> rebuild(ActivityController<T> controller, Class<T> type) {
        controller.pause().stop();
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
        restored.setClassLoader(type.getClassLoader());
        parcel.recycle();
        controller.destroy();
        ActivityController<T> rebuilt = Robolectric.buildActivity(type, controller.getIntent()).setup(restored);
        show(rebuilt.get());
        return rebuilt;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return launch(type, intent).get();
    }

    /** Makes the helpers below draw this activity's frames. */
    static void show(Activity activity) {
        screen = activity.getWindow().getDecorView();
        frame = new Canvas(Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()),
                Bitmap.Config.ARGB_8888));
    }

    /** Starts the app's first screen and runs it until its drawer has closed (1.5 s). */
    static MainActivity startMain() throws InterruptedException {
        MainActivity activity = start(MainActivity.class, null);
        run(1800);
        return activity;
    }

    /** 20 ms of the main looper and its clock, then a frame (animations advance as they draw). */
    private static void tick() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        screen.draw(frame);
        Thread.sleep(5);
    }

    /** Runs the main looper (and the clock) until the condition holds; fails after 10 s. */
    static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            tick();
        }
    }

    /** Runs the main looper and the clock for the given time. */
    static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 20) {
            tick();
        }
    }

    /** Opens drawer section i as a tap on its row does, and returns the fragment it shows. */
    static Fragment openSection(MainActivity activity, int i) throws Exception {
        activity.getSectionList().get(i).getView().performClick();
        run(100);
        return shown(activity);
    }

    static Fragment shown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    static SuperRecyclerView list(View root, int id) {
        return (SuperRecyclerView) root.findViewById(id);
    }

    /** The ids of the items a list holds, in order, read from the rows the adapter binds. */
    static List<String> ids(SuperRecyclerView list) throws Exception {
        List<String> ids = new ArrayList<String>();
        RecyclerView.Adapter adapter = list.getRecyclerView().getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            Object item = row(list, i).getTag();
            ids.add(String.valueOf(item.getClass().getMethod("getId").invoke(item)));
        }
        return ids;
    }

    /** Taps row i of a list. */
    static void tap(SuperRecyclerView list, int i) throws Exception {
        row(list, i).performClick();
        run(100);
    }

    @SuppressWarnings("unchecked")
    private static View row(SuperRecyclerView list, int i) {
        RecyclerView recycler = list.getRecyclerView();
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(i);
        if (holder == null) {
            RecyclerView.Adapter adapter = recycler.getAdapter();
            holder = adapter.createViewHolder(recycler, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
        }
        return holder.itemView;
    }

    /** The next activity the given one started, or fails. */
    static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            fail("no activity was started");
        }
        return intent;
    }

    static List<String> range(int from, int to) {
        List<String> ids = new ArrayList<String>();
        for (int i = from; i <= to; i++) {
            ids.add(String.valueOf(i));
        }
        return ids;
    }
}
