/*
 * Plays the real game window through its mouse handler. Each test opens a new game through start.
 * The click and move helpers turn board squares into pixel clicks, and pieceAt and lastLine read
 * the position and the latest message back. The tests rely on moves arriving as a selecting click
 * followed by a target click, and on each message landing as the last line of the text area. The
 * promotion test also answers a modal dialog from a Swing timer.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.Timer;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The game as a user plays it: started by GraphicsProgram.main, moved by clicks on the board and
 * read back from the text area. Needs a display (xvfb-run).
 */
public class GameTest {
	
	/**
	 * Reached after main has opened the game; the helpers read its board component and its
	 * chessGame and scrollPane fields directly.
	 */
	private ChessFrame frame;
	
	@BeforeEach
	public void start() {
		GraphicsProgram.main(new String[0]);
		frame = new GraphicsProgram().getChessFrame();
	}
	
	@AfterEach
	public void close() {
		// Disposed so that a finished test's window no longer shows while the next test runs.
		frame.dispose();
	}
	
	private void click(int row, int col) {
		// The square's centre, by the geometry ChessDisplay draws with.
		double side = frame.board.getHeight() / 8.0 * 0.9;
		double initialX = (frame.board.getWidth() - side * 8) / 2;
		// Row 2, col 5 gives x = 37.5 + 50.625 * 5.5, which truncates to 315, and y = 25 + 50.625
		// * 2.5, which truncates to 151. Both points stay inside the square because they aim at
		// its centre.
		frame.mouseClicked(new MouseEvent(frame.board, MouseEvent.MOUSE_CLICKED, 0, 0,
				(int) (initialX + side * (col + 0.5)), (int) (25 + side * (row + 0.5)), 1, false));
	}
	
	private void move(int fromRow, int fromCol, int toRow, int toCol) {
		// A move happens only when the first click selects a piece of the side to move; otherwise
		// the second click is read with no selection in place.
		click(fromRow, fromCol);
		click(toRow, toCol);
	}
	
	private ChessPiece pieceAt(int row, int col) {
		return frame.chessGame.board.pieceAt(row, col);
	}
	
	private String lastLine() {
		// split drops trailing empty strings, so text that ends in a newline still yields the last
		// printed message as the final element.
		String[] lines = ((JTextArea) frame.scrollPane.getViewport().getView()).getText().split("\n");
		return lines[lines.length - 1];
	}
	
	@Test
	public void opensOnTheOpeningPositionWithWhiteToMove() {
		assertTrue(frame.isShowing());
		assertEquals("Chess", frame.getTitle());
		assertEquals("White to move.", lastLine());
		PieceType[] backRow = {PieceType.ROOK, PieceType.KNIGHT, PieceType.BISHOP, PieceType.QUEEN,
				PieceType.KING, PieceType.BISHOP, PieceType.KNIGHT, PieceType.ROOK};
		for(int col = 0; col < 8; col++) {
			assertEquals(backRow[col], pieceAt(0, col).getType());
			assertEquals(ChessPiece.BLACK, pieceAt(0, col).getColor());
			assertEquals(PieceType.PAWN, pieceAt(1, col).getType());
			assertEquals(ChessPiece.BLACK, pieceAt(1, col).getColor());
			for(int row = 2; row < 6; row++)
				assertNull(pieceAt(row, col));
			assertEquals(PieceType.PAWN, pieceAt(6, col).getType());
			assertEquals(ChessPiece.WHITE, pieceAt(6, col).getColor());
			assertEquals(backRow[col], pieceAt(7, col).getType());
			assertEquals(ChessPiece.WHITE, pieceAt(7, col).getColor());
		}
	}
	
	@Test
	public void aLegalMovePassesTheTurnAndACheckIsTold() {
		ChessPiece pawn = pieceAt(6, 4);
		move(6, 4, 4, 4);
		assertEquals(pawn, pieceAt(4, 4));
		assertNull(pieceAt(6, 4));
		assertEquals("Black to move.", lastLine());
		move(1, 5, 2, 5);
		assertEquals("White to move.", lastLine());
		// The queen moves from (7, 3) to (3, 7) and checks the Black king on (0, 4) along the
		// diagonal through (2, 6) and (1, 5), the square Black's pawn just left.
		move(7, 3, 3, 7);
		assertEquals("Check! Black to move.", lastLine());
	}
	
	@Test
	public void theOtherSidesPieceAndAnIllegalMoveAreRefused() {
		// A Black pawn clicked while White is to move, and then an empty square clicked with
		// nothing selected, both only print the hint.
		click(1, 0);
		assertEquals("White to move: select one of its pieces.", lastLine());
		click(2, 0);
		assertNull(pieceAt(2, 0));
		ChessPiece knight = pieceAt(7, 1);
		move(7, 1, 4, 1);
		assertEquals("The selected piece cannot move there.", lastLine());
		assertEquals(knight, pieceAt(7, 1));
		assertNull(pieceAt(4, 1));
		// The knight stays selected.
		click(5, 2);
		// The knight moves to (5, 2), a legal jump made with a single click, because the refused
		// move left it selected.
		assertEquals(knight, pieceAt(5, 2));
	}
	
	@Test
	public void checkmateEndsTheGame() {
		// The shortest mate: White's f- and g-pawn moves open the diagonal from (4, 7) to the king
		// on (7, 4), and the Black queen lands on (4, 7).
		move(6, 5, 5, 5);
		move(1, 4, 3, 4);
		move(6, 6, 4, 6);
		move(0, 3, 4, 7);
		assertEquals("Checkmate! Black wins.", lastLine());
		// Once the game has ended, the selecting click and the target click are each answered with
		// the game-over message, and the board stays as it was.
		move(6, 0, 5, 0);
		assertEquals("The game is over.", lastLine());
		assertEquals(PieceType.PAWN, pieceAt(6, 0).getType());
		assertNull(pieceAt(5, 0));
	}
	
	@Test
	public void aPawnOnTheFarRowIsPromotedToTheChosenPieceEvenAfterTheDialogIsClosed() {
		// The White h-pawn captures on (3, 6) and then on (1, 7) while Black's a-pawn only passes
		// moves. This leaves the White pawn one capture away from the knight on (0, 6).
		move(6, 7, 4, 7);
		move(1, 6, 3, 6);
		move(4, 7, 3, 6);
		move(1, 0, 2, 0);
		move(3, 6, 2, 6);
		move(2, 0, 3, 0);
		move(2, 6, 1, 7);
		move(3, 0, 4, 0);
		// Closes the promotion dialog once without a choice, then answers the dialog asked again
		// with its first choice, the queen.
		boolean[] closed = {false};
		// The timer fires on the event thread every 100 ms, so it keeps running while the modal
		// promotion dialog is open and the move waits for an answer.
		Timer answer = new Timer(100, e -> {
			for(Window window : Window.getWindows())
				if(window.isShowing() && window instanceof JDialog) {
					// The JOptionPane is taken as the dialog's first content component; calling
					// setValue with one of its options ends the dialog with that choice.
					JOptionPane pane = (JOptionPane) ((JDialog) window).getContentPane().getComponent(0);
					if(!closed[0])
						window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
					else
						pane.setValue(pane.getOptions()[0]);
					// The flag is set once the first dialog is found, so only that dialog is
					// closed and every later tick answers instead.
					closed[0] = true;
				}
		});
		answer.start();
		move(1, 7, 0, 6);
		// The timer is stopped once the move returns, so it answers no dialog after this one.
		answer.stop();
		// The White queen now stands where Black's knight stood, and the turn has passed to Black.
		assertEquals(PieceType.QUEEN, pieceAt(0, 6).getType());
		assertEquals(ChessPiece.WHITE, pieceAt(0, 6).getColor());
		assertEquals("Black to move.", lastLine());
	}
}
