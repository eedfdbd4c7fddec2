/**
 * A knight that reports its type as KNIGHT and leaves every move check to the inherited
 * automagicKnightCanMoveTo.
 */
public class Knight extends ChessPiece {
	
	public Knight(int row, int col, int color){
		super(row, col, color);
	}
	
	public PieceType getType(){
		return PieceType.KNIGHT;
	}
	
	public boolean canMoveTo(int row, int col, ChessBoard board){
		return automagicKnightCanMoveTo(row, col, board);
	}
}
