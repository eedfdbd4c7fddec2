/**
 * A bishop that reports its type as BISHOP and leaves every move check to the inherited
 * automagicBishopCanMoveTo.
 */
public class Bishop extends ChessPiece {
	
	public Bishop(int row, int col, int color){
		super(row, col, color);
	}
	
	public PieceType getType(){
		return PieceType.BISHOP;
	}
	
	public boolean canMoveTo(int row, int col, ChessBoard board){
		return automagicBishopCanMoveTo(row, col, board);
	}
}
