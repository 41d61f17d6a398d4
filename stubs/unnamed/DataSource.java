// Stand-in for ExoPlayer's DataSource: only its Factory type is used.
package unnamed;

public interface DataSource {

    /**
     * ExoPlayer's DataSource.Factory declares createDataSource(), but this stub interface declares
     * no methods, so nothing can get a DataSource from it.
     */
    interface Factory {
    }
}
