/**
 * A queen that reports its type as QUEEN and passes move checks to the inherited
 * automagicQueenCanMoveTo.
 */
public class Queen extends ChessPiece {
	
	public Queen(int row, int col, int color){
		super(row, col, color);
	}
	
	public PieceType getType(){
		return PieceType.QUEEN;
	}
	
	public boolean canMoveTo(int row, int col, ChessBoard board){
		return automagicQueenCanMoveTo(row, col, board);
	}
}
