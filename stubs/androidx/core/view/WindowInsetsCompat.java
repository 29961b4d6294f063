// Stand-in for androidx.core's WindowInsetsCompat.
package androidx.core.view;

public class WindowInsetsCompat {}
