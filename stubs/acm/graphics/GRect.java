// Stand-in for the ACM library's acm.graphics.GRect, written from this project's callers.
package acm.graphics;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * A rectangle, outlined in black and, when filled, filled in its fill color.
 */
public class GRect extends GObject {
	private double width, height;
	private boolean filled;
	private Color fillColor = Color.BLACK;

	public GRect(double x, double y, double width, double height) {
		setLocation(x, y);
		this.width = width;
		this.height = height;
	}

	public void setFilled(boolean filled) {
		this.filled = filled;
	}

	public void setFillColor(Color color) {
		fillColor = color;
	}

	protected void paint(Graphics2D g) {
		Rectangle2D rect = new Rectangle2D.Double(x, y, width, height);
		if (filled) {
			g.setColor(fillColor);
			g.fill(rect);
		}
		g.setColor(Color.BLACK);
		g.draw(rect);
	}
}
