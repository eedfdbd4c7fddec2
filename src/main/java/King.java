/**
 * A king that reports its type as KING and passes move checks to the inherited
 * automagicKingCanMoveTo.
 */
public class King extends ChessPiece {
	
	public King(int row, int col, int color){
		super(row, col, color);
	}
	
	public PieceType getType(){
		return PieceType.KING;
	}
	
	public boolean canMoveTo(int row, int col, ChessBoard board){
		return automagicKingCanMoveTo(row, col, board);
	}
}
