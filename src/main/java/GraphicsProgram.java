/*
 * Runs the chess game and holds the static rules for legal moves, check, checkmate and stalemate
 * on an 8 by 8 ChessBoard. main builds a Chess game and its ChessFrame, then hands control to the
 * game. The automagic*CanMoveTo methods check each piece's move pattern and then call
 * wouldCauseCheck. wouldCauseCheck moves the piece on the real board for a moment, asks isInCheck,
 * and then moves it back. isInCheck uses canMoveToForCheck, which copies the move patterns without
 * the check test, so the calls never recurse. isInCheckMate and isInStalemate try every square for
 * every piece of one color through the automagic methods.
 */
import java.awt.event.MouseEvent;

/**
 * Hosts the game entry point and the static move, check, checkmate and stalemate rules; colors are
 * ChessPiece.BLACK (0) and ChessPiece.WHITE (1), and board coordinates run 0 to 7.
 */
public class GraphicsProgram extends acm.program.GraphicsProgram implements
		Runnable {

	/**
	 * Static so the static main can set it and the instance method getChessFrame can return it.
	 */
	private static ChessFrame chessFrame;
	
	/**
	 * The frame is set up and its board drawn before chessGame.init and chessGame.run, so the game
	 * starts with a built, sized window.
	 */
	public static void main(String[] args) throws ChessPieceLocationException {
		Chess chessGame = new Chess();
		chessFrame = new ChessFrame(chessGame);
		chessFrame.init();
		chessFrame.run();
		chessFrame.setSize(600, 600);
		chessFrame.board.draw(null);
		chessGame.init();
		chessGame.run();
	}
	
	public void run() {
		
	}
	
	private boolean mouseListenersAdded = false;
	/**
	 * Only reports the flag that addMouseListeners sets.
	 */
	public boolean mouseListenersAdded() {
		return this.mouseListenersAdded;
	}
	
	/**
	 * This override only sets the flag and registers no listener itself.
	 */
	public void addMouseListeners() {
		this.mouseListenersAdded = true;
	}
	
	public void mousePressed(MouseEvent e) { }
	public void mouseClicked(MouseEvent e) { }
	public void mouseEntered(MouseEvent e) { }
	public void mouseExited(MouseEvent e) { }
	public void mouseReleased(MouseEvent e) { }
	
	public ChessFrame getChessFrame() {
		return chessFrame;
	}
	
	/**
	 * Both print methods pass the text on to ChessFrame's static printers.
	 */
	public void print(String s) {
		ChessFrame.print(s);
	}
	public void println(String s) {
		ChessFrame.println(s);
	}
	
	/**
	 * Checks whether any piece of the other color could move onto the king's square under
	 * canMoveToForCheck; returns false when that color has no king on the board.
	 */
	public static boolean isInCheck(ChessBoard board, int color) {
		// Maps BLACK (0) to WHITE (1) and WHITE to BLACK: (0+1)%2 = 1 and (1+1)%2 = 0.
		int colorAttacking = (color + 1) % 2;
		King king = findKing(color, board);
		
		if(king == null) {
			return false;
		}
		
		int kingRow = king.getRow(), kingCol = king.getCol();
		
		// Scans all 64 squares and stops at the first attacker found.
		for(int row = 0; row < 8; row++) {
			for(int col = 0; col < 8; col++) {
				ChessPiece piece = board.pieceAt(row, col);
				if(piece != null && piece.getColor() == colorAttacking) {
					if(canMoveToForCheck(piece, kingRow, kingCol, board)) {
						return true;
					}
				}
			}
		}
		return false;
	}
	
	//We need a special method for CanMoveTo() specifically for the isInCheck() method, because
	//canMoveTo() uses wouldCauseCheck() which uses isInCheck() which would cause recursion
	//This "moveTo" method does the exact same thing, except it omits the wouldCauseCheck() call.
	private static boolean canMoveToForCheck(ChessPiece piece, int row, int col, ChessBoard board) {
		// Distances are absolute here; the signed direction of travel is rebuilt below as a step
		// of -1, 0 or +1.
		int absDeltaRow = Math.abs(row - piece.getRow());
		int absDeltaCol = Math.abs(col - piece.getCol());
		int rowStep = 0, colStep = 0;
		
		switch(piece.getType()) {			
		case KING:
			
			// A zero move counts as reachable for every piece; isInCheck never asks for it,
			// because an attacker never stands on the king's square.
			if(absDeltaRow == 0 && absDeltaCol == 0)
				return true;
			else if(absDeltaRow > 1 || absDeltaCol > 1)
				return false;
			
			if(row < 0 || row >= 8 || col < 0 || col >= 8)
				return false;
			else if(board.pieceAt(row, col) != null) {
				if(board.pieceAt(row, col).getColor() == piece.color)
					return false;
				else
					return true;			
			}
			else
				return true;
			
		// The queen case joins the rook test (one delta is zero) and the bishop test (both deltas
		// equal).
		case QUEEN:
			
			// Dividing the distance by the signed difference gives the unit step, e.g. from row 5
			// to row 2, 3/(-3) = -1; the zero guard keeps this from dividing by zero.
			if(absDeltaRow != 0)
				rowStep = absDeltaRow/(row - piece.getRow());
			if(absDeltaCol != 0)
				colStep = absDeltaCol/(col - piece.getCol());
			
			// Rejects moves that are neither straight nor diagonal, e.g. deltas (2,1); deltas
			// (3,3) and (0,4) go on.
			if(absDeltaRow == 0 && absDeltaCol == 0)
				return true;
			else if(absDeltaRow != 0 && absDeltaCol != 0 && absDeltaRow != absDeltaCol)
				return false;
			
			// The bounds test comes before any pieceAt call that uses the target square.
			if(row < 0 || row >= 8 || col < 0 || col >= 8)
				 return false;
			else {
				// Checks only the squares between start and target, e.g. from (0,0) to (0,4) it
				// checks (0,1), (0,2) and (0,3); the target square is handled next.
				for(int i = 1; i < Math.max(absDeltaRow, absDeltaCol); i++)
					if(board.pieceAt(piece.getRow() + (rowStep*i), piece.getCol() + (colStep*i)) != null)
						return false;
					else { }
			}
			
			// An own piece on the target blocks the move, and an enemy piece can be captured; for
			// check tests the target is the enemy king.
			if(board.pieceAt(row, col) != null) {
				if(board.pieceAt(row, col).getColor() == piece.color)
					return false;
				else
					return true;
			}
			else
				return true;
			
		case ROOK:
			
			if(absDeltaRow != 0)
				rowStep = absDeltaRow/(row - piece.getRow());
			if(absDeltaCol != 0)
				colStep = absDeltaCol/(col - piece.getCol());
			
			if(absDeltaRow == 0 && absDeltaCol == 0) //No move
				return true;
			else if(absDeltaRow != 0 && absDeltaCol != 0) //Invalid move
				return false;
			
			if(row < 0 || row >= 8 || col < 0 || col >= 8) //Off the board
				 return false;
			else {
				for(int i = 1; i < Math.max(absDeltaRow, absDeltaCol); i++)
					if(board.pieceAt(piece.getRow() + (rowStep*i), piece.getCol() + (colStep*i)) != null) //Blocked
						return false;
					else { }
			}
			
			if(board.pieceAt(row, col) != null) { //Capture or block move
				if(board.pieceAt(row, col).getColor() == piece.color)
					return false;
				else
					return true;
			}
			else
				return true;
			
		case KNIGHT:
			
			// The empty branch lets the two L shapes, (2,1) and (1,2), fall through to the target
			// test; the knight has no path check because it jumps.
			if(absDeltaRow == 0 && absDeltaCol == 0)
				return true;
			else if((absDeltaRow == 2 && absDeltaCol == 1) || (absDeltaRow == 1 && absDeltaCol == 2)) { }
			else
				return false;
			
			if(board.pieceAt(row, col) != null) {
				if(board.pieceAt(row, col).getColor() == piece.color)
					return false;
				else
					return true;
			}
			else
				return true;
			
		case BISHOP:
			
			// For a bishop the deltas must be equal, so the steps are worked out only after this
			// test.
			if(absDeltaRow == 0 && absDeltaCol == 0)
				return true;
			else if(absDeltaRow != absDeltaCol)
				return false;
						
			if(absDeltaRow != 0)
				rowStep = absDeltaRow/(row - piece.getRow());
			if(absDeltaCol != 0)
				colStep = absDeltaCol/(col - piece.getCol());
			
			if(row < 0 || row >= 8 || col < 0 || col >= 8)
				 return false;
			else {
				for(int i = 1; i < Math.max(absDeltaRow, absDeltaCol); i++)
					if(board.pieceAt(piece.getRow() + (rowStep*i), piece.getCol() + (colStep*i)) != null)
						return false;
					else { }
			}
			
			if(board.pieceAt(row, col) != null) {
				if(board.pieceAt(row, col).getColor() == piece.color)
					return false;
				else
					return true;
			}
			else
				return true;
			
		case PAWN:
			
			// Signed deltas are needed here because a pawn's direction depends on its color.
			int deltaRow = row - piece.getRow();
			int deltaCol = col - piece.getCol();
			
			if(deltaRow == 0 && deltaCol == 0)
				return true;
			if(row < 0 || row >= 8 || col < 0 || col >= 8)
				return false;
			
			else if(piece.color == ChessPiece.WHITE && deltaRow < 0) {
				// White moves toward lower rows and may advance two from row 6.
				if(piece.getRow() == 6) {
					if(deltaRow == -2 && deltaCol == 0) {
						return board.pieceAt(row, col) == null && board.pieceAt(row, col-1) == null;
					}
					else if(deltaRow == -1) {
						// The king's square is never empty, so straight pawn moves can never
						// attack it; only the diagonal capture branches below return true for a
						// king.
						if(deltaCol == 0) {
							return board.pieceAt(row, col) == null;
						}
						else if(deltaCol == 1 || deltaCol == -1) {
							if(board.pieceAt(row, col) == null)
								return false;
							else {
								ChessPiece piece2 = board.pieceAt(row, col);
								if(piece2.getColor() != piece.color) {
									return true;
								}
							}
						}
					}
				}
				else {
					if(deltaRow == -1) {
						if(deltaCol == 0) {
							return board.pieceAt(row, col) == null;
						}
						else if(deltaCol == 1 || deltaCol == -1) {
							if(board.pieceAt(row, col) == null)
								return false;
							else {
								ChessPiece piece2 = board.pieceAt(row, col);
								if(piece2.getColor() != piece.color) {
									return true;
								}
							}
						}
					}
				}
			}
			
			else if(piece.color == ChessPiece.BLACK && deltaRow > 0) {
				// Black moves toward higher rows and may advance two from row 1.
				if(piece.getRow() == 1) {
					if(deltaRow == 2 && deltaCol == 0) {
						return board.pieceAt(row, col) == null && board.pieceAt(row, col+1) == null;
					}
					else if(deltaRow == 1) {
						if(deltaCol == 0) {
							return board.pieceAt(row, col) == null;
						}
						else if(deltaCol == 1 || deltaCol == -1) {
							if(board.pieceAt(row, col) == null)
								return false;
							else {
								ChessPiece piece2 = board.pieceAt(row, col);
								if(piece2.getColor() != piece.color) {
									return true;
								}
							}
						}
					}
				}
				else {
					if(deltaRow == 1) {
						if(deltaCol == 0) {
							return board.pieceAt(row, col) == null;
						}
						else if(deltaCol == 1 || deltaCol == -1) {
							if(board.pieceAt(row, col) == null)
								return false;
							else {
								ChessPiece piece2 = board.pieceAt(row, col);
								if(piece2.getColor() != piece.color) {
									return true;
								}
							}
						}
					}
				}
			}
			// Backward moves, sideways moves, and a diagonal onto an own piece all end here.
			return false;
		}
		// Reached only if getType returns a value that no case covers.
		return false; //Insurance
	}
	
	/**
	 * The color argument names the side whose king is tested; every caller here passes the moving
	 * piece's own color.
	 */
	public static boolean wouldCauseCheck(ChessPiece piece, int finalRow, int finalCol, int color, ChessBoard board) {
		boolean toReturn = false;
		int startRow = piece.getRow();
		int startCol = piece.getCol();
		
		// The captured piece is saved first because moving onto its square takes its place on the
		// board.
		if(board.pieceAt(finalRow, finalCol) != null) {
			ChessPiece pieceRemoved = board.pieceAt(finalRow, finalCol);
			fakeMovePiece(piece, finalRow, finalCol, board);
			toReturn = isInCheck(board, color);
			// The piece must be moved back before the captured piece is added again, or the two
			// would clash on the target square.
			fakeMovePiece(piece, startRow, startCol, board);
			board.addPiece(pieceRemoved);
		}
		else {
			// Moving onto an empty square needs no saved piece, only the move out and the move
			// back.
			fakeMovePiece(piece, finalRow, finalCol, board);
			toReturn = isInCheck(board, color);
			fakeMovePiece(piece, startRow, startCol, board);							
		}
		
		return toReturn;
	}
	
	/**
	 * Returns true only when the color is in check and none of its pieces has a non-zero move that
	 * its automagic method accepts.
	 */
	public boolean isInCheckMate(ChessBoard board, int color) {
		//If it's not in check, it can't be in checkmate
		if(isInCheck(board, color) == false)
			return false;
		
		for(int i = 0; i < 8; i++) {//iterate through the board
			for(int j = 0; j < 8; j++) {
				if(board.pieceAt(i, j) != null && board.pieceAt(i, j).color == color) {//if the piece is the correct color...
					for(int k = 0; k < 8; k++) {
						for(int l = 0; l < 8; l++) {//test if that piece can move to every other point on the board.
							// Each test may shift pieces for a moment through wouldCauseCheck,
							// which puts them back, so board.pieceAt(i, j) still gives the same
							// piece on the next pass; the k != i || l != j test below skips the
							// zero move, which the automagic methods always accept.
							boolean canMove = false;
							switch (board.pieceAt(i, j).getType()) {
							case KING:
								canMove = automagicKingCanMoveTo(board.pieceAt(i, j), k, l, board);
								break;
							case QUEEN:
								canMove = automagicQueenCanMoveTo(board.pieceAt(i, j), k, l, board);
								break;
							case ROOK:
								canMove = automagicRookCanMoveTo(board.pieceAt(i, j), k, l, board);
								break;
							case KNIGHT:
								canMove = automagicKnightCanMoveTo(board.pieceAt(i, j), k, l, board);
								break;
							case BISHOP:
								canMove = automagicBishopCanMoveTo(board.pieceAt(i, j), k, l, board);
								break;
							case PAWN:
								// The PAWN case needs no break because it is the last case in the
								// switch.
								canMove = automagicPawnCanMoveTo(board.pieceAt(i, j), k, l, board);
							}
							//If the piece can move to that location, and wouldn't cause check, return that it's not in check mate.
							if((k != i || l != j) && canMove)
								return false;						
						}
					}
				}
			}
		}
		//If there are no viable moves that don't cause check, the game is in check mate!
		return true;
	}
	
	/**
	 * Same search as isInCheckMate, but it applies only when the color is not in check, so no
	 * legal move here means stalemate.
	 */
	public boolean isInStalemate(ChessBoard board, int color) {
		//If the board is in check, then it can't be in stalemate.
		if(isInCheck(board, color))
			return false;
		
		//Similar to isInCheckMate, iterate through the board to find the player's pieces.
		for(int i = 0; i < 8; i++) {
			for(int j = 0; j < 8; j++) {
				if(board.pieceAt(i, j) != null && board.pieceAt(i, j).color == color) {
					for(int k = 0; k < 8; k++) {
						for(int l = 0; l < 8; l++) {
							boolean canMove = false;
							switch (board.pieceAt(i, j).getType()) {
							case KING:
								canMove = automagicKingCanMoveTo(board.pieceAt(i, j), k, l, board);
								break;
							case QUEEN:
								canMove = automagicQueenCanMoveTo(board.pieceAt(i, j), k, l, board);
								break;
							case ROOK:
								canMove = automagicRookCanMoveTo(board.pieceAt(i, j), k, l, board);
								break;
							case KNIGHT:
								canMove = automagicKnightCanMoveTo(board.pieceAt(i, j), k, l, board);
								break;
							case BISHOP:
								canMove = automagicBishopCanMoveTo(board.pieceAt(i, j), k, l, board);
								break;
							case PAWN:
								canMove = automagicPawnCanMoveTo(board.pieceAt(i, j), k, l, board);
							}
							//If the player can move any of their pieces to a location without causing check,
							//the board is not in stalemate.
							if((k != i || l != j) && canMove)
								return false;						
						}
					}
				}
			}
		}
		//If there are no possible moves remaining to make, stalemate!
		return true;
		
	}
	
	/**
	 * Colors outside BLACK..WHITE give null, and isInCheck then answers false.
	 */
	private static King findKing(int color, ChessBoard board) {
		if(color < ChessPiece.BLACK || color > ChessPiece.WHITE)
			return null;
		
		for(int row = 0; row < 8; row++) {
			for(int col = 0; col < 8; col++) {
				ChessPiece piece = board.pieceAt(row, col);
				// The type test comes first, so the cast to King only runs on a king piece.
				if(piece != null && piece.getType() == PieceType.KING && piece.getColor() == color)
					return (King) piece;
			}
		}
		return null;
	}
	
	/**
	 * The order matters: the piece is removed while it still holds its old coordinates, and it is
	 * added back after moveTo has changed them.
	 */
	private static void fakeMovePiece(ChessPiece toMove, int finalRow, int finalCol, ChessBoard board) {
		if(toMove == null)
			return;
		
		board.removePiece(toMove.getRow(), toMove.getCol()); //Remove the piece from the tiles
		toMove.moveTo(finalRow, finalCol);
		board.addPiece(toMove);
	}
	
	/**
	 * The rook test checks the pattern, a clear path and the target, and only then calls
	 * wouldCauseCheck, so a board is moved only for moves that pass the pattern.
	 */
	public boolean automagicRookCanMoveTo(ChessPiece piece, int row, int col, ChessBoard board) {
		int absDeltaRow = Math.abs(row - piece.row);
		int absDeltaCol = Math.abs(col - piece.col);
		int rowStep = 0, colStep = 0;
		
		// Gives a unit step of +1 or -1 on the moving axis and leaves 0 on the other.
		if(absDeltaRow != 0)
			rowStep = absDeltaRow/(row - piece.row);
		if(absDeltaCol != 0)
			colStep = absDeltaCol/(col - piece.col);
		
		if(absDeltaRow == 0 && absDeltaCol == 0) //No move
			return true;
		else if(absDeltaRow != 0 && absDeltaCol != 0) //Invalid move
			return false;
		
		if(row < 0 || row >= 8 || col < 0 || col >= 8) //Off the board
			 return false;
		else {
			// The loop does not run for one-square moves because Math.max is then 1.
			for(int i = 1; i < Math.max(absDeltaRow, absDeltaCol); i++)
				if(board.pieceAt(piece.row + (rowStep*i), piece.col + (colStep*i)) != null) //Blocked
					return false;
				else { }
		}
		
		// A capture and a move to an empty square are both legal only if the mover's own king is
		// not left in check.
		if(board.pieceAt(row, col) != null) { //Capture or block move
			if(board.pieceAt(row, col).getColor() == piece.color)
				return false;
			else
				return (wouldCauseCheck(piece, row, col, piece.color, board) == false);
		}
		else {
			return (wouldCauseCheck(piece, row, col, piece.color, board) == false);
		}
	}
	
	/**
	 * Works like the rook test, but the move must be diagonal, with equal deltas.
	 */
	public boolean automagicBishopCanMoveTo(ChessPiece piece, int row, int col, ChessBoard board) {
		int absDeltaRow = Math.abs(row - piece.row);
		int absDeltaCol = Math.abs(col - piece.col);
		
		if(absDeltaRow == 0 && absDeltaCol == 0)
			return true;
		else if(absDeltaRow != absDeltaCol)
			return false;
		
		int rowStep = 0, colStep = 0;
		if(absDeltaRow != 0)
			rowStep = absDeltaRow/(row - piece.row);
		if(absDeltaCol != 0)
			colStep = absDeltaCol/(col - piece.col);
		
		if(row < 0 || row >= 8 || col < 0 || col >= 8)
			 return false;
		else {
			for(int i = 1; i < Math.max(absDeltaRow, absDeltaCol); i++)
				if(board.pieceAt(piece.row + (rowStep*i), piece.col + (colStep*i)) != null)
					return false;
				else { }
		}
		
		if(board.pieceAt(row, col) != null) {
			if(board.pieceAt(row, col).getColor() == piece.color)
				return false;
			else
				return (wouldCauseCheck(piece, row, col, piece.color, board) == false);
		}
		else {
			return (wouldCauseCheck(piece, row, col, piece.color, board) == false);
		}
	}
	
	/**
	 * Any move of at most one square is legal if the target is not held by an own piece and the
	 * king does not end up in check; there is no path to check.
	 */
	public boolean automagicKingCanMoveTo(ChessPiece piece, int row, int col, ChessBoard board) {
		int absDeltaRow = Math.abs(row - piece.row);
		int absDeltaCol = Math.abs(col - piece.col);
		
		// A zero move is accepted, as in the other automagic methods, and callers filter it out.
		if(absDeltaRow == 0 && absDeltaCol == 0)
			return true;
		else if(absDeltaRow > 1 || absDeltaCol > 1)
			return false;
		
		if(row < 0 || row >= 8 || col < 0 || col >= 8)
			return false;
		else if(board.pieceAt(row, col) != null) {
			if(board.pieceAt(row, col).getColor() == piece.color)
				return false;
			else {
				if(wouldCauseCheck(piece, row, col, piece.color, board)) //check for wouldCauseCheck() here
					return false;
				else
					return true;
			}
		}
		else {
			if(wouldCauseCheck(piece, row, col, piece.color, board)) //check for wouldCauseCheck() here
				return false;
			else
				return true;
		}
	}
	
	/**
	 * A knight needs no path check; the target must be empty or hold an enemy, and the move must
	 * not leave the king in check.
	 */
	public boolean automagicKnightCanMoveTo(ChessPiece piece, int row, int col, ChessBoard board) {
		int absDeltaRow = Math.abs(row - piece.row);
		int absDeltaCol = Math.abs(col - piece.col);
		
		if(absDeltaRow == 0 && absDeltaCol == 0)
			return true;
		else if((absDeltaRow == 2 && absDeltaCol == 1) || (absDeltaRow == 1 && absDeltaCol == 2)) { }
		else
			return false;
		
		if(board.pieceAt(row, col) != null) {
			if(board.pieceAt(row, col).getColor() == piece.color)
				return false;
			else
				return (wouldCauseCheck(piece, row, col, piece.color, board) == false);
		}
		else {
			return (wouldCauseCheck(piece, row, col, piece.color, board) == false);
		}
	}
	
	/**
	 * WHITE pawns move toward lower rows and BLACK pawns toward higher rows; a two-square move is
	 * allowed only from the start row, 6 for White and 1 for Black.
	 */
	public boolean automagicPawnCanMoveTo(ChessPiece piece, int row, int col, ChessBoard board) {
		
		int deltaRow = row - piece.row;
		int deltaCol = col - piece.col;
		
		if(deltaRow == 0 && deltaCol == 0)
			return true;
		// The target is bounds-checked before any pieceAt lookup that uses it.
		if(row < 0 || row >= 8 || col < 0 || col >= 8)
			return false;
		
		else if(piece.color == ChessPiece.WHITE && deltaRow < 0) {
			if(piece.row == 6) {
				if(deltaRow == -2 && deltaCol == 0) {
					// row + 1 is the square passed over, e.g. from row 6 to row 4 it checks row 5.
					if(board.pieceAt(row, col) == null && board.pieceAt(row + 1, col) == null)
						return (wouldCauseCheck(piece, row, col, piece.color, board) == false);
					else
						return false;
				}
				else if(deltaRow == -1) {
					if(deltaCol == 0) {
						if(board.pieceAt(row, col) == null)
							return (wouldCauseCheck(piece, row, col, piece.color, board) == false);
						else
							return false;
					}
					else if(deltaCol == 1 || deltaCol == -1) {
						// A diagonal step is only a capture, so an empty diagonal square is
						// rejected.
						if(board.pieceAt(row, col) == null)
							return false;
						else {
							// A diagonal onto an own piece skips this return and ends at the final
							// return false.
							ChessPiece tempPiece = board.pieceAt(row, col);
							if(tempPiece.getColor() != piece.color)
								return (wouldCauseCheck(piece, row, col, piece.color, board) == false);
						}
					}
				}
			}
			else {
				if(deltaRow == -1) {
					if(deltaCol == 0) {
						if(board.pieceAt(row, col) == null)
							return (wouldCauseCheck(piece, row, col, piece.color, board) == false);
						else
							return false;
					}
					else if(deltaCol == 1 || deltaCol == -1) {
						if(board.pieceAt(row, col) == null)
							return false;
						else {
							ChessPiece tempPiece = board.pieceAt(row, col);
							if(tempPiece.getColor() != piece.color)
								return (wouldCauseCheck(piece, row, col, piece.color, board) == false);
						}
					}
				}
			}
		}
		
		else if(piece.color == ChessPiece.BLACK && deltaRow > 0) {
			if(piece.row == 1) {
				if(deltaRow == 2 && deltaCol == 0) {
					// For Black, from row 1 to row 3, row 2 must be empty.
					if(board.pieceAt(row, col) == null && board.pieceAt(row - 1, col) == null)
						return (wouldCauseCheck(piece, row, col, piece.color, board) == false);
					else
						return false;
				}
				else if(deltaRow == 1) {
					if(deltaCol == 0) {
						if(board.pieceAt(row, col) == null)
							return (wouldCauseCheck(piece, row, col, piece.color, board) == false);
						else
							return false;
					}
					else if(deltaCol == 1 || deltaCol == -1) {
						if(board.pieceAt(row, col) == null)
							return false;
						else {
							ChessPiece tempPiece = board.pieceAt(row, col);
							if(tempPiece.getColor() != piece.color)
								return (wouldCauseCheck(piece, row, col, piece.color, board) == false);
						}
					}
				}
			}
			else {
				if(deltaRow == 1) {
					if(deltaCol == 0) {
						if(board.pieceAt(row, col) == null)
							return (wouldCauseCheck(piece, row, col, piece.color, board) == false);
						else
							return false;
					}
					else if(deltaCol == 1 || deltaCol == -1) {
						if(board.pieceAt(row, col) == null)
							return false;
						else {
							ChessPiece tempPiece = board.pieceAt(row, col);
							if(tempPiece.getColor() != piece.color)
								return (wouldCauseCheck(piece, row, col, piece.color, board) == false);
						}
					}
				}
			}
		}
		// Every shape a pawn cannot make ends here as illegal.
		return false;
	}
	
	/**
	 * Joins the rook and bishop tests: the move must be straight or diagonal with a clear path,
	 * and the king must not be left in check.
	 */
	public boolean automagicQueenCanMoveTo(ChessPiece piece, int row, int col, ChessBoard board) {
		int absDeltaRow = Math.abs(row - piece.row);
		int absDeltaCol = Math.abs(col - piece.col);
		int rowStep = 0, colStep = 0;
		
		if(absDeltaRow != 0)
			rowStep = absDeltaRow/(row - piece.row);
		if(absDeltaCol != 0)
			colStep = absDeltaCol/(col - piece.col);
		
		// This test works on the absolute deltas, so a zero move returns before any bounds check.
		if(absDeltaRow == 0 && absDeltaCol == 0)
			return true;
		else if(absDeltaRow != 0 && absDeltaCol != 0 && absDeltaRow != absDeltaCol)
			return false;
		
		if(row < 0 || row >= 8 || col < 0 || col >= 8)
			 return false;
		else {
			// The step pair (rowStep, colStep) follows rows, columns or diagonals alike, e.g.
			// (0,0) to (3,3) checks (1,1) and (2,2).
			for(int i = 1; i < Math.max(absDeltaRow, absDeltaCol); i++)
				if(board.pieceAt(piece.row + (rowStep*i), piece.col + (colStep*i)) != null)
					return false;
				else { }
		}
		
		// As in the other tests, wouldCauseCheck is the last gate, after the target square's owner
		// has been checked.
		if(board.pieceAt(row, col) != null) {
			if(board.pieceAt(row, col).getColor() == piece.color)
				return false;
			else
				return (wouldCauseCheck(piece, row, col, piece.color, board) == false);
		}
		else {
			return (wouldCauseCheck(piece, row, col, piece.color, board) == false);
		}
	}
}
