/**
 * A pawn that reports its type as PAWN and passes move checks to the inherited
 * automagicPawnCanMoveTo.
 */
public class Pawn extends ChessPiece {
	
	public Pawn(int row, int col, int color){
		super(row, col, color);
	}
	
	public PieceType getType(){
		return PieceType.PAWN;
	}
	
	public boolean canMoveTo(int row, int col, ChessBoard board){
		return automagicPawnCanMoveTo(row, col, board);
	}
}
