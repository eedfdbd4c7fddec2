/*
 * Checks the rules without opening a window. board builds a ChessBoard from loose pieces, and each
 * piece's canMoveTo is asked about chosen squares. Check, checkmate and stalemate are asked of the
 * project's GraphicsProgram: isInCheck is called statically, the other two through an instance.
 * The last test uses a ChessDisplay only for its point-to-square mapping and its check on piece
 * placement.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The move, check, checkmate and stalemate rules, called as the game calls them.
 */
public class RulesTest {
	
	private static final int BLACK = ChessPiece.BLACK, WHITE = ChessPiece.WHITE;
	/**
	 * Only isInCheckMate and isInStalemate are called on this instance.
	 */
	private GraphicsProgram rules = new GraphicsProgram();
	
	/**
	 * A later piece on the same square replaces an earlier one, because addPiece overwrites the
	 * square.
	 */
	private static ChessBoard board(ChessPiece... pieces) {
		ChessBoard board = new ChessBoard();
		for(ChessPiece piece : pieces)
			board.addPiece(piece);
		return board;
	}
	
	@Test
	public void piecesKeepTheirShapeStopAtAPieceAndTakeOnlyTheOtherColor() {
		Rook rook = new Rook(4, 0, WHITE);
		Bishop bishop = new Bishop(7, 2, WHITE);
		Queen queen = new Queen(7, 3, WHITE);
		Knight knight = new Knight(7, 1, WHITE);
		// The Black pawn on (4, 3) is the rook's target and also its blocker. The White pawns on
		// (2, 0) and (6, 3) block the rook's file and the paths of the bishop and queen.
		ChessBoard board = board(rook, bishop, queen, knight, new Pawn(4, 3, BLACK), new Pawn(2, 0, WHITE), new Pawn(6, 3, WHITE));
		assertTrue(rook.canMoveTo(4, 2, board));
		assertTrue(rook.canMoveTo(4, 3, board));
		assertFalse(rook.canMoveTo(4, 5, board));
		// (2, 0) holds a White pawn and (0, 0) lies behind it; (3, 1) is on neither the rook's row
		// nor its column.
		assertFalse(rook.canMoveTo(2, 0, board));
		assertFalse(rook.canMoveTo(0, 0, board));
		assertFalse(rook.canMoveTo(3, 1, board));
		assertTrue(bishop.canMoveTo(5, 0, board));
		// (4, 5) lies behind the White pawn on (6, 3) along the bishop's diagonal, and (5, 2) is
		// straight ahead rather than diagonal.
		assertFalse(bishop.canMoveTo(4, 5, board));
		assertFalse(bishop.canMoveTo(5, 2, board));
		// The queen's file is blocked at (6, 3). (4, 6) is reached over (6, 4) and (5, 5). (5, 4)
		// is two up and one across, which is a knight's shape.
		assertFalse(queen.canMoveTo(4, 3, board));
		assertTrue(queen.canMoveTo(4, 6, board));
		assertFalse(queen.canMoveTo(5, 4, board));
		assertTrue(knight.canMoveTo(5, 2, board));
		// (6, 3) is a knight's jump onto a White pawn, and (5, 1) is two squares straight up.
		assertFalse(knight.canMoveTo(6, 3, board));
		assertFalse(knight.canMoveTo(5, 1, board));
	}
	
	@Test
	public void pawnsStepForwardTwiceOnlyFromTheStartAndTakeOnlyDiagonally() {
		Pawn white = new Pawn(6, 3, WHITE);
		Pawn black = new Pawn(1, 4, BLACK);
		Pawn moved = new Pawn(4, 0, WHITE);
		// The Black knight on (5, 2) gives the White pawn something to take diagonally.
		ChessBoard board = board(white, black, moved, new Knight(5, 2, BLACK));
		assertTrue(white.canMoveTo(5, 3, board));
		assertTrue(white.canMoveTo(4, 3, board));
		assertTrue(white.canMoveTo(5, 2, board));
		assertFalse(white.canMoveTo(5, 4, board));
		// Moving backwards and moving diagonally onto an empty square are both refused.
		assertFalse(white.canMoveTo(7, 3, board));
		assertTrue(black.canMoveTo(3, 4, board));
		// Two steps from (4, 0) fail because the pawn is not on White's starting row 6.
		assertFalse(moved.canMoveTo(2, 0, board));
		board.addPiece(new Knight(5, 3, BLACK));
		// With (5, 3) filled, neither the single step nor the double step over it is allowed.
		assertFalse(white.canMoveTo(5, 3, board));
		assertFalse(white.canMoveTo(4, 3, board));
	}
	
	@Test
	public void aMoveMayNotLeaveItsOwnKingInCheck() {
		Rook pinned = new Rook(6, 4, WHITE);
		King king = new King(7, 4, WHITE);
		// The White rook on (6, 4) stands between its king and the Black rook on (0, 4). The Black
		// rook on (0, 3) covers the king's left neighbour.
		ChessBoard board = board(pinned, king, new Rook(0, 4, BLACK), new Rook(0, 3, BLACK));
		// Leaving the file would expose the king. Moving along the file, or taking the pinning
		// rook, keeps the king covered.
		assertFalse(pinned.canMoveTo(6, 0, board));
		assertTrue(pinned.canMoveTo(3, 4, board));
		assertTrue(pinned.canMoveTo(0, 4, board));
		// (7, 3) is on the file of the rook at (0, 3), while neither rook attacks (7, 5).
		assertFalse(king.canMoveTo(7, 3, board));
		assertTrue(king.canMoveTo(7, 5, board));
		assertFalse(GraphicsProgram.isInCheck(board, WHITE));
		// With the blocker gone, the rook on (0, 4) reaches the king, so the same board now counts
		// as check.
		board.removePiece(6, 4);
		assertTrue(GraphicsProgram.isInCheck(board, WHITE));
	}
	
	@Test
	public void checkmateNeedsACheckThatNothingCanEnd() {
		// Black's king on (0, 6) is boxed in by its own pawns and checked along row 0 by the White
		// rook on (0, 0).
		ChessBoard board = board(new King(0, 6, BLACK), new Pawn(1, 5, BLACK), new Pawn(1, 6, BLACK), new Pawn(1, 7, BLACK),
				new Rook(0, 0, WHITE), new King(7, 4, WHITE));
		assertTrue(rules.isInCheckMate(board, BLACK));
		assertFalse(rules.isInCheckMate(board, WHITE));
		// A Black rook on (1, 3) can step to (0, 3), between the White rook and the king, so the
		// check can be ended.
		board.addPiece(new Rook(1, 3, BLACK));
		assertFalse(rules.isInCheckMate(board, BLACK));
	}
	
	@Test
	public void stalemateNeedsASideWithNoMoveThatIsNotInCheck() {
		// Black's king on (0, 7) is not attacked, but the queen on (2, 6) attacks (0, 6), (1, 6)
		// and (1, 7).
		ChessBoard board = board(new King(0, 7, BLACK), new Queen(2, 6, WHITE), new King(7, 0, WHITE));
		assertTrue(rules.isInStalemate(board, BLACK));
		assertFalse(rules.isInStalemate(board, WHITE));
		// A Black pawn on (3, 0) can still step forward, so Black is no longer without a move.
		board.addPiece(new Pawn(3, 0, BLACK));
		assertFalse(rules.isInStalemate(board, BLACK));
	}
	
	@Test
	public void displayMapsPointsToSquaresAndRefusesAMisplacedPiece() {
		ChessDisplay display = new ChessDisplay();
		display.setSize(480, 450);
		// Squares of 50.625 from (37.5, 25), as the frame sizes the board.
		assertArrayEquals(new int[] {2, 5}, display.getLocation(316, 152));
		// (316, 152) gives col (316 - 37.5) / 50.625 ≈ 5.5 and row (152 - 25) / 50.625 ≈ 2.5,
		// which truncate to 5 and 2. A point far off the board maps to the nearest edge square,
		// here row 7, col 0.
		assertArrayEquals(new int[] {7, 0}, display.getLocation(-100, 1000));
		Knight knight = new Knight(3, 3, WHITE);
		ChessBoard board = board(knight);
		// moveTo changes the knight's own row and column, but the board still holds it at (3, 3).
		// draw therefore finds a piece on a square that does not match its position and throws.
		knight.moveTo(4, 4);
		assertThrows(ChessPieceLocationException.class, () -> display.draw(board));
	}
}
