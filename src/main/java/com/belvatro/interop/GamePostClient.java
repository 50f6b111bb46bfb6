/*
 * Sends one interop message as a single text line over a new TCP connection to port 10051 and
 * turns the first reply line into an InteropMessageResponse. doPostTask and the no-argument
 * sendRequest use the message given to the constructor, while sendRequest(message) lets a caller
 * reuse the client for any message. Each call opens and closes its own socket, so calls share no
 * connection state.
 */
package com.belvatro.interop;

import com.belvatro.servlet.PostTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;

public class GamePostClient implements PostTask {

	private String m_hostname;
	private int m_port;
	/**
	 * -1 means no read timeout is set; the two-argument constructor leaves it at -1.
	 */
	private int m_timeout = -1;
	private InteropMessage m_message;

	// the port argument is ignored; the interop port is always 10051
	protected GamePostClient(String hostname, int port, int timeout) {
		this.m_hostname = hostname;
		this.m_port = 10051;
		this.m_timeout = timeout;
	}

	/**
	 * The timeout is in milliseconds and bounds how long the reply read may block.
	 */
	public GamePostClient(String hostname, int timeout, InteropMessage message) {
		this(hostname, message);
		this.m_timeout = timeout;
	}

	public GamePostClient(String hostname, InteropMessage message) {
		this.m_hostname = hostname;
		this.m_port = 10051;
		this.m_message = message;
	}

	@Override
	public void doPostTask() {
		sendRequest();
	}

	protected InteropMessageResponse sendRequest(InteropMessage message) {
		// Connection failures come back as "Error: ..." text, which fromString turns into FAIL
		// because the first field is not "ok".
		return InteropMessageResponse.fromString(sendMessageToServer(message.toString()));
	}

	public InteropMessageResponse sendRequest() {
		return sendRequest(m_message);
	}

	// sends one line and returns the first reply line, or an "Error: ..." text on failure
	private String sendMessageToServer(String message) {

		Socket socket = null;
		PrintWriter out = null;
		BufferedReader in = null;

		try {
			socket = new Socket(m_hostname, m_port);
			// Without this, readLine blocks until the server replies or closes the connection.
			if (m_timeout != -1) {
				socket.setSoTimeout(m_timeout);
			}
			// Autoflush makes println push the line to the server at once, before the blocking
			// read.
			out = new PrintWriter(socket.getOutputStream(), true);
			in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
		} catch (UnknownHostException e) {
			return "Error: Don't know about host: " + m_hostname;
		} catch (IOException e) {
			return "Error: Couldn't get I/O for the connection to: " + m_hostname;
		}

		out.println(message);
		String serverResponse = "";
		try {
			serverResponse = in.readLine();
			out.close();
			in.close();
		} catch (IOException ex) {
			return "Error: " + ex.getMessage();
		} finally {
			try {
				socket.close();
			} catch (Exception ee) {
			}
		}
		// readLine returns null when the server closes without sending a line.
		return serverResponse != null ? serverResponse : "Error: No reply from: " + m_hostname;
	}
}
