/**
 * An enumerated type representing a type of chess piece.
 */
public enum PieceType {
	/**
	 * Every switch on piece type in GraphicsProgram handles all six values.
	 */
	KING, QUEEN, ROOK, KNIGHT, BISHOP, PAWN;
}
