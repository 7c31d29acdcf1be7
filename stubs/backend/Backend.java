/*
 * Stand-in for the app's own backend (the PHP pages on the *.example hosts), which can't be had
 * here. It serves http on port 80 and https on port 443 of this machine by path, whatever the
 * host, and keeps all its state in memory. Billing, SMS delivery and push authoring are not
 * rebuilt: credit starts at 0, and only a test's own Java calls add credit, deliver an SMS code to
 * a number or post a push message. Replies that mean failure hold neither the digit 1 nor 2.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each request, on either server, has its form body split on & and = and URL-decoded into a map,
 * and the scheme it came in on is recorded for its path; route then answers it while holding the
 * class lock, which every test call below also takes. If route does not know the path, or throws,
 * the reply is 404 with an empty body; any other reply is sent as 200 in UTF-8, with no body when
 * the reply is empty. A bought number comes from the count of all orders so far, so the first one
 * is +79000000100. deliverSms, addCredit, passwordOf and creditOf must be given a number or name
 * that already exists. Any POST to the number page whose action is not GetNumber looks only at the
 * user's latest order. It charges that order's price once, when a code is there and the user's
 * credit covers it. If credit is short, the reply is sharj and the order stays unpaid.
 */
public final class Backend {

    static final String WRONG_LOGIN = "نام کاربری یا رمز عبور اشتباه است";
    static final String NO_USER = "کاربر یافت نشد";
    static final String NO_CODE_YET = "هنوز پیامکی دریافت نشده است";
    // the country, waiting time and message of the number page, and the services with their prices
    static final String COUNTRY = "russia";
    static final String WAIT_MS = "300000";
    static final String NUMBER_MESSAGE = "سرویس مورد نظر را انتخاب کنید";
    static final Map<String, Integer> SERVICES = new LinkedHashMap<>();
    // one bought line: its price, the USSD code that pays it, and the purchase dialog's message
    static final String LINE_PRICE = "1500";
    static final String LINE_USSD = "*780*3*";
    static final String LINE_MESSAGE = "تعداد خط و شماره موبایل خود را وارد کنید";

    static {
        SERVICES.put("تلگرام", 3000);
        SERVICES.put("واتساپ", 2500);
        SERVICES.put("اینستاگرام", 2000);
    }

    static final class User {
        String password;
        boolean activated;
        int credit;
        final List<Order> orders = new ArrayList<>();
    }

    static final class Order {
        String number, type, code;
        int price;
        boolean paid;
    }

    private static final Map<String, User> users = new HashMap<>();
    private static final Map<String, Order> orders = new HashMap<>();
    private static final List<String> lineOrders = new ArrayList<>();
    private static final Map<String, String> schemes = new HashMap<>();
    private static final List<HttpServer> servers = new ArrayList<>();
    private static JSONObject push;
    private static int views;
    private static boolean started;

    private Backend() {
    }

    /** Starts both servers once a JVM; the keystore is the trust store that the JVM is given. */
    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance("JKS");
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        InetAddress loopback = InetAddress.getLoopbackAddress();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(loopback, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[] {
                HttpServer.create(new InetSocketAddress(loopback, 80), 0), https}) {
            server.createContext("/", Backend::handle);
            server.start();
            servers.add(server);
        }
        started = true;
    }

    /** Stops both servers, so that the backend can't be reached until start() runs again. */
    public static synchronized void stop() {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
        started = false;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        synchronized (Backend.class) {
            schemes.put(exchange.getRequestURI().getPath(),
                    exchange instanceof HttpsExchange ? "https" : "http");
        }
        String reply;
        try {
            reply = route(exchange.getRequestURI().getPath(), exchange.getRequestMethod(), form);
        } catch (Exception e) {
            reply = null;
        }
        byte[] out = (reply == null ? "" : reply).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(reply == null ? 404 : 200, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    static synchronized String route(String path, String method, Map<String, String> form)
            throws Exception {
        String name = form.getOrDefault("username", "");
        switch (path) {
            case "/content/app/Register.php":
                if (name.isEmpty() || form.getOrDefault("password", "").isEmpty()) {
                    return "لطفا تمامی موارد را تکمیل نمایید";
                }
                if (users.containsKey(name)) {
                    return "این نام کاربری قبلا ثبت شده است";
                }
                addUser(name, form.get("password"), true);
                return "1";
            case "/content/app/login.php": {
                User user = authenticate(name, form.get("password"));
                return user == null ? WRONG_LOGIN : user.activated ? "1" : "2";
            }
            case "/content/app/ramz.php": {
                User user = authenticate(name, form.get("password1"));
                if (user == null) {
                    return "رمز فعلی اشتباه است";
                }
                if (form.getOrDefault("password2", "").isEmpty()) {
                    return "رمز جدید را وارد کنید";
                }
                user.password = form.get("password2");
                return "1";
            }
            case "/content/app/getnumber.php":
                if (method.equals("GET")) {
                    return numberPage();
                }
                return "GetNumber".equals(form.get("action")) ? getNumber(form) : updateNumber(form);
            case "/content/app/sharj.php":
                return account(users.get(name));
            case "/content/app/ussdapp.php":
                return new JSONArray().put(new JSONObject().put("price", LINE_PRICE)
                        .put("ussd", LINE_USSD).put("payam", LINE_MESSAGE)).toString();
            case "/content/app/payphone.php":
                if (!users.containsKey(form.getOrDefault("user", ""))) {
                    return NO_USER;
                }
                if (!form.getOrDefault("phone", "").matches("\\d{11}")) {
                    return "شماره موبایل نامعتبر است";
                }
                if (!form.getOrDefault("line", "").matches("[1-9]\\d*")) {
                    return "تعداد خط نامعتبر است";
                }
                lineOrders.add(form.get("user") + " " + form.get("line") + " " + form.get("amount")
                        + " " + form.get("phone"));
                return "1";
            case "/app/push.php":
                return push == null ? "" : new JSONArray().put(push).toString();
            case "/app/count.php":
                views++;
                return "";
            default:
                return null;
        }
    }

    private static User authenticate(String name, String password) {
        User user = users.get(name);
        return user != null && user.password.equals(password) ? user : null;
    }

    private static String numberPage() throws Exception {
        JSONArray page = new JSONArray().put(new JSONObject().put("time", WAIT_MS)
                .put("country", COUNTRY).put("payam", NUMBER_MESSAGE));
        for (String type : SERVICES.keySet()) {
            page.put(new JSONObject().put("type", type));
        }
        return page.toString();
    }

    private static String getNumber(Map<String, String> form) {
        User user = authenticate(form.getOrDefault("username", ""), form.get("password"));
        if (user == null) {
            return WRONG_LOGIN;
        }
        if (!user.activated) {
            return "حساب شما فعال نیست";
        }
        Integer price = SERVICES.get(form.get("type"));
        if (price == null) {
            return "سرویس نامعتبر است";
        }
        Order order = new Order();
        order.number = String.format("+79%09d", orders.size() + 100);
        order.type = form.get("type");
        order.price = price;
        orders.put(order.number, order);
        user.orders.add(order);
        return order.number;
    }

    private static String updateNumber(Map<String, String> form) {
        User user = authenticate(form.getOrDefault("username", ""), form.get("password"));
        if (user == null) {
            return WRONG_LOGIN;
        }
        if (user.orders.isEmpty()) {
            return "شماره ای ثبت نشده است";
        }
        Order order = user.orders.get(user.orders.size() - 1);
        if (order.code == null) {
            return NO_CODE_YET;
        }
        if (!order.paid) {
            if (user.credit < order.price) {
                return "sharj";
            }
            user.credit -= order.price;
            order.paid = true;
        }
        return "matn" + order.code;
    }

    private static String account(User user) {
        JSONArray lines = new JSONArray();
        if (user == null) {
            return lines.put(NO_USER).toString();
        }
        lines.put("اعتبار: " + user.credit + " تومان");
        for (Order order : user.orders) {
            lines.put(order.type + ": " + order.number + (order.code == null ? "" : " کد " + order.code));
        }
        return lines.toString();
    }

    // --- calls for tests only: the parts that are not rebuilt ---

    public static synchronized void addUser(String name, String password, boolean activated) {
        User user = new User();
        user.password = password;
        user.activated = activated;
        users.put(name, user);
    }

    public static synchronized String passwordOf(String name) {
        return users.get(name).password;
    }

    public static synchronized void addCredit(String name, int amount) {
        users.get(name).credit += amount;
    }

    public static synchronized int creditOf(String name) {
        return users.get(name).credit;
    }

    /** An SMS with this code reaches the number. */
    public static synchronized void deliverSms(String number, String code) {
        orders.get(number).code = code;
    }

    public static synchronized List<String> lineOrders() {
        return new ArrayList<>(lineOrders);
    }

    public static synchronized void postPush(String title, String detail, String url, String ongoing)
            throws Exception {
        push = new JSONObject().put("title", title).put("detail", detail).put("url", url)
                .put("ongoing", ongoing);
    }

    public static synchronized void clearPush() {
        push = null;
    }

    /** The scheme, http or https, of the last request for the path. */
    public static synchronized String schemeOf(String path) {
        return schemes.get(path);
    }

    public static synchronized int views() {
        return views;
    }
}
