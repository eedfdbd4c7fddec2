// Stand-in for the ACM library's acm.graphics.GImage, written from this project's callers.
package acm.graphics;

import java.awt.Graphics2D;
import java.awt.Image;

/**
 * An image painted scaled to its size, which starts as the image's own.
 */
public class GImage extends GObject {
	private Image image;
	private double width, height;

	public GImage(Image image) {
		this.image = image;
		width = image.getWidth(null);
		height = image.getHeight(null);
	}

	public void setSize(double width, double height) {
		this.width = width;
		this.height = height;
	}

	public double getWidth() {
		return width;
	}

	public double getHeight() {
		return height;
	}

	protected void paint(Graphics2D g) {
		g.drawImage(image, (int) Math.round(x), (int) Math.round(y), (int) Math.round(width), (int) Math.round(height), null);
	}
}
