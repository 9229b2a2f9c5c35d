/*
 * Starts the GUI, then reads the command-line arguments and runs the named program file through
 * the recognizer with the chosen display options. It then hands the resulting stabilizer array,
 * classical store and list model to the GUI.
 */
package prilanor;

import java.io.File;

import prilanor.gui.TestGUI;
import prilanor.qmc.ArgumentProcessor;
import prilanor.qmc.ProgramRecognizer;

/**
 * Runs QMC with the GUI.
 *
 */
public class GuiLauncher {

    public static void main(String[] args) throws Exception {

        TestGUI gui = new TestGUI();

        gui.start();

        ArgumentProcessor ap = new ArgumentProcessor(args);

        int runV = ap.apply();

        File f = ap.getFile();
        ProgramRecognizer pr = new ProgramRecognizer(f);

        boolean v = ap.isVERBOSEMODE();
        boolean d = ap.isDEBUGMATRIXMODE();
        boolean a = ap.isDISPLAYACCESSESMODE();
        boolean l = ap.isLOGALLOPSMODE();
        pr.setStabilizerDisplayOptions(v, d, a, l);


        // COMBIMODE runs here just as MCFILE does, with no interactive loop after it. There is no
        // default branch, so any other mode value leaves the GUI as it was first started.
        switch (runV) {
            case ArgumentProcessor.NOARGS:
                break;
            case ArgumentProcessor.SIMFILE:
                pr.apply(false);
                gui.updateGUI(pr.getStabArray(),
                        pr.getClassicalStore(),pr.getListModel());
                break;
            case ArgumentProcessor.MCFILE:
                pr.apply(true);
                gui.updateGUI(pr.getStabArray(),
                        pr.getClassicalStore(),pr.getListModel());
                break;
            case ArgumentProcessor.COMBIMODE:
                pr.apply(true);
                gui.updateGUI(pr.getStabArray(),
                        pr.getClassicalStore(),pr.getListModel());
                break;
        }

    }

}
