/*
 * Unchecked exception with no-argument, message and cause constructors.
 */
package talvatra;

public final class WrappedRuntimeException extends RuntimeException {
	public WrappedRuntimeException() {}

	public WrappedRuntimeException(String detail)
	{
		super(detail);
	}

	public WrappedRuntimeException(Throwable cause)
	{
		super(cause);
	}
}
