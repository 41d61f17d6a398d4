/*
 * A parcelable name-and-version pair whose effective version is the long version, falling back to
 * the deprecated int when the long is -1; equality, hashing, string form and parceling all use
 * that effective version.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class NamedVersion extends ParcelableBase {
  
  public static final Parcelable.Creator<NamedVersion> CREATOR = new ParcelableCreator();
  public final String name;
  @Deprecated public final int legacyVersion;
  public final long version;

  public NamedVersion (String name, long version) {
    this.name = name;
    this.version = version;
    // -1 marks the legacy int as unset.
    this.legacyVersion = -1;
  }

  public NamedVersion (String name, int legacyVersion, long version) {
    this.name = name;
    this.legacyVersion = legacyVersion;
    this.version = version;
  }

  public long getVersion () {
    // Example: name "a", legacyVersion 5, version -1 yields 5, so it equals new NamedVersion("a",
    // 5L).
    return this.version == -1 ? this.legacyVersion : this.version;
  }

  @Override
  public boolean equals (Object o) {
    if (o instanceof NamedVersion) {
      NamedVersion rhs = (NamedVersion) o;
      return (this.name != null && this.name.equals(rhs.name) || this.name == null && rhs.name == null)
          && this.getVersion() == rhs.getVersion();
    }
    return false;
  }

  @Override
  public int hashCode () {
    // Hashes the effective version, not the raw fields, to stay consistent with equals.
    return Arrays.hashCode(new Object[] { this.name, Long.valueOf(this.getVersion()) });
  }

  /**
   * Returns a string representation of this instance.
   *
   * @return a string representation of this instance.
   */
  @Override
  public String toString () {
    AdLogger.ToStringHelper feature = AdLogger.toStringHelper(this);
 feature.add("name", this.name);
    feature.add("version", this.getVersion());
    return feature.toString();
  }

  @Override
  public void writeToParcel (Parcel dest, int flags) {
    // Fields are tagged 1 to 3; field 3 carries the effective version, field 2 the raw legacy int.
    int headerPosition = AdLogger.beginObjectHeader(dest);
    AdLogger.writeString(dest, 1, this.name, false);
    AdLogger.writeInt(dest, 2, this.legacyVersion);
    AdLogger.writeLong(dest, 3, this.getVersion());
    AdLogger.finishObjectHeader(dest, headerPosition);
  }
}
