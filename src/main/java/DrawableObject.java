/**
 * Holds one ChessDisplay shared by all drawables; draw does nothing by default.
 */
public abstract class DrawableObject {
	protected static ChessDisplay display;
	public static void setChessDisplay(ChessDisplay display){
		DrawableObject.display = display;
	}

	public void draw(){
		
	}
	
}
