/*
 * Holds a reply status of ok or fail plus string parameters, in the same semicolon text format as
 * InteropMessage. fromString maps any first field other than exactly "ok" to FAIL, which includes
 * the error strings GamePostClient returns.
 */
package com.belvatro.interop;

import java.util.HashMap;

public class InteropMessageResponse {

    private HashMap<String, String> params;
    private RESPONSE response;

    public static enum RESPONSE {
        OK("ok"),
        FAIL("fail");

        String message;

        private RESPONSE(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * params stays null here; toString allows for that, but getParameter would dereference it.
     */
    public InteropMessageResponse(RESPONSE response) {
        this(response, null);
    }

    public RESPONSE getResponse() {
        return response;
    }

    public String getParameter(String key) {
        return params.get(key);
    }
    
    public HashMap getParams() {
        return params;
    }

    public InteropMessageResponse(RESPONSE response, HashMap<String, String> params) {
        this.response = response;
        this.params = params;
    }

    public static InteropMessageResponse fromString(String strMessage) {
        System.out.println("parsing " + strMessage);
        // Example: "ok;count=3" gives OK with count mapped to "3", and "Error: No reply from: h"
        // gives FAIL with an empty map.
        String[] words = strMessage.trim().split(";");
        String inresponse = words[0];
        HashMap<String, String> inparams = new HashMap<String, String>();
        for (int i = 1; i < words.length; i++) {
            if (words[i] == null || words[i].trim().length() == 0) {
                continue;
            }
            String[] kvp = words[i].split("=", 2);
            String key = kvp[0];
            String value = kvp[1];
            inparams.put(key, value);
        }
        return new InteropMessageResponse(inresponse.equals(RESPONSE.OK.getMessage()) ? RESPONSE.OK : RESPONSE.FAIL, inparams);
    }

    @Override
    public String toString() {
        // Unlike InteropMessage, no extra ";" follows the status, so this gives "ok;count=3\n".
        String retval = response.getMessage();
        if (params != null) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                retval += ";" + key + "=" + value;
            }
        }
        retval += "\n";
        return retval;
    }
}
