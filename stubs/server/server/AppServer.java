package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.GeneralName;
import org.bouncycastle.asn1.x509.GeneralNames;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.OperatorCreationException;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;

/**
 * Stand-in for the app's community server, which is not part of this project. It serves the
 * data folder that it is started with: a request to any host is answered with the file named
 * after its path plus ".json" ("/a/b" gives "a/b.json"), whatever its parameters, or with 404.
 * It is reached as the JVM's proxy (http.proxyHost and http.proxyPort, https.proxyHost and
 * https.proxyPort), so no URL changes. Its one port takes plain requests in proxy form, and
 * CONNECT host:port for https: the tunnel is answered 200 and then speaks TLS as that host,
 * with a certificate for it (SAN = that host) that the server makes on the spot and signs with
 * its own CA. The CA is made once and kept for every server that this class starts, since
 * clients keep what they trusted when they were made; it is written to a trust store file,
 * which useAsProxy() makes the JVM trust. Plain requests and those out of the tunnels go on to
 * the same internal HTTP server on loopback. Each request is appended as one line to
 * requests.log in the data folder: method, path, query and form parameters, and the names of
 * uploaded files.
 *
 * Run: java -cp target/classes:CLASSPATH server.AppServer PORT DATA_FOLDER
 */
public class AppServer {
	public static final String LOG = "requests.log";
	static final char[] PASSWORD = "stand-in".toCharArray();

	/** The CA, its trust store file and each host's TLS context, shared by all servers. */
	private static KeyPair authorityKeys;
	private static KeyPair hostKeys;
	private static long serial = System.currentTimeMillis();
	private static X509Certificate authority;
	private static File trustStore;
	private static SSLContext trusting;
	private static final Map<String, SSLContext> hosts = new HashMap<>();

	private final HttpServer server;
	private final ServerSocket front;
	private final File data;

	public AppServer(int port, File data) throws IOException {
		this.data = data;
		makeAuthority();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
		server.start();
		front = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		start(this::accept);
	}

	public int getPort() {
		return front.getLocalPort();
	}

	public static File getTrustStore() {
		return trustStore;
	}

	/** Points this JVM's HTTP and HTTPS clients at the server, and makes them trust its CA. */
	public void useAsProxy() {
		String host = front.getInetAddress().getHostAddress();
		String port = String.valueOf(getPort());
		System.setProperty("http.proxyHost", host);
		System.setProperty("http.proxyPort", port);
		System.setProperty("https.proxyHost", host);
		System.setProperty("https.proxyPort", port);
		System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
		System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
		System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
		// clients made from now on read the properties; these serve those whose defaults were made before
		SSLContext.setDefault(trusting);
		HttpsURLConnection.setDefaultSSLSocketFactory(trusting.getSocketFactory());
	}

	/** Stops the server and its connections, and clears the proxy settings that name it. */
	public void stop() {
		close(front);
		server.stop(0);
		String port = String.valueOf(getPort());
		for (String scheme : new String[] {"http", "https"}) {
			if (port.equals(System.getProperty(scheme + ".proxyPort"))) {
				System.clearProperty(scheme + ".proxyHost");
				System.clearProperty(scheme + ".proxyPort");
			}
		}
	}

	private void accept() {
		while (!front.isClosed()) {
			try {
				Socket client = front.accept();
				start(() -> connect(client));
			} catch (IOException e) {
				return;
			}
		}
	}

	/** Joins a client to the internal server: after a CONNECT, through TLS as the host it names. */
	private void connect(Socket client) {
		try {
			String first = line(client.getInputStream());
			Socket outer = first.startsWith("CONNECT ") ? tunnel(client, first) : client;
			Socket inner = new Socket(server.getAddress().getAddress(), server.getAddress().getPort());
			if (outer == client) {
				inner.getOutputStream().write((first + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
			}
			start(() -> pipe(outer, inner));
			pipe(inner, outer);
		} catch (IOException | GeneralSecurityException e) {
			close(client);
		}
	}

	/** Answers the CONNECT, then speaks TLS on the client's socket as the host that it names. */
	private static Socket tunnel(Socket client, String connect) throws IOException, GeneralSecurityException {
		while (!line(client.getInputStream()).isEmpty()) {
		}
		client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
		String host = connect.split(" ")[1].replaceAll(":\\d+$", "");
		SSLSocket tls = (SSLSocket) tls(host).getSocketFactory().createSocket(client, host, client.getPort(), true);
		tls.setUseClientMode(false);
		return tls;
	}

	/** Copies until either side ends, then closes both. */
	private static void pipe(Socket from, Socket to) {
		try {
			InputStream in = from.getInputStream();
			OutputStream out = to.getOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
				out.flush();
			}
		} catch (IOException e) {
			// the other side went away
		} finally {
			close(from);
			close(to);
		}
	}

	/** One header line, without its end, read a byte at a time so that nothing after it is taken. */
	private static String line(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int b; (b = in.read()) != '\n';) {
			if (b < 0) {
				throw new EOFException();
			}
			line.write(b);
		}
		return line.toString("ISO-8859-1").replaceAll("\r$", "");
	}

	private static void start(Runnable job) {
		Thread thread = new Thread(job, "AppServer");
		thread.setDaemon(true);
		thread.start();
	}

	private static void close(Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (IOException e) {
			// closed already
		}
	}

	/** Makes the CA and its trust store file, once. */
	private static synchronized void makeAuthority() throws IOException {
		if (authority != null) {
			return;
		}
		try {
			KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
			generator.initialize(256);
			authorityKeys = generator.generateKeyPair();
			hostKeys = generator.generateKeyPair();
			authority = certificate(null);
			KeyStore store = KeyStore.getInstance("PKCS12");
			store.load(null, null);
			store.setCertificateEntry("ca", authority);
			trustStore = File.createTempFile("app-server-ca", ".p12");
			trustStore.deleteOnExit();
			try (OutputStream out = new FileOutputStream(trustStore)) {
				store.store(out, PASSWORD);
			}
			TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			trust.init(store);
			trusting = SSLContext.getInstance("TLS");
			trusting.init(null, trust.getTrustManagers(), null);
		} catch (GeneralSecurityException e) {
			throw new IOException(e);
		}
	}

	/** The TLS context that speaks as the host, with a certificate for it signed by the CA. */
	private static synchronized SSLContext tls(String host) throws GeneralSecurityException, IOException {
		SSLContext context = hosts.get(host);
		if (context == null) {
			KeyStore store = KeyStore.getInstance("PKCS12");
			store.load(null, null);
			store.setKeyEntry(host, hostKeys.getPrivate(), PASSWORD, new Certificate[] {certificate(host), authority});
			KeyManagerFactory manager = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			manager.init(store, PASSWORD);
			context = SSLContext.getInstance("TLS");
			context.init(manager.getKeyManagers(), null, null);
			hosts.put(host, context);
		}
		return context;
	}

	/** A certificate signed by the CA: the CA's own when host is null, else the host's, named in its SAN. */
	private static X509Certificate certificate(String host) throws GeneralSecurityException, IOException {
		long now = System.currentTimeMillis();
		long day = 24 * 60 * 60 * 1000L;
		X500Name issuer = new X500Name("CN=AppServer stand-in CA");
		X509v3CertificateBuilder builder = new JcaX509v3CertificateBuilder(issuer, BigInteger.valueOf(serial++), new Date(now - day), new Date(now + 365 * day),
				host == null ? issuer : new X500Name("CN=" + host), (host == null ? authorityKeys : hostKeys).getPublic());
		if (host == null) {
			builder.addExtension(Extension.basicConstraints, true, new BasicConstraints(true));
		} else {
			boolean address = host.matches("[\\d.]+|.*:.*");
			builder.addExtension(Extension.subjectAlternativeName, false, new GeneralNames(new GeneralName(address ? GeneralName.iPAddress : GeneralName.dNSName, host)));
		}
		try {
			ContentSigner signer = new JcaContentSignerBuilder("SHA256withECDSA").build(authorityKeys.getPrivate());
			return new JcaX509CertificateConverter().getCertificate(builder.build(signer));
		} catch (OperatorCreationException e) {
			throw new GeneralSecurityException(e);
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body = read(exchange.getRequestBody());
		Map<String, String> params = new LinkedHashMap<>();
		parse(exchange.getRequestURI().getRawQuery(), params);
		List<String> files = new ArrayList<>();
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("multipart/form-data")) {
			multipart(new String(body, StandardCharsets.ISO_8859_1), type, params, files);
		} else if (body.length > 0) {
			parse(new String(body, StandardCharsets.UTF_8), params);
		}
		String line = exchange.getRequestMethod() + " " + path + " " + params + (files.isEmpty() ? "" : " files=" + files) + "\n";
		synchronized (this) {
			Files.write(new File(data, LOG).toPath(), line.getBytes(StandardCharsets.UTF_8), StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		}
		File file = new File(data, path.replaceAll("^/+", "") + ".json");
		byte[] reply = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(file.isFile() ? 200 : 404, reply.length == 0 ? -1 : reply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void parse(String form, Map<String, String> params) throws UnsupportedEncodingException {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
	}

	private static final Pattern PART = Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?[^\\r\\n]*\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n", Pattern.CASE_INSENSITIVE);

	private static void multipart(String body, String type, Map<String, String> params, List<String> files) {
		String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
		for (String part : body.split(Pattern.quote(boundary))) {
			Matcher m = PART.matcher(part);
			if (!m.find()) {
				continue;
			}
			if (m.group(2) != null) {
				files.add(new String(m.group(2).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			} else {
				String value = part.substring(m.end()).replaceAll("\\r\\n$", "");
				params.put(m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
	}

	public static void main(String[] args) throws IOException {
		AppServer server = new AppServer(Integer.parseInt(args[0]), new File(args[1]));
		System.out.println("serving " + args[1] + " on 127.0.0.1:" + server.getPort());
		System.out.println("CA trust store (PKCS12, password " + new String(PASSWORD) + "): " + getTrustStore());
	}
}
