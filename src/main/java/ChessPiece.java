/*
 * Abstract base for chess pieces: it stores a square (row, col) and a colour, loads a white and a
 * black image for the kind the subclass reports through getType, and draws the image for its
 * colour onto the shared display. The automagic*CanMoveTo methods give the move rule for each
 * kind. Each one accepts a zero-length move, rejects a target that holds a piece of the same
 * colour, and finally asks GraphicsProgram.wouldCauseCheck through moveWouldCauseCheck. moveTo
 * only updates the stored coordinates, so keeping the board in step is up to callers.
 */
import acm.graphics.GImage;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public abstract class ChessPiece extends DrawableObject {
	
	/**
	 * Called from setImages during construction, so a subclass must answer this before its own
	 * constructor body has run.
	 */
	public abstract PieceType getType();
	public abstract boolean canMoveTo(int row, int col, ChessBoard board);
	/**
	 * The colour is reduced modulo 2, so 2 becomes BLACK (0) and 3 becomes WHITE (1). Images are
	 * loaded last, after the square and colour are stored.
	 */
	public ChessPiece(int row, int col, int color){
		this.row = row;
		this.col = col;
		this.color = color%2;
		setImages();
		
	}
	
	public int getRow(){
		return row;
	}
	public int getCol(){
		return col;
	}
	
	public int getColor(){
		return color;
	}
	/**
	 * Leaves row, col and color at their default 0, which makes the piece BLACK on square (0, 0).
	 */
	protected ChessPiece(){
		setImages();
	}
	
	/**
	 * Maps the kind to a resource file name (a rook uses "Castle") and loads one image per colour
	 * from the classpath. An IOException is printed and leaves that image field unset.
	 */
	protected void setImages(){
		String type = "";
		switch(this.getType()){
			case KING: type = "King";
				break;
			case QUEEN: type = "Queen";
				break;
			case ROOK: type = "Castle";
				break;
			case KNIGHT: type = "Knight";
				break;
			case BISHOP: type = "Bishop";
				break;
			case PAWN: type = "Pawn";
				break;
			default:
				break;
		}
		
		
		try (InputStream stream = getClass().getResourceAsStream("/Chess Pieces/White/" + type + ".png")) {
			whiteImage = new GImage(ImageIO.read(stream));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		try (InputStream stream = getClass().getResourceAsStream("/Chess Pieces/Black/" + type + ".png")) {
			blackImage = new GImage(ImageIO.read(stream));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Only updates the stored square. It neither checks legality nor touches the board.
	 */
	public void moveTo(int row, int col){
		this.row = row;
		this.col = col;
		
	}

	
	/**
	 * Returns the canonical path of the working directory, or "BAD" when that path cannot be
	 * resolved.
	 */
	public String imageDirectory(){
		try {
			return new File(".").getCanonicalPath();
		}
		catch (IOException e) {
			return "BAD";
		}
	}
	
	// What square is the piece being drawn on?
	public void draw(int row, int col, double initialX, double initialY, double squareSideLength){
		// Uses the row and col arguments, not the stored square. The image is scaled to 80% of the
		// square and centred: with side 50, start (10, 10), row 2 and col 3, the 40-pixel image
		// lands at x = 10 + 150 + 5 = 165 and y = 10 + 100 + 5 = 115.
		GImage image = null;
		if(color == WHITE){
			image = whiteImage;
		}
		else{
			image = blackImage;
		}
		image.setSize(squareSideLength * .8, squareSideLength * .8);
		double x = initialX + col * squareSideLength + (squareSideLength - image.getWidth()) / 2, y = initialY + row * squareSideLength + (squareSideLength - image.getHeight()) / 2;
		display.add(image, x, y);
	}
	
	// Which x y coordinate should the piece be drawn at?
	public void draw(double squareX, double squareY, double squareSideLength){
		// Same centring as the grid version, but measured from the square's top-left pixel; side
		// 50 at (100, 200) puts the image at (105, 205).
		GImage image = null;
		if(color == WHITE){
			image = whiteImage;
		}
		else{
			image = blackImage;
		}
		image.setSize(squareSideLength * .8, squareSideLength * .8);
		double x = squareX + (squareSideLength - image.getWidth()) / 2, y = squareY + (squareSideLength - image.getHeight()) / 2;
		display.add(image, x, y);
	}
	
	/**
	 * These match the values produced by the constructor's color % 2.
	 */
	public static final int BLACK = 0, WHITE = 1;
	protected int row, col, color;
	protected GImage whiteImage;
	protected GImage blackImage;
	
	/**
	 * Rook rule: straight lines only, every square strictly between start and target must be
	 * empty, and the target must be empty or hold an opposing piece. The step is |delta| / delta,
	 * that is ±1; from row 6 to row 2 the step is -1 and rows 5, 4 and 3 are checked.
	 */
	public boolean automagicRookCanMoveTo(int row, int col, ChessBoard board) {
		
		int absDeltaRow = Math.abs(row - this.row), absDeltaCol = Math.abs(col - this.col), rowStep = 0, colStep = 0;
		if(absDeltaRow != 0)
			rowStep = absDeltaRow / (row - this.row);
		if(absDeltaCol != 0)
			colStep = absDeltaCol / (col - this.col);
		
		// Staying in place counts as allowed and skips the bounds and check tests.
		if(absDeltaRow == 0 && absDeltaCol == 0){
			return true;
		}
		if(absDeltaRow != 0 && absDeltaCol != 0){
			return false;	
		}
		
		// Tested before any board lookup, so the path scan only visits squares on the 8x8 board
		// when the piece itself stands on it.
		if(!(row >= 0 && row < 8 && col >= 0 && col < 8)){
			return false;
		}
		
		// i runs from 1 to the distance minus one, so the target square is handled separately
		// below.
		for(int i = 1; i < Math.max(absDeltaRow, absDeltaCol); i++){
			if(board.pieceAt(this.row + (rowStep * i), this.col + (colStep * i)) != null){
				return false;
			}
		}
		
		if(board.pieceAt(row, col) != null){
			if(board.pieceAt(row, col).getColor() == color){
				return false;
			}
			else{
				return !moveWouldCauseCheck(this.row, this.col, row, col, color, board);
			}
		}
		else{
			return !moveWouldCauseCheck(this.row, this.col, row, col, color, board);
		}
	}

	/**
	 * Bishop rule: the row and column distances must be equal, followed by the same path scan and
	 * target test as the rook. Moving from (2,2) to (5,5) checks (3,3) and (4,4).
	 */
	public boolean automagicBishopCanMoveTo(int row, int col, ChessBoard board) {
		
		int absDeltaRow = Math.abs(row - this.row), absDeltaCol = Math.abs(col - this.col);
		
		if(absDeltaRow == 0 && absDeltaCol == 0){
			return true;
		}
		if(absDeltaRow != absDeltaCol){
			return false;
		}
		int rowStep = 0, colStep = 0;
		if(absDeltaRow != 0)
			rowStep = absDeltaRow / (row - this.row);
		if(absDeltaCol != 0)
			colStep = absDeltaCol / (col - this.col);
		
		if(!(row >= 0 && row < 8 && col >= 0 && col < 8)){
			return false;
		}
		
		for(int i = 1; i < Math.max(absDeltaRow, absDeltaCol); i++){
			if(board.pieceAt(this.row + (rowStep * i), this.col + (colStep * i)) != null){
				return false;
			}
		}
		
		if(board.pieceAt(row, col) != null){
			if(board.pieceAt(row, col).getColor() == color){
				return false;
			}
			else{
				return !moveWouldCauseCheck(this.row, this.col, row, col, color, board);
			}
		}
		else{
			return !moveWouldCauseCheck(this.row, this.col, row, col, color, board);
		}
	}

	/**
	 * King rule: one square in any direction; no two-square move is accepted.
	 */
	public boolean automagicKingCanMoveTo(int row, int col, ChessBoard board) {
		
		int absDeltaRow = Math.abs(row - this.row), absDeltaCol = Math.abs(col - this.col);
		
		if(absDeltaRow == 0 && absDeltaCol == 0){
			return true;
		}
		if(absDeltaRow > 1 || absDeltaCol > 1){
			return false;
		}
		
		if(!(row >= 0 && row < 8 && col >= 0 && col < 8)){
			return false;
		}
		
		if(board.pieceAt(row, col) != null){
			if(board.pieceAt(row, col).getColor() == color){
				return false;
			}
			else{
				return !moveWouldCauseCheck(this.row, this.col, row, col, color, board);
			}
		}
		else{
			return !moveWouldCauseCheck(this.row, this.col, row, col, color, board);
		}
	}
			
	/**
	 * Knight rule: an L of 2 and 1 in either order. There is no path scan, because a knight is not
	 * blocked by pieces in between.
	 */
	public boolean automagicKnightCanMoveTo(int row, int col, ChessBoard board) {

		int absDeltaRow = Math.abs(row - this.row), absDeltaCol = Math.abs(col - this.col);
		
		if(absDeltaRow == 0 && absDeltaCol == 0){
			return true;
		}
		if(! (absDeltaRow == 2 && absDeltaCol == 1) && !(absDeltaRow == 1 && absDeltaCol == 2)){
			return false;
		}

		
		if(board.pieceAt(row, col) != null){
			if(board.pieceAt(row, col).getColor() == color){
				return false;
			}
			else{
				return !moveWouldCauseCheck(this.row, this.col, row, col, color, board);
			}
		}
		else{
			return !moveWouldCauseCheck(this.row, this.col, row, col, color, board);
		}
	}

	/**
	 * Uses signed deltas because direction depends on colour: WHITE moves toward row 0 and BLACK
	 * toward row 7. A straight move needs an empty target, and a one-column diagonal move needs an
	 * opposing piece there.
	 */
	public boolean automagicPawnCanMoveTo(int row, int col, ChessBoard board) {
		int deltaRow = row - this.row, deltaCol = col - this.col;
		
		if(deltaRow == 0 && deltaCol == 0)
			return true;
		if(!(row >= 0 && row < 8 && col >= 0 && col < 8))
			return false;
		// White pawns move up the board, starting on row 6
		if(color == WHITE && deltaRow < 0){
			// Only from row 6 may a white pawn advance two squares, and then both the target and
			// the square it passes (row + 1) must be empty.
			if(this.row == 6){
				if(deltaRow == -2 && deltaCol == 0){
					if(board.pieceAt(row, col) == null && board.pieceAt(row + 1, col) == null){
						if(!moveWouldCauseCheck(this.row,this.col, row, col, color, board)){
						return true;}
						else return false;
					}
					else
						return false;
				}
				else if(deltaRow == -1){
					if(deltaCol == 0){
						if(board.pieceAt(row, col) == null)
							if(!moveWouldCauseCheck(this.row,this.col, row, col, color, board))
								return true;
							
						else
							return false;
					}
					else if(deltaCol == 1 || deltaCol == -1){
						if(board.pieceAt(row, col) == null)
							return false;
						ChessPiece piece = board.pieceAt(row, col);
						if(piece.getColor() != color)
							return !moveWouldCauseCheck(this.row, this.col, row, col, color, board);
					}
				}
				return false;
			}
			else{
				if(deltaRow == -1){
					if(deltaCol == 0){
						if(board.pieceAt(row, col) == null)
							if(!moveWouldCauseCheck(this.row,this.col, row, col, color, board))
								return true;
							
						else
							return false;
					}
					else if(deltaCol == 1 || deltaCol == -1){
						if(board.pieceAt(row, col) == null)
							return false;
						ChessPiece piece = board.pieceAt(row, col);
						if(piece.getColor() != color)
							return !moveWouldCauseCheck(this.row, this.col, row, col, color, board);
					}
				}
				return false;
			}
		}
		// Black pawns move down the board, starting on row 1
		else if(color == BLACK && deltaRow > 0){
			// Mirrors the white case: the two-square advance is allowed only from row 1, and row -
			// 1 is checked as the passed square.
			if(this.row == 1){
				if(deltaRow == 2 && deltaCol == 0){
					if(board.pieceAt(row, col) == null && board.pieceAt(row - 1, col) == null){
						if(!moveWouldCauseCheck(this.row,this.col, row, col, color, board))
						return true;
					else return false;
					}
					else
						return false;
				}
				else if(deltaRow == 1){
					if(deltaCol == 0){
						if(board.pieceAt(row, col) == null)
							if(!moveWouldCauseCheck(this.row,this.col, row, col, color, board))
								return true;
							
						else
							return false;
					}
					else if(deltaCol == 1 || deltaCol == -1){
						if(board.pieceAt(row, col) == null)
							return false;
						ChessPiece piece = board.pieceAt(row, col);
						if(piece.getColor() != color)
							return !moveWouldCauseCheck(this.row, this.col, row, col, color, board);
					}
				}
				return false;
			}
			else{
				if(deltaRow == 1){
					if(deltaCol == 0){
						if(board.pieceAt(row, col) == null)
							if(!moveWouldCauseCheck(this.row, this.col, row, col, color, board))
								return true;
							
						else
							return false;
					}
					else if(deltaCol == 1 || deltaCol == -1){
						if(board.pieceAt(row, col) == null)
							return false;
						ChessPiece piece = board.pieceAt(row, col);
						if(piece.getColor() != color)
							return !moveWouldCauseCheck(this.row, this.col, row, col, color, board);
					}
				}
				return false;
			}
		}
		// Sideways moves and moves toward the pawn's own side end up here.
		return false;
	}

	/**
	 * Queen rule: a rook or bishop line, required by having one distance zero or both distances
	 * equal. The step signs then trace that line; from (4,4) to (1,7) the step is (-1, +1) through
	 * (3,5) and (2,6).
	 */
	public boolean automagicQueenCanMoveTo(int row, int col, ChessBoard board) {
		
		int absDeltaRow = Math.abs(row - this.row), absDeltaCol = Math.abs(col - this.col), rowStep = 0, colStep = 0;
		if(absDeltaRow != 0)
			rowStep = absDeltaRow / (row - this.row);
		if(absDeltaCol != 0)
			colStep = absDeltaCol / (col - this.col);
		
		if(absDeltaRow == 0 && absDeltaCol == 0){
			return true;
		}
		if(absDeltaRow != 0 && absDeltaCol != 0 && absDeltaRow != absDeltaCol){
			return false;	
		}
		
		if(!(row >= 0 && row < 8 && col >= 0 && col < 8)){
			return false;
		}
		
		for(int i = 1; i < Math.max(absDeltaRow, absDeltaCol); i++){
			if(board.pieceAt(this.row + (rowStep * i), this.col + (colStep * i)) != null){
				return false;
			}
		}
		
		if(board.pieceAt(row, col) != null){
			if(board.pieceAt(row, col).getColor() == color){
				return false;
			}
			else{
				return !moveWouldCauseCheck(this.row, this.col, row, col, color, board);
			}
		}
		else{
			return !moveWouldCauseCheck(this.row, this.col, row, col, color, board);
		}
	}
	
	/**
	 * Looks up the piece on this piece's stored square instead of passing this, so the result
	 * depends on the board agreeing with row and col.
	 */
	protected boolean moveWouldCauseCheck(int row, int col, ChessBoard board){
		return GraphicsProgram.wouldCauseCheck(board.pieceAt(this.row, this.col), row, col, color, board);
	}
	
	/**
	 * The color argument shadows the field; every call in this class passes the field value.
	 */
	private boolean moveWouldCauseCheck(int startRow, int startCol, int finalRow, int finalCol, int color, ChessBoard board){
		return GraphicsProgram.wouldCauseCheck(board.pieceAt(startRow, startCol), finalRow, finalCol, color, board);
	}

}
