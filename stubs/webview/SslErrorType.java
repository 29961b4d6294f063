// Stand-in for webview_flutter_android's SslErrorType (declaration order matters).
package webview;

public enum SslErrorType {
    DATE_INVALID, EXPIRED, ID_MISMATCH, INVALID, NOT_YET_VALID, UNTRUSTED, UNKNOWN
}
