package stubs.server;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class CmsStubServerTest {
    private static CmsStubServer server;

    @BeforeClass
    public static void startServer() {
        server = CmsStubServer.start(18767, Paths.get("stubs/data"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    private static JsonObject call(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:18767/api/" + path).openConnection();
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private static JsonObject list(String query) throws Exception {
        return call("broke/list?" + query, null).getAsJsonObject("data");
    }

    @Test
    public void filtersTipsAndMakesImagesAbsolute() throws Exception {
        JsonArray own = list("menuid=2&memberid=10001&mine=1").getAsJsonArray("list");
        assertEquals(1, own.size());
        assertEquals("17", own.get(0).getAsJsonObject().get("reportid").getAsString());
        JsonObject video = call("collect/list?memberid=10001&type=2", null).getAsJsonObject("data").getAsJsonObject("list");
        assertEquals("http://127.0.0.1:18767/files/thumb1.png", video.getAsJsonArray("lists").get(0).getAsJsonObject().get("thumb").getAsString());
    }

    @Test
    public void submittedTipIsListedUntilReset() throws Exception {
        int before = list("menuid=3").get("total").getAsInt();
        call("broke/add", "menuid=3&memberid=10009&title=%E6%A0%91&content=x");
        JsonObject menu = list("menuid=3");
        assertEquals(before + 1, menu.get("total").getAsInt());
        assertEquals("树", menu.getAsJsonArray("list").get(0).getAsJsonObject().get("title").getAsString());
        server.reset();
        assertEquals(before, list("menuid=3").get("total").getAsInt());
    }
}
