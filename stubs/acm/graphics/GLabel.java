// Stand-in for the ACM library's acm.graphics.GLabel, written from this project's callers.
package acm.graphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;

/**
 * A line of text whose y location is its baseline.
 */
public class GLabel extends GObject {
	private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);
	private String text;
	private Font font = new Font(Font.SANS_SERIF, Font.PLAIN, 12);

	public GLabel(String text) {
		this.text = text;
	}

	/**
	 * Takes a name such as "SansSerif-18", as Font.decode reads it.
	 */
	public void setFont(String name) {
		font = Font.decode(name);
	}

	public double getWidth() {
		return font.getStringBounds(text, CONTEXT).getWidth();
	}

	public double getHeight() {
		LineMetrics metrics = font.getLineMetrics(text, CONTEXT);
		return metrics.getAscent() + metrics.getDescent();
	}

	protected void paint(Graphics2D g) {
		g.setColor(Color.BLACK);
		g.setFont(font);
		g.drawString(text, (float) x, (float) y);
	}
}
