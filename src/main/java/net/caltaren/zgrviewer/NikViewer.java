package net.caltaren.zgrviewer;

import java.io.File;

/**
 * Interface between ZGRViewer and Nik.
 *
 */
public class NikViewer implements ZGRApplication
{

	ZGRViewer viewer = null;

	/**
	 * Constructor
	 */
	public NikViewer(File f) {
		// The file and program option are assigned before the ZGRViewer is created.
		viewer.cmdLineDOTFile = f;
		viewer.cmdLinePrg = "-Pdot";
		viewer = new ZGRViewer(0);
		System.out.println("ZGRViewer launched!");
	}

	/**
	 * Called by Nik, just in case the file has been updated and needs to be re-displayed
	 */
	public void refreshFromFile()
	{
		// Re-reads the file handed to the constructor, so changes Nik made to it are displayed.
		viewer.loadCmdLineFile();
	}

	/**
	 * Implementation of ZGRApplication.setStatusBarText
	 */
	public void setStatusBarText(String s)
	{
		// do nothing
	}

	/**
	 * Implementation of ZGRApplication.about
	 */
	public void about()
	{
		// do nothing
	}

	/**
	 * Implementation of ZGRApplication.exit
	 */
	public void exit()
	{
		viewer.exit();
	}

}
