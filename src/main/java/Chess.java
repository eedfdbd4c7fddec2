import java.awt.Color;
import java.awt.event.MouseEvent;

/**
 * The game: sets up the opening position, takes clicks on the board, moves the pieces and passes
 * the turn until checkmate or stalemate ends it. White moves first.
 */
public class Chess extends GraphicsProgram {
	
	private ChessDisplay display;
	ChessBoard board;
	private ChessPiece selected;
	private int turn = ChessPiece.WHITE;
	private boolean gameOver = false;
	
	public void init() {
		display = ChessDisplay.getInstance(this);
		board = new ChessBoard();
		for(int color = ChessPiece.BLACK; color <= ChessPiece.WHITE; color++) {
			// Black stands on rows 0 and 1, White on rows 7 and 6.
			int backRow = 7 * color, pawnRow = 1 + 5 * color;
			board.addPiece(new Rook(backRow, 0, color));
			board.addPiece(new Knight(backRow, 1, color));
			board.addPiece(new Bishop(backRow, 2, color));
			board.addPiece(new Queen(backRow, 3, color));
			board.addPiece(new King(backRow, 4, color));
			board.addPiece(new Bishop(backRow, 5, color));
			board.addPiece(new Knight(backRow, 6, color));
			board.addPiece(new Rook(backRow, 7, color));
			for(int col = 0; col < 8; col++)
				board.addPiece(new Pawn(pawnRow, col, color));
		}
		addMouseListeners();
		display.draw(board);
		ChessDisplay.println(name(turn) + " to move.");
	}
	
	/**
	 * The first click selects a piece of the side to move, the second names its destination.
	 */
	public void mouseClicked(MouseEvent e) {
		if(gameOver) {
			ChessDisplay.println("The game is over.");
			return;
		}
		int[] location = display.getLocation(e.getX(), e.getY());
		int row = location[0], col = location[1];
		ChessPiece piece = board.pieceAt(row, col);
		
		if(piece != null && piece.getColor() == turn) {
			// A click on the selected piece unselects it; one on another piece of its side selects
			// that piece instead.
			display.unselectAll();
			selected = (piece == selected) ? null : piece;
			if(selected != null)
				display.selectSquare(row, col, Color.GREEN);
			display.draw(board);
		}
		else if(selected == null)
			ChessDisplay.println(name(turn) + " to move: select one of its pieces.");
		else if(selected.canMoveTo(row, col, board)) {
			// addPiece replaces a piece taken on the target square.
			board.removePiece(selected.getRow(), selected.getCol());
			selected.moveTo(row, col);
			board.addPiece(selected);
			selected = null;
			display.unselectAll();
			turn = (turn + 1) % 2;
			// A pawn on the far row is promoted in this redraw, before the checks below.
			display.draw(board);
			if(isInCheckMate(board, turn)) {
				gameOver = true;
				ChessDisplay.println("Checkmate! " + name((turn + 1) % 2) + " wins.");
			}
			else if(isInStalemate(board, turn)) {
				gameOver = true;
				ChessDisplay.println("Stalemate: the game is drawn.");
			}
			else if(isInCheck(board, turn))
				ChessDisplay.println("Check! " + name(turn) + " to move.");
			else
				ChessDisplay.println(name(turn) + " to move.");
		}
		else
			ChessDisplay.println("The selected piece cannot move there.");
	}
	
	private static String name(int color) {
		return color == ChessPiece.WHITE ? "White" : "Black";
	}
}
