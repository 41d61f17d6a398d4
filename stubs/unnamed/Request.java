// Stand-in for a Play services ads type that RequestTask names; nothing runs it.
package unnamed;

public interface Request {
}
