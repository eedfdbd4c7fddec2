/*
 * Builds the game window: a board canvas above a text log, with mouse events forwarded from the
 * canvas to the game. The constructor shows the frame and disposes it on close, but init() must
 * run afterwards to create the canvas, lay out the rows and pack. Each mouse event reaches the
 * game only while it is set and reports its listeners as added.
 */
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ChessFrame extends Frame implements MouseListener{
	
	/**
	 * Static, so print and println work without a frame and all frames share one log.
	 */
	private static JTextArea textArea = new JTextArea(10, 10);
	JScrollPane scrollPane = new JScrollPane(textArea);
	
	Chess chessGame;
	ChessDisplay board;
	
	public ChessFrame(Chess chess){
		setTitle("Chess");
		chessGame = chess;
		
		setLayout(new GridBagLayout());

		setVisible(true);
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				Frame frame = (Frame)evt.getSource();
				frame.dispose();
			}
		});
	}
	
	public static void print(String s){
		// Appends by rewriting the whole text each call.
		textArea.setText(textArea.getText() + s);
	}
	public static void println(String s){
		textArea.setText(textArea.getText() + s + "\n");
	}

	public void init() {
		// The board field stays null until init runs, so ChessDisplay.getInstance returns null
		// before then.
		board = new ChessDisplay();

		GridBagConstraints c = new GridBagConstraints();
		
		c.weightx = 0.5;
		c.ipady = 450;
		c.ipadx = 480;
		c.fill = GridBagConstraints.NONE;
		
		c.gridx = 0;
		c.gridy = 1;
		add(board, c);

		c.gridy = 2;
		c.ipady = 30;
		c.ipadx = 550;
		add(new JLabel(""), c);
		
		c.gridy = 3;
		c.ipady = 60;
		c.ipadx = 550;
		textArea.setLineWrap(true);
		textArea.setAutoscrolls(true);
		add(scrollPane, c);

		
		board.addMouseListener(this);
		
		setResizable(false);
		board.setVisible(true);
		pack();
	}
	
	public void run(){	}
	
	public void mouseClicked(MouseEvent e) {
		// Clicks arriving before the game reports listeners added are dropped.
		if(chessGame != null && chessGame.mouseListenersAdded())
			chessGame.mouseClicked(e);
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		if(chessGame != null && chessGame.mouseListenersAdded())
			chessGame.mouseEntered(e);
	}

	@Override
	public void mouseExited(MouseEvent e) {
		if(chessGame != null && chessGame.mouseListenersAdded())
			chessGame.mouseExited(e);
	}

	@Override
	public void mousePressed(MouseEvent e) {
		if(chessGame != null && chessGame.mouseListenersAdded())
			chessGame.mousePressed(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		if(chessGame != null && chessGame.mouseListenersAdded())
			chessGame.mouseReleased(e);
	}
}
