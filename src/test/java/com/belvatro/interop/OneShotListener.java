package com.belvatro.interop;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

// listens on the interop port for one connection, keeps the line it read and answers with m_answer (null: closes without a reply)
class OneShotListener extends Thread {

    private ServerSocket m_server;
    private String m_answer;
    private String m_line;

    OneShotListener(String answer) throws IOException {
        // The port is bound here rather than in run, so it is already listening when the
        // constructor returns.
        m_server = new ServerSocket(10051);
        m_answer = answer;
        start();
    }

    @Override
    public void run() {
        // Closing the server socket after one connection frees port 10051 for the next listener.
        try (ServerSocket server = m_server; Socket socket = server.accept()) {
            m_line = new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
            if (m_answer != null) {
                new PrintWriter(socket.getOutputStream(), true).println(m_answer);
            }
        } catch (IOException e) {
        }
    }

    InteropMessage received() throws InterruptedException {
        // This waits at most five seconds for the connection to finish.
        join(5000);
        return InteropMessage.fromString(m_line);
    }
}
