/**
 * The 8 by 8 squares of a game; each holds a piece or null.
 */
public class ChessBoard extends DrawableObject {
	
	private ChessPiece[][] squares = new ChessPiece[8][8];
	
	public ChessPiece pieceAt(int row, int col){
		return squares[row][col];
	}
	
	/**
	 * Puts the piece on the square of its own row and column, replacing whatever stands there.
	 */
	public void addPiece(ChessPiece piece){
		squares[piece.getRow()][piece.getCol()] = piece;
	}
	
	public void removePiece(int row, int col){
		squares[row][col] = null;
	}
}
