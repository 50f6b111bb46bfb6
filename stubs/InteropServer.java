// A plain stand-in for the game server's interop listener, not the real server:
// on port 10051 it answers each line with ok and the message's parameters echoed back,
// or with fail when the line does not parse. Start: java -cp target/classes stubs/InteropServer.java
import com.belvatro.interop.InteropMessage;
import com.belvatro.interop.InteropMessageResponse;
import com.belvatro.interop.InteropMessageResponse.RESPONSE;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;

public class InteropServer {

    public static void main(String[] args) throws IOException {
        ServerSocket server = new ServerSocket(10051);
        while (true) {
            try (Socket socket = server.accept()) {
                String line = new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine();
                InteropMessageResponse response;
                try {
                    response = new InteropMessageResponse(RESPONSE.OK, InteropMessage.fromString(line).getParameterMap());
                } catch (RuntimeException e) {
                    response = new InteropMessageResponse(RESPONSE.FAIL);
                }
                System.out.print("got " + line + "\nanswered " + response);
                socket.getOutputStream().write(response.toString().getBytes());
            } catch (IOException e) {
                System.out.println(e);
            }
        }
    }
}
