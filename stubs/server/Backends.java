/*
 * Registers all of its routes on the AppServer in its constructor and holds all state only in
 * memory: versions, ads, products, tickets, accounts, tokens (token to account name) and codes.
 * The public setters and most handlers synchronize on this object, so tests can change state while
 * requests run. An account may sit under several keys (its sign-in name and a bound mobile or
 * mail) that all point at the same map, so binding and unbinding move those keys and rewrite
 * tokens together. Versions are compared part by part on their dots, ignoring non-digits.
 */
package server;

import static server.AppServer.answer;
import static server.AppServer.ok;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

/**
 * Stands in for the app maker's backends behind {@link AppServer}. The app's own backends work on
 * what the server holds: terms documents and their md5 (files/app/{privacyPolicy,userAgreement}/
 * {en,zh_cn,zh_tw}.html), app versions ({@link #addVersion}), the LUT catalogue (files/lut/<group>/
 * <file>), firmware (files/firmware/<serial>/<version>.bin), feedback tickets, OSS uploads, log
 * uploads and device reports (kept, see {@link AppServer#records}). Sign-in, captcha, ads, splash
 * and Prime are plain stand-ins: accounts and codes are kept and checked, an account is closed
 * from a plain page ({@code user/cancellation/page}); ads are the lists given
 * ({@link #setAds}), empty by default; Prime stays unpaid unless {@link #setPrime} says otherwise.
 */
public class Backends {

    public static final int FEEDBACK_NOT_FOUND = 10501;
    public static final int FEEDBACK_CLOSE_FAILED = 10502;
    public static final int FEEDBACK_CANCEL_FAILED = 10503;
    public static final int FEEDBACK_SUBMIT_FAILED = 10504;
    public static final int FEEDBACK_ADD_FAILED = 10505;
    public static final int ACCOUNT_EXISTS = 10101;
    public static final int ACCOUNT_NOT_FOUND = 10102;
    public static final int WRONG_PASSWORD = 10103;
    public static final int WRONG_CODE = 10104;
    public static final int OTHER_SESSION = 10105;
    public static final int THIRD_BOUND = 208;

    private final AppServer s;
    private final List<Map<String, Object>> versions = new ArrayList<>();
    private final Map<String, List<Object>> ads = new HashMap<>();
    private final List<Map<String, Object>> products = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> productVersions = new HashMap<>();
    private final Map<Integer, Map<String, Object>> tickets = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> accounts = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<String> primeAccounts = new ArrayList<>();
    private final Map<String, List<Map<String, Object>>> thirdBindings = new HashMap<>();
    /** Tickets of password logins refused for another session: ticket to account and new token. */
    private final Map<String, String[]> loginTickets = new HashMap<>();
    /**
     * One session per account: a password login while another session is open is refused
     * ({@link #OTHER_SESSION}) with a ticket; confirming the ticket ends the other session.
     */
    public volatile boolean singleSession;
    private int nextId = 1;
    /**
     * Encrypts the STS answer as the app's cipher expects; by default with the key and iv the app
     * starts OssManager with (MainApplication).
     */
    public Function<String, String> stsCipher = text -> {
        try {
            return com.dorratec.sdk.oss.Ciphers.encrypt(text, "YOUR_OSS_KEY", "YOUR_OSS_SECRET");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    };

    Backends(AppServer s) {
        this.s = s;
        s.route("GET", "app/md5.json", r -> terms());
        s.route("GET", "app/version/check", r -> checkVersion(r, true));
        s.route("GET", "app/version/query", r -> checkVersion(r, false));
        s.route("GET", "lut/all", r -> ok("list", luts()));
        s.route("GET", "lut/list", r -> ok("list", page(luts(), r)));
        s.route("GET", "lut/type/list", r -> lutTypes());
        s.route("GET", "advertisement", r -> ok(r.get("type"), ads(r.get("type"))));
        s.route("GET", "splash", r -> ok("splash_ad", ads("splash_ad")));
        s.route("GET", "firmware_update", this::firmware);
        s.route("GET", "get_device_activation_code", r -> keep(r, "activeCode", md5(r.get("serialNum") + r.get("userId")).substring(0, 8)));
        s.route("GET", "device/active/check", r -> ok("active", s.records("add_app_device_activation_info").stream().anyMatch(m -> r.get("sn").equals(m.get("serialNum")))));
        s.route("POST", "add_app_production_info", r -> keep(r, "json", new String(r.body, StandardCharsets.UTF_8)));
        for (String path : new String[]{"lut/report", "splash/report", "ping", "device/use/check", "add_app_device_activation_info",
                "device/bind", "device/unbind", "device/use/report", "device/activation/report"}) {
            s.route("*", path, r -> keep(r));
        }
        s.route("GET", "oss/sts", r -> sts());
        s.route("POST", "logan_web_war/logan/upload.json", this::logs);
        s.route("GET", "feedback/products", r -> ok("count", products.size(), "list", products));
        s.route("GET", "feedback/product/versions", r -> list(productVersions.getOrDefault(r.get("code"), Collections.emptyList())));
        s.route("POST", "feedback/submit", this::submitFeedback);
        s.route("GET", "feedback/list", this::feedbacks);
        s.route("GET", "feedback/detail", r -> withTicket(r, 0, t -> {
            Map<String, Object> detail = ok();
            detail.putAll(t);
            return detail;
        }));
        s.route("POST", "feedback/reply", r -> withTicket(r, FEEDBACK_SUBMIT_FAILED, t -> reply(t, r.get("content"), r.get("files"), true)));
        s.route("POST", "feedback/cancel", r -> withTicket(r, FEEDBACK_CANCEL_FAILED, t -> {
            tickets.remove(t.get("id"));
            return ok();
        }));
        s.route("POST", "feedback/close", r -> withTicket(r, FEEDBACK_CLOSE_FAILED, t -> {
            t.put("dealStatus", 4);
            return ok();
        }));
        // a closed ticket opened again is being handled (3) once more
        s.route("POST", "feedback/activate", r -> withTicket(r, 0, t -> {
            if ((int) t.get("dealStatus") != 4) {
                return answer(FEEDBACK_CLOSE_FAILED, "ticket is not closed");
            }
            t.put("dealStatus", 3);
            return ok();
        }));
        accountRoutes();
    }

    /**
     * Reads what a started server holds from its folder's config.json: "versions" (objects with
     * the fields of {@link #addVersion}), "ads" (placement to list) and "products" (objects with
     * code, title and versions).
     */
    @SuppressWarnings("unchecked")
    void load(File config) throws Exception {
        Map<String, Object> json = new com.google.gson.GsonBuilder().setObjectToNumberStrategy(com.google.gson.ToNumberPolicy.LONG_OR_DOUBLE).create().fromJson(new String(Files.readAllBytes(config.toPath()), StandardCharsets.UTF_8), Map.class);
        for (Map<String, Object> v : (List<Map<String, Object>>) json.getOrDefault("versions", Collections.emptyList())) {
            addVersion((String) v.get("platform"), (String) v.get("channel"), (String) v.get("product"), (String) v.get("version"),
                    (String) v.get("versionType"), Boolean.TRUE.equals(v.get("forceUpdate")), (String) v.get("fileURL"));
        }
        ((Map<String, List<Object>>) json.getOrDefault("ads", Collections.emptyMap())).forEach(this::setAds);
        for (Map<String, Object> p : (List<Map<String, Object>>) json.getOrDefault("products", Collections.emptyList())) {
            addProduct((String) p.get("code"), (String) p.get("title"), ((List<String>) p.get("versions")).toArray(new String[0]));
        }
    }

    // ---- what tests and the start command give the server ----

    public synchronized void addVersion(String platform, String channel, String product, String version,
                                        String versionType, boolean forceUpdate, String fileURL) {
        Map<String, Object> v = new HashMap<>();
        v.put("platform", platform);
        v.put("channel", channel);
        v.put("product", product);
        v.put("version", version);
        v.put("versionType", versionType);
        v.put("forceUpdate", forceUpdate);
        v.put("fileURL", fileURL);
        versions.add(v);
    }

    public synchronized void setAds(String type, List<Object> list) {
        ads.put(type, new ArrayList<>(list));
    }

    public synchronized void addProduct(String code, String title, String... versionNames) {
        Map<String, Object> p = new HashMap<>();
        p.put("id", products.size() + 1);
        p.put("code", code);
        p.put("title", title);
        products.add(p);
        List<Map<String, Object>> list = new ArrayList<>();
        for (String name : versionNames) {
            Map<String, Object> v = new HashMap<>();
            v.put("id", list.size() + 1);
            v.put("version", name);
            list.add(v);
        }
        productVersions.put(code, list);
    }

    /**
     * The support team answers a ticket: it is then being handled (status 3).
     */
    public synchronized void answerFeedback(int id, String content) {
        Map<String, Object> t = tickets.get(id);
        reply(t, content, "", false);
        t.put("dealStatus", 3);
    }

    public synchronized void setPrime(String account, boolean prime) {
        primeAccounts.remove(account);
        if (prime) {
            primeAccounts.add(account);
        }
    }

    /**
     * What the server keeps of an account under that key (e.g. "marketable", "mobile").
     */
    public synchronized Object accountField(String account, String key) {
        Map<String, Object> user = accounts.get(account);
        return user == null ? null : user.get(key);
    }

    /**
     * The last code issued for an account (as a mail or SMS would bring it).
     */
    public synchronized String codeFor(String account) {
        return codes.get(account);
    }

    // ---- the app's own backends ----

    private Object terms() throws Exception {
        Map<String, Object> info = new LinkedHashMap<>();
        for (String kind : new String[]{"privacyPolicy", "userAgreement"}) {
            Map<String, Object> item = new LinkedHashMap<>();
            for (String lang : new String[]{"en", "zh_cn", "zh_tw"}) {
                String rel = "app/" + kind + "/" + lang + ".html";
                File file = new File(s.files(), rel);
                if (file.isFile()) {
                    item.put(lang, Map.of("md5", md5(Files.readAllBytes(file.toPath())), "viewUrl", s.fileUrl(rel)));
                }
            }
            info.put(kind, item);
        }
        return info;
    }

    private synchronized Object checkVersion(AppServer.Req r, boolean check) {
        Map<String, Object> latest = null;
        boolean force = false;
        for (Map<String, Object> v : versions) {
            boolean matches = r.get("platform").equals(v.get("platform")) && r.get("product").equals(v.get("product"))
                    && (r.get("channel").equals(v.get("channel")) || "".equals(v.get("channel")))
                    && ("release".equals(v.get("versionType")) || "1".equals(r.get("develop")));
            if (!matches) {
                continue;
            }
            if (latest == null || compare((String) v.get("version"), (String) latest.get("version")) > 0) {
                latest = v;
            }
            force |= check && compare((String) v.get("version"), r.get("version")) > 0 && (Boolean) v.get("forceUpdate");
        }
        Map<String, Object> result = latest == null ? new HashMap<>() : new HashMap<>(latest);
        result.remove("product");
        result.put("isLatest", latest == null || check && compare((String) latest.get("version"), r.get("version")) <= 0);
        if (check) {
            result.put("forceUpdate", force);
        }
        return ok("result", result);
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(i < x.length ? num(x[i]) : 0, i < y.length ? num(y[i]) : 0);
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int num(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private List<Object> luts() throws Exception {
        List<Object> list = new ArrayList<>();
        List<String> groups = groups();
        for (String path : s.list("lut")) {
            String[] parts = path.split("/");
            if (parts.length != 3) {
                continue;
            }
            File file = new File(s.files(), path);
            String title = parts[2].replaceAll("\\.[^.]*$", "");
            int id = list.size() + 1;
            Map<String, Object> res = new LinkedHashMap<>();
            res.put("id", id);
            res.put("url", s.fileUrl(path));
            res.put("hash", md5(Files.readAllBytes(file.toPath())));
            res.put("size", file.length());
            res.put("name", parts[2]);
            // The resource's extras travel as a JSON string; orgName is the uploaded file's name.
            res.put("ext", new com.google.gson.Gson().toJson(Map.of("orgName", parts[2])));
            Map<String, Object> lut = new LinkedHashMap<>();
            lut.put("id", id);
            lut.put("resId", id);
            lut.put("group_id", groups.indexOf(parts[1]) + 1);
            lut.put("group_sort", groups.indexOf(parts[1]));
            lut.put("sort", id);
            lut.put("requiredPrime", 0);
            for (String suffix : new String[]{"", "_en", "_tw"}) {
                lut.put("title" + suffix, title);
                lut.put("group_name" + suffix, parts[1]);
            }
            lut.put("res", res);
            list.add(lut);
        }
        return list;
    }

    private List<String> groups() {
        List<String> groups = new ArrayList<>();
        for (String path : s.list("lut")) {
            String group = path.split("/")[1];
            if (!groups.contains(group)) {
                groups.add(group);
            }
        }
        return groups;
    }

    private Object lutTypes() {
        List<Object> list = new ArrayList<>();
        for (String group : groups()) {
            list.add(Map.of("typeId", list.size() + 1, "title", group, "title_en", group, "title_tw", group));
        }
        return list(list);
    }

    private static <T> List<T> page(List<T> all, AppServer.Req r) {
        int size = Math.max(1, r.getInt("pageSize", 20));
        int from = Math.min(all.size(), (Math.max(1, r.getInt("page", 1)) - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static Map<String, Object> list(List<?> list) {
        return ok("count", list.size(), "list", list);
    }

    private synchronized List<Object> ads(String type) {
        return ads.getOrDefault(type, Collections.emptyList());
    }

    private Object firmware(AppServer.Req r) throws Exception {
        String best = null;
        for (String path : s.list("firmware/" + r.getInt("code", -1))) {
            String version = path.substring(path.lastIndexOf('/') + 1).replaceAll("\\.bin$", "");
            if (compare(version, r.get("version")) > 0 && (best == null || compare(version, best.substring(best.lastIndexOf('/') + 1).replaceAll("\\.bin$", "")) > 0)) {
                best = path;
            }
        }
        if (best == null) {
            return ok("firmwareInfo", null);
        }
        File file = new File(s.files(), best);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("serial", r.getInt("code", -1));
        info.put("version", best.substring(best.lastIndexOf('/') + 1).replaceAll("\\.bin$", ""));
        info.put("url", s.fileUrl(best));
        info.put("md5", md5(Files.readAllBytes(file.toPath())));
        info.put("size", file.length());
        // a newer version than the device's is an update it needs
        info.put("needUpdate", true);
        return ok("firmwareInfo", info);
    }

    private Object keep(AppServer.Req r, Object... pairs) {
        Map<String, String> kept = new HashMap<>(r.params);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            kept.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        s.record(r.path, kept);
        return ok(pairs);
    }

    private Object sts() {
        String name = "feedback/" + UUID.randomUUID();
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("accessKeyId", "local");
        config.put("accessKeySecret", "local");
        config.put("stsToken", UUID.randomUUID().toString());
        config.put("expiration", java.time.Instant.now().plusSeconds(3600).toString());
        config.put("bucket", "oss");
        config.put("endpoint", s.url());
        config.put("cname", s.url());
        config.put("region", "local");
        config.put("cdn", s.url() + "/oss");
        String sts = AppServer.GSON.toJson(Map.of("name", name, "config", config));
        return ok("data", URLEncoder.encode(stsCipher.apply(sts), StandardCharsets.UTF_8));
    }

    private Object logs(AppServer.Req r) throws Exception {
        List<String> urls = new ArrayList<>();
        for (File upload : r.files.values()) {
            File kept = new File(s.files(), "logs/" + upload.getName());
            kept.getParentFile().mkdirs();
            Files.move(upload.toPath(), kept.toPath());
            urls.add(s.fileUrl("logs/" + kept.getName()));
        }
        s.record(r.path, r.params);
        return ok("code", 200, "data", String.join(",", urls));
    }

    // ---- feedback tickets ----

    private synchronized Object submitFeedback(AppServer.Req r) {
        Map<String, Object> t;
        if (r.getInt("id", 0) > 0) {
            t = tickets.get(r.getInt("id", 0));
            if (t == null || (int) t.get("dealStatus") != 1) {
                return answer(FEEDBACK_ADD_FAILED, "ticket cannot be changed");
            }
        } else {
            t = new LinkedHashMap<>();
            t.put("id", nextId++);
            t.put("owner", owner(r));
            t.put("dealStatus", 1);
            t.put("createdAt", System.currentTimeMillis());
            t.put("extras", new ArrayList<>());
            tickets.put((Integer) t.get("id"), t);
        }
        for (Map.Entry<String, String> e : r.params.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("token")) {
                t.put(e.getKey(), e.getValue());
            }
        }
        return ok("id", t.get("id"));
    }

    private synchronized Object feedbacks(AppServer.Req r) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> t : tickets.values()) {
            if (t.get("owner").equals(owner(r))) {
                mine.add(0, t);
            }
        }
        return ok("count", mine.size(), "list", page(mine, r));
    }

    /**
     * Runs an action on the caller's ticket. Only a ticket still to be confirmed (1) can be
     * cancelled; a closed one (4) takes no reply and cannot be closed again.
     */
    private synchronized Object withTicket(AppServer.Req r, int failure, Function<Map<String, Object>, Object> action) {
        Map<String, Object> t = tickets.get(r.getInt("id", 0));
        if (t == null || !t.get("owner").equals(owner(r))) {
            return answer(FEEDBACK_NOT_FOUND, "no such ticket");
        }
        int status = (int) t.get("dealStatus");
        boolean allowed = failure == 0 || (failure == FEEDBACK_CANCEL_FAILED ? status == 1 : status != 4);
        return allowed ? action.apply(t) : answer(failure, "not allowed in status " + status);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> reply(Map<String, Object> t, String content, String files, boolean fromUser) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("content", content);
        reply.put("files", files);
        reply.put("fromUser", fromUser);
        reply.put("createdAt", System.currentTimeMillis());
        ((List<Object>) t.get("extras")).add(reply);
        return ok();
    }

    private String owner(AppServer.Req r) {
        return String.valueOf(tokens.getOrDefault(r.get("token"), r.get("token")));
    }

    // ---- sign-in stand-in ----

    private void accountRoutes() {
        s.route("POST", "user/register/code", r -> issueCode(r.get("account"), r.get("checkExist").equals("Y") ? false : null));
        s.route("POST", "user/password/code", r -> issueCode(r.get("account"), true));
        s.route("POST", "user/code/verify", r -> checkCode(r.get("account"), r.get("code")) ? ok() : answer(WRONG_CODE, "wrong code"));
        s.route("POST", "user/code/token", r -> checkCode(r.get("account"), r.get("code")) ? ok("vtoken", verifyToken(r.get("account"))) : answer(WRONG_CODE, "wrong code"));
        s.route("POST", "user/register", r -> !checkCode(r.get("account"), r.get("code")) ? answer(WRONG_CODE, "wrong code") : register(r));
        s.route("POST", "user/register/token", r -> !r.get("verifyToken").equals(verifyToken(r.get("account"))) ? answer(WRONG_CODE, "wrong code") : register(r));
        s.route("POST", "user/login/password", r -> login(r.get("account"), r.get("password"), false));
        s.route("POST", "user/login/code", r -> checkCode(r.get("account"), r.get("code")) ? login(r.get("account"), null, true) : answer(WRONG_CODE, "wrong code"));
        s.route("POST", "user/login/third", r -> login(r.get("platform") + ":" + md5(r.get("data")), null, true));
        s.route("POST", "user/login/imei", r -> login("imei:" + r.get("imei"), null, true));
        s.route("POST", "user/password/reset", r -> !checkCode(r.get("account"), r.get("code")) ? answer(WRONG_CODE, "wrong code") : setPassword(r.get("account"), r.get("password")));
        s.route("POST", "user/password/reset/token", r -> !r.get("verifyToken").equals(verifyToken(r.get("account"))) ? answer(WRONG_CODE, "wrong code") : setPassword(r.get("account"), r.get("password")));
        s.route("GET", "user/cancellation/page", r -> cancellationPage(r.get("key")));
        s.route("GET", "geetest/api1", r -> Map.of("success", 1, "gt", "local", "challenge", md5(UUID.randomUUID().toString()), "new_captcha", true));
        for (String path : new String[]{"user/logout", "user/info", "user/info/update", "user/password/update", "user/ad_notification",
                "user/bind", "user/bind/code", "user/bind/platform/code", "user/bind/platform/verify", "user/unbind", "user/unbind/code", "user/third/list",
                "user/third/bind", "user/third/unbind", "user/session/remove", "user/cancellation/info", "prime/info"}) {
            s.route("*", path, r -> signedIn(r, path));
        }
        s.route("POST", "user/ticket/verify", r -> verifyTicket(r.get("ticket")));
        s.route("POST", "user/cancellation/confirm", r -> cancel(r.get("key")));
    }

    /**
     * Issues a code for an account; mustExist, unless null, says whether the account must exist.
     */
    private synchronized Object issueCode(String account, Boolean mustExist) {
        if (mustExist != null && mustExist != accounts.containsKey(account)) {
            return mustExist ? answer(ACCOUNT_NOT_FOUND, "no such account") : answer(ACCOUNT_EXISTS, "account exists");
        }
        codes.put(account, String.format("%06d", new java.util.Random().nextInt(1_000_000)));
        return ok();
    }

    private synchronized boolean checkCode(String account, String code) {
        return code != null && code.equals(codes.get(account));
    }

    private static String verifyToken(String account) {
        return md5("verify:" + account);
    }

    private synchronized Object register(AppServer.Req r) {
        if (accounts.containsKey(r.get("account"))) {
            return answer(ACCOUNT_EXISTS, "account exists");
        }
        newAccount(r.get("account"), r.get("password")).put("marketable", r.get("marketable"));
        return ok();
    }

    private Map<String, Object> newAccount(String account, String password) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("id", accounts.size() + 1);
        user.put("account", account);
        user.put("nickname", account);
        user.put(account.contains("@") ? "mail" : "mobile", account.startsWith("+") || account.contains("@") ? account : "");
        user.put("password", password);
        accounts.put(account, user);
        return user;
    }

    private synchronized Object login(String account, String password, boolean create) {
        Map<String, Object> user = accounts.get(account);
        if (user == null && !create) {
            return answer(ACCOUNT_NOT_FOUND, "no such account");
        }
        if (user == null) {
            user = newAccount(account, "");
        } else if (password != null && !password.equals(user.get("password"))) {
            return answer(WRONG_PASSWORD, "wrong password");
        }
        String token = UUID.randomUUID().toString();
        if (singleSession && password != null && tokens.containsValue(account)) {
            String ticket = md5("ticket:" + token);
            loginTickets.put(ticket, new String[]{account, token});
            Map<String, Object> refused = userJson(user, token);
            refused.putAll(answer(OTHER_SESSION, "signed in elsewhere", "ticket", ticket));
            return refused;
        }
        tokens.put(token, account);
        return userJson(user, token);
    }

    private static Map<String, Object> userJson(Map<String, Object> user, String token) {
        Map<String, Object> json = ok();
        json.putAll(user);
        json.remove("password");
        json.put("token", token);
        return json;
    }

    /**
     * The account's membership as the app reads it: a Prime account is activated (status 1) with
     * Prime Plus until a year from now; any other is invalid (status 4).
     */
    private static Map<String, Object> primeInfo(Map<String, Object> user, boolean prime) {
        Map<String, Object> info = ok("userId", user.get("id"), "primePlus", prime ? 1 : 0, "primePlusStatus", prime ? 1 : 4);
        if (prime) {
            java.time.format.DateTimeFormatter time = java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            info.put("unionStartTime", java.time.LocalDateTime.now().format(time));
            info.put("unionEndTime", java.time.LocalDateTime.now().plusYears(1).format(time));
        }
        return info;
    }

    /**
     * The page that closes an account: its confirm sends the key to user/cancellation/confirm and
     * tells the app through the bridge the page is shown with (appAndroid.nativePage: 1 the account
     * is gone, 3 it is not).
     */
    private static Object cancellationPage(String key) {
        return new AppServer.Raw(200, "text/html", """
                <!DOCTYPE html>
                <html><head><meta charset="utf-8"><meta name="viewport" content="width=device-width">
                <title>Close account</title></head>
                <body>
                <p>Closing the account deletes it and all it keeps.</p>
                <button onclick="confirmCancellation()">Close account</button>
                <script>
                function confirmCancellation() {
                    var xhr = new XMLHttpRequest();
                    xhr.open('POST', 'confirm');
                    xhr.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');
                    xhr.onload = function () { appAndroid.nativePage(JSON.parse(xhr.responseText).errcode == 0 ? 1 : 3); };
                    xhr.onerror = function () { appAndroid.nativePage(3); };
                    xhr.send('key=' + encodeURIComponent(KEY));
                }
                </script>
                </body></html>
                """.replace("KEY", AppServer.GSON.toJson(key)));
    }

    private synchronized Object setPassword(String account, String password) {
        Map<String, Object> user = accounts.get(account);
        if (user == null) {
            return answer(ACCOUNT_NOT_FOUND, "no such account");
        }
        user.put("password", password);
        return ok();
    }

    /**
     * Calls that need a session: an unknown token answers HTTP 401.
     */
    private synchronized Object signedIn(AppServer.Req r, String path) {
        String token = r.get("token");
        String account = tokens.get(token);
        if (account == null) {
            return new AppServer.Raw(401, "session expired");
        }
        Map<String, Object> user = accounts.get(account);
        switch (path) {
            case "user/logout":
                tokens.remove(token);
                return ok();
            case "user/info":
                return userJson(user, token);
            case "user/info/update":
                for (String key : new String[]{"avatar", "nickname", "country", "introduction", "sex"}) {
                    user.put(key, r.get(key));
                }
                return ok();
            case "user/password/update":
                user.put("password", r.get("password"));
                return ok();
            case "user/bind/code":
            case "user/bind/platform/code":
                return issueCode("bind:" + account, null);
            case "user/bind/platform/verify":
                return checkCode("bind:" + account, r.get("code")) ? ok() : answer(WRONG_CODE, "wrong code");
            case "user/unbind/code":
                if (!checkCode("bind:" + account, r.get("code"))) {
                    return answer(WRONG_CODE, "wrong code");
                }
                return unbind(user, r.get("type"));
            case "user/unbind":
                return unbind(user, r.get("type"));
            case "user/bind":
                if (!checkCode(r.get("account"), r.get("code"))) {
                    return answer(WRONG_CODE, "wrong code");
                }
                Object replaced = user.put(r.get("account").contains("@") ? "mail" : "mobile", r.get("account"));
                if (replaced != null && accounts.get(replaced) == user) {
                    accounts.remove(replaced);
                    tokens.replaceAll((t, name) -> name.equals(replaced) ? r.get("account") : name);
                }
                accounts.put(r.get("account"), user);
                return ok();
            case "user/cancellation/info":
                return ok("uuid", md5("cancel:" + account));
            case "user/third/list":
                return list(thirdBindings.getOrDefault(account, Collections.emptyList()));
            case "user/third/bind":
                return bindThird(account, r);
            case "user/third/unbind":
                thirdBindings.getOrDefault(account, new ArrayList<>()).removeIf(b -> b.get("id").equals(r.getInt("bindId", -1)));
                return ok();
            case "prime/info":
                return primeInfo(user, primeAccounts.contains(account));
            default:
                return ok();
        }
    }

    /**
     * Removes the bound mobile (type "2") or mail ("1") from the account: it no longer signs in
     * with it, and sessions opened with it go on under the other one.
     */
    private Object unbind(Map<String, Object> user, String type) {
        Object bound = user.put("2".equals(type) ? "mobile" : "mail", "");
        Object other = user.get("2".equals(type) ? "mail" : "mobile");
        if (bound != null && accounts.get(bound) == user) {
            accounts.remove(bound);
            tokens.replaceAll((token, account) -> account.equals(bound) ? (String) other : account);
        }
        return ok();
    }

    /**
     * Binds a third-party account (the JSON body's platform and authData) to the signed-in one;
     * 208 when the platform is bound already.
     */
    @SuppressWarnings("unchecked")
    private Object bindThird(String account, AppServer.Req r) {
        Map<String, Object> body = AppServer.GSON.fromJson(new String(r.body, StandardCharsets.UTF_8), Map.class);
        List<Map<String, Object>> bound = thirdBindings.computeIfAbsent(account, a -> new ArrayList<>());
        if (bound.stream().anyMatch(b -> b.get("platform").equals(body.get("platform")))) {
            return answer(THIRD_BOUND, "already bound");
        }
        Map<String, Object> auth = (Map<String, Object>) body.get("authData");
        Map<String, Object> binding = new LinkedHashMap<>();
        binding.put("id", nextId++);
        binding.put("platform", body.get("platform"));
        binding.put("nickname", auth == null ? null : auth.get("nickname"));
        bound.add(binding);
        return ok();
    }

    /**
     * A refused login's ticket: ends the account's other sessions and opens its own.
     */
    private synchronized Object verifyTicket(String ticket) {
        String[] login = loginTickets.remove(ticket);
        if (login == null) {
            return answer(WRONG_CODE, "unknown ticket");
        }
        tokens.values().removeIf(login[0]::equals);
        tokens.put(login[1], login[0]);
        return ok();
    }

    /**
     * A cancellation key removes the account and ends its sessions.
     */
    private synchronized Object cancel(String key) {
        for (String account : new ArrayList<>(accounts.keySet())) {
            if (md5("cancel:" + account).equals(key)) {
                accounts.remove(account);
                tokens.values().removeIf(account::equals);
                return ok();
            }
        }
        return answer(ACCOUNT_NOT_FOUND, "no such account");
    }

    static String md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
