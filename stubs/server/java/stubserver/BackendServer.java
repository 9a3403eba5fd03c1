/*
 * Stand-in for the app's backend: its HTTP API on the *.example hosts, the update check, the
 * statistics hosts, and the map, IP-location and WeChat endpoints that the app calls. It is reached
 * as an HTTP proxy (http.proxyHost/http.proxyPort) and answers for any host. Content answers are
 * computed from the made-up catalogue (stubs/server/catalogue.json) and the request; ads answer no
 * ad, billing unpaid, sign-in not signed in, and statistics are accepted and dropped. It also makes
 * the placeholder images and media that the catalogue's URLs point at.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

public final class BackendServer {
    static final String DEFAULT_DATA = "stubs/server/catalogue.json";
    private static final String API = "http://api.vendor.example", IMG = "http://img.vendor.example/img/",
            MEDIA = "http://media.vendor.example/media/";
    /** Page sizes as the app reads them: the category grid asks by 40, the favourites grid by 20. */
    private static final int PAGE = 12, VOD_PAGE = 40, COLLECT_PAGE = 20;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final JsonObject data;
    private final Map<String, Set<String>> state = new ConcurrentHashMap<>();
    private final AtomicInteger orders = new AtomicInteger();
    private HttpServer server;
    private boolean held;

    private BackendServer(JsonObject data) {
        this.data = data;
    }

    public static BackendServer start(int port) throws IOException {
        return start(port, Paths.get(DEFAULT_DATA));
    }

    public static BackendServer start(int port, Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            BackendServer backend = new BackendServer(GSON.fromJson(reader, JsonObject.class));
            backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            backend.server.createContext("/", backend::handle);
            backend.server.start();
            return backend;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * While held, answers wait (up to 5 s): the host starts an activity meanwhile, which on a device
     * is created, resumed and laid out before any answer to the requests it sent can reach it.
     */
    public synchronized void hold(boolean on) {
        held = on;
        notifyAll();
    }

    public static void main(String[] args) throws IOException {
        int port = 8899;
        String dataFile = DEFAULT_DATA;
        for (int i = 0; i + 1 < args.length; i += 2) {
            if ("--port".equals(args[i])) port = Integer.parseInt(args[i + 1]);
            if ("--data".equals(args[i])) dataFile = args[i + 1];
        }
        BackendServer backend = start(port, Paths.get(dataFile));
        System.out.println("Backend stand-in on 127.0.0.1:" + backend.port()
                + "; run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=" + backend.port());
    }

    // ---- transport ----

    private void handle(HttpExchange ex) throws IOException {
        synchronized (this) {
            for (long end = System.currentTimeMillis() + 5000; held && System.currentTimeMillis() < end; ) {
                try {
                    wait(100);
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        int status = 200;
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host"));
            host = host.replaceFirst(":\\d+$", "").toLowerCase();
            Map<String, String> p = new HashMap<>();
            parse(uri.getRawQuery(), p, false);
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p, true);
            }
            if ("1".equals(unf(p.get("isencrypt")))) p.replaceAll((k, v) -> unf(v));
            String path = uri.getRawPath().toLowerCase();
            if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
            Object answer = route(host, path, p);
            if (answer == null) {
                status = 404;
                body = "{}".getBytes(StandardCharsets.UTF_8);
            } else if (answer instanceof byte[]) {
                body = (byte[]) answer;
                type = path.endsWith(".png") ? "image/png" : path.endsWith(".mp4") ? "video/mp4" : "text/html; charset=utf-8";
            } else {
                body = (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 500;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A query keeps '+' as it is; a form body has it for a space. */
    private static void parse(String raw, Map<String, String> into, boolean form) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(form ? v : v.replace("+", "%2B"), "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                into.put(k, v);
            }
        }
    }

    /**
     * Inverse of the app's request-value encoding (k.f: Base64 of the UTF-8 bytes, a space after every
     * 60 characters; the app drops those spaces, or sends them as '+'). A value that is not such text
     * was sent plain and stays as it is.
     */
    static String unf(String v) {
        if (v == null || v.isEmpty()) return v;
        String s = v;
        if (s.length() % 4 != 0 && s.length() > 60) {
            StringBuilder b = new StringBuilder();
            for (int i = 0; i < s.length(); i++) if (i % 61 != 60 || s.charAt(i) != '+') b.append(s.charAt(i));
            s = b.toString();
        }
        if (s.length() % 4 != 0 || !s.matches("[A-Za-z0-9+/]+={0,2}")) return v;
        try {
            return StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .decode(ByteBuffer.wrap(Base64.getDecoder().decode(s))).toString();
        } catch (Exception e) {
            return v;
        }
    }

    /** The encoding the app's k.g undoes, for values the server sends encoded. */
    static String enc(String v) {
        return Base64.getEncoder().encodeToString(v.getBytes(StandardCharsets.UTF_8));
    }

    // ---- routes ----

    private Object route(String host, String path, Map<String, String> p) {
        if (path.startsWith("/img/")) return png(path);
        if (path.startsWith("/media/")) return mp4();
        if (host.equals("api.map.baidu.com")) return path.endsWith("/location/ip") ? ipLocation() : cinemas(p);
        if (host.endsWith("weixin.qq.com")) return path.endsWith("/auth") ? m("errcode", 40003, "errmsg", "invalid openid")
                : m("errcode", 40029, "errmsg", "invalid code");
        if (host.equals("records.example")) return path.endsWith("/watch") ? watch(p) : watchRecords(p);
        if (path.startsWith("/v2/fastsou/detail/")) return detail(path.substring("/v2/fastsou/detail/".length()));
        switch (path) {
            // home, VIP, film/series/variety tabs, video tab
            case "/v2/fastsouhome/hometop": return homeTop(false);
            case "/v2/fastsouvip/viptop": return homeTop(true);
            case "/v2/fastsouhome/homerec": return homeRows(v -> true, true);
            case "/v2/fastsouvip/viprec": return homeRows(v -> i(v, "vip") == 1, false);
            case "/v2/fastsouhome/homesvd": return homeShort(p);
            case "/v2/fastsouhome/nav": return m("nav", all("tabs"));
            case "/v2/fastsourec/movietop": return commonTop("1");
            case "/v2/fastsourec/tvtop": return commonTop("2");
            case "/v2/fastsourec/varietytop": return commonTop("3");
            case "/v2/fastsourec/movierec": return commonRows("1");
            case "/v2/fastsourec/tvrec": return commonRows("2");
            case "/v2/fastsourec/varietyrec": return commonRows("3");
            case "/v2/fastsourec/movietype": return classify("1");
            case "/v2/fastsourec/tvtype": return classify("2");
            case "/v2/fastsourec/varietytype": return classify("3");
            case "/fastsouvencrypt/page_indextop": return m("data", videoTab());
            case "/v2/fastsouhome/recout": return map(ids("exit"), v -> m("aid", s(v, "id"), "type", "1", "title", s(v, "title"),
                    "img", img("v" + s(v, "id")), "pic", img("v" + s(v, "id")), "score", s(v, "score"), "allnum", s(v, "plays"),
                    "desc", s(v, "desc"), "director", s(v, "director"), "comment", s(v, "desc")));
            case "/fastsoucom/pagerecommend": return m("item", map(ids("boot"), v -> m("id", s(v, "id"), "title", s(v, "title"),
                    "img", img("v" + s(v, "id")), "score", s(v, "score"))));
            // live
            case "/v2/fastsoulive/top": return liveTop();
            case "/v2/fastsoulive/liverec": return liveRows(p.get("areaid"));
            case "/v2/fastsoulive/timetable": return m("items", all("channels").stream().collect(Collectors.toMap(
                    c -> "c" + s(c, "id"), c -> nowShowing(c)[1], (a, b) -> a, LinkedHashMap::new)));
            case "/v2/fastsoulive/hot": return m("title", "正在热播", "items", map(all("channels"), c -> m("ixId", "c" + s(c, "id"),
                    "catid", s(c, "area"), "catname", s(find("areas", s(c, "area")), "name"), "movie_title", nowShowing(c)[1],
                    "pic", img("c" + s(c, "id")), "param1", "live_hot_" + s(c, "id"), "time_format", nowShowing(c)[0], "view4", liveApps(c))));
            case "/v2/fastsoulive/livelist": return liveList(p.get("catid"));
            case "/admin/fastsou/indexb_list": return liveChannels(p.get("catid"));
            case "/fastsouzhibo/zbtopic": return liveSubject(p.get("tid"));
            case "/fastsouzhibo/programmes": return m("result", map(programmes(find("channels", p.get("pid"))),
                    g -> m("pName", g[1], "time", (has(p, "date") ? p.get("date") : new SimpleDateFormat("yyyy-MM-dd").format(new Date())) + " " + g[0])));
            case "/v2/fastsoulive/livebuy": return liveBuy(p.get("catid"));
            // detail and playback
            case "/v2/fastsou/getplayers": return players(p.get("aid"));
            case "/fsrecommend/pgrecommend": return m("item", map(related(p.get("pgid")), v -> m("id", s(v, "id"), "title", s(v, "title"),
                    "img", img("v" + s(v, "id")), "vip", i(v, "vip"), "prevue", 0, "epupdnm", s(v, "eps"))));
            case "/v2/fastsou/getbyactor": return m("data", map(filter(all("videos"), v -> !s(v, "id").equals(p.get("cid"))
                    && Arrays.asList(s(v, "act").split(",")).contains(p.get("actor"))), this::searchBean));
            case "/v2/fastsou/episodes": return m("data", episodes(find("videos", p.get("aid"))));
            case "/fastsoucom/nowtime": return m("nowtime", System.currentTimeMillis() / 1000, "recommend_onoff", 1);
            case "/admin/fastsouvencrypt/getplayers": return m("uptime", String.valueOf(System.currentTimeMillis() / 1000),
                    "item", map(all("apps"), a -> m("apptitle", s(a, "title"), "appico", img("a" + s(a, "appid")),
                            "packname", s(a, "packname"), "apptype", i(a, "type"), "tag", 1)));
            // classify, album, search, history lookup
            case "/admin/fastsouvencrypt/getvodlist": return vodList(p);
            case "/v2/fastsou/getsyncclass": return vodList(Collections.singletonMap("page", p.get("page")));
            case "/admin/fastsouvencrypt/gettopiclist": return album(p.get("topicId"));
            case "/admin/appsouvencrypt/sou": return search(p);
            case "/admin/appsouvencrypt/top": return map(sortedByScore(all("videos")).subList(0, Math.min(8, all("videos").size())),
                    v -> m("title", s(v, "title")));
            case "/admin/fastsouvencrypt/history": return m("historyList", map(lookup(split(p.get("hids"))), this::searchBean), "pageNum", 1, "page_total", 1);
            // cinema
            case "/fastsoucom/pageprevues": return m("item", map(films(), v -> m("name", s(v, "title"), "page_id", s(v, "id"))));
            case "/v2/fastsouhome/movieticket": return m("item", map(films(), v -> m("title", s(v, "title"), "url", API + "/v2/fastsou/detail/" + s(v, "id") + "/")));
            // short videos
            case "/v2/fastsousvd/svdtop": return svdTop(p.get("index"));
            case "/v2/fastsousvd/getmysubscribe": return m("data", map(lookup("tags", new ArrayList<>(set(user(p), "subs"))),
                    t -> m("name", s(t, "name"), "vlist", map(byTag(s(t, "id")), this::svdCell))));
            case "/v2/fastsousvd/getmytags": return m("items", map(all("tags"), t -> m("id", s(t, "id"), "name", s(t, "name"),
                    "is_sub", set(user(p), "subs").contains(s(t, "id")) ? "1" : "0")));
            case "/v2/fastsousvd/subscribe": return subscribe(p);
            case "/v2/fastsousvd/svdlistbytag": return svdByTag(p);
            case "/fastsousvd/svddetail": return shortDetail(p.get("vid"));
            case "/fastsousvd/svdrecommend": return svdRecommend(p);
            case "/v2/fastsousvd/getserievideo": return serieVideos(p);
            case "/v2/fastsousvd/getcollection": return m("favorited", set(user(p), "svd").contains(p.get("vid")));
            case "/v2/fastsousvd/collect": return toggle(user(p), "svd", p.get("vid"), "1".equals(p.get("action")), m("error_code", "0"));
            case "/v2/fastsousvd/ding": return m("error_code", find("shorts", p.get("vid")) == null ? "1" : "0",
                    "info", "2".equals(p.get("type")) ? "已踩" : "已赞");
            // favourites and history
            case "/fastsourealtime/pagecollectlist": return history(map(lookup(list(set(user(p), "page"))), this::searchBean), pageNo(p));
            case "/fastsourealtime/topiccollectlist": return history(map(lookup("albums", list(set(user(p), "topic"))), this::albumBean), pageNo(p));
            case "/v2/fastsousvd/getcollectionlist": return history(map(lookup("shorts", list(set(user(p), "svd"))), this::shortBean), pageNo(p));
            case "/v2/fastsousvd/gethistorylist": return shortHistory(p);
            case "/fastsourealtime/delcollectlist": set(user(p), "2".equals(p.get("type")) ? "topic" : "page").clear(); return m("code", 6200);
            case "/v2/fastsousvd/cleancollectionlist": set(user(p), "svd").clear(); return m("error_code", "0");
            case "/v2/fastsou/cleanhistory": set(user(p), "page".equals(p.get("type")) ? "watch" : "svdhist").clear(); return m("error_code", "0");
            case "/fastsouevent/pagecollect": return toggle(user(p), "page", p.get("vid"), "1".equals(p.get("type")), m("result", true));
            case "/fastsourealtime/pgrealinfo": return m("error_code", 0, "items", m("type",
                    set(user(p), "2".equals(p.get("pgtype")) ? "topic" : "page").contains(p.get("aid")) ? "1" : "0"));
            case "/fastsouevent/topiccollect": return toggle(user(p), "topic", p.get("topicid"), "1".equals(p.get("type")), m("error_code", 0));
            // sign-in: the QR page shows, but nobody ever signs in
            case "/fastsouauth/loginurl": return m("msg", "success", "authid", "auth-" + p.get("deviceid"),
                    "redirecturl", API + "/fastsouauth/qrpage");
            case "/fastsouauth/qrpage": return "<html><body><img src=\"/img/qrcode.png\"></body></html>".getBytes(StandardCharsets.UTF_8);
            case "/fastsouauth/userinfo": return m("info", new ArrayList<>());
            case "/fastsouauth/authconfig": return m("appid", enc(s(data.getAsJsonObject("wechat"), "appid")),
                    "appsecret", enc(s(data.getAsJsonObject("wechat"), "appsecret")));
            case "/fastsouauth/chkwxuser": return m("errcode", 10001);
            // billing: nothing is ever paid
            case "/v2/fastsoupay/createorder": return m("order_id", "order-" + orders.incrementAndGet());
            case "/v2/fastsou/playepisode": return playEpisode(String.valueOf(p.get("id")));
            case "/v2/fastsou/playvideo": return m("error_code", "1", "info", "未购买");
            case "/v2/fastsou/vipprevue": return find("videos", String.valueOf(p.get("busi_id")).split("_")[0]) == null ? m("error_code", "2", "info", "影片不存在")
                    : m("error_code", "0", "type", "1", "link", media("v" + String.valueOf(p.get("busi_id")).split("_")[0] + "_prevue"));
            // ads, remote config, app lists, update
            case "/v2/fastsou/config": return m("data", m("showSvdAd", false));
            case "/v2/fastsouad/ad": return m();
            case "/api/config.php": return findApps();
            case "/v2/fastsouhome/checkupdate": return m("list", map(filter(all("apps"), a -> split(p.get("packs")).contains(s(a, "packname"))),
                    this::appInfo), "market", appInfo(data.getAsJsonObject("helpers").getAsJsonObject("market")),
                    "zhushou", appInfo(data.getAsJsonObject("helpers").getAsJsonObject("zhushou")));
            case "/api/update.php": return enc(GSON.toJson(update(p)));
            case "/getmethods": return m("data", Arrays.asList("svd_hit", "svd_time", "page_hit"));
            case "/svd/svdrcds": toggle(user(p), "svdhist", p.get("vid"), true, null); return m("error_code", "0");
            default: return isStatistic(path) ? m("error_code", "0") : null;
        }
    }

    /** Reports and counters: accepted and dropped. */
    private static boolean isStatistic(String path) {
        return path.matches(".*/(soukey|livekey|vodkey|topickey|viewinc|sharelog|downapplog|episodeskey|zbtopickey|dianbocount|ptkey"
                + "|rcmdrcds|viewrcds|downnum\\.php|tongji|sdktj|down_analysis\\.php|searchcount|searchnullcount|tj)");
    }

    // ---- content ----

    private Map<String, Object> homeTop(boolean vipOnly) {
        List<Object> cells = map(page(sortedByScore(filter(all("videos"), v -> !vipOnly || i(v, "vip") == 1)), 1, 5), v -> cell(videoUnit(v)));
        if (!vipOnly) {
            cells.addAll(map(ids("pay"), v -> cell(payUnit(v))));
            cells.addAll(map(all("albums"), a -> cell(unit("3", s(a, "title"), "a" + s(a, "id"), m("topicId", s(a, "id"), "topId", s(a, "topId"))))));
            cells.addAll(map(all("subjects"), t -> cell(unit("7", s(t, "title"), "t" + s(t, "id"), m("id", s(t, "id"))))));
            cells.addAll(map(all("shopping"), g -> cell(shopUnit(g))));
            cells.addAll(map(all("series"), r -> cell(serieUnit(r))));
        }
        return m("title", "推荐", "type", "1", "items", cells);
    }

    private Map<String, Object> homeRows(Predicate<JsonObject> which, boolean withShorts) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject c : all("categories")) {
            List<JsonObject> vs = filter(all("videos"), v -> s(v, "cid").equals(s(c, "id")) && which.test(v));
            if (!vs.isEmpty()) rows.add(m("title", s(c, "name"), "type", "2", "items", map(vs, v -> cell(videoUnit(v)))));
        }
        if (withShorts) rows.add(m("title", "短视频", "type", "1", "items", map(all("series"), r -> cell(serieUnit(r)))));
        return m("rows", rows);
    }

    private Map<String, Object> homeShort(Map<String, String> p) {
        List<JsonObject> series = all("series");
        int at = "1".equals(p.get("random")) ? (int) (System.currentTimeMillis() % series.size()) : 0;
        for (int n = 0; n < series.size(); n++) if (s(series.get(n), "id").equals(p.get("serie_id"))) at = (n + 1) % series.size();
        JsonObject serie = series.get(at);
        return m("id", s(serie, "id"), "title", s(serie, "title"), "items", map(inSerie(s(serie, "id")),
                sv -> m("ixId", "s" + s(sv, "id"), "pic", img("s" + s(sv, "id")), "title", s(sv, "title"),
                        "view", m("vid", s(sv, "id"), "sid", s(sv, "serie")))));
    }

    private static Map<String, Object> cell(Object unit) {
        return m("data", Collections.singletonList(unit));
    }

    private static Map<String, Object> unit(String type, String title, String pic, Map<String, Object> view) {
        return m("type", type, "title", title, "desc", title, "tag", "", "pic", img(pic), "pic2", img(pic + "_2"), "pic3", img(pic + "_3"),
                "pic_type", "1", "is_double", "0", "is_gif", "0", "param1", "home_" + pic, "ixId", pic, "playerPayType", "not_vip", "view", view);
    }

    private Map<String, Object> videoUnit(JsonObject v) {
        Map<String, Object> u = unit("1", s(v, "title"), "v" + s(v, "id"), m("aid", s(v, "id"), "id", s(v, "id"), "mv", "0"));
        u.put("desc", s(v, "desc"));
        u.put("tag", s(v, "cat"));
        return u;
    }

    /** A pay film (type 5): with a play URL and goods it goes to the payment screen. */
    private Map<String, Object> payUnit(JsonObject v) {
        String id = s(v, "id");
        Map<String, Object> u = unit("5", s(v, "title"), "v" + id, m("aid", id, "playUrl", media("v" + id), "goods", goods(v, id + "_1")));
        u.put("desc", s(v, "desc"));
        u.put("tag", s(v, "cat"));
        return u;
    }

    private Map<String, Object> shopUnit(JsonObject g) {
        return unit("6", s(g, "name"), "g" + s(g, "id"), m("catid", s(g, "id"), "id", programmeIds(g).get(0),
                "url", API + "/v2/fastsoulive/livebuy/"));
    }

    private Map<String, Object> serieUnit(JsonObject r) {
        return unit("10", s(r, "title"), "r" + s(r, "id"), m("vid", s(inSerie(s(r, "id")).get(0), "id"), "sid", s(r, "id")));
    }

    private Map<String, Object> commonTop(String cid) {
        return m("items", map(sortedByScore(byCid(cid)), v -> m("cengji", 0, "cengjVal", Collections.singletonList(cengj(v)))));
    }

    private Map<String, Object> cengj(JsonObject v) {
        String id = s(v, "id");
        return m("type", 1, "ixId", "v" + id, "catid", s(v, "cid"), "catname", s(find("categories", s(v, "cid")), "name"),
                "movie_title", s(v, "title"), "short_name", s(v, "desc"), "pic", img("v" + id), "pic2", img("v" + id + "_2"),
                "pic3", img("v" + id + "_3"), "pic_type", 1, "is_double", 0, "is_gif", 0, "time_tag", s(v, "year"), "url", "",
                "param1", "rec_" + id, "view1", m("aid", id, "id", id, "catid", s(v, "cid"), "title", s(v, "title"), "playUrl", "",
                        "ismv", "0", "uuid13", ""));
    }

    private Map<String, Object> commonRows(String cid) {
        return m("rows", map(genres(cid), g -> m("id", vodId(cid, g), "title", g, "type", "2", "items",
                map(filter(byCid(cid), v -> s(v, "cat").equals(g)), v -> m("type", 1, "ixId", "v" + s(v, "id"),
                        "movie_title", s(v, "title"), "short_name", s(v, "desc"), "pic", img("v" + s(v, "id")), "is_gif", 0,
                        "param1", "rec_" + s(v, "id"), "view1", m("aid", s(v, "id"), "vip", s(v, "vip"), "prevue", "0"))))));
    }

    private Map<String, Object> classify(String cid) {
        return m("title", s(find("categories", cid), "name"), "vod", map(genres(cid), g -> m("id", vodId(cid, g),
                "ixid", "type_" + vodId(cid, g), "param", g, "pic", img("type_" + vodId(cid, g)), "title", g, "topid", cid)));
    }

    /** The video tab: a tile per category (type 1), per video (type 2) and per album (type 3). */
    private List<Object> videoTab() {
        List<Object> out = map(all("categories"), c -> m("type", "1", "css_type", "1", "ixId", "k" + s(c, "id"), "movie_title", s(c, "name"),
                "pic", img("k" + s(c, "id")), "param1", "video_k" + s(c, "id"), "cate", s(c, "topId"), "catname", s(c, "name"),
                "url", API + "/admin/fastsouVEncrypt/getVodList/?topId=" + s(c, "id")));
        out.addAll(map(sortedByScore(all("videos")), v -> m("type", "2", "css_type", "1", "ixId", "v" + s(v, "id"), "movie_title", s(v, "title"),
                "short_name", s(v, "desc"), "pic", img("v" + s(v, "id")), "param1", "video_" + s(v, "id"), "cate", s(v, "cid"),
                "view1", m("aid", s(v, "id"), "title", s(v, "title"), "playUrl", "", "ismv", "0", "uuid13", ""))));
        out.addAll(map(all("albums"), a -> m("type", "3", "css_type", "1", "ixId", "a" + s(a, "id"), "movie_title", s(a, "title"),
                "pic", img("a" + s(a, "id")), "param1", "album_" + s(a, "id"), "cate", s(a, "topId"),
                "view3", m("topId", s(a, "topId"), "topicId", s(a, "id")))));
        return out;
    }

    // ---- live ----

    /** The live tab's top cells: live subjects (type 7) and shopping channels (type 6). */
    private Map<String, Object> liveTop() {
        List<Object> cells = map(all("subjects"), t -> topCell(7, "t" + s(t, "id"), s(t, "title"), "", m("id", s(t, "id"))));
        cells.addAll(map(all("shopping"), g -> topCell(6, "g" + s(g, "id"), s(g, "name"), API + "/v2/fastsoulive/livebuy/",
                m("id", programmeIds(g).get(0), "catid", s(g, "id")))));
        return m("items", cells);
    }

    private static Map<String, Object> topCell(int type, String pic, String title, String url, Map<String, Object> view1) {
        return m("cengji", 0, "cengjVal", Collections.singletonList(m("type", type, "ixId", pic, "movie_title", title, "short_name", "",
                "pic", img(pic), "pic_type", 1, "is_double", 0, "is_gif", 0, "url", url, "param1", "live_" + pic, "view1", view1)));
    }

    private List<Object> liveApps(JsonObject c) {
        return map(filter(all("apps"), a -> "1".equals(s(a, "type"))), a -> m("appid", s(a, "appid"), "param1", s(c, "area"),
                "param2", s(c, "id"), "product_name", s(c, "name")));
    }

    private Map<String, Object> liveRows(String areaId) {
        List<Object> rows = new ArrayList<>();
        List<JsonObject> areas = all("areas");
        areas.sort((a, b) -> Boolean.compare(!s(a, "id").equals(areaId), !s(b, "id").equals(areaId)));
        for (JsonObject area : areas) {
            String url = API + "/admin/fastsou/indexb_list?catid=" + s(area, "id");
            rows.add(m("id", has(area, "row") ? s(area, "row") : s(area, "id"), "title", s(area, "name"), "type", "1", "url", url,
                    "hasMore", has(area, "hasMore"), "items",
                    map(filter(all("channels"), c -> s(c, "area").equals(s(area, "id"))), c -> m("type", 4, "ixId", "c" + s(c, "id"),
                            "catid", s(area, "id"), "catname", s(area, "name"), "movie_title", s(c, "name"), "short_name", nowShowing(c)[1],
                            "pic", img("c" + s(c, "id")), "is_gif", 0, "url", url, "param1", "live_" + s(c, "id"),
                            "view1", m("id", s(c, "id"), "catid", s(area, "id")), "view4", liveApps(c)))));
        }
        rows.add(m("id", "shopping", "title", "电视购物", "type", "1", "url", API + "/v2/fastsoulive/livebuy/", "items",
                map(all("shopping"), g -> m("type", 6, "ixId", "g" + s(g, "id"), "catid", s(g, "id"), "catname", s(g, "name"),
                        "movie_title", s(g, "name"), "short_name", s(g, "name"), "pic", img("g" + s(g, "id")), "is_gif", 0,
                        "url", API + "/v2/fastsoulive/livebuy/", "param1", "shop_" + s(g, "id"),
                        "view1", m("id", programmeIds(g).get(0), "catid", s(g, "id"))))));
        return m("rows", rows);
    }

    private Map<String, Object> liveList(String catid) {
        JsonObject area = find("areas", catid);
        if (area == null) return m("error_code", "1", "info", "没有这个分类");
        JsonObject app = filter(all("apps"), a -> "1".equals(s(a, "type"))).get(0);
        return m("error_code", "0", "cat", m("catid", catid, "catname", s(area, "name"), "packname", s(app, "packname")),
                "items", map(filter(all("channels"), c -> s(c, "area").equals(catid)), c -> m("title", s(c, "name"), "pic", img("c" + s(c, "id")),
                        "args", m("id", s(c, "id"), "room_id", s(c, "id"), "nick", s(c, "name"), "livetitle", nowShowing(c)[1],
                                "gamename", s(area, "name"), "gameid", catid, "attendeecount", "0", "outweburl", media("c" + s(c, "id")),
                                "videocaptureurl", img("c" + s(c, "id"))))));
    }

    private Map<String, Object> liveChannels(String catid) {
        return m("strlist", map(filter(all("channels"), c -> s(c, "area").equals(catid)), c -> m("catid", catid,
                        "catname", s(c, "name"), "image", img("c" + s(c, "id")), "app", liveApps(c),
                        "view", m("id", s(c, "id"), "catid", catid, "url", media("c" + s(c, "id"))))),
                "areslist", map(all("areas"), a -> m("catid", s(a, "id"), "catname", s(a, "name"),
                        "url", API + "/admin/fastsou/indexb_list?catid=" + s(a, "id"))));
    }

    private Object liveSubject(String tid) {
        JsonObject subject = find("subjects", tid);
        if (subject == null) return m();
        return m("items", m("img", img("t" + tid), "channels", map(lookup("channels", list(subject.getAsJsonArray("channels"))),
                c -> m("pid", s(c, "id"), "pname", s(c, "name"), "iconImg", img("c" + s(c, "id")),
                        "link", API + "/fastsouzhibo/programmes/?pid=" + s(c, "id") + "&amp;date=", "app", liveApps(c)))));
    }

    /** The channel's programmes; every day runs the same schedule. */
    private List<String[]> programmes(JsonObject c) {
        if (c == null) return new ArrayList<>();
        List<String[]> out = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray("programmes")) {
            out.add(new String[]{e.getAsJsonArray().get(0).getAsString(), e.getAsJsonArray().get(1).getAsString()});
        }
        return out;
    }

    /** {start time, name} of what the channel shows now. */
    private String[] nowShowing(JsonObject c) {
        String now = new SimpleDateFormat("HH:mm").format(new Date());
        String[] showing = programmes(c).get(0);
        for (String[] g : programmes(c)) if (g[0].compareTo(now) <= 0) showing = g;
        return showing;
    }

    private Map<String, Object> liveBuy(String catid) {
        List<JsonObject> shops = find("shopping", catid) != null ? Collections.singletonList(find("shopping", catid)) : all("shopping");
        return m("item", map(shops, g -> m("name", s(g, "name"), "zhibo", map(g.getAsJsonArray("programmes"), e -> {
            String id = e.getAsJsonArray().get(0).getAsString();
            return m("id", id, "name", e.getAsJsonArray().get(1).getAsString(), "bannar", img("g" + id), "play_url", media("g" + id));
        }))));
    }

    private static List<String> programmeIds(JsonObject g) {
        return map(g.getAsJsonArray("programmes"), e -> e.getAsJsonArray().get(0).getAsString());
    }

    // ---- detail ----

    private Map<String, Object> detail(String aidPath) {
        JsonObject v = find("videos", aidPath.replace("/", ""));
        if (v == null) return m("aid", aidPath.replace("/", ""), "status", "0");
        String id = s(v, "id");
        return m("aid", id, "cid", s(v, "cid"), "title", s(v, "title"), "img", img("v" + id), "score", s(v, "score"),
                "year", s(v, "year"), "area", s(v, "area"), "cat", s(v, "cat"), "act", s(v, "act"),
                "director", s(v, "director"), "desc", s(v, "desc"), "allnum", s(v, "plays"), "epmax", s(v, "eps"),
                "eptotal", s(v, "eps"), "epupdnum", s(v, "eps"), "status", "1",
                "actors", map(Arrays.asList(s(v, "act").split(",")), a -> m("name", a, "image", img("p_" + a.hashCode()))),
                "vdlist", map(inSerie(s(all("series").get(Math.abs(id.hashCode()) % all("series").size()), "id")),
                        sv -> m("id", s(sv, "id"), "title", s(sv, "title"), "pic", img("s" + s(sv, "id")))));
    }

    private Map<String, Object> players(String aid) {
        JsonObject v = find("videos", aid);
        if (v == null) return m("items", new ArrayList<>());
        List<Object> eps = new ArrayList<>();
        for (int n = 1; n <= i(v, "eps"); n++) eps.add(m("ep_title", String.valueOf(n), "vip", i(v, "vip") == 1, "prevue", false));
        List<Object> pages = Collections.singletonList(m("name", "1-" + i(v, "eps"), "items", eps));
        // A player app serves every video, or only the videos it names; it gets the episodes of a video that has several.
        List<Object> items = map(filter(all("apps"), a -> "2".equals(s(a, "type"))
                && (!a.has("videos") || list(a.getAsJsonArray("videos")).contains(aid))), a -> m("type", Integer.parseInt(s(a, "appid")),
                "aid", aid, "cid", s(v, "cid"), "title", s(v, "title"), "img", img("v" + aid), "uuid", aid, "vip", "0", "prevue", "0",
                "outType", 0, "drm_info", "", "episode", i(v, "eps") > 1 ? pages : new ArrayList<>(), "info", m("packname", s(a, "packname"), "appid", s(a, "appid"),
                        "apptitle", s(a, "title"), "appico", img("a" + s(a, "appid")), "appcode", s(a, "code"), "apptype", s(a, "type"),
                        "banben", s(a, "version"), "downurl", media("apk_" + s(a, "appid")), "md5v", md5(mp4()), "reurl", "", "reurl2", "", "content_length", 0)));
        items.add(0, m("type", 0, "aid", aid, "cid", s(v, "cid"), "title", s(v, "title"),
                "img", img("v" + aid), "uuid", aid, "vip", s(v, "vip"), "prevue", "0", "outType", 0, "tj_pgid", aid, "drm_info", "",
                "info", m("packname", "com.tv.wellavex", "appid", "0", "apptitle", "本机播放", "appico", img("app_self"), "appcode", "106",
                        "apptype", "0", "banben", "2.1.6", "downurl", "", "md5v", "", "reurl", "", "reurl2", "", "content_length", 0),
                "episode", pages));
        return m("items", items);
    }

    private List<Object> episodes(JsonObject v) {
        List<Object> out = new ArrayList<>();
        if (v == null) return out;
        String id = s(v, "id");
        for (int n = 1; n <= i(v, "eps"); n++) {
            String ep = "v" + id + "_" + n;
            boolean free = i(v, "vip") == 0;
            out.add(m("id", id + "_" + n, "aid", id, "anthologyId", String.valueOf(n), "anthologyName", i(v, "eps") > 1 ? "第" + n + "集" : s(v, "title"),
                    "playUrlSt", free ? media(ep + "_st") : "", "playUrlHd", free ? media(ep + "_hd") : "", "playUrlFhd", free ? media(ep + "_fhd") : "",
                    "is_vip", s(v, "vip"), "prevue", "0", "goods", goods(v, id + "_" + n)));
        }
        return out;
    }

    /** A free episode's links; a VIP one is never paid for here. */
    private Map<String, Object> playEpisode(String epId) {
        JsonObject v = find("videos", epId.split("_")[0]);
        if (v == null) return m("error_code", "2", "info", "影片不存在");
        if (i(v, "vip") == 1) return m("error_code", "1", "info", "未购买");
        String ep = "v" + epId;
        return m("error_code", "0", "link", m("aid", s(v, "id"), "id", epId, "epid", epId.substring(epId.indexOf('_') + 1),
                "epname", s(v, "title"), "eplink_st", media(ep + "_st"), "eplink_sd", media(ep + "_hd"), "eplink_hq", media(ep + "_fhd")));
    }

    private List<JsonObject> related(String id) {
        JsonObject v = find("videos", id);
        return v == null ? new ArrayList<>() : filter(byCid(s(v, "cid")), o -> !s(o, "id").equals(id));
    }

    // ---- lists and search ----

    private Map<String, Object> vodList(Map<String, String> p) {
        JsonObject vipLists = data.getAsJsonObject("vip_lists");
        boolean vip = p.get("topId") != null && vipLists.has(p.get("topId"));
        String cid = vip ? s(vipLists, p.get("topId")) : p.get("topId"), vod = p.containsKey("vodId") ? p.get("vodId") : "";
        List<JsonObject> vs = filter(all("videos"), v -> (cid == null || cid.isEmpty() || s(v, "cid").equals(cid)) && (!vip || i(v, "vip") == 1)
                && (vod == null || vod.length() < 3 || vodId(s(v, "cid"), s(v, "cat")).equals(vod))
                && (!has(p, "cat") || s(v, "cat").equals(p.get("cat"))) && (!has(p, "area") || s(v, "area").equals(p.get("area")))
                && (!has(p, "year") || s(v, "year").equals(p.get("year"))));
        List<JsonObject> scope = cid == null || cid.isEmpty() ? all("videos") : byCid(cid);
        return m("vodId", vod, "allnum", vs.size(), "pagenum", (vs.size() + VOD_PAGE - 1) / VOD_PAGE,
                "vodlist", cid == null ? new ArrayList<>() : vodItems(cid),
                "filmlist", map(page(vs, pageNo(p), VOD_PAGE), this::searchBean),
                "catlist", distinct(scope, "cat"), "arealist", distinct(scope, "area"), "yearlist", distinct(scope, "year"));
    }

    /** The category's sub-lists: "1" for all of it, then one per genre. */
    private List<Object> vodItems(String cid) {
        List<Object> out = map(genres(cid), g -> m("id", vodId(cid, g), "vod_type", "1", "param", g, "albums", g));
        out.add(0, m("id", "1", "vod_type", "1", "param", "", "albums", "全部"));
        return out;
    }

    private Map<String, Object> album(String topicId) {
        JsonObject a = find("albums", topicId);
        if (a == null) return m("error_code", 1, "info", "专题不存在");
        return m("error_code", 0, "bgimg", img("a" + topicId + "_bg"), "catName", s(a, "title"), "param1", "album_" + topicId,
                "topId", Integer.parseInt(s(a, "topId")), "vodid", Integer.parseInt(topicId), "viewmore", "0",
                "filmlist", map(lookup(list(a.getAsJsonArray("vids"))), v -> m("aid", s(v, "id"), "title", s(v, "title"),
                        "pic", img("v" + s(v, "id")), "vip", i(v, "vip"), "prevue", 0)));
    }

    /** Numbered hits, then total and subtotal (what the app's SearchParser reads). */
    private Map<String, Object> search(Map<String, String> p) {
        String key = String.valueOf(p.get("sokey")).toLowerCase();
        List<JsonObject> hits = filter(all("videos"), v -> !key.isEmpty() && (s(v, "title").toLowerCase().contains(key)
                || s(v, "pingy").startsWith(key) || s(v, "act").contains(key) || s(v, "director").contains(key)));
        List<Object> subtotal = new ArrayList<>();
        for (JsonObject c : all("categories")) {
            int count = filter(hits, v -> s(v, "cid").equals(s(c, "id"))).size();
            if (count > 0) subtotal.add(m("videoType", Integer.parseInt(s(c, "id")), "videoCount", count));
        }
        String type = p.get("topId");
        List<JsonObject> shown = type == null || type.isEmpty() || "0".equals(type) ? hits : filter(hits, v -> s(v, "cid").equals(type));
        Map<String, Object> out = new LinkedHashMap<>();
        int n = 1;
        for (JsonObject v : page(shown, pageNo(p), PAGE)) out.put(String.valueOf(n++), searchBean(v));
        out.put("total", String.valueOf(hits.size()));
        out.put("subtotal", subtotal);
        return out;
    }

    /** The favourites screen reads pageNum, the play records page_total: both are the page count. */
    private Map<String, Object> history(List<?> beans, int page) {
        int pages = Math.max(1, (beans.size() + COLLECT_PAGE - 1) / COLLECT_PAGE);
        return m("historyList", page(beans, page, COLLECT_PAGE), "pageNum", pages, "page_total", pages);
    }

    private Map<String, Object> searchBean(JsonObject v) {
        String id = s(v, "id");
        return m("id", id, "aid", id, "title", s(v, "title"), "pic", img("v" + id), "score", s(v, "score"), "year", s(v, "year"),
                "pingy", s(v, "pingy"), "is_hot", Double.parseDouble(s(v, "score")) >= 8 ? "1" : "0", "is_vip", s(v, "vip"),
                "vip", i(v, "vip"), "prevue", 0, "ismv", has(v, "ismv") ? s(v, "ismv") : "0", "playUrl", has(v, "direct") ? media("v" + id) : "",
                "player", "", "topId", s(find("categories", s(v, "cid")), "topId"), "sid", "", "uuid13", s(v, "uuid13"),
                "goods", goods(v, id));
    }

    /** What paying for the video, or one episode of it, buys. */
    private Map<String, Object> goods(JsonObject v, String pId) {
        return m("pId", pId, "pName", s(v, "title"), "pDesc", s(v, "desc"), "pPrice", "500", "validPeriod", "48", "pic", img("v" + s(v, "id")));
    }

    private Map<String, Object> albumBean(JsonObject a) {
        return m("id", s(a, "id"), "aid", s(a, "id"), "title", s(a, "title"), "pic", img("a" + s(a, "id")), "topId", s(a, "topId"), "vip", 0, "prevue", 0);
    }

    private Map<String, Object> shortBean(JsonObject sv) {
        return m("id", s(sv, "id"), "aid", s(sv, "id"), "title", s(sv, "title"), "pic", img("s" + s(sv, "id")), "score", s(sv, "score"),
                "sid", s(sv, "serie"), "vip", 0, "prevue", 0);
    }

    private Object watch(Map<String, String> p) {
        toggle(user(p), "watch", p.get("pgid"), true, null);
        return m("error_code", "0");
    }

    private Map<String, Object> watchRecords(Map<String, String> p) {
        return history(map(lookup(list(set(user(p), "watch"))), this::searchBean), pageNo(p));
    }

    // ---- cinema, location, apps ----

    private List<JsonObject> films() {
        return byCid("1");
    }

    private Map<String, Object> cinemas(Map<String, String> p) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        return m("status", 0, "result", map(all("cinemas"), c -> m("name", s(c, "name"), "distance", s(c, "distance"),
                "movies", map(lookup(list(c.getAsJsonArray("films"))), v -> m("movie_name", s(v, "title"), "movie_picture", img("v" + s(v, "id")),
                        "movie_score", s(v, "score"), "movie_description", s(v, "desc"),
                        "time_table", map(c.getAsJsonObject("times").getAsJsonArray(s(v, "id")), t -> m("date", today, "time", t.getAsString())))))));
    }

    private Map<String, Object> ipLocation() {
        JsonObject l = data.getAsJsonObject("location");
        return m("status", 0, "content", m("address_detail", m("city", s(l, "city")), "point", m("x", s(l, "x"), "y", s(l, "y"))));
    }

    /** An update when the data's latest version code is above the one the request names. */
    private Map<String, Object> update(Map<String, String> p) {
        JsonObject latest = data.getAsJsonObject("update");
        long code;
        try {
            code = Long.parseLong(p.get("code"));
        } catch (NumberFormatException e) {
            code = 0;
        }
        boolean newer = Long.parseLong(s(latest, "code")) > code;
        Map<String, Object> out = m("appkey", p.get("appkey"), "code", p.get("code"), "channel", p.get("channel"), "update", newer ? "1" : "0",
                "new_version", newer ? s(latest, "version") : p.get("code"), "dangbeimarket", m());
        if (newer) {
            out.putAll(m("apk_url", media("apk_update_" + s(latest, "code")), "md5v", md5(mp4()), "size", s(latest, "size"),
                    "update_log", s(latest, "log")));
        }
        return out;
    }

    private Map<String, Object> findApps() {
        Map<String, Object> out = new LinkedHashMap<>();
        int n = 1;
        for (JsonObject a : all("apps")) {
            out.put(String.valueOf(n++), m("appid", s(a, "appid"), "appcode", s(a, "code"), "appico", img("a" + s(a, "appid")),
                    "downurl", media("apk_" + s(a, "appid")), "md5v", md5(mp4()), "apptitle", s(a, "title"), "packname", s(a, "packname"),
                    "appsize", s(a, "size"), "apptype", s(a, "type")));
        }
        return out;
    }

    private Map<String, Object> appInfo(JsonObject a) {
        return m("appid", s(a, "appid"), "apptitle", s(a, "title"), "appico", img("a" + s(a, "appid")), "appcode", s(a, "code"),
                "baoming", s(a, "packname"), "downurl", media("apk_" + s(a, "appid")), "md5v", md5(mp4()), "reurl", "", "reurl2", "");
    }

    // ---- short videos ----

    private String tag(JsonObject sv) {
        return s(find("series", s(sv, "serie")), "tag");
    }

    private List<JsonObject> inSerie(String serieId) {
        return filter(all("shorts"), sv -> s(sv, "serie").equals(serieId));
    }

    private List<JsonObject> byTag(String tagId) {
        return filter(all("shorts"), sv -> tag(sv).equals(tagId));
    }

    private Map<String, Object> svdItem(JsonObject sv) {
        String id = s(sv, "id");
        return m("id", id, "title", s(sv, "title"), "pic", img("s" + id), "video", media("s" + id), "allnum", s(sv, "plays"),
                "tag", s(find("tags", tag(sv)), "name"), "type", "1", "is_ding", 0);
    }

    private Map<String, Object> svdCell(JsonObject sv) {
        return m("vid", s(sv, "id"), "id", s(sv, "id"), "sid", s(sv, "serie"), "title", s(sv, "title"), "pic", img("s" + s(sv, "id")));
    }

    /** Six short videos from the index on, and the index that the next refresh starts at. */
    private Map<String, Object> svdTop(String index) {
        List<JsonObject> shorts = all("shorts");
        int from;
        try {
            from = Math.min(Math.max(0, Integer.parseInt(index)), shorts.size());
        } catch (NumberFormatException e) {
            from = 0;
        }
        int to = Math.min(shorts.size(), from + 6);
        return m("index", String.valueOf(to < shorts.size() ? to : 0), "items", map(shorts.subList(from, to), this::svdItem));
    }

    private Map<String, Object> subscribe(Map<String, String> p) {
        Set<String> subs = set(user(p), "subs");
        subs.clear();
        for (String t : split(p.get("tids"))) if (find("tags", t) != null) subs.add(t);
        return m("error_code", "0");
    }

    private Map<String, Object> svdByTag(Map<String, String> p) {
        List<JsonObject> vs = byTag(p.get("tid"));
        return m("error_code", find("tags", p.get("tid")) == null ? "1" : "0", "tid", p.get("tid"), "num", PAGE, "maxcount", vs.size(),
                "items", map(page(vs, pageNo(p), PAGE), this::svdCell));
    }

    private Map<String, Object> shortDetail(String vid) {
        JsonObject sv = find("shorts", vid);
        if (sv == null) return m("exptime", "86400", "msg", "视频不存在");
        return m("exptime", "86400", "msg", "", "info", m("video", media("s" + vid), "vid", vid, "title", s(sv, "title"),
                "uptime", s(sv, "uptime"), "pic", img("s" + vid), "allnum", s(sv, "plays"),
                "score", s(sv, "score"), "description", s(sv, "desc"), "tag1", s(find("tags", tag(sv)), "name"),
                "relvideo_title", "相关视频", "share_link", API + "/fastsousvd/svddetail/?vid=" + vid,
                "publisher", m("userId", "p" + s(sv, "publisher").hashCode(), "nickName", s(sv, "publisher"), "avatarUrl", img("p_" + s(sv, "publisher").hashCode())),
                "relvideo_list", map(lookup(list(find("series", s(sv, "serie")).getAsJsonArray("films"))), v -> m("id", s(v, "id"),
                        "title", s(v, "title"), "img", img("v" + s(v, "id")), "score", s(v, "score"), "tagtype", s(v, "vip")))));
    }

    private Map<String, Object> svdRecommend(Map<String, String> p) {
        JsonObject sv = find("shorts", p.get("vid"));
        List<JsonObject> vs = sv == null ? all("shorts") : new ArrayList<>(Collections.singletonList(sv));
        if (sv != null) vs.addAll(filter(all("shorts"), o -> !o.equals(sv) && tag(o).equals(tag(sv))));
        if (sv != null) vs.addAll(filter(all("shorts"), o -> !o.equals(sv) && !tag(o).equals(tag(sv))));
        return m("index", String.valueOf(pageNo(p)), "items", map(page(vs, pageNo(p), PAGE), this::svdItem));
    }

    private Map<String, Object> serieVideos(Map<String, String> p) {
        JsonObject serie = find("series", p.get("serieid"));
        if (serie == null && find("shorts", p.get("vid")) != null) serie = find("series", s(find("shorts", p.get("vid")), "serie"));
        if (serie == null) return m("totalPage", 0, "items", new ArrayList<>());
        if (find("shorts", p.get("vid")) != null) toggle(user(p), "svdhist", p.get("vid"), true, null);
        String sid = s(serie, "id");
        List<JsonObject> vs = inSerie(sid);
        return m("totalPage", (vs.size() + PAGE - 1) / PAGE, "items", map(page(vs, pageNo(p), PAGE), this::svdItem),
                "recom_series", map(filter(all("series"), r -> !s(r, "id").equals(sid)), r -> m("id", s(r, "id"),
                        "vid", s(inSerie(s(r, "id")).get(0), "id"), "title", s(r, "title"), "pic", img("r" + s(r, "id")))),
                "serie", m("title", s(serie, "title"), "pic", img("r" + sid)));
    }

    private Map<String, Object> shortHistory(Map<String, String> p) {
        List<String> ids = list(set(user(p), "svdhist"));
        Collections.reverse(ids);
        List<JsonObject> vs = lookup("shorts", ids);
        return m("totalPage", (vs.size() + PAGE - 1) / PAGE, "items", map(page(vs, pageNo(p), PAGE), sv -> m("vid", s(sv, "id"),
                "sid", s(sv, "serie"), "title", s(sv, "title"), "pic", img("s" + s(sv, "id")))));
    }

    // ---- per-user state ----

    /** A signed-in user by id, anyone else by device. */
    private static String user(Map<String, String> p) {
        for (String k : new String[]{"user_id", "userid", "userId"}) {
            String v = p.get(k);
            if (v != null && !v.isEmpty() && !"0".equals(v)) return "u:" + v;
        }
        for (String k : new String[]{"device_id", "devid", "deviceid"}) if (has(p, k)) return "d:" + p.get(k);
        return "d:";
    }

    private Set<String> set(String user, String kind) {
        return state.computeIfAbsent(user + "|" + kind, k -> Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    private Map<String, Object> toggle(String user, String kind, String id, boolean add, Map<String, Object> answer) {
        Set<String> set = set(user, kind);
        if (id == null || id.isEmpty()) return answer;
        set.remove(id);
        if (add) set.add(id);
        return answer;
    }

    // ---- catalogue helpers ----

    private List<JsonObject> all(String name) {
        return map(data.getAsJsonArray(name), JsonElement::getAsJsonObject);
    }

    private JsonObject find(String name, String id) {
        for (JsonObject o : all(name)) if (s(o, "id").equals(id)) return o;
        return null;
    }

    private List<JsonObject> lookup(String name, List<String> ids) {
        List<JsonObject> out = new ArrayList<>();
        for (String id : ids) if (find(name, id) != null) out.add(find(name, id));
        return out;
    }

    private List<JsonObject> lookup(List<String> videoIds) {
        return lookup("videos", videoIds);
    }

    private List<JsonObject> ids(String name) {
        return lookup(list(data.getAsJsonArray(name)));
    }

    private List<JsonObject> byCid(String cid) {
        return filter(all("videos"), v -> s(v, "cid").equals(cid));
    }

    private List<String> genres(String cid) {
        return distinct(byCid(cid), "cat");
    }

    /** A genre's sub-list id: the one the data names for it, or the category id and the genre's number. */
    private String vodId(String cid, String genre) {
        JsonObject named = find("categories", cid) == null ? null : find("categories", cid).getAsJsonObject("vods");
        if (named != null && named.has(genre)) return s(named, genre);
        return cid + String.format("%02d", genres(cid).indexOf(genre) + 1);
    }

    private static List<String> distinct(List<JsonObject> vs, String key) {
        return new ArrayList<>(new TreeSet<>(map(vs, v -> s(v, key))));
    }

    private static List<JsonObject> sortedByScore(List<JsonObject> vs) {
        List<JsonObject> out = new ArrayList<>(vs);
        out.sort((a, b) -> s(b, "score").compareTo(s(a, "score")));
        return out;
    }

    private static String s(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static int i(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    private static boolean has(JsonObject o, String key) {
        return o.has(key) && !s(o, key).isEmpty() && !"false".equals(s(o, key));
    }

    private static boolean has(Map<String, String> p, String key) {
        return p.get(key) != null && !p.get(key).isEmpty();
    }

    private static int pageNo(Map<String, String> p) {
        try {
            return Math.max(1, Integer.parseInt(p.get("page")));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static List<String> split(String csv) {
        return csv == null || csv.isEmpty() ? new ArrayList<>() : Arrays.asList(csv.split(","));
    }

    private static List<String> list(Iterable<?> items) {
        List<String> out = new ArrayList<>();
        synchronized (items) {
            for (Object o : items) out.add(o instanceof JsonElement ? ((JsonElement) o).getAsString() : String.valueOf(o));
        }
        return out;
    }

    private static <T> List<T> filter(List<T> in, Predicate<T> keep) {
        return in.stream().filter(keep).collect(Collectors.toList());
    }

    private static <A, B> List<B> map(Iterable<A> in, java.util.function.Function<A, B> f) {
        List<B> out = new ArrayList<>();
        for (A a : in) out.add(f.apply(a));
        return out;
    }

    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int n = 0; n + 1 < kv.length; n += 2) out.put((String) kv[n], kv[n + 1]);
        return out;
    }

    // ---- placeholder files ----

    private static String img(String name) {
        return IMG + name + ".png";
    }

    private static String media(String name) {
        return MEDIA + name + ".mp4";
    }

    /** A solid 160x90 picture, its colour taken from its name. */
    private static byte[] png(String path) {
        BufferedImage image = new BufferedImage(160, 90, BufferedImage.TYPE_INT_RGB);
        Color colour = Color.getHSBColor((path.hashCode() & 0xff) / 255f, 0.5f, 0.7f);
        for (int y = 0; y < 90; y++) for (int x = 0; x < 160; x++) image.setRGB(x, y, colour.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** Lower-case hex MD5 of what the server serves, as the app's download check computes it. */
    private static String md5(byte[] served) {
        try {
            return String.format("%032x", new java.math.BigInteger(1, java.security.MessageDigest.getInstance("MD5").digest(served)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An empty MP4: just its file-type box (also served for every APK). */
    private static byte[] mp4() {
        return new byte[]{0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'};
    }
}
