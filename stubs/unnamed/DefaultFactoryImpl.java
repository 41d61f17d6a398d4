// Stand-in for an outside library's type that DefaultFactoryHolder names; nothing runs it.
package unnamed;

public class DefaultFactoryImpl implements DefaultFactoryHolder {
}
