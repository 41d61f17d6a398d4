/*
 * An IOException that takes a message and, optionally, a cause.
 */
package unnamed;

import java.io.IOException;

public class UploadException extends IOException {

	public UploadException(String message) {
		super(message);
	}

	public UploadException(String message, Throwable cause) {
		super(message, cause);
	}

}
