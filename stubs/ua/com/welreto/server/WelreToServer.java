package ua.com.welreto.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the WelreTo server, on this machine's loopback: one URL, POST form fields, JSON
 * replies, and the session that login gives, sent back as cookie "noses". The accounts are JSON
 * objects held in memory (login, password, id, name, balance, state, services, pays, credits,
 * messages newest first, and credit_offer with cash and days when a credit may be offered); each
 * reply is computed from them and from the requests. Started from the seed file beside it or from
 * a test's own accounts, on a given port (0 for a free one).
 */
public class WelreToServer implements HttpHandler {
    private final HttpServer http;
    private final Map<String, JSONObject> accounts = new HashMap<String, JSONObject>();
    private final Map<String, String> sessions = new HashMap<String, String>();

    public WelreToServer(int port, JSONArray seed) throws IOException, JSONException {
        for (int i = 0; i < seed.length(); i++)
            accounts.put(seed.getJSONObject(i).getString("login"), seed.getJSONObject(i));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this);
        http.start();
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort() + "/";
    }

    /**
     * The account as the server holds it: changes to it are the server's.
     */
    public synchronized JSONObject account(String login) {
        return accounts.get(login);
    }

    public synchronized void forgetSessions() {
        sessions.clear();
    }

    public void stop() {
        http.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2)
                form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        String session = null;
        String cookies = exchange.getRequestHeaders().getFirst("Cookie");
        if (cookies != null)
            for (String cookie : cookies.split(";\\s*"))
                if (cookie.startsWith("noses="))
                    session = cookie.substring("noses=".length());
        String reply;
        try {
            synchronized (this) {
                reply = reply(form, session).toString();
            }
        } catch (JSONException | RuntimeException e) {
            reply = "{\"error\": \"server error\"}";
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JSONObject reply(Map<String, String> form, String session) throws JSONException {
        if (form.containsKey("_uu")) {
            JSONObject account = accounts.get(form.get("_uu"));
            if (account == null || !account.getString("password").equals(form.get("_pp")))
                return error("Wrong login or password", "wrong_password");
            session = UUID.randomUUID().toString();
            sessions.put(session, form.get("_uu"));
            return new JSONObject().put("ses", session)
                    .put("data", new JSONObject().put("id", account.getString("id")));
        }
        JSONObject account = accounts.get(sessions.get(session));
        if (account == null)
            return error("Not authorized", "unauthorized");
        String action = String.valueOf(form.get("a"));
        if (action.equals("u_main")) {
            JSONObject usr = new JSONObject().put("name", account.get("name"))
                    .put("balance", account.get("balance")).put("state", account.get("state"));
            return result(new JSONObject().put("usr", usr).put("services", account.get("services"))
                    .put("pays", account.get("pays")).put("credits", account.get("credits")));
        } else if (action.equals("u_message")) {
            JSONArray messages = account.getJSONArray("messages");
            if (form.containsKey("msg")) {
                JSONArray newestFirst = new JSONArray().put(new JSONObject()
                        .put("id", String.valueOf(messages.length() + 1)).put("from", "user")
                        .put("short_time", date("HH:mm", 0))
                        .put("as_html", form.get("msg").replace("&", "&amp;").replace("<", "&lt;")
                                .replace(">", "&gt;").replace("\n", "<br>")));
                for (int i = 0; i < messages.length(); i++)
                    newestFirst.put(messages.get(i));
                account.put("messages", messages = newestFirst);
            }
            return result(messages);
        } else if (action.equals("u_credit")) {
            JSONObject offer = account.optJSONObject("credit_offer");
            if (offer == null || account.getJSONArray("credits").length() > 0)
                return "1".equals(form.get("go")) ? error("No credit is offered", null) : result("no");
            if (!"1".equals(form.get("go")))
                return result("ok").put("credit", offer);
            BigDecimal cash = new BigDecimal(offer.getString("cash"));
            account.getJSONArray("credits").put(new JSONObject().put("cash", offer.getString("cash"))
                    .put("date", date("dd.MM.yyyy", offer.getInt("days"))));
            account.put("balance", new BigDecimal(account.getString("balance")).add(cash).toPlainString());
            return result("ok");
        } else if (action.equals("u_fondy")) {
            BigDecimal amount;
            try {
                amount = new BigDecimal(form.get("amt"));
            } catch (RuntimeException e) {
                amount = BigDecimal.ZERO;
            }
            if (amount.signum() <= 0)
                return error("Wrong amount", null);
            JSONArray pays = account.optJSONArray("fondy");
            if (pays == null)
                account.put("fondy", pays = new JSONArray());
            String payId = account.getString("id") + "-" + (pays.length() + 1);
            pays.put(new JSONObject().put("id", payId).put("amt", amount.toPlainString()));
            return result(payId);
        } else if (action.equals("u_gcm")) {
            account.put("reg_id", form.get("reg_id"));
            return result("ok");
        }
        return error("Unknown request", null);
    }

    private static JSONObject result(Object result) throws JSONException {
        return new JSONObject().put("result", result);
    }

    private static JSONObject error(String message, String code) throws JSONException {
        return new JSONObject().put("error", message).putOpt("err_cod", code);
    }

    private static String date(String format, int daysFromNow) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, daysFromNow);
        return new SimpleDateFormat(format).format(calendar.getTime());
    }
}
