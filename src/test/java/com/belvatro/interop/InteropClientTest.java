/*
 * Checks that the InteropClient singleton sends a NUMUSERS message to its configured server and
 * returns that server's parsed reply.
 */
package com.belvatro.interop;

import static org.junit.Assert.assertEquals;

import com.belvatro.interop.InteropMessage.COMMAND;
import com.belvatro.interop.InteropMessageResponse.RESPONSE;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;

public class InteropClientTest {

    @Test
    public void sendRequestGoesToTheConfiguredServer() throws Exception {
        // Copies config/interop.properties to this absolute path only when no file is there, so an
        // existing file on the machine is kept.
        File settings = new File("/sdgdata/config/interop.properties");
        if (!settings.exists()) {
            settings.getParentFile().mkdirs();
            Files.copy(Paths.get("config/interop.properties"), settings.toPath());
        }
        OneShotListener listener = new OneShotListener("ok;users=3");
        InteropMessage message = new InteropMessage(COMMAND.NUMUSERS);
        message.setParameter("serverid", "eu1");
        InteropMessageResponse response = InteropClient.getInstance().sendRequest(message);
        assertEquals(RESPONSE.OK, response.getResponse());
        // users=3 can only come from the listener's answer, so this passes only when the
        // configured server is port 10051 on this host.
        assertEquals("3", response.getParameter("users"));
        assertEquals("eu1", listener.received().getParameter("serverid"));
    }
}
