/*
 * Stand-in for the app's server, appIn.php, which can't be had here: a small working replacement,
 * JDK only. It answers POST /appIn.php, a form whose t_type says what is asked, with JSON computed
 * over the tables of one data file (appIn.tsv beside this file); what is sent changes them in memory.
 * On its own: java stubs/appin/AppIn.java 8080 [data file]
 */
package appin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppIn {

    private final Map<String, List<String[]>> tablas = new HashMap<>();
    private final HttpServer server;

    public AppIn(int port, String datos) throws IOException {
        for (String linea : Files.readAllLines(Paths.get(datos), StandardCharsets.UTF_8)) {
            if (linea.isEmpty() || linea.startsWith("#")) {
                continue;
            }
            String[] campos = linea.split("\t", -1);
            tablas.computeIfAbsent(campos[0], t -> new ArrayList<>()).add(Arrays.copyOfRange(campos, 1, campos.length));
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/appIn.php", this::responder);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        new AppIn(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/appin/appIn.tsv");
        System.out.println("appIn.php en http://127.0.0.1:" + args[0] + "/appIn.php");
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void responder(HttpExchange exchange) throws IOException {
        // The client's form comes in ISO-8859-1, HttpClient's default
        Map<String, String> p = new HashMap<>();
        for (String par : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1).split("&")) {
            int i = par.indexOf('=');
            if (i > 0) {
                p.put(URLDecoder.decode(par.substring(0, i), StandardCharsets.ISO_8859_1),
                        URLDecoder.decode(par.substring(i + 1), StandardCharsets.ISO_8859_1));
            }
        }
        byte[] json;
        synchronized (this) {
            json = consultar(p).getBytes(StandardCharsets.ISO_8859_1);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, json.length);
        exchange.getResponseBody().write(json);
        exchange.close();
    }

    private String consultar(Map<String, String> p) {
        String id = p.get("id");
        List<String> lista = new ArrayList<>();
        switch (p.getOrDefault("t_type", "")) {
            case "App":
                String[] app = fila("app", 0, p.get("appid"));
                return app == null ? "{}" : objeto("app", app[0], "version", app[1]);
            case "Device":
                return usuario(fila("usuario", 6, p.get("device")));
            case "Login":
                // pass holds the password, mail the device's id
                String[] u = fila("usuario", 0, id);
                if (u == null || !u[5].equals(p.get("pass"))) {
                    return objeto("error", "Usuario o Constraseña Incorrecta.");
                }
                for (String[] otro : filas("usuario", 6, p.get("mail"))) {
                    otro[6] = "";
                }
                u[6] = p.getOrDefault("mail", "");
                return usuario(u);
            case "Videos":
                for (String[] v : filas("video", 0, p.get("rol"))) {
                    lista.add(objeto("title", v[1], "key", v[2]));
                }
                return "[" + String.join(",", lista) + "]";
            case "Radio":
                for (String[] r : filas("radio", 0, p.get("rol"))) {
                    lista.add(objeto("titulo", r[1], "estacion", r[2], "desc", r[3]));
                }
                return "[" + String.join(",", lista) + "]";
            case "Usuarios":
                for (String[] o : tablas.get("usuario")) {
                    if (!o[0].equals(id)) {
                        lista.add(objeto("id", o[0], "nombre", o[1], "apellido", o[2]));
                    }
                }
                return "[" + String.join(",", lista) + "]";
            case "Mensajes":
                return mensajes("mensaje", id);
            case "Notificaciones":
                return mensajes("notificacion", id);
            case "Insert":
            case "InsertImage":
                String receptor = p.get("receptor"), texto = p.getOrDefault("mensaje", "");
                if (fila("usuario", 0, id) == null || fila("usuario", 0, receptor) == null || texto.isEmpty()) {
                    return objeto("msg", "No se pudo enviar el mensaje");
                }
                tablas.computeIfAbsent("mensaje", t -> new ArrayList<>()).add(new String[] {id, receptor, texto,
                        LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))});
                return objeto("msg", "Mensaje enviado");
            default:
                return objeto("error", "t_type desconocido");
        }
    }

    // The messages or notifications to receptor, the newest first
    private String mensajes(String tabla, String receptor) {
        List<String[]> m = filas(tabla, 1, receptor);
        m.sort((a, b) -> b[3].compareTo(a[3]));
        List<String> lista = new ArrayList<>();
        for (String[] f : m) {
            String[] emisor = fila("usuario", 0, f[0]);
            lista.add(objeto("nombre", emisor[1], "apellido", emisor[2], "mensaje", f[2], "date", f[3]));
        }
        return "[" + String.join(",", lista) + "]";
    }

    private String usuario(String[] u) {
        if (u == null) {
            return objeto("id", "", "name", "", "rol", "", "tipo", "", "mensaje", "0", "notificacion", "0");
        }
        return objeto("id", u[0], "name", u[1], "rol", u[3], "tipo", u[4],
                "mensaje", String.valueOf(filas("mensaje", 1, u[0]).size()),
                "notificacion", String.valueOf(filas("notificacion", 1, u[0]).size()));
    }

    // The rows of tabla whose column is valor; an empty or missing valor matches none
    private List<String[]> filas(String tabla, int columna, String valor) {
        List<String[]> filas = new ArrayList<>();
        for (String[] f : tablas.getOrDefault(tabla, new ArrayList<>())) {
            if (valor != null && !valor.isEmpty() && f[columna].equals(valor)) {
                filas.add(f);
            }
        }
        return filas;
    }

    private String[] fila(String tabla, int columna, String valor) {
        List<String[]> filas = filas(tabla, columna, valor);
        return filas.isEmpty() ? null : filas.get(0);
    }

    // A JSON object of the given names and values, non-ASCII escaped as PHP's json_encode does
    private static String objeto(String... campos) {
        StringBuilder sb = new StringBuilder("{");
        for (int i = 0; i < campos.length; i += 2) {
            sb.append(i == 0 ? "\"" : ",\"").append(campos[i]).append("\":\"");
            for (char c : campos[i + 1].toCharArray()) {
                sb.append(c == '"' || c == '\\' ? "\\" + c : c < 32 || c > 126 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
            }
            sb.append('"');
        }
        return sb.append('}').toString();
    }
}
