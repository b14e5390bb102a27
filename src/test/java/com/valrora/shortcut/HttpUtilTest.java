/*
 * Robolectric tests that run HttpUtil.openUrl against an in-process HTTP server on a free loopback
 * port, and check that Util.startAppStatistics sends a GET and logs the reply. Each test starts a
 * fresh server. Its handler records every request line into a queue and answers every path with
 * the same UTF-8 body, using status 404 only for /missing.
 */
package com.valrora.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilTest {

	/**
	 * The handler adds to this queue on the server's thread. The second test polls it to see which
	 * request actually arrived.
	 */
	private final BlockingQueue<String> requests = new ArrayBlockingQueue<>(8);
	private HttpServer server;
	private String base;

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
			byte[] body = "東方 ok".getBytes(StandardCharsets.UTF_8);
			// The length is the byte count, not the character count: each of the two CJK
			// characters takes three UTF-8 bytes, so the body is 9 bytes.
			exchange.sendResponseHeaders(exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private static String fetch(String url) throws InterruptedException {
		// The "unset" sentinel tells a callback that never ran apart from one that delivered null.
		// The latch also makes the callback thread's write visible here before it is read.
		final String[] result = {"unset"};
		final CountDownLatch done = new CountDownLatch(1);
		HttpUtil.openUrl(url, new HttpUtil.HttpCallbackString() {
			@Override
			public void result(String r) {
				result[0] = r;
				done.countDown();
			}
		});
		// Failing the await turns a hung request into a test failure rather than a quiet return of
		// the sentinel.
		assertTrue(done.await(20, TimeUnit.SECONDS));
		return result[0];
	}

	@Test
	public void openUrlHandsOnUtf8BodyOrNullOnFailure() throws Exception {
		assertEquals("東方 ok", fetch(base + "/page"));
		assertNull(fetch(base + "/missing"));
		int closedPort;
		// Binding port 0 picks a free port, and closing it right away leaves a port that refuses
		// connections, so the request fails with an IOException.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		assertNull(fetch("http://127.0.0.1:" + closedPort + "/"));
	}

	@Test
	public void startAppStatisticsSendsGetAndLogsBody() throws Exception {
		Util.startAppStatistics(RuntimeEnvironment.getApplication(), base + "/stat?app=1&v=2");
		assertEquals("GET /stat?app=1&v=2", requests.poll(10, TimeUnit.SECONDS));
		long deadline = System.currentTimeMillis() + 10000;
		// The log line is written on the background thread after the request arrives, so this loop
		// polls for up to ten seconds instead of reading it at once.
		while (ShadowLog.getLogsForTag("Util").isEmpty() && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
		}
		assertEquals("startAppStatistics--result=東方 ok", ShadowLog.getLogsForTag("Util").get(0).msg);
	}
}
