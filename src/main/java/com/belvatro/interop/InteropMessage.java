/*
 * Holds a command and string parameters and converts them to and from a semicolon-separated text
 * line. toString writes the command, a ";", then ";key=value" for each parameter and a newline;
 * fromString skips the resulting blank field, so the text parses back to the same message.
 * Parameter order follows HashMap iteration and is not fixed.
 */
package com.belvatro.interop;

import java.util.HashMap;

public class InteropMessage {

    private HashMap<String, String> params;
    private COMMAND command;

    public enum COMMAND {
        GAME_POSTING, LOGIN, NUMUSERS, REFRESHAVATAR, SHUTDOWN_NOTIFY, MODUPDATE
    }

    public InteropMessage(COMMAND command) {
        this.command = command;
        params = new HashMap<String, String>();
    }

    public InteropMessage(COMMAND command, HashMap<String, String> params) {
        this(command);
        // putAll copies the entries, so later changes to the caller's map do not reach this
        // message.
        this.params.putAll(params);
    }

    public COMMAND getCommand() {
        return command;
    }

    /**
     * Returns the message's own map, so changes to it change the message.
     */
    public HashMap<String, String> getParameterMap() {
        return params;
    }

    public String getParameter(String key) {
        return params.get(key);
    }

    /**
     * Integer.parseInt throws NumberFormatException when the key is absent (null value) or the
     * value is not a number.
     */
    public int getIntParameter(String key) {
        System.out.println("getting " + key);
        String value = getParameter(key);
        System.out.println("value " + value);
        return Integer.parseInt(value);
    }

    public void setParameter(String key, String value) {
        params.put(key, value);
    }

    public void setParameter(String key, int value) {
        params.put(key, String.valueOf(value));
    }

    public static InteropMessage fromString(String strMessage) {
        // Example: "LOGIN;;user=a;x=b=c\n" trims to fields "LOGIN", "", "user=a", "x=b=c"; the
        // blank one is skipped and the split limit of 2 keeps "b=c" as x's value.
        String[] words = strMessage.trim().split(";");
        String incommand = words[0];
        HashMap<String, String> inparams = new HashMap<String, String>();
        for (int i = 1; i < words.length; i++) {
            System.out.println("werd: " + words[i]);
            if (words[i] == null || words[i].trim().length() == 0) {
                continue;
            }
            String[] kvp = words[i].split("=", 2);
            String key = kvp[0];
            // Each non-blank field must contain "=", otherwise kvp has one element and this
            // throws.
            String value = kvp[1];
            System.out.println("putting " + key + ", " + value);
            inparams.put(key, value);
        }
        // valueOf throws IllegalArgumentException unless the first field is exactly a COMMAND
        // name.
        return new InteropMessage(COMMAND.valueOf(incommand), inparams);
    }

    @Override
    public String toString() {
        // With no parameters this gives "LOGIN;\n"; with one it gives "LOGIN;;user=a\n".
        String retval = command.name() + ";";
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
