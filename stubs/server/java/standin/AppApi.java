// Part of the stand-in for the app's server: the app's version check.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

public class AppApi implements Api {
    static class App {
        String Appversion;
    }

    @Override
    public void register(StandInServer server) {
        server.on("GET", "/api/AppVersion", request -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("StatusCode", "200");
            reply.put("Appversion", server.store.table("app", App.class).get(0).Appversion);
            reply.put("Message", "");
            return reply;
        });
    }
}
