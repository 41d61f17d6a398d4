// Stand-in for a Play services ads type that ReflectiveSetterTask names; nothing runs it.
package unnamed;

public class SignalsMessage {
    public int bitField;
    public long reflectedValue;

    public interface Builder {
    }
}
