/*
 * Exception type that carries a message about a chess piece's location.
 */
import acm.util.ErrorException;

public class ChessPieceLocationException extends ErrorException {
	public ChessPieceLocationException(String msg) {
		super(msg);
	}
}
