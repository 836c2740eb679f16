// Stand-in of the app's backend server: the JDK's HttpServer on the loopback address answering the app's 75 endpoints
// (POST /api/{name}, Wire bodies, headers X-Error / X-Msg / X-Model as in CONTRACTS.md) from the in-memory DsqStore,
// plus GET /download.do?id= and the plain HTML pages. Payments always answer unpaid.
package com.daltetia.server;

import com.daltetia.common.proto.*;
import com.daltetia.fx.proto.*;
import com.daltetia.server.DsqStore.*;
import com.squareup.wire.Message;
import com.squareup.wire.Wire;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.*;

public class DsqServer {
	interface Api {
		Message call(Req r) throws Exception;
	}

	/** A refused request: X-Error code (1 error, 2 login invalid) and the readable message. */
	static class Fail extends RuntimeException {
		final int code;

		Fail(int code, String msg) {
			super(msg);
			this.code = code;
		}
	}

	static Fail fail(String msg) {
		return new Fail(1, msg);
	}

	/** Endpoints that answer without a login. */
	private static final Set<String> OPEN = new HashSet<>(Arrays.asList("MSysParams", "MSysParamByCode", "MCityList", "MCityMatch",
			"MLogin", "MRegist", "MOauthLogin", "MGetMobileMsg", "MForgetPassword"));
	private static final Wire WIRE = new Wire();

	private final HttpServer http;
	final DsqStore d;
	private final Map<String, Api> apis = new HashMap<>();

	class Req {
		Map<String, String> q;
		byte[] body;
		User me;

		String s(String key) {
			String v = q.get(key);
			return v == null ? "" : v;
		}

		int i(String key, int def) {
			try {
				return (int) Double.parseDouble(q.get(key));
			} catch (Exception e) {
				return def;
			}
		}

		double f(String key, double def) {
			try {
				return Double.parseDouble(q.get(key));
			} catch (Exception e) {
				return def;
			}
		}

		<M extends Message> M body(Class<M> c) throws IOException {
			return WIRE.parseFrom(body, c);
		}

		/** Page from 1; a missing or huge pageSize gives all rows. */
		<T> List<T> page(List<T> all) {
			long size = i("pageSize", 0), from = (i("page", 1) - 1L) * size;
			if (size <= 0 || from <= 0 && size >= all.size()) return all;
			return from >= all.size() || from < 0 ? new ArrayList<>() : all.subList((int) from, (int) Math.min(all.size(), from + size));
		}
	}

	private DsqServer(int port) throws Exception {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		d = DsqStore.load("http://" + InetAddress.getLoopbackAddress().getHostName() + ":" + http.getAddress().getPort());
		routes();
		http.createContext("/", this::handle);
		http.start();
	}

	public static DsqServer start(int port) throws Exception {
		return new DsqServer(port);
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** Starts on the port of the setting dsq.server (default http://localhost:8631) and keeps running. */
	public static void main(String[] args) throws Exception {
		int port = URI.create(System.getProperty("dsq.server", "http://localhost:8631")).getPort();
		DsqServer s = start(port < 0 ? 8631 : port);
		System.out.println("DsqServer on " + s.d.base);
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			Map<String, String> q = new HashMap<>();
			String raw = ex.getRequestURI().getRawQuery();
			if (raw != null) for (String kv : raw.split("&")) {
				int eq = kv.indexOf('=');
				if (eq > 0) q.put(URLDecoder.decode(kv.substring(0, eq), "UTF-8"), URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
			}
			byte[] body = ex.getRequestBody().readAllBytes();
			if (path.startsWith("/api/")) {
				api(ex, path.substring(5), q, body);
			} else if (path.equals("/download.do")) {
				byte[] f;
				String type;
				synchronized (d) {
					f = d.files.get(q.get("id"));
					type = d.fileTypes.get(q.get("id"));
				}
				if (f == null) send(ex, 404, "text/plain", new byte[0]);
				else send(ex, 200, type, f);
			} else {
				String html;
				synchronized (d) {
					html = page(path, q.get("id"));
				}
				if (html == null) send(ex, 404, "text/plain", new byte[0]);
				else send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (ex.getResponseCode() < 0) send(ex, 500, "text/plain", new byte[0]);
			else ex.close();
		}
	}

	private void api(HttpExchange ex, String name, Map<String, String> q, byte[] body) throws Exception {
		Api api = apis.get(name);
		if (api == null) {
			send(ex, 404, "text/plain", new byte[0]);
			return;
		}
		int error = 0;
		String msg = "";
		Message out = null;
		try {
			synchronized (d) {
				Req r = new Req();
				r.q = q;
				r.body = body;
				String id = d.sessions.get(r.s("verify"));
				r.me = id != null && (r.s("userid").isEmpty() || r.s("userid").equals(id)) ? d.user(id) : null;
				if (r.me == null && !OPEN.contains(name)) throw new Fail(2, "登录已失效，请重新登录");
				out = api.call(r);
			}
		} catch (Fail f) {
			error = f.code;
			msg = f.getMessage();
		}
		ex.getResponseHeaders().set("X-Error", String.valueOf(error));
		ex.getResponseHeaders().set("X-Msg", URLEncoder.encode(msg, "UTF-8"));
		if (out != null) ex.getResponseHeaders().set("X-Model", out.getClass().getName());
		send(ex, 200, "application/octet-stream", out == null ? new byte[0] : out.toByteArray());
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream o = ex.getResponseBody()) {
			o.write(bytes);
		}
	}

	private String page(String path, String id) {
		String title, body;
		if (path.startsWith("/singlepage/") && d.pages.containsKey(path.substring(12))) {
			String[] p = d.pages.get(path.substring(12));
			title = p[0];
			body = p[1];
		} else if (path.equals("/m/userInfo.html") && d.user(id) != null) {
			User u = d.user(id);
			title = u.nickName;
			body = "<img src=\"" + d.file(u.headImg) + "\" width=\"200\"><p>" + DsqStore.age(u.detail.birthday) + "岁 · "
					+ DsqStore.cityOf(u.detail.household) + "</p><p>" + u.detail.info + "</p>";
		} else if (path.equals("/m/actdetaill.html") && d.act(id) != null) {
			Act a = d.act(id);
			title = a.title;
			body = "<img src=\"" + d.file(a.img) + "\" width=\"100%\"><p>" + a.info + "</p><p>" + (a.state == 1 ? "报名中" : "已结束") + "</p>";
		} else {
			return null;
		}
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
				+ title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
	}

	private void on(String name, Api api) {
		apis.put(name, api);
	}

	private static MRet ok(String msg) {
		return new MRet(1, msg);
	}

	private static <T> T need(T found, String msg) {
		if (found == null) throw fail(msg);
		return found;
	}

	private MAccount account(User u, String verify) {
		if (verify == null) {
			verify = UUID.randomUUID().toString().replace("-", "");
			d.sessions.put(verify, u.id);
		}
		return new MAccount(u.id, verify, u.state, u.sex, u.chatToken, u.areaCode);
	}

	private void checkCode(String phone, int type, String code, boolean use) {
		String[] c = d.codes.getOrDefault(type + ":" + phone, "-,0").split(",");
		if (!c[0].equals(code) || Long.parseLong(c[1]) < System.currentTimeMillis()) throw fail("验证码错误");
		if (use) d.codes.remove(type + ":" + phone);
	}

	private User other(Req r) {
		return need(d.user(r.s("id")), "用户不存在");
	}

	private static Message unpaid(Req r) {
		throw fail("unpaid");
	}

	/** The caller's paid goods order of the id; unpaid ones stay unreachable. */
	private Order paidOrder(Req r) {
		for (Order o : d.orders)
			if (o.id.equals(r.s("id")) && o.user.equals(r.me.id)) {
				if (o.state == 0) throw fail("订单未支付");
				return o;
			}
		throw fail("订单不存在");
	}

	private MOrderList orders(Req r) {
		List<MOrder> l = new ArrayList<>();
		for (Order o : d.orders)
			if (o.user.equals(r.me.id) && o.state != 0)
				for (Store s : d.stores)
					for (MGoods g : s.goodsList)
						if (g.id.equals(o.goods)) l.add(0, new MOrder(o.id, g.title, g.price, g.oldPrice, DsqStore.time(o.time, "yyyy-MM-dd HH:mm"), o.state, g.id, s.id, s.title, g.img));
		return new MOrderList(r.page(l));
	}

	/** Users the caller may see in lists: signed-up (state 2), not the caller, not on the caller's blacklist. */
	private List<User> others(User me) {
		List<User> l = new ArrayList<>();
		for (User u : d.users) if (u != me && u.state == 2 && !d.blacks.contains(me.id + ">" + u.id)) l.add(u);
		return l;
	}

	private MUserMiniList minis(Req r, List<User> users) {
		List<MUserMini> l = new ArrayList<>();
		for (User u : r.page(users)) l.add(d.mini(u, r.me));
		return new MUserMiniList(l);
	}

	private boolean inRange(String range, int value) {
		String[] p = range.split("-");
		try {
			return value >= Integer.parseInt(p[0].trim()) && (p.length < 2 || value <= Integer.parseInt(p[1].trim()));
		} catch (NumberFormatException e) {
			return true;
		}
	}

	private List<MLikeUser> likeUsers(User me, boolean ofMe) {
		List<Map.Entry<String, Long>> l = new ArrayList<>(d.likeTimes.entrySet());
		l.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
		List<MLikeUser> out = new ArrayList<>();
		for (Map.Entry<String, Long> e : l) {
			String[] k = e.getKey().split(">");
			User u = d.user(ofMe ? k[0] : k[1]);
			if ((ofMe ? k[1] : k[0]).equals(me.id) && u != null && !d.blacks.contains(me.id + ">" + u.id)) out.add(d.likeUser(u, e.getValue()));
		}
		return out;
	}

	private MPresentList gifts(Req r, String to) {
		List<MPresent> l = new ArrayList<>();
		for (Gift g : d.giftLog) {
			MPresent p = d.present(g.present);
			User from = d.user(g.from);
			if (g.to.equals(to) && p != null && from != null) l.add(new MPresent(p.id, p.img, p.title, p.price, from.nickName, from.id));
		}
		return new MPresentList(r.page(l));
	}

	private List<MNotify> notes(User me) {
		List<MNotify> l = new ArrayList<>();
		for (Note n : d.notes)
			if (n.user.equals(me.id)) {
				l.add(new MNotify(n.id, n.title, n.content, n.read ? 1 : 0, DsqStore.time(n.time, "yyyy-MM-dd HH:mm")));
				n.read = true;
			}
		return l;
	}

	private boolean signedToday(User me) {
		return d.signs.contains(me.id + ">" + DsqStore.time(System.currentTimeMillis(), "yyyy-MM-dd"));
	}

	private List<MActivity> acts(Req r, boolean mine) {
		List<MActivity> l = new ArrayList<>();
		for (Act a : d.activities)
			if ((r.s("type").isEmpty() || a.type == r.i("type", 0)) && (!mine || a.joined.contains(r.me.id)))
				l.add(d.act(a, r.me));
		return r.page(l);
	}

	private void routes() {
		// accounts
		on("MGetMobileMsg", r -> {
			int type = r.i("type", 1);
			User u = d.byPhone(r.s("phone"));
			if (r.s("phone").isEmpty()) throw fail("请输入手机号");
			if (type == 1 && u != null) throw fail("该手机号已注册");
			if (type == 2 && u == null) throw fail("该手机号未注册");
			if (type == 3 && u != null) throw fail("该手机号已被绑定");
			String code = String.valueOf(100000 + new Random().nextInt(900000));
			d.codes.put(type + ":" + r.s("phone"), code + "," + (System.currentTimeMillis() + Long.parseLong(d.cfg("smsMinutes")) * 60000));
			System.out.println("SMS to " + r.s("phone") + ": " + code); // the SMS gateway's stand-in; the reply holds no code
			return new MRet(1, "");
		});
		on("MRegist", r -> {
			checkCode(r.s("phone"), 1, r.s("code"), false);
			if (d.byPhone(r.s("phone")) != null) throw fail("该手机号已注册");
			d.codes.remove("1:" + r.s("phone"));
			User u = d.newUser();
			u.phone = r.s("phone");
			u.password = r.s("password");
			u.state = 0;
			return account(u, null);
		});
		on("MLogin", r -> {
			User u = d.byPhone(r.s("phone"));
			if (u == null || !u.password.equalsIgnoreCase(r.s("password"))) throw fail("手机号或密码错误");
			return account(u, null);
		});
		on("MOauthLogin", r -> {
			if (r.s("openid").isEmpty()) throw fail("微信授权失败");
			User u = null;
			for (User x : d.users) if (r.s("openid").equals(x.openid)) u = x;
			if (u == null) {
				u = d.newUser();
				u.openid = r.s("openid");
				u.state = 3;
			}
			return account(u, null);
		});
		on("MBindWechat", r -> {
			for (User x : d.users) if (x != r.me && r.s("openid").equals(x.openid)) throw fail("该微信已绑定其他账号");
			r.me.openid = r.s("openid");
			return ok("绑定成功");
		});
		on("MForgetPassword", r -> {
			checkCode(r.s("phone"), 2, r.s("code"), true);
			User u = need(d.byPhone(r.s("phone")), "该手机号未注册");
			u.password = r.s("password");
			return account(u, null);
		});
		on("MChangePassword", r -> {
			if (!r.me.password.equalsIgnoreCase(r.s("oldPassword"))) throw fail("原密码错误");
			r.me.password = r.s("newPassword");
			return ok("修改成功");
		});
		on("MCheckPwd", r -> {
			if (!r.me.password.equalsIgnoreCase(r.s("password"))) throw fail("密码错误");
			return ok("");
		});
		on("MBindPhone", r -> {
			checkCode(r.s("phone"), 3, r.s("code"), true);
			if (d.byPhone(r.s("phone")) != null) throw fail("该手机号已被绑定");
			r.me.phone = r.s("phone");
			if (r.me.state == 3) r.me.state = 0;
			return ok("绑定成功");
		});

		// profile, photos, real name, settings
		on("MGetUserInfo", r -> d.full(r.me, r.me));
		on("MGetUserDetail", r -> d.full(other(r), r.me));
		on("MUpdateUser", r -> {
			MUser m = r.body(MUser.class);
			if (m.nickName != null) r.me.nickName = m.nickName;
			if (m.sex != null && m.sex > 0) r.me.sex = m.sex;
			if (m.detail != null) {
				r.me.detail = DsqStore.clean(m.detail, r.me.id);
				r.me.areaCode = d.cityMatch(DsqStore.cityOf(r.me.detail.household)).code;
			}
			if (m.condition != null) r.me.condition = DsqStore.clean(m.condition, r.me.id);
			if (!m.photos.isEmpty()) d.setPhotos(r.me, m.photos);
			if (r.me.state == 0) r.me.state = 1;
			return account(r.me, r.s("verify"));
		});
		on("MUploadPhoto", r -> {
			d.setPhotos(r.me, r.body(MUserPhotoList.class).photos);
			if (r.me.state < 2) r.me.state = 2;
			return ok("上传成功");
		});
		on("MUploadRealInfo", r -> {
			r.me.real = new MMyRecognizeInfo(r.me.id, r.s("name"), r.s("idcard"), r.s("idimgZ"), r.s("idimgF"), 1);
			r.me.isRealName = 1;
			return ok("提交成功");
		});
		on("MMyRecognizeInfo", r -> r.me.real != null ? r.me.real : new MMyRecognizeInfo(r.me.id, "", "", "", "", 0));
		on("MUploadLatLng", r -> {
			r.me.lat = r.f("lat", r.me.lat);
			r.me.lng = r.f("lng", r.me.lng);
			return ok("");
		});
		on("MUserSetting", r -> new MUserSetting(r.me.id, r.me.notify[0], r.me.notify[1], r.me.notify[2], r.me.notify[3]));
		on("MUpdateSetting", r -> {
			r.me.notify = new int[]{r.i("isNotify", 0), r.i("likeNotify", 0), r.i("askNotify", 0), r.i("nightNotify", 0)};
			return ok("保存成功");
		});

		// user lists
		on("MIndexUserList", r -> {
			List<User> l = new ArrayList<>();
			for (User u : others(r.me)) if (!d.likes(r.me, u) && !d.hidden.contains(r.me.id + ">1:" + u.id)) l.add(u);
			if (l.isEmpty()) l = others(r.me);
			if (l.isEmpty()) l = new ArrayList<>(d.users);
			l.sort(Comparator.comparingInt(u -> (u.sex == r.me.sex ? 2 : 0) + (u.areaCode.equals(r.me.areaCode) ? 0 : 1)));
			return minis(r, l);
		});
		on("MNearUserList", r -> {
			double lat = r.f("lat", r.me.lat), lng = r.f("lng", r.me.lng);
			List<User> l = new ArrayList<>();
			for (User u : others(r.me)) if (DsqStore.located(u)) l.add(u);
			l.sort(Comparator.comparingDouble(u -> DsqStore.km(lat, lng, u.lat, u.lng)));
			MUserMiniList m = minis(r, l);
			for (MUserMini x : m.list) x.distance = DsqStore.distance(DsqStore.km(lat, lng, d.user(x.id).lat, d.user(x.id).lng));
			return m;
		});
		on("MSearchUserList", r -> {
			List<User> l = new ArrayList<>();
			for (User u : others(r.me)) {
				MUserDetail x = u.detail;
				int height = (int) Double.parseDouble("0" + x.bodylength.replaceAll("[^0-9.]", ""));
				if ((r.s("age").isEmpty() || inRange(r.s("age"), DsqStore.age(x.birthday))) && (r.s("height").isEmpty() || inRange(r.s("height"), height))
						&& (r.s("education").isEmpty() || r.s("education").equals(x.education)) && (r.s("starlocation").isEmpty() || r.s("starlocation").equals(x.starlocait))
						&& (r.s("income").isEmpty() || r.s("income").equals(x.incomeSection)) && (r.s("houseandcar").isEmpty() || r.s("houseandcar").equals(x.houseandcar)))
					l.add(u);
			}
			return minis(r, l);
		});
		on("MUserIdFindInfo", r -> {
			List<User> l = new ArrayList<>();
			for (String id : r.s("ids").split(",")) if (d.user(id.trim()) != null) l.add(d.user(id.trim()));
			return minis(r, l);
		});
		on("MFocusList", r -> {
			List<MFocus> l = new ArrayList<>();
			for (Focus f : d.focus)
				if (f.location == r.i("location", 0) && f.restraint.equals(r.s("restraint")))
					l.add(new MFocus(f.id, f.img, f.redirectType, f.redirectContent));
			return new MFocusList(l);
		});
		on("MIndexCateList", r -> new MCateList(d.cates));
		on("MNewsList", r -> new MNewsList(r.page(d.news)));

		// likes, blacklist, hide
		on("MAddLike", r -> {
			User u = other(r);
			String key = r.me.id + ">" + u.id;
			if (r.i("type", 1) == 2) d.likeTimes.remove(key);
			else if (!d.likeTimes.containsKey(key)) {
				d.likeTimes.put(key, System.currentTimeMillis());
				d.note(u.id, "新的喜欢", r.me.nickName + " 喜欢了你");
			}
			return ok("");
		});
		on("MLikeMeList", r -> {
			List<MLikeUser> l = likeUsers(r.me, true);
			return new MLikeMeList(r.page(l), r.me.vip > 0 ? 1 : 0, l.size());
		});
		on("MMyLikeList", r -> new MLikeUserList(r.page(likeUsers(r.me, false))));
		on("MAddBlack", r -> {
			String key = r.me.id + ">" + other(r).id;
			if (r.i("type", 1) == 2) d.blacks.remove(key);
			else d.blacks.add(key);
			return ok("");
		});
		on("MBlackUserList", r -> {
			List<User> l = new ArrayList<>();
			for (String k : d.blacks) if (k.startsWith(r.me.id + ">")) l.add(d.user(k.substring(k.indexOf('>') + 1)));
			return minis(r, l);
		});
		on("MNotSeeHim", r -> {
			d.hidden.add(r.me.id + ">" + r.i("type", 1) + ":" + r.s("id"));
			return ok("");
		});

		// posts and comments
		on("MCircleList", r -> {
			List<Post> l = new ArrayList<>();
			for (Post p : d.posts)
				if (!d.hidden.contains(r.me.id + ">1:" + p.user) && !d.blacks.contains(r.me.id + ">" + p.user)) l.add(p);
			l.sort((a, b) -> Long.compare(b.time, a.time));
			List<MCircle> out = new ArrayList<>();
			for (Post p : r.page(l)) out.add(d.circle(p, r.me));
			return new MCircleList(out);
		});
		on("MCircleDetail", r -> d.detail(need(d.post(r.s("id")), "动态不存在"), r.me));
		on("MUserCircle", r -> {
			User u = other(r);
			MUserCircle m = new MUserCircle();
			m.id = u.id;
			m.nickName = u.nickName;
			m.headImg = u.headImg;
			m.sex = u.sex;
			m.vip = d.vip(u);
			m.isRealName = u.isRealName;
			m.bgimg = u.circleBg.isEmpty() ? u.bgImg : u.circleBg;
			List<Post> posts = r.page(d.postsOf(u));
			Map<String, List<MCircle>> days = new LinkedHashMap<>();
			for (Post p : posts) days.computeIfAbsent(DsqStore.time(p.time, "yyyy MM-dd"), k -> new ArrayList<>()).add(d.circle(p, r.me));
			List<MTimeCircleList> timelist = new ArrayList<>();
			for (Map.Entry<String, List<MCircle>> e : days.entrySet())
				timelist.add(new MTimeCircleList(e.getKey().substring(5), e.getKey().substring(0, 4), e.getValue()));
			m.timelist = timelist;
			m.listSize = posts.size();
			return m;
		});
		on("MAddTopic", r -> {
			Post p = new Post();
			p.id = d.next();
			p.user = r.me.id;
			p.title = r.s("title");
			p.type = r.i("type", 1);
			p.imgs = r.s("imgid");
			p.videoid = r.s("videoid");
			p.time = System.currentTimeMillis();
			d.posts.add(p);
			return ok(p.id);
		});
		on("MDelCircle", r -> {
			Post p = need(d.post(r.s("id")), "动态不存在");
			if (!p.user.equals(r.me.id)) throw fail("只能删除自己的动态");
			d.posts.remove(p);
			return ok("删除成功");
		});
		on("MCirclePrize", r -> {
			Post p = need(d.post(r.s("id")), "动态不存在");
			p.prizes.remove(r.me.id);
			if (r.i("type", 1) == 1) p.prizes.add(r.me.id);
			return ok("");
		});
		on("MAddCircleComment", r -> {
			d.comment(need(d.post(r.s("id")), "动态不存在"), r.me.id, r.s("content"), System.currentTimeMillis());
			return ok("评论成功");
		});
		on("MReportCircle", r -> {
			d.reports.add(new String[]{r.me.id, r.s("id"), r.s("content")});
			return ok("举报成功");
		});
		on("MUpdateCircleBg", r -> {
			r.me.circleBg = r.s("img");
			return ok("");
		});
		on("MOnShareOk", r -> {
			if (d.shares.add(r.me.id + ">" + DsqStore.time(System.currentTimeMillis(), "yyyy-MM-dd")))
				r.me.coins += Integer.parseInt(d.cfg("shareCoins"));
			return ok("");
		});

		// gifts, coins, VIP, chat rights, orders
		on("MPresentList", r -> new MPresentList(d.presents));
		on("MHisPresentList", r -> gifts(r, r.s("uid")));
		on("MMyPresentList", r -> gifts(r, r.me.id));
		on("MSendGift", DsqServer::unpaid);
		on("MVipList", r -> new MVipList(d.vips));
		on("MAddVipOrder", DsqServer::unpaid);
		on("MHasChatAuth", r -> r.me.vip > 0 || "1".equals(d.cfg("freeChat")) || d.chats.contains(r.me.id + ">" + r.s("id")) ? new MRet(0, "")
				: new MRet(-1, d.cfg("chatPrice")));
		on("MBuyChatAuth", DsqServer::unpaid);
		on("MGoldenInfo", r -> new MGoldenInfo(r.me.id, String.valueOf(r.me.coins), Float.parseFloat(d.cfg("glodenRate")), r.me.headImg,
				r.me.nickName, r.me.isRealName, d.vipInfo(r.me)));
		on("MRechargeMoney", DsqServer::unpaid);
		on("MsignInfo", r -> new MSignInfo(r.me.id, "您已有" + r.me.coins + "个金币", signedToday(r.me) ? 1 : 0, r.me.headImg, r.me.nickName,
				r.me.isRealName, d.vipInfo(r.me)));
		on("Msign", r -> {
			if (signedToday(r.me)) throw fail("今天已经签到过了");
			d.signs.add(r.me.id + ">" + DsqStore.time(System.currentTimeMillis(), "yyyy-MM-dd"));
			r.me.coins += Integer.parseInt(d.cfg("signCoins"));
			return ok("签到成功");
		});
		on("MAddOrder", r -> {
			Order o = new Order();
			o.id = d.next();
			o.user = r.me.id;
			o.goods = r.s("id");
			o.time = System.currentTimeMillis();
			d.orders.add(o);
			return unpaid(r);
		});
		on("MOrderList", this::orders); // unpaid orders are never listed
		on("MOrderEdit", r -> {
			Order o = paidOrder(r);
			if (o.state != 1) throw fail("订单不能确认消费");
			o.state = 2;
			return ok("");
		});
		on("MApplyBackOrder", r -> {
			Order o = paidOrder(r);
			if (o.state != 1) throw fail("订单不能退款");
			o.state = -2;
			r.me.ali = new MAliAccount(r.me.id, r.s("name"), r.s("phone"), r.s("aliaccount"));
			return ok("退款已提交");
		});
		on("MNearlyAliAccount", r -> r.me.ali != null ? r.me.ali : new MAliAccount(r.me.id, "", "", ""));

		// activities
		on("MActivityList", r -> new MActivityList(acts(r, false)));
		on("MMyActivityList", r -> new MActivityList(acts(r, true)));
		on("MActivityDetail", r -> d.act(need(d.act(r.s("id")), "活动不存在"), r.me));
		on("MJoinAct", r -> {
			Act a = need(d.act(r.s("id")), "活动不存在");
			if (a.state != 1) throw fail("活动已结束");
			if (a.joined.contains(r.me.id)) throw fail("您已报名");
			a.joined.add(r.me.id);
			a.joinCnt++;
			return ok("报名成功");
		});

		// stores and goods
		on("MStoreList", r -> {
			List<MStore> l = new ArrayList<>();
			for (Store s : d.stores) if (r.s("catecode").isEmpty() || s.catecode.equals(r.s("catecode"))) l.add(d.store(s));
			return new MStoreList(r.page(l));
		});
		on("MStoreDetail", r -> {
			for (Store s : d.stores) if (s.id.equals(r.s("id"))) return d.store(s);
			throw fail("商家不存在");
		});
		on("MGoodsList", r -> {
			for (Store s : d.stores) if (s.id.equals(r.s("storeid"))) return new MGoodsList(r.page(s.goodsList));
			throw fail("商家不存在");
		});
		on("MGoodsDetail", r -> {
			for (Store s : d.stores) for (MGoods g : s.goodsList) if (g.id.equals(r.s("goodsid"))) return g;
			throw fail("商品不存在");
		});

		// notifications, feedback
		on("MUnReadNotifyCnt", r -> {
			int n = 0;
			for (Note x : d.notes) if (x.user.equals(r.me.id) && !x.read) n++;
			return new MRet(1, String.valueOf(n));
		});
		on("MGetNotifyList", r -> new MNotifyList(r.page(notes(r.me))));
		on("MDelNotify", r -> {
			d.notes.removeIf(n -> n.user.equals(r.me.id) && (r.s("id").isEmpty() || n.id.equals(r.s("id"))));
			return ok("删除成功");
		});
		on("MFeedback", r -> ok("感谢您的反馈"));

		// system params, cities, files
		on("MSysParams", r -> d.params);
		on("MSysParamByCode", r -> new MRet(1, d.cfg(r.s("code")))); // the newest app version
		on("MCityList", r -> {
			List<MCity> l = new ArrayList<>();
			for (City c : d.cities) {
				if (r.s("parentno").isEmpty() || r.s("parentno").equals("0")) l.add(new MCity(c.code, c.name, c.hot));
				else if (c.code.equals(r.s("parentno"))) for (Map.Entry<String, String> e : c.districts.entrySet()) l.add(new MCity(e.getKey(), e.getValue(), 0));
			}
			return new MCityList(l); // the city chooser takes every city in one page
		});
		on("MCityMatch", r -> {
			City c = d.cityMatch(r.s("name"));
			return new MRet(1, c.code + "," + c.name);
		});
		on("MUploadFile", r -> {
			List<String> ids = new ArrayList<>();
			for (MFile f : r.body(MFileList.class).file) {
				byte[] b = f.file == null ? new byte[0] : f.file.toByteArray();
				String type = f.name != null && f.name.endsWith(".mp4") ? "video/mp4" : b.length > 3 && b[1] == 'P' && b[2] == 'N' ? "image/png" : "image/jpeg";
				ids.add(d.putFile(d.next(), b, type));
			}
			if (ids.isEmpty()) throw fail("没有文件");
			return new MRet(1, String.join(",", ids));
		});
	}
}
