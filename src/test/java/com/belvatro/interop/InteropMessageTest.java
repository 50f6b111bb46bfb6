/*
 * Checks the text form of InteropMessage and InteropMessageResponse: values written with toString
 * read back through fromString, and lines that don't fit are either rejected or mapped to FAIL.
 */
package com.belvatro.interop;

import static org.junit.Assert.assertEquals;

import com.belvatro.interop.InteropMessage.COMMAND;
import com.belvatro.interop.InteropMessageResponse.RESPONSE;
import java.util.HashMap;
import org.junit.Test;

public class InteropMessageTest {

    @Test
    public void messageReadsBackFromItsWireLine() {
        InteropMessage message = new InteropMessage(COMMAND.GAME_POSTING);
        message.setParameter("name", "bob");
        message.setParameter("gameid", 42);
        // An empty value must survive the round trip as "", as checked below.
        message.setParameter("note", "");
        InteropMessage read = InteropMessage.fromString(message.toString());
        assertEquals(COMMAND.GAME_POSTING, read.getCommand());
        assertEquals("bob", read.getParameter("name"));
        // gameid was set as the int 42, and getIntParameter recovers it from the parsed text.
        assertEquals(42, read.getIntParameter("gameid"));
        assertEquals("", read.getParameter("note"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void unknownCommandIsRejected() {
        // fromString throws IllegalArgumentException for a command name that COMMAND doesn't
        // define.
        InteropMessage.fromString("REBOOT;;name=bob");
    }

    @Test
    public void responseIsOkOnlyForAnOkLine() {
        InteropMessageResponse ok = InteropMessageResponse.fromString("ok;count=3");
        assertEquals(RESPONSE.OK, ok.getResponse());
        assertEquals("3", ok.getParameter("count"));
        // A line that does not start with ok, such as this host error text, parses to FAIL instead
        // of throwing.
        assertEquals(RESPONSE.FAIL, InteropMessageResponse.fromString("Error: Don't know about host: x").getResponse());
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("name", "bob");
        params.put("note", "");
        InteropMessageResponse read = InteropMessageResponse.fromString(new InteropMessageResponse(RESPONSE.OK, params).toString());
        assertEquals(RESPONSE.OK, read.getResponse());
        // The whole map must match, so the empty note is kept as an entry too.
        assertEquals(params, read.getParams());
    }
}
