// Stand-in for the studio's media backend and the video config host, for runs on this machine.
// Start it from the project's root as root (it listens on 443 and 80 of loopback):
//   java stubs/BackendStub.java [data folder, default stubs/sample]
// The app keeps its URLs: stubs/hosts points their host names at loopback and stubs/tls.p12,
// made here with keytool on the first start, is both this server's key and the app's trust store.
//   GET  /mobile/android/getNAME.php  the data folder's NAME.json
//   GET  /video/ID/config             a config naming videos/ID.mp4 when the data folder has it
//   POST /mobile/android/postappointment.php  records the booking's form body
//   GET  /stub/bookings               the recorded bookings, one form body a line
//   GET  any other path               that file of the data folder
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class BackendStub {

	static final String KEYSTORE = "stubs/tls.p12", PASSWORD = "changeit";
	static final List<String> bookings = new ArrayList<>();
	static File data;

	public static void main(String[] args) throws Exception {
		data = new File(args.length > 0 ? args[0] : "stubs/sample");
		if (!new File(KEYSTORE).exists()) {
			new ProcessBuilder("keytool", "-genkeypair", "-alias", "stub", "-keyalg", "RSA",
					"-validity", "3650", "-dname", "CN=localhost", "-storetype", "PKCS12",
					"-keystore", KEYSTORE, "-storepass", PASSWORD, "-ext",
					"SAN=dns:localhost,dns:media-host.example,dns:films-host.example,"
							+ "dns:studio.example,dns:player.vimeo.com")
					.inheritIO().start().waitFor();
		}
		KeyStore keys = KeyStore.getInstance("PKCS12");
		keys.load(new FileInputStream(KEYSTORE), PASSWORD.toCharArray());
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509");
		kmf.init(keys, PASSWORD.toCharArray());
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		InetAddress loopback = InetAddress.getLoopbackAddress();
		HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(ssl));
		HttpServer http = HttpServer.create(new InetSocketAddress(loopback, 80), 0);
		for (HttpServer server : new HttpServer[] { https, http }) {
			server.createContext("/", BackendStub::handle);
			server.start();
		}
		System.out.println("backend stub serving " + data + " on loopback 443 and 80");
	}

	static void handle(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		if (ex.getRequestMethod().equals("POST")) {
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			synchronized (bookings) {
				bookings.add(body);
			}
			send(ex, 200, "OK".getBytes(StandardCharsets.UTF_8));
		} else if (path.equals("/stub/bookings")) {
			synchronized (bookings) {
				send(ex, 200, String.join("\n", bookings).getBytes(StandardCharsets.UTF_8));
			}
		} else if (path.matches("/video/[^/]+/config")) {
			String id = path.split("/")[2];
			String config = "{\"request\":{\"files\":{\"h264\":{\"mobile\":{\"url\":"
					+ "\"https://media-host.example/videos/" + id + ".mp4\"}}}}}";
			boolean held = new File(data, "videos/" + id + ".mp4").isFile();
			send(ex, held ? 200 : 404, held ? config.getBytes(StandardCharsets.UTF_8) : new byte[0]);
		} else {
			File file = new File(data, path.replaceFirst("^/mobile/android/get(\\w+)\\.php$", "$1.json"));
			send(ex, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
		}
	}

	static void send(HttpExchange ex, int status, byte[] body) throws IOException {
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}
}
