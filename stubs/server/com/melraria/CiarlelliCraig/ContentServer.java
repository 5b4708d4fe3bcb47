/* Replacement for the content server api.mobileapps.example, which also serves the static map images of
   maps.googleapis.com (stubs/hosts points both names at 127.0.0.1), over HTTPS on port 443 with the key that the
   build makes for both names (target/tls/server.p12, also the tests' trust store): each GET is answered with the
   file under the content folder at the request's path, the query left out, or 404 where there is none. */
package com.melraria.CiarlelliCraig;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ContentServer {

	static File folder;
	static HttpsServer server;

	/* Serves the given folder; a later call points the running server at another folder. */
	public static synchronized void start(File contentFolder) throws IOException, GeneralSecurityException {
		folder = contentFolder;
		if (server != null)
			return;
		char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
		KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keys.init(KeyStore.getInstance(new File(System.getProperty("javax.net.ssl.trustStore")), password), password);
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keys.getKeyManagers(), null, null);
		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(tls));
		server.createContext("/", ContentServer::answer);
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
	}

	public static synchronized void stop() {
		if (server != null)
			server.stop(0);
		server = null;
	}

	static void answer(HttpExchange exchange) throws IOException {
		// Google's static maps service draws each image from the query; here only the path picks
		// the file, so requests differing in query get the same image.
		File file = new File(folder, exchange.getRequestURI().getPath());
		if (!"GET".equals(exchange.getRequestMethod()) || !file.isFile()) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			byte[] body = Files.readAllBytes(file.toPath());
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}
}
