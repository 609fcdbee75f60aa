package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

// 代替 App 的后台服务器（AppUrl 的各个地址）：JDK HttpServer + fastjson，数据来自 seed.json
// 启动：start(port)（0 为任意空闲端口），每次启动重新读取 seed；main 默认端口 8081
public class StubServer {

    private static HttpServer server;
    private static String base;
    private static JSONObject seed;
    private static Map<String, JSONObject> tokens;
    private static Map<String, String> codes;
    private static Path files;
    private static final Random random = new Random();

    public static void main(String[] args) {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println("StubServer: http://127.0.0.1:" + port + "/");
    }

    public static synchronized int start(int port) {
        stop();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            base = "http://127.0.0.1:" + server.getAddress().getPort();
            Path path = Paths.get(System.getProperty("stub.seed", "stubs/server/seed.json"));
            // Changes made through the API, such as new passwords, photos, agency switches and
            // click logs, live only in this in-memory seed; seed.json is never written, so each
            // start() drops them along with tokens, codes and uploaded files.
            seed = JSON.parseObject(new String(Files.readAllBytes(path), StandardCharsets.UTF_8).replace("{base}", base));
            tokens = new HashMap<>();
            codes = new HashMap<>();
            files = Files.createTempDirectory("stub-files");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", StubServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        byte[] body = readAll(ex.getRequestBody());
        try {
            // Media is made up per request: any img/ path gets a 32×32 PNG of one colour, and any
            // video/ path gets 4096 zero bytes, so no stored image or video is read.
            if (path.startsWith("img/")) {
                send(ex, "image/png", png(path));
            } else if (path.startsWith("video/")) {
                send(ex, "video/mp4", new byte[4096]);
            } else if (path.startsWith("files/") && Files.exists(files.resolve(path.substring(6)))) {
                send(ex, "application/octet-stream", Files.readAllBytes(files.resolve(path.substring(6))));
            } else if (path.startsWith("pages/") && seed.getJSONObject("pages").containsKey(path.substring(6))) {
                send(ex, "text/html;charset=utf-8", seed.getJSONObject("pages").getString(path.substring(6)).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("files/") || path.startsWith("pages/")) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
            } else {
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                Object reply = api(ex.getRequestMethod() + " " + path, params(ex.getRequestURI().getRawQuery(), type, body),
                        tokens.get(ex.getRequestHeaders().getFirst("token")), type, body);
                send(ex, "application/json;charset=utf-8", JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, "application/json;charset=utf-8", JSON.toJSONString(fail("服务器错误：" + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Object api(String key, Map<String, String> p, JSONObject user, String type, byte[] body) throws IOException {
        if (!"GET user/login".equals(key) && user == null) {
            JSONObject r = new JSONObject();
            r.put("code", "1000");
            return r;
        }
        switch (key) {
            case "GET user/login": {
                JSONObject u = find("users", "mobile", p.get("mobile"));
                if (u == null || !u.getString("password").equals(p.get("password"))) {
                    return fail("手机号或密码错误");
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, u);
                JSONObject r = ok(strip(u, "password"));
                r.put("token", token);
                return r;
            }
            case "POST verifyCode/send": {
                if (find("users", "mobile", p.get("mobile")) == null) {
                    return fail("该手机号未注册");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(p.get("mobile"), code);
                // The code is never sent to the phone; it only reaches standard output and the
                // file named by the stub.codeFile property, which each send overwrites.
                System.out.println("验证码 " + p.get("mobile") + "：" + code);
                Path f = Paths.get(System.getProperty("stub.codeFile", "target/verify-code.txt")).toAbsolutePath();
                Files.createDirectories(f.getParent());
                Files.write(f, code.getBytes(StandardCharsets.UTF_8));
                return ok("");
            }
            case "PUT user/modifyPassword": {
                JSONObject u = find("users", "mobile", p.get("mobile"));
                String psd = p.get("password");
                if (u == null) {
                    return fail("该手机号未注册");
                } else if (p.get("code") == null || !p.get("code").equals(codes.get(p.get("mobile")))) {
                    return fail("验证码错误");
                } else if (psd == null || psd.isEmpty()) {
                    return fail("密码不能为空");
                } else if (!psd.equals(p.get("passwordConfirm"))) {
                    return fail("两次输入的密码不一致");
                }
                u.put("password", psd);
                codes.remove(p.get("mobile"));
                return ok("");
            }
            case "POST user/modifyPhoto": {
                String boundary = type == null ? null : type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
                if (boundary == null || !type.contains("multipart")) {
                    return fail("请上传文件");
                }
                for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote("--" + boundary))) {
                    int h = part.indexOf("\r\n\r\n");
                    if (h < 0 || !part.substring(0, h).contains("name=\"file\"")) {
                        continue;
                    }
                    Matcher m = Pattern.compile("filename=\"[^\"]*?(\\.[^.\"]*)?\"").matcher(part.substring(0, h));
                    String name = UUID.randomUUID() + (m.find() && m.group(1) != null ? m.group(1) : "");
                    Files.write(files.resolve(name), part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                    user.put("photo", base + "/files/" + name);
                    return ok(user.getString("photo"));
                }
                return fail("请上传文件");
            }
            case "GET agency/list":
                return ok(page(seed.getJSONArray("agencies"), p));
            case "GET agency/switchover": {
                JSONObject a = find("agencies", "id", p.get("agencyId"));
                if (a == null) {
                    return fail("代理商不存在");
                }
                user.put("agencyId", a.getIntValue("id"));
                user.put("agencyName", a.getString("name"));
                return ok(a);
            }
            case "GET productTag/list": {
                List<Object> items = new ArrayList<>();
                for (JSONObject t : list("tags")) {
                    if (like(t.getString("name"), p.get("name"))) {
                        JSONObject o = strip(t, "products");
                        o.put("sum", t.getJSONArray("products").size());
                        items.add(o);
                    }
                }
                return ok(page(items, p));
            }
            case "GET productTagRel/relateIntro": {
                JSONObject t = find("tags", "id", p.get("proTagId"));
                if (t == null) {
                    return fail("标签不存在");
                }
                List<Object> items = new ArrayList<>();
                for (Object id : t.getJSONArray("products")) {
                    items.add(product(find("products", "id", String.valueOf(id))));
                }
                return ok(page(items, p));
            }
            case "GET productIntro/exhibitList": {
                List<Object> items = new ArrayList<>();
                for (JSONObject o : list("products")) {
                    if (like(o.getString("name"), p.get("likeName")) || like(o.getString("nameEn"), p.get("likeName"))) {
                        items.add(product(o));
                    }
                }
                return ok(page(items, p));
            }
            case "GET agencyProductIntroRel/list": {
                List<Object> items = new ArrayList<>();
                for (JSONObject h : list("hospitals")) {
                    if (related(h, p.get("productIntroId"))) {
                        JSONObject o = new JSONObject();
                        o.put("id", h.get("id"));
                        o.put("agency", strip(h, "products"));
                        items.add(o);
                    }
                }
                return ok(page(items, p));
            }
            case "GET productIntroRel/relateCaseByIntroId": {
                List<Object> items = new ArrayList<>();
                for (JSONObject c : list("cases")) {
                    if (related(c, p.get("productIntroId"))) {
                        items.add(caseOf(c));
                    }
                }
                return ok(page(items, p));
            }
            case "GET caseTypeRel/relateCase": {
                List<Object> items = new ArrayList<>();
                for (JSONObject t : list("caseTypes")) {
                    List<Object> cases = new ArrayList<>();
                    for (JSONObject c : list("cases")) {
                        if (t.get("id").equals(c.get("typeId")) && related(c, p.get("productIntroId"))
                                && like(c.getString("title"), p.get("caseTitle"))) {
                            cases.add(caseOf(c));
                        }
                    }
                    if (!cases.isEmpty()) {
                        JSONObject o = strip(t);
                        o.put("cases", cases);
                        items.add(o);
                    }
                }
                JSONObject r = new JSONObject();
                r.put("items", items);
                return ok(r);
            }
            case "GET caseRel/relateProduct": {
                JSONObject c = find("cases", "id", p.get("caseId"));
                if (c == null) {
                    return fail("案例不存在");
                }
                List<Object> items = new ArrayList<>();
                for (Object id : c.getJSONArray("products")) {
                    JSONObject pr = find("products", "id", String.valueOf(id)), o = new JSONObject();
                    o.put("id", id);
                    o.put("name", pr.getString("name"));
                    o.put("photo", pr.getString("cover"));
                    items.add(o);
                }
                return ok(page(items, p));
            }
            case "POST userClicksLog/create": {
                if (p.get("type") == null || p.get("type").isEmpty()) {
                    return fail("统计类型不能为空");
                }
                JSONObject log = new JSONObject();
                log.put("userId", user.get("id"));
                log.put("type", p.get("type"));
                log.put("relateId", Integer.parseInt(p.get("relateId")));
                seed.getJSONArray("logs").add(log);
                return ok(log);
            }
            default:
                return fail("未知地址：" + key);
        }
    }

    private static JSONObject ok(Object data) {
        JSONObject r = new JSONObject();
        r.put("code", "1");
        r.put("data", data);
        return r;
    }

    private static JSONObject fail(String msg) {
        JSONObject r = new JSONObject();
        r.put("code", "0");
        r.put("msg", msg);
        return r;
    }

    @SuppressWarnings("unchecked")
    private static List<JSONObject> list(String name) {
        return (List<JSONObject>) (List<?>) seed.getJSONArray(name);
    }

    private static JSONObject find(String name, String key, String value) {
        for (JSONObject o : list(name)) {
            if (String.valueOf(o.get(key)).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private static JSONObject strip(JSONObject o, String... keys) {
        JSONObject r = new JSONObject(new HashMap<>(o));
        for (String k : keys) {
            r.remove(k);
        }
        return r;
    }

    private static boolean like(String s, String word) {
        return word == null || word.isEmpty() || (s != null && s.contains(word));
    }

    private static boolean related(JSONObject o, String productId) {
        for (Object id : o.getJSONArray("products")) {
            if (String.valueOf(id).equals(productId)) {
                return true;
            }
        }
        return false;
    }

    private static int count(String type, Object id) {
        int n = 0;
        for (JSONObject l : list("logs")) {
            if (type.equals(l.getString("type")) && l.get("relateId").equals(id)) {
                n++;
            }
        }
        return n;
    }

    // 产品与案例带上统计数
    private static JSONObject product(JSONObject pr) {
        JSONObject o = strip(pr);
        o.put("clicksCount", count("PRODUCT_INTRO", pr.get("id")));
        o.put("shareCount", count("PRODUCT_INTRO_SHARE", pr.get("id")));
        return o;
    }

    private static JSONObject caseOf(JSONObject c) {
        JSONObject o = strip(c, "products", "typeId");
        o.put("clicksCount", count("CASE", c.get("id")));
        o.put("shareCount", count("CASE_SHARE", c.get("id")));
        return o;
    }

    private static JSONObject page(List<Object> items, Map<String, String> p) {
        int size = p.containsKey("pageSize") ? Integer.parseInt(p.get("pageSize")) : 20;
        int from = Math.min(items.size(), (p.containsKey("pageNum") ? Integer.parseInt(p.get("pageNum")) - 1 : 0) * size);
        JSONObject r = new JSONObject();
        r.put("total", items.size());
        r.put("items", items.subList(from, Math.min(items.size(), from + size)));
        return r;
    }

    private static Map<String, String> params(String query, String type, byte[] body) throws IOException {
        Map<String, String> p = new HashMap<>();
        String form = type != null && type.contains("multipart") ? "" : new String(body, StandardCharsets.UTF_8);
        for (String s : ((query == null ? "" : query) + "&" + form).split("&")) {
            int i = s.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(s.substring(0, i), "UTF-8"), URLDecoder.decode(s.substring(i + 1), "UTF-8"));
            }
        }
        return p;
    }

    // 按名字生成一张单色小图
    private static byte[] png(String name) throws IOException {
        BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 32 * 32; i++) {
            img.setRGB(i % 32, i / 32, name.hashCode() & 0xffffff);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }
}
