// Stand-in for the HTTP protocol version.
package http;

public enum HttpVersion {
    HTTP_1_0, HTTP_1_1
}
