// Stand-in for a mutable value cell.
package triggers;

public class ValueRef {
    public Object value;
}
