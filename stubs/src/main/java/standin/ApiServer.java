// Stand-in for the two web services the plug-in asks, over HTTPS on 127.0.0.1:443: the update API
// (resource id -> newest version, from versions.properties) and the account API (name -> id, from
// accounts.properties). Its key store, api.p12, is the trust store the JVMs are pointed at.
package standin;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class ApiServer {
	private static final String UPDATE = "/legacy/update.php", ACCOUNT = "/users/profiles/minecraft/";

	public static HttpsServer start(File dir) throws Exception {
		Properties versions = load(new File(dir, "versions.properties"));
		Properties accounts = load(new File(dir, "accounts.properties"));
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(KeyStore.getInstance(new File(dir, "api.p12"), password), password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(keys.getKeyManagers(), null, null);
		HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		// Answers every request whatever its method or headers and never rate-limits, unlike the
		// account API, which answers too many lookups with status 429.
		server.createContext("/", exchange -> {
			URI uri = exchange.getRequestURI();
			String answer = null;
			if (uri.getPath().equals(UPDATE) && uri.getQuery() != null && uri.getQuery().startsWith("resource=")) {
				answer = versions.getProperty(uri.getQuery().substring("resource=".length()));
			} else if (uri.getPath().startsWith(ACCOUNT)) {
				String name = uri.getPath().substring(ACCOUNT.length());
				for (String known : accounts.stringPropertyNames()) {
					if (known.equalsIgnoreCase(name)) {
						answer = "{\"id\": \"" + accounts.getProperty(known) + "\", \"name\": \"" + known + "\"}";
					}
				}
			}
			byte[] body = answer == null ? new byte[0] : answer.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(answer == null ? 404 : 200, answer == null ? -1 : body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	private static Properties load(File file) throws IOException {
		Properties properties = new Properties();
		try (FileReader reader = new FileReader(file, StandardCharsets.UTF_8)) {
			properties.load(reader);
		}
		return properties;
	}
}
