// Stand-in for the backend (test only): a small working server on 127.0.0.1:8060 in place of
// the app's real one. It answers the app's form POSTs to /AppManager.asmx/<Method> with the
// ASMX string envelope around the JSON the app's http/resp classes read, and serves the static
// pages and pictures the app loads. JDK (com.sun.net.httpserver) and Gson only. It also serves
// the geocoder stand-in (Geocoder) on 127.0.0.1:80, the port of AMap's web service.
// Start it with BackendServer.start() in a test, or run main() and point the app's hosts here
// (stubs/hosts, given to the JVM as -Djdk.net.hosts.file).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves the app's web-service calls and static files from an in-memory Backend, on loopback ports
 * only, with one running instance per JVM that start() creates and stop() releases. Each call is
 * answered from that state, and the test hooks below read or change the same state directly,
 * holding the lock on the backend.
 */
public final class BackendServer {

	public static final String HOST = "127.0.0.1";
	public static final int PORT = 8060;
	/** Port of the geocoder stand-in: AMap's web service is plain HTTP on port 80. */
	public static final int GEO_PORT = 80;
	/** Gson's default output is HTML-safe: no raw '<', '>' or '&' reaches the app's tag-stripping parser. */
	static final Gson GSON = new Gson();
	private static final String RUNNING_KEY = "backend.BackendServer.stopper";
	private static BackendServer running;

	/** A command sent to a watch (find, shutdown, wake, sound, silentCall, mosquito, text, voice). */
	public static final class Command {
		public final String type, value, account, time;
		/** The voice clip of a "voice" command. */
		public transient byte[] data;

		Command(String type, String value, String account, String time) {
			this.type = type;
			this.value = value;
			this.account = account;
			this.time = time;
		}

		@Override
		public String toString() {
			return value.isEmpty() ? type : type + ":" + value;
		}
	}

	private final Backend backend;
	private final Geocoder geocoder;
	private final HttpServer http;
	private final HttpServer geo;
	private final ExecutorService pool;
	/** The form fields of the last call of each method, as received. */
	private final Map<String, Map<String, String>> received = new ConcurrentHashMap<>();
	private final Runnable stopper = this::stop;

	private BackendServer(Backend backend) throws IOException {
		this.backend = backend;
		this.geocoder = new Geocoder(backend);
		this.http = HttpServer.create(new InetSocketAddress(HOST, PORT), 0);
		this.pool = Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "backend-stand-in");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		http.createContext("/", this::serve);
		this.geo = HttpServer.create(new InetSocketAddress(HOST, GEO_PORT), 0);
		geo.setExecutor(pool);
		geo.createContext("/v3/geocode/regeo", this::regeo);
	}

	/**
	 * Starts the server on 127.0.0.1:8060, or returns the one already running in this JVM. A copy
	 * of this class in another class loader (another Robolectric sandbox) that holds the port is
	 * stopped first: it leaves a stopper under a system property, a Runnable every loader shares.
	 */
	public static synchronized BackendServer start() {
		if (running == null) {
			Object other = System.getProperties().get(RUNNING_KEY);
			if (other instanceof Runnable) {
				((Runnable) other).run();
			}
			Path data = dataDir();
			try {
				BackendServer s = new BackendServer(new Backend(data));
				s.http.start();
				s.geo.start();
				running = s;
				System.getProperties().put(RUNNING_KEY, s.stopper);
			} catch (IOException e) {
				throw new IllegalStateException("cannot listen on " + HOST + ":" + PORT + " and :" + GEO_PORT, e);
			}
			log("listening on http://" + HOST + ":" + PORT + " and :" + GEO_PORT + " (data: " + data + ")");
		}
		return running;
	}

	public void stop() {
		synchronized (BackendServer.class) {
			http.stop(0);
			geo.stop(0);
			pool.shutdownNow();
			if (running == this) {
				running = null;
			}
			System.getProperties().remove(RUNNING_KEY, stopper);
		}
		log("stopped");
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		log("SMS codes are printed here; stop with Ctrl-C");
		Thread.currentThread().join();
	}

	// ---------------------------------------------------------------- hooks for tests

	/** The last SMS code issued for this phone (GetVerifyCode, SendMessageCode, GetMissHomeCodeInfo), or null. */
	public String smsCode(String phone) {
		synchronized (backend) {
			Backend.Code c = backend.codes.get(phone);
			return c == null ? null : c.code;
		}
	}

	/** Queues a voice message from the watch; GetAudioFrequencyInfo hands it out until ChangeVoiceStatu. Returns its VId. */
	public String queueWatchVoice(String terminalNum, String name, byte[] amr) {
		synchronized (backend) {
			Backend.Terminal t = backend.byNum(terminalNum);
			if (t == null) {
				throw new IllegalArgumentException("no terminal " + terminalNum);
			}
			return backend.addVoice(t, name == null ? "" : name, "", amr);
		}
	}

	/** Adds a safe area to the watch as AddFenceInfo does (lngLat "lng,lat", timeSpan "HH:mm-HH:mm", week "A*B"). Returns its FenId. */
	public String addFence(String terminalNum, String name, String lngLat, String address, String radius,
			String timeSpan, String week) {
		synchronized (backend) {
			Backend.Terminal t = backend.byNum(terminalNum);
			if (t == null) {
				throw new IllegalArgumentException("no terminal " + terminalNum);
			}
			String id = backend.next();
			t.list("Fence").add(Backend.map("FenId", id, "FenceName", name, "GpsPoint", lngLat, "PointCenter", address,
					"Radius", radius, "Week", week, "TimeSpan", timeSpan, "WarnPeriod", "10", "Statu", "1", "TerId",
					t.id(), "TerNum", t.num(), "CreatePerson", "", "AddTime", Backend.now()));
			return id;
		}
	}

	/** The commands sent to this watch, oldest first. */
	public List<Command> commands(String terminalNum) {
		synchronized (backend) {
			Backend.Terminal t = backend.byNum(terminalNum);
			return t == null ? new ArrayList<>() : new ArrayList<>(t.commands);
		}
	}

	/** Stores the watch's family numbers as AddFamilyNum does: one "name*number" slot each. */
	public void setFamilyNumbers(String terminalNum, String... slots) {
		synchronized (backend) {
			Backend.Terminal t = backend.byNum(terminalNum);
			if (t == null) {
				throw new IllegalArgumentException("no terminal " + terminalNum);
			}
			try {
				t.lists.put("Family", backend.family(t, slots));
			} catch (Backend.Fail f) {
				throw new IllegalArgumentException(f.getMessage());
			}
		}
	}

	/** Creates an account as RegisterAccount does (no SMS code needed). */
	public void addAccount(String phone, String password) {
		synchronized (backend) {
			if (!backend.accounts.containsKey(phone)) {
				backend.newAccount(phone, password);
			}
		}
	}

	/** Binds a watch to an account as BindingTerminalInfo does; brandRId is an rId of the data file. Returns its terId. */
	public String bindTerminal(String account, String terminalNum, String terminalPhone, String brandRId) {
		synchronized (backend) {
			try {
				return backend.bind(backend.existing(account), terminalNum, terminalPhone, backend.brand(brandRId)).id();
			} catch (Backend.Fail f) {
				throw new IllegalStateException(f.getMessage());
			}
		}
	}

	/** Adds a family ("0") or school ("1") number to the account as AddWantHome does. Returns the row's Id. */
	public String addWantHome(String account, String statu, String phone) {
		synchronized (backend) {
			try {
				Map<String, Object> row = Backend.map("Id", backend.next(), "Account", account, "PhoneNum", "",
						"CityName", "", "CountyName", "", "SchoolName", "", "AddTime", Backend.now());
				backend.setWantPhone(row, phone, statu);
				backend.wantHome(backend.existing(account), statu).add(row);
				return (String) row.get("Id");
			} catch (Backend.Fail f) {
				throw new IllegalArgumentException(f.getMessage());
			}
		}
	}

	/** Replaces the account's shortcut set (menu Ids of the data file), as SetAppCommonMenu toggles would. */
	public void setMenus(String account, String... menuIds) {
		synchronized (backend) {
			Backend.Account a = backend.accounts.get(account);
			if (a == null) {
				throw new IllegalArgumentException("no account " + account);
			}
			a.menus.clear();
			a.menus.addAll(List.of(menuIds));
		}
	}

	/** Adds an advert as an operator would enter it; GetAdvertiseInfoV3 lists it for its type until reset. */
	public void addAdvert(String adType, String title, String adUrl, String content) {
		synchronized (backend) {
			JsonObject ad = new JsonObject();
			ad.addProperty("Id", backend.next());
			ad.addProperty("AdTitle", title);
			ad.addProperty("AdType", adType);
			ad.addProperty("AdUrl", adUrl);
			ad.addProperty("AddTime", Backend.now());
			ad.addProperty("IsDel", "0");
			ad.addProperty("Statu", "1");
			ad.addProperty("AdContent", content);
			backend.data.getAsJsonArray("adverts").add(ad);
		}
	}

	/** Keeps the watches pending activation (SetActivationBybbx) offline, or lets them come online. */
	public void holdActivations(boolean hold) {
		synchronized (backend) {
			backend.activationsHeld = hold;
		}
	}

	/** Signs the account in as LoginByAccount does: the UserData JSON (with a fresh userKey/validationCode). */
	public JsonObject signIn(String account) {
		synchronized (backend) {
			Backend.Account a = backend.accounts.get(account);
			if (a == null) {
				throw new IllegalArgumentException("no account " + account);
			}
			return GSON.toJsonTree(backend.userData(a, backend.newSession(a))).getAsJsonObject();
		}
	}

	/** Everything the server holds: accounts (with their menus, terminal ids, numbers), terminals (info, lists, values, commands). */
	public JsonObject state() {
		synchronized (backend) {
			Map<String, Object> s = new LinkedHashMap<>();
			s.put("accounts", backend.accounts);
			s.put("terminals", backend.terminals);
			s.put("pendingActivations", backend.activations.keySet());
			return new GsonBuilder().disableHtmlEscaping().create().toJsonTree(s).getAsJsonObject();
		}
	}

	/** The form fields of the last call of this method (all of them, session pair included), or null. */
	public Map<String, String> lastCall(String method) {
		return received.get(method);
	}

	/** Forgets every account, session, code and terminal and reloads the data file. */
	public void reset() {
		backend.reset();
		received.clear();
		log("reset");
	}

	// ---------------------------------------------------------------- HTTP

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (path.startsWith("/AppManager.asmx/")) {
				if (!"POST".equals(ex.getRequestMethod())) {
					send(ex, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
					return;
				}
				String method = path.substring("/AppManager.asmx/".length()).trim();
				String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				received.put(method, form(body));
				String json = backend.dispatch(method, form(body));
				if (json == null) {
					log("unknown method " + method);
					send(ex, 404, "text/plain", ("no such method: " + method).getBytes(StandardCharsets.UTF_8));
					return;
				}
				String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<string xmlns=\"http://tempuri.org/\">" + json
						+ "</string>";
				send(ex, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
			} else {
				staticFile(ex, path);
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", "server error".getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private void regeo(HttpExchange ex) throws IOException {
		try {
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			send(ex, 200, "application/json; charset=utf-8", geocoder.regeo(form(body)).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private void staticFile(HttpExchange ex, String path) throws IOException {
		String[] p = path.split("/");
		if (p.length != 3 || !p[2].matches("[A-Za-z0-9_.-]+") || p[2].startsWith(".")) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		byte[] bytes;
		synchronized (backend) {
			bytes = backend.files.get(path);
		}
		Path file = backend.dataDir.resolve(p[1]).resolve(p[2]);
		if (bytes == null && ("doc".equals(p[1]) || "img".equals(p[1])) && Files.isRegularFile(file)) {
			bytes = Files.readAllBytes(file);
		}
		if (bytes == null && "img".equals(p[1]) && p[2].endsWith(".png")) {
			String n = p[2];
			bytes = n.startsWith("ad") ? Png.picture(n, 640, 300) : n.startsWith("news") ? Png.picture(n, 200, 150)
					: n.startsWith("menu") ? Png.picture(n, 96, 96) : Png.picture(n, 128, 128);
		}
		if (bytes == null) {
			send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String n = p[2];
		String type = n.endsWith(".html") ? "text/html; charset=utf-8" : n.endsWith(".png") ? "image/png"
				: n.endsWith(".jpg") ? "image/jpeg" : n.endsWith(".amr") ? "audio/amr" : "application/octet-stream";
		send(ex, 200, type, bytes);
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		// No ETag, Last-Modified or max-age: Volley would cache POST answers under the URL and replay them.
		ex.getResponseHeaders().set("Content-Type", type);
		ex.getResponseHeaders().set("Cache-Control", "no-cache");
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(body);
			}
		}
	}

	static Map<String, String> form(String body) {
		Map<String, String> m = new LinkedHashMap<>();
		for (String pair : body.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			try {
				m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
			} catch (IllegalArgumentException e) {
				m.put(k, v); // a value that is not URL-encoded: kept as sent
			}
		}
		return m;
	}

	static void log(String line) {
		System.out.println("[backend] " + line);
	}

	/** -Dbackend.data=DIR, else stubs/server/data above the working directory or above this class. */
	static Path dataDir() {
		String prop = System.getProperty("backend.data");
		if (prop != null) {
			return Paths.get(prop).toAbsolutePath();
		}
		List<Path> starts = new ArrayList<>();
		starts.add(Paths.get("").toAbsolutePath());
		try {
			starts.add(Paths.get(BackendServer.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
		} catch (URISyntaxException | RuntimeException ignored) {
			// no code source: the working directory is the only start
		}
		for (Path start : starts) {
			for (Path d = start; d != null; d = d.getParent()) {
				Path c = d.resolve("stubs/server/data");
				if (Files.isRegularFile(c.resolve("backend-data.json"))) {
					return c;
				}
			}
		}
		throw new IllegalStateException("stubs/server/data/backend-data.json not found; set -Dbackend.data=DIR");
	}
}
