// Stand-in for the Zendesk SDK's response callback taken by the Help Center models.
package callback;

public interface ResponseCallback<T> {}
