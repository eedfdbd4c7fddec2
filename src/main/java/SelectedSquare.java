import java.awt.Color;

/**
 * A highlighted square of the display and the color it is shown in.
 */
public class SelectedSquare {
	
	public int row, col;
	public Color color;
	
	public SelectedSquare(int row, int col, Color color){
		this.row = row;
		this.col = col;
		this.color = color;
	}
}
