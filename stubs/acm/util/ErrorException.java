// Stand-in for the ACM library's acm.util.ErrorException, written from this project's callers.
package acm.util;

/**
 * An unchecked exception that carries a message.
 */
public class ErrorException extends RuntimeException {
	public ErrorException(String msg) {
		super(msg);
	}
}
