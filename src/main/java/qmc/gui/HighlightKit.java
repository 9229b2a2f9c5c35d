/*
 * Editor kit whose one change is backing each new editor with a HighlightDocument.
 */
package qmc.gui;

import javax.swing.text.Document;
import javax.swing.text.StyledEditorKit;

	public class HighlightKit extends StyledEditorKit {
		public Document createDefaultDocument() {
			return new HighlightDocument();
		}
	}
