/*
 * Stand-in for the interface of the outside graph viewer (not rebuilt here): only the members NikViewer implements.
 */
package net.caltaren.zgrviewer;

public interface ZGRApplication {
	void setStatusBarText(String s);

	void about();

	void exit();
}
