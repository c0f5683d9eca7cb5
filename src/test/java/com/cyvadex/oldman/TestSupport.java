package com.cyvadex.oldman;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

/** Starts the backend stand-in once per test JVM and lets tests wait for the app's callbacks. */
public final class TestSupport {

    public static final String BACKEND = "http://service.example:8099";
    private static final AtomicLong sPhone = new AtomicLong(System.nanoTime() % 100_000_000L);
    private static Process sBackend;

    private TestSupport() {
    }

    public static synchronized void startBackend() throws Exception {
        if (sBackend != null || isListening()) {
            return;
        }
        sBackend = new ProcessBuilder("java", "stubs/backend/BackendServer.java", "target/backend.p12", "changeit",
                "target/resources.ap_")
                .redirectErrorStream(true).redirectOutput(new File("target/backend.log")).start();
        Runtime.getRuntime().addShutdownHook(new Thread(sBackend::destroy));
        long end = System.currentTimeMillis() + 60_000;
        while (!isListening()) {
            if (System.currentTimeMillis() > end || !sBackend.isAlive()) {
                throw new IllegalStateException("backend stand-in did not start; see target/backend.log");
            }
            Thread.sleep(200);
        }
    }

    private static boolean isListening() {
        try (Socket ignored = new Socket("127.0.0.1", 8099)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** A mainland mobile number that no other test uses. */
    public static String newPhone() {
        return String.format("139%08d", sPhone.incrementAndGet() % 100_000_000L);
    }

    /** Clicks as a user would; ButterKnife ignores the next click until the main looper has run. */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds, as the app's network callbacks arrive on it. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Posts a JSON body to one of the backend's services, as another device would, and returns its answer. */
    public static String post(String service, String json) throws Exception {
        return request("POST", "/Services/" + service + ".ashx", json);
    }

    /** Waits until the backend has recorded a push with this title for the alias. */
    public static void waitForPush(String alias, String title) throws InterruptedException {
        waitFor(() -> {
            try {
                return request("GET", "/pushes?alias=" + alias, null).contains(title);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
    }

    /** Sends a request to the backend stand-in as another device would, and returns its answer. */
    public static String request(String method, String path, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(BACKEND + path).openConnection();
        connection.setRequestMethod(method);
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return bytes.toString(StandardCharsets.UTF_8);
        }
    }
}
