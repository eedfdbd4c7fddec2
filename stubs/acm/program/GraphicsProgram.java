// Stand-in for the ACM library's acm.program.GraphicsProgram, written from this project's callers.
package acm.program;

/**
 * Only the base class of the project's own GraphicsProgram, which declares every member it uses;
 * it opens no window (ChessFrame is the window).
 */
public class GraphicsProgram {
}
