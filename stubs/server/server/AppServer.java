package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's community server, which is not part of this project. It serves the
 * data folder that it is started with: a request to any host is answered with the file named
 * after its path plus ".json" ("/a/b" gives "a/b.json"), whatever its parameters, or with 404.
 * It takes requests in proxy form, so the app reaches it through http.proxyHost and
 * http.proxyPort. Each request is appended as one line to requests.log in the data folder:
 * method, path, query and form parameters, and the names of uploaded files.
 *
 * Run: java -cp target/classes server.AppServer PORT DATA_FOLDER
 */
public class AppServer {
	public static final String LOG = "requests.log";

	private final HttpServer server;
	private final File data;

	public AppServer(int port, File data) throws IOException {
		this.data = data;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/** Points this JVM's HTTP clients at the server. */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", server.getAddress().getHostString());
		System.setProperty("http.proxyPort", String.valueOf(getPort()));
	}

	public void stop() {
		server.stop(0);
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
	}
}
