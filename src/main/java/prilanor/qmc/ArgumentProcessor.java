package prilanor.qmc;

import java.io.File;

// This class sorts out the command-line arguments.

public class ArgumentProcessor {

	// Contants holding types of operating-mode    
	public static final int NOARGS = 0;
	public static final int SIMFILE = 1;
	public static final int MCFILE = 2;
	public static final int COMBIMODE = 3; // Mode signifying Model-Checking + Interactive Mode

	// Mode flags
	private static boolean VERBOSEMODE = false;
	private static boolean DEBUGMATRIXMODE = false;
	private static boolean DISPLAYACCESSESMODE = false;
	private static boolean LOGALLOPSMODE = false;

	String[] args;
	private File file;

	public ArgumentProcessor(String[] args) {
		this.args = args;
	}

	/**
	 * Returns one of the mode constants, or -1 when the named file cannot be read. These cases all
	 * give NOARGS and leave file null: a lone flag argument, three arguments not led by -mc or
	 * -mi, and more than three arguments.
	 */
	public int apply() {

		if (args.length == 0) { // Nothing passed on command-line, return code 0
			return NOARGS;
		} else if (args.length == 1 && !args[0].startsWith("-")) { // If a single parameter, must be the file name, return code 1

			// Carry out some basic checking on the input as a file
			file = new File(args[0]);
			if (!file.canRead()) {
				System.out.println("FILE I/O ERROR");
				return -1;
			} else {
				System.out.println("Opening file: " + file.getPath());
			}

			return SIMFILE;

		} else if (args.length == 1 && args[0].startsWith("-")) {
			// If there is only one argument, and it starts with "-", then
			// it should be interpreted as a list of flags to be applied
			// on the other instruction file.

			processOptions(args[0]); // Just flags, no file opening takes place
		} else if (args.length == 2) {
			if (args[0].equals("-mc")) { // If we are model-checking

				// Carry out some basic checking on the input as a file
				file = new File(args[1]);
				if (!file.canRead()) {
					System.out.println("FILE I/O ERROR");
					return -1;
				} else {
					System.out.println("Opening file: " + file.getPath() + " for Model-Checking");
				}
				return MCFILE;
			} else if (args[0].equals("-mi")) { // If we are model-checking interactively

				// Carry out some basic checking on the input as a file
				file = new File(args[1]);
				if (!file.canRead()) {
					System.out.println("FILE I/O ERROR");
					return -1;
				} else {
					System.out.println("Opening file: " + file.getPath() + " for Model-Checking and Interactive Mode");
				}
				return COMBIMODE;
			} else { //  interpret as flags, next item will be filename

				// Here the first argument is read as flags even when it has no leading dash.
				processOptions(args[0]);

				// Carry out some basic checking on the input as a file
				file = new File(args[1]);
				if (!file.canRead()) {
					System.out.println("FILE I/O ERROR");
					return -1;
				} else {
					System.out.println("Opening file: " + file.getPath());
				}

				return SIMFILE;
			}
		} else if (args.length == 3) {
			if (args[0].equals("-mc")) { // If we are model-checking with flags

				processOptions(args[1]);

				// Carry out some basic checking on the input as a file
				file = new File(args[2]);
				if (!file.canRead()) {
					System.out.println("FILE I/O ERROR");
					return -1;
				} else {
					System.out.println("Opening file: " + file.getPath() + " for Model-Checking");
				}
				return MCFILE;
			} else if (args[0].equals("-mi")) { // If we are model-checking interactively with flags

				processOptions(args[1]);

				// Carry out some basic checking on the input as a file
				file = new File(args[2]);
				if (!file.canRead()) {
					System.out.println("FILE I/O ERROR");
					return -1;
				} else {
					System.out.println("Opening file: " + file.getPath() + " for Model-Checking and Interactive Mode");
				}
				return COMBIMODE;
			}
		}

		// The flag-only form also ends here, after its flags have been applied.
		return NOARGS;
	}

	public File getFile() {
		return file;
	}

	/**
	 * The flags are static and only ever set to true, so they persist across instances and cannot
	 * be cleared. A letter counts wherever it appears, so "-vl" and "lv" both set verbose and
	 * log-all mode. Other characters are ignored.
	 */
	private void processOptions(String options) {
		if (options.contains("v")) {
			VERBOSEMODE = true;
		}
		if (options.contains("d")) {
			DEBUGMATRIXMODE = true;
		}
		if (options.contains("a")) {
			DISPLAYACCESSESMODE = true;
		}
		if (options.contains("l")) {
			LOGALLOPSMODE = true;
		}

	}

	public boolean isVERBOSEMODE() {
		return VERBOSEMODE;
	}

	public boolean isDEBUGMATRIXMODE() {
		return DEBUGMATRIXMODE;
	}

	public boolean isDISPLAYACCESSESMODE() {
		return DISPLAYACCESSESMODE;
	}

	public boolean isLOGALLOPSMODE() {
		return LOGALLOPSMODE;
	}

}
