// Stand-in for a Flutter BasicMessageChannel Reply.
package messaging;

public interface ReplyHandle {
    void reply(Object reply);
}
