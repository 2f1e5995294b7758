/*
 * Keeps all server state in memory. It is read from the seed resource when the object is built and
 * lost when the process ends. Nothing is sent to an SMS gateway, Alipay or WeChat Pay. An order
 * becomes paid only through a paid seed record or markOrderPaid. An uploaded work becomes approved
 * only through approveWork, because uploadWork stores every work with status 0.
 */
package stubserver;

import static stubserver.Json.map;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * State and answers of the stand-in server: users, codes, tokens, works, comments, complaints,
 * uploaded files, orders and refunds, seeded from seed.txt, and one handler per API path of
 * server-api.md. Every answer is computed from that state. Not thread-safe by itself: the
 * server calls it under its lock.
 */
final class Backend {
    static final String OK = "200";
    private static final long DAY = 24L * 3600 * 1000;

    /** A call that fails: its ret code and a readable message. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String ret;

        Fail(String ret, String msg) {
            super(msg);
            this.ret = ret;
        }
    }

    /** One part of a multipart body. */
    static final class Part {
        String name = "";
        String fileName;
        String contentType = "";
        byte[] bytes;
    }

    /** A file the server serves: its content type and bytes. */
    static final class StoredFile {
        final String type;
        final byte[] bytes;

        StoredFile(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final class User {
        String uid, nick, head, mobile = "", created;
        boolean guest;
        int flower, starts;
        final LinkedList<String> history = new LinkedList<>();
    }

    private static final class Work {
        int id, type, looks, flower, status;
        String uid, label = "", time, title, cover, video = "", duration = "";
        List<String> imgs = new ArrayList<>();
    }

    private static final class Level {
        int id, level;
        String title, price, original, days, flower;
    }

    private static final class Order {
        String sn, uid, time, result = "";
        Level level;
        int payType, environment;
        boolean paid;
        long paidAt;
    }

    private static final class Vip {
        int level, days;
        String name = "", expired = "";
    }

    private final String base;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> settings = new HashMap<>();
    private final Map<String, String> infos = new LinkedHashMap<>();
    private final Map<String, List<String>> pages = new LinkedHashMap<>();
    private final Map<String, String> labels = new LinkedHashMap<>();
    private final List<Level> levels = new ArrayList<>();
    private final List<String[]> auth = new ArrayList<>();
    private final List<String> hotWords = new ArrayList<>();
    private final List<String[]> presets = new ArrayList<>();      // {config_id, works_id or *, title}
    private final Map<String, String> complainOptions = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> guests = new HashMap<>();     // device id -> uid
    private final Map<String, String> tokens = new HashMap<>();     // token -> uid
    private final Map<String, String> codes = new HashMap<>();      // mobile -> unused code
    private final Map<String, String> lastCodes = new HashMap<>();  // mobile -> last code sent
    private final Map<Integer, Work> works = new LinkedHashMap<>();
    private final List<String[]> chats = new ArrayList<>();         // {works_id, uid, comment}
    private final List<Map<String, Object>> complaints = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<Map<String, Object>> refunds = new ArrayList<>(); // each with its "uid"
    private final Map<String, StoredFile> files = new HashMap<>();  // uploads and media read so far
    private int nextUid = 20001, nextWork = 1, nextUpload = 1, nextOrder = 1;

    /** Per call: the message of a successful answer, and the caller's live token. */
    private String msg;
    private String myToken;

    Backend(String base) {
        this.base = base;
        loadSeed();
    }

    // ---- seed ----

    private void loadSeed() {
        InputStream in = Backend.class.getResourceAsStream("/stubserver/seed.txt");
        if (in == null) throw new IllegalStateException("seed /stubserver/seed.txt not on the class path");
        List<String[]> paid = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                String[] f = line.split("\\|", -1);
                switch (f[0]) {
                    case "set": settings.put(f[1], f[2]); break;
                    case "info": infos.put(f[1], f[2]); break;
                    case "page":
                        pages.computeIfAbsent(f[1], k -> new ArrayList<>(List.of(f[2]))).add(f[3]);
                        break;
                    case "label": labels.put(f[1], f[2]); break;
                    case "user": {
                        User u = new User();
                        u.uid = f[1];
                        u.nick = f[2];
                        u.head = f[3];
                        u.mobile = f[4];
                        u.created = f[5];
                        users.put(u.uid, u);
                        break;
                    }
                    case "level": {
                        Level l = new Level();
                        l.id = Integer.parseInt(f[1]);
                        l.level = Integer.parseInt(f[2]);
                        l.title = f[3];
                        l.price = f[4];
                        l.original = f[5];
                        l.days = f[6];
                        l.flower = f[7];
                        levels.add(l);
                        break;
                    }
                    case "paid": paid.add(f); break;
                    case "auth": auth.add(new String[]{f[1], f[2]}); break;
                    case "hot": hotWords.add(f[1]); break;
                    case "preset": presets.add(new String[]{f[1], f[2], f[3]}); break;
                    case "complain": complainOptions.put(f[1], f[2]); break;
                    case "work": {
                        Work w = new Work();
                        w.id = Integer.parseInt(f[1]);
                        w.uid = f[2];
                        w.label = f[3];
                        w.type = Integer.parseInt(f[4]);
                        w.time = f[5];
                        w.title = f[6];
                        w.cover = f[7];
                        if (!f[8].isEmpty()) w.imgs = new ArrayList<>(Arrays.asList(f[8].split(",")));
                        w.video = f[9];
                        w.duration = f[10];
                        w.looks = Integer.parseInt(f[11]);
                        w.flower = Integer.parseInt(f[12]);
                        w.status = 1;
                        works.put(w.id, w);
                        nextWork = Math.max(nextWork, w.id + 1);
                        break;
                    }
                    case "chat": chats.add(new String[]{f[1], f[2], f[3]}); break;
                    default: throw new IllegalStateException("seed: unknown record " + line);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (String[] p : paid) {
            Order o = newOrder(users.get(p[1]), level(p[2]), 1, 0);
            markPaid(o);
        }
    }

    // ---- test hooks ----

    String lastSmsCode(String mobile) {
        // Takes the place of the phone: tests read the code here, since sendSms delivers nothing.
        return lastCodes.get(mobile);
    }

    /**
     * Takes the place of the payment provider's success notice. An order that is already paid
     * keeps its first paidAt, so calling this twice does not push the user's VIP period later.
     */
    void markOrderPaid(String sn) {
        Order o = orders.get(sn);
        if (o == null) throw new IllegalArgumentException("no such order: " + sn);
        if (!o.paid) markPaid(o);
    }

    /**
     * Takes the place of moderation and can only approve. It throws IllegalArgumentException
     * rather than Fail, so call() would not turn the error into an envelope.
     */
    void approveWork(String id) {
        Work w = works.get(toInt(id));
        if (w == null) throw new IllegalArgumentException("no such work: " + id);
        w.status = 1;
    }

    private void markPaid(Order o) {
        o.paid = true;
        o.paidAt = System.currentTimeMillis();
    }

    // ---- the API ----

    /** Answers one POST: the envelope {ret, msg, data}. */
    Map<String, Object> call(String path, Map<String, String> f, List<Part> parts, Map<String, String> h) {
        msg = "success";
        myToken = "";
        try {
            User me = who(h.get("uid"), h.get("token"), h.get("deviceid"));
            List<Object> data = dispatch(path, f, parts, h, me);
            return map("ret", OK, "msg", msg, "data", data);
        } catch (Fail e) {
            return map("ret", e.ret, "msg", e.getMessage(), "data", new ArrayList<>());
        }
    }

    private List<Object> dispatch(String path, Map<String, String> f, List<Part> parts, Map<String, String> h, User me) {
        switch (path) {
            case "/common/send-sms": return sendSms(f);
            case "/site/sign-in": return signIn(f);
            case "/user/bind-mobile": return bindMobile(f, me);
            case "/user/update-mobile": return updateMobile(f, me);
            case "/user/sign-out": return signOut();
            case "/user/first-start": me.starts++; return list();
            case "/user/user-info": return list(loginUser(me));
            case "/user/update-nickname": return updateNickname(f, me);
            case "/user/update-headimg": return updateHead(f, me);
            case "/site/index": return list(siteIndex(me));
            case "/index/get-app-info": return list(appSetting());
            case "/index/get-app-info-by-title": return appInfo(f);
            case "/works/index": {
                String word = f.getOrDefault("word", "").trim();
                return feed(f, me, w -> w.title.contains(word));
            }
            case "/works/search-words":
                return list(map("default", hotWords, "history", me.history, "is_show", 1));
            case "/works/search-title": return searchTitle(f, me);
            case "/works/works-info": return worksInfo(f, me);
            case "/works/set-user-works-looks": work(f, me).looks++; return list();
            case "/works/comments-chat": return commentsChat(f, me);
            case "/works/set-user-works-comments": return postComment(f, me);
            case "/works/labels": {
                List<Object> out = list();
                labels.forEach((id, title) -> out.add(map("id", id, "title", title)));
                return out;
            }
            case "/works/qz-list": {
                String label = req(f, "label_id");
                if (!labels.containsKey(label)) throw new Fail("404", "圈子不存在");
                return feed(f, me, w -> w.label.equals(label));
            }
            case "/works/user-works-center": return worksCenter(f, me);
            case "/user/complain": {
                User u = user(req(f, "works_uid"));
                List<Object> options = list();
                complainOptions.forEach((id, title) -> options.add(map("id", id, "title", title)));
                return list(map("user", map("head_img", url(u.head), "nick_name", u.nick), "options", options));
            }
            case "/user/complain-sub": return complain(f, me);
            case "/common/upload-file": return uploadFiles(isEmpty(h.get("type")) ? f.get("type") : h.get("type"), parts);
            case "/user/works-upload-start": {
                List<Object> data = list();
                mine(me).forEach(w -> data.add(uploadData(w)));
                return list(map("bg_img", url(settings.get("upload_bg_img")), "count", data.size(), "is_show", 1, "data", data));
            }
            case "/user/works-upload": return uploadWork(f, me);
            case "/user/upload-list": {
                List<Work> all = mine(me);
                List<Object> data = list();
                page(all, f).forEach(w -> data.add(uploadData(w)));
                return list(map("count", all.size(), "is_show", 1, "data", data));
            }
            case "/user/del-works": return delWorks(f, me);
            case "/user/recharge": return list(recharge(me));
            case "/user/recharge-sub": return rechargeSub(f, me);
            case "/payment/format-args": return formatArgs(f, me);
            case "/payment/alipay-exception-result": {
                Order o = order(req(f, "order_sn"), me);
                o.result = f.getOrDefault("result", "");
                return list();
            }
            case "/user/recharge-list": return rechargeList(f, me);
            case "/user/refund": return refund(f, me);
            case "/user/refund-list": {
                List<Object> mineRefunds = list();
                for (int i = refunds.size() - 1; i >= 0; i--) {
                    Map<String, Object> r = refunds.get(i);
                    if (me.uid.equals(r.get("uid"))) {
                        mineRefunds.add(map("title", r.get("title"), "price", r.get("price"), "time", r.get("time"),
                                "des", r.get("des"), "status", r.get("status")));
                    }
                }
                return list(map("count", mineRefunds.size(), "is_show", 1, "data", page(mineRefunds, f)));
            }
            default:
                throw new Fail("404", "没有这个接口: " + path);
        }
    }

    // ---- who is calling ----

    private User who(String uid, String token, String device) {
        if (!isEmpty(uid) && !isEmpty(token) && uid.equals(tokens.get(token))) {
            myToken = token;
            return users.get(uid);
        }
        String key = isEmpty(device) ? "anonymous" : device;
        String id = guests.get(key);
        if (id == null) {
            User u = newUser();
            u.guest = true;
            u.nick = "游客" + u.uid;
            guests.put(key, u.uid);
            id = u.uid;
        }
        return users.get(id);
    }

    private User newUser() {
        User u = new User();
        u.uid = String.valueOf(nextUid++);
        u.head = settings.get("guest_head");
        u.created = now();
        users.put(u.uid, u);
        return u;
    }

    // ---- account ----

    private List<Object> sendSms(Map<String, String> f) {
        String mobile = mobile(f, "mobile");
        String code = String.valueOf(1000 + random.nextInt(9000));
        codes.put(mobile, code);
        lastCodes.put(mobile, code);
        // No text message goes out: the code is only printed to standard output and kept in codes
        // and lastCodes. Because it is 1000 + nextInt(9000), it is always four digits, from 1000
        // to 9999.
        System.out.println("SMS to " + mobile + ": " + code);
        msg = "验证码已发送";
        return list();
    }

    private void useCode(String mobile, Map<String, String> f) {
        String code = req(f, "code").trim();
        if (!code.equals(codes.get(mobile))) throw new Fail("400", "验证码错误");
        codes.remove(mobile);
    }

    private User byMobile(String mobile) {
        for (User u : users.values()) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    private List<Object> signIn(Map<String, String> f) {
        String mobile = mobile(f, "mobile");
        useCode(mobile, f);
        User u = byMobile(mobile);
        if (u == null) {
            u = newUser();
            u.mobile = mobile;
            u.nick = "用户" + mobile.substring(mobile.length() - 4);
        }
        String token = hex(16);
        tokens.put(token, u.uid);
        myToken = token;
        Vip v = vip(u);
        msg = "登录成功";
        return list(map("uid", u.uid, "access_token", token, "level_name", v.name, "nick_name", u.nick,
                "head_img", url(u.head), "flower", String.valueOf(flowers(u)), "level_id", String.valueOf(v.level)));
    }

    private List<Object> bindMobile(Map<String, String> f, User me) {
        String mobile = mobile(f, "mobile");
        User other = byMobile(mobile);
        if (other != null && other != me) throw new Fail("400", "该手机号已被其他账号绑定");
        useCode(mobile, f);
        me.mobile = mobile;
        msg = "绑定成功";
        return list();
    }

    private List<Object> updateMobile(Map<String, String> f, User me) {
        String old = mobile(f, "old_mobile");
        String neu = mobile(f, "new_mobile");
        if (!old.equals(me.mobile)) throw new Fail("400", "原手机号不正确");
        User other = byMobile(neu);
        if (other != null && other != me) throw new Fail("400", "该手机号已被其他账号绑定");
        useCode(neu, f);
        me.mobile = neu;
        msg = "手机号已更换";
        return list();
    }

    private List<Object> signOut() {
        if (myToken.isEmpty()) throw new Fail("401", "未登录或登录已失效");
        tokens.remove(myToken);
        msg = "已退出登录";
        return list();
    }

    private Map<String, Object> loginUser(User u) {
        Vip v = vip(u);
        int flowers = flowers(u);
        return map("uid", u.uid, "access_token", myToken, "level_name", v.name, "nick_name", u.nick,
                "head_img", url(u.head), "flower", String.valueOf(flowers), "level_id", String.valueOf(v.level),
                "mobile", u.mobile, "level", v.level, "days", v.days,
                "flower_cash", String.format("%.2f", flowers / 10.0), "created_at", u.created);
    }

    private List<Object> updateNickname(Map<String, String> f, User me) {
        String nick = req(f, "nick_name").trim();
        if (nick.length() > 20) throw new Fail("400", "昵称不能超过20个字");
        me.nick = nick;
        msg = "修改成功";
        return list();
    }

    private List<Object> updateHead(Map<String, String> f, User me) {
        String head = local(req(f, "head_img").trim());
        if (file(head) == null) throw new Fail("404", "头像文件不存在，请先上传");
        me.head = head;
        msg = "修改成功";
        return list();
    }

    /** VIP of a user, from its paid orders: each adds its days after the end of the ones before. */
    private Vip vip(User u) {
        List<Order> paid = new ArrayList<>();
        for (Order o : orders.values()) if (o.paid && o.uid.equals(u.uid)) paid.add(o);
        paid.sort(Comparator.comparingLong(o -> o.paidAt));
        long end = 0;
        int level = 0;
        for (Order o : paid) {
            end = Math.max(end, o.paidAt) + Long.parseLong(o.level.days) * DAY;
            level = Math.max(level, o.level.level);
        }
        Vip v = new Vip();
        long now = System.currentTimeMillis();
        if (end > now) {
            v.level = level;
            v.days = (int) ((end - now + DAY - 1) / DAY);
            for (Level l : levels) if (l.level == level) { v.name = l.title; break; }
            v.expired = new SimpleDateFormat("yyyy-MM-dd").format(new Date(end));
        }
        return v;
    }

    private int flowers(User u) {
        int n = u.flower;
        for (Order o : orders.values()) if (o.paid && o.uid.equals(u.uid)) n += Integer.parseInt(o.level.flower);
        return n;
    }

    // ---- home, settings, app info ----

    private Map<String, Object> siteIndex(User me) {
        Vip v = vip(me);
        List<Object> info = list();
        for (Level l : levels) {
            info.add(map("title", l.title, "level", l.level, "is_show", "1", "days", l.days, "give_flower", l.flower,
                    "expired", v.level == l.level ? v.expired : "", "day_price", dayPrice(l)));
        }
        Map<String, Object> ad = map("link_type", Integer.parseInt(settings.get("ad_link_type")),
                "url", url(settings.get("ad_url")), "img", url(settings.get("ad_img")), "is_show", "1",
                "app_identification", "jump_recharge");
        return map("ad", ad, "menu", map(), "level_info", info);
    }

    private Map<String, Object> appSetting() {
        return map("email", settings.get("email"), "qq", settings.get("qq"), "login_notice", settings.get("login_notice"),
                "upload_bg_img", url(settings.get("upload_bg_img")), "service_img", url(settings.get("service_img")));
    }

    private List<Object> appInfo(Map<String, String> f) {
        String title = req(f, "title");
        String path = infos.get(title);
        if (path == null) throw new Fail("404", "没有该信息: " + title);
        return list(map("content", url(path)));
    }

    // ---- works ----

    private static final Comparator<Work> NEWEST =
            Comparator.comparing((Work w) -> w.time).thenComparingInt(w -> w.id).reversed();

    private List<Object> feed(Map<String, String> f, User me, Predicate<Work> which) {
        int page = num(f, "page", 1), size = num(f, "page_size", 10);
        List<Work> all = new ArrayList<>();
        for (Work w : works.values()) if (w.status == 1 && which.test(w)) all.add(w);
        all.sort(NEWEST);
        boolean vip = vip(me).level > 0;
        List<Object> data = list();
        for (Work w : page(all, f)) data.add(article(w, vip || w.uid.equals(me.uid)));
        // count is the number of works on this page: the app takes count < page_size as the last page
        return list(map("count", data.size(), "page", page, "page_size", size, "data", data));
    }

    /** The pictures a viewer may see: all of them with VIP (or for the author), else the free count. */
    private List<String> shown(Work w, boolean full) {
        int free = Integer.parseInt(settings.get("free_imgs"));
        return full || w.imgs.size() <= free ? w.imgs : w.imgs.subList(0, free);
    }

    private Map<String, Object> article(Work w, boolean full) {
        User a = users.get(w.uid);
        Vip av = vip(a);
        List<String> imgs = shown(w, full);
        int comments = 0;
        for (String[] c : chats) if (c[0].equals(String.valueOf(w.id))) comments++;
        return map("id", String.valueOf(w.id), "uid", w.uid, "title", w.title, "time", w.time, "type", w.type,
                "cover_img", url(w.cover), "imgs", urls(imgs), "more_imgs", w.imgs.size() - imgs.size(),
                "video", url(w.video), "video_daration", w.duration, "looks", String.valueOf(w.looks),
                "comments", String.valueOf(comments), "flower", String.valueOf(w.flower), "head_img", url(a.head),
                "nick_name", a.nick, "level", String.valueOf(av.level), "level_name", av.name);
    }

    /** A work the caller may see: approved, or its own. */
    private Work work(Map<String, String> f, User me) {
        String id = req(f, "works_id");
        Work w = works.get(toInt(id));
        if (w == null || (w.status != 1 && !w.uid.equals(me.uid))) throw new Fail("404", "作品不存在: " + id);
        return w;
    }

    private List<Object> searchTitle(Map<String, String> f, User me) {
        String word = req(f, "word").trim();
        me.history.remove(word);
        me.history.addFirst(word);
        while (me.history.size() > 10) me.history.removeLast();
        List<Work> found = new ArrayList<>();
        for (Work w : works.values()) if (w.status == 1 && w.title.contains(word)) found.add(w);
        found.sort(NEWEST);
        List<Object> out = list();
        for (Work w : found) out.add(map("id", String.valueOf(w.id), "type", w.type, "title", w.title));
        return out;
    }

    private List<Object> worksInfo(Map<String, String> f, User me) {
        Work w = work(f, me);
        boolean full = vip(me).level > 0 || w.uid.equals(me.uid);
        List<String> imgs = shown(w, full);
        int more = w.imgs.size() - imgs.size();
        int limit = w.type == 2 && !full ? Integer.parseInt(settings.get("free_seconds")) : 0;
        String notice = more > 0 ? String.format(settings.get("img_notice"), more)
                : limit > 0 ? String.format(settings.get("video_notice"), limit) : "";
        List<Object> comments = list();
        for (String[] p : presets) {
            if (p[1].equals("*") || p[1].equals(String.valueOf(w.id))) comments.add(map("config_id", p[0], "title", p[2]));
        }
        User a = users.get(w.uid);
        Map<String, Object> info = map("id", String.valueOf(w.id), "title", w.title, "time", w.time, "type", w.type,
                "cover_img", url(w.cover), "imgs", urls(imgs), "video", url(w.video), "more_imgs", more,
                "limit", limit, "notice", notice, "comments_list", comments);
        Map<String, Object> user = map("uid", a.uid, "nick_name", a.nick, "head_img", url(a.head), "level", vip(a).level);
        return list(map("works", info, "user", user));
    }

    private List<Object> commentsChat(Map<String, String> f, User me) {
        Work w = work(f, me);
        List<Object> out = list();
        for (String[] c : chats) {
            if (!c[0].equals(String.valueOf(w.id))) continue;
            User u = users.get(c[1]);
            out.add(map("nick_name", u.nick, "comment", c[2], "level", vip(u).level));
        }
        return list(map("list", out));
    }

    private List<Object> postComment(Map<String, String> f, User me) {
        Work w = work(f, me);
        String id = req(f, "config_id");
        for (String[] p : presets) {
            if (p[0].equals(id) && (p[1].equals("*") || p[1].equals(String.valueOf(w.id)))) {
                chats.add(new String[]{String.valueOf(w.id), me.uid, p[2]});
                msg = "评论成功";
                return list();
            }
        }
        throw new Fail("404", "评论选项不存在: " + id);
    }

    private List<Object> worksCenter(Map<String, String> f, User me) {
        User u = user(req(f, "works_uid"));
        List<Work> all = new ArrayList<>();
        for (Work w : works.values()) if (w.status == 1 && w.uid.equals(u.uid)) all.add(w);
        all.sort(NEWEST);
        boolean vip = vip(me).level > 0;
        List<Object> data = list();
        for (Work w : page(all, f)) data.add(article(w, vip || w.uid.equals(me.uid)));
        Vip v = vip(u);
        Map<String, Object> user = map("uid", u.uid, "nick_name", u.nick, "head_img", url(u.head), "level", v.level,
                "level_name", v.name, "flower", String.valueOf(flowers(u)));
        return list(map("total", all.size(), "user", user, "data", data));
    }

    private User user(String uid) {
        User u = users.get(uid);
        if (u == null) throw new Fail("404", "用户不存在: " + uid);
        return u;
    }

    private List<Object> complain(Map<String, String> f, User me) {
        User u = user(req(f, "works_uid"));
        String worksId = f.getOrDefault("works_id", "").trim();
        if (!worksId.isEmpty()) {
            Work w = works.get(toInt(worksId));
            if (w == null || !w.uid.equals(u.uid)) throw new Fail("404", "该用户没有这个作品: " + worksId);
        }
        String content = req(f, "content");
        complaints.add(map("uid", me.uid, "works_uid", u.uid, "works_id", worksId, "content", content, "time", now()));
        msg = "投诉已提交";
        return list();
    }

    // ---- uploads ----

    private List<Object> uploadFiles(String type, List<Part> parts) {
        if (!"1".equals(type) && !"2".equals(type)) throw new Fail("400", "请求头 type 应为 1（图片）或 2（视频）");
        List<Object> out = list();
        for (Part p : parts) {
            if (!p.name.equals("file") && !p.name.equals("file[]")) continue;
            String name = p.fileName == null || p.fileName.isEmpty() ? "file" : p.fileName;
            String ctype = p.contentType.startsWith("image/") || p.contentType.startsWith("video/") ? p.contentType : typeOf(name);
            if (type.equals("1") && ctype.startsWith("video/") || type.equals("2") && ctype.startsWith("image/")) {
                throw new Fail("400", "文件类型与 type 不符: " + name);
            }
            // Uploads live only in the files map, in memory, and are served back through file()
            // under this relative path.
            String path = "uploads/" + (nextUpload++) + "-" + name.replaceAll("[^A-Za-z0-9._-]", "_");
            files.put(path, new StoredFile(ctype, p.bytes));
            out.add(map("file", url(path), "original_name", name, "size", p.bytes.length));
        }
        if (out.isEmpty()) throw new Fail("400", "没有上传文件（字段 file[] 或 file）");
        msg = "上传成功";
        return out;
    }

    /** This user's works, any status, newest first. */
    private List<Work> mine(User me) {
        List<Work> out = new ArrayList<>();
        for (Work w : works.values()) if (w.uid.equals(me.uid)) out.add(w);
        out.sort(NEWEST);
        return out;
    }

    private Map<String, Object> uploadData(Work w) {
        String[] statusCn = {"审核中", "已通过", "未通过"};
        return map("id", String.valueOf(w.id), "title", w.title, "time", w.time, "cover_img", url(w.cover),
                "status", w.status, "status_cn", statusCn[w.status], "type", w.type, "imgs", urls(w.imgs),
                "video", url(w.video));
    }

    private String existing(String urlOrPath) {
        String path = local(urlOrPath.trim());
        if (file(path) == null) throw new Fail("404", "文件不存在，请先上传: " + urlOrPath);
        return path;
    }

    private List<Object> uploadWork(Map<String, String> f, User me) {
        String title = req(f, "title").trim();
        int type = num(f, "type", 0);
        if (type != 1 && type != 2) throw new Fail("400", "type 应为 1（图片）或 2（视频）");
        Work w = new Work();
        w.cover = existing(req(f, "cover_img"));
        String content = req(f, "content");
        if (type == 1) {
            for (String s : content.split("\\|")) if (!s.trim().isEmpty()) w.imgs.add(existing(s));
        } else {
            w.video = existing(content);
        }
        w.id = nextWork++;
        w.uid = me.uid;
        w.type = type;
        w.title = title;
        w.time = now();
        w.status = 0;
        works.put(w.id, w);
        msg = "上传成功，请等待审核";
        return list(msg);
    }

    private List<Object> delWorks(Map<String, String> f, User me) {
        List<Work> gone = new ArrayList<>();
        for (String id : req(f, "ids").split(",")) {
            Work w = works.get(toInt(id.trim()));
            if (w == null || !w.uid.equals(me.uid)) throw new Fail("404", "作品不存在或不属于你: " + id.trim());
            gone.add(w);
        }
        for (Work w : gone) {
            works.remove(w.id);
            chats.removeIf(c -> c[0].equals(String.valueOf(w.id)));
        }
        msg = "删除成功";
        return list();
    }

    // ---- recharge, payment, refund ----

    private Level level(String id) {
        for (Level l : levels) if (String.valueOf(l.id).equals(id)) return l;
        throw new Fail("404", "会员等级不存在: " + id);
    }

    private static String dayPrice(Level l) {
        return String.format("%.2f", Double.parseDouble(l.price) / Double.parseDouble(l.days));
    }

    private Map<String, Object> recharge(User me) {
        Vip v = vip(me);
        Map<String, Object> user = map("head_img", url(me.head), "nick_name", me.nick, "level_name", v.name,
                "level", v.level, "expired", v.expired);
        List<Object> plans = list();
        for (Level l : levels) {
            plans.add(map("id", l.id, "title", l.title, "price", l.price, "original_price", l.original, "days", l.days,
                    "level", String.valueOf(l.level), "give_flower", l.flower, "day_price", dayPrice(l)));
        }
        List<Object> options = list();
        for (String[] a : auth.subList(1, auth.size())) {
            List<Object> content = list();
            for (String s : a[1].split(",")) content.add(Integer.parseInt(s.trim()));
            options.add(map("name", a[0], "content", content));
        }
        Map<String, Object> levelAuth = map("title", map("name", auth.get(0)[0],
                "content", Arrays.asList(auth.get(0)[1].split(","))), "option", options);
        return map("user", user, "level", plans, "level_auth", levelAuth, "pay", map("alipay", "1", "weixin", "1"));
    }

    private Order newOrder(User u, Level l, int payType, int environment) {
        Order o = new Order();
        o.sn = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextOrder++);
        o.uid = u.uid;
        o.level = l;
        o.payType = payType;
        o.environment = environment;
        o.time = now();
        orders.put(o.sn, o);
        return o;
    }

    private List<Object> rechargeSub(Map<String, String> f, User me) {
        Level l = level(req(f, "level_id"));
        int payType = num(f, "pay_type", 0);
        if (payType != 1 && payType != 2) throw new Fail("400", "pay_type 应为 1（支付宝）或 2（微信）");
        Order o = newOrder(me, l, payType, num(f, "environment", 0));
        msg = "订单已创建";
        return list(map("order_sn", o.sn));
    }

    private Order order(String sn, User me) {
        Order o = orders.get(sn);
        if (o == null || !o.uid.equals(me.uid)) throw new Fail("404", "订单不存在: " + sn);
        return o;
    }

    /** The provider's arguments for an order; only the provider could mark it paid, and it is not here. */
    private List<Object> formatArgs(Map<String, String> f, User me) {
        Order o = order(req(f, "order_sn"), me);
        if (o.paid) throw new Fail("400", "订单已支付");
        if (o.payType == 1) {
            // The order string is not URL-encoded. Its sign is an unkeyed SHA-256 hex digest of
            // that string, not the RSA signature Alipay expects, so this string cannot start a
            // real Alipay payment; markOrderPaid stands in for one.
            String content = "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + o.sn + "&subject=" + o.level.title
                    + "&total_amount=" + o.level.price;
            return list(map("alipay_sign", content + "&sign=" + sha256(content)));
        }
        String nonce = hex(8);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String prepay = "wx" + o.sn;
        // The sign is an uppercase, unkeyed SHA-256 hex digest with a fixed appid and partnerid.
        // WeChat Pay instead signs with the merchant's API key, so these fields cannot complete a
        // real WeChat payment.
        String sign = sha256("appid=wxstub&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000000&prepayid="
                + prepay + "&timestamp=" + timestamp).toUpperCase();
        return list(map("appid", "wxstub", "partnerid", "1900000000", "prepayid", prepay, "package", "Sign=WXPay",
                "noncestr", nonce, "timestamp", timestamp, "sign", sign));
    }

    private List<Object> rechargeList(Map<String, String> f, User me) {
        List<Order> mineOrders = new ArrayList<>();
        for (Order o : orders.values()) if (o.uid.equals(me.uid)) mineOrders.add(0, o);
        List<Object> data = list();
        for (Order o : page(mineOrders, f)) {
            String des = o.paid ? "" : o.result.isEmpty() ? "" : "支付未完成: " + o.result;
            data.add(map("title", o.level.title, "price", o.level.price, "status_text", o.paid ? "已支付" : "未支付",
                    "time", o.time, "des", des, "status", o.paid ? 1 : 0));
        }
        return list(map("count", mineOrders.size(), "is_show", 1, "data", data));
    }

    private List<Object> refund(Map<String, String> f, User me) {
        String realName = req(f, "real_name").trim(), mobile = req(f, "mobile").trim(), account = req(f, "account").trim();
        String reason = req(f, "reason").trim();
        BigDecimal amount;
        try {
            amount = new BigDecimal(req(f, "amount").trim());
        } catch (NumberFormatException e) {
            throw new Fail("400", "退款金额格式不正确");
        }
        if (amount.signum() <= 0) throw new Fail("400", "退款金额应大于0");
        // The request is only appended to refunds. No provider is contacted, and nothing in this
        // class changes its status later.
        refunds.add(map("uid", me.uid, "real_name", realName, "mobile", mobile, "account", account,
                "title", "审核中", "price", amount.setScale(2, RoundingMode.HALF_UP).toPlainString(), "time", now(),
                "des", reason, "status", 1));
        msg = "退款申请已提交";
        return list();
    }

    // ---- files ----

    /** A file at a path relative to the base url (media/..., uploads/..., pages/...), or null. */
    StoredFile file(String path) {
        if (path.contains("..")) return null;
        StoredFile f = files.get(path);
        if (f != null) return f;
        if (path.startsWith("media/")) {
            // Media is read from the class path under /stubserver/ and then cached in files, so
            // later reads come from memory.
            try (InputStream in = Backend.class.getResourceAsStream("/stubserver/" + path)) {
                if (in == null) return null;
                f = new StoredFile(typeOf(path), in.readAllBytes());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            files.put(path, f);
            return f;
        }
        // Built from the seed's page records, not stored anywhere: the first line becomes the
        // title and heading, and each later line becomes a paragraph.
        if (path.startsWith("pages/") && path.endsWith(".html")) {
            List<String> page = pages.get(path.substring(6, path.length() - 5));
            if (page == null) return null;
            StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>")
                    .append(esc(page.get(0))).append("</title></head>\n<body><h1>").append(esc(page.get(0))).append("</h1>\n");
            for (String p : page.subList(1, page.size())) html.append("<p>").append(esc(p)).append("</p>\n");
            html.append("</body></html>\n");
            return new StoredFile("text/html; charset=utf-8", html.toString().getBytes(StandardCharsets.UTF_8));
        }
        return null;
    }

    static String typeOf(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        if (n.endsWith(".mp4")) return "video/mp4";
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

    // ---- small helpers ----

    private static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String req(Map<String, String> f, String name) {
        String v = f.get(name);
        if (isEmpty(v)) throw new Fail("400", "缺少参数: " + name);
        return v;
    }

    private static String mobile(Map<String, String> f, String name) {
        String m = req(f, name).trim();
        if (!m.matches("1\\d{10}")) throw new Fail("400", "手机号格式不正确: " + m);
        return m;
    }

    private static int num(Map<String, String> f, String name, int dflt) {
        String v = f.get(name);
        if (isEmpty(v)) return dflt;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new Fail("400", "参数 " + name + " 应为整数: " + v);
        }
    }

    private static int toInt(String id) {
        try {
            return Integer.parseInt(id.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static <T> List<T> page(List<T> all, Map<String, String> f) {
        int page = Math.max(1, num(f, "page", 1)), size = num(f, "page_size", 10);
        if (size < 1) size = 10;
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private String url(String path) {
        if (isEmpty(path)) return "";
        return path.startsWith("http://") || path.startsWith("https://") ? path : base + path;
    }

    private List<String> urls(List<String> paths) {
        List<String> out = new ArrayList<>();
        for (String p : paths) out.add(url(p));
        return out;
    }

    private String local(String url) {
        return url.startsWith(base) ? url.substring(base.length()) : url;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String sha256(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
