/*
 * Runs GamePostClient against a OneShotListener, which binds port 10051 and starts accepting one
 * connection in its constructor, so each test creates the listener before sending. The tests check
 * the parsed reply and, through received(), the line the listener read, both for a direct
 * sendRequest call and for the PostTask route.
 */
package com.belvatro.interop;

import static org.junit.Assert.assertEquals;

import com.belvatro.interop.InteropMessage.COMMAND;
import com.belvatro.interop.InteropMessageResponse.RESPONSE;
import com.belvatro.servlet.PostTask;
import org.junit.Test;

public class GamePostClientTest {

    private InteropMessage login() {
        InteropMessage message = new InteropMessage(COMMAND.LOGIN);
        message.setParameter("userid", 7);
        return message;
    }

    @Test
    public void sendRequestReturnsTheServersReply() throws Exception {
        OneShotListener listener = new OneShotListener("ok;users=12");
        InteropMessageResponse response = new GamePostClient("localhost", 5000, login()).sendRequest();
        assertEquals(RESPONSE.OK, response.getResponse());
        assertEquals("12", response.getParameter("users"));
        InteropMessage received = listener.received();
        assertEquals(COMMAND.LOGIN, received.getCommand());
        // Comparing whole maps shows that no parameter was added or lost on the way, not only
        // userid.
        assertEquals(login().getParameterMap(), received.getParameterMap());
    }

    @Test
    public void postTaskSendsItsMessage() throws Exception {
        OneShotListener listener = new OneShotListener("ok");
        PostTask task = new GamePostClient("localhost", 5000, login());
        task.doPostTask();
        // userid was set as the int 7, and getIntParameter reads it back from the line the
        // listener captured.
        assertEquals(7, listener.received().getIntParameter("userid"));
    }

    @Test
    public void unknownHostOrNoReplyGivesFail() throws Exception {
        // This case needs no listener: an unresolvable host gives FAIL from sendRequest rather
        // than an exception.
        assertEquals(RESPONSE.FAIL, new GamePostClient("nohost.invalid", login()).sendRequest().getResponse());
        OneShotListener listener = new OneShotListener(null);
        assertEquals(RESPONSE.FAIL, new GamePostClient("localhost", 5000, login()).sendRequest().getResponse());
        // Joins the listener thread for up to 5 seconds, so its server socket is closed before
        // another test binds port 10051.
        listener.received();
    }
}
