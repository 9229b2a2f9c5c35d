/*
 * Starts a ZGRViewer for a given DOT file by setting its static command-line fields first; both
 * interface callbacks do nothing.
 */
package net.caltaren.zgrviewer;

import java.io.File;

public class NikViewer implements ZGRApplication {

	public NikViewer (File cmdLineDOTFile) {
		
		ZGRViewer.cmdLineDOTFile = cmdLineDOTFile;
		ZGRViewer.cmdLinePrg = "-Pdot";
		new ZGRViewer(0);
		System.out.println("ZGRViewer constructor invoked!");

		
	}
	
	@Override
	public void setStatusBarText(String str) {
		
	}

	@Override
	public void about() {
	
		
		
	}

}
