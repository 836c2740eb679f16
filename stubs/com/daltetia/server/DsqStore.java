// Stand-in of the app's backend: the in-memory data of DsqServer, filled at each start from seed.json (what an
// admin would have put in) and turned into the app's Wire messages. Callers hold the store's lock.
package com.daltetia.server;

import com.daltetia.common.proto.*;
import com.daltetia.fx.proto.MLikeUser;
import com.daltetia.fx.proto.MVip;
import com.daltetia.fx.proto.MVipInfo;
import com.daltetia.fx.proto.MPresent;
import com.google.gson.Gson;
import com.mdx.framework.commons.verify.Md5;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.*;
import javax.imageio.ImageIO;

class DsqStore {
	static class User {
		String id, phone, password, openid, nickName = "", headImg = "", bgImg = "", circleBg = "", areaCode = "";
		String chatToken = UUID.randomUUID().toString().replace("-", ""); // the IM password; seed users keep theirs
		int state = 2, sex, vip, isRealName, coins, credit;
		double lat, lng;
		MUserDetail detail;
		MUserMateCondition condition;
		List<MUserPhoto> photos = new ArrayList<>();
		int[] notify = {1, 1, 1, 0};
		MMyRecognizeInfo real;
		MAliAccount ali;
	}

	static class Post {
		String id, user, title = "", imgs = "", videoid = "";
		int type = 1;
		double hoursAgo;
		long time;
		List<String> prizes = new ArrayList<>();
		List<Comment> comments = new ArrayList<>();
	}

	static class Comment {
		String id, user, text;
		long time;
	}

	static class City {
		String code, name;
		int hot;
		Map<String, String> districts = new LinkedHashMap<>();
	}

	static class Focus {
		String id, img, restraint = "", redirectContent;
		int location, redirectType;
	}

	static class Act {
		String id, img, title, url, info;
		int type, state, joinCnt;
		List<String> joined = new ArrayList<>();
	}

	static class Store {
		String id, catecode, img, bgimg, title, address, info, phone, lat, lng, sellCnt;
		List<MGoods> goodsList = new ArrayList<>();
	}

	static class Gift {
		String present, from, to;
	}

	static class Note {
		String id, user, title, content;
		boolean read;
		long time;
	}

	/** A goods order that was asked for: state 0 unpaid; a paid one (only a test's own call pays) as MOrder.state. */
	static class Order {
		String id, user, goods;
		int state;
		long time;
	}

	// seed.json
	String password;
	Map<String, String> config, images;
	Map<String, String[]> pages;
	MSysParams params;
	List<String> videos;
	List<City> cities;
	List<MPresent> presents;
	List<MVip> vips;
	List<MCate> cates;
	List<Focus> focus;
	List<MNews> news;
	List<Act> activities;
	List<Store> stores;
	List<User> users;
	List<Post> posts;
	List<List<String>> likes, prizes, comments, gifts, notifies;

	// kept while running
	transient String base;
	transient int seq = 1000;
	transient Map<String, String> sessions = new HashMap<>(), codes = new HashMap<>(), fileTypes = new HashMap<>();
	transient Map<String, byte[]> files = new HashMap<>();
	transient Map<String, Long> likeTimes = new LinkedHashMap<>();
	transient Set<String> blacks = new LinkedHashSet<>(), hidden = new HashSet<>(), signs = new HashSet<>(), shares = new HashSet<>(), chats = new HashSet<>();
	transient List<Gift> giftLog = new ArrayList<>();
	transient List<Note> notes = new ArrayList<>();
	transient List<Order> orders = new ArrayList<>();
	transient List<String[]> reports = new ArrayList<>();

	/** Reads the seed (a class-path resource beside this class) for the given base address. */
	static DsqStore load(String base) throws Exception {
		byte[] raw = DsqStore.class.getResourceAsStream("seed.json").readAllBytes();
		String text = new String(raw, StandardCharsets.UTF_8).replace("{base}", base);
		DsqStore d = new Gson().fromJson(text, DsqStore.class);
		d.base = base;
		d.init();
		return d;
	}

	private void init() throws Exception {
		long now = System.currentTimeMillis(), hour = 3600000L;
		for (Map.Entry<String, String> e : images.entrySet()) {
			String[] s = e.getValue().split("[x ]");
			int w = Integer.parseInt(s[0]), h = Integer.parseInt(s[1]);
			int[] pixels = new int[w * h];
			Arrays.fill(pixels, Integer.parseInt(s[2], 16));
			BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
			im.setRGB(0, 0, w, h, pixels, 0, w);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(im, "png", out);
			putFile(e.getKey(), out.toByteArray(), "image/png");
		}
		// placeholder video: an mp4 'ftyp' box only
		byte[] mp4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
		for (String v : videos) putFile(v, mp4, "video/mp4");
		for (User u : users) {
			u.password = Md5.md5(password);
			u.detail = clean(u.detail, u.id);
			u.condition = clean(u.condition, u.id);
			setPhotos(u, u.photos);
		}
		for (Post p : posts) p.time = now - (long) (p.hoursAgo * hour);
		for (List<String> l : prizes) post(l.get(0)).prizes.add(l.get(1));
		for (List<String> l : comments) comment(post(l.get(0)), l.get(1), l.get(2), now - hour);
		for (int i = 0; i < likes.size(); i++) likeTimes.put(likes.get(i).get(0) + ">" + likes.get(i).get(1), now - i * hour);
		for (List<String> l : gifts) gift(l.get(0), l.get(1), l.get(2));
		for (List<String> l : notifies) note(l.get(0), l.get(1), l.get(2));
	}

	String next() {
		return String.valueOf(++seq);
	}

	String putFile(String id, byte[] bytes, String type) {
		files.put(id, bytes);
		fileTypes.put(id, type);
		return id;
	}

	/** Null text fields become "" (the app reads detail.marriage, household... without checks); the id is the owner. */
	static <M> M clean(M m, String id) throws Exception {
		for (Field f : m.getClass().getFields())
			if (f.getType() == String.class && f.get(m) == null && !java.lang.reflect.Modifier.isStatic(f.getModifiers())) f.set(m, "");
		m.getClass().getField("id").set(m, id);
		return m;
	}

	void setPhotos(User u, List<MUserPhoto> given) {
		List<MUserPhoto> l = new ArrayList<>();
		for (MUserPhoto p : given) l.add(new MUserPhoto(next(), p.img, p.type == null ? 1 : p.type, p.fileid == null ? "" : p.fileid));
		u.photos = l;
		if (!l.isEmpty()) u.headImg = u.bgImg = l.get(0).img;
	}

	/** A new user with an empty detail and condition, added to the users. */
	User newUser() throws Exception {
		User u = new User();
		u.id = next();
		u.detail = clean(new MUserDetail(), u.id);
		u.condition = clean(new MUserMateCondition(), u.id);
		users.add(u);
		return u;
	}

	User user(String id) {
		for (User u : users) if (u.id.equals(id)) return u;
		return null;
	}

	User byPhone(String phone) {
		for (User u : users) if (phone.equals(u.phone)) return u;
		return null;
	}

	Post post(String id) {
		for (Post p : posts) if (p.id.equals(id)) return p;
		return null;
	}

	Act act(String id) {
		for (Act a : activities) if (a.id.equals(id)) return a;
		return null;
	}

	void comment(Post p, String user, String text, long time) {
		Comment c = new Comment();
		c.id = next();
		c.user = user;
		c.text = text;
		c.time = time;
		p.comments.add(c);
	}

	void gift(String present, String from, String to) {
		Gift g = new Gift();
		g.present = present;
		g.from = from;
		g.to = to;
		giftLog.add(0, g);
	}

	void note(String user, String title, String content) {
		Note n = new Note();
		n.id = next();
		n.user = user;
		n.title = title;
		n.content = content;
		n.time = System.currentTimeMillis();
		notes.add(0, n);
	}

	boolean likes(User from, User to) {
		return likeTimes.containsKey(from.id + ">" + to.id);
	}

	String cfg(String key) {
		return config.get(key);
	}

	/** The city a name (city or district, with or without 市/区/县) or a code belongs to; else the default city. */
	City cityMatch(String name) {
		String b = strip(name);
		City found = null;
		for (City c : cities) {
			if (b.isEmpty()) break;
			if (c.code.equals(name) || strip(c.name).equals(b)) found = c;
			for (Map.Entry<String, String> e : c.districts.entrySet())
				if (found == null && (e.getKey().equals(name) || strip(e.getValue()).equals(b))) found = c;
			if (found != null) break;
		}
		for (City c : cities) if (found == null && !b.isEmpty() && (c.name.startsWith(b) || b.startsWith(c.name))) found = c;
		for (City c : cities) if (found == null && c.code.equals(cfg("defaultCity"))) found = c;
		return found;
	}

	static String strip(String s) {
		s = s == null ? "" : s.trim();
		return s.length() > 1 && "市区县".indexOf(s.charAt(s.length() - 1)) >= 0 ? s.substring(0, s.length() - 1) : s;
	}

	static String cityOf(String household) {
		String[] p = household.split("-");
		return p.length > 1 ? p[1] : household;
	}

	static int age(String birthday) {
		try {
			String[] p = birthday.split("-");
			return Period.between(LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2])), LocalDate.now()).getYears();
		} catch (Exception e) {
			return 0;
		}
	}

	static String time(long t, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(t));
	}

	static double km(double lat1, double lng1, double lat2, double lng2) {
		double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
		return 12742 * Math.asin(Math.sqrt(a));
	}

	static boolean located(User u) {
		return u.lat != 0 || u.lng != 0;
	}

	MVip plan(int level) {
		for (MVip v : vips) if (v.level == level) return v;
		return vips.get(vips.size() - 1);
	}

	MVipInfoExt vip(User u) {
		if (u.vip <= 0) return null;
		MVip p = plan(u.vip);
		return new MVipInfoExt(p.id, p.title, p.price, p.type, u.vip, p.month, 1, 1, 1, 1, 1);
	}

	MVipInfo vipInfo(User u) {
		if (u.vip <= 0) return null;
		MVip p = plan(u.vip);
		return new MVipInfo(p.id, p.title, p.price, p.type, u.vip, p.month, 1, 1, 1, 1, 1);
	}

	String file(String id) {
		return id == null || id.isEmpty() ? "" : base + "/download.do?id=" + id;
	}

	MUserMini mini(User u, User me) {
		MUserMini m = new MUserMini();
		m.id = u.id;
		m.nickName = u.nickName;
		m.headImg = u.headImg;
		m.sex = u.sex;
		m.vip = vip(u);
		m.credit = u.credit;
		m.isRealName = u.isRealName;
		m.distance = located(me) && located(u) ? distance(km(me.lat, me.lng, u.lat, u.lng)) : "";
		m.age = age(u.detail.birthday);
		m.imgCnt = u.photos.size();
		m.existMovie = 0;
		for (MUserPhoto p : u.photos) if (p.type == 2) m.existMovie = 1;
		m.islike = likes(me, u) ? 1 : 0;
		MUserPhoto first = u.photos.isEmpty() ? null : u.photos.get(0);
		m.indexType = first == null ? 1 : first.type;
		m.indexFileId = first == null ? "" : first.fileid;
		m.indexImgId = u.headImg;
		m.profession = u.detail.profession;
		m.hobby = u.detail.hobby;
		m.shareUrl = base + "/m/userInfo.html?id=" + u.id;
		m.household = cityOf(u.detail.household);
		return m;
	}

	static String distance(double km) {
		return km < 1 ? Math.round(km * 1000) + "m" : String.format(Locale.ROOT, "%.1fkm", km);
	}

	MUser full(User u, User me) {
		MUser m = new MUser();
		m.id = u.id;
		m.nickName = u.nickName;
		m.headImg = u.headImg;
		m.sex = u.sex;
		m.vip = vip(u);
		m.credit = u.credit;
		m.money = String.valueOf(u.coins);
		m.isRealName = u.isRealName;
		m.creditCnt = u.credit;
		m.condition = u.condition;
		m.detail = u.detail;
		m.photos = u.photos;
		m.bgImg = u.bgImg;
		List<MUserPhoto> strip = new ArrayList<>();
		for (Post p : postsOf(u)) for (String img : p.imgs.split(",")) if (!img.isEmpty() && strip.size() < 8) strip.add(new MUserPhoto(p.id, img, 1, ""));
		m.circleList = strip;
		m.islike = likes(me, u) ? 1 : 0;
		m.phone = u == me && u.phone != null ? u.phone : "";
		m.age = age(u.detail.birthday);
		return m;
	}

	MLikeUser likeUser(User u, long time) {
		return new MLikeUser(u.id, u.nickName, u.headImg, u.sex, vipInfo(u), u.isRealName, time(time, "yyyy-MM-dd HH:mm"));
	}

	/** The user's posts, newest first. */
	List<Post> postsOf(User u) {
		List<Post> l = new ArrayList<>();
		for (Post p : posts) if (p.user.equals(u.id)) l.add(p);
		l.sort((a, b) -> Long.compare(b.time, a.time));
		return l;
	}

	MCircle circle(Post p, User me) {
		User u = user(p.user);
		MCircle c = new MCircle();
		c.id = p.id;
		c.nickName = u.nickName;
		c.headImg = u.headImg;
		c.sex = u.sex;
		c.vip = vip(u);
		c.isRealName = u.isRealName;
		c.title = p.title;
		c.imgs = p.imgs;
		c.type = p.type;
		c.time = time(p.time, "yyyy-MM-dd HH:mm");
		c.isPrize = p.prizes.contains(me.id) ? 1 : 0;
		c.videoid = p.type == 1 ? "" : file(p.videoid);
		c.userid = u.id;
		return c;
	}

	MCircleDetail detail(Post p, User me) {
		MCircle c = circle(p, me);
		MCircleDetail d = new MCircleDetail();
		d.id = c.id;
		d.nickName = c.nickName;
		d.headImg = c.headImg;
		d.sex = c.sex;
		d.vip = c.vip;
		d.isRealName = c.isRealName;
		d.title = c.title;
		d.imgs = c.imgs;
		d.type = c.type;
		d.time = c.time;
		d.isPrize = c.isPrize;
		d.videoid = c.videoid;
		d.userid = c.userid;
		List<MPrize> pl = new ArrayList<>();
		for (String id : p.prizes) {
			User u = user(id);
			pl.add(new MPrize(u.id, u.nickName, u.headImg));
		}
		d.prizeList = pl;
		List<MComment> cl = new ArrayList<>();
		for (Comment x : p.comments) {
			User u = user(x.user);
			cl.add(new MComment(x.id, u.nickName, u.headImg, x.text, time(x.time, "yyyy-MM-dd HH:mm"), vip(u), u.isRealName, 1, "", "", p.id));
		}
		d.commentList = cl;
		return d;
	}

	MActivity act(Act a, User me) {
		return new MActivity(a.id, a.img, a.title, a.joinCnt, a.joined.contains(me.id) ? 1 : 0, a.url, a.state, a.info);
	}

	MStore store(Store s) {
		MStore m = new MStore();
		m.id = s.id;
		m.img = s.img;
		m.title = s.title;
		m.address = s.address;
		m.info = s.info;
		m.bgimg = s.bgimg;
		m.phone = s.phone;
		m.lat = s.lat;
		m.lng = s.lng;
		m.sellCnt = s.sellCnt;
		m.goodsList = s.goodsList;
		return m;
	}

	MPresent present(String id) {
		for (MPresent p : presents) if (p.id.equals(id)) return p;
		return null;
	}
}
