/*
 * Backend stand-in, API part (test code, not part of the app): the endpoints of ApiService2 under
 * /api/, served from in-memory state. The catalogue (dramas, episodes, creators, stars, posts, tabs,
 * banners, packages, discount codes) is loaded from catalog.json; accounts, tokens, coins,
 * transactions, unlocks, interactions, follows, comments, notifications, check-ins, invites, orders
 * and watch progress live here. Success is {code:0,message,data}; errors use the HTTP statuses and
 * business codes the app's ErrorMessages understands. Orders are never paid by the server itself.
 */
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

final class Api {
    // ------------------------------------------------------------------ model

    static final class Creator { int id; String nickname, bio; }
    static final class Star { int id; String name, bio; }
    static final class Drama {
        int id, creatorId, free, price, whole; String title, subtitle, description; boolean completed; Instant updatedAt;
        List<Integer> starIds = new ArrayList<>(); List<String> tags = new ArrayList<>(), categories = new ArrayList<>();
        final List<Episode> eps = new ArrayList<>();
    }
    static final class Episode { int id, number; Drama drama; boolean extra, published; }
    static final class Post { int id, starId, price; String mediaType, text; Instant at; }
    static final class Discount { String code, status; int dramaId, percentOff, uses; Instant expiresAt; }
    static final class Pkg { int id, base, bonus, sort; double yuan; String usd, provider; boolean newOnly; }
    static final class Session { String access, refresh; int userId; Instant accessExpires, refreshExpires; }
    static final class Tx { int id, amount, balance; String type, title; Integer dramaId; Instant at; }
    static final class Comment { int id, targetId; String targetType, content; Integer userId, creatorId, parentId, replyToId; Instant at; }
    static final class Note { int id; Integer userId, dramaId; String type, title, body; Instant at; }
    static final class Reward { int id, ownerId, otherId, amount; boolean incoming, claimed; Instant at; }
    static final class Order { String id, provider, requestId, token, status, usd; int userId, packageId, base, bonus; double yuan; boolean paid; Instant at; }
    static final class Code { String code; int userId; boolean used; Instant at; }
    static final class Feed { String seed; List<Episode> items; Instant at; }
    static final class Progress { int episodeId, position, duration; boolean completed; Instant at; }
    static final class Fav { int id, targetId; String type; Instant at; }
    static final class Msg { int id, starId, userId; String content; Instant at; }
    static final class Follow { int seen; Instant at; }
    static final class Grant { int episodeId; Instant expires; }

    static final class User {
        int id, coins, streak, checkDays, checkCoins; String username, password, nickname, email, inviteCode;
        boolean emailVerified; Instant createdAt; LocalDate lastCheckIn;
        final Set<Integer> eps = new HashSet<>(), whole = new HashSet<>(), posts = new HashSet<>(), readNotes = new HashSet<>();
        final Set<Integer> starsF = new LinkedHashSet<>(), creatorsF = new LinkedHashSet<>();
        final Map<Integer, Instant> purchased = new LinkedHashMap<>();
        final Map<Integer, Integer> spent = new HashMap<>();
        final Map<Integer, Follow> follows = new LinkedHashMap<>();
        final Map<String, Fav> favs = new LinkedHashMap<>();
        final Map<Integer, Progress> progress = new LinkedHashMap<>();
        final List<Tx> txs = new ArrayList<>();

        void bindEmail(String address) { email = address; emailVerified = true; }
    }

    static final class Result { int status = 200; byte[] body; final Map<String, String> headers = new LinkedHashMap<>(); }

    static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status; final String code; Object detail; final Map<String, String> headers = new LinkedHashMap<>();
        ApiError(int status, String code, String message) { super(message); this.status = status; this.code = code; }
    }

    static ApiError err(int status, String code, String message) { return new ApiError(status, code, message); }

    /** A FastAPI-style 422 naming the field, which the app turns into field errors. */
    static ApiError invalid(String where, String field, String message) {
        ApiError e = err(422, "VALIDATION_ERROR", message);
        e.detail = List.of(m("loc", List.of(where, field), "type", "value_error", "msg", message));
        return e;
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** One request: path parameters, query, JSON body and the account behind its bearer token. */
    static final class Req {
        final HttpExchange ex; final Map<String, String> q; final Map<String, String> p = new HashMap<>();
        final Map<String, String> out = new LinkedHashMap<>(); final byte[] raw;
        JsonElement json; User user; Session session;

        Req(HttpExchange ex, Map<String, String> q, byte[] raw) { this.ex = ex; this.q = q; this.raw = raw; }

        String h(String name) { return ex.getRequestHeaders().getFirst(name); }

        JsonElement element() {
            if (json == null) {
                try {
                    String text = new String(raw, StandardCharsets.UTF_8).trim();
                    json = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    throw err(400, "INVALID_REQUEST", "请求格式错误");
                }
            }
            return json;
        }

        JsonObject body() { return element().isJsonObject() ? element().getAsJsonObject() : new JsonObject(); }

        JsonPrimitive prim(String... keys) {
            for (String k : keys) {
                JsonElement v = body().get(k);
                if (v != null && v.isJsonPrimitive()) return v.getAsJsonPrimitive();
            }
            return null;
        }

        String s(String... keys) { JsonPrimitive v = prim(keys); return v == null ? null : v.getAsString(); }

        Integer i(String... keys) {
            JsonPrimitive v = prim(keys);
            if (v == null) return null;
            try {
                return (int) Math.round(v.isNumber() ? v.getAsDouble() : Double.parseDouble(v.getAsString()));
            } catch (NumberFormatException e) {
                throw invalid("body", keys[0], keys[0] + " must be a number");
            }
        }

        boolean b(String... keys) { JsonPrimitive v = prim(keys); return v != null && (v.isBoolean() ? v.getAsBoolean() : "true".equalsIgnoreCase(v.getAsString())); }

        String need(String... keys) {
            String v = s(keys);
            if (v == null || v.isBlank()) throw invalid("body", keys[0], "Field required: " + keys[0]);
            return v;
        }

        int needInt(String... keys) {
            Integer v = i(keys);
            if (v == null) throw invalid("body", keys[0], "Field required: " + keys[0]);
            return v;
        }

        String qs(String k) { return q.get(k); }

        int qi(String k, int def) {
            String v = q.get(k);
            if (v == null || v.isEmpty()) return def;
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw invalid("query", k, k + " must be an integer");
            }
        }

        int pi(String k) {
            try {
                return Integer.parseInt(p.get(k));
            } catch (NumberFormatException e) {
                throw err(404, "NOT_FOUND", "Not Found");
            }
        }

        User user() {
            if (user == null) throw err(401, "UNAUTHORIZED", "请先登录");
            return user;
        }
    }

    interface Handler { Object handle(Req r); }

    record Route(Set<String> methods, Pattern pattern, List<String> names, Handler handler) {}

    static final Object NOT_MODIFIED = new Object();
    private static final Pattern OPEN = Pattern.compile("|health|features|home/banners|feed/start|auth/(login|register|refresh|logout)|auth/password-recovery/.*");

    // ------------------------------------------------------------------ state

    final BackendStub stub;
    final Random rnd = new Random();
    long dayOffset;
    private int seq = 1000, userSeq = 10000, orderSeq;
    private final List<Route> routes = new ArrayList<>();
    final Map<Integer, Creator> creators = new LinkedHashMap<>();
    final Map<Integer, Star> stars = new LinkedHashMap<>();
    final Map<Integer, Drama> dramas = new LinkedHashMap<>();
    final Map<Integer, Episode> episodes = new LinkedHashMap<>();
    final Map<Integer, Post> posts = new LinkedHashMap<>();
    final Map<String, Discount> discounts = new HashMap<>();
    final List<Pkg> packages = new ArrayList<>();
    final List<Map<String, Object>> tabs = new ArrayList<>(), banners = new ArrayList<>();
    /** Seconds the splash campaign shows; 0 while no campaign runs. */
    int splashSeconds;
    final int[] checkInRewards;
    final int inviteReward, inviteeReward, balanceCap;
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, User> byName = new HashMap<>();
    final Map<String, Session> byAccess = new HashMap<>(), byRefresh = new HashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<String, Set<Integer>> likes = new HashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Note> notes = new ArrayList<>();
    final Map<Integer, Reward> rewards = new LinkedHashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<String, Feed> feeds = new HashMap<>();
    final Map<String, Grant> grants = new HashMap<>();
    final Map<Integer, String> postGrants = new HashMap<>();
    final List<Msg> messages = new ArrayList<>();

    Api(BackendStub stub) {
        this.stub = stub;
        JsonObject c = JsonParser.parseString(new String(BackendStub.resource("catalog.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        Instant t0 = Instant.now().minus(Duration.ofDays(30));
        for (JsonElement e : c.getAsJsonArray("creators")) {
            Creator x = new Creator();
            x.id = num(e, "id"); x.nickname = str(e, "nickname"); x.bio = str(e, "bio");
            creators.put(x.id, x);
        }
        for (JsonElement e : c.getAsJsonArray("stars")) {
            Star x = new Star();
            x.id = num(e, "id"); x.name = str(e, "name"); x.bio = str(e, "bio");
            stars.put(x.id, x);
        }
        for (JsonElement e : c.getAsJsonArray("dramas")) {
            JsonObject o = e.getAsJsonObject();
            Drama d = new Drama();
            d.id = num(o, "id"); d.title = str(o, "title"); d.subtitle = str(o, "subtitle"); d.description = str(o, "description");
            d.creatorId = num(o, "creatorId"); d.completed = o.get("completed").getAsBoolean();
            d.free = num(o, "freeEpisodes"); d.price = num(o, "episodePrice"); d.whole = num(o, "wholePrice");
            d.updatedAt = t0.plus(Duration.ofHours(d.id));
            o.getAsJsonArray("starIds").forEach(x -> d.starIds.add(x.getAsInt()));
            o.getAsJsonArray("tags").forEach(x -> d.tags.add(x.getAsString()));
            o.getAsJsonArray("categories").forEach(x -> d.categories.add(x.getAsString()));
            int published = num(o, "episodes"), scheduled = num(o, "scheduled"), extras = num(o, "extras");
            for (int k = 1; k <= published + scheduled; k++) addEpisode(d, k, false, k <= published);
            for (int k = 1; k <= extras; k++) addEpisode(d, published + scheduled + k, true, true);
            dramas.put(d.id, d);
        }
        for (JsonElement e : c.getAsJsonArray("discountCodes")) {
            Discount x = new Discount();
            x.code = str(e, "code"); x.dramaId = num(e, "dramaId"); x.percentOff = num(e, "percentOff"); x.uses = num(e, "uses");
            x.status = str(e, "status"); x.expiresAt = Instant.parse(str(e, "expiresAt"));
            discounts.put(x.code.toUpperCase(), x);
        }
        for (JsonElement e : c.getAsJsonArray("posts")) {
            Post x = new Post();
            x.id = num(e, "id"); x.starId = num(e, "starId"); x.price = num(e, "price");
            x.mediaType = str(e, "mediaType"); x.text = str(e, "text"); x.at = t0.plus(Duration.ofDays(x.id));
            posts.put(x.id, x);
        }
        for (JsonElement e : c.getAsJsonArray("tabs")) {
            tabs.add(m("key", str(e, "key"), "title", str(e, "title")));
        }
        for (JsonElement e : c.getAsJsonArray("banners")) {
            JsonObject o = e.getAsJsonObject();
            Integer item = o.has("itemId") ? o.get("itemId").getAsInt() : null;
            String image = img("banner", num(o, "id"));
            banners.add(m("id", num(o, "id"), "title", str(o, "title"), "detail", str(o, "detail"), "imageUrl", image, "coverUrl", image,
                    "itemId", item, "dramaId", item, "uri", o.has("uri") ? str(o, "uri") : null));
        }
        for (JsonElement e : c.getAsJsonArray("announcements")) {
            addNote(null, "ANNOUNCEMENT", str(e, "title"), str(e, "body"), null).at = t0;
        }
        for (JsonElement e : c.getAsJsonArray("comments")) {
            Comment x = new Comment();
            x.id = ++seq; x.targetType = str(e, "targetType"); x.targetId = num(e, "targetId");
            x.creatorId = num(e, "creatorId"); x.content = str(e, "content"); x.at = t0.plus(Duration.ofDays(1));
            comments.put(x.id, x);
        }
        JsonObject pk = c.getAsJsonObject("packages");
        for (String provider : List.of("alipay", "paypal")) {
            for (JsonElement e : pk.getAsJsonArray(provider)) {
                JsonObject o = e.getAsJsonObject();
                Pkg x = new Pkg();
                x.provider = provider; x.id = num(o, "id"); x.base = num(o, "coinsBase"); x.bonus = num(o, "coinsBonus");
                x.sort = num(o, "sortOrder"); x.newOnly = o.get("newUserOnly").getAsBoolean();
                if (o.has("amountYuan")) x.yuan = o.get("amountYuan").getAsDouble();
                if (o.has("amountUsd")) x.usd = str(o, "amountUsd");
                packages.add(x);
            }
        }
        JsonArray days = c.getAsJsonArray("checkInRewards");
        checkInRewards = new int[days.size()];
        for (int i = 0; i < days.size(); i++) checkInRewards[i] = days.get(i).getAsInt();
        inviteReward = num(c, "inviteReward");
        inviteeReward = num(c, "inviteeReward");
        balanceCap = num(c, "balanceCap");
        routes();
    }

    private static int num(JsonElement o, String k) { JsonElement v = o.getAsJsonObject().get(k); return v == null ? 0 : v.getAsInt(); }

    private static String str(JsonElement o, String k) { return o.getAsJsonObject().get(k).getAsString(); }

    private Episode addEpisode(Drama d, int number, boolean extra, boolean published) {
        Episode e = new Episode();
        e.id = d.id * 100 + number; e.number = number; e.drama = d; e.extra = extra; e.published = published;
        d.eps.add(e);
        episodes.put(e.id, e);
        return e;
    }

    Instant now() { return Instant.now().plus(Duration.ofDays(dayOffset)); }

    LocalDate today() { return LocalDate.ofInstant(now(), ZoneId.systemDefault()); }

    static String iso(Instant t) { return t == null ? null : t.toString(); }

    String img(String kind, int id) { return stub.origin() + "/img/" + kind + "/" + id + ".png"; }

    static String token() { return UUID.randomUUID().toString().replace("-", ""); }

    // ------------------------------------------------------------------ routing

    private void on(String methods, String template, Handler h) {
        List<String> names = new ArrayList<>();
        Matcher mt = Pattern.compile("\\{(\\w+)}").matcher(template);
        StringBuilder re = new StringBuilder();
        int last = 0;
        while (mt.find()) {
            re.append(Pattern.quote(template.substring(last, mt.start()))).append("([^/]+)");
            names.add(mt.group(1));
            last = mt.end();
        }
        re.append(Pattern.quote(template.substring(last)));
        routes.add(new Route(Set.of(methods.split("\\|")), Pattern.compile(re.toString()), names, h));
    }

    Result dispatch(HttpExchange ex, String path, byte[] body) {
        Result res = new Result();
        if (path.endsWith("/")) path = path.substring(0, path.length() - 1);
        Object out;
        try {
            Route hit = null;
            Matcher hm = null;
            boolean known = false;
            for (Route rt : routes) {
                Matcher mm = rt.pattern.matcher(path);
                if (!mm.matches()) continue;
                known = true;
                if (rt.methods.contains(ex.getRequestMethod())) {
                    hit = rt;
                    hm = mm;
                    break;
                }
            }
            if (hit == null) throw known ? err(405, "INVALID_REQUEST", "Method Not Allowed") : err(404, "NOT_FOUND", "Not Found");
            Req r = new Req(ex, BackendStub.query(ex.getRequestURI().getRawQuery()), body);
            for (int i = 0; i < hit.names.size(); i++) r.p.put(hit.names.get(i), hm.group(i + 1));
            authenticate(r, path);
            Object data = hit.handler.handle(r);
            res.headers.putAll(r.out);
            if (data == NOT_MODIFIED) {
                res.status = 304;
                return res;
            }
            out = m("code", 0, "message", "ok", "data", data == null ? Map.of() : data);
        } catch (ApiError e) {
            res.status = e.status;
            res.headers.putAll(e.headers);
            out = m("code", e.status, "businessCode", e.code, "message", e.getMessage(), "detail", e.detail);
        }
        res.body = BackendStub.GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        return res;
    }

    /** A valid bearer token names the account; a stale one is 401 (the app then refreshes). */
    private void authenticate(Req r, String path) {
        String auth = r.h("Authorization");
        if (auth == null || auth.isBlank()) return;
        String tok = auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth.trim();
        Session s = byAccess.get(tok);
        if (s != null && s.accessExpires.isAfter(now())) {
            r.session = s;
            r.user = users.get(s.userId);
        } else if (!OPEN.matcher(path).matches()) {
            throw err(401, "TOKEN_EXPIRED", "登录已过期，请重新登录");
        }
    }

    private void routes() {
        on("GET|HEAD", "", r -> m("status", "ok", "time", iso(now())));
        on("GET", "health", r -> m("status", "ok"));
        on("GET", "features", r -> {
            Map<String, Object> f = m("alipay", true, "paypal", true, "invite", true, "checkIn", true, "comments", true, "starMessages", true);
            // The splash campaign, while one is set: its image, whether it runs, seconds shown, default video quality.
            if (splashSeconds > 0) f.put("splash", m("url", img("splash", 1), "active", true, "duration", splashSeconds, "resolution", "720p"));
            return f;
        });
        on("GET", "home/banners", r -> m("items", banners, "banners", banners));
        on("GET", "home-page-tabs", r -> tabs);
        on("GET", "dramas/home-first", r -> {
            List<Object> items = dramas.values().stream().filter(d -> d.categories.contains("recommended")).map(d -> dramaJson(d, r.user)).collect(Collectors.toList());
            return m("items", items, "dramas", items);
        });
        for (String cat : List.of("recommended", "hot", "latest", "exclusive", "reservation")) on("GET", "dramas/" + cat, r -> dramaList(r, cat));
        on("GET", "dramas", r -> {
            String s = Objects.requireNonNullElse(r.qs("search"), "").trim().toLowerCase();
            List<Object> all = dramas.values().stream().filter(d -> s.isEmpty() || haystack(d).contains(s)).map(d -> dramaJson(d, r.user)).collect(Collectors.toList());
            return slice(all, r.qi("page", 1), r.qi("page_size", 20));
        });

        on("POST", "auth/login", this::login);
        on("POST", "auth/register", this::register);
        on("POST", "auth/refresh", this::refresh);
        on("POST", "auth/logout", r -> {
            if (r.session != null) endSession(r.session);
            return m("message", "ok");
        });
        on("POST", "auth/password-recovery/lookup", this::recoveryLookup);
        on("POST", "auth/password-recovery/email/code", r -> {
            User u = account(r.need("username"));
            String email = r.need("email").trim();
            if (u.email == null || !u.emailVerified || !u.email.equalsIgnoreCase(email)) throw err(400, "INVALID_REQUEST", "邮箱与账号不匹配");
            return sendCode(r, "recover", u, email);
        });
        on("POST", "auth/password-recovery/email/reset", r -> {
            User u = account(r.need("username"));
            String email = r.need("email").trim(), code = r.need("code");
            String pw = r.need("password");
            checkPassword(pw);
            useCode("recover", u, email, code);
            return resetPassword(u, pw);
        });
        on("POST", "auth/password-recovery/reset", r -> {
            User u = account(r.need("username"));
            String number = r.need("orderNumber").trim(), pw = r.need("password");
            Order o = orders.get(number);
            if (o == null || o.userId != u.id || !o.paid || !o.provider.equals("alipay")) throw err(400, "INVALID_REQUEST", "订单号与账号不匹配");
            checkPassword(pw);
            return resetPassword(u, pw);
        });

        on("GET", "user/profile", r -> profile(r.user()));
        on("PUT|PATCH", "user/profile", r -> {
            User u = r.user();
            String nick = r.need("nickname").trim();
            if (nick.isEmpty() || nick.length() > 20) throw invalid("body", "nickname", "昵称长度需为1-20个字符");
            u.nickname = nick;
            return profile(u);
        });
        on("POST", "user/password", r -> {
            User u = r.user();
            String current = r.need("currentPassword");
            String next = r.need("newPassword");
            if (!current.equals(u.password)) throw err(400, "WRONG_PASSWORD", "原密码错误");
            checkPassword(next);
            u.password = next;
            new ArrayList<>(byRefresh.values()).stream().filter(s -> s.userId == u.id && s != r.session).forEach(this::endSession);
            return m("message", "密码已修改");
        });
        on("GET", "user/email", r -> m("maskedEmail", mask(r.user().email)));
        on("POST", "user/email/code", r -> {
            User u = r.user();
            String email = r.need("email").trim(), pw = r.s("currentPassword");
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw invalid("body", "email", "邮箱格式不正确");
            if (u.email != null && !u.password.equals(pw)) throw err(400, "WRONG_PASSWORD", "密码错误");
            User owner = emailOwner(email);
            if (owner != null && owner != u) throw err(409, "CONFLICT", "该邮箱已被其他账号绑定");
            return sendCode(r, "bind", u, email);
        });
        on("POST", "user/email/confirm", r -> {
            User u = r.user();
            String email = r.need("email").trim(), code = r.need("code"), pw = r.s("currentPassword");
            if (u.email != null && !u.password.equals(pw)) throw err(400, "WRONG_PASSWORD", "密码错误");
            User owner = emailOwner(email);
            if (owner != null && owner != u) throw err(409, "CONFLICT", "该邮箱已被其他账号绑定");
            useCode("bind", u, email, code);
            u.bindEmail(email);
            return m("maskedEmail", mask(email));
        });
        on("GET", "user/transactions", r -> {
            List<Tx> txs = new ArrayList<>(r.user().txs);
            Collections.reverse(txs);
            return slice(txs.stream().map(this::txJson).collect(Collectors.toList()), r.qi("page", 1), r.qi("pageSize", 20));
        });
        on("GET", "user/purchased-dramas", r -> {
            User u = r.user();
            List<Object> items = u.purchased.entrySet().stream().sorted(Map.Entry.<Integer, Instant>comparingByValue().reversed())
                    .map(e -> purchasedJson(dramas.get(e.getKey()), e.getValue(), u)).collect(Collectors.toList());
            return page(items, r.qi("page", 1), r.qi("pageSize", 20));
        });
        on("GET", "user/drama-follows", this::dramaFollows);

        on("GET", "dramas/{id}", r -> {
            User u = accountFor(r);
            Drama d = drama(r.pi("id"));
            Map<String, Object> o = dramaJson(d, u);
            o.put("pricingConfig", pricing(d, u));
            o.put("episodes", d.eps.stream().map(e -> episodeJson(e, u)).collect(Collectors.toList()));
            o.put("creator", creatorJson(creators.get(d.creatorId), u));
            return o;
        });
        on("GET", "dramas/{id}/pricing", r -> pricing(drama(r.pi("id")), accountFor(r)));
        on("PUT|PATCH", "dramas/{dramaId}/follow", r -> {
            User u = r.user();
            Drama d = drama(r.pi("dramaId"));
            u.follows.computeIfAbsent(d.id, k -> {
                Follow f = new Follow();
                f.seen = publishedCount(d); f.at = now();
                return f;
            });
            return followState(d, u);
        });
        on("DELETE", "dramas/{dramaId}/follow", r -> {
            Drama d = drama(r.pi("dramaId"));
            r.user().follows.remove(d.id);
            return followState(d, r.user());
        });
        on("POST", "dramas/{dramaId}/follow/seen", r -> {
            Drama d = drama(r.pi("dramaId"));
            Follow f = r.user().follows.get(d.id);
            // The drama page marks every drama it opens seen and reads the follow state from the answer.
            if (f != null) f.seen = publishedCount(d);
            return followState(d, r.user());
        });
        on("GET", "episodes/drama/{id}", r -> {
            User u = accountFor(r);
            return drama(r.pi("id")).eps.stream().map(e -> episodeJson(e, u)).collect(Collectors.toList());
        });
        on("GET", "video/play-auth/{episodeId}", this::playAuth);
        on("POST", "video/progress", r -> {
            User u = r.user();
            Episode e = episode(r.needInt("episodeId", "episode_id"));
            Integer pos = r.i("positionSec", "position", "progress", "position_sec");
            Integer dur = r.i("durationSec", "duration", "duration_sec");
            Progress p = saveProgress(u, e, pos == null ? 0 : pos, dur);
            p.completed |= r.b("final", "completed", "isFinal", "finished");
            return m("episodeId", e.id, "positionSec", p.position, "saved", true);
        });
        on("POST", "video/progress/attach", r -> {
            User u = r.user();
            JsonElement items = r.body().get("items");
            if (items == null || !items.isJsonArray()) throw invalid("body", "items", "Field required: items");
            JsonArray arr = items.getAsJsonArray();
            if (arr.size() > 200) throw invalid("body", "items", "最多200条");
            int n = 0;
            for (JsonElement el : arr) {
                if (!el.isJsonObject()) continue;
                JsonObject o = el.getAsJsonObject();
                Episode e = o.has("episodeId") ? episodes.get(o.get("episodeId").getAsInt()) : null;
                if (e == null || u.progress.containsKey(e.id)) continue;
                JsonElement pos = o.get("position"), dur = o.get("duration");
                saveProgress(u, e, pos == null ? 0 : (int) pos.getAsDouble(), dur == null ? null : (int) dur.getAsDouble());
                n++;
            }
            return m("attached", n, "count", n);
        });
        on("GET", "video/progress/{episodeId}", r -> {
            Episode e = episode(r.pi("episodeId"));
            Progress p = r.user().progress.get(e.id);
            int pos = p == null ? 0 : p.position, dur = p == null ? 0 : p.duration;
            return m("episodeId", e.id, "positionSec", pos, "durationSec", dur, "position", pos, "duration", dur,
                    "completed", p != null && p.completed, "updatedAt", p == null ? null : iso(p.at));
        });
        on("GET", "video/history", r -> {
            User u = r.user();
            Integer only = r.q.containsKey("dramaId") && !r.qs("dramaId").isEmpty() ? r.qi("dramaId", 0) : null;
            return page(history(u).stream().filter(p -> only == null || episodes.get(p.episodeId).drama.id == only)
                    .map(p -> historyJson(p, u)).collect(Collectors.toList()), r.qi("page", 1), r.qi("pageSize", 20));
        });
        on("GET", "feed/start", r -> {
            Feed f = new Feed();
            f.seed = token().substring(0, 16);
            f.at = now();
            f.items = episodes.values().stream().filter(e -> e.published && !e.extra && isFree(e)).collect(Collectors.toList());
            Collections.shuffle(f.items, new Random(f.seed.hashCode()));
            feeds.put(f.seed, f);
            return feedPage(f, 0, Math.min(50, Math.max(1, r.qi("limit", 10))), r.user);
        });
        on("GET", "feed/next", r -> {
            String seed = r.qs("seed");
            Feed f = seed == null ? null : feeds.get(seed);
            if (f == null || f.at.plus(Duration.ofMinutes(30)).isBefore(now())) {
                if (seed != null) feeds.remove(seed);
                throw err(410, "FEED_EXPIRED", "推荐会话已过期，请重新开始");
            }
            f.at = now();
            // Without a limit one item comes back (the app's per-item fetch).
            return feedPage(f, Math.max(0, r.qi("skip", 0)), Math.min(50, Math.max(1, r.qi("limit", 1))), r.user);
        });

        on("POST", "pricing/unlock", this::unlock);
        on("POST", "pricing/discount-quote", r -> {
            Drama d = drama(r.needInt("dramaId"));
            return quote(r.user(), d, r.need("code"));
        });

        on("GET", "payment/packages", r -> visiblePackages(r.user(), "alipay"));
        on("GET", "payment/alipay/availability", r -> m("enabled", true));
        on("GET", "payment/paypal/packages", r -> m("available", true, "packages", visiblePackages(r.user(), "paypal")));
        on("POST", "payment/recharge", r -> createOrder(r, "alipay"));
        on("POST", "payment/paypal/recharge", r -> createOrder(r, "paypal"));
        on("GET", "payment/orders/pending", r -> {
            User u = r.user();
            String provider = Objects.requireNonNullElse(r.qs("provider"), "all");
            return ordersOf(u).stream().filter(o -> o.status.equals("PENDING") && (provider.equals("all") || provider.equals(o.provider)))
                    .map(o -> {
                        Map<String, Object> j = rechargeJson(o);
                        j.putAll(m("requestId", o.requestId, "packageId", o.packageId, "createdAt", iso(o.at), "provider", o.provider, "canResume", true));
                        return j;
                    }).collect(Collectors.toList());
        });
        on("POST", "payment/orders/close", this::closeOrders);
        on("GET", "payment/orders/{orderId}", r -> orderJson(order(r, null)));
        on("GET", "payment/paypal/orders/{orderId}", r -> paypalJson(order(r, "paypal")));
        on("POST", "payment/paypal/orders/{orderId}/capture", r -> {
            Order o = order(r, "paypal");
            if (!r.need("token").equals(o.token)) throw err(400, "INVALID_REQUEST", "token 与订单不匹配");
            return paypalJson(o);
        });

        on("GET", "interactions/comments", this::listComments);
        on("POST", "interactions/comment", this::postComment);
        on("GET", "interactions/favorites", r -> {
            User u = r.user();
            List<Fav> favs = new ArrayList<>(u.favs.values());
            Collections.reverse(favs);
            return page(favs.stream().map(f -> favJson(f, u)).collect(Collectors.toList()), r.qi("page", 1), r.qi("pageSize", 20));
        });
        on("POST", "interactions/favorite", r -> favorite(r, true));
        on("DELETE", "interactions/favorite", r -> favorite(r, false));
        on("POST", "interactions/like", r -> like(r, true));
        on("DELETE", "interactions/like", r -> like(r, false));
        on("GET", "interactions/playback", r -> {
            String q = r.qs("episode_id");
            if (q == null || q.isEmpty()) throw invalid("query", "episode_id", "Field required: episode_id");
            Episode e = episode(r.qi("episode_id", 0));
            int likesN = likes.getOrDefault("episode:" + e.id, Set.of()).size();
            boolean liked = r.user != null && likes.getOrDefault("episode:" + e.id, Set.of()).contains(r.user.id);
            boolean fav = r.user != null && r.user.favs.containsKey("episode:" + e.id);
            long commentsN = comments.values().stream().filter(c -> c.targetType.equals("episode") && c.targetId == e.id).count();
            return m("liked", liked, "likeCount", likesN, "count", commentsN, "reposted", fav);
        });

        on("POST", "stars/messages", r -> {
            User u = r.user();
            Star s = star(r.needInt("starId", "star_id", "id"));
            String text = r.need("content", "text", "message").trim();
            if (text.length() > 500) throw invalid("body", "content", "内容过长");
            Msg x = new Msg();
            x.id = ++seq; x.starId = s.id; x.userId = u.id; x.content = text; x.at = now();
            messages.add(x);
            return msgJson(x);
        });
        on("GET", "stars/following", r -> slice(r.user().starsF.stream().map(id -> starJson(stars.get(id), r.user)).collect(Collectors.toList()),
                r.qi("page", 1), r.qi("page_size", 20)));
        on("GET", "stars", r -> {
            String s = Objects.requireNonNullElse(r.qs("search"), "").trim().toLowerCase();
            return slice(stars.values().stream().filter(x -> x.name.toLowerCase().contains(s)).map(x -> starJson(x, r.user)).collect(Collectors.toList()),
                    r.qi("page", 1), r.qi("page_size", 20));
        });
        on("GET", "stars/{id}", r -> starJson(star(r.pi("id")), r.user));
        on("POST", "stars/{id}/follow", r -> {
            Star s = star(r.pi("id"));
            r.user().starsF.add(s.id);
            return starJson(s, r.user);
        });
        on("DELETE", "stars/{id}/follow", r -> {
            Star s = star(r.pi("id"));
            r.user().starsF.remove(s.id);
            return starJson(s, r.user);
        });
        on("GET", "stars/{id}/posts", r -> {
            Star s = star(r.pi("id"));
            return slice(posts.values().stream().filter(p -> p.starId == s.id).sorted(Comparator.comparing((Post p) -> p.at).reversed())
                    .map(p -> postJson(p, r.user)).collect(Collectors.toList()), r.qi("page", 1), r.qi("page_size", 20));
        });
        on("POST", "stars/posts/{post_id}/unlock", r -> {
            User u = r.user();
            Post p = posts.get(r.pi("post_id"));
            if (p == null) throw err(404, "NOT_FOUND", "帖子不存在");
            if (p.price > 0 && !u.posts.contains(p.id)) {
                debit(u, p.price, "UNLOCK_POST", "解锁明星动态", null);
                u.posts.add(p.id);
            }
            return m("unlocked", true, "postId", p.id, "balance", u.coins, "coinBalance", u.coins);
        });
        on("GET", "stars/{starId}/dramas", r -> {
            Star s = star(r.pi("starId"));
            return slice(dramas.values().stream().filter(d -> d.starIds.contains(s.id)).map(d -> dramaJson(d, r.user)).collect(Collectors.toList()),
                    r.qi("page", 1), r.qi("page_size", 20));
        });
        on("GET", "stars/{id}/messages", r -> {
            Star s = star(r.pi("id"));
            if (r.user == null) return List.of();
            return slice(messages.stream().filter(x -> x.starId == s.id && x.userId == r.user.id).map(this::msgJson).collect(Collectors.toList()),
                    r.qi("page", 1), r.qi("page_size", 20));
        });

        on("GET", "creators/following", r -> page(r.user().creatorsF.stream().map(id -> creatorJson(creators.get(id), r.user)).collect(Collectors.toList()),
                r.qi("page", 1), r.qi("pageSize", 20)));
        on("GET", "creators/search", r -> {
            String s = Objects.requireNonNullElse(r.qs("q"), "").trim().toLowerCase();
            return page(creators.values().stream().filter(c -> c.nickname.toLowerCase().contains(s)).map(c -> creatorJson(c, r.user)).collect(Collectors.toList()),
                    r.qi("page", 1), r.qi("pageSize", 20));
        });
        on("PUT|PATCH", "creators/{id}/follow", r -> {
            Creator c = creator(r.pi("id"));
            r.user().creatorsF.add(c.id);
            return creatorJson(c, r.user);
        });
        on("DELETE", "creators/{id}/follow", r -> {
            Creator c = creator(r.pi("id"));
            r.user().creatorsF.remove(c.id);
            return creatorJson(c, r.user);
        });
        on("GET", "creators/{id}/works", r -> {
            Creator c = creator(r.pi("id"));
            return page(dramas.values().stream().filter(d -> d.creatorId == c.id).map(d -> dramaJson(d, r.user)).collect(Collectors.toList()),
                    r.qi("page", 1), r.qi("pageSize", 20));
        });
        on("GET", "creators/{id}", r -> creatorJson(creator(r.pi("id")), r.user));

        on("GET", "notifications", r -> slice(visibleNotes(r.user).stream().map(n -> noteJson(n, r.user)).collect(Collectors.toList()),
                r.qi("page", 1), r.qi("page_size", 20)));
        on("GET", "notifications/unread-count", r -> {
            int n = (int) visibleNotes(r.user).stream().filter(x -> r.user == null || !r.user.readNotes.contains(x.id)).count();
            return m("unread", n, "count", n, "unreadCount", n);
        });
        on("POST", "notifications/read-all", r -> {
            List<Note> all = visibleNotes(r.user());
            all.forEach(n -> r.user.readNotes.add(n.id));
            return m("updated", all.size());
        });
        on("GET", "notifications/{notification_id}", r -> noteJson(note(r.pi("notification_id"), r.user), r.user));
        on("POST", "notifications/{notification_id}/read", r -> {
            Note n = note(r.pi("notification_id"), r.user());
            r.user.readNotes.add(n.id);
            return noteJson(n, r.user);
        });

        on("GET", "invite/info", r -> inviteInfo(r.user()));
        on("POST", "invite/rewards/{id}/claim", r -> {
            User u = r.user();
            Reward rw = rewards.get(r.pi("id"));
            if (rw == null || rw.ownerId != u.id) throw err(404, "NOT_FOUND", "奖励不存在");
            if (rw.claimed) throw err(409, "CONFLICT", "奖励已领取");
            if (!u.emailVerified) throw err(400, "EMAIL_REQUIRED", "请先绑定邮箱");
            if ((long) u.coins + rw.amount > balanceCap) throw err(400, "BALANCE_CAP", "赠币将超过余额上限");
            rw.claimed = true;
            credit(u, rw.amount, "INVITE_REWARD", "邀请奖励", null);
            return m("amount", rw.amount, "rewardId", rw.id, "balance", u.coins, "coinBalance", u.coins);
        });
        on("GET", "rewards/status", r -> rewardsStatus(r.user()));
        on("POST", "rewards/check-in", r -> {
            User u = r.user();
            LocalDate today = today();
            if (today.equals(u.lastCheckIn)) throw err(409, "CONFLICT", "今日已签到");
            u.streak = today.minusDays(1).equals(u.lastCheckIn) ? u.streak + 1 : 1;
            u.lastCheckIn = today;
            int coins = checkInRewards[(u.streak - 1) % checkInRewards.length];
            u.checkDays++;
            u.checkCoins += coins;
            credit(u, coins, "SYSTEM_GIFT", "签到奖励", null);
            return rewardsStatus(u);
        });
    }

    // ------------------------------------------------------------------ accounts

    User user(String username) {
        User u = byName.get(username.toLowerCase());
        if (u == null) throw new IllegalArgumentException("no user " + username);
        return u;
    }

    private User account(String username) {
        User u = byName.get(username.trim().toLowerCase());
        if (u == null) throw err(404, "NOT_FOUND", "账号不存在");
        return u;
    }

    int createUser(String username, String password) {
        if (byName.containsKey(username.toLowerCase())) throw new IllegalArgumentException("exists: " + username);
        User u = new User();
        u.id = ++userSeq; u.username = username; u.password = password; u.nickname = username; u.createdAt = now();
        do {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) code.append("ABCDEFGHJKLMNPQRSTUVWXYZ23456789".charAt(rnd.nextInt(32)));
            u.inviteCode = code.toString();
        } while (byInvite(u.inviteCode) != null);
        users.put(u.id, u);
        byName.put(username.toLowerCase(), u);
        addNote(u.id, "SYSTEM", "欢迎加入", "每日签到可领取金币。", null);
        return u.id;
    }

    private User byInvite(String code) {
        return users.values().stream().filter(u -> u.inviteCode.equalsIgnoreCase(code)).findFirst().orElse(null);
    }

    private User emailOwner(String email) {
        return users.values().stream().filter(u -> u.email != null && u.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    private Object login(Req r) {
        String name = r.need("username"), pw = r.need("password");
        User u = byName.get(name.trim().toLowerCase());
        if (u == null || !u.password.equals(pw)) throw err(401, "INVALID_CREDENTIALS", "用户名或密码错误");
        return newSession(u);
    }

    private Object register(Req r) {
        String name = r.need("username").trim(), pw = r.need("password");
        String invite = r.s("inviteCode");
        if (!name.matches("[A-Za-z0-9_]{3,32}")) throw err(400, "USERNAME_FORMAT", "用户名需为3-32位字母、数字或下划线");
        checkPassword(pw);
        if (byName.containsKey(name.toLowerCase())) throw err(409, "ACCOUNT_EXISTS", "用户名已存在");
        User inviter = null;
        if (invite != null && !invite.isBlank()) {
            inviter = byInvite(invite.trim());
            if (inviter == null) throw err(400, "INVALID_INVITE_CODE", "邀请码无效");
        }
        User u = users.get(createUser(name, pw));
        if (inviter != null) {
            Reward out = reward(inviter.id, u.id, inviteReward, false);
            reward(u.id, inviter.id, inviteeReward, true);
            addNote(inviter.id, "INVITE", "好友已加入", u.nickname + " 通过你的邀请注册，可领取 " + out.amount + " 金币", null);
        }
        Map<String, Object> t = newSession(u);
        t.put("inviteCodeApplied", inviter != null);
        return t;
    }

    private Reward reward(int owner, int other, int amount, boolean incoming) {
        Reward rw = new Reward();
        rw.id = ++seq; rw.ownerId = owner; rw.otherId = other; rw.amount = amount; rw.incoming = incoming; rw.at = now();
        rewards.put(rw.id, rw);
        return rw;
    }

    private Object refresh(Req r) {
        String rt = r.s("refreshToken");
        Session s = rt == null ? null : byRefresh.get(rt);
        if (s == null || s.refreshExpires.isBefore(now())) throw err(401, "SESSION_EXPIRED", "登录已过期，请重新登录");
        newAccess(s);
        return tokenResult(s);
    }

    private Map<String, Object> newSession(User u) {
        Session s = new Session();
        s.userId = u.id; s.refresh = token(); s.refreshExpires = now().plus(Duration.ofDays(30));
        byRefresh.put(s.refresh, s);
        newAccess(s);
        return tokenResult(s);
    }

    private void newAccess(Session s) {
        if (s.access != null) byAccess.remove(s.access);
        s.access = token();
        s.accessExpires = now().plus(Duration.ofHours(2));
        byAccess.put(s.access, s);
    }

    private void endSession(Session s) {
        byAccess.remove(s.access);
        byRefresh.remove(s.refresh);
    }

    void expireAccessTokens() { byAccess.values().forEach(s -> s.accessExpires = now().minusSeconds(1)); }

    private Map<String, Object> tokenResult(Session s) {
        return m("accessToken", s.access, "refreshToken", s.refresh, "profile", profile(users.get(s.userId)));
    }

    private Object resetPassword(User u, String pw) {
        u.password = pw;
        new ArrayList<>(byRefresh.values()).stream().filter(s -> s.userId == u.id).forEach(this::endSession);
        return newSession(u);
    }

    private static void checkPassword(String pw) {
        if (pw.length() < 6) throw err(400, "PASSWORD_TOO_SHORT", "密码至少6位");
    }

    private Object recoveryLookup(Req r) {
        User u = account(r.need("username"));
        boolean paid = ordersOf(u).stream().anyMatch(o -> o.paid && o.provider.equals("alipay"));
        return m("username", u.username, "hasEmail", u.email != null, "emailBound", u.email != null, "emailVerified", u.emailVerified,
                "maskedEmail", mask(u.email), "hasRechargeOrders", paid, "hasPaidOrders", paid);
    }

    /** "Mails" a 6-digit code (readable through lastEmailCode); one per address a minute. */
    private Object sendCode(Req r, String purpose, User u, String email) {
        String key = purpose + ":" + email.toLowerCase();
        Code last = codes.get(key);
        if (last != null) {
            long wait = 60 - Duration.between(last.at, now()).getSeconds();
            if (wait > 0) {
                ApiError e = err(429, "RATE_LIMITED", "请求过于频繁，请稍后重试");
                e.headers.put("Retry-After", Long.toString(wait));
                throw e;
            }
        }
        Code c = new Code();
        c.code = String.format("%06d", rnd.nextInt(1_000_000)); c.userId = u.id; c.at = now();
        codes.put(key, c);
        lastCodes.put(email.toLowerCase(), c.code);
        r.out.put("Retry-After", "60");
        return m("message", "验证码已发送");
    }

    private void useCode(String purpose, User u, String email, String code) {
        Code c = codes.get(purpose + ":" + email.toLowerCase());
        if (c == null || c.used || c.userId != u.id || !c.code.equals(code.trim()) || c.at.plus(Duration.ofMinutes(10)).isBefore(now())) {
            throw err(400, "INVALID_CODE", "验证码错误或已过期");
        }
        c.used = true;
    }

    String lastCode(String email) { return lastCodes.get(email.toLowerCase()); }

    static String mask(String email) {
        if (email == null) return null;
        int at = email.indexOf('@');
        return email.charAt(0) + "***" + email.substring(at);
    }

    private Map<String, Object> profile(User u) {
        return m("id", u.id, "email", u.email, "emailVerified", u.emailVerified, "username", u.username, "nickname", u.nickname,
                "avatarUrl", img("avatar", u.id), "coinBalance", u.coins, "favoritesCount", u.favs.size(), "followsCount", u.starsF.size(),
                "status", "ACTIVE", "createdAt", iso(u.createdAt), "dramaFollowsCount", u.follows.size(),
                "purchasedDramasCount", u.purchased.size(), "watchHistoryCount", history(u).size(),
                "creatorFollowsCount", u.creatorsF.size(), "referenceEpisodePrice", dramas.values().stream().mapToInt(d -> d.price).max().orElse(0));
    }

    // ------------------------------------------------------------------ coins

    void credit(User u, int amount, String type, String title, Integer dramaId) {
        u.coins += amount;
        addTx(u, amount, type, title, dramaId);
    }

    private void debit(User u, int amount, String type, String title, Integer dramaId) {
        if (u.coins < amount) throw err(400, "INSUFFICIENT_BALANCE", "余额不足");
        u.coins -= amount;
        addTx(u, -amount, type, title, dramaId);
        if (dramaId != null) {
            u.purchased.putIfAbsent(dramaId, now());
            u.spent.merge(dramaId, amount, Integer::sum);
        }
    }

    private void addTx(User u, int amount, String type, String title, Integer dramaId) {
        Tx t = new Tx();
        t.id = ++seq; t.amount = amount; t.balance = u.coins; t.type = type; t.title = title; t.dramaId = dramaId; t.at = now();
        u.txs.add(t);
    }

    private Map<String, Object> txJson(Tx t) {
        return m("id", t.id, "type", t.type, "amount", t.amount, "balanceAfter", t.balance, "balance", t.balance, "title", t.title,
                "description", t.title, "dramaId", t.dramaId, "createdAt", iso(t.at), "timestamp", t.at.toEpochMilli());
    }

    // ------------------------------------------------------------------ catalogue views

    private Drama drama(int id) {
        Drama d = dramas.get(id);
        if (d == null) throw err(404, "NOT_FOUND", "剧不存在");
        return d;
    }

    private Episode episode(int id) {
        Episode e = episodes.get(id);
        if (e == null) throw err(404, "NOT_FOUND", "集不存在");
        return e;
    }

    private Star star(int id) {
        Star s = stars.get(id);
        if (s == null) throw err(404, "NOT_FOUND", "明星不存在");
        return s;
    }

    private Creator creator(int id) {
        Creator c = creators.get(id);
        if (c == null) throw err(404, "NOT_FOUND", "创作者不存在");
        return c;
    }

    /** requireAccount=true means the caller is signed in, so a missing account is a 401. */
    private static User accountFor(Req r) { return "true".equals(r.qs("requireAccount")) ? r.user() : r.user; }

    private static boolean isFree(Episode e) { return e.extra || e.number <= e.drama.free || e.drama.price == 0; }

    private static boolean unlocked(User u, Episode e) {
        return isFree(e) || u != null && (u.whole.contains(e.drama.id) || u.eps.contains(e.id));
    }

    private static int publishedCount(Drama d) { return (int) d.eps.stream().filter(e -> e.published && !e.extra).count(); }

    private static String haystack(Drama d) { return (d.title + " " + d.subtitle + " " + d.description + " " + d.tags).toLowerCase(); }

    private Map<String, Object> dramaJson(Drama d, User u) {
        Creator c = creators.get(d.creatorId);
        List<Object> cast = d.starIds.stream().map(id -> m("name", stars.get(id).name, "avatar", img("star", id), "usId", id)).collect(Collectors.toList());
        long regular = d.eps.stream().filter(e -> !e.extra).count();
        return m("id", d.id, "title", d.title, "subtitle", d.subtitle, "summary", d.description,
                "coverUrl", img("drama", d.id), "creatorId", d.creatorId, "creatorName", c.nickname,
                "cast", cast, "castNames", d.starIds.stream().map(id -> stars.get(id).name).collect(Collectors.joining(",")),
                "tags", d.tags, "categories", d.categories, "status", d.completed ? "COMPLETED" : "ONGOING", "isCompleted", d.completed,
                "episodeCount", regular, "totalEpisodes", regular, "publishedEpisodes", publishedCount(d), "freeEpisodes", d.free,
                "episodePrice", d.price, "wholePrice", d.whole,
                "favoritesCount", users.values().stream().filter(x -> x.favs.containsKey("drama:" + d.id)).count(),
                "followersCount", users.values().stream().filter(x -> x.follows.containsKey(d.id)).count(),
                "likeCount", likes.getOrDefault("drama:" + d.id, Set.of()).size(),
                "isFavorited", u != null && u.favs.containsKey("drama:" + d.id), "isFollowed", u != null && u.follows.containsKey(d.id),
                "wholeUnlocked", u != null && u.whole.contains(d.id), "updatedAt", iso(d.updatedAt));
    }

    private Map<String, Object> episodeJson(Episode e, User u) {
        boolean open = unlocked(u, e);
        return m("id", e.id, "dramaId", e.drama.id, "episodeNumber", e.number, "number", e.number,
                "title", e.extra ? "花絮 " + e.number : "第" + e.number + "集", "isExtra", e.extra,
                "status", e.published ? "PUBLISHED" : "SCHEDULED", "isPublished", e.published, "isFree", isFree(e),
                "accessType", isFree(e) ? "FREE" : "PAID", "price", isFree(e) ? 0 : e.drama.price, "unlocked", open,
                "coverUrl", img("episode", e.id), "duration", 2, "durationSec", 2,
                // An episode the user may play carries its stream (what the player preloads ahead of play-auth).
                "url", open && e.published ? stub.origin() + "/api/video/hls/" + grant(e.id) + "/master.m3u8" : null,
                "ttl", open && e.published ? 6 * 3600 : null, "quality", open && e.published ? "180p" : null);
    }

    private Map<String, Object> pricing(Drama d, User u) {
        List<Integer> open = d.eps.stream().filter(e -> unlocked(u, e) && !isFree(e)).map(e -> e.id).collect(Collectors.toList());
        boolean codes = discounts.values().stream().anyMatch(x -> x.dramaId == d.id && x.status.equals("ACTIVE"));
        return m("dramaId", d.id, "mode", d.price == 0 ? "FREE" : "PER_EP", "episodePrice", d.price, "pricePerEpisode", d.price,
                "wholePrice", d.whole, "wholeDramaPrice", d.whole, "freeEpisodes", d.free, "discountAvailable", codes,
                "wholeUnlocked", u != null && u.whole.contains(d.id), "unlockedEpisodeIds", open, "coinBalance", u == null ? null : u.coins);
    }

    private Map<String, Object> creatorJson(Creator c, User u) {
        boolean f = u != null && u.creatorsF.contains(c.id);
        return m("id", c.id, "nickname", c.nickname, "creatorName", c.nickname, "avatarUrl", img("creator", c.id),
                "bio", c.bio, "followersCount", users.values().stream().filter(x -> x.creatorsF.contains(c.id)).count(),
                "worksCount", dramas.values().stream().filter(d -> d.creatorId == c.id).count(), "isFollowed", f);
    }

    private Map<String, Object> starJson(Star s, User u) {
        boolean f = u != null && u.starsF.contains(s.id);
        return m("id", s.id, "name", s.name, "avatarUrl", img("star", s.id), "bio", s.bio,
                "followersCount", users.values().stream().filter(x -> x.starsF.contains(s.id)).count(),
                "postsCount", posts.values().stream().filter(p -> p.starId == s.id).count(), "isFollowed", f);
    }

    private Map<String, Object> postJson(Post p, User u) {
        boolean open = p.price == 0 || u != null && u.posts.contains(p.id);
        String key = "starpost:" + p.id;
        Map<String, Object> o = m("id", p.id, "starId", p.starId, "mediaType", p.mediaType, "text", p.text,
                "price", p.price, "paid", p.price > 0, "locked", !open,
                "likeCount", likes.getOrDefault(key, Set.of()).size(), "liked", u != null && likes.getOrDefault(key, Set.of()).contains(u.id),
                "favorited", u != null && u.favs.containsKey(key), "createdAt", iso(p.at));
        if (open) {
            o.put("imageUrl", img("post", p.id));
            o.put("coverUrl", img("post", p.id));
            if (p.mediaType.equals("VIDEO")) o.put("videoUrl", stub.origin() + "/api/video/hls/" + postGrants.computeIfAbsent(p.id, k -> grant(null)) + "/master.m3u8");
        }
        return o;
    }

    private Object dramaList(Req r, String cat) {
        List<Drama> ds = dramas.values().stream().filter(d -> d.categories.contains(cat)).collect(Collectors.toList());
        if (cat.equals("latest")) ds.sort(Comparator.comparing((Drama d) -> d.updatedAt).reversed());
        Map<String, Object> page = page(ds.stream().map(d -> dramaJson(d, r.user)).collect(Collectors.toList()), r.qi("page", 1), r.qi("pageSize", 20));
        String etag = "\"" + sha256(BackendStub.GSON.toJson(page)).substring(0, 16) + "\"";
        r.out.put("ETag", etag);
        r.out.put("Cache-Control", "no-cache");
        r.out.put("Vary", "Authorization");
        // Only an If-None-Match header that equals this one tag exactly gives the 304 here. HTTP
        // lets the header carry several tags, a weak W/ form or "*", and any match there means
        // 304. The stub sends the full page for all of those forms.
        return etag.equals(r.h("If-None-Match")) ? NOT_MODIFIED : page;
    }

    static String sha256(String s) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> List<T> slice(List<T> all, int page, int size) {
        page = Math.max(1, page);
        size = Math.min(100, Math.max(1, size));
        int from = (int) Math.min(all.size(), (long) (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static Map<String, Object> page(List<?> all, int page, int size) {
        page = Math.max(1, page);
        size = Math.min(100, Math.max(1, size));
        int pages = Math.max(1, (all.size() + size - 1) / size);
        return m("items", slice(all, page, size), "page", page, "pageSize", size, "total", all.size(), "totalPages", pages,
                "hasMore", page < pages, "currentPage", page, "lastPage", pages);
    }

    void publishEpisode(int dramaId) {
        Drama d = dramas.get(dramaId);
        if (d == null) throw new IllegalArgumentException("no drama " + dramaId);
        Episode e = d.eps.stream().filter(x -> !x.published && !x.extra).findFirst()
                .orElseGet(() -> addEpisode(d, d.eps.stream().mapToInt(x -> x.number).max().orElse(0) + 1, false, false));
        e.published = true;
        d.updatedAt = now();
        users.values().stream().filter(u -> u.follows.containsKey(d.id))
                .forEach(u -> addNote(u.id, "DRAMA_UPDATE", d.title + " 更新了", "第" + e.number + "集已上线", d.id));
    }

    void addDramas(String category, int count) {
        for (int k = 0; k < count; k++) {
            Drama d = new Drama();
            d.id = dramas.keySet().stream().mapToInt(i -> i).max().orElse(100) + 1;
            d.title = "Drama " + d.id; d.subtitle = ""; d.description = ""; d.creatorId = 1; d.free = 1; d.updatedAt = now();
            d.categories.add(category);
            addEpisode(d, 1, false, true);
            dramas.put(d.id, d);
        }
    }

    // ------------------------------------------------------------------ playback, progress, feed

    private Object playAuth(Req r) {
        Episode e = episode(r.pi("episodeId"));
        if (!e.published) throw err(404, "VIDEO_UNAVAILABLE", "视频暂未上线，敬请期待");
        if (!unlocked(r.user, e)) throw err(403, "EPISODE_LOCKED", "请先解锁本集");
        String url = stub.origin() + "/api/video/hls/" + grant(e.id) + "/master.m3u8";
        return m("id", e.id, "episodeId", e.id, "dramaId", e.drama.id, "url", url, "playUrl", url, "hlsUrl", url,
                "revision", 1, "version", 1, "width", 320, "height", 180, "duration", 2, "ttl", 6 * 3600, "expiresAt", iso(now().plus(Duration.ofHours(6))));
    }

    /** A playback grant: the HLS files are served only under a path naming a live grant. */
    private String grant(Integer episodeId) {
        Grant g = new Grant();
        g.episodeId = episodeId == null ? 0 : episodeId;
        g.expires = now().plus(Duration.ofHours(episodeId == null ? 24 * 365 : 6));
        String t = token();
        grants.put(t, g);
        return t;
    }

    boolean playGrantValid(String t) {
        Grant g = grants.get(t);
        return g != null && g.expires.isAfter(now());
    }

    private Progress saveProgress(User u, Episode e, int position, Integer duration) {
        Progress p = u.progress.remove(e.id);
        if (p == null) {
            p = new Progress();
            p.episodeId = e.id;
        }
        p.position = Math.max(0, position);
        if (duration != null) p.duration = Math.max(0, duration);
        p.completed = p.duration > 0 && p.position >= p.duration - 1;
        p.at = now();
        u.progress.put(e.id, p);
        return p;
    }

    /** One entry per drama: its most recently watched episode, newest first. */
    private List<Progress> history(User u) {
        List<Progress> all = new ArrayList<>(u.progress.values());
        Collections.reverse(all);
        Set<Integer> seen = new HashSet<>();
        return all.stream().filter(p -> seen.add(episodes.get(p.episodeId).drama.id)).collect(Collectors.toList());
    }

    private Map<String, Object> historyJson(Progress p, User u) {
        Episode e = episodes.get(p.episodeId);
        return m("id", e.drama.id, "dramaId", e.drama.id, "episodeId", e.id, "episodeNumber", e.number, "title", e.drama.title,
                "coverUrl", img("drama", e.drama.id), "position", p.position, "duration", p.duration, "positionSec", p.position,
                "durationSec", p.duration, "completed", p.completed, "updatedAt", iso(p.at), "watchedAt", iso(p.at),
                "episode", m("id", e.id, "episodeNumber", e.number, "isExtra", e.extra), "drama", dramaJson(e.drama, u));
    }

    private Map<String, Object> feedPage(Feed f, int skip, int limit, User u) {
        List<Object> items = new ArrayList<>();
        for (int i = skip; i < Math.min(f.items.size(), skip + limit); i++) {
            Episode e = f.items.get(i);
            Map<String, Object> o = episodeJson(e, u);
            o.putAll(m("episodeId", e.id, "dramaTitle", e.drama.title, "summary", e.drama.description, "drama", dramaJson(e.drama, u), "version", 1, "revision", 1,
                    "width", 320, "height", 180, "url", stub.origin() + "/api/video/hls/" + grant(e.id) + "/master.m3u8", "ttl", 6 * 3600));
            items.add(o);
        }
        int next = skip + items.size();
        List<Object> entries = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) entries.add(m("item", items.get(i), "rank", skip + i + 1));
        return m("seed", f.seed, "feedId", f.seed, "items", items, "entries", entries, "item", items.isEmpty() ? null : items.get(0),
                "skip", skip, "nextSkip", next, "hasMore", next < f.items.size(), "endReached", next >= f.items.size(),
                "total", f.items.size(), "expiresAt", iso(f.at.plus(Duration.ofMinutes(30))));
    }

    // ------------------------------------------------------------------ unlocks

    private Object unlock(Req r) {
        User u = r.user();
        Drama d = drama(r.needInt("dramaId", "drama_id"));
        String mode = r.need("mode", "unlockType", "type").toUpperCase();
        String code = r.s("discountCode", "code", "discount_code");
        if (code != null && code.isBlank()) code = null;
        int cost;
        Integer episodeId = null;
        if (mode.equals("PER_EP")) {
            if (code != null) throw err(400, "DISCOUNT_WHOLE_ONLY", "折扣码仅适用于整剧解锁");
            Integer id = r.i("episodeId", "episode_id");
            Integer number = r.i("episodeNumber", "episode_number");
            Episode e = id != null ? episodes.get(id)
                    : d.eps.stream().filter(x -> number != null && x.number == number && !x.extra).findFirst().orElse(null);
            if (e == null || e.drama != d) throw err(404, "NOT_FOUND", "集不存在");
            if (!e.published) throw err(404, "VIDEO_UNAVAILABLE", "视频暂未上线，敬请期待");
            episodeId = e.id;
            cost = unlocked(u, e) ? 0 : d.price;
            if (cost > 0) {
                debit(u, cost, "UNLOCK", d.title + " 第" + e.number + "集", d.id);
                u.eps.add(e.id);
            }
        } else if (mode.equals("WHOLE")) {
            if (u.whole.contains(d.id)) throw err(409, "DISCOUNT_ALREADY_OWNED", "已解锁整剧");
            cost = d.whole;
            Discount x = null;
            if (code != null) {
                Map<String, Object> q = quote(u, d, code);
                cost = (int) q.get("payablePrice");
                x = discounts.get(code.trim().toUpperCase());
            }
            Integer expected = r.i("expectedAmount", "expectedPrice", "expected_amount");
            if (expected != null && expected != cost) throw err(409, "DISCOUNT_PRICE_CHANGED", "价格已变化，请重新验证折扣码");
            debit(u, cost, "UNLOCK_DRAMA", d.title + " 整剧", d.id);
            if (x != null) x.uses--;
            u.whole.add(d.id);
        } else {
            throw invalid("body", "mode", "mode must be PER_EP or WHOLE");
        }
        long count = d.eps.stream().filter(e -> unlocked(u, e)).count();
        return m("success", true, "message", "解锁成功", "mode", mode, "dramaId", d.id, "episodeId", episodeId, "cost", cost,
                "balance", u.coins, "coinBalance", u.coins, "unlockedCount", count);
    }

    private Map<String, Object> quote(User u, Drama d, String code) {
        if (u.whole.contains(d.id)) throw err(409, "DISCOUNT_ALREADY_OWNED", "已解锁整剧");
        if (d.whole == 0) throw err(400, "DISCOUNT_NOT_NEEDED", "该剧无需使用折扣码");
        Discount x = discounts.get(code.trim().toUpperCase());
        if (x == null) throw err(400, "DISCOUNT_INVALID", "折扣码不存在");
        if (x.dramaId != d.id) throw err(400, "DISCOUNT_WRONG_DRAMA", "折扣码属于其他剧集");
        if (!x.status.equals("ACTIVE")) throw err(400, "DISCOUNT_DISABLED", "折扣码已停用");
        if (x.expiresAt.isBefore(now())) throw err(400, "DISCOUNT_EXPIRED", "折扣码已过期");
        if (x.uses <= 0) throw err(400, "DISCOUNT_EXHAUSTED", "折扣码已用完");
        int payable = Math.round(d.whole * (100 - x.percentOff) / 100f);
        return m("dramaId", d.id, "code", x.code, "originalPrice", d.whole, "payablePrice", payable, "original", d.whole,
                "payable", payable, "discountAmount", d.whole - payable, "percentOff", x.percentOff, "mode", "WHOLE");
    }

    private Map<String, Object> purchasedJson(Drama d, Instant at, User u) {
        int spent = u.spent.getOrDefault(d.id, 0);
        return m("id", d.id, "dramaId", d.id, "title", d.title, "subtitle", d.subtitle, "posterPath", img("drama", d.id),
                "coverUrl", img("drama", d.id), "purchasedAt", iso(at), "price", spent, "currency", "coins", "priceFormatted", spent + " 金币",
                "wholeUnlocked", u.whole.contains(d.id), "unlockedEpisodes", d.eps.stream().filter(e -> u.eps.contains(e.id)).count(),
                "drama", dramaJson(d, u));
    }

    // ------------------------------------------------------------------ follows, interactions, comments

    private Object dramaFollows(Req r) {
        User u = r.user();
        String want = r.qs("status");
        Map<String, Object> counts = m("UPDATED", 0, "WAITING", 0, "COMPLETED", 0);
        List<Object> items = new ArrayList<>();
        List<Map.Entry<Integer, Follow>> all = new ArrayList<>(u.follows.entrySet());
        all.sort(Comparator.comparing((Map.Entry<Integer, Follow> e) -> e.getValue().at).reversed());
        for (Map.Entry<Integer, Follow> e : all) {
            Drama d = dramas.get(e.getKey());
            String st = followStatus(d, e.getValue());
            counts.put(st, (int) counts.get(st) + 1);
            if (want == null || want.isBlank() || want.equalsIgnoreCase("ALL") || want.equalsIgnoreCase(st)) {
                items.add(m("id", d.id, "dramaId", d.id, "title", d.title, "coverUrl", img("drama", d.id), "status", st,
                        "hasUpdate", st.equals("UPDATED"), "seenEpisodeCount", e.getValue().seen, "latestEpisodeNumber", publishedCount(d),
                        "unseenCount", publishedCount(d) - e.getValue().seen, "followedAt", iso(e.getValue().at), "drama", dramaJson(d, u)));
            }
        }
        int skip = Math.max(0, r.qi("skip", 0)), limit = Math.min(100, Math.max(1, r.qi("limit", 20)));
        List<Object> window = new ArrayList<>(items.subList(Math.min(skip, items.size()), Math.min(items.size(), skip + limit)));
        return m("items", window, "total", items.size(), "skip", skip, "limit", limit, "hasMore", skip + limit < items.size(), "counts", counts);
    }

    private static String followStatus(Drama d, Follow f) {
        return f.seen < publishedCount(d) ? "UPDATED" : d.completed ? "COMPLETED" : "WAITING";
    }

    private Map<String, Object> followState(Drama d, User u) {
        Follow f = u.follows.get(d.id);
        return m("dramaId", d.id, "followed", f != null, "isFollowed", f != null, "following", f != null,
                "status", f == null ? null : followStatus(d, f), "hasUpdate", f != null && f.seen < publishedCount(d),
                "followersCount", users.values().stream().filter(x -> x.follows.containsKey(d.id)).count());
    }

    /** Canonical interaction target (drama, episode, starpost, comment), checked to exist. */
    private String[] target(String type, int id) {
        String t = type.toLowerCase().replace("_", "").replace("-", "");
        boolean exists = switch (t) {
            case "drama" -> dramas.containsKey(id);
            case "episode" -> episodes.containsKey(id);
            case "starpost", "post" -> posts.containsKey(id);
            case "comment" -> comments.containsKey(id);
            default -> throw invalid("body", "targetType", "unknown targetType " + type);
        };
        if (t.equals("post")) t = "starpost";
        if (!exists) throw err(404, "NOT_FOUND", "内容不存在");
        return new String[] {t, t + ":" + id};
    }

    private Object like(Req r, boolean on) {
        User u = r.user();
        String type = r.need("targetType");
        int id = r.needInt("targetId");
        String key = target(type, id)[1];
        Set<Integer> s = likes.computeIfAbsent(key, k -> new HashSet<>());
        if (on) s.add(u.id);
        else s.remove(u.id);
        return m("targetType", type, "targetId", id, "liked", on, "isLiked", on, "likeCount", s.size());
    }

    private Object favorite(Req r, boolean on) {
        User u = r.user();
        String type = r.need("targetType");
        int id = r.needInt("targetId");
        String key = target(type, id)[1];
        if (!on) u.favs.remove(key);
        else if (!u.favs.containsKey(key)) {
            Fav f = new Fav();
            f.id = ++seq; f.type = type; f.targetId = id; f.at = now();
            u.favs.put(key, f);
        }
        long n = users.values().stream().filter(x -> x.favs.containsKey(key)).count();
        return m("targetType", type, "targetId", id, "favorited", on, "isFavorited", on, "favoriteCount", n);
    }

    private Map<String, Object> favJson(Fav f, User u) {
        Map<String, Object> o = m("id", f.id, "targetType", f.type, "targetId", f.targetId, "favoritedAt", iso(f.at));
        switch (target(f.type, f.targetId)[0]) {
            case "drama" -> {
                Drama d = dramas.get(f.targetId);
                o.putAll(m("title", d.title, "subtitle", d.subtitle, "posterPath", img("drama", d.id),
                        "dramaId", d.id, "drama", dramaJson(d, u)));
            }
            case "episode" -> {
                Episode e = episodes.get(f.targetId);
                o.putAll(m("title", e.drama.title + " 第" + e.number + "集", "subtitle", e.drama.subtitle, "posterPath", img("drama", e.drama.id),
                        "dramaId", e.drama.id, "episodeId", e.id, "episodeNumber", e.number,
                        "drama", dramaJson(e.drama, u), "episode", episodeJson(e, u)));
            }
            case "starpost" -> {
                Post p = posts.get(f.targetId);
                o.putAll(m("title", p.text, "subtitle", stars.get(p.starId).name, "posterPath", img("post", p.id),
                        "starId", p.starId, "post", postJson(p, u)));
            }
            default -> o.put("title", comments.get(f.targetId).content);
        }
        return o;
    }

    private Object listComments(Req r) {
        String tt = r.qs("target_type");
        if (tt == null || tt.isEmpty()) throw invalid("query", "target_type", "Field required: target_type");
        if (!r.q.containsKey("target_id")) throw invalid("query", "target_id", "Field required: target_id");
        String type = tt.toLowerCase();
        int id = r.qi("target_id", 0);
        Integer parent = r.q.containsKey("parentId") && !r.qs("parentId").isEmpty() ? r.qi("parentId", 0) : null;
        List<Comment> list = comments.values().stream().filter(c -> c.targetType.equals(type) && c.targetId == id && Objects.equals(c.parentId, parent))
                .collect(Collectors.toList());
        Comparator<Comment> latest = Comparator.comparing((Comment c) -> c.at).thenComparing(c -> c.id).reversed();
        Comparator<Comment> hot = Comparator.comparing((Comment c) -> likes.getOrDefault("comment:" + c.id, Set.of()).size())
                .thenComparing(c -> replies(c.id)).reversed().thenComparing(latest);
        list.sort("latest".equals(r.qs("sort")) ? latest : hot);
        Map<String, Object> page = page(list.stream().map(c -> commentJson(c, r.user)).collect(Collectors.toList()), r.qi("page", 1), r.qi("pageSize", 20));
        page.put("actualTotal", comments.values().stream().filter(c -> c.targetType.equals(type) && c.targetId == id).count());
        return page;
    }

    private Object postComment(Req r) {
        User u = r.user();
        String type = r.need("targetType");
        int id = r.needInt("targetId");
        String t = target(type, id)[0];
        if (!t.equals("drama") && !t.equals("episode")) throw invalid("body", "targetType", "targetType must be drama or episode");
        String content = r.need("content").trim();
        if (content.length() > 500) throw invalid("body", "content", "评论最多500字");
        Comment c = new Comment();
        Integer replyTo = r.i("replyToId");
        if (replyTo != null) {
            Comment p = comments.get(replyTo);
            if (p == null || !p.targetType.equals(t) || p.targetId != id) throw err(404, "NOT_FOUND", "评论不存在");
            c.parentId = p.parentId != null ? p.parentId : p.id;
            c.replyToId = p.id;
            if (p.userId != null && p.userId != u.id) addNote(p.userId, "COMMENT_REPLY", u.nickname + " 回复了你", content, null);
        }
        c.id = ++seq; c.targetType = t; c.targetId = id; c.userId = u.id; c.content = content; c.at = now();
        comments.put(c.id, c);
        return m("comment", commentJson(c, u));
    }

    private long replies(int id) { return comments.values().stream().filter(c -> Objects.equals(c.parentId, id)).count(); }

    private Map<String, Object> commentJson(Comment c, User viewer) {
        User author = c.userId == null ? null : users.get(c.userId);
        String name = author != null ? author.nickname : creators.get(c.creatorId).nickname;
        String avatar = author != null ? img("avatar", author.id) : img("creator", c.creatorId);
        Comment to = c.replyToId == null ? null : comments.get(c.replyToId);
        String toName = to == null ? null : to.userId != null ? users.get(to.userId).nickname : creators.get(to.creatorId).nickname;
        Set<Integer> l = likes.getOrDefault("comment:" + c.id, Set.of());
        return m("id", c.id, "targetType", c.targetType, "targetId", c.targetId, "content", c.content, "text", c.content,
                "userId", c.userId, "nickname", name, "avatarUrl", avatar,
                "user", m("id", author != null ? author.id : c.creatorId, "nickname", name, "avatarUrl", avatar),
                "isCreator", author == null, "isAuthor", author == null, "creatorId", author == null ? c.creatorId : null, "parentId", c.parentId, "replyToId", c.replyToId,
                "replyToNickname", toName, "replyCount", replies(c.id), "likeCount", l.size(),
                "liked", viewer != null && l.contains(viewer.id), "isLiked", viewer != null && l.contains(viewer.id),
                "createdAt", iso(c.at), "timestamp", c.at.toEpochMilli());
    }

    private Map<String, Object> msgJson(Msg x) {
        return m("id", x.id, "starId", x.starId, "userId", x.userId, "nickname", users.get(x.userId).nickname, "content", x.content,
                "text", x.content, "isMine", true, "fromStar", false, "createdAt", iso(x.at));
    }

    // ------------------------------------------------------------------ notifications, invites, rewards

    private Note addNote(Integer userId, String type, String title, String body, Integer dramaId) {
        Note n = new Note();
        n.id = ++seq; n.userId = userId; n.type = type; n.title = title; n.body = body; n.dramaId = dramaId; n.at = now();
        notes.add(n);
        return n;
    }

    int addAnnouncement(String title, String body) { return addNote(null, "ANNOUNCEMENT", title, body, null).id; }

    private List<Note> visibleNotes(User u) {
        List<Note> list = notes.stream().filter(n -> n.userId == null || u != null && n.userId == u.id).collect(Collectors.toList());
        list.sort(Comparator.comparing((Note n) -> n.at).thenComparing(n -> n.id).reversed());
        return list;
    }

    private Note note(int id, User u) {
        return visibleNotes(u).stream().filter(n -> n.id == id).findFirst().orElseThrow(() -> err(404, "NOT_FOUND", "通知不存在"));
    }

    private Map<String, Object> noteJson(Note n, User u) {
        boolean read = u != null && u.readNotes.contains(n.id);
        return m("id", n.id, "type", n.type, "title", n.title, "body", n.body, "content", n.body, "isRead", read, "read", read,
                "dramaId", n.dramaId, "createdAt", iso(n.at));
    }

    private Map<String, Object> inviteInfo(User u) {
        List<Reward> out = rewards.values().stream().filter(x -> x.ownerId == u.id && !x.incoming).collect(Collectors.toList());
        Reward in = rewards.values().stream().filter(x -> x.ownerId == u.id && x.incoming).findFirst().orElse(null);
        List<Object> invited = out.stream().map(x -> rewardJson(x, "userId")).collect(Collectors.toList());
        List<Reward> open = out.stream().filter(x -> !x.claimed).collect(Collectors.toList());
        return m("inviteCode", u.inviteCode, "shareUrl", "velsaren://invite?code=" + u.inviteCode, "requireEmail", true,
                "emailVerified", u.emailVerified, "invitedCount", out.size(), "qualifiedCount", out.size(), "pendingCount", open.size(),
                "pendingCoins", open.stream().mapToLong(x -> x.amount).sum(), "incoming", in == null ? null : rewardJson(in, "inviterId"),
                "invited", invited, "enabled", true);
    }

    private Map<String, Object> rewardJson(Reward x, String otherKey) {
        User other = users.get(x.otherId);
        return m("id", x.id, "rewardId", x.id, otherKey, other.id, "nickname", other.nickname, "amount", x.amount, "coins", x.amount,
                "status", x.claimed ? "CLAIMED" : "CLAIMABLE", "claimable", !x.claimed, "claimed", x.claimed, "createdAt", iso(x.at));
    }

    private Map<String, Object> rewardsStatus(User u) {
        LocalDate today = today();
        boolean done = today.equals(u.lastCheckIn);
        int streak = done || today.minusDays(1).equals(u.lastCheckIn) ? u.streak : 0;
        int cycle = checkInRewards.length;
        int day = done ? (streak - 1) % cycle + 1 : streak % cycle + 1;
        int claimed = done ? day : streak % cycle;
        List<Object> days = new ArrayList<>();
        for (int i = 1; i <= cycle; i++) {
            days.add(m("day", i, "coins", checkInRewards[i - 1], "reward", checkInRewards[i - 1], "claimed", i <= claimed,
                    "checked", i <= claimed, "isToday", i == day));
        }
        return m("checkedInToday", done, "checkedIn", done, "streak", streak, "streakDays", streak, "currentStreak", streak,
                "totalDays", u.checkDays, "totalCoins", u.checkCoins, "currentDay", day, "days", days, "rewards", java.util.Arrays.stream(checkInRewards).boxed().collect(Collectors.toList()),
                "reward", checkInRewards[day - 1], "balance", u.coins);
    }

    // ------------------------------------------------------------------ payments

    private List<Order> ordersOf(User u) {
        List<Order> list = orders.values().stream().filter(o -> o.userId == u.id).collect(Collectors.toList());
        list.forEach(this::expire);
        return list;
    }

    private void expire(Order o) {
        if (o.status.equals("PENDING") && o.at.plus(Duration.ofMinutes(30)).isBefore(now())) o.status = "EXPIRED";
    }

    private List<Object> visiblePackages(User u, String provider) {
        boolean paidBefore = ordersOf(u).stream().anyMatch(o -> o.paid);
        return packages.stream().filter(p -> p.provider.equals(provider) && !(p.newOnly && paidBefore))
                .sorted(Comparator.comparingInt(p -> p.sort)).map(this::pkgJson).collect(Collectors.toList());
    }

    private Map<String, Object> pkgJson(Pkg p) {
        return p.provider.equals("paypal")
                ? m("id", p.id, "amountUsd", p.usd, "coinsBase", p.base, "coinsBonus", p.bonus, "newUserOnly", p.newOnly, "sortOrder", p.sort)
                : m("id", p.id, "amountYuan", p.yuan, "coinsBase", p.base, "coinsBonus", p.bonus, "newUserOnly", p.newOnly, "sortOrder", p.sort);
    }

    private Object createOrder(Req r, String provider) {
        User u = r.user();
        int packageId = r.needInt("packageId");
        String requestId = r.need("requestId");
        List<Order> mine = ordersOf(u);
        Order same = mine.stream().filter(o -> requestId.equals(o.requestId)).findFirst().orElse(null);
        if (same != null) {
            if (same.packageId != packageId || !same.provider.equals(provider)) throw err(409, "PAYMENT_REQUEST_CONFLICT", "请求编号已用于其他套餐");
            return rechargeJson(same);
        }
        Pkg p = packages.stream().filter(x -> x.provider.equals(provider) && x.id == packageId).findFirst().orElse(null);
        if (p == null || p.newOnly && mine.stream().anyMatch(o -> o.paid)) throw err(404, "NOT_FOUND", "套餐不存在或不可购买");
        if (mine.stream().anyMatch(o -> o.status.equals("PENDING"))) throw err(409, "PAYMENT_PENDING", "已有待支付订单，请先支付或关闭所有待支付订单");
        Order o = new Order();
        o.id = (provider.equals("alipay") ? "AL" : "PP") + DateTimeFormatter.BASIC_ISO_DATE.format(today()) + String.format("%06d", ++orderSeq);
        o.provider = provider; o.requestId = requestId; o.userId = u.id; o.packageId = p.id; o.base = p.base; o.bonus = p.bonus;
        o.yuan = p.yuan; o.usd = p.usd; o.status = "PENDING"; o.at = now();
        if (provider.equals("paypal")) o.token = token().substring(0, 17).toUpperCase();
        orders.put(o.id, o);
        return rechargeJson(o);
    }

    private Map<String, Object> rechargeJson(Order o) {
        Map<String, Object> j = m("orderId", o.id, "status", o.status, "paid", o.paid, "coinsBase", o.base, "coinsBonus", o.bonus);
        if (o.provider.equals("paypal")) j.putAll(m("approveUrl", stub.secureOrigin() + "/paypal/checkoutnow?token=" + o.token, "amountUsd", o.usd));
        else j.putAll(m("payUrl", stub.origin() + "/alipay/pay?orderId=" + o.id, "amountYuan", o.yuan));
        return j;
    }

    private Order order(Req r, String provider) {
        User u = r.user();
        Order o = orders.get(r.p.get("orderId"));
        if (o == null || o.userId != u.id || provider != null && !provider.equals(o.provider)) throw err(404, "NOT_FOUND", "订单不存在");
        expire(o);
        return o;
    }

    private Map<String, Object> orderJson(Order o) {
        return m("orderId", o.id, "status", o.status, "amountYuan", o.yuan, "coinsBase", o.base, "coinsBonus", o.bonus, "paid", o.paid);
    }

    private Map<String, Object> paypalJson(Order o) {
        return m("orderId", o.id, "status", o.status, "paid", o.paid, "amountUsd", o.usd, "coinsBase", o.base, "coinsBonus", o.bonus);
    }

    private Object closeOrders(Req r) {
        User u = r.user();
        List<String> ids = new ArrayList<>();
        String one = r.s("orderId", "order_id");
        if (one != null) ids.add(one);
        JsonElement many = r.body().get("orderIds");
        if (many != null && many.isJsonArray()) many.getAsJsonArray().forEach(x -> ids.add(x.getAsString()));
        if (ids.isEmpty()) ordersOf(u).stream().filter(o -> o.status.equals("PENDING")).forEach(o -> ids.add(o.id));
        List<String> closed = new ArrayList<>();
        for (String id : ids) {
            Order o = orders.get(id);
            if (o == null || o.userId != u.id) throw err(404, "NOT_FOUND", "订单不存在");
            expire(o);
            if (o.status.equals("PENDING")) {
                o.status = "CLOSED";
                closed.add(id);
            }
        }
        return m("closed", closed.size(), "closedCount", closed.size(), "orderIds", closed, "success", true);
    }

    void markPaid(String orderId) {
        Order o = orders.get(orderId);
        if (o == null) throw new IllegalArgumentException("no order " + orderId);
        if (o.paid) return;
        o.paid = true;
        o.status = "SUCCESS";
        User u = users.get(o.userId);
        credit(u, o.base + o.bonus, "RECHARGE", "充值", null);
        addNote(u.id, "PAYMENT", "充值成功", (o.base + o.bonus) + " 金币已到账", null);
    }

    /** The pages behind payUrl / approveUrl. Billing is not rebuilt: neither page can pay. */
    String payPage(String path, Map<String, String> q) {
        if (path.equals("/alipay/pay")) {
            Order o = orders.get(q.getOrDefault("orderId", ""));
            if (o == null) return null;
            return "<!doctype html><meta charset=utf-8><title>收银台</title><h1>订单 " + o.id + "</h1><p>¥" + o.yuan
                    + "</p><p>测试环境不提供支付宝支付，订单保持待支付。</p>";
        }
        Order o = orders.values().stream().filter(x -> x.token != null && x.token.equals(q.get("token"))).findFirst().orElse(null);
        if (o == null) return null;
        String back = "velsaren://payment-return?provider=paypal&orderId=" + o.id;
        return "<!doctype html><meta charset=utf-8><title>PayPal</title><h1>Order " + o.id + "</h1><p>US$" + o.usd
                + "</p><p>Billing is not available here; the order stays unpaid.</p><p><a id=approve href=\"" + back + "&token=" + o.token
                + "\">Return to app</a> <a id=cancel href=\"" + back + "&cancelled=1\">Cancel</a></p>";
    }
}
