// Sends one message as the web application does: to one host, as a PostTask, then to every configured server.
// Run: java -cp target/classes examples/SendMessage.java HOST 'COMMAND;key=value;...'
import com.belvatro.interop.GamePostClient;
import com.belvatro.interop.InteropClient;
import com.belvatro.interop.InteropMessage;
import com.belvatro.servlet.PostTask;

public class SendMessage {

    public static void main(String[] args) {
        // An unknown command in args[1] makes fromString throw IllegalArgumentException before
        // anything is sent.
        InteropMessage message = InteropMessage.fromString(args[1]);
        GamePostClient client = new GamePostClient(args[0], 5000, message);
        System.out.print(client.sendRequest());
        PostTask task = client;
        // The host gets the same message a second time, this time through the PostTask path.
        task.doPostTask();
        System.out.print(InteropClient.getInstance().sendRequest(message));
    }
}
