// Stand-in for a Zendesk support request (ticket) as the SDK lists it.
package zendesk.support;

public class Request {
    public final String id, subject;
    public int commentCount = 1;

    Request(String id, String subject) {
        this.id = id;
        this.subject = subject;
    }
}
