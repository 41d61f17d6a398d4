package unnamed;

/**
 * Holds an encoder together with the data and the options to encode it with.
 */
public class DataRequest<DataType> implements DiskStore.Writer {
    /**
     * Fields are set once. data is held by reference, so later changes to the object are seen
     * here.
     */
    public final DataEncoder<DataType> encoder;
    public final DataType data;
    public final ResourceOptions options;

    public DataRequest(DataEncoder<DataType> encoder, DataType data, ResourceOptions options) {
        this.encoder = encoder;
        this.data = data;
        this.options = options;
    }
}
