/*
 * A lazily created single instance reads server addresses from a properties file and sends each
 * message to every configured server in turn. If the file is missing or unreadable, no servers are
 * configured.
 */
package com.belvatro.interop;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class InteropClient {

    private static InteropClient instance;

    public static InteropClient getInstance() {
        if (instance == null) {
            instance = new InteropClient();
        }
        return instance;
    }

    private static List<GamePostClient> interopClients = new ArrayList<GamePostClient>();

    private InteropClient() {
        Properties interopProperties = new Properties();
        try {
            interopProperties.load(new FileInputStream("/sdgdata/config/interop.properties"));
        } catch (Exception e) {
        }
        // reads interop.server.address1, address2, ... until one is missing
        int i = 1;
        boolean shouldBreak = false;
        // For example, address1 and address2 set and address3 missing gives two clients; with
        // address1 and address3 only, the loop stops at 2 and keeps one.
        while (!shouldBreak) {
            String serverName = interopProperties.getProperty("interop.server.address" + i);
            int serverPort = 10051;
            try {
                serverPort = Integer.parseInt(interopProperties.getProperty("interop.server.port" + i));
            } catch (Exception e) {
            }
            if (serverName != null) {
                // Each server read times out after 5000 ms.
                interopClients.add(new GamePostClient(serverName, 10051, 5000));
                i++;
            } else {
                shouldBreak = true;
            }
        }
    }

    /**
     * Servers are called one after another, so a slow one delays the rest; only the last server's
     * response is returned, and null when no servers are configured.
     */
    public InteropMessageResponse sendRequest(InteropMessage message) {
        InteropMessageResponse retval = null;
        for (GamePostClient client : interopClients) {
            retval = client.sendRequest(message);
        }
        return retval;
    }
}
