// Stand-in for the ACM library's graphical objects, written from this project's callers.
package acm.graphics;

import java.awt.Graphics2D;

/**
 * Something a GCanvas holds and paints at its location.
 */
public abstract class GObject {
	protected double x, y;

	public void setLocation(double x, double y) {
		this.x = x;
		this.y = y;
	}

	protected abstract void paint(Graphics2D g);
}
