/*
 * Answers the app's HTTPS calls in tests without the network. A single MockWebServer, started by
 * the first call to start(), becomes the JVM's HTTP proxy for every URI. Each CONNECT is answered
 * by upgrading the tunnel to TLS with one certificate covering the four hosts, signed by a root
 * placed in the JVM's trust store. Every later request is recorded under its Host header and
 * answered from that host's queue. Tests call start() first, which clears the queues and records,
 * then reply() to queue answers.
 */
package com.lornelio.funchatbot;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * The remote services: one MockWebServer, the JVM's proxy for every request, tunnels each host's
 * HTTPS with a certificate that the test's own trust store vouches for. A host answers with the
 * replies queued for it, the last one repeated, or else with an empty 200.
 */
final class FakeServices extends Dispatcher {
	
	/**
	 * Hosts the site certificate names and by which replies and records are keyed; a new host
	 * needs adding to the loop in listen() too.
	 */
	static final String CHAT = "you-chat-gpt.p.rapidapi.com";
	static final String OPENAI = "api.openai.com";
	static final String CHECK = "www.google.com";
	static final String OTHER = "other.example";
	
	/**
	 * Kept for the whole JVM because the proxy selector and trust store properties are set
	 * process-wide, once.
	 */
	private static FakeServices instance;
	
	private final Map<String, Deque<MockResponse>> replies = new ConcurrentHashMap<>();
	private final Map<String, List<RecordedRequest>> requests = new ConcurrentHashMap<>();
	
	/** The server of this test run, with no replies queued and no requests recorded. */
	static synchronized FakeServices start() throws Exception {
		// Only the first call starts the server; later calls reuse it and just clear the state.
		if (instance == null) {
			instance = new FakeServices();
			instance.listen();
		}
		instance.replies.clear();
		instance.requests.clear();
		return instance;
	}
	
	private void listen() throws Exception {
		// A path length of 0 lets this root sign the site certificate but no intermediate
		// authority.
		HeldCertificate root = new HeldCertificate.Builder().certificateAuthority(0).build();
		HeldCertificate.Builder site = new HeldCertificate.Builder().signedBy(root);
		for (String host : new String[]{CHAT, OPENAI, CHECK, OTHER}) {
			site.addSubjectAlternativeName(host);
		}
		MockWebServer server = new MockWebServer();
		// The true flag makes the server take the first request on a connection as a proxy CONNECT
		// and then speak TLS with this certificate.
		server.useHttps(new HandshakeCertificates.Builder().heldCertificate(site.build()).build().sslSocketFactory(), true);
		server.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
		server.setDispatcher(this);
		server.start();
		
		// The root is written to a temporary PKCS12 file named as the default trust store, so the
		// client's default TLS checks accept the site certificate.
		KeyStore trust = KeyStore.getInstance("PKCS12");
		trust.load(null, null);
		trust.setCertificateEntry("root", root.certificate());
		File file = File.createTempFile("trust", ".p12");
		file.deleteOnExit();
		try (OutputStream out = new FileOutputStream(file)) {
			trust.store(out, "secret".toCharArray());
		}
		System.setProperty("javax.net.ssl.trustStore", file.getPath());
		System.setProperty("javax.net.ssl.trustStorePassword", "secret");
		final List<Proxy> proxy = Collections.singletonList(
				new Proxy(Proxy.Type.HTTP, new InetSocketAddress(server.getHostName(), server.getPort())));
		// Every URI, whatever its host, is routed through the local server as an HTTP proxy.
		ProxySelector.setDefault(new ProxySelector() {
			@Override
			public List<Proxy> select(URI uri) {
				return proxy;
			}
			
			@Override
			public void connectFailed(URI uri, SocketAddress address, IOException e) {
			}
		});
	}
	
	void reply(String host, MockResponse... responses) {
		// Replaces the host's whole queue; the replies are served in the order given.
		replies.put(host, new ConcurrentLinkedDeque<>(Arrays.asList(responses)));
	}
	
	static MockResponse json(String body) {
		return new MockResponse().setBody(body);
	}
	
	static MockResponse status(int code) {
		return new MockResponse().setResponseCode(code);
	}
	
	/** A connection that closes without an answer: the client's call fails. */
	static MockResponse failure() {
		return new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST);
	}
	
	/** The requests made to a host so far. */
	List<RecordedRequest> requests(String host) {
		// Returns an empty list for a host not called yet; recorded requests keep their arrival
		// order.
		return requests.getOrDefault(host, Collections.emptyList());
	}
	
	@Override
	public MockResponse peek() {
		// The answer to a tunnel CONNECT: the socket is upgraded to TLS once this response is
		// sent.
		return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
	}
	
	@Override
	public MockResponse dispatch(RecordedRequest request) {
		// CONNECTs only open tunnels, so they are not recorded and take nothing from a queue.
		if (request.getMethod().equals("CONNECT")) {
			return peek();
		}
		// Every host reaches the same server, so the Host header is the only thing that tells them
		// apart.
		String host = request.getHeader("Host");
		requests.computeIfAbsent(host, h -> new CopyOnWriteArrayList<>()).add(request);
		Deque<MockResponse> queue = replies.get(host);
		// A host with no queued replies gets an empty 200.
		if (queue == null) {
			return new MockResponse();
		}
		// Takes from the head until one reply is left, then repeats it: replies (a, b) give a, b,
		// b, and so on.
		return queue.size() > 1 ? queue.poll() : queue.peek();
	}
}
