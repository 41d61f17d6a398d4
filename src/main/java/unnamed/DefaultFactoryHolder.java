/*
 * Exposes one shared DefaultFactoryImpl as the interface constant defaultFactory.
 */
package unnamed;

public interface DefaultFactoryHolder {
    DefaultFactoryHolder defaultFactory = new DefaultFactoryImpl();

}
