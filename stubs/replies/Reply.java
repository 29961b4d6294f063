// Stand-in for Flutter's BinaryMessenger reply: receives the encoded answer to a channel message.
package replies;

public interface Reply {
    void reply(Object reply);
}
