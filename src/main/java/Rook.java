/**
 * A rook that reports its type as ROOK and passes move checks to the inherited
 * automagicRookCanMoveTo.
 */
public class Rook extends ChessPiece {
	
	public Rook(int row, int col, int color){
		super(row, col, color);
	}
	
	public PieceType getType(){
		return PieceType.ROOK;
	}
	
	public boolean canMoveTo(int row, int col, ChessBoard board){
		return automagicRookCanMoveTo(row, col, board);
	}
}
