// Stand-in for the network speaker (a device, not rebuilt here): a small HTTP server on this
// machine, modelled on the speaker's /httpapi.asp?command=... API. It holds the preset slots it is
// started with and the preset it plays now (none at first), and prints a line for each request.
// Run: java stubs/speaker/Speaker.java PORT PROJECT NAME SLOT... where a SLOT is name=url, or -
// for an empty slot.
package speaker;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class Speaker {

	private final String project;
	private final String name;
	private final String[] names;
	private final String[] urls;
	private final HttpServer server;
	// The preset played now, from 1; 0 for none.
	private int playing;

	public Speaker(int port, String project, String name, String... slots) throws IOException {
		this.project = project;
		this.name = name;
		names = new String[slots.length];
		urls = new String[slots.length];
		for (int i = 0; i < slots.length; i++) {
			String[] slot = slots[i].split("=", 2);
			names[i] = slot.length == 2 ? slot[0] : "";
			urls[i] = slot.length == 2 ? slot[1] : "";
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/httpapi.asp", this::serve);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		Speaker speaker = new Speaker(Integer.parseInt(args[0]), args[1], args[2], Arrays.copyOfRange(args, 3, args.length));
		System.out.println("speaker " + args[2] + " listening on 127.0.0.1:" + speaker.port());
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private String key(int preset) {
		return names[preset - 1] + "_" + preset;
	}

	private synchronized void serve(HttpExchange exchange) throws IOException {
		String command = String.valueOf(exchange.getRequestURI().getQuery()).replaceFirst("^command=", "");
		int status = 200;
		String reply;
		if (command.equals("getStatusEx")) {
			reply = "{\"project\":\"" + json(project) + "\",\"DeviceName\":\"" + json(name) + "\",\"preset_key\":\"" + names.length + "\"}";
		} else if (command.equals("getPresetInfo")) {
			StringBuilder list = new StringBuilder();
			for (int i = 1; i <= names.length; i++) {
				list.append(i > 1 ? "," : "").append("{\"number\":").append(i).append(",\"name\":\"").append(json(names[i - 1]))
						.append("\",\"url\":\"").append(json(urls[i - 1])).append("\",\"key\":\"").append(names[i - 1].isEmpty() ? "" : json(key(i))).append("\"}");
			}
			reply = "{\"preset_num\":" + names.length + ",\"preset_list\":[" + list + "]}";
		} else if (command.matches("MCUKeyShortClick:\\d{1,9}")) {
			int preset = Integer.parseInt(command.substring(command.indexOf(':') + 1));
			if (preset >= 1 && preset <= names.length && !names[preset - 1].isEmpty()) {
				playing = preset;
				reply = "OK";
			} else {
				status = 404;
				reply = "Failed";
			}
		} else if (command.equals("browseQueue:CurrentQueue")) {
			reply = playing == 0 ? "" : "<CurrentQueue><ListName>" + xml(key(playing)) + "</ListName><Track><URL>" + xml(urls[playing - 1]) + "</URL></Track></CurrentQueue>";
		} else {
			status = 404;
			reply = "unknown command";
		}
		System.out.println(command + " -> " + status + (command.startsWith("MCUKeyShortClick") && status == 200 ? " plays preset " + playing + " (" + names[playing - 1] + ")" : ""));
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static String json(String s) {
		return s.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	private static String xml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
