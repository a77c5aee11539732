// Stand-in for the backend (test only): the state and the handler table of the stand-in server.
// Each AppManager.asmx method the app's http/request classes call is written from the request
// that sends it and the http/resp class that reads the answer (Gson field names, exact case).
// Accounts, sessions, SMS codes, bound terminals and every per-terminal setting live in memory;
// operator content comes from stubs/server/data/backend-data.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.MessageDigest;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

/**
 * Serves the app's web-service calls from memory. dispatch looks up the handler registered by name
 * in handlers(), finds the caller's account from the userKey/valiatedcode pair through sessions,
 * and refuses any method outside OPEN when there is no such account (Statu 99) or when its account
 * field names someone else. A handler's result is wrapped as {Statu 1, Msg, Data}, a thrown Fail
 * as {Statu, Msg}, and a Raw result is sent as the bare body. Handlers share the maps of accounts,
 * terminals (each with its info, row lists, single values and recorded commands), sessions, and
 * SMS codes, which are single-use and expire after ten minutes; they also read operator content
 * from the parsed data file, and every call runs under this object's lock. The constructor loads
 * the RSA key that reveal uses to decrypt sent passwords and fills the handler table once; reset
 * then reloads the data file, clears all in-memory state, and restarts the ids that next() hands
 * out at 1001.
 */
final class Backend {

	/** Base of the URLs this server hands out for pictures and voice files (a host the app names). */
	static final String BASE = "http://api.example:8060";
	static final long CODE_LIFE_MS = 10 * 60 * 1000L;
	static final String[] ALARM_TYPES = {"LowBattery", "SOS", "Fence", "ShutDown", "PickWatch"};
	/** Calls that work without a valid userKey/valiatedcode pair (made before sign-in, or the home screen's content). */
	static final Set<String> OPEN = Set.of("GetNewAppInfo", "LoginByAccount", "RegisterAccount", "ForgetPassword",
			"Login", "GetVerifyCode", "SendMessageCode", "GetAdvertiseInfoV3", "GetNewsInfoV3", "GetAppCommonMenuV3",
			"LoginByMissHome");

	// ---------------------------------------------------------------- state

	static final class Account {
		String account, password, userID, uName, uPhone, uEmail = "", uAddress = "", uImgUrl = "", schoolName = "";
		String token = "", missHomePwd = "", apptype = "", appversion = "", addTime;
		boolean uSex;
		final Set<String> menus = new LinkedHashSet<>();
		/** terIds, the current terminal first. */
		final List<String> terminals = new ArrayList<>();
		/** GetWantHome rows by statu ("0" family numbers, "1" school numbers). */
		final Map<String, List<Map<String, Object>>> wantHome = new TreeMap<>();
	}

	static final class Terminal {
		/** The terminalInfo object the app reads (SignInResp.terminalInfo). */
		final Map<String, Object> info = new LinkedHashMap<>();
		final Set<String> accounts = new LinkedHashSet<>();
		/** AlarmClock, DormantDate, WhiteList, Position, Fence, Kido, Family, Voice, AlarmMsg rows. */
		final Map<String, List<Map<String, Object>>> lists = new TreeMap<>();
		/** Single settings: Mosquito, KeySound, SilentCall, Sos, Power, Enum.<type>. */
		final Map<String, String> values = new TreeMap<>();
		final List<BackendServer.Command> commands = new ArrayList<>();

		String id() {
			return (String) info.get("terId");
		}

		String num() {
			return (String) info.get("terminalNum");
		}

		List<Map<String, Object>> list(String name) {
			return lists.computeIfAbsent(name, k -> new ArrayList<>());
		}
	}

	static final class Session {
		final String account, userKey, validationCode;

		Session(String account, String userKey, String validationCode) {
			this.account = account;
			this.userKey = userKey;
			this.validationCode = validationCode;
		}
	}

	static final class Code {
		final String code;
		final long issued;
		boolean used;

		Code(String code, long issued) {
			this.code = code;
			this.issued = issued;
		}
	}

	/** A failed call: answered as {Statu, Msg}. */
	static final class Fail extends Exception {
		private static final long serialVersionUID = 1L;
		final int statu;

		Fail(int statu, String msg) {
			super(msg);
			this.statu = statu;
		}

		Fail(String msg) {
			this(0, msg);
		}
	}

	/** A handler result sent as the whole JSON body, not wrapped in {Statu, Msg, Data}. */
	static final class Raw {
		final Object body;

		Raw(Object body) {
			this.body = body;
		}
	}

	/** One call: its form fields and, when the pair is valid, the signed-in account. */
	final class Call {
		final String method;
		final Map<String, String> p;
		Account acct;

		Call(String method, Map<String, String> p) {
			this.method = method;
			this.p = p;
		}

		String p(String k) {
			String v = p.get(k);
			return v == null ? "" : v.trim();
		}

		String req(String k) throws Fail {
			String v = p(k);
			if (v.isEmpty()) {
				throw new Fail("缺少参数 " + k);
			}
			return v;
		}

		Account me() throws Fail {
			if (acct == null) {
				throw new Fail(99, "登录已失效，请重新登录");
			}
			return acct;
		}
	}

	interface Handler {
		Object handle(Call c) throws Fail;
	}

	final Path dataDir;
	final PrivateKey key;
	final Random random = new SecureRandom();
	final Map<String, Handler> table = new LinkedHashMap<>();
	JsonObject data;
	final Map<String, Account> accounts = new LinkedHashMap<>();
	final Map<String, Terminal> terminals = new LinkedHashMap<>();
	final Map<String, Session> sessions = new HashMap<>();
	final Map<String, Code> codes = new HashMap<>();
	/** Pending SetActivationBybbx by serial: account, brand, phone. */
	final Map<String, String[]> activations = new HashMap<>();
	/** While set, no pending watch comes online: IsEffectiveBybbx keeps answering "not yet active". */
	boolean activationsHeld;
	/** Served uploads and voice clips by path (/photo/..., /voice/...). */
	final Map<String, byte[]> files = new HashMap<>();
	int seq;

	Backend(Path dataDir) {
		this.dataDir = dataDir;
		this.key = loadKey(dataDir.resolve("backend-private-key.pk8.pem"));
		handlers();
		reset();
	}

	synchronized void reset() {
		try {
			data = JsonParser.parseString(Files.readString(dataDir.resolve("backend-data.json"), StandardCharsets.UTF_8))
					.getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException("cannot read backend-data.json in " + dataDir, e);
		}
		accounts.clear();
		terminals.clear();
		sessions.clear();
		codes.clear();
		activations.clear();
		activationsHeld = false;
		files.clear();
		seq = 1000;
	}

	// ---------------------------------------------------------------- dispatch

	/** Answers one call: the JSON text of the body, or null when no such method exists. */
	synchronized String dispatch(String method, Map<String, String> params) {
		Handler h = table.get(method);
		if (h == null) {
			return null;
		}
		Call c = new Call(method, params);
		Session s = sessions.get(c.p("userKey"));
		if (s != null && s.validationCode.equals(c.p("valiatedcode"))) {
			c.acct = accounts.get(s.account);
		}
		Map<String, Object> out = new LinkedHashMap<>();
		try {
			if (!OPEN.contains(method)) {
				Account a = c.me();
				String named = c.p("account");
				if (!named.isEmpty() && !named.equals(a.account)) {
					throw new Fail("账号与登录信息不符");
				}
			}
			Object result = h.handle(c);
			if (result instanceof Raw) {
				return BackendServer.GSON.toJson(((Raw) result).body);
			}
			out.put("Statu", 1);
			out.put("Msg", "操作成功");
			out.put("Data", result);
		} catch (Fail f) {
			out.clear();
			out.put("Statu", f.statu);
			out.put("Msg", f.getMessage());
		} catch (RuntimeException e) {
			e.printStackTrace();
			out.clear();
			out.put("Statu", 0);
			out.put("Msg", "服务器内部错误");
		}
		BackendServer.log(method + " -> Statu " + out.get("Statu")
				+ (Integer.valueOf(1).equals(out.get("Statu")) ? "" : " " + out.get("Msg")));
		return BackendServer.GSON.toJson(out);
	}

	private void on(String method, Handler h) {
		table.put(method, h);
	}

	// ---------------------------------------------------------------- the handler table

	private void handlers() {
		// accounts and sessions
		on("GetVerifyCode", c -> {
			issueCode(phone(c.p("phoneNum")), "GetVerifyCode");
			return null;
		});
		on("Login", c -> {
			String phone = phone(c.p("account"));
			useCode(phone, c.req("verifyCode"));
			Account a = accounts.get(phone);
			if (a == null) {
				a = newAccount(phone, randomText(8));
			}
			a.apptype = c.p("apptype");
			a.appversion = c.p("appversion");
			return userData(a, newSession(a));
		});
		on("LoginByAccount", c -> {
			Account a = existing(c.req("account"));
			checkPassword(a, c.p("password"));
			a.apptype = c.p("apptype");
			a.appversion = c.p("appversion");
			return userData(a, newSession(a));
		});
		on("RegisterAccount", c -> {
			String phone = phone(c.p("account"));
			if (accounts.containsKey(phone)) {
				throw new Fail("该手机号已注册");
			}
			String password = newPassword(c.p("passowrd"));
			useCode(phone, c.req("code"));
			newAccount(phone, password);
			return null;
		});
		on("SendMessageCode", c -> {
			// registering (a new phone) and resetting a password (a known one) both ask here
			String phone = phone(c.p("phonenum"));
			String hash = c.p("hashcode");
			if (!hash.isEmpty() && !hash.equalsIgnoreCase(md5Hex(phone + "2016!@#"))) {
				throw new Fail("校验码错误");
			}
			issueCode(phone, "SendMessageCode");
			return null;
		});
		on("ForgetPassword", c -> {
			Account a = existing(c.req("account"));
			String password = newPassword(c.p("password"));
			useCode(a.account, c.req("code"));
			a.password = password;
			return null;
		});
		on("UpdatePwdByAccount", c -> {
			Account a = c.me();
			checkPassword(a, c.p("password"));
			a.password = newPassword(c.p("newpassword"));
			return null;
		});
		on("UpdateUserInfo", c -> {
			Account a = c.me();
			JsonObject o;
			try {
				o = JsonParser.parseString(c.req("param")).getAsJsonObject();
			} catch (RuntimeException e) {
				throw new Fail("参数格式错误");
			}
			a.uName = str(o, "uName", a.uName);
			a.uEmail = str(o, "uEmail", a.uEmail);
			a.uAddress = str(o, "uAddress", a.uAddress);
			a.uPhone = str(o, "uPhone", a.uPhone);
			a.schoolName = str(o, "schoolName", a.schoolName);
			if (o.has("uSex")) {
				a.uSex = o.get("uSex").getAsString().matches("true|1");
			}
			return null;
		});
		on("UpdateUserPhoto", c -> {
			Account a = c.me();
			if (!c.req("userid").equals(a.userID)) {
				throw new Fail("用户不符");
			}
			a.uImgUrl = store("/photo/u" + a.userID + "-" + next() + ".jpg", bytes(c.req("imgbyte")));
			return a.uImgUrl;
		});
		on("GetFriendInfo", c -> {
			c.me();
			List<Object> out = new ArrayList<>();
			String search = c.p("search");
			for (String f : c.p("friendlist").split("[,|;*\\s]+")) {
				Account a = accounts.get(f);
				if (a != null && (search.isEmpty() || a.uName.contains(search) || a.account.contains(search))) {
					out.add(map("Account", a.account, "uName", a.uName, "uImgUrl", a.uImgUrl, "uAddTime", a.addTime));
				}
			}
			return out;
		});
		on("UpdateByAccountInfo", c -> {
			Account a = c.me();
			if (!c.req("user").equals(a.account)) {
				throw new Fail("账号与登录信息不符");
			}
			a.token = c.req("token");
			return null;
		});
		on("GetNewAppInfo", c -> {
			JsonObject v = data.getAsJsonObject("appVersion").deepCopy();
			boolean newer = compareVersions(v.get("AppVersion").getAsString(), c.p("appversion")) > 0;
			v.addProperty("IsUpdated", newer);
			if (!newer) {
				v.addProperty("IsForcedUpdated", false);
			}
			return v;
		});
		on("GetDragonLexrevEducationByToken", c -> {
			c.me();
			if (!c.p("usertype").matches("[123]")) {
				throw new Fail("用户类型错误");
			}
			JsonObject e = data.getAsJsonObject("education").deepCopy();
			e.addProperty("token", "EDU" + c.p("usertype") + randomText(16));
			return e;
		});

		// home content and shortcut menus
		on("GetAdvertiseInfoV3", c -> {
			List<Object> out = new ArrayList<>();
			for (JsonElement e : data.getAsJsonArray("adverts")) {
				JsonObject ad = e.getAsJsonObject().deepCopy();
				if (ad.get("AdType").getAsString().equals(c.p("adtype")) && !"1".equals(str(ad, "IsDel", "0"))) {
					ad.addProperty("AdContent", escapeHtml(str(ad, "AdContent", "")));
					out.add(ad);
				}
			}
			return out;
		});
		on("GetNewsInfoV3", c -> {
			List<Object> out = new ArrayList<>();
			for (JsonElement e : data.getAsJsonArray("news")) {
				JsonObject n = e.getAsJsonObject().deepCopy();
				boolean area = c.p("showArea").isEmpty()
						|| List.of(str(n, "NewsShowArea", "").split(",")).contains(c.p("showArea"));
				if (n.get("NewsType").getAsString().equals(c.p("newstype")) && area) {
					n.addProperty("NewsContent", escapeHtml(str(n, "NewsContent", "")));
					out.add(n);
				}
			}
			return out;
		});
		on("GetAppCommonMenuV3", c -> {
			Account a = null;
			if (!c.p("account").isEmpty()) {
				a = c.me();
				if (!c.p("account").equals(a.account)) {
					throw new Fail("账号与登录信息不符");
				}
			}
			return menus(a, "true".equalsIgnoreCase(c.p("isAll")));
		});
		on("GetAppCommonMenu", c -> {
			Account a = c.me();
			checkPassword(a, c.p("pwd"));
			return menus(a, !"false".equalsIgnoreCase(c.p("isAll")));
		});
		on("SetAppCommonMenu", c -> {
			Account a = c.me();
			checkPassword(a, c.p("pwd"));
			String id = c.req("menuid");
			if (menu(id) == null) {
				throw new Fail("菜单不存在");
			}
			if (!a.menus.remove(id)) {
				a.menus.add(id);
			}
			return null;
		});

		// terminals of an account
		on("GetTerminalInfo", c -> terminalList(c.me()));
		on("GetTerminalTypeInfo", c -> {
			c.me();
			return data.getAsJsonArray("terminalTypes");
		});
		on("GetTerminalBrandInfo", c -> {
			c.me();
			List<Object> out = new ArrayList<>();
			for (JsonElement e : data.getAsJsonArray("terminalBrands")) {
				JsonObject b = e.getAsJsonObject().deepCopy();
				if (b.get("rPId").getAsString().equals(c.p("typeid"))) {
					b.remove("menuList");
					out.add(b);
				}
			}
			return out;
		});
		on("BindingTerminalInfo", c -> {
			Account a = c.me();
			checkPassword(a, c.p("password"));
			JsonObject brand = brand(c.req("terbrand"));
			String phone = c.req("terphone");
			// A type with isCode 0 sends no serial: the watch is then known by its phone number.
			String num = c.p("ternum").isEmpty() ? phone : c.p("ternum");
			return bind(a, num, phone, brand).id();
		});
		on("SetActivationBybbx", c -> {
			Account a = c.me();
			checkPassword(a, c.p("password"));
			JsonObject brand = brand(c.req("terbrand"));
			String code = c.req("bbxcode");
			// A scanned serial, or "deviceId|akey" typed in: the device id is the serial.
			String serial = code.contains("|") ? code.substring(0, code.indexOf('|')).trim() : code;
			if (serial.isEmpty() || (code.contains("|") && code.endsWith("|"))) {
				throw new Fail("设备ID或Akey错误");
			}
			activations.put(serial, new String[] {a.account, brand.get("rId").getAsString(), c.req("terphone")});
			BackendServer.log("activation pending for serial " + serial);
			return serial;
		});
		on("IsEffectiveBybbx", c -> {
			Account a = c.me();
			checkPassword(a, c.p("password"));
			String serial = c.req("ternum");
			Terminal t = byNum(serial);
			if (t != null && t.accounts.contains(a.account)) {
				return null;
			}
			String[] pending = activations.get(serial);
			if (pending == null || !pending[0].equals(a.account) || activationsHeld) {
				throw new Fail("设备尚未激活");
			}
			activations.remove(serial);
			bind(a, serial, c.p("terphone").isEmpty() ? pending[2] : c.p("terphone"), brand(pending[1]));
			return null;
		});
		on("SwitchTerminalInfo", c -> {
			Account a = c.me();
			Terminal t = mine(a, "terId", c.req("terid"));
			a.terminals.remove(t.id());
			a.terminals.add(0, t.id());
			return null;
		});
		on("RemoveTerminalInfo", c -> {
			Account a = c.me();
			checkPassword(a, c.p("password"));
			Terminal t = mine(a, "terId", c.req("terid"));
			a.terminals.remove(t.id());
			t.accounts.remove(a.account);
			return null;
		});
		on("UpdateBabyInfo", c -> {
			Account a = c.me();
			Terminal t = mine(a, "bId", c.req("babyid"));
			if (!c.p("babyname").isEmpty()) {
				t.info.put("bName", c.p("babyname"));
			}
			if (!c.p("pbyte").isEmpty()) {
				String pid = next();
				t.info.put("pId", pid);
				t.info.put("pName", pid + ".jpg");
				t.info.put("pUrl", store("/photo/b" + pid + ".jpg", bytes(c.p("pbyte"))));
			}
			return map("groupId", t.info.get("groupID"), "teacher", "", "bAddTime", t.values.get("AddTime"),
					"bId", t.info.get("bId"), "bName", t.info.get("bName"), "bTerId", t.id(), "pId", t.info.get("pId"),
					"pName", t.info.get("pName"), "pUrl", t.info.get("pUrl"));
		});

		// generic per-terminal settings: alarm clocks, dormancy periods, allowed callers
		on("GetAlarmClockInfo", c -> mine(c.me(), "terId", c.req("terid")).list("AlarmClock"));
		on("GetDormanteInfo", c -> mine(c.me(), "terId", c.req("terid")).list("DormantDate"));
		on("GetWhiteListInfo", c -> mine(c.me(), "terId", c.req("terid")).list("WhiteList"));
		on("SetTerminalInfo", c -> {
			// Type&account&password&terId&terNum&value
			String[] p = parts(c.req("param"), "&", 6);
			Terminal t = settingTarget(c, p[0], p[1], p[2], p[3]);
			Map<String, Object> row = map("Id", next(), "TerId", t.id(), "ParamType", p[0],
					"ParamValue", join(p, 5, "&"), "AddTime", now());
			t.list(p[0]).add(row);
			return null;
		});
		on("UpdateTerminalInfo", c -> {
			// Type&account&password&id&terId&terNum&value
			String[] p = parts(c.req("param"), "&", 7);
			Terminal t = settingTarget(c, p[0], p[1], p[2], p[4]);
			Map<String, Object> row = find(t.list(p[0]), "Id", p[3]);
			row.put("ParamValue", join(p, 6, "&"));
			return null;
		});
		on("DelTerminalInfo", c -> {
			// account&password&id&terNum&terId
			String[] p = parts(c.req("param"), "&", 5);
			Account a = owner(c, p[0], p[1]);
			Terminal t = mine(a, "terId", p[4]);
			for (String type : new String[] {"AlarmClock", "DormantDate", "WhiteList"}) {
				if (t.list(type).removeIf(r -> p[2].equals(r.get("Id")))) {
					return null;
				}
			}
			throw new Fail("记录不存在");
		});

		// positioning intervals
		on("GetPositionIntervalInfo", c -> mine(c.me(), "terId", c.req("terid")).list("Position"));
		on("AddPositionIntervalInfo", c -> {
			// account&password&terId&terNum&HH:mm-HH:mm|week|minutes
			String[] p = parts(c.req("param"), "&", 5);
			Account a = owner(c, p[0], p[1]);
			Terminal t = mine(a, "terId", p[2]);
			String[] v = parts(join(p, 4, "&"), "\\|", 3);
			t.list("Position").add(map("Id", next(), "TerId", t.id(), "PeriodTime", v[0], "TimeInterval", minutes(v[2]),
					"Week", v[1], "Statu", "1", "Msg", "", "AddTime", now()));
			return null;
		});
		on("UpdatePositionIntervalInfo", c -> {
			Account a = owner(c, c.p("account"), c.p("pwd"));
			Terminal t = mine(a, "terId", c.req("terid"));
			Map<String, Object> row = find(t.list("Position"), "Id", c.req("id"));
			row.put("PeriodTime", c.req("periodtime"));
			row.put("TimeInterval", minutes(c.p("timeinterval")));
			row.put("Week", c.req("week"));
			return null;
		});
		on("DelPositionIntervalInfo", c -> {
			// id|account|password|terId|terNum
			String[] p = parts(c.req("param"), "\\|", 5);
			Account a = owner(c, p[1], p[2]);
			Terminal t = mine(a, "terId", p[3]);
			t.list("Position").remove(find(t.list("Position"), "Id", p[0]));
			return null;
		});

		// fences
		on("GetFenceInfo", c -> mine(c.me(), "terminalNum", c.req("ternum")).list("Fence"));
		on("AddFenceInfo", c -> {
			// name|address|radius|HH:mm-HH:mm|week|warnPeriod|lng,lat|terNum|terId (the address may hold '|')
			String[] p = parts(c.req("param"), "\\|", 9);
			int n = p.length;
			Terminal t = mine(c.me(), "terId", p[n - 1]);
			if (p[0].trim().isEmpty()) {
				throw new Fail("请输入围栏名称");
			}
			t.list("Fence").add(map("FenId", next(), "FenceName", p[0], "GpsPoint", point(p[n - 3]),
					"PointCenter", String.join("|", java.util.Arrays.copyOfRange(p, 1, n - 7)), "Radius", p[n - 7],
					"Week", p[n - 5], "TimeSpan", p[n - 6], "WarnPeriod", p[n - 4], "Statu", "1", "TerId", t.id(),
					"TerNum", t.num(), "CreatePerson", c.me().account, "AddTime", now()));
			return null;
		});
		on("UpdateFenceInfo", c -> {
			Map<String, Object> row = fence(c.me(), c.req("fenceid"));
			row.put("FenceName", c.req("fencename"));
			row.put("GpsPoint", point(c.req("gpspoint")));
			row.put("PointCenter", c.p("pointcenter"));
			row.put("Radius", c.req("radius"));
			row.put("Week", c.req("week"));
			row.put("TimeSpan", c.req("timespan"));
			return null;
		});
		on("DelFenceInfo", c -> {
			Map<String, Object> row = fence(c.me(), c.req("fenceid"));
			for (Terminal t : terminals.values()) {
				t.list("Fence").remove(row);
			}
			return null;
		});

		// KidoWatch dormancy groups (the XML of HandleKiDoDormancyActivity)
		on("GetDormancyTimeInfo", c -> {
			Account a = owner(c, c.p("account"), c.p("pwd"));
			return mine(a, "terminalNum", c.req("ternum")).list("Kido");
		});
		on("AddDormancyTimeInfo", c -> {
			Account a = owner(c, c.p("account"), c.p("pwd"));
			String xml = c.req("xml");
			Terminal t = mine(a, "terminalNum", tag(xml, "TerNum"));
			Map<String, Object> g = map("Id", next(), "GroupId", "", "TerNum", t.num(), "Weeks", "", "Remark", "",
					"AddTime", now(), "Statu", 1, "DormancyTimes", null);
			g.put("GroupId", g.get("Id"));
			fillGroup(g, xml);
			t.list("Kido").add(g);
			return null;
		});
		on("EditDormancyTimeInfo", c -> {
			Account a = owner(c, c.p("account"), c.p("pwd"));
			String xml = c.req("xml");
			Terminal t = mine(a, "terminalNum", tag(xml, "TerNum"));
			fillGroup(find(t.list("Kido"), "GroupId", c.req("groupid")), xml);
			return null;
		});
		on("DeleteDormancyTimeInfo", c -> {
			Account a = owner(c, c.p("account"), c.p("pwd"));
			Terminal t = mine(a, "terminalNum", c.req("ternum"));
			t.list("Kido").remove(find(t.list("Kido"), "GroupId", c.req("groupid")));
			return null;
		});
		on("DisableDormancyTimeInfo", c -> {
			Account a = owner(c, c.p("account"), c.p("pwd"));
			Terminal t = mine(a, "terminalNum", c.req("ternum"));
			int statu = flag(c.req("statu"));
			for (Map<String, Object> g : t.list("Kido")) {
				g.put("Statu", statu);
			}
			t.values.put("KidoDormancy", String.valueOf(statu));
			return null;
		});

		// family numbers and SOS
		on("GetRelativeSettingInfo", c -> mine(c.me(), "terId", c.req("terid")).list("Family"));
		on("AddFamilyNum", c -> {
			// account&password&terId&terNum&name*number|name*number|... (an empty slot keeps its place)
			String[] p = parts(c.req("param"), "&", 5);
			Account a = owner(c, p[0], p[1]);
			Terminal t = mine(a, "terId", p[2]);
			t.lists.put("Family", family(t, join(p, 4, "&").split("\\|", -1)));
			return null;
		});
		on("SetSosAlarmInfo", c -> {
			// account&password&terId&terNum&sosName*number|other*number|...
			String[] p = parts(c.req("param"), "&", 5);
			Account a = owner(c, p[0], p[1]);
			Terminal t = mine(a, "terId", p[2]);
			List<Map<String, Object>> rows = family(t, join(p, 4, "&").split("\\|"));
			if (rows.isEmpty()) {
				throw new Fail("请选择SOS号码");
			}
			t.lists.put("Family", rows);
			t.values.put("Sos", (String) rows.get(0).get("PhoneNum"));
			return null;
		});

		// alarm switches, mosquito repellent
		on("GetEnumInfo", c -> {
			Terminal t = mine(c.me(), "terId", c.req("terid"));
			List<Object> out = new ArrayList<>();
			for (int i = 0; i < ALARM_TYPES.length; i++) {
				out.add(map("EumId", String.valueOf(i + 1), "EumTypeName", ALARM_TYPES[i],
						"Statu", flag(t.values.getOrDefault("Enum." + ALARM_TYPES[i], "1")), "TerId", t.id(),
						"Addtime", t.values.get("AddTime")));
			}
			return out;
		});
		on("SetEnumInfo", c -> {
			// terId|type|0 or 1
			String[] p = parts(c.req("param"), "\\|", 3);
			Terminal t = mine(c.me(), "terId", p[0]);
			if (!List.of(ALARM_TYPES).contains(p[1])) {
				throw new Fail("告警类型错误");
			}
			t.values.put("Enum." + p[1], String.valueOf(flag(p[2])));
			return null;
		});
		on("GetMosquitoRepellentInfo", c -> mosquito(mine(c.me(), "terId", c.req("terid"))));
		on("GetFrequencyInfo", c -> mosquito(mine(c.me(), "terminalNum", c.req("ternum"))));
		on("SetMosquitoRepellentInfo", c -> {
			// account|password|terId|terNum|state|duration
			String[] p = parts(c.req("param"), "\\|", 6);
			Account a = owner(c, p[0], p[1]);
			Terminal t = mine(a, "terId", p[2]);
			int state = flag(p[4]);
			t.values.put("Mosquito", (p[5].isEmpty() ? "0" : p[5]) + "*" + state);
			command(t, a, "mosquito", state + "*" + p[5]);
			return null;
		});

		// commands to the watch: recorded and answered as done
		on("GetLookWatchInfo", c -> {
			Account a = owner(c, c.p("account"), c.p("password"));
			command(mine(a, "terminalNum", c.req("ternum")), a, "find", "");
			return null;
		});
		on("ImmedShutdown", c -> {
			Account a = owner(c, c.p("account"), c.p("password"));
			Terminal t = mine(a, "terminalNum", c.req("ternum"));
			t.values.put("Power", "off");
			command(t, a, "shutdown", "");
			return null;
		});
		on("DormancyWakeByhlw", c -> {
			Account a = c.me();
			Terminal t = mine(a, "terminalPhone", c.req("terphone"));
			t.values.put("Power", "on");
			command(t, a, "wake", "");
			return null;
		});
		on("SwitchSoundByhlw", c -> {
			Account a = c.me();
			Terminal t = mine(a, "terminalNum", c.req("ternum"));
			String state = String.valueOf(flag(c.req("param")));
			t.values.put("KeySound", state);
			command(t, a, "sound", state);
			return null;
		});
		on("SetSilentCallInfo", c -> {
			Account a = owner(c, c.p("account"), c.p("password"));
			Terminal t = mine(a, "terId", c.req("terid"));
			t.values.put("SilentCall", c.req("phonenum"));
			command(t, a, "silentCall", c.req("phonenum"));
			return null;
		});
		on("SetSendMessage", c -> {
			Account a = owner(c, c.p("account"), c.p("password"));
			command(mine(a, "terminalNum", c.req("ternum")), a, "text", c.req("cmdvalue"));
			return null;
		});
		on("SetRecordInfo", c -> {
			Account a = owner(c, c.p("account"), c.p("password"));
			Terminal t = mine(a, "terminalNum", c.req("ternum"));
			byte[] clip = bytes(c.req("filebytes"));
			command(t, a, "voice", c.p("filename") + "|" + c.p("voicelen")).data = clip;
			return null;
		});
		on("GetAudioFrequencyInfo", c -> {
			Terminal t = mine(c.me(), "terminalNum", c.req("ternum"));
			List<Object> out = new ArrayList<>();
			for (Map<String, Object> v : t.list("Voice")) {
				if ("0".equals(v.get("Statu"))) {
					out.add(v);
				}
			}
			return out;
		});
		on("ChangeVoiceStatu", c -> {
			Account a = c.me();
			for (String id : a.terminals) {
				for (Map<String, Object> v : terminals.get(id).list("Voice")) {
					if (c.req("param").equals(v.get("VId"))) {
						v.put("Statu", "1");
						return null;
					}
				}
			}
			throw new Fail("语音不存在");
		});

		// what the watch reports: position, track, steps, alarm messages
		on("GetLocationInfo", c -> {
			Account a = owner(c, c.p("account"), c.p("password"));
			return position(mine(a, "terId", c.req("terid")));
		});
		on("GetLastLocationByInfo", c -> {
			Account a = owner(c, c.p("account"), c.p("pwd"));
			return position(mine(a, "terminalNum", c.req("ternum")));
		});
		on("GetHistoryLocationInfo", c -> {
			Account a = owner(c, c.p("account"), c.p("password"));
			return track(mine(a, "terminalNum", c.req("ternum")), c.req("starttime"), c.req("endtime"));
		});
		on("GetCurrentHealthyInfo", c -> {
			List<Map<String, Object>> days = steps(mine(c.me(), "terminalNum", c.req("ternum")));
			Map<String, Object> today = days.get(days.size() - 1);
			today.put("datetimes", now());
			return today;
		});
		on("GetHealthyDetailsInfo", c -> {
			// HealthyDetailsRequest names its argument terId but sends it as ternum: either is found.
			Account a = c.me();
			try {
				return steps(mine(a, "terminalNum", c.req("ternum")));
			} catch (Fail f) {
				return steps(mine(a, "terId", c.req("ternum")));
			}
		});
		on("GetAlarmInfo", c -> mine(c.me(), "terId", c.req("terid")).list("AlarmMsg"));

		// cottage: family and school numbers, areas and schools, the calling service
		on("GetWantHome", c -> wantHome(c.me(), c.req("statu")));
		on("AddWantHome", c -> {
			Account a = c.me();
			String kind = c.req("statu");
			String phone = c.req("phonenum");
			for (Map<String, Object> r : wantHome(a, kind)) {
				if (phone.equals(r.get("PhoneNum"))) {
					throw new Fail("该号码已存在");
				}
			}
			Map<String, Object> row = map("Id", next(), "Account", a.account, "PhoneNum", "", "CityName", "",
					"CountyName", "", "SchoolName", "", "AddTime", now());
			setWantPhone(row, phone, kind);
			wantHome(a, kind).add(row);
			return null;
		});
		on("EditWantHome", c -> {
			Account a = c.me();
			setWantPhone(find(wantHome(a, c.req("statu")), "Id", c.req("id")), c.req("phonenum"), c.req("statu"));
			return null;
		});
		on("DeleteWantHome", c -> {
			List<Map<String, Object>> rows = wantHome(c.me(), c.req("statu"));
			rows.remove(find(rows, "Id", c.req("id")));
			return null;
		});
		on("GetAreaCityInfo", c -> {
			c.me();
			List<Object> out = new ArrayList<>();
			for (JsonElement e : data.getAsJsonArray("areas")) {
				JsonObject area = e.getAsJsonObject();
				if (str(area, "pname", "").equals(c.p("cityname"))) {
					out.add(map("name", str(area, "name", ""), "pname", str(area, "pname", ""), "phonenum", "",
							"schoolname", "", "opened", area.has("opened") && area.get("opened").getAsBoolean()));
				}
			}
			return out;
		});
		on("GetSchoolInfoByCounty", c -> {
			c.me();
			List<Object> out = new ArrayList<>();
			for (JsonElement e : data.getAsJsonArray("schools")) {
				JsonObject s = e.getAsJsonObject();
				boolean inArea = c.p("countyname").isEmpty() || areaPath(str(s, "name", "")).contains(c.p("countyname"));
				if (inArea && str(s, "schoolname", "").contains(c.p("search"))) {
					out.add(map("name", str(s, "name", ""), "pname", str(s, "pname", ""), "phonenum",
							str(s, "phonenum", ""), "schoolname", str(s, "schoolname", ""), "opened", false));
				}
			}
			return out;
		});
		on("GetMissHomeCodeInfo", c -> {
			Account a = c.me();
			if (!phone(c.p("phone")).equals(a.account)) {
				throw new Fail("手机号与登录账号不符");
			}
			issueCode(a.account, "GetMissHomeCodeInfo");
			return null;
		});
		on("RegisterMissHomeAccount", c -> {
			Account a = c.me();
			if (!c.req("phone").equals(a.account)) {
				throw new Fail("手机号与登录账号不符");
			}
			checkPassword(a, c.p("pwd"));
			useCode(a.account, c.req("code"));
			a.missHomePwd = a.password;
			List<Object> out = new ArrayList<>();
			out.add(map("Id", a.userID, "TerId", "", "ParamType", "MissHome", "ParamValue", a.account, "AddTime", now()));
			return out;
		});
		on("LoginByMissHome", c -> {
			// LoginByMissHomeResp: {result (0 = ok), desc, value2, value3, expireTime (hours)}
			JsonObject cfg = data.getAsJsonObject("missHome");
			try {
				Account a = c.me();
				if (!c.req("phone").equals(a.account)) {
					throw new Fail("手机号与登录账号不符");
				}
				checkPassword(a, c.p("pwd"));
				if (a.missHomePwd.isEmpty()) {
					a.missHomePwd = a.password;
				}
				return new Raw(map("result", 0, "desc", "登录成功", "value2", randomText(24),
						"value3", str(cfg, "value3", ""), "expireTime", cfg.get("expireTime").getAsInt()));
			} catch (Fail f) {
				return new Raw(map("result", f.statu == 0 ? 1 : f.statu, "desc", f.getMessage()));
			}
		});
	}

	// ---------------------------------------------------------------- accounts, codes, passwords

	Account newAccount(String phone, String password) {
		Account a = new Account();
		a.account = phone;
		a.password = password;
		a.userID = next();
		a.uName = "用户" + phone.substring(phone.length() - 4);
		a.uPhone = phone;
		a.addTime = now();
		for (JsonElement e : data.getAsJsonArray("menus")) {
			JsonObject m = e.getAsJsonObject();
			if (m.has("default") && m.get("default").getAsBoolean()) {
				a.menus.add(m.get("Id").getAsString());
			}
		}
		accounts.put(phone, a);
		BackendServer.log("account created: " + phone);
		return a;
	}

	Session newSession(Account a) {
		Session s = new Session(a.account, randomHex(32), randomHex(16));
		sessions.put(s.userKey, s);
		return s;
	}

	/** SignInResp.UserData. */
	Map<String, Object> userData(Account a, Session s) {
		return map("account", a.account, "accountID", a.userID, "accountType", "1", "missHomePwd", a.missHomePwd,
				"originalPassword", a.password, "password", a.password, "schoolName", a.schoolName, "token", a.token,
				"userID", a.userID, "userKey", s.userKey, "validationCode", s.validationCode, "uAddress", a.uAddress,
				"uEmail", a.uEmail, "uImgUrl", a.uImgUrl, "uName", a.uName, "uPhone", a.uPhone, "uSex", a.uSex,
				"terminalInfo", a.terminals.isEmpty() ? null : terminalList(a)); // none: absent, the app's "no watch"
	}

	String issueCode(String phone, String purpose) {
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, new Code(code, System.currentTimeMillis()));
		BackendServer.log("SMS code for " + phone + ": " + code + " (" + purpose + ")");
		return code;
	}

	void useCode(String phone, String code) throws Fail {
		Code k = codes.get(phone);
		if (k == null || k.used || !k.code.equals(code.trim())) {
			throw new Fail("验证码错误");
		}
		if (System.currentTimeMillis() - k.issued > CODE_LIFE_MS) {
			throw new Fail("验证码已过期，请重新获取");
		}
		k.used = true;
	}

	static String phone(String s) throws Fail {
		if (!s.trim().matches("1\\d{10}")) {
			throw new Fail("手机号码格式不正确");
		}
		return s.trim();
	}

	Account existing(String account) throws Fail {
		Account a = accounts.get(account);
		if (a == null) {
			throw new Fail("该手机号未注册");
		}
		return a;
	}

	/** The password as sent: RSA-decrypted when it decrypts with this server's key, else the raw text. */
	String reveal(String sent) {
		try {
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, key);
			return new String(cipher.doFinal(Base64.getMimeDecoder().decode(sent.replace(' ', '+'))),
					StandardCharsets.UTF_8);
		} catch (Exception e) {
			return sent;
		}
	}

	void checkPassword(Account a, String sent) throws Fail {
		if (sent.isEmpty() || !(reveal(sent).equals(a.password) || sent.equals(a.password))) {
			throw new Fail("密码错误");
		}
	}

	String newPassword(String sent) throws Fail {
		String p = reveal(sent);
		if (p.length() < 6) {
			throw new Fail("密码长度不能少于6位");
		}
		return p;
	}

	/** The account and password written into a param blob; they must be the signed-in user's. */
	Account owner(Call c, String account, String password) throws Fail {
		Account a = c.me();
		if (!account.equals(a.account)) {
			throw new Fail("账号与登录信息不符");
		}
		checkPassword(a, password);
		return a;
	}

	// ---------------------------------------------------------------- terminals

	JsonObject brand(String rId) throws Fail {
		for (JsonElement e : data.getAsJsonArray("terminalBrands")) {
			JsonObject b = e.getAsJsonObject();
			if (b.get("rId").getAsString().equals(rId)) {
				if (b.has("IsBlockUp") && b.get("IsBlockUp").getAsInt() == 1) {
					throw new Fail("该品牌暂时不能操作");
				}
				return b;
			}
		}
		throw new Fail("品牌不存在");
	}

	Terminal byNum(String num) {
		for (Terminal t : terminals.values()) {
			if (t.num().equals(num)) {
				return t;
			}
		}
		return null;
	}

	Terminal bind(Account a, String num, String phone, JsonObject brand) throws Fail {
		Terminal t = byNum(num);
		if (t == null) {
			t = new Terminal();
			String id = next();
			String typeName = "";
			for (JsonElement e : data.getAsJsonArray("terminalTypes")) {
				if (e.getAsJsonObject().get("typeId").getAsString().equals(brand.get("rPId").getAsString())) {
					typeName = e.getAsJsonObject().get("typeName").getAsString();
				}
			}
			Map<String, Object> i = t.info;
			i.put("activation", "1");
			i.put("brand", brand.get("rId").getAsString());
			i.put("brandName", brand.get("rName").getAsString());
			i.put("brandNumber", brand.get("Number").getAsString());
			i.put("groupID", "G" + id);
			i.put("menuList", str(brand, "menuList", str(data, "defaultTerminalMenus", "")));
			i.put("statu", "1");
			i.put("terId", id);
			i.put("terminalName", brand.get("rName").getAsString());
			i.put("terminalNum", num);
			i.put("terminalPhone", phone);
			i.put("terminalType", typeName);
			i.put("bId", next());
			i.put("bName", "宝贝");
			i.put("pId", "");
			i.put("pName", "");
			i.put("pUrl", BASE + "/img/avatar_" + id + ".png");
			t.values.put("AddTime", now());
			terminals.put(id, t);
			JsonObject w = watch(num);
			for (JsonElement e : array(w, "voices")) {
				JsonObject v = e.getAsJsonObject();
				byte[] clip = v.has("file") ? readData(v.get("file").getAsString()) : null;
				addVoice(t, str(v, "VName", ""), str(v, "VRemark", ""), clip);
			}
			for (JsonElement e : array(w, "alarmMessages")) {
				Map<String, Object> m = map("Id", next(), "TerId", id, "GroupId", "G" + id, "Addtime", now(), "Statu", "0");
				for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
					m.put(x.getKey(), x.getValue().getAsString());
				}
				t.list("AlarmMsg").add(m);
			}
			BackendServer.log("terminal created: " + num + " (" + brand.get("rName").getAsString() + ")");
		} else if (t.accounts.contains(a.account)) {
			throw new Fail("该终端已绑定");
		}
		t.accounts.add(a.account);
		a.terminals.add(t.id());
		return t;
	}

	List<Object> terminalList(Account a) {
		List<Object> out = new ArrayList<>();
		for (String id : a.terminals) {
			out.add(new LinkedHashMap<>(terminals.get(id).info));
		}
		return out;
	}

	/** The signed-in account's terminal whose info field key has this value. */
	Terminal mine(Account a, String field, String value) throws Fail {
		for (String id : a.terminals) {
			Terminal t = terminals.get(id);
			if (value.equals(t.info.get(field))) {
				return t;
			}
		}
		throw new Fail("终端不存在或未绑定到此账号");
	}

	Terminal settingTarget(Call c, String type, String account, String password, String terId) throws Fail {
		if (!List.of("AlarmClock", "DormantDate", "WhiteList").contains(type)) {
			throw new Fail("不支持的设置类型 " + type);
		}
		return mine(owner(c, account, password), "terId", terId);
	}

	Map<String, Object> fence(Account a, String fenId) throws Fail {
		for (String id : a.terminals) {
			for (Map<String, Object> f : terminals.get(id).list("Fence")) {
				if (fenId.equals(f.get("FenId"))) {
					return f;
				}
			}
		}
		throw new Fail("围栏不存在");
	}

	List<Map<String, Object>> family(Terminal t, String[] slots) throws Fail {
		List<Map<String, Object>> rows = new ArrayList<>();
		for (int i = 0; i < slots.length; i++) {
			String s = slots[i].trim();
			if (s.isEmpty()) {
				continue;
			}
			int star = s.indexOf('*');
			if (star < 0) {
				throw new Fail("号码格式错误");
			}
			String id = next();
			for (Map<String, Object> old : t.list("Family")) {
				if (old.get("PhoneNum").equals(s.substring(star + 1))) {
					id = (String) old.get("Id");
				}
			}
			rows.add(map("Id", id, "TerId", t.id(), "PhoneName", s.substring(0, star), "PhoneNum",
					s.substring(star + 1), "Sort", String.valueOf(i + 1), "AddTime", now()));
		}
		return rows;
	}

	Map<String, Object> mosquito(Terminal t) {
		String v = t.values.get("Mosquito");
		return v == null ? null : map("Id", t.id(), "TerId", t.id(), "ParamType", "Mosquito", "ParamValue", v,
				"AddTime", now());
	}

	BackendServer.Command command(Terminal t, Account a, String type, String value) {
		BackendServer.Command cmd = new BackendServer.Command(type, value, a.account, now());
		t.commands.add(cmd);
		BackendServer.log("command to watch " + t.num() + ": " + cmd);
		return cmd;
	}

	String addVoice(Terminal t, String name, String remark, byte[] clip) {
		String id = next();
		String url = store("/voice/" + id + ".amr", clip == null ? silentAmr() : clip);
		t.list("Voice").add(map("VId", id, "VName", name.isEmpty() ? id + ".amr" : name, "VUrl", url, "VType", "amr",
				"VRemark", remark, "VAddTime", now(), "TerName", t.info.get("bName"), "Statu", "0"));
		return id;
	}

	static byte[] silentAmr() {
		byte[] b = new byte[6 + 50];
		System.arraycopy("#!AMR\n".getBytes(StandardCharsets.US_ASCII), 0, b, 0, 6);
		java.util.Arrays.fill(b, 6, b.length, (byte) 0x7C); // AMR-NB "no data" frames, one second
		return b;
	}

	// ---------------------------------------------------------------- watch content from the data file

	/** The data file's watch entry for this number, over the "*" entry. */
	JsonObject watch(String num) {
		JsonObject all = data.getAsJsonObject("watches");
		JsonObject w = all.has("*") ? all.getAsJsonObject("*").deepCopy() : new JsonObject();
		if (all.has(num)) {
			for (Map.Entry<String, JsonElement> e : all.getAsJsonObject(num).entrySet()) {
				w.add(e.getKey(), e.getValue());
			}
		}
		return w;
	}

	Object position(Terminal t) throws Fail {
		JsonObject w = watch(t.num());
		if (!w.has("position")) {
			throw new Fail("暂无定位信息");
		}
		JsonObject p = w.getAsJsonObject("position").deepCopy();
		if (!p.has("Time")) {
			p.addProperty("Time", now());
		}
		return p;
	}

	List<Object> track(Terminal t, String start, String end) throws Fail {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		f.setLenient(false);
		Date from, to;
		try {
			from = f.parse(start);
			to = new Date(f.parse(end).getTime() + 59999);
		} catch (ParseException e) {
			throw new Fail("时间格式错误");
		}
		if (to.before(from) || to.getTime() - from.getTime() > 31L * 86400000) {
			throw new Fail("时间范围错误");
		}
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat full = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		TreeMap<String, Object> points = new TreeMap<>();
		for (JsonElement e : array(watch(t.num()), "track")) {
			JsonObject pt = e.getAsJsonObject();
			String ts = str(pt, "timeSpan", "00:00:00");
			List<String> when = new ArrayList<>();
			if (ts.length() <= 8) { // a time of day: the point repeats on every day of the range
				for (Date d = day(from); !d.after(to); d = new Date(d.getTime() + 86400000L)) {
					when.add(day.format(d) + " " + (ts.length() == 5 ? ts + ":00" : ts));
				}
			} else {
				when.add(ts);
			}
			for (String w : when) {
				try {
					Date at = full.parse(w);
					if (!at.before(from) && !at.after(to)) {
						points.put(w + "#" + points.size(), map("latitude", pt.get("latitude").getAsDouble(),
								"longitude", pt.get("longitude").getAsDouble(), "terNum", t.num(), "timeSpan", w));
					}
				} catch (ParseException ignored) {
					// a malformed time in the data file: skip the point
				}
			}
		}
		return new ArrayList<>(points.values());
	}

	/** HealthyDetailsResp rows, one per day of the data file's step counts, the last one today. */
	List<Map<String, Object>> steps(Terminal t) {
		JsonArray counts = array(watch(t.num()), "steps");
		List<Map<String, Object>> out = new ArrayList<>();
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		long today = day(new Date()).getTime();
		for (int i = 0; i < counts.size(); i++) {
			String date = day.format(new Date(today - (counts.size() - 1 - i) * 86400000L));
			out.add(map("Id", t.id() + "-" + date, "datetimes", date + " 00:00:00", "stepcount",
					counts.get(i).getAsString(), "terminalId", t.id(), "terminalType", t.info.get("terminalType"),
					"type", "1"));
		}
		if (out.isEmpty()) {
			out.add(map("Id", t.id(), "datetimes", day.format(new Date()) + " 00:00:00", "stepcount", "0",
					"terminalId", t.id(), "terminalType", t.info.get("terminalType"), "type", "1"));
		}
		return out;
	}

	// ---------------------------------------------------------------- menus, cottage

	JsonObject menu(String id) {
		for (JsonElement e : data.getAsJsonArray("menus")) {
			if (e.getAsJsonObject().get("Id").getAsString().equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** GetAppCommonMenuResp rows: the user's set (or the default set signed out), or all with configState. */
	List<Object> menus(Account a, boolean all) {
		List<Object> out = new ArrayList<>();
		for (JsonElement e : data.getAsJsonArray("menus")) {
			JsonObject m = e.getAsJsonObject().deepCopy();
			boolean chosen = a != null ? a.menus.contains(m.get("Id").getAsString())
					: m.has("default") && m.get("default").getAsBoolean();
			m.remove("default");
			if (all || chosen) {
				m.addProperty("configState", chosen ? 1 : 0);
				m.addProperty("place", out.size() + 1);
				out.add(m);
			}
		}
		return out;
	}

	List<Map<String, Object>> wantHome(Account a, String kind) throws Fail {
		if (!kind.matches("[01]")) {
			throw new Fail("类型错误");
		}
		return a.wantHome.computeIfAbsent(kind, k -> new ArrayList<>());
	}

	void setWantPhone(Map<String, Object> row, String phone, String kind) throws Fail {
		if (!phone.matches("[0-9+\\-]{3,20}")) {
			throw new Fail("号码格式不正确");
		}
		row.put("PhoneNum", phone);
		if ("1".equals(kind)) {
			for (JsonElement e : data.getAsJsonArray("schools")) {
				JsonObject s = e.getAsJsonObject();
				if (str(s, "phonenum", "").equals(phone)) {
					row.put("SchoolName", str(s, "schoolname", ""));
					row.put("CountyName", str(s, "name", ""));
					row.put("CityName", str(s, "pname", ""));
				}
			}
		}
	}

	/** The area and every area above it in the data file. */
	List<String> areaPath(String name) {
		List<String> path = new ArrayList<>();
		for (String n = name; !n.isEmpty() && !path.contains(n);) {
			path.add(n);
			String parent = "";
			for (JsonElement e : data.getAsJsonArray("areas")) {
				if (str(e.getAsJsonObject(), "name", "").equals(n)) {
					parent = str(e.getAsJsonObject(), "pname", "");
				}
			}
			n = parent;
		}
		return path;
	}

	// ---------------------------------------------------------------- small helpers

	String next() {
		return String.valueOf(++seq);
	}

	String store(String path, byte[] bytes) {
		files.put(path, bytes);
		return BASE + path;
	}

	byte[] readData(String name) {
		try {
			return Files.readAllBytes(dataDir.resolve(name));
		} catch (IOException e) {
			throw new IllegalStateException("missing data file " + name, e);
		}
	}

	static byte[] bytes(String base64) throws Fail {
		try {
			return Base64.getMimeDecoder().decode(base64.replace(' ', '+'));
		} catch (IllegalArgumentException e) {
			throw new Fail("文件数据格式错误");
		}
	}

	String randomText(int n) {
		String abc = "abcdefghijkmnpqrstuvwxyz23456789";
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < n; i++) {
			b.append(abc.charAt(random.nextInt(abc.length())));
		}
		return b.toString();
	}

	String randomHex(int n) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < n; i++) {
			b.append(Character.forDigit(random.nextInt(16), 16));
		}
		return b.toString();
	}

	static String md5Hex(String s) {
		try {
			StringBuilder b = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
				b.append(String.format("%02x", x));
			}
			return b.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	static Date day(Date d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put((String) kv[i], kv[i + 1]);
		}
		return m;
	}

	static Map<String, Object> find(List<Map<String, Object>> rows, String field, String value) throws Fail {
		for (Map<String, Object> r : rows) {
			if (value.equals(String.valueOf(r.get(field)))) {
				return r;
			}
		}
		throw new Fail("记录不存在");
	}

	static String[] parts(String s, String sep, int min) throws Fail {
		String[] p = s.split(sep, -1);
		if (p.length < min) {
			throw new Fail("参数格式错误");
		}
		return p;
	}

	static String join(String[] p, int from, String sep) {
		return String.join(sep, java.util.Arrays.copyOfRange(p, from, p.length));
	}

	static int flag(String s) throws Fail {
		if (!s.trim().matches("[01]")) {
			throw new Fail("状态值错误");
		}
		return Integer.parseInt(s.trim());
	}

	static String minutes(String s) throws Fail {
		if (!s.trim().matches("\\d{1,4}") || Integer.parseInt(s.trim()) == 0) {
			throw new Fail("间隔时间错误");
		}
		return s.trim();
	}

	static String point(String lngLat) throws Fail {
		String[] p = lngLat.split(",");
		try {
			if (p.length == 2) {
				Double.parseDouble(p[0].trim());
				Double.parseDouble(p[1].trim());
				return lngLat.trim();
			}
		} catch (NumberFormatException ignored) {
			// falls through to the failure below
		}
		throw new Fail("坐标格式错误");
	}

	static String tag(String xml, String name) {
		Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml);
		return m.find() ? m.group(1).trim() : "";
	}

	static void fillGroup(Map<String, Object> g, String xml) throws Fail {
		List<Object> times = new ArrayList<>();
		Matcher m = Pattern.compile("<DormancyTime>(.*?)</DormancyTime>", Pattern.DOTALL).matcher(xml);
		while (m.find()) {
			String span = tag(m.group(1), "TimeSpan");
			if (!span.matches("\\d{1,2}:\\d{2}-\\d{1,2}:\\d{2}")) {
				throw new Fail("时间段格式错误");
			}
			times.add(map("TimeSpan", span, "TimeType", Integer.parseInt("0" + tag(m.group(1), "TimeType")),
					"Enable", Integer.parseInt("0" + tag(m.group(1), "Enable"))));
		}
		String weeks = tag(xml, "Weeks");
		if (times.isEmpty() || !weeks.matches("[1-7](,[1-7])*")) {
			throw new Fail("休眠设置格式错误");
		}
		g.put("Weeks", weeks);
		g.put("Statu", Integer.parseInt("0" + tag(xml, "Statu")) == 0 ? 0 : 1);
		g.put("DormancyTimes", times);
	}

	static String str(JsonObject o, String k, String dflt) {
		return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : dflt;
	}

	static JsonArray array(JsonObject o, String k) {
		return o.has(k) ? o.getAsJsonArray(k) : new JsonArray();
	}

	static String escapeHtml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
			if (p != q) {
				return Integer.compare(p, q);
			}
		}
		return 0;
	}

	private static int num(String s) {
		String d = s.replaceAll("\\D", "");
		return d.isEmpty() ? 0 : Integer.parseInt(d.length() > 9 ? d.substring(0, 9) : d);
	}

	static PrivateKey loadKey(Path pem) {
		try {
			StringBuilder b64 = new StringBuilder();
			boolean in = false;
			for (Iterator<String> it = Files.readAllLines(pem).iterator(); it.hasNext();) {
				String line = it.next().trim();
				if (line.startsWith("-----BEGIN")) {
					in = true;
				} else if (line.startsWith("-----END")) {
					in = false;
				} else if (in) {
					b64.append(line);
				}
			}
			return KeyFactory.getInstance("RSA")
					.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(b64.toString())));
		} catch (Exception e) {
			throw new IllegalStateException("cannot read the private key " + pem, e);
		}
	}
}
