package com.dalsaria.update;

import android.app.Activity;
import android.app.Application;

import com.dalsaria.update.util.Base64;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateTest {

    private HttpServer server;

    private void serve(int status, BlockingQueue<String> queries) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = new byte[0];
            if (exchange.getRequestURI().getPath().equals("/api/update.php")) {
                queries.add(exchange.getRequestURI().getQuery());
                String json = "{\"update\":\"1\",\"apk_url\":\"http://api.vendor.example/app.apk\",\"dangbeimarket\":{}}";
                body = Base64.encode(json.getBytes(StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            }
            exchange.sendResponseHeaders(body.length == 0 ? 200 : status, body.length == 0 ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void tearDown() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        if (server != null) {
            server.stop(0);
        }
    }

    private Boolean check(int status, BlockingQueue<String> queries) throws Exception {
        serve(status, queries);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BlockingQueue<Boolean> answers = new ArrayBlockingQueue<>(1);
        Update update = new Update(activity, "KEY");
        update.setChannel("tv");
        update.setUpdateCallback(answers::add);
        update.startUpdate(false);
        return answers.poll(10, TimeUnit.SECONDS);
    }

    @Test
    public void newVersionFromTheServerIsReported() throws Exception {
        BlockingQueue<String> queries = new ArrayBlockingQueue<>(1);
        assertEquals(Boolean.TRUE, check(200, queries));
        String query = queries.poll(1, TimeUnit.SECONDS);
        assertTrue(query, query.contains("appkey=KEY") && query.contains("channel=tv"));
    }

    @Test
    public void failedCheckMeansNoUpdate() throws Exception {
        assertEquals(Boolean.FALSE, check(500, new ArrayBlockingQueue<>(1)));
    }
}
