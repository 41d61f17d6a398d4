/*
 * Three modes whose toString gives the lowercase label, so JAVASCRIPT prints as "javascript".
 */
package unnamed;

public enum ScriptMode
{

  NATIVE("native"),

  JAVASCRIPT("javascript"),

  NONE("none");

  public final String label;

  private ScriptMode(String label) {
    this.label = label;
  }

  @Override
  public final String toString() {
    return this.label;
  }
}
