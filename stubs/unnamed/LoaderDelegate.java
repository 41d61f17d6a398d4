// Stand-in for a Play services ads type that LoaderFactory names; nothing runs it.
package unnamed;

public interface LoaderDelegate<AdT> {
}
