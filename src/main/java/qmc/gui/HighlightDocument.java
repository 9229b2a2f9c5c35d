package qmc.gui;

import java.awt.Color;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

	public class HighlightDocument extends DefaultStyledDocument {
		
		private Pattern singleLineCommentDelimter;
		private Pattern multiLineCommentDelimiterStart;
		private Pattern multiLineCommentDelimiterEnd;

		/**
		 * Both maps hold exactly the words of the four arrays below, and processChangedLines looks
		 * up the bold flag for every color key, so a word added to one map must also be added to
		 * the other.
		 */
		private HashMap<String, Color> keywordColors;
		private HashMap<String, Boolean> keywordBoldFlag;
		private Color commentColor = Color.green.darker().darker();
		
		private Element rootElement;
		/**
		 * One shared attribute set; each highlightString call sets both its color and its bold
		 * flag before applying it.
		 */
		private MutableAttributeSet style;

		// Keywords in blue and bold
		String[] keywords1 =
			     { "process", 
			       "begin", "end", "var",
			       "endprogram", "program",
			       "if", "fi", "do",
			       "od"
			     };
			   // Keywords in blue
		   String[] keywords2={
			   "channel", "of",
			   "integer", "real", "bool", "qubit"
		   };
			   // Keywords in red and bold
		   String[] keywords3={ "history", "break", "newqubit","savequbit", 
			       "meas", "had", "cnot", "X", "Y", "Z", "ph", "not", 
			       "and", "or"};
		   
		   String[] keywords4={"property", //keywords to be used in the properties window
			   "randomwalk", "randomwalkwithclass", "latexrandomwalk", "savedstates",
			   "viewer", "trace", "query", "loadfile", "loadpropfile", "savemodel", "restoremodel", "test","help","exit"
		   };

		public HighlightDocument() {
			// Sets the line separator that the editor kit uses when writing text out to \n.
			putProperty(DefaultEditorKit.EndOfLineStringProperty, "\n");
			rootElement = getDefaultRootElement();
			singleLineCommentDelimter = Pattern.compile("//");
			multiLineCommentDelimiterStart = Pattern.compile("/\\*");
			multiLineCommentDelimiterEnd = Pattern.compile("\\*/");
			keywordColors = new HashMap<String, Color>();
			keywordBoldFlag = new HashMap<String, Boolean>();
			for (int i = 0; i < keywords1.length; i++) {
				keywordColors.put(keywords1[i], Color.blue);
				keywordBoldFlag.put(keywords1[i], true);
			}
			for (int i = 0; i < keywords2.length; i++) {
				keywordColors.put(keywords2[i], Color.blue);
				keywordBoldFlag.put(keywords2[i], false);
			}
			for (int i = 0; i < keywords3.length; i++) {
				keywordColors.put(keywords3[i], Color.red);
				keywordBoldFlag.put(keywords3[i], true);
			}
			for (int i = 0; i < keywords4.length; i++) {
				keywordColors.put(keywords4[i], Color.magenta);
				keywordBoldFlag.put(keywords4[i], false);
			}
			style = new SimpleAttributeSet();
		}

		public void insertString(int offset, String str, AttributeSet a)
				throws BadLocationException {
			super.insertString(offset, str, a);
			processChangedLines(offset, str.length());
		}

		public void remove(int offset, int length) throws BadLocationException {
			super.remove(offset, length);
			processChangedLines(offset, length);
		}

		/**
		 * Ignores offset and length: it reads the whole text and recolors it from scratch, so each
		 * edit costs time in proportion to the document's size.
		 */
		public void processChangedLines(int offset, int length)
				throws BadLocationException {
			String content = getText(0, getLength());

			// Rehighlight the whole document: reset to plain black first
			boolean bold = true;	
			highlightString(Color.black, 0, getLength(), true, !bold);	
		
			for(String key : keywordColors.keySet()) {
				Color c=keywordColors.get(key);
				boolean b=keywordBoldFlag.get(key);
				
				// Word boundaries keep a key from matching inside longer words, so "end" is not
				// colored inside "endprogram"; matching is case-sensitive, and the keys contain no
				// regex metacharacters.
				String testString="\\b"+key+"\\b";		
				Pattern p=Pattern.compile(testString);
				Matcher m = p.matcher(content);
				while(m.find()) {
					int pos=m.start();
					highlightString(c, pos, key.length(), true, b);
				}
			}
			
			Matcher matchStart = multiLineCommentDelimiterStart.matcher(content);
			Matcher matchEnd = multiLineCommentDelimiterEnd.matcher(content);
			while (matchStart.find()) {
				
				if (matchEnd.find(matchStart.end())) {
						highlightString(commentColor, matchStart.start(),
							matchEnd.end() - matchStart.start(), true, !bold);
				} else {
						highlightString(commentColor, matchStart.start(), getLength(), true, !bold);
					
				}
			}
			
			// Let's try to find single line comments
			Matcher matchSingleComment = singleLineCommentDelimter.matcher(content);
			while(matchSingleComment.find( )) {
				int lineNumber=rootElement.getElementIndex(matchSingleComment.start());
				Element lineElement=rootElement.getElement(lineNumber);
				// A line element's end offset counts its newline, so subtracting one stops before
				// it: for "x // hi\n", a match at 2 and an end offset of 8 give a length of 5.
				int endLine=lineElement.getEndOffset()-1;
				int lenLine=endLine - matchSingleComment.start();
				highlightString(commentColor, matchSingleComment.start(),
						lenLine, true, bold);
			}	
		}

		/**
		 * replace=true drops the earlier attributes on the range, which is what lets the later
		 * passes override the earlier ones.
		 */
		public void highlightString(Color c, int start, int length, boolean replace, boolean bold) {
			StyleConstants.setForeground(style, c);
			StyleConstants.setBold(style, bold);
			setCharacterAttributes(start, length, style, replace);
		}

	}
