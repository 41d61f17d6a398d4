// Stand-in for an outside library's type that InstanceProvider names; nothing runs it.
package unnamed;

public class ProvidedInstance {
}
