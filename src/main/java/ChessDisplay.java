import acm.graphics.GCanvas;
import acm.graphics.GLabel;
import acm.graphics.GRect;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

public class ChessDisplay extends GCanvas {

	private int numRows;
	private int numCols;
	private ChessPiece[][] board;
	
	private ArrayList<SelectedSquare> selectedSquares = new ArrayList<SelectedSquare>();
	
	private boolean realChessLabel = false;
	
	public ChessDisplay(){
		numRows = 8;
		numCols = 8;
		
		ChessPiece.setChessDisplay(this);
		ChessBoard.setChessDisplay(this);
		
		initializeBoard();
	}
	
	public static ChessDisplay getInstance(Chess chess){
		return chess.getChessFrame().board;
	}
	
	public static void print(String s){
		ChessFrame.print(s);
	}
	public static void println(String s){
		ChessFrame.println(s);
	}
	
	// pre: true
	// post: Use the label "rank" next to each row of the board and the label "file" next to 
	//	each column (a-h, 1-8). [optional operation]
	public void useRealChessLabels(boolean useLabel){
		realChessLabel = useLabel;
	}

	private void initializeBoard(){
		board = new ChessPiece[numRows][numCols];

		for (int i = 0; i < numRows; i++){
			for (int j = 0; j < numCols; j++){
				board[i][j] =  null;
			}
		}
	}
	
	// pre: GUI must be initialized, (x, y) must be within the bounds of the interface
	// post: returns a size 2 integer array with the square's row and col number 
	//	represented as {row,col}. The index {0,0} corresponds to the upper left corner 
	//	and the square {7,7} corresponds to the bottom right one
	public int[] getLocation(int x, int y){
		// Squares take 90% of height/8, the board is centred horizontally and starts 25 px down.
		// For example, at 450x480 a side is 56.25 * 0.9 = 50.625 and the left edge is (480 - 405)
		// / 2 = 37.5.
		double squareSideLength = ((double) getHeight() / numRows) * 0.9;
		double initialX = (getWidth() - (squareSideLength * numCols))/2;
		double initialY = 25;
		
		int[] location = new int[2];
		location[1] = (int)((x - initialX)/squareSideLength);
		location[0] = (int)((y - initialY)/squareSideLength);
		// Clicks outside the board are clamped to the nearest edge square, so the result is always
		// within 0..7.
		if (location[0] < 0)
			location[0] = 0;
		else if (location[0] > numRows - 1)
			location[0] = numRows - 1;
		if (location[1] < 0)
			location[1] = 0;
		else if (location[1] > numCols - 1)
			location[1] = numCols - 1;
		
		return location;
	}
	
	// pre: (row,col) must be valid locations
	// post: This highlights the square with the given color. If one square happens to be 
	//	in two selected squares, you need to unselect both of them to go back to the default color
	public void selectSquare(int selectedRow, int selectedCol, Color color){
		// Stored one-based; draw and unselectSquare compare against row + 1 and col + 1.
		selectedSquares.add(new SelectedSquare(selectedRow + 1, selectedCol + 1, color));
	}
	
	// pre: (row,col) must be valid locations 
	// post: Once a square is unselected, it should be shown in the original color, either dark 
	//	gray or white.
	public void unselectSquare(int row, int col){
		// Removes every entry for the square, so a square selected twice is cleared in one call;
		// the index only advances when nothing was removed.
		int i = 0;
		while (i < selectedSquares.size()){
			SelectedSquare temp = selectedSquares.get(i);
			// selected squares are stored one-based
			if (temp.row == row + 1 && temp.col == col + 1)
				selectedSquares.remove(i);
			else
				i++;
		}
	}
	
	// post: This should unselect all squares. 
	public void unselectAll(){
		selectedSquares.clear();
	}

	private double initialX(){
		double squareSideLength = ((double) getHeight() / numRows) * 0.9;
		return (getWidth() - (squareSideLength * numCols))/2;
	}
	private double initialY(){
		return 25;
	}

	public void draw(ChessBoard board) throws ChessPieceLocationException{
		// Clears the canvas first, so each call rebuilds every label, square and piece from
		// scratch.
		removeAll();
		// Same geometry as getLocation; clicks map to squares only while both use the same
		// formula.
		double squareSideLength = ((double) getHeight() / numRows) * 0.9;

		for (int i = 0; i < numRows; i++){
			if (realChessLabel){
				// Ranks count down from 8 at the top row, and files run a..h from the left.
				GLabel rowLabel = new GLabel((char)('8' - i) + "");
				rowLabel.setFont("SansSerif-18");
				add(rowLabel, initialX() - 30, initialY() + (squareSideLength * i) + ((squareSideLength + rowLabel.getHeight())/2));
				rowLabel = new GLabel((char)('8' - i) + "");
				rowLabel.setFont("SansSerif-18");
				add(rowLabel, initialX() + (numCols * squareSideLength) + 10, initialY() + (squareSideLength * i) + ((squareSideLength + rowLabel.getHeight())/2));
	
				GLabel columnLabel = new GLabel((char)('a' + i) + "");
				columnLabel.setFont("SansSerif-18");
	
				// The top labels stand at 0.8 of the top offset, 20 px, just above the board.
				add(columnLabel, initialX() + i*squareSideLength + ((squareSideLength - columnLabel.getWidth())/2), initialY()*0.8);
				columnLabel = new GLabel((char)('a' + i) + "");
				columnLabel.setFont("SansSerif-18");
				add(columnLabel, initialX() + i*squareSideLength + ((squareSideLength - columnLabel.getWidth())/2), initialY()*0.8 + (numRows*squareSideLength) + columnLabel.getHeight());
			}
			else {
				// Without real labels, rows and columns show plain indices 0..7.
				GLabel rowLabel = new GLabel((char)('0' + i) + "");
				rowLabel.setFont("SansSerif-18");
				add(rowLabel, initialX() - 30, initialY() + (squareSideLength * i) + ((squareSideLength + rowLabel.getHeight())/2));
				rowLabel = new GLabel((char)('0' + i) + "");
				rowLabel.setFont("SansSerif-18");
				add(rowLabel, initialX() + (numCols * squareSideLength) + 10, initialY() + (squareSideLength * i) + ((squareSideLength + rowLabel.getHeight())/2));
	
				GLabel columnLabel = new GLabel((char)('0' + i) + "");
				columnLabel.setFont("SansSerif-18");
	
				add(columnLabel, initialX() + i*squareSideLength + ((squareSideLength - columnLabel.getWidth())/2), initialY()*0.8);
				columnLabel = new GLabel((char)('0' + i) + "");
				columnLabel.setFont("SansSerif-18");
				add(columnLabel, initialX() + i*squareSideLength + ((squareSideLength - columnLabel.getWidth())/2), initialY()*0.8 + (numRows*squareSideLength) + columnLabel.getHeight());
			}

			for (int j = 0; j < numCols; j++){
				// Here i is the horizontal position and j the vertical one, so the selection check
				// below matches row to j and col to i.
				GRect square = new GRect(initialX() + (i * squareSideLength), initialY() + (j * squareSideLength), squareSideLength, squareSideLength);
				square.setFilled(true);
				if ((i + j) % 2 == 0)	// color the square white
					square.setFillColor(Color.WHITE);
				else 					// color the square gray
					square.setFillColor(Color.GRAY);

				for (int k = 0; k < selectedSquares.size(); k++){
					SelectedSquare sq = selectedSquares.get(k);
					if (sq.row == j + 1 && sq.col == i + 1)
						square.setFillColor(sq.color);
				}

				add(square);
			}
		}

		// In this method board is the ChessBoard argument, not the ChessPiece array field.
		if (board != null) {
			board.draw();

			for (int i = 0; i < numRows; i++) {
				for (int j = 0; j < numCols; j++) {
					ChessPiece toDraw = board.pieceAt(i, j);
					// Each piece must report the square it is stored at; any mismatch aborts
					// drawing with ChessPieceLocationException.
					if (toDraw != null && (toDraw.getRow() != i || toDraw.getCol() != j)) {
						throw new ChessPieceLocationException("Inconsistent location: " + toDraw.toString()
								+ " added at (" + i + "," + j + ") when its internal location is ("
								+ toDraw.getRow() + "," + toDraw.getCol() + ").");
					}

					if (board.pieceAt(j, i) != null && board.pieceAt(j, i).getType() == PieceType.PAWN) {
						ChessPiece toMove = board.pieceAt(j, i);
						// Black promotes on the last row and White on row 0, each with its own
						// images.
						if (toMove.color == ChessPiece.BLACK && toMove.getRow() == numRows - 1) {
							String color = "Black/";
							ImageIcon[] options = new ImageIcon[4];
							// The icon order (Queen, Castle, Knight, Bishop) must match the
							// response cases below; "Castle" is the image name for a rook.
							for(int k = 0; k < 4; k++) {
								String type = "";
								switch(k) {
								case 0: type = "Queen"; break;
								case 1: type = "Castle"; break;
								case 2: type = "Knight"; break;
								case 3: type =  "Bishop"; break;
								}
								try (InputStream is = getClass().getResourceAsStream("/Chess Pieces/" + color + type + ".png")) {
									options[k] = new ImageIcon(ImageIO.read(is));
								} catch (IOException exp) {
									exp.printStackTrace();
								}
							}
							// Bishop, index 3, is the preselected option.
							// Closing the dialog without a choice asks again: the pawn must be promoted.
							int response = JOptionPane.CLOSED_OPTION;
							while (response == JOptionPane.CLOSED_OPTION)
								response = JOptionPane.showOptionDialog(null, "Select peice for pawn promotion", "Color", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[3]);
							// The pawn is taken off before the chosen piece is added on the same
							// square.
							board.removePiece(toMove.getRow(), toMove.getCol());
							switch(response) {
							case 0: 
								board.addPiece(new Queen(toMove.getRow(), toMove.getCol(), ChessPiece.BLACK));
								break;
							case 1: 
								board.addPiece(new Rook(toMove.getRow(), toMove.getCol(), ChessPiece.BLACK));
								break;
							case 2:
								board.addPiece(new Knight(toMove.getRow(), toMove.getCol(), ChessPiece.BLACK));
								break;
							case 3:
								board.addPiece(new Bishop(toMove.getRow(), toMove.getCol(), ChessPiece.BLACK));
								break;
							}
						}
						else if(toMove.color == ChessPiece.WHITE && toMove.getRow() == 0) {
							String color = "White/";
							ImageIcon[] options = new ImageIcon[4];
							for(int k = 0; k < 4; k++) {
								String type = "";
								switch(k) {
								case 0: type = "Queen"; break;
								case 1: type = "Castle"; break;
								case 2: type = "Knight"; break;
								case 3: type =  "Bishop"; break;
								}
								try (InputStream is = getClass().getResourceAsStream("/Chess Pieces/" + color + type + ".png")) {
									options[k] = new ImageIcon(ImageIO.read(is));
								} catch (IOException exp) {
									exp.printStackTrace();
								}
							}
							// Closing the dialog without a choice asks again: the pawn must be promoted.
							int response = JOptionPane.CLOSED_OPTION;
							while (response == JOptionPane.CLOSED_OPTION)
								response = JOptionPane.showOptionDialog(null, "Select Piece for Pawn Promotion", "Color", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[3]);
							board.removePiece(toMove.getRow(), toMove.getCol());
							switch(response) {
							case 0:
								board.addPiece(new Queen(toMove.getRow(), toMove.getCol(), ChessPiece.WHITE));
								break;
							case 1: 
								board.addPiece(new Rook(toMove.getRow(), toMove.getCol(), ChessPiece.WHITE));
								break; 
							case 2:
								board.addPiece(new Knight(toMove.getRow(), toMove.getCol(), ChessPiece.WHITE));
								break;
							case 3:
								board.addPiece(new Bishop(toMove.getRow(), toMove.getCol(), ChessPiece.WHITE));
								break;
							}
						}
					}

					// Pieces are looked up as (row j, col i), matching the square layout drawn
					// above.
					if (board.pieceAt(j, i) != null){
						ChessPiece piece = board.pieceAt(j, i);

						switch (piece.getType()){
						case KING: 
							piece.draw(initialX() + (squareSideLength * i), initialY() + (squareSideLength * j), squareSideLength);
							break;
						case QUEEN:
							piece.draw(initialX() + (squareSideLength * i), initialY() + (squareSideLength * j), squareSideLength);
							break;
						case ROOK: 
							piece.draw(initialX() + (squareSideLength * i), initialY() + (squareSideLength * j), squareSideLength);
							break;
						case KNIGHT: 
							piece.draw(initialX() + (squareSideLength * i), initialY() + (squareSideLength * j), squareSideLength);
							break;
						case BISHOP: 
							piece.draw(initialX() + (squareSideLength * i), initialY() + (squareSideLength * j), squareSideLength);
							break;
						case PAWN: 
							piece.draw(initialX() + (squareSideLength * i), initialY() + (squareSideLength * j), squareSideLength);
							break;
						default:
							piece.draw(j, i, initialX(), initialY(), squareSideLength);
							break;
						}
					}
				}
			}
		}
	}
}
