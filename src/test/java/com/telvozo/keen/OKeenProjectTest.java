/*
 * Checks that user info is kept locally only once a statistics server accepts it. A local HTTP
 * server logs every request and answers with a status the test can change between calls.
 */
package com.telvozo.keen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.sun.net.httpserver.HttpServer;
import com.telvozo.TestSupport;
import com.telvozo.pos.forms.AppLocal;
import com.telvozo.pos.forms.AppProperties;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class OKeenProjectTest {

    @Test
    void userInfoIsRecordedOnceTheStatisticsServerTookIt() throws Exception {
        // Removes any stored user info so the reads below can reflect only this run.
        Files.deleteIfExists(new File(AppProperties.FOLDER, "keen-user.properties").toPath());
        List<String> received = new ArrayList<>();
        // A one-element array lets the handler lambda read a status that the test changes later.
        int[] status = {500};
        // Port 0 takes a free port, which is read back below to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestURI().getPath() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = "{\"created\": true}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status[0], body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            AppProperties props = TestSupport.props();
            props.setProperty("keen.url", "http://localhost:" + server.getAddress().getPort());
            props.setProperty("keen.projectid", "project");
            props.setProperty("keen.writekey", "write");
            props.setProperty("keen.readkey", "read");
            OKeenProject.init(props);
            OKeenProject keen = OKeenProject.getInstance();
            AppLocal.nameRestaurant = "Chez Test";

            // The 500 answer leaves nothing stored, so the read returns null.
            keen.pushUserInfo();
            assertNull(keen.readUserInfo());
            status[0] = 201;
            keen.pushUserInfo();
            assertEquals("Chez Test", keen.readUserInfo().getProperty("restaurant"));
            // Both pushes reached the server, the refused one included.
            assertEquals(2, received.size());
        } finally {
            server.stop(0);
        }
    }
}
