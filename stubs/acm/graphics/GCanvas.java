// Stand-in for the ACM library's acm.graphics.GCanvas, written from this project's callers.
package acm.graphics;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JComponent;

/**
 * A component that paints its objects in the order they were added. The list may change on any
 * thread while the event thread paints.
 */
public class GCanvas extends JComponent {
	private List<GObject> objects = new CopyOnWriteArrayList<GObject>();

	public void add(GObject obj) {
		objects.add(obj);
		repaint();
	}

	public void add(GObject obj, double x, double y) {
		obj.setLocation(x, y);
		add(obj);
	}

	public void removeAll() {
		objects.clear();
		repaint();
	}

	protected void paintComponent(Graphics g) {
		for (GObject obj : objects) {
			obj.paint((Graphics2D) g);
		}
	}
}
