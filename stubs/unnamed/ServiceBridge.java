// Stand-in for an outside library's type that BooleanCallbackAdapter names; nothing runs it.
package unnamed;

public class ServiceBridge {
    public Object value;

    public void apply(Object value) {
    }
}
