// Stand-in for the key-fetching class whose name is the log tag.
package security;

public class Keys {
}
