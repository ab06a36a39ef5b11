/*
 * Runs VolleyRequest.post against a local JDK HttpServer whose reply status and body each test
 * sets, and checks how each reply becomes a ResultInfo. The server's public key is first loaded
 * into RsaTools from the same properties file the platform server uses. post stores status and
 * body in volatile fields that the server thread reads. It then pumps the main looper until the
 * callback fills an AtomicReference.
 */
package cn.draritro.gamesdk.base.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicReference;

import cn.draritro.example.Screen;
import cn.draritro.gamesdk.base.cipher.RsaTools;
import cn.draritro.gamesdk.base.entity.ResultInfo;
import cn.draritro.gamesdk.base.util.log.LogMode;
import cn.draritro.stubs.server.PlatformServer;

/** The platform protocol as the client reads it: replies, and the 401, parse-error and empty-body paths. */
@RunWith(RobolectricTestRunner.class)
public class VolleyRequestTest {

    private HttpServer server;
    /**
     * Written by the test thread in post and read by the server's handler thread, hence volatile.
     */
    private volatile int status;
    private volatile String body;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        Properties keys = new Properties();
        try (InputStream in = PlatformServer.class.getResourceAsStream("server_key.properties")) {
            keys.load(in);
        }
        // RsaTools reads its key from this static field, so the assignment holds for every request
        // in the class.
        RsaTools.RSA_PUBLIC_1024_X509_PEM = keys.getProperty("public");
        // Port 0 lets the system pick a free port; post reads the real port back through
        // getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            // A length of -1 tells HttpServer there is no body, which is how the empty-body case
            // sends nothing; 0 would mean a chunked body.
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // The activity gives the request a context, and gives the 401 case a window for its
        // dialog.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private ResultInfo post(int status, String body) {
        this.status = status;
        this.body = body;
        AtomicReference<ResultInfo> result = new AtomicReference<>();
        // The handler answers every path alike, so the query only has to form a valid URL.
        new VolleyRequest().post(activity, "http://127.0.0.1:" + server.getAddress().getPort() + "/?ac=x",
                new JSONObject(), result::set, LogMode.NONE);
        // The answer comes through the main looper, so instead of blocking, the loop pumps it in
        // 10 ms steps for up to a minute.
        long end = System.currentTimeMillis() + 60_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            Screen.pump(10);
        }
        assertNotNull("the request was answered", result.get());
        return result.get();
    }

    @Test
    public void replyWithoutDataKeepsCodeAndMessage() {
        ResultInfo result = post(200, "{\"code\":3,\"msg\":\"busy\"}");
        assertEquals(3, result.code);
        assertEquals("busy", result.msg);
        assertEquals(null, result.data);
    }

    @Test
    public void dataThatDoesNotDecryptIsAParseError() {
        ResultInfo result = post(200, "{\"code\":0,\"msg\":\"ok\",\"data\":{\"d\":\"AAAA\",\"ts\":\"AAAA\"}}");
        // When data is present but does not decrypt, the result has code -1 and the parse-error
        // message instead of the server's code 0.
        assertEquals(-1, result.code);
        assertEquals("解析数据出错", result.msg);
    }

    @Test
    public void emptyBodyIsARequestError() {
        ResultInfo result = post(200, "");
        assertEquals(-1, result.code);
        assertEquals("请求接口出错", result.msg);
    }

    @Test
    public void httpErrorCarriesItsStatus() throws Exception {
        ResultInfo result = post(500, "oops");
        assertEquals(-1, result.code);
        // For an HTTP error the message is itself JSON holding the status code.
        assertEquals(500, new JSONObject(result.msg).getInt("status_code"));
    }

    @Test
    public void unauthorisedShowsTheServersMessage() {
        ResultInfo result = post(200, "{\"code\":401,\"msg\":\"登录已失效\"}");
        assertEquals(401, result.code);
        // A 401 keeps its code and also shows a dialog whose text includes the server's msg.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(Screen.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("登录已失效"));
    }
}
